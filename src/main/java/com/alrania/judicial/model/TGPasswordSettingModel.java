/*
 * Registers a user with a mobile number, password, chosen class and install channel, posting the
 * result of "Users.Register" to the callback. The parameters are built in a fixed set, extended
 * with a channel-specific "lingma" value and an optional activity id, stamped with the current
 * time, serialized to JSON and sent with "3". The request runs on a new thread, and replies and
 * mapped error messages arrive on the main thread.
 */
package com.alrania.judicial.model;

import android.text.TextUtils;

import com.alrania.judicial.been.RegisterResult;
import com.alrania.judicial.contract.TGPasswordSettingContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRetrofitUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGPasswordSettingModel implements TGPasswordSettingContract.IPasswordSettingModel {
    @Override
    public void getPasswordSetting(String mobile, String pwd, String likeClass,String channel,String activitieId, final TGOnHttpCallBack<RegisterResult> callBack) {

        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserName", mobile);
        parameters.add("Password", pwd);
        parameters.add("LikeClass", likeClass);
        parameters.add("Channel",channel);
        parameters.add("appId",100);
        // Only the channels "huawei", "txyyb", "oppo", "xiaomi" and "honor" add a "lingma" entry,
        // each with its own fixed value; any other channel string sends no "lingma" field.
        if (channel.equals("huawei")){
            parameters.add("lingma", "1630676494302273");
        }else if (channel.equals("txyyb")){
            parameters.add("lingma","1621609564366766");
        }else if (channel.equals("oppo")){
            parameters.add("lingma","1649691907072432");
        }else if (channel.equals("xiaomi")){
            parameters.add("lingma","1649691954000216");
        }else if (channel.equals("honor")){
            parameters.add("lingma","1736221193468660");
        }

        // ActivityId is sent only when activitieId is non-empty, and it must be numeric: "12" is
        // sent as 12, while "abc" throws NumberFormatException before the request starts.
        if (!TextUtils.isEmpty(activitieId)&&activitieId != null){
            parameters.add("ActivityId",Integer.parseInt(activitieId));
        }

        // The timestamp is added last, just before serialization, so it reflects when the request
        // was built.
        parameters.add("TimeStamp", System.currentTimeMillis());
        String json = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class).register(
                "Users.Register",
                "3",
                json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<RegisterResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is printed, then mapped: 500 or 404 gives the server-error
                        // text, a refused connection or timeout gives network texts, and anything
                        // else gives the unknown-error text with the message.
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误" + e.getMessage());

                        }
                    }

                    @Override
                    public void onNext(RegisterResult result) {
                        callBack.onSuccessful(result);
                    }
                });
    }
}
