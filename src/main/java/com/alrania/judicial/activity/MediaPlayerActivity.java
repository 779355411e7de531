/*
 * Full-screen video screen that plays one lesson from a path passed in the launching Intent and
 * saves viewing progress as it goes. initData picks the start position: a position stored for the
 * lesson id wins, otherwise the Intent value times 1000. initPlayer passes that position to the
 * VideoPlayView. onPause and recordPlayTimes read the player position, write it to the local store
 * and start SavePlayRecordService. onStop either leaves the player running in the background, so
 * the next onResume skips its seek, or records progress and releases the player. The onStop choice
 * depends on whether onBackPressed ran first.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.media.view.VideoPlayView;
import com.alrania.judicial.provider.TgCourseData;
import com.alrania.judicial.provider.TgDataApi;
import com.alrania.judicial.service.SavePlayRecordService;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.UMShare;
import com.umeng.socialize.UMShareAPI;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * @Description 视频播放类
 */
public class MediaPlayerActivity extends BaseActivity {

    private static String TAG = MediaPlayerActivity.class.getSimpleName();
    private Context mContext;
    private Unbinder mUnbinder;
    String mTestUrl = "http://media.example/2021/02/05/382014/m4382014.mp4";
    private boolean isLocal;
    private String lessonName;
    @BindView(R.id.view_m3u8_player)
    VideoPlayView videoItemView;
    @BindView(R.id.muu8_play_layout)
    RelativeLayout muu8PlayLayout;
    private String url = "";  //视频地址
    /**
     * Start position handed to play() and the seek target in onResume; onPause overwrites it with
     * the last saved position.
     */
    private int playTime;  //视频播放时间
    private int lessonId; //视频id
    private int videoType; //视频类型
    /**
     * True only after the player view declined the back press, which makes onStop release the
     * player instead of continuing in the background.
     */
    private boolean mBackPressed;
    private String highPath = "";  //高清地址
    private String midPath = "";   //标清地址
    /**
     * Set by onStop when playback moved to the background; while true, onResume neither seeks nor
     * calls the view's onResume.
     */
    private boolean isEnterBackground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        mContext = this;
        // Must run before initPlayer, which uses the bound videoItemView.
        mUnbinder = ButterKnife.bind(this);
        //设置视频全屏,去掉状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // initPlayer reads url, playTime and the quality paths, so the Intent has to be parsed
        // first.
        initData();  //获取url和标题名称
        initPlayer(); //初始化播放器
        if (!TGCommonUtils.isNetworkConnected(this)) {    //当前网络下播放方式
            TGConfig.setPlaytimeValue(false); //本地视频播放直播时间不生效
        }
    }

    private void initData() {

        url = getIntent().getStringExtra("strVideoPath");
        isLocal = getIntent().getBooleanExtra("isLocal", false);
        lessonName = getIntent().getStringExtra("lessonName");
        playTime = getIntent().getIntExtra("currPosition", 0);
        lessonId = getIntent().getIntExtra("lesson_id", 0);
        // Progress stored for this lesson id, which takes priority over the Intent's currPosition.
        TgCourseData cursorData = TgDataApi.getCursorData(mContext, lessonId);
        if (cursorData != null) {//数据库获取最后一次播放时间
            // The stored value is used as is, while the Intent value below is scaled: currPosition
            // 90 with no stored record gives playTime 90000.
            playTime = (int) cursorData.playTime;
        } else {
            playTime = playTime * 1000;
        }
        DebugUtil.i(TAG, "准备播放的进度为= " + playTime);
        highPath = getIntent().getStringExtra("highPath");
        midPath = getIntent().getStringExtra("midPath");
        videoType = getIntent().getIntExtra("paras_videotype", 0);
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {

        DebugUtil.i(TAG, "url = " + url + "; isLocal = " + isLocal);
        videoItemView.setFullScreenOnly(true);
        videoItemView.setIsLocal(isLocal);
        videoItemView.setShareOnClickListener(new VideoPlayView.ShareOnClickListener() {
            @Override
            public void onShare() {
                toShare();
            }
        });
        // setTitle returns the view, so play starts with the title and the computed start
        // position; the quality paths are set only afterwards.
        videoItemView.setTitle(lessonName).play(url, playTime);
        videoItemView.setPlayTypeUrl(highPath, midPath);
        videoItemView.setScaleType("fitXY");

        videoItemView.setPlayerWH(0, videoItemView.getMeasuredHeight());
        videoItemView.hideNoReady();
    }

    /**
     * 视频分享跳转
     */
    private void toShare() {
        new UMShare(MediaPlayerActivity.this).share("http://www.app.example/app/appdown/", mContext.getString(R.string.app_name),mContext.getString(R.string.title_share));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When returning from background play, this skips the seek so playback continues where it
        // is. Otherwise it seeks to playTime, which initData sets and onPause updates.
        if (!isEnterBackground) {
            DebugUtil.i(TAG, "onResume " + playTime);
            if (videoItemView != null) {
                videoItemView.seekTo(playTime, true);
            }
            videoItemView.onResume();
        }
    }

    /**
     * 暂停播放，保存时间
     */
    @Override
    protected void onPause() {
        super.onPause();
        DebugUtil.i(TAG, "onPause 1 " + playTime);
        if (videoItemView == null) {
            return;
        }
        // The raw position is multiplied by getPlayBeishu() and the result is truncated by the int
        // cast, e.g. 1.5 × 10001 = 15001.5 becomes 15001.
        double currPositionDou = videoItemView.getPlayBeishu() * videoItemView.getCurrentPosition();
        //当前的播放时间
        int currPlayTime = (int) currPositionDou;
        DebugUtil.i(TAG, "onPause 2 " + videoItemView.getCurrentPosition());
        int totalTime = videoItemView.getDuration();

        // Skips saving when the duration or the position is 0 or below, so an unstarted player
        // never overwrites stored progress with zero.
        if (totalTime > 0 && currPlayTime > 0) {
            DebugUtil.i(TAG, "当前直播时间 : " + currPlayTime + "总时长" + totalTime);
            DebugUtil.i(TAG, "lessonId = " + lessonId + " ; playTime = " + currPlayTime + " ; totalTime = " + totalTime);

            // Keeps the in-memory position in step with what was stored, so a normal onResume
            // seeks back here.
            playTime = currPlayTime;
            TgDataApi.updateCursorPlayTime(mContext, lessonId, currPlayTime, totalTime);
            // The lesson id is sent as a String while the times stay ints; the service receives
            // the same values just written locally.
            Intent intent = new Intent(mContext, SavePlayRecordService.class);
            intent.putExtra("paras_lessonid", String.valueOf(lessonId));
            intent.putExtra("paras_play_time", currPlayTime);
            intent.putExtra("paras_total_time", totalTime);
            intent.putExtra("paras_videotype", videoType);
            startService(intent);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Background play is chosen only when the user did not back out and the view allows it.
        if (!mBackPressed && videoItemView.isBackgroundPlayEnabled()) {
            //从后台回来不暂停播放
            isEnterBackground = true;
            videoItemView.enterBackground();
        } else {
            // Reads the position from the player, so it has to run before stopPlayback and
            // release.
            recordPlayTimes();
            isEnterBackground = false;
            videoItemView.stopPlayback();
            videoItemView.release(true);
            videoItemView.stopBackgroundPlay();
        }
        // Runs on both branches, after the player is either backgrounded or released.
        IjkMediaPlayer.native_profileEnd();
    }

    @Override
    protected void onDestroy() {
        // Player cleanup happens before super.onDestroy, and the ButterKnife unbinding after it.
        videoItemView.stopPlayVideo();
        videoItemView.onDestroy();
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 保存播放进度和时间
     */
    private void recordPlayTimes() {
        DebugUtil.i(TAG, "recordPlayTimes " + playTime);
        if (videoItemView == null) {
            return;
        }
        double currPositionDou = videoItemView.getPlayBeishu() * videoItemView.getCurrentPosition();
        //当前的播放时间
        int currPlayTime = (int) currPositionDou;
        DebugUtil.i(TAG, "onPause 2 " + videoItemView.getCurrentPosition());
        int totalTime = videoItemView.getDuration();

        if (totalTime > 0 && currPlayTime > 0) {
            DebugUtil.i(TAG, "当前直播时间 : " + currPlayTime + "总时长" + totalTime);
            DebugUtil.i(TAG, "lessonId = " + lessonId + " ; playTime = " + currPlayTime + " ; totalTime = " + totalTime);

            TgDataApi.updateCursorPlayTime(mContext, lessonId, currPlayTime, totalTime);
            Intent intent = new Intent(mContext, SavePlayRecordService.class);
            intent.putExtra("paras_lessonid", String.valueOf(lessonId));
            intent.putExtra("paras_play_time", currPlayTime);
            intent.putExtra("paras_total_time", totalTime);
            intent.putExtra("paras_videotype", videoType);
            startService(intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoItemView != null) {
            videoItemView.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // The player view handles back first; when it returns true the activity stays open and
        // mBackPressed stays false.
        if (videoItemView != null && videoItemView.onBackPressed()) {
            return;
        }
        this.mBackPressed = true;
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK so its share flows can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
