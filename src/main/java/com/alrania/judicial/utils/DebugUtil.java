/*
 * Thin wrappers that join tag and message with one space and log them through LogUtils, plus a
 * short bottom toast through ToastUtil.
 */
package com.alrania.judicial.utils;

import android.content.Context;

import com.alrania.judicial.utils.log.LogUtils;

public class DebugUtil {
    public static void toast(final Context context, final String message) {
        ToastUtil.showShortoastBottom(context, message);
    }

    /**
     * Verbose messages go to LogUtils.i, so they log at info level.
     */
    public static void v(String tag, String msg) {
        LogUtils.i(tag + " " + msg);
    }

    public static void d(String tag, String msg) {
        LogUtils.d(tag + " " + msg);
    }

    public static void i(String tag, String msg) {
        LogUtils.i(tag + " " + msg);
    }

    public static void w(String tag, String msg) {
        LogUtils.w(tag + " " + msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.e(tag + " " + msg);
    }
}
