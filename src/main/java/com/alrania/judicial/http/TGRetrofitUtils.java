/*
 * Builds a new Retrofit and OkHttpClient for a given base URL on every newInstence call, and
 * stores both in static fields. Each call overwrites the previous ones. Both use 10-second
 * timeouts, debug-only body logging, a User-Agent header and Stetho. newOkHttpInstence returns the
 * client from the latest call.
 */
package com.alrania.judicial.http;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alrania.judicial.application.TGApplication;
import com.alrania.judicial.utils.log.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TGRetrofitUtils {
    private static final int CONN_TIMEOUT = 10;

    private static final int READ_TIMEOUT = 10;
    /**
     * Overwritten on every newInstence call without locking; callers should use the returned
     * Retrofit, not this field.
     */
    private static Retrofit mRetrofit;

    private static OkHttpClient client;

    private TGRetrofitUtils() {

    }

    /**
     * A fresh client is built on each call, so repeated calls with the same URL do not share
     * connection pools. Gson here is lenient but omits null fields, unlike TGRequest's.
     */
    public static Retrofit newInstence(String url) {
        mRetrofit = null;
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String msg) {
                if (TGApplication.IsDebug) {
                    LogUtils.d("当前请求的msg=" + msg);
                }
            }
        });

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        HttpParamInterceptor paramInterceptor = new HttpParamInterceptor();

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(CONN_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .addInterceptor(paramInterceptor);
        builder.addNetworkInterceptor(new StethoInterceptor());

        client = builder.build();
        Gson gson = new GsonBuilder()
                .setLenient()// json宽松
                .create();

        mRetrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))//使用Gson解析
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return mRetrofit;
    }

    /**
     * Returns the client from the latest newInstence call, building one first if none was made yet.
     */
    public static OkHttpClient newOkHttpInstence() {
        if (client == null) {
            // Called only for its side effect of setting client; the Retrofit it returns is
            // discarded.
            newInstence(TGConsts.API_URL);
        }
        return client;
    }

    /**
     * Static, so it can be created without an outer instance; it replaces any User-Agent header
     * with "android".
     */
    public static class HttpParamInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {

            Request originRequest = chain.request();
            Request.Builder requestBuilder = originRequest.newBuilder();
            requestBuilder.header("User-Agent", "android");

            Request newRequest = requestBuilder.method(originRequest.method(), originRequest.body()).build();

            return chain.proceed(newRequest);
        }
    }
}
