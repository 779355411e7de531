package com.alrania.judicial.service;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.text.TextUtils;

import com.alrania.judicial.been.BaseResultNew;
import com.alrania.judicial.been.UserLearnRequest;
import com.alrania.judicial.database.TgOpenHelper;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;
import com.alrania.judicial.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads every cached playtime row in one request, then stops itself whatever the outcome.
 */
public class PostPlayRecordService extends Service {

    private SQLiteDatabase db;

    @Override
    public void onCreate() {
        super.onCreate();

    }


    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * 先查询本地的缓存数据，如果有，那么，就发送。登录状态下发送成功后删除本地记录
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The database is reopened on every start command, so a repeated start replaces db.
        TgOpenHelper tgOpenHelper = new TgOpenHelper(getApplicationContext());
        db = tgOpenHelper.getWritableDatabase();
        sendRecordToNet();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 把本地的数据保存到网络
     *
     */
    private void sendRecordToNet() {
        // No selection: all cached rows are sent, for every video.
        Cursor cursor = db.query("playtime", null, null, null, null, null, null);
        List<UserLearnRequest.ListBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {

            int playTime = cursor.getInt(cursor.getColumnIndex("play_time"));
            int totalTime = cursor.getInt(cursor.getColumnIndex("total_time"));
            int videotype = cursor.getInt(cursor.getColumnIndex("video_type"));
            long record_time = cursor.getLong(cursor.getColumnIndex("record_time"));
            String lessonId = cursor.getString(cursor.getColumnIndex("video_id"));

            UserLearnRequest.ListBean bean = new UserLearnRequest.ListBean(lessonId, totalTime, playTime, record_time, videotype);
            list.add(bean);
        }
        if (cursor != null) {
            cursor.close();
        }
        // With no cached rows no request is made and the service stops at once.
        if (list.size() > 0) {
            boolean isLogin = TGConfig.getIsLogin();
            if (isLogin) {
                UserLearnRequest userLearnRequest = new UserLearnRequest(TGConfig.getUserTableId(), TGConfig.getUserAuthKey(), list);
                TGRequest.getInstance().getTgApi().postUserLearn(userLearnRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new TGSubscriber(new TGOnHttpCallBack<BaseResultNew>() {
                    @Override
                    public void onSuccessful(BaseResultNew brn) {
                        // Rows are cleared only when logged in and the server answers "001". The
                        // whole table is deleted, not just the rows that were sent.
                        if (TextUtils.equals(brn.MsgCode, "001")) {
                            db.delete("playtime", null, null);
                        }
                        // Stops on every reply so the service does not stay running.
                        stopSelf();
                    }

                    @Override
                    public void onFaild(String message) {
                        stopSelf();
                    }
                }));
            } else {
                // Logged out, the request carries only the list and the local rows are kept
                // whatever the reply.
                UserLearnRequest userLearnRequest = new UserLearnRequest(list);
                TGRequest.getInstance().getTgApi().postUserLearn(userLearnRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new TGSubscriber(new TGOnHttpCallBack<BaseResultNew>() {
                    @Override
                    public void onSuccessful(BaseResultNew brn) {
                        stopSelf();
                    }

                    @Override
                    public void onFaild(String message) {
                        stopSelf();
                    }
                }));
            }

        } else {
            stopSelf();
        }
    }
}
