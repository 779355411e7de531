/*
 * Uploads every play record cached in the local playtime table and, when the user is logged in and
 * the server accepts them, deletes the uploaded rows. Each start command opens the database if
 * needed, reads all rows into one request, and posts it on a new thread with the reply handled on
 * the main thread. The database handle is shared by all starts and closed only in onDestroy, and
 * each start ends by stopping the service with its own start id.
 */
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

public class PostPlayRecordService extends Service {

    /**
     * Opened lazily in onStartCommand and closed in onDestroy; the success callback checks isOpen
     * because a reply may arrive after the service is destroyed.
     */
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

        // The database is opened on the first start command and reused by later ones.
        if (db == null || !db.isOpen()) {
            TgOpenHelper tgOpenHelper = new TgOpenHelper(getApplicationContext());
            db = tgOpenHelper.getWritableDatabase();
        }
        // The query runs before onStartCommand returns; only the upload continues asynchronously.
        sendRecordToNet(startId);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    /**
     * 把本地的数据保存到网络
     *
     * Only the reply to the latest start stops the service, so the database stays open while an
     * earlier reply is still due.
     */
    private void sendRecordToNet(final int startId) {
        // Selecting rowid before * puts it at index 0, which the loop reads with getLong(0).
        Cursor cursor = db.query("playtime", new String[]{"rowid", "*"}, null, null, null, null, null);
        List<UserLearnRequest.ListBean> list = new ArrayList<>();
        long maxRowId = 0;
        long maxRecordTime = 0;
        while (cursor.moveToNext()) {
            maxRowId = Math.max(maxRowId, cursor.getLong(0));

            int playTime = cursor.getInt(cursor.getColumnIndex("play_time"));
            int totalTime = cursor.getInt(cursor.getColumnIndex("total_time"));
            int videotype = cursor.getInt(cursor.getColumnIndex("video_type"));
            long record_time = cursor.getLong(cursor.getColumnIndex("record_time"));
            maxRecordTime = Math.max(maxRecordTime, record_time);
            String lessonId = cursor.getString(cursor.getColumnIndex("video_id"));

            UserLearnRequest.ListBean bean = new UserLearnRequest.ListBean(lessonId, totalTime, playTime, record_time, videotype);
            list.add(bean);
        }
        if (cursor != null) {
            cursor.close();
        }
        // Captured as finals for the callback; together they limit the later delete to the
        // snapshot just sent.
        final long sentMaxRowId = maxRowId;
        final long sentMaxRecordTime = maxRecordTime;
        if (list.size() > 0) {
            boolean isLogin = TGConfig.getIsLogin();
            if (isLogin) {
                // Logged-in uploads carry the user id and auth key, and only this branch deletes
                // rows afterwards.
                UserLearnRequest userLearnRequest = new UserLearnRequest(TGConfig.getUserTableId(), TGConfig.getUserAuthKey(), list);
                TGRequest.getInstance().getTgApi().postUserLearn(userLearnRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new TGSubscriber(new TGOnHttpCallBack<BaseResultNew>() {
                    @Override
                    public void onSuccessful(BaseResultNew brn) {
                        // Rows are cleared only when logged in and the server answers "001". The
                        // rows that were sent are deleted, not those written or updated since the
                        // query.
                        if (TextUtils.equals(brn.MsgCode, "001") && db.isOpen()) {
                            // Example: rows 1 to 3 were sent with newest record_time 5000. If row
                            // 2 is updated to record_time 6000 after the query, or row 4 is
                            // inserted, neither matches rowid <= 3 AND record_time <= 5000, so
                            // both stay for the next upload.
                            db.delete("playtime", "rowid <= ? AND record_time <= ?",
                                    new String[]{String.valueOf(sentMaxRowId), String.valueOf(sentMaxRecordTime)});
                        }
                        // stopSelf(startId) stops the service only if no later start has arrived,
                        // so a newer start's upload can still finish.
                        stopSelf(startId);
                    }

                    @Override
                    public void onFaild(String message) {
                        stopSelf(startId);
                    }
                }));
            } else {
                // Without login the records are posted without user credentials and left in the
                // table, so they are sent again on every later start.
                UserLearnRequest userLearnRequest = new UserLearnRequest(list);
                TGRequest.getInstance().getTgApi().postUserLearn(userLearnRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new TGSubscriber(new TGOnHttpCallBack<BaseResultNew>() {
                    @Override
                    public void onSuccessful(BaseResultNew brn) {
                        stopSelf(startId);
                    }

                    @Override
                    public void onFaild(String message) {
                        stopSelf(startId);
                    }
                }));
            }

        } else {
            // Nothing cached, so the service stops right away.
            stopSelf(startId);
        }
    }
}
