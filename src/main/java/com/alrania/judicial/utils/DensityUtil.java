/*
 * Converts dp and sp to pixels with the display metrics' scale factors, and reports the screen's
 * width and height in pixels.
 */
package com.alrania.judicial.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp/sp to pixels, and the screen size in pixels.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 10dp at density 1.5 is
        // 15.5, giving 16px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity also follows the user's font size setting, so the same sp value can give
        // more pixels than dp.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getScreenWeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
