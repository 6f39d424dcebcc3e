/*
 * Shows a two-button dialog whose message and button texts are string resources looked up by name
 * through MResource, and passes the player's choice to an OnPermissionListener. Callers get the
 * shared object from init, then call showPermissionDialog from the UI thread with a live activity.
 */
package com.zalbezo.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zalbezo.gp.listener.OnPermissionListener;
import com.zalbezo.tool.MResource;

/**
 * Asks the player to allow what the game needs, in a dialog that neither Back nor a touch
 * outside cancels.
 */
public class EyouPermission {
	/**
	 * Set on the first init call and returned by every later one.
	 */
	private static EyouPermission instance;

	public static EyouPermission init() {
		if (instance == null) {
			instance = new EyouPermission();
		}
		return instance;
	}

	public void showPermissionDialog(Activity activity, final OnPermissionListener listener) {
		new AlertDialog.Builder(activity)
				.setMessage(MResource.getIdByName(activity, "string", "permission_message"))
				.setCancelable(false)
				.setPositiveButton(MResource.getIdByName(activity, "string", "permission_allow"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The dialog cannot be cancelled, so each dialog reaches the listener only
						// through these two buttons.
						listener.onSuccess();
					}
				})
				.setNegativeButton(MResource.getIdByName(activity, "string", "permission_deny"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onFail();
					}
				})
				.show();
	}
}
