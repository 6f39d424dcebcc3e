/*
 * Static helpers for screen facts: orientation, display metrics, and the heights of the status and
 * navigation bars. GetInfo fills the public static fields from the application context's metrics,
 * so those fields and getScreenMin hold zero until it runs and then reflect only its last call.
 */
package com.zalbezo.tool;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

public class ScreenUtil {
	public static int screenWidth;
	public static int screenHeight;
	public static int screenMin;
	public static float density;
	public static float scaleDensity;
	public static float xdpi;
	public static float ydpi;
	public static int densityDpi;
	private static double RATIO=0.85;
	public static int statusbarheight=0;
	public static int navbarheight=0;
	
	public static boolean isScreenChange(Context context) {
		Configuration configuration = context.getResources().getConfiguration(); //得到屏幕配置
		int ori = configuration.orientation; //得到屏幕方向
		// Only landscape returns true; portrait, square or an undefined orientation return false.
		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			return true;
		} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
			return false;
		}
		return false;
	}
	

	public static void GetInfo(Context context) {
		if (context == null) {
			return;
		}
		final Resources res = context.getApplicationContext()
				.getResources();
		final DisplayMetrics metrics = res.getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// The shorter side, e.g. 1080 for a 1080 by 2340 portrait display.
		screenMin = screenWidth <= screenHeight ? screenWidth : screenHeight;
		density = metrics.density;
		scaleDensity = metrics.scaledDensity;
		xdpi = metrics.xdpi;
		ydpi = metrics.ydpi;
		densityDpi = metrics.densityDpi;
		statusbarheight=getStatusBarHeight(context);
		navbarheight=getNavBarHeight(context);
	}
	
	
	public static  int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;
		try {
			// Reads the status_bar_height id from the platform's internal dimen class by
			// reflection; if any step throws, the stack trace is printed and 0 is returned.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int resourceId = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	public static int getNavBarHeight(Context context) {
		Resources resources = context.getResources();
		int resourceId = resources.getIdentifier("navigation_bar_height",
				"dimen", "android");
		//根据资源ID获取响应的尺寸值
		if (resourceId > 0) {
			return resources.getDimensionPixelSize(resourceId);
		}
		return 0;
	}
	
	public static int getScreenMin() {
		return screenMin;
	}


}
