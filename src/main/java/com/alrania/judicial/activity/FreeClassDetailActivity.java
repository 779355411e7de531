/*
 * Plays the lessons of one course in a video view, resumes at the lesson and position saved in a
 * local SQLite database, and writes progress back. onCreate reads the saved lesson id and play
 * time for the class, wires the list, completion and share listeners, and asks the presenter for
 * the lesson list and an advertisement. The presenter then calls showDianBoDetailtData, which
 * fills the list and starts the saved lesson. playVedio plays any lesson from the shared playTime,
 * so each caller sets playTime first. Progress is written per lesson to "playtime" on switch,
 * completion and pause, and per class to "dianbo" on pause, after which PostPlayRecordService is
 * started.
 */
package com.alrania.judicial.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.adapter.FreeClassDetailAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.Advertisement;
import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.been.FreeClassDetailBean;
import com.alrania.judicial.contract.TGDianBoDetailContract;
import com.alrania.judicial.customView.ActivitiesPopupWindow;
import com.alrania.judicial.customView.CustomDialog;
import com.alrania.judicial.customView.FeedBackPopupWindow;
import com.alrania.judicial.customView.FeedBackResultPopupWindow;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.database.TgOpenHelper;
import com.alrania.judicial.media.view.VideoPlayView;
import com.alrania.judicial.presenter.TGDianBoDetailPresenter;
import com.alrania.judicial.service.PostPlayRecordService;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.DensityUtil;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.UMShare;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

/**
 * 点播播放界面
 */
public class FreeClassDetailActivity extends BaseActivity
        implements TGDianBoDetailContract.IDianBoDetailView {

    @BindView(R.id.view_m3u8_player)
    VideoPlayView videoItemView;   // 播放器View
    @BindView(R.id.tv_name)
    TextView tvName;      // 视频列表名称
    @BindView(R.id.tv_teachers)
    TextView tvTeachers; // 老师名称
    @BindView(R.id.list_view_vedio)
    ListView listViewVedio;
    @BindView(R.id.iv_play)
    ImageView ivPlay;

    @BindView(R.id.layout_button)
    LinearLayout layoutButton;

    private String className;
    private String teacherName;
    /**
     * Comes from an int extra, so a missing extra becomes the string "0" rather than null.
     */
    private String classId;// 所属的课程id

    private FreeClassDetailAdapter adapter;
    /**
     * Filled in place by showDianBoDetailtData; playVedio, toShare and the completion listener
     * index into it by position.
     */
    private ArrayList<FreeClassDetailBean.DataDTO> datas = new ArrayList<>();

    private TGDianBoDetailPresenter presenter;
    // 保存播放时间需要的字段
    private String lessonId;
    /**
     * Opened in initData and closed and nulled in onDestroy; every query and write in between uses
     * this one handle.
     */
    private SQLiteDatabase db;
    private Context context;
    private TGCustomProgress progress;

    private String url = "";
    private String highPath = ""; // 高清视频地址
    private String midPath = "";  // 中清视频地址

    /**
     * Start position passed to the player by playVedio and the seek target in onResume, so callers
     * reset it to 0 before starting a different lesson.
     */
    private int playTime;//当前播放时间
    private int totalTime;//总时间
    /**
     * Index of the lesson now playing; -1 until the first playVedio call, which makes
     * play_position 0 if the activity pauses before anything plays.
     */
    private int playIndax = -1;

    private PopupWindow exitPopupWindow;
    private ActivitiesPopupWindow activitiesPopupWindow;

    private final String TAG = FreeClassDetailActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        setContentView(R.layout.activity_free_class_detail);
        ButterKnife.bind(this);
        context = this;
        initData();
        initView();
        initPlayer();
    }

    private void initData() {
        // The class id keys the "dianbo" lookup here and in upDataLocalPalyTime, and is passed to
        // the presenter and with feedback.
        classId = String.valueOf(getIntent().getIntExtra("PARAS_ClassId", 0));
        className = getIntent().getStringExtra("PARAS_ClassName");

        db = new TgOpenHelper(context).getWritableDatabase();
        //查询本地数据库获取对应是哪个视频
        Cursor query = db.query("dianbo", null, "class_id=?", new String[]{classId}, null, null, null);
        // A saved lesson is restored only when exactly one row matches; otherwise lessonId stays
        // null and playTime stays 0, so no lesson starts on its own.
        if (query.getCount() == 1) {
            query.moveToFirst();
            lessonId = query.getString(query.getColumnIndex("lesson_id"));
            playTime = query.getInt(query.getColumnIndex("play_time"));
        }
        query.close();
    }

    private void initView() {
        //初始化播放列表
        datas = new ArrayList<>();
        adapter = new FreeClassDetailAdapter(datas, context);
        listViewVedio.setAdapter(adapter);
        //设置点击播放的事件
        listViewVedio.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the lesson already playing is ignored, so it does not restart from zero.
                if (playIndax == position)
                    return;
                double beishu = videoItemView.getPlayBeishu();
                // The player position is scaled by the getPlayBeishu value before saving, e.g.
                // 10000 at 1.5 stores 15000; the int cast drops any fraction.
                playTime = (int) (videoItemView.getCurrentPosition() * beishu);
                saveToNative(lessonId, playTime, videoItemView.getDuration());
                // Cleared after saving so the newly chosen lesson starts at the beginning.
                playTime = 0;
                videoItemView.pause();
                playVedio(position);//点击完之后应该要直接开始播放
            }
        });
        // 设置视频播放完成的监听
        videoItemView.setOnComplete(new VideoPlayView.OnCompleteListener() {
            @Override
            public void onComplete() {
                //保存播放时间，并继续播放
                saveToNative(lessonId, videoItemView.getDuration(), videoItemView.getDuration());
                playTime = 0;
                // Wraps around: with 5 lessons, finishing index 4 plays index 0, and any other
                // index plays the next one.
                if (playIndax == datas.size() - 1) {//如果当前是最后一个，就返回播放第一集
                    playVedio(0);
                } else {//继续播放下一集
                    playVedio(playIndax + 1);
                }
            }
        });

        videoItemView.setShareOnClickListener(new VideoPlayView.ShareOnClickListener() {
            @Override
            public void onShare() {
                toShare(playIndax);
            }
        });

        progress = new TGCustomProgress(context);

        // 加载网络
        presenter = new TGDianBoDetailPresenter(this, classId, TGConfig.getUserTableId(), TGConfig.getUserAuthKey());
        presenter.getDianBoDetailtData();

        presenter.getAdvertisement();
    }

    /**
     * 分享当前视频
     */
    private void toShare(int playIndax) {
        // Builds the share link from the lesson and class ids at the given index, so it needs a
        // lesson to be playing.
        new UMShare(this).share("https://www.share-site.example/mobile/class/play.aspx?lid=" + datas.get(playIndax)
                .getLessonId() + "&cid=" + datas.get(playIndax).getClassId(), "全套精品课程免费学", "我正在法考刷题库免费学习，快来和我一起上岸吧！");
    }

    private void initPlayer() {
        // Fixes the player at 202 dp converted to pixels, then passes that height to setPlayerWH
        // with a width of 0.
        videoItemView.setMeasuredHeight(DensityUtil.dip2px(context, 202));
        videoItemView.setScaleType("fitXY");
        videoItemView.setPlayerWH(0, videoItemView.getMeasuredHeight());
    }

    /**
     * 播放网络视频
     */
    private void playVedio(int playIndax) {
        videoItemView.hideNoReady();//隐藏准备中
        if (ivPlay.getVisibility() == View.VISIBLE) ivPlay.setVisibility(View.GONE);
        adapter.setSelectedItem(playIndax);
        this.playIndax = playIndax;
        // Switching lessons changes lessonId, so later saves go to the new lesson's record.
        lessonId = String.valueOf(datas.get(playIndax).getLessonId());
        // 拼接播放地址
        url = datas.get(playIndax).getBoFangUrl() + datas.get(playIndax).getTsTopUrl() + "/low.m3u8";
        highPath = datas.get(playIndax).getBoFangUrl() + datas.get(playIndax).getHighPath(); /*高清地址*/
        midPath = datas.get(playIndax).getBoFangUrl() + datas.get(playIndax).getMidPath(); /*中清地址*/
        videoItemView.setIsLocal(false);
        videoItemView.setPlayTypeUrl(highPath, midPath);
        // Starts from the current playTime, which callers set or reset beforehand.
        videoItemView.setTitle(datas.get(playIndax).getLessonName()).play(url, playTime);
    }


    @OnClick({R.id.iv_play, R.id.btn_refer, R.id.btn_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play://开始播放
                // With no lessons loaded, a dialog is shown whose OK button closes the activity;
                // otherwise playback starts at the first lesson.
                if (datas == null || datas.size() == 0) {
                    new CustomDialog.Builder(context, 1)
                            .setBody("暂无相关课程")
                            .setOkOnClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).creatDialog().show();
                } else {
                    playVedio(0);
                }
                break;
            case R.id.btn_refer:
                toConsult();
                break;
            case R.id.btn_feedback:
                toFeedBack();
                break;
        }
    }

    private void toFeedBack() {
        FeedBackPopupWindow feedBackPopupWindow = new FeedBackPopupWindow(context, FeedBackPopupWindow.FeedBackTapy.FreeClass);
        feedBackPopupWindow.setCommiterListener(new FeedBackPopupWindow.CommiterListener() {
            @Override
            public void onCommit(int typeIndex, int feedbackType, String feedBack) {
                // Sends the class id, chosen type index and text; the result popup opens right
                // away without waiting for the presenter.
                presenter.sendFeedBack(classId, typeIndex, feedBack);
                showFeedBackResult();
            }
            @Override
            public void onClose() {
            }
        });
        feedBackPopupWindow.show();
    }


    private void showFeedBackResult(){
        new FeedBackResultPopupWindow(context).show();
    }

    private void toConsult() {
        toLeyu("YOUR_LEYU_ID");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoItemView != null) {
            // Seeks to the position that onPause captured, so returning to the activity resumes
            // where it stopped.
            videoItemView.seekTo(playTime, true);
        }
        videoItemView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoItemView == null) return;
        // Pausing first keeps the position read below from moving.
        videoItemView.pause();
        //更新播放数据
        double playBeishu = videoItemView.getPlayBeishu();
        playTime = (int) (videoItemView.getCurrentPosition() * playBeishu);
        totalTime = videoItemView.getDuration();
        DebugUtil.i(TAG, "当前直播时间2 : " + playTime + "总时长" + totalTime);
        // Nothing is saved and the upload service is not started until a lesson id is known, from
        // the database or from playVedio.
        if (!TextUtils.isEmpty(classId) && !TextUtils.isEmpty(lessonId)) {
            upDataLocalPalyTime();
            //插入数据
            saveToNative(lessonId, playTime, totalTime);

            Intent intent = new Intent(this, PostPlayRecordService.class);
            // Started after both local writes, so it runs once they are done.
            startService(intent);
        }
    }

    /**
     * 更新本地数据库播放时间
     */
    private void upDataLocalPalyTime() {
        Cursor cursor = db.query("dianbo", null, "class_id=?", new String[]{classId}, null, null, null);
        // Keeps one row per class: insert when none exists, otherwise overwrite it; initData
        // relies on this single row.
        if (cursor == null || cursor.getCount() == 0) {//没有视频记录就插入
            //创建ContentValues对象
            ContentValues values = new ContentValues();
            //开始组装第一类数据
            values.put("class_id", classId);
            values.put("lesson_id", lessonId);
            values.put("total_time", totalTime);//总时长
            values.put("play_time", playTime);//播放时间
            // Stored one-based, e.g. index 2 is saved as 3.
            values.put("play_position", playIndax + 1);//播放位置
            long insert = db.insert("dianbo", null, values);
            DebugUtil.i(TAG, "插入结果" + insert + "class_id = " + classId + ",lesson_id = " + lessonId + ",play_time = " + playTime);
        } else {
            ContentValues values = new ContentValues();
            values.put("class_id", classId);
            values.put("lesson_id", lessonId);
            values.put("total_time", totalTime);//总时长
            values.put("play_time", playTime);//播放时间
            values.put("play_position", playIndax + 1);//播放位置
            long result = db.update("dianbo", values, "class_id = ?", new String[]{classId});
            DebugUtil.i(TAG, "更新结果" + result + "class_id = " + classId + ",lesson_id = " + lessonId + ",play_time = " + playTime);
        }
        cursor.close();
    }

    /**
     * 保存播放时间到本地数据库
     */
    private void saveToNative(String videoId, int playTime, int totalTime) {
        // An empty or null id writes nothing, which covers switching or finishing before any
        // lesson was known.
        if (TextUtils.isEmpty(videoId)) return;
        long currentTimeMillis = System.currentTimeMillis();
        // One row per lesson id: update it if present, else insert, stamping the current time in
        // milliseconds.
        Cursor cursor = db.query("playtime", null, "video_id=?", new String[]{videoId}, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {//没有视频记录就插入
            //创建ContentValues对象
            ContentValues values = new ContentValues();
            //开始组装第一类数据
            values.put("video_id", videoId);
            values.put("play_time", playTime);
            values.put("total_time", totalTime);
            values.put("record_time", currentTimeMillis);
            // Every record written by this activity uses video type 2.
            values.put("video_type", 2);
            long insert = db.insert("playtime", null, values);
            DebugUtil.i(TAG, "插入播放时长结果" + insert);
        } else {
            ContentValues values = new ContentValues();
            values.put("video_id", videoId);
            values.put("play_time", playTime);
            values.put("total_time", totalTime);
            values.put("record_time", currentTimeMillis);
            values.put("video_type", 2);
            long result = db.update("playtime", values, "video_id = ?", new String[]{videoId});
            DebugUtil.i(TAG, "更新结果" + result);
        }
        cursor.close();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The player is stopped before the database is closed and the popup dismissed.
        videoItemView.stopPlayVideo();
        videoItemView.onDestroy();
        if (db != null) {//数据库关闭
            db.close();
            // Nulled after closing so the handle is not reused.
            db = null;
        }
        if (activitiesPopupWindow != null && activitiesPopupWindow.isShowing()) {
            activitiesPopupWindow.dismiss();
            activitiesPopupWindow = null;
        }
        super.onDestroy();
        // Called after super.onDestroy so the share API releases its reference to this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share API so it can finish a share that opened another
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (videoItemView != null)
            videoItemView.onConfigurationChanged(newConfig);

        // The ad popup gets the new configuration.
        if (activitiesPopupWindow != null) activitiesPopupWindow.update(newConfig);

        // An open exit popup is closed and the adapter's download flag cleared on any
        // configuration change.
        if (exitPopupWindow != null && exitPopupWindow.isShowing()) {
            adapter.setDownload(false);
            exitPopupWindow.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The player handles Back first; only if it returns false does the activity finish.
        if (videoItemView != null && videoItemView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void showProgress() {
        progress.show(context, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showDianBoDetailtData(FreeClassDetailBean dianBoDetailBean) {
        tvName.setText(className);
        datas.clear();
        // The list is changed in place, then the adapter is notified.
        datas.addAll(dianBoDetailBean.getData());
        adapter.notifyDataSetChanged();
        for (int i = 0; i < dianBoDetailBean.getData().size(); i++) {
            // Lesson ids are compared as strings with the saved id; a match starts that lesson
            // from the saved playTime, and with no match nothing plays.
            if (TextUtils.equals(String.valueOf(dianBoDetailBean.getData().get(i).getLessonId()), lessonId)) {//找到了上次看的课程是哪集
                playVedio(i);
                adapter.setSelectedItem(i);
            }
        }
    }

    @Override
    public void showFeedBackResult(BaseResult baseResult) {

    }


    @Override
    public void showInfo(String data) {
        Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void exitLogin(String data) {
        TGConfig.exitToLogin(context, data, 1);
    }

    @Override
    public void showAdvertisement(Advertisement data) {
        // The popup is shown only when the message code is "001" and the info switch equals 1,
        // anchored to the video view.
        if (TextUtils.equals(data.getMsgCode(), "001")) {
            if (data.getInfo() != null && data.getInfo().getSwitch() == 1) {
                activitiesPopupWindow = new ActivitiesPopupWindow(context, data);
                activitiesPopupWindow.show(videoItemView);
            }
        }
    }

}
