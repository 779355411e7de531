package com.alrania.judicial.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether an outside app the share and pay flows hand over to is installed.
 */
public class ThirdpartyIsAvailable {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
