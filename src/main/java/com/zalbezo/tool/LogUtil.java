/*
 * Thin wrappers over android.util.Log that tag each message with LogVersion and print only while
 * isDebug is true.
 */
package com.zalbezo.tool;

import android.util.Log;

public class LogUtil {
    /**
     * Nothing shown here changes this private flag, so each call logs.
     */
    private static boolean isDebug=true;
    public static final String LogVersion = "EYOULOG_SYDABEX_V5.7.1";

    public static void i(String msg) {
        if (isDebug) {
            Log.i(LogVersion, msg);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(LogVersion, msg);
        }
    }

    public static void v(String msg) {
        if (isDebug) {
            Log.v(LogVersion, msg);
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(LogVersion, msg);
        }
    }

    public static void w(String msg) {
        if (isDebug) {
            Log.w(LogVersion, msg);
        }
    }
}
