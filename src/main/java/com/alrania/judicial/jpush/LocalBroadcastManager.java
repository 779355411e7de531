package com.alrania.judicial.jpush;

import android.content.Context;
import android.content.Intent;

/**
 * In-app broadcasts of push messages, handed on to androidx's LocalBroadcastManager.
 */
public final class LocalBroadcastManager {

    private static LocalBroadcastManager mInstance;

    private final androidx.localbroadcastmanager.content.LocalBroadcastManager mManager;

    private LocalBroadcastManager(Context context) {
        mManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * Delivers the intent to the receivers registered for it in this process; false when none is.
     */
    public boolean sendBroadcast(Intent intent) {
        return mManager.sendBroadcast(intent);
    }
}
