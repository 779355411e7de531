package com.alrania.judicial.application;

import android.app.Application;
import android.content.Context;

import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.utils.TGPreferences;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * The app's Application: holds the app-wide statics and sets up what the rest of the code reads
 * at start.
 */
public class TGApplication extends Application {
    public static final boolean IsDebug = TGConsts.IsDebug;
    /** Video CDN; the judicial.server system property points it at another host. */
    public static String aliCdn = TGConsts.host("https://cdnaliyunv.learnsite.example/", "/cdn/");
    /** CDN for downloads. */
    public static String downLoad = TGConsts.host("https://cdnaliyunv.learnsite.example/", "/cdn/");
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        TGPreferences.initPreferences(this);
        FileDownloader.setup(this);
    }
}
