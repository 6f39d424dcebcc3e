/*
 * EyouPermission's dialog calls onSuccess on allow and onFail on deny.
 */
package com.zalbezo.gp.listener;

/**
 * Told whether the player allowed what the game needs.
 */
public interface OnPermissionListener {
	void onSuccess();

	void onFail();
}
