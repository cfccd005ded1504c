/*
 * Writes error-level messages to logcat under the single fixed tag LogUtils.
 */
package com.synolor.pinyin.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
