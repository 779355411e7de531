package com.alrania.judicial.utils.log;

import android.util.Log;

import com.alrania.judicial.application.TGApplication;

/**
 * The app's log: one tag, and debug and info lines only in a debug build.
 */
public class LogUtils {
    private static final String TAG = "judicial";

    public static void d(String msg) {
        if (TGApplication.IsDebug) Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (TGApplication.IsDebug) Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
