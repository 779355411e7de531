/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: only the
 * members the app calls. The share service is not available here.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Hands the result of a platform's share screen back to the share that started it. No platform
 * screen is ever started here, so there is never a share waiting for a result.
 */
public class UMShareAPI {

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * No share ever waits for a platform result here, so there is nothing to hand it to.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Drops the instance; the next get makes a new one.
     */
    public synchronized void release() {
        sInstance = null;
    }
}
