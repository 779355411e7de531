/*
 * Lazily builds one shared Retrofit TGApi for BASE_URL and hands it out through a singleton. Every
 * request gets a User-Agent header from the inner interceptor. Full request and response bodies go
 * to the log only in debug builds, and a Stetho network interceptor sees the final traffic. JSON
 * is parsed by a lenient Gson that also writes null fields.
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

public class TGRequest {
    /**
     * Static, so every caller shares the same API object, and its configuration is fixed by the
     * first getTgApi call.
     */
    private static TGApi tgApi;
    private Gson gson;
    /**
     * Lock that guards creating tgApi, so concurrent first callers build only one.
     */
    protected static final Object monitor = new Object();

    /**
     * The JVM creates INSTANCE only when getInstance first touches this holder, which makes
     * creation lazy and thread-safe without locking.
     */
    private static class SingletonHolder {
        private static final  TGRequest INSTANCE = new TGRequest();
    }

    /**
     * Lenient mode accepts loosely formed JSON, and serializeNulls writes null fields instead of
     * omitting them. Only getTgApi calls this, inside the monitor lock.
     */
    private Gson getGson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.setLenient();
            builder.serializeNulls();
            gson = builder.create();
        }
        return gson;
    }

    public static TGRequest getInstance() {
        return SingletonHolder.INSTANCE;
    }



    /**
     * header() replaces any existing User-Agent instead of adding a second one; method and body
     * are passed on unchanged.
     */
    public class  HttpParamInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {

            Request originRequest = chain.request();
                Request.Builder requestBuilder = originRequest.newBuilder();
                requestBuilder.header("User-Agent", "android");



            Request newRequest = requestBuilder.method(originRequest.method(), originRequest.body()).build();

            return chain.proceed(newRequest);
        }
    }

    public TGApi getTgApi(){
        synchronized (monitor) {
            if(tgApi==null) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String msg) {
                        // The debug flag is read per message, so logging follows its current value
                        // rather than its value at build time.
                        if(TGApplication.IsDebug) {
                            LogUtils.d(msg);
                        }
                    }
                });
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                HttpParamInterceptor paramInterceptor = new HttpParamInterceptor();

                // Application interceptors run in the order added, so logging records the request
                // before the User-Agent header is set; the Stetho network interceptor, added next,
                // sees the final request.
                OkHttpClient.Builder client = new OkHttpClient.Builder()
                        .retryOnConnectionFailure(true)  //错误重连
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .addInterceptor(logging)
                        .addInterceptor(paramInterceptor);
                client.addNetworkInterceptor(new StethoInterceptor());
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(TGConsts.BASE_URL)
                        .client(client.build())
                        .addConverterFactory(GsonConverterFactory.create(getGson()))//数据解析器，用的GsonConverterFactory解析
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build();
                tgApi = retrofit.create(TGApi.class);
            }
        }

        return tgApi;
    }
}
