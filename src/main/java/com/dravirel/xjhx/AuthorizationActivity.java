/*
 * Full-screen launch screen that asks for permissions through a dialog. Once they are granted, it
 * starts UnityPlayerActivity and finishes itself so Back does not return here.
 */
package com.dravirel.xjhx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.zalbezo.gp.listener.OnPermissionListener;
import com.zalbezo.permission.EyouPermission;

public class AuthorizationActivity extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content is set, or the platform throws; here it
		// removes the title bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Log.i("SDKDelegate", "AuthorizationActivity onCreate...");
		
		EyouPermission.init().showPermissionDialog(this, new OnPermissionListener() {

			@Override
			public void onSuccess() {
				Intent intent = new Intent(AuthorizationActivity.this, UnityPlayerActivity.class);
				AuthorizationActivity.this.startActivity(intent);
				finish();
			}

			// On failure nothing happens, and this screen stays open.
			@Override
			public void onFail() {

			}
		});
	}
	
	private void StartMainActivity() {
		Intent intent_project = new Intent(this, UnityPlayerActivity.class);
		this.startActivity(intent_project);
		finish();
	}

	
}
