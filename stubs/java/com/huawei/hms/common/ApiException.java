/*
 * Stand-in for Huawei HMS push (com.huawei.hms.common.ApiException), written from the app's calls:
 * the checked exception HmsInstanceId.getToken throws when it cannot give a token.
 */
package com.huawei.hms.common;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
