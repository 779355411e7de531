/*
 * Reports a request's outcome: decoded data, or a failure message.
 */
package com.alrania.judicial.http;

public interface TGOnHttpCallBack<T> {
        void onSuccessful(T data);

        void onFaild(String result);
}
