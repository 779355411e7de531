/*
 * Passes connectivity changes to one listener: on each connectivity broadcast it reads the current
 * network state through NetUtil, logs it, and hands that int to the listener taken from
 * ClassCacheActivity.evevt.
 */
package com.alrania.judicial.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alrania.judicial.activity.ClassCacheActivity;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.NetUtil;

public class NetBroadcastReceiver extends BroadcastReceiver {
    /**
     * Read once when the receiver is constructed, so a listener assigned to
     * ClassCacheActivity.evevt later is not seen by this instance.
     */
    public NetEvevt evevt_classcache = ClassCacheActivity.evevt;

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            int netWorkState = NetUtil.getNetWorkState(context);
            DebugUtil.i("NetBroadcastReceiver", "网络状态" + netWorkState);

            if (evevt_classcache != null) {
                evevt_classcache.onNetChange(netWorkState);
            }
        }
    }

    public interface NetEvevt {
        public void onNetChange(int i);
    }
}
