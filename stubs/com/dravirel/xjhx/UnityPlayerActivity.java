/*
 * Shows the splash from onCreate and builds no engine view.
 */
package com.dravirel.xjhx;

import android.app.Activity;
import android.os.Bundle;

import com.zalbezo.splash.SplashView;

/**
 * Stand-in for the Unity engine's player activity: the engine is not rebuilt here. Like the
 * game at its start, it shows the splash video.
 */
public class UnityPlayerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SplashView.show(this);
	}
}
