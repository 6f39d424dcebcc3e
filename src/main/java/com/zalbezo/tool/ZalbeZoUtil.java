/*
 * Reads a string from the application meta-data in the manifest through the package manager.
 */
package com.zalbezo.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ZalbeZoUtil {
	/**
	 * The string the manifest gives under this key as application meta-data, or null.
	 */
	public static String getDatainfo(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares no meta-data; getString also gives null
			// for a missing key or a value that is not a string.
			return info.metaData == null ? null : info.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
