/*
 * Stand-in for the one-key (carrier) login wrapper over the Umeng verify SDK, which no registry
 * serves. The carrier service is not available here, so login always reports failure and the
 * launcher goes on to the login guidance screen.
 */
package com.alrania.judicial.utils;

import android.app.Activity;

/**
 * One-key login: onSuccess gets the carrier token, onFailed a message.
 */
public class UMLogin {

    private final UMLoginListener mListener;

    public UMLogin(Activity activity, UMLoginListener listener) {
        mListener = listener;
    }

    public void login() {
        if (mListener != null) {
            mListener.onFailed("一键登录不可用");
        }
    }

    public interface UMLoginListener {
        void onSuccess(String token);

        void onFailed(String msg);
    }
}
