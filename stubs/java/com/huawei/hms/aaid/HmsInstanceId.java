/*
 * Stand-in for Huawei HMS push (com.huawei.hms.aaid.HmsInstanceId), written from the app's calls:
 * there is no HMS Core service here, so asking for a push token always fails with ApiException.
 */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException("HMS Core service unavailable: no " + scope + " token for app " + appId);
    }
}
