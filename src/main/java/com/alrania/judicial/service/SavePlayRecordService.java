/*
 * Records how far one lesson video was played: each start command takes the lesson id, play time,
 * total time and video type from the intent, stamps the current time, and either posts the record
 * to the server when logged in or writes it into the local playtime table. A rejected or failed
 * upload falls back to the same local write. The local write updates the rows of that video_id or
 * inserts a new one and publishes an UpdatePlayTimeEvent, and both the local path and an accepted
 * upload stop the service.
 */
package com.alrania.judicial.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.text.TextUtils;

import com.alrania.judicial.been.BaseResultNew;
import com.alrania.judicial.been.UserLearnRequest;
import com.alrania.judicial.database.TgOpenHelper;
import com.alrania.judicial.event.UpdatePlayTimeEvent;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;
import com.alrania.judicial.utils.EventBusUtil;
import com.alrania.judicial.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SavePlayRecordService extends Service {
    /**
     * Record for the most recent start; each start overwrites these fields, which saveToNative()
     * reads.
     */
    private String lessonId;
    private int playTime;
    private int totalTime;
    private int videoType;
    private long currentTimeMillis;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private SQLiteDatabase db;
    /**
     * 先查询本地数据表中是否有课程播放的记录，如果有，那么，就更新，如果没有，那么，直接插入
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            lessonId = intent.getStringExtra("paras_lessonid");
            playTime = intent.getIntExtra("paras_play_time", 0);
            totalTime = intent.getIntExtra("paras_total_time", 0);
            videoType = intent.getIntExtra("paras_videotype", 0);
            // Taken when the start is handled; it becomes record_time in both the table and the
            // request.
            currentTimeMillis = System.currentTimeMillis();
            upDataNetWorkPalyTime();//把播放的时间保存到网络，但是，得看是否登录，如果登录了，那么，就保存到网络，如果没有登录，那么，保存到本地
        }
        // START_REDELIVER_INTENT asks the system to restart the service with this intent if it is
        // killed before stopping.
        return START_REDELIVER_INTENT;
    }

    private void saveToNative(String lessonId, int playTime, int totalTime, int videoType, long currentTimeMillis) {
        // Restores the values captured for one upload into the fields, since the reply can arrive
        // after a later start has overwritten them.
        this.lessonId = lessonId;
        this.playTime = playTime;
        this.totalTime = totalTime;
        this.videoType = videoType;
        this.currentTimeMillis = currentTimeMillis;
        saveToNative();
    }

    /**
     * 把播放的时间保存到网络，但是，得看是否登录，如果登录了，那么，就保存到网络，如果没有登录，那么，保存到本地
     */
    private void upDataNetWorkPalyTime() {
        boolean isLogin = TGConfig.getIsLogin();
        if (isLogin) {
            sendRecordToNet();//保存到网络
        } else {
            saveToNative();//保存到本地
        }
    }

    /**
     * 把数据保存到本地的数据库中去
     */
    private void saveToNative() {
        TgOpenHelper tgOpenHelper = new TgOpenHelper(getApplicationContext());
        db = tgOpenHelper.getWritableDatabase();

        // Looks for an existing row of this lesson to choose between insert and update.
        Cursor cursor = db.query("playtime", null, "video_id=?", new String[]{lessonId}, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            //插入数据
            ContentValues values = new ContentValues();
            values.put("video_id", lessonId);
            values.put("play_time", playTime);
            values.put("total_time", totalTime);
            values.put("record_time", currentTimeMillis);
            values.put("video_type", videoType);
            long insert = db.insert("playtime", null, values);
            // Here the event carries the new row id from insert, cast to int.
            EventBusUtil.sendEvent(new UpdatePlayTimeEvent((int) insert));
        } else {
            //更新数据
            ContentValues values = new ContentValues();
            values.put("video_id", lessonId);
            values.put("play_time", playTime);
            values.put("total_time", totalTime);
            values.put("record_time", currentTimeMillis);
            values.put("video_type", videoType);
            // Updating by video_id keeps the row's rowid but raises record_time, which
            // PostPlayRecordService compares before deleting uploaded rows.
            int update = db.update("playtime", values, "video_id = ?", new String[]{lessonId});
            // Here the event carries the number of updated rows instead.
            EventBusUtil.sendEvent(new UpdatePlayTimeEvent(update));
        }
        cursor.close();
        db.close();
        stopSelf();
    }

    /**
     * 把播放记录保存到网络，失败时保存到本地
     */
    private void sendRecordToNet() {
        // Snapshots the fields so the callbacks use this start's values even if another start
        // changes them before the reply.
        final String sentLessonId = lessonId;
        final int sentPlayTime = playTime;
        final int sentTotalTime = totalTime;
        final int sentVideoType = videoType;
        final long sentTimeMillis = currentTimeMillis;
        UserLearnRequest.ListBean bean = new UserLearnRequest.ListBean(lessonId, totalTime, playTime, currentTimeMillis, videoType);
        List<UserLearnRequest.ListBean> list = new ArrayList<>();
        list.add(bean);
        UserLearnRequest userLearnRequest = new UserLearnRequest(TGConfig.getUserTableId(), TGConfig.getUserAuthKey(), list);

        TGRequest.getInstance().getTgApi().postUserLearn(userLearnRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new TGSubscriber(new TGOnHttpCallBack<BaseResultNew>() {
            @Override
            public void onSuccessful(BaseResultNew brn) {
                if (TextUtils.equals(brn.MsgCode, "001")) {//保存成功
                    // A record the server accepts is not written locally, and the event carries 0.
                    EventBusUtil.sendEvent(new UpdatePlayTimeEvent(0));
                    stopSelf();
                } else {//保存失败
                    saveToNative(sentLessonId, sentPlayTime, sentTotalTime, sentVideoType, sentTimeMillis);
                }
            }

            @Override
            public void onFaild(String message) {
                // A failed request saves the same snapshot locally so PostPlayRecordService can
                // upload it later.
                saveToNative(sentLessonId, sentPlayTime, sentTotalTime, sentVideoType, sentTimeMillis);
            }
        }));
    }
}
