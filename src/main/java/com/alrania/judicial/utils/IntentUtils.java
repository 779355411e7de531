/*
 * Starts activities: the privacy policy and the service terms pages in ActivePageActivity, and the
 * phone dialer for the support number. The policy page address depends on the app's channel
 * meta-data.
 */
package com.alrania.judicial.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.alrania.judicial.R;
import com.alrania.judicial.activity.ActivePageActivity;
import com.alrania.judicial.http.TGConsts;

/**
 * 统一管理关于Intent的操作
 */
public class IntentUtils {

    /**
     * 跳转到用户协议
     *
     * @param context
     */
    public static void goAgreePage(Context context) {
        String agreePage = TGConsts.host("http://www.law-study.example/items/policy/", "/items/policy/");
        ApplicationInfo info = null;
        try {
            // GET_META_DATA is needed for metaData to be filled in; without it the bundle is not
            // loaded.
            info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String channel = info.metaData.getString("UMENG_CHANNEL");
        // For two channel values the policy page switches to a different address.
        if (channel.equals("huawei") || channel.equals("honor")) {
            agreePage = TGConsts.host("https://www.law-study.example/items/policy1/index.html", "/items/policy1/index.html");
        }

        Intent intent = new Intent(context, ActivePageActivity.class);
        // The address travels under the ACTIVEPAGE key with ALL_URL set to true, the same pair
        // that goUserAgreements sends.
        intent.putExtra(Constants.ACTIVEPAGE, agreePage);
        intent.putExtra(Constants.ALL_URL, true);
        context.startActivity(intent);
    }

    public static void goUserAgreements(Context context) {
        String agreePage = TGConsts.host("http://www.law-study.example/items/service/", "/items/service/");
        Intent intent = new Intent(context, ActivePageActivity.class);
        intent.putExtra(Constants.ACTIVEPAGE, agreePage);
        intent.putExtra(Constants.ALL_URL, true);
        context.startActivity(intent);
    }

    /**
     * 拨打客服电话
     *
     * @param context
     */
    public static void dialKFPhone(Context context) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // it needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + context.getString(R.string.kefutel));
        intent.setData(data);
        context.startActivity(intent);
    }

}
