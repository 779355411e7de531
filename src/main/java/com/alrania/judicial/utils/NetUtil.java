/*
 * Maps the type of the active, connected network to NETWORK_WIFI or NETWORK_MOBILE; a missing
 * service, no active network, a network not connected and any other type all give NETWORK_NONE.
 */
package com.alrania.judicial.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The current network: -1 none, 0 mobile, 1 Wi-Fi.
 */
public class NetUtil {

    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    public static int getNetWorkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return NETWORK_NONE;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, and a known network need
        // not be connected yet.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_WIFI;
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return NETWORK_MOBILE;
            }
        }
        // Also reached for connected types other than Wi-Fi and mobile, such as Ethernet or
        // Bluetooth, which count as no network here.
        return NETWORK_NONE;
    }
}
