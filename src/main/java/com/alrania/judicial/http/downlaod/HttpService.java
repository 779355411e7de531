/*
 * Retrofit endpoint that streams a file from any URL, sending the given byte range as the RANGE
 * header.
 */
package com.alrania.judicial.http.downlaod;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface HttpService {

    /**
     * 文件断点续传时，值必须为： bytes=
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("RANGE") String range, @Url String url);
}
