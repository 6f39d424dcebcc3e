/*
 * Robolectric tests for SplashView, the dialog that plays a logo video, and for
 * fullScreenVideoView. They fix which clip plays in each orientation and how the eyouchannel
 * meta-data and show's arguments decide the stored isshow flag and whether the dialog appears.
 * They also fix the order of dismissal and listener calls on completion and on error, the counting
 * of show and dismiss, and reuse of the shared instance by a recreated activity. setUp clears
 * SplashView's static instance, so no test inherits a dialog or count from another.
 */
package com.zalbezo.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.dravirel.xjhx.AuthorizationActivity;
import com.dravirel.xjhx.UnityPlayerActivity;
import com.sydabex.xjvi.play.hd.R;
import com.zalbezo.gp.listener.OnSplashVideoListener;
import com.zalbezo.tool.SharedPreferencesUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SplashViewTest {
	private Activity activity;
	private int told;
	private boolean showingWhenTold;
	/**
	 * Counts the calls and records whether the dialog was still up at that moment, so a test can
	 * tell a dismiss before the call from one after it.
	 */
	private final OnSplashVideoListener listener = new OnSplashVideoListener() {
		@Override
		public void onCompletion() {
			told++;
			showingWhenTold = ShadowDialog.getLatestDialog().isShowing();
		}
	};

	@Before
	public void setUp() {
		ReflectionHelpers.setStaticField(SplashView.class, "instance", null);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Swaps the app's whole manifest meta-data in the package manager shadow for one eyouchannel
	 * entry, which later meta-data lookups then return.
	 */
	private static void channel(String name) {
		Bundle data = new Bundle();
		data.putString("eyouchannel", name);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData = data;
	}

	/**
	 * Reads the raw stored value rather than getBoolean with a default, so a flag that was never
	 * written shows as null, not false.
	 */
	private static Object isshow() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreferencesUtils.FILE_NAME, 0).getAll().get("isshow");
	}

	private static VideoView video(Dialog dialog) {
		return dialog.findViewById(R.id.videoview);
	}

	/**
	 * The URI form VideoView gets for a raw resource: scheme, package, then the resource id.
	 */
	private static String clip(int raw) {
		return "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + raw;
	}

	@Test
	public void gameStartShowsPortraitClipUntilItCompletes() {
		Activity gate = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The gate's click posts its work, so the looper runs it before the started intent is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(gate).getNextStartedActivity();
		Robolectric.buildActivity(UnityPlayerActivity.class, started).setup();
		Dialog splash = ShadowDialog.getLatestDialog();
		assertTrue(splash.isShowing());
		// With no eyouchannel set, the one-argument show stores true.
		assertEquals(true, isshow());
		assertEquals(clip(R.raw.logo_port), shadowOf(video(splash)).getVideoURIString());
		// Calling the registered completion listener stands in for the clip ending.
		shadowOf(video(splash)).getOnCompletionListener().onCompletion(null);
		assertFalse(splash.isShowing());
	}

	@Test
	@Config(qualifiers = "land")
	public void gameStartInLandscapePlaysLandscapeClip() {
		Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		assertEquals(clip(R.raw.logo_land), shadowOf(video(ShadowDialog.getLatestDialog())).getVideoURIString());
	}

	@Test
	public void channelRulesDecideTheFlag() {
		// Under these channels the one-argument show stores false.
		for (String name : new String[] {"other", "huanp"}) {
			channel(name);
			SplashView.show(activity);
			assertEquals(false, isshow());
		}
		channel("eyou");
		// Under eyou the listener overload stores false and shows no dialog, while the
		// one-argument call then stores true and shows one.
		SplashView.show(activity, listener);
		assertEquals(false, isshow());
		assertNull(ShadowDialog.getLatestDialog());
		SplashView.show(activity);
		assertEquals(true, isshow());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void completionDismissesThenTellsTheListener() {
		SplashView.show(activity, listener);
		shadowOf(video(ShadowDialog.getLatestDialog())).getOnCompletionListener().onCompletion(null);
		assertEquals(1, told);
		assertFalse(showingWhenTold);
	}

	@Test
	public void errorTellsAtOnceAndDismissesAfter1500ms() {
		SplashView.show(activity, listener);
		Dialog splash = ShadowDialog.getLatestDialog();
		// onError returns true, which tells MediaPlayer the error is handled, so no completion
		// callback follows it.
		assertTrue(shadowOf(video(splash)).getOnErrorListener().onError(null, 1, 0));
		assertEquals(1, told);
		// 1499 ms keeps the dialog up; one more millisecond reaches the 1500 ms delay and closes
		// it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
		assertTrue(splash.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertFalse(splash.isShowing());
	}

	@Test
	public void showStoresTheGivenFlag() {
		// The boolean overload writes the given value whatever the channel, and true also shows
		// the dialog.
		SplashView.show(activity, true);
		assertEquals(true, isshow());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		SplashView.show(activity, false);
		assertEquals(false, isshow());
	}

	@Test
	public void dialogClosesOnTheThirdCount() {
		// Counting show as the first call, the dialog stays up after the second and closes on the
		// third.
		SplashView splashView = SplashView.getInstance(activity);
		splashView.show();
		splashView.dismiss();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		splashView.dismiss();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void recreatedActivityGetsTheDialog() {
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
		SplashView.getInstance(controller.get()).show();
		// recreate destroys the first activity; getInstance must build the dialog on the new
		// activity rather than reuse the destroyed one's.
		Activity recreated = controller.recreate().get();
		SplashView.getInstance(recreated).show();
		// A dialog's context wraps the activity in a theme wrapper, so its base context is
		// compared.
		assertSame(recreated, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
	}

	@Test
	public void videoViewFillsWhatItsParentOffers() {
		fullScreenVideoView view = new fullScreenVideoView(activity);
		// Sets a 16:9 video size through the private fields VideoView keeps for its onMeasure.
		ReflectionHelpers.setField(view, "mVideoWidth", 16);
		ReflectionHelpers.setField(view, "mVideoHeight", 9);
		view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		// A stock VideoView would cut the height to 300 * 9 / 16 = 168 to keep the aspect; this
		// view keeps the full 300.
		assertEquals(300, view.getMeasuredHeight());
	}
}
