/*
 * Plays a bundled intro video in a full-screen dialog over an activity that cannot be cancelled,
 * picking the landscape or portrait clip from the current orientation. The static show methods use
 * the channel value and the zalbezo_type string to decide whether to play, and store that decision
 * under the "isshow" preference. When playing, they reach a shared instance through getInstance.
 * initUI builds the dialog and starts playback. On completion the dialog closes and the listener
 * is told; on an error the listener is told at once and the dialog closes 1.5 seconds later.
 */
package com.zalbezo.splash;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalbezo.gp.listener.OnSplashVideoListener;
import com.zalbezo.tool.ZalbeZoUtil;
import com.zalbezo.tool.LogUtil;
import com.zalbezo.tool.MResource;
import com.zalbezo.tool.ScreenUtil;
import com.zalbezo.tool.SharedPreferencesUtils;

public class SplashView {

	/**
	 * Declared as the custom view type so it measures to fill the dialog rather than keep the
	 * video's aspect ratio.
	 */
	fullScreenVideoView videoview;
	private Dialog mDialog;
	private Activity mActivity;
	/**
	 * Shared across calls and replaced whenever a different activity arrives, so it keeps a
	 * reference to the last activity passed in.
	 */
	private static SplashView instance;
	private int count ;
	private int delay;
	int mVideoHeight;
	private int mVideoWidth;
	float scale;
	int showVideoHeight;
	private OnSplashVideoListener onSplashVideoListener;

	/**
	 * The first call, or a call with another activity (such as one recreated on rotation), creates
	 * the instance. Later calls with the same activity return it unchanged.
	 */
	public static SplashView getInstance(Activity activity) {
		// Checked again inside the lock so that two threads which both pass the first test do not
		// each build an instance.
		if (instance == null || instance.mActivity != activity) {
			synchronized (SplashView.class) {
				if (instance == null || instance.mActivity != activity) {
					instance = new SplashView(activity);
				}
			}
		}
		return instance;
	}

	/**
	 * The listener is kept only if this call creates the instance. If an instance for this activity
	 * already exists, this listener is dropped.
	 */
	public static SplashView getInstance(Activity activity, OnSplashVideoListener onSplashVideoListener) {
		if (instance == null || instance.mActivity != activity) {
			synchronized (SplashView.class) {
				if (instance == null || instance.mActivity != activity) {
					instance = new SplashView(activity, onSplashVideoListener);
				}
			}
		}
		return instance;
	}

	/**
	 * Writes "isshow" false for the "other" and "huanp" channels, or when zalbezo_type is not
	 * "eyou". Otherwise it writes true and shows the video. A missing channel counts as "egoogle".
	 */
	public static void show(Activity activity) {
		String  channelName=(ZalbeZoUtil.getDatainfo(activity, "eyouchannel")==null) ? "egoogle":ZalbeZoUtil.getDatainfo(activity, "eyouchannel");
		// Example: channel "egoogle" with zalbezo_type "eyou" reaches the last branch and plays;
		// the same channel with any other type stores false.
		if (channelName.equals("other")|| channelName.equals("huanp")) {
			SharedPreferencesUtils.setParam(activity, "isshow", false);
		}else if (!activity.getResources().getString(MResource.getIdByName(activity, "string", "zalbezo_type")).equals("eyou")) {
			SharedPreferencesUtils.setParam(activity, "isshow", false);
		}else{
			SharedPreferencesUtils.setParam(activity, "isshow", true);
			SplashView.getInstance(activity).show();
		}
		
	}

	public static void show(Activity activity, OnSplashVideoListener onSplashVideoListener) {
		String  channelName=(ZalbeZoUtil.getDatainfo(activity, "eyouchannel")==null) ? "egoogle":ZalbeZoUtil.getDatainfo(activity, "eyouchannel");
		// Unlike the one-argument form, only "egoogle" or an unset channel may play here; "other"
		// and every other name store false.
		if (!channelName.equals("egoogle")) {
			SharedPreferencesUtils.setParam(activity, "isshow", false);
		}else if (!activity.getResources().getString(MResource.getIdByName(activity, "string", "zalbezo_type")).equals("eyou")){
			SharedPreferencesUtils.setParam(activity, "isshow", false);
		}else{
			SharedPreferencesUtils.setParam(activity, "isshow", true);
			SplashView.getInstance(activity,onSplashVideoListener).show();
		}
	}
	
	/**
	 * Stores the caller's flag in "isshow" directly, skipping the channel and type checks, and
	 * shows the video when it is true.
	 */
	public static void show(Activity activity,boolean isShow) {
		SharedPreferencesUtils.setParam(activity, "isshow", isShow);
        if (isShow) {
			new SplashView(activity).show();
		}
		
	}
	
	public SplashView(Activity activity) {
		this.mActivity=activity;
	}
	
	public SplashView(Activity activity, OnSplashVideoListener onSplashVideoListener) {
		this.mActivity=activity;
		// The dialog is built before the listener is assigned, but the callbacks read the field
		// only when they fire, so they still see it.
		initUI();
		this.onSplashVideoListener = onSplashVideoListener;
	}

	public void initUI() {
		mDialog = new Dialog(mActivity, MResource.getIdByName(mActivity, "style", "custom_dialog"));
		Window window = mDialog.getWindow();
        window.getAttributes().windowAnimations = MResource.getIdByName(mActivity, "style", "dialogAnim");
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setCancelable(false);
		mDialog.setContentView(MResource.getIdByName(mActivity, "layout", "dialog_video"));
		videoview = mDialog.findViewById(MResource.getIdByName(mActivity, "id", "videoview"));
		// Landscape picks logo_land; portrait or an undefined orientation picks logo_port.
		if (ScreenUtil.isScreenChange(mActivity)) {
			videoview.setVideoURI(Uri.parse("android.resource://" + mActivity.getPackageName() + "/" + MResource.getIdByName(mActivity, "raw", "logo_land")));// 设置视频地址

		}else{
			videoview.setVideoURI(Uri.parse("android.resource://" + mActivity.getPackageName() + "/" + MResource.getIdByName(mActivity, "raw", "logo_port")));// 设置视频地址

		}

		int uiOptions;
		// The sticky immersive flag does not exist below KitKat, so low-profile mode is used there
		// instead; both sets hide the status and navigation bars.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LOW_PROFILE;
		} else {
			uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}
		mDialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
		videoview.setZOrderOnTop(true);
		videoview.start();// 开始播放
		videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {// 播放完成后的监听
			@Override
			public void onCompletion(MediaPlayer mp) {
				mDialog.dismiss();
				if (onSplashVideoListener!=null) {
					onSplashVideoListener.onCompletion();
				}

			}
		});
		videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// On an error the listener is told at once, so the caller can go on without
				// waiting for the delayed dismiss.
				if (onSplashVideoListener!=null) {
					onSplashVideoListener.onCompletion();
				}
				new Handler().postDelayed(new Runnable(){
				    @Override
				    public void run() {
				    	if (mDialog != null) {
							mDialog.dismiss();
						}
				    }
				
				}, 1500);
				LogUtil.d("videoview onError ========");
				// Returning true marks the error as handled, so VideoView shows no error dialog of
				// its own and does not call the completion listener.
				return true;
			}
		});

	}

	public void show() {
		count++;
		initUI();
		// The dialog is shown only while the activity is not finishing, because a dialog tied to a
		// finishing activity's window can fail to show.
		if (mDialog != null && mActivity instanceof Activity && !mActivity.isFinishing()) {
			mDialog.show();
		}

	}

	public void dismiss() {
		count++;
		// Example: after one show, count is 1. The first dismiss makes it 2 and leaves the dialog
		// open; a second makes it 3 and closes it.
		if (mDialog != null && count>=3) {
			mDialog.dismiss();
		}

	}



}
