/*
 * Called once the splash video ends, or at once on a playback error.
 */
package com.zalbezo.gp.listener;

/**
 * Told when the splash video has completed, or failed to play.
 */
public interface OnSplashVideoListener {
	void onCompletion();
}
