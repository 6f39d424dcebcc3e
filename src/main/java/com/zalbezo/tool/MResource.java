/*
 * Resolves a resource id from a type such as "string" and an entry name in the app's own package;
 * 0 means no match.
 */
package com.zalbezo.tool;

import android.content.Context;

/**
 * Finds the app's resources by type and name, so the SDK's code needs no R class.
 */
public class MResource {
	public static int getIdByName(Context context, String className, String name) {
		return context.getResources().getIdentifier(name, className, context.getPackageName());
	}
}
