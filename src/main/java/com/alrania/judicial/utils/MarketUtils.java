package com.alrania.judicial.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens an app's page in an app store.
 */
public class MarketUtils {

    /**
     * appPkg is the app to show; marketPkg picks one store app, or null lets the user choose.
     */
    public static void toMarket(Context context, String appPkg, String marketPkg) {
        if (TextUtils.isEmpty(appPkg)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
