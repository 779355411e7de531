/*
 * Builds a learning-progress report with a user id, an auth key, a fixed AppType of 3, an OpType,
 * the device serial and a list of per-lesson ListBean entries. The first constructor builds a
 * recorded report with user credentials. The second, for live sessions, leaves UserId at 0 and
 * UserAuthKey null. ListBean converts millisecond inputs to whole seconds once, at construction.
 */
package com.alrania.judicial.been;

import android.os.Build;
import android.text.TextUtils;

import java.util.List;

public class UserLearnRequest {

    private int UserId;

    private String UserAuthKey;
    private int AppType;
    /**
     * sOpType=1直播  sOpType=2录播
     */
    private int OpType = 0;
    /**
     * Held by reference, so later changes to the caller's list show up in this request.
     */
    private List<ListBean> info;

    private String DeviceId;

    public UserLearnRequest(String userId, String authKey, List<ListBean> values) {
        // A null or empty id leaves UserId at 0; a non-numeric id makes Integer.valueOf throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(userId))
            UserId = Integer.valueOf(userId);
        UserAuthKey = authKey;
        AppType = 3;
        this.OpType = 2;
        this.info = values;
        DeviceId = Build.SERIAL;
    }

    /**
     * 直播
     */
    public UserLearnRequest(List<ListBean> values) {
        AppType = 3;
        this.OpType = 1;
        this.info = values;
        DeviceId = Build.SERIAL;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }


    public String getUserAuthKey() {
        return UserAuthKey;
    }

    public void setUserAuthKey(String userAuthKey) {
        UserAuthKey = userAuthKey;
    }



    public int getAppType() {
        return AppType;
    }

    public void setAppType(int appType) {
        AppType = appType;
    }



    public static class ListBean {

        private String LessonId;
        private int TotalLength;
        private int PlayLength;
        private long LastPlayTime;
        private int Type;

        /**
         * 时长与时间按毫秒传入，按秒保存
         * @param type Type :1:录播 2:直播
         */
        public ListBean(String lessonId,int totalLength,int playLength, long lastPlayTime,int type) {
            LessonId = lessonId;
            // Integer division truncates, so 125900 ms becomes 125 s and anything under 1000 ms
            // becomes 0.
            TotalLength = totalLength / 1000;
            PlayLength = playLength / 1000;
            LastPlayTime = lastPlayTime / 1000L;
            Type = type;
        }

        public String getLessonId() {
            return LessonId;
        }

        public int getTotalLength() {
            return TotalLength;
        }


        /**
         * Setters store their argument as is, so they expect seconds, unlike the constructor,
         * which takes milliseconds.
         */
        public void setTotalLength(int totalLength) {
            TotalLength = totalLength;
        }

        public void setLessonId(String lessonId) {
            LessonId = lessonId;
        }

        public int getPlayLength() {
            return PlayLength;
        }

        public void setPlayLength(int playLength) {
            PlayLength = playLength;
        }

        public long getLastPlayTime() {
            return LastPlayTime;
        }

        public void setLastPlayTime(long lastPlayTime) {
            LastPlayTime = lastPlayTime;
        }
    }
}
