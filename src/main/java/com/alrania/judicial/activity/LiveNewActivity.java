/*
 * Runs the live room screen. onCreate binds the views with ButterKnife, reads the live's details
 * from the intent and sets up chat, window swapping and gestures. It then asks the presenter for
 * the consult config and the live state, whose answers arrive in the show* callbacks. onResume
 * works out from LiveTime and EndTime whether the live is on, and that flag decides whether back
 * asks for feedback. Full screen follows both the full button and the device orientation through
 * setFullScreen, which remembers the portrait height of the video area on its first call.
 */
package com.alrania.judicial.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.view.LocalTextureVideoView;
import com.alrania.judicial.R;
import com.alrania.judicial.adapter.gsadpter.ChatAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.been.BaseResultNew;
import com.alrania.judicial.been.LeyuProbeConfig;
import com.alrania.judicial.been.MultipleRequest;
import com.alrania.judicial.been.MultipleResult;
import com.alrania.judicial.been.gsbeen.ChatItemBeen;
import com.alrania.judicial.contract.TGLiveContract;
import com.alrania.judicial.customView.EmotionKeyBoard.EmotionEditText;
import com.alrania.judicial.customView.FeedBackPopupWindow;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.media.view.VideoPlayView;
import com.alrania.judicial.presenter.TGLivePresenter;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.UMShare;
import com.umeng.socialize.UMShareAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The live room: the live video and document of the room (Gensee views), the chat, consult and share. On
 * leaving a live that is on, the user is asked once per live for feedback.
 */
public class LiveNewActivity extends BaseActivity implements TGLiveContract.ILiveView {
    @BindView(R.id.gs_doc_view)
    GSDocViewGx gsDocView;
    @BindView(R.id.gs_video_view)
    GSVideoView gsVideoView;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.btn_full)
    ImageView btnFull;
    @BindView(R.id.btn_change)
    ImageView btnChange;
    @BindView(R.id.app_video_volume_icon)
    ImageView videoVolumeIcon;
    @BindView(R.id.app_video_volume)
    TextView videoVolume;
    @BindView(R.id.app_video_volume_box)
    LinearLayout videoVolumeBox;
    @BindView(R.id.app_video_brightness)
    TextView videoBrightness;
    @BindView(R.id.app_video_brightness_box)
    LinearLayout videoBrightnessBox;
    @BindView(R.id.app_video_center_box)
    FrameLayout appVideoCenterBox;
    @BindView(R.id.view_super_player_center)
    RelativeLayout viewSuperPlayerCenter;
    @BindView(R.id.list_view_chat)
    ListView listViewChat;
    @BindView(R.id.emotion_edit_text)
    EmotionEditText emotionEditText;
    @BindView(R.id.ll_char)
    LinearLayout ll_char;
    @BindView(R.id.default_guigui)
    RelativeLayout defautlGuiGUi;
    @BindView(R.id.iv_default_back)
    ImageView ivDefaultBack;
    @BindView(R.id.iv_default_guigui)
    ImageView ivDefaultGuiGui;
    @BindView(R.id.tv_default_message)
    TextView tvDefaultMessage;
    @BindView(R.id.vedio_not_ready)
    View vedioNotReady;
    @BindView(R.id.layout_max)
    FrameLayout layoutMax;
    @BindView(R.id.layout_min)
    FrameLayout layoutMin;
    @BindView(R.id.view_min)
    View viewMin;
    @BindView(R.id.btn_consult)
    ImageView btnConsult;
    @BindView(R.id.live_collect_data)
    ImageView liveCollectData;
    @BindView(R.id.live_collect_close)
    ImageView liveCollectClose;
    @BindView(R.id.live_collect_data_rl)
    RelativeLayout liveCollectDataRl;
    @BindView(R.id.tv_students)
    TextView tv_students;
    @BindView(R.id.locVideoGroup)
    FrameLayout locVideoGroup;
    @BindView(R.id.localvideoview)
    LocalTextureVideoView localVideoViewEx;
    @BindView(R.id.btnCloseLocalVideo)
    ImageView btnCloseLocalVideo;
    @BindView(R.id.iv_guide_mask)
    ImageView iv_guide_mask;

    private Context context;
    private Unbinder unbinder;
    private TGLivePresenter presenter;
    private TGCustomProgress progress;
    private ChatAdapter chatAdapter;
    /**
     * The same list object is shared with chatAdapter. sendChat appends to it and then notifies
     * the adapter, so the list must never be replaced.
     */
    private List<ChatItemBeen> chatDatas = new ArrayList<>();

    /**
     * Filled once from the intent in initData. nickName falls back to the stored nickname, and
     * liveTime and endTime are parsed again on every resume.
     */
    private String nickName, liveName, liveTime, endTime, liveId, teacherName;
    private boolean isFullScreen;
    private boolean isVideoMax = true;  // video in the big window, document in the small one
    private boolean isLiveOn;           // the live is between its start and end time
    /**
     * 0 means not yet recorded. The first setFullScreen call stores the layout height here, and
     * leaving full screen restores it.
     */
    private int videoAreaHeight;         // height of the video area out of full screen

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as the room is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_new);
        // Binding has to follow setContentView and come before initView, which uses the bound
        // views.
        unbinder = ButterKnife.bind(this);
        context = this;
        // initData must run before initView, which puts liveName and teacherName into the title.
        initData();
        initView();
        presenter = new TGLivePresenter(this);
        // The answers to these two requests come back through showLeyuProbeConfig and
        // showLiveMultiple.
        presenter.getLeyuProbeConfig();
        presenter.getLiveMultiple();
    }

    private void initData() {
        nickName = getIntent().getStringExtra("NickName");
        liveName = getIntent().getStringExtra("LiveName");
        liveTime = getIntent().getStringExtra("LiveTime");
        endTime = getIntent().getStringExtra("EndTime");
        liveId = getIntent().getStringExtra("LiveId");
        teacherName = getIntent().getStringExtra("TeacherName");
        // isEmpty is true for both null and "", so either case falls back to the stored nickname.
        if (TextUtils.isEmpty(nickName)) {
            nickName = TGConfig.getNickName();
        }
    }

    private void initView() {
        progress = new TGCustomProgress(context);
        // A null name part becomes an empty string, so the formatted title never shows the word
        // null.
        tv_students.setText(getString(R.string.live_room_title, liveName == null ? "" : liveName,
                teacherName == null ? "" : teacherName));
        chatAdapter = new ChatAdapter(chatDatas, context);
        listViewChat.setAdapter(chatAdapter);
        emotionEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id the Enter key produces, so Enter sends the message as
                // well as the keyboard's send action. Returning true marks the action as handled.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_NULL) {
                    sendChat();
                    return true;
                }
                return false;
            }
        });
        // a tap on the small window puts it into the big one
        viewMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeView();
            }
        });
        // Touches on the big window drive the volume and brightness boxes through VideoPlayView's
        // gesture handler, whichever view is in that window at the time.
        layoutMax.setOnTouchListener(new VideoPlayView.GestureBox(this, appVideoCenterBox, videoVolumeBox,
                videoVolume, videoBrightnessBox, videoBrightness, null));
        // the guide shows on the first visit to a live room
        if (TGConfig.getIsFirstToLive()) {
            // The flag is cleared only when the guide is tapped, so a room left with the guide
            // still showing shows it again on the next visit.
            iv_guide_mask.setVisibility(View.VISIBLE);
            iv_guide_mask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_guide_mask.setVisibility(View.GONE);
                    TGConfig.setIsFirstToLive(false);
                }
            });
        }
        // A room opened in landscape starts in full screen, because onConfigurationChanged reports
        // only rotations that happen later.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
        }
    }

    /**
     * Before LiveTime or after EndTime the room is covered by the default page with its message.
     */
    private void showLiveState() {
        // Before the start, the room is covered with the not-started text, which repeats LiveTime.
        // After the end, it shows the ended text. A missing or unparsable time sets no limit on
        // that side, so with both missing the live counts as on.
        Date now = new Date();
        Date start = parseTime(liveTime);
        Date end = parseTime(endTime);
        if (start != null && now.before(start)) {
            isLiveOn = false;
            tvDefaultMessage.setText(getString(R.string.live_not_started, liveTime));
        } else if (end != null && now.after(end)) {
            isLiveOn = false;
            tvDefaultMessage.setText(R.string.live_ended);
        } else {
            isLiveOn = true;
        }
        defautlGuiGUi.setVisibility(isLiveOn ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads "yyyy-MM-dd HH:mm" (seconds after it are ignored); null when the text is not a date.
     */
    private Date parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            // Slashes are turned into dashes first, so dates written with either separator are
            // read. A new formatter is built on each call.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time.replace('/', '-'));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The message goes into the room's chat list under the user's nickname.
     */
    private void sendChat() {
        // An empty or all-space message sends nothing and leaves the keyboard open.
        String message = emotionEditText.getText() == null ? "" : emotionEditText.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        chatDatas.add(new ChatItemBeen(nickName, message));
        chatAdapter.notifyDataSetChanged();
        // Scrolls the chat to the message just added, which is the last item.
        listViewChat.setSelection(chatDatas.size() - 1);
        emotionEditText.setText("");
        // The keyboard is hidden after each sent message; a null manager only skips this step.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(emotionEditText.getWindowToken(), 0);
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_share, R.id.btn_full, R.id.btn_change, R.id.iv_default_back, R.id.btn_consult,
            R.id.live_collect_data, R.id.live_collect_close, R.id.btnCloseLocalVideo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Back goes through onBackPressed, so full screen is left first and the feedback
                // prompt can show. The default page's back finishes directly and skips both.
                onBackPressed();
                break;
            case R.id.iv_default_back:
                finish();
                break;
            case R.id.btn_share:
                new UMShare(this).share("http://www.app.example/app/appdown/", liveName, getString(R.string.live_share_text));
                break;
            case R.id.btn_full:
                // Leaving full screen locks the screen to portrait, while entering allows either
                // landscape side by sensor. setFullScreen runs here at once, so the layout changes
                // without waiting for the rotation.
                setRequestedOrientation(isFullScreen ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                setFullScreen(!isFullScreen);
                break;
            case R.id.btn_change:
                changeView();
                break;
            case R.id.btn_consult:
                toConsult();
                break;
            case R.id.live_collect_data:
                toConsult();
                // After the consult screen is opened, the panel that offered it is folded away.
                hideCollectData();
                break;
            case R.id.live_collect_close:
                hideCollectData();
                break;
            case R.id.btnCloseLocalVideo:
                locVideoGroup.setVisibility(View.GONE);
                break;
        }
    }

    private void toConsult() {
        toLeyu("10098092");
    }

    /**
     * Folds the consult panel to width 0 over 500 ms.
     */
    private void hideCollectData() {
        // The animation starts from the panel's current layout width, so a panel that is already
        // at 0 does not change.
        ValueAnimator va = ValueAnimator.ofInt(liveCollectDataRl.getLayoutParams().width, 0);
        va.setDuration(500);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Writing the width alone does not re-measure the panel, so each frame also calls
                // requestLayout.
                liveCollectDataRl.getLayoutParams().width = (Integer) animation.getAnimatedValue();
                liveCollectDataRl.requestLayout();
            }
        });
        va.start();
    }

    /**
     * Swaps the video (with its not-ready cover) and the document between the big and small window.
     */
    private void changeView() {
        // The flag flips first, and both parents are chosen from its new value. All three views
        // are removed from their parents before any is added, because a view that still has a
        // parent cannot be added to another one.
        isVideoMax = !isVideoMax;
        FrameLayout videoParent = isVideoMax ? layoutMax : layoutMin;
        FrameLayout docParent = isVideoMax ? layoutMin : layoutMax;
        ((ViewGroup) gsVideoView.getParent()).removeView(gsVideoView);
        ((ViewGroup) vedioNotReady.getParent()).removeView(vedioNotReady);
        ((ViewGroup) gsDocView.getParent()).removeView(gsDocView);
        // At index 0 the video sits under the not-ready cover at index 1. The document also goes
        // in at index 0, so the other children of its window, such as the tap target that swaps
        // the views, stay above it.
        videoParent.addView(gsVideoView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoParent.addView(vedioNotReady, 1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        docParent.addView(gsDocView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Full screen gives the whole window to the video area and hides the room's name and chat.
     */
    private void setFullScreen(boolean full) {
        isFullScreen = full;
        View videoArea = (View) layoutMax.getParent();
        ViewGroup.LayoutParams lp = videoArea.getLayoutParams();
        // The height is read before lp.height changes, so it is the layout's own value even when
        // the first call enters full screen.
        if (videoAreaHeight == 0) {
            videoAreaHeight = lp.height;
        }
        lp.height = full ? ViewGroup.LayoutParams.MATCH_PARENT : videoAreaHeight;
        videoArea.setLayoutParams(lp);
        // Full screen hides the title, the chat list and the input row; leaving it shows all three
        // again.
        int chatVisibility = full ? View.GONE : View.VISIBLE;
        tv_students.setVisibility(chatVisibility);
        listViewChat.setVisibility(chatVisibility);
        ll_char.setVisibility(chatVisibility);
        if (full) {
            // The window flag hides the system status bar for the full-screen video.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every rotation sets full screen to match landscape, whether the full button or the
        // sensor caused it.
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only returns to portrait and keeps the room open.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setFullScreen(false);
            return;
        }
        // leaving a live that is on asks once for feedback
        if (isLiveOn && !TGConfig.getIsFeedBack(liveId)) {
            // getIsFeedBack is kept per liveId. Closing the popup without submitting also finishes
            // the room but records nothing, so the next visit asks again.
            FeedBackPopupWindow feedBackPopupWindow = new FeedBackPopupWindow(context, FeedBackPopupWindow.FeedBackTapy.FreeClass);
            feedBackPopupWindow.setCommiterListener(new FeedBackPopupWindow.CommiterListener() {
                @Override
                public void onCommit(int typeIndex, int feedbackType, String feedBack) {
                    presenter.sendFeedBack(liveId, typeIndex, feedbackType, feedBack);
                    // The flag is set before the server answers, so a failed send still stops
                    // later prompts for this live.
                    TGConfig.setIsFeedBack(liveId, true);
                    finish();
                }

                @Override
                public void onClose() {
                    finish();
                }
            });
            feedBackPopupWindow.show();
            return;
        }
        // When the live is not on, or feedback for it was already given, back closes the room
        // normally.
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a room the user comes back to after EndTime shows the ended
        // page. The state does not change while the room stays in front.
        showLiveState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share library, so a share started from btn_share gets
        // its result when the user returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The dialog is hidden before the activity goes away. Unbinding comes last and clears the
        // bound view fields.
        progress.hide();
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The consult button shows when the common config answers with Result "true".
     */
    @Override
    public void showLeyuProbeConfig(LeyuProbeConfig data) {
        // Any other Result, null included, hides the button.
        btnConsult.setVisibility("true".equals(data.getResult()) ? View.VISIBLE : View.GONE);
    }

    /**
     * When the live-state service answers "001", the user's phone is pushed to the live room.
     */
    @Override
    public void showLiveMultiple(MultipleResult data) {
        String phone = TGConfig.getUserPhone();
        // The phone is sent only when the live-state answer is "001" and a phone is stored. The
        // server's reply arrives in showUserPhoneResult.
        if ("001".equals(data.getMsgCode()) && !TextUtils.isEmpty(phone)) {
            presenter.sendUserPhone(new MultipleRequest(phone, liveId));
        }
    }

    /**
     * The server refuses a live the user may not enter (a package's live not bought): its message,
     * then the room closes.
     */
    @Override
    public void showUserPhoneResult(BaseResultNew data) {
        // Any MsgCode other than "001", null included, shows ErrMsg and closes the room.
        if (!"001".equals(data.MsgCode)) {
            showInfo(data.ErrMsg);
            finish();
        }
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
    public void showInfo(String msg) {
        // The application context keeps toasts independent of this activity, which may be
        // finishing at that moment, as in showUserPhoneResult or after the feedback popup.
        ToastUtil.showShortoastBottom(getApplicationContext(), msg);
    }

    @Override
    public void showFeedBackResult(BaseResult data) {
        // Only a Result of "true" shows the thanks, and any other answer is silent. onCommit
        // finishes the room right after sending, so this toast uses the application context.
        if ("true".equals(data.getResult())) {
            ToastUtil.showShortoastBottom(getApplicationContext(), getString(R.string.live_feedback_thanks));
        }
    }
}
