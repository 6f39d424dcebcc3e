/*
 * Writes a boolean into the private "share_data" preferences file; apply saves it to disk in the
 * background.
 */
package com.zalbezo.tool;

import android.content.Context;

public class SharedPreferencesUtils {
	public static final String FILE_NAME = "share_data";

	public static void setParam(Context context, String key, boolean value) {
		context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
	}
}
