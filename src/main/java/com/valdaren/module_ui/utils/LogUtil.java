/*
 * Passes each tag and message unchanged to Android's info or error log level.
 */
package com.valdaren.module_ui.utils;

import android.util.Log;

/**
 * Static logging helpers over android.util.Log.
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
