package com.alrania.judicial.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * Umeng statistics: events and page visits. Nothing is sent before UMConfigure.init, which
 * LauncherActivity runs once the user has agreed to the privacy terms.
 */
public class StatisticsUtils {

    /**
     * Logs only in debug builds. Pages are reported by hand (the calls below), activities with
     * their sessions too.
     */
    public static void initStatistics(boolean isDebug, Context context) {
        UMConfigure.setLogEnabled(isDebug);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void startStatis4Activity(String pageName, Context context) {
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(context);
    }

    public static void endStatis4Activity(String pageName, Context context) {
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(context);
    }

    public static void startStatis4Fragment(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void endStatis4Fragment(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }
}
