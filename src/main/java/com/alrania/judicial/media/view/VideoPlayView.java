/*
 * play(), a quality switch or a retry reaches openVideo, which releases any old player, may stop
 * to ask before using a mobile network, then builds a new MediaPlayer and prepares it
 * asynchronously. onPrepared applies the pending seek in seekWhenPrepared and starts playback only
 * if targetPlaying asks for it, so targetPlaying and seekWhenPrepared carry the wanted state
 * across releases and reopenings. Once the player is prepared, progressTask polls the position
 * every second on the main thread. Errors release the player and leave a tappable status that
 * reopens at the last known position. Surface callbacks attach or detach the display, and full
 * screen switches orientation and the view's layout params.
 */
package com.alrania.judicial.media.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alrania.judicial.R;
import com.alrania.judicial.media.Settings;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.NetUtil;
import com.alrania.judicial.utils.TGConfig;

import java.io.IOException;
import java.util.Locale;

/**
 * The app's player view: plays a URL or a local file with Android's MediaPlayer on a SurfaceView. It has a
 * title bar (back, title, quality, share), a control bar (play/pause, position, full screen), and
 * the volume/brightness box of view_super_player_center for vertical drags.
 */
public class VideoPlayView extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, View.OnClickListener {

    private static final String TAG = "VideoPlayView";
    /**
     * Milliseconds after which showControls hides the title and control bars, counted only while
     * playing.
     */
    private static final int HIDE_DELAY = 3000;
    /**
     * Indexed by quality, in the same order as urls.
     */
    private static final int[] QUALITY_NAMES = {R.string.player_quality_low, R.string.player_quality_mid, R.string.player_quality_high};

    private SurfaceView surfaceView;
    private View notReadyView, loadingView, topBox, bottomBox;
    private TextView tvStatus, tvTitle, tvQuality, tvShare, tvPlay, tvCurrentTime, tvEndTime, tvFullScreen;
    private SeekBar seekBar;

    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    /**
     * True only between onPrepared and release; every MediaPlayer call that needs a prepared
     * player is guarded by it.
     */
    private boolean prepared;
    private boolean targetPlaying;     // play as soon as the player is ready
    /**
     * Position in ms to apply when the player is next prepared; onPrepared sets it back to 0, and
     * getCurrentPosition returns it while nothing is prepared.
     */
    private int seekWhenPrepared;
    /**
     * Last position read by progressTask, at most about a second old; onError reopens from it
     * instead of asking the failed player.
     */
    private int lastPosition;
    private boolean isLocal;
    private boolean fullScreenOnly;
    private boolean isFullScreen;
    /**
     * Set by enterBackground and cleared by surfaceCreated, so stopBackgroundPlay releases only
     * when the surface has not come back.
     */
    private boolean inBackground;
    private boolean mobileConfirmed;   // the user chose to play on a mobile network
    private boolean dragging;
    private String scaleType = "fitParent";
    private int videoWidth, videoHeight;
    private int playerWidth, playerHeight;
    /**
     * MIN_VALUE marks the layout params as not yet captured, because 0 and the negative
     * MATCH_PARENT and WRAP_CONTENT are all valid heights.
     */
    private int xmlHeight = Integer.MIN_VALUE;
    private int xmlWidth;
    private float xmlWeight;
    // low (the url given to play), mid and high quality
    private final String[] urls = new String[3];
    /**
     * Index into urls and QUALITY_NAMES of the source being played.
     */
    private int quality;
    /**
     * Run when the status text is tapped; null whenever no status is shown.
     */
    private Runnable statusAction;
    private ShareOnClickListener shareOnClickListener;
    private OnCompleteListener onCompleteListener;
    /**
     * Runs hideTask and progressTask on the main thread, where the views and player callbacks
     * live.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VideoPlayView(Context context) {
        super(context);
        init();
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_video_play, this, true);
        setBackgroundColor(Color.BLACK);
        surfaceView = findViewById(R.id.app_video_surface);
        notReadyView = findViewById(R.id.app_video_not_ready);
        loadingView = findViewById(R.id.app_video_loading);
        topBox = findViewById(R.id.app_video_top_box);
        bottomBox = findViewById(R.id.app_video_bottom_box);
        tvStatus = findViewById(R.id.app_video_status);
        tvTitle = findViewById(R.id.app_video_title);
        tvQuality = findViewById(R.id.app_video_quality);
        tvShare = findViewById(R.id.app_video_share);
        tvPlay = findViewById(R.id.app_video_play);
        tvCurrentTime = findViewById(R.id.app_video_current_time);
        tvEndTime = findViewById(R.id.app_video_end_time);
        tvFullScreen = findViewById(R.id.app_video_fullscreen);
        seekBar = findViewById(R.id.app_video_seek_bar);

        // Lets the view track surfaceHolder, so a player opened before the surface exists gets its
        // display later.
        surfaceView.getHolder().addCallback(this);
        // Without an Activity among the context wrappers there are no brightness/volume gestures
        // and no tap to toggle the controls.
        Activity activity = getActivity();
        if (activity != null) {
            surfaceView.setOnTouchListener(new GestureBox(activity, findViewById(R.id.app_video_center_box),
                    findViewById(R.id.app_video_volume_box), (TextView) findViewById(R.id.app_video_volume),
                    findViewById(R.id.app_video_brightness_box), (TextView) findViewById(R.id.app_video_brightness),
                    new Runnable() {
                        @Override
                        public void run() {
                            toggleControls();
                        }
                    }));
        }
        findViewById(R.id.app_video_finish).setOnClickListener(this);
        tvStatus.setOnClickListener(this);
        tvQuality.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvPlay.setOnClickListener(this);
        tvFullScreen.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags update the time text here; progressTask sets its own text when it
                // moves the bar.
                if (fromUser) {
                    tvCurrentTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
                // Keeps the controls on screen for the whole drag.
                handler.removeCallbacks(hideTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                // Passing targetPlaying keeps the play or pause state the user had; showControls
                // then restarts the hide timer.
                seekTo(bar.getProgress(), targetPlaying);
                showControls();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.app_video_finish) {
            // Back from full screen that the user entered only leaves full screen; in
            // full-screen-only mode it leaves the screen.
            if (isFullScreen && !fullScreenOnly) {
                toggleFullScreen();
            } else if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (id == R.id.app_video_status) {
            // Copied first because hideStatus clears statusAction.
            Runnable action = statusAction;
            if (action != null) {
                hideStatus();
                action.run();
            }
        } else if (id == R.id.app_video_quality) {
            switchQuality();
        } else if (id == R.id.app_video_share) {
            if (shareOnClickListener != null) {
                shareOnClickListener.onShare();
            }
        } else if (id == R.id.app_video_play) {
            // A playing player pauses, a prepared one resumes, and with no player the source is
            // reopened; while a player is still preparing a tap does nothing.
            if (isPlaying()) {
                pause();
            } else if (prepared) {
                targetPlaying = true;
                mediaPlayer.start();
                updatePlayView();
                showControls();
            } else if (mediaPlayer == null) {
                targetPlaying = true;
                openVideo();
            }
        } else if (id == R.id.app_video_fullscreen) {
            toggleFullScreen();
        }
    }

    public interface ShareOnClickListener {
        void onShare();
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    public void setShareOnClickListener(ShareOnClickListener listener) {
        shareOnClickListener = listener;
        tvShare.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setOnComplete(OnCompleteListener listener) {
        onCompleteListener = listener;
    }

    public VideoPlayView setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * Opens url and starts playing at msec.
     */
    public void play(String url, int msec) {
        // A new URL always starts at the low quality slot.
        urls[0] = url;
        quality = 0;
        seekWhenPrepared = msec;
        targetPlaying = true;
        updateQualityView();
        openVideo();
    }

    /**
     * The high and mid quality sources offered beside the one given to play.
     */
    public void setPlayTypeUrl(String highPath, String midPath) {
        // Slots 1 and 2 match the mid and high entries of QUALITY_NAMES.
        urls[1] = midPath;
        urls[2] = highPath;
        updateQualityView();
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
        updateQualityView();
    }

    /**
     * Only landscape full screen: the full screen button is hidden and back leaves the screen.
     */
    public void setFullScreenOnly(boolean fullScreenOnly) {
        this.fullScreenOnly = fullScreenOnly;
        tvFullScreen.setVisibility(fullScreenOnly ? GONE : VISIBLE);
        if (fullScreenOnly) {
            if (getActivity() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            // Enters full screen directly, because toggleFullScreen would flip to whatever the
            // current state is not.
            setFullScreen(true);
        }
    }

    /**
     * "fitXY" stretches the picture over the view; anything else keeps its aspect ratio.
     */
    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
        layoutSurface();
    }

    /**
     * Size of the view when not in full screen; 0 keeps the width (or height) of the layout.
     */
    public void setPlayerWH(int width, int height) {
        playerWidth = width;
        playerHeight = height;
        if (!isFullScreen) {
            applySize();
        }
    }

    /**
     * Sets the height that getMeasuredHeight reports until the next layout pass.
     */
    public void setMeasuredHeight(int height) {
        // The next onMeasure overwrites this value.
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    /**
     * Seeks to msec (at once, or when the player is ready); isPlay makes playback run from there.
     */
    public void seekTo(int msec, boolean isPlay) {
        if (isPlay) {
            targetPlaying = true;
        }
        // Before preparation only the target position is stored; onPrepared seeks to it.
        if (prepared) {
            mediaPlayer.seekTo(msec);
            if (isPlay && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            updatePlayView();
        } else {
            seekWhenPrepared = msec;
        }
    }

    public void pause() {
        // Cleared first so onResume and onPrepared do not start playback again.
        targetPlaying = false;
        if (isPlaying()) {
            mediaPlayer.pause();
        }
        updatePlayView();
        showControls();
    }

    /**
     * Goes on playing when the screen comes back, reopening the source if the player was released.
     */
    public void onResume() {
        // With no player, the source is reopened only while playback is still wanted;
        // release(true) clears that wish, so a stopped view stays stopped.
        if (mediaPlayer == null) {
            if (targetPlaying && !TextUtils.isEmpty(urls[quality])) {
                openVideo();
            }
        } else if (prepared && targetPlaying && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            updatePlayView();
        }
    }

    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : seekWhenPrepared;
    }

    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    /**
     * Ratio of lesson time to the position reported. Every source here plays at normal speed, so
     * positions need no scaling.
     */
    public double getPlayBeishu() {
        return 1.0;
    }

    /**
     * Hides the "not ready" cover.
     */
    public void hideNoReady() {
        notReadyView.setVisibility(GONE);
    }

    public void stopPlayVideo() {
        stopPlayback();
        seekBar.setProgress(0);
        tvCurrentTime.setText(formatTime(0));
    }

    public void stopPlayback() {
        // stop runs only on a prepared player, since MediaPlayer does not accept stop while idle
        // or still preparing.
        if (mediaPlayer != null && prepared) {
            mediaPlayer.stop();
        }
        release(true);
    }

    /**
     * Frees the player. clearTargetState also forgets that playback should run.
     */
    public void release(boolean clearTargetState) {
        // Ends the one-second position polling; hideTask is left scheduled.
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        // openVideo and onError pass false so that the wish to play survives the reopening.
        if (clearTargetState) {
            targetPlaying = false;
        }
        loadingView.setVisibility(GONE);
        updatePlayView();
    }

    /**
     * The screen goes away but the player keeps playing (sound only until the surface is back).
     */
    public void enterBackground() {
        inBackground = true;
    }

    public boolean isBackgroundPlayEnabled() {
        // The setting is read again on every call.
        return new Settings(getContext()).getEnableBackgroundPlay();
    }

    public void stopBackgroundPlay() {
        if (inBackground) {
            inBackground = false;
            release(true);
        }
    }

    public void onDestroy() {
        // Clears hideTask, progressTask and any other posted runnable before the player is freed.
        handler.removeCallbacksAndMessages(null);
        release(true);
    }

    /**
     * Leaves full screen when it was entered from the button; returns whether back was used.
     */
    public boolean onBackPressed() {
        if (isFullScreen && !fullScreenOnly) {
            toggleFullScreen();
            return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!fullScreenOnly) {
            // Turning the device drives full screen, except in full-screen-only mode, which stays
            // full screen.
            setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // a screen recreated in landscape starts in full screen
        if (!fullScreenOnly && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so that layoutSurface reads the view's new width and height after the size change
        // is done.
        post(new Runnable() {
            @Override
            public void run() {
                layoutSurface();
            }
        });
    }

    private void openVideo() {
        // Keeps targetPlaying, so the new player starts if the old one was meant to play.
        release(false);
        String url = urls[quality];
        // An empty slot leaves the view with no player and no status.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // off Wi-Fi the user must agree first, unless the 4G play setting is on
        if (!isLocal && !mobileConfirmed && !TGConfig.get4gPlay()
                && NetUtil.getNetWorkState(getContext()) == NetUtil.NETWORK_MOBILE) {
            showStatus(R.string.player_mobile_network, new Runnable() {
                @Override
                public void run() {
                    mobileConfirmed = true;
                    openVideo();
                }
            });
            return;
        }
        hideStatus();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(url);
            // When the surface does not exist yet, surfaceCreated attaches it later.
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Preparation ends in onPrepared or onError.
            mediaPlayer.prepareAsync();
            loadingView.setVisibility(VISIBLE);
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            DebugUtil.e(TAG, "cannot open " + url + ": " + e);
            // Treated like a player error, which releases the player and offers a retry.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        loadingView.setVisibility(GONE);
        int duration = mp.getDuration();
        // getDuration gives -1 when the length is unknown, so the bar max stays at 0 and
        // formatTime shows 00:00.
        seekBar.setMax(Math.max(duration, 0));
        tvEndTime.setText(formatTime(duration));
        // Any pending seek is applied once and then dropped.
        if (seekWhenPrepared > 0) {
            mp.seekTo(seekWhenPrepared);
        }
        seekWhenPrepared = 0;
        if (targetPlaying) {
            mp.start();
        }
        updatePlayView();
        showControls();
        // Removed before posting so that a second preparation never runs two polling loops.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The finished video is not restarted by onResume.
        targetPlaying = false;
        updatePlayView();
        showControls();
        if (onCompleteListener != null) {
            onCompleteListener.onComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        DebugUtil.e(TAG, "play error " + what + "/" + extra);
        // For example, a stream that fails at 42 s reopens at the last polled position, such as
        // 41000 ms; a failure during preparation keeps the pending seek.
        int position = prepared ? lastPosition : seekWhenPrepared;
        release(false);
        seekWhenPrepared = position;
        showStatus(R.string.player_error, new Runnable() {
            @Override
            public void run() {
                targetPlaying = true;
                openVideo();
            }
        });
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            loadingView.setVisibility(VISIBLE);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            loadingView.setVisibility(GONE);
        }
        // false leaves other info events unhandled.
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        layoutSurface();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // A new surface means the screen is back, so stopBackgroundPlay no longer applies.
        inBackground = false;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // the picture follows the surface size by itself
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player keeps running without a display, which plays sound only until surfaceCreated
        // reattaches it.
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    private boolean isPlaying() {
        // prepared is checked first because mediaPlayer is null whenever prepared is false.
        return prepared && mediaPlayer.isPlaying();
    }

    private void switchQuality() {
        // The loop below ends because urls[quality] is not empty. With slots [a, empty, c] and
        // quality 0 it skips slot 1 and picks 2; with only slot 0 filled it comes back to 0 and
        // nothing changes.
        if (TextUtils.isEmpty(urls[quality])) {
            return;
        }
        int next = quality;
        do {
            next = (next + 1) % urls.length;
        } while (TextUtils.isEmpty(urls[next]));
        if (next == quality) {
            return;
        }
        // The new source resumes at the current position and plays.
        seekWhenPrepared = getCurrentPosition();
        targetPlaying = true;
        quality = next;
        updateQualityView();
        openVideo();
    }

    private void updateQualityView() {
        // The quality button shows only for network sources with at least one extra slot.
        boolean choice = !isLocal && (!TextUtils.isEmpty(urls[1]) || !TextUtils.isEmpty(urls[2]));
        tvQuality.setVisibility(choice ? VISIBLE : GONE);
        tvQuality.setText(QUALITY_NAMES[quality]);
    }

    private void updatePlayView() {
        tvPlay.setText(isPlaying() ? R.string.player_pause : R.string.player_play);
    }

    private void showStatus(int message, Runnable action) {
        tvStatus.setText(message);
        tvStatus.setVisibility(VISIBLE);
        statusAction = action;
    }

    private void hideStatus() {
        tvStatus.setVisibility(GONE);
        statusAction = null;
    }

    private void showControls() {
        topBox.setVisibility(VISIBLE);
        bottomBox.setVisibility(VISIBLE);
        handler.removeCallbacks(hideTask);
        // While paused the controls stay until toggled.
        if (isPlaying()) {
            handler.postDelayed(hideTask, HIDE_DELAY);
        }
    }

    private void toggleControls() {
        if (bottomBox.getVisibility() == VISIBLE) {
            hideTask.run();
        } else {
            showControls();
        }
    }

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            // Also removes a pending run when toggleControls calls this directly.
            handler.removeCallbacks(this);
            topBox.setVisibility(GONE);
            bottomBox.setVisibility(GONE);
        }
    };

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Skipped during a drag so the thumb is not pulled back; the loop keeps itself posted
            // until release removes it.
            if (prepared && !dragging) {
                lastPosition = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(lastPosition);
                tvCurrentTime.setText(formatTime(lastPosition));
            }
            handler.postDelayed(this, 1000);
        }
    };

    private void toggleFullScreen() {
        boolean full = !isFullScreen;
        if (getActivity() != null) {
            // The orientation change also calls onConfigurationChanged, which sets the same
            // full-screen state again.
            getActivity().setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setFullScreen(full);
    }

    private void setFullScreen(boolean full) {
        isFullScreen = full;
        tvFullScreen.setText(full ? R.string.player_exit_full_screen : R.string.player_full_screen);
        applySize();
    }

    /**
     * Full screen fills the parent; otherwise the size from setPlayerWH, or the one of the layout.
     */
    private void applySize() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            return;
        }
        // Captured once, the first time layout params exist, so leaving full screen can restore
        // the original size.
        if (xmlHeight == Integer.MIN_VALUE) {
            xmlHeight = lp.height;
            xmlWidth = lp.width;
            xmlWeight = lp instanceof LinearLayout.LayoutParams ? ((LinearLayout.LayoutParams) lp).weight : 0;
        }
        float weight;
        if (isFullScreen) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            weight = 0;
        } else {
            // For example, setPlayerWH(0, 600) keeps the layout width and uses height 600 with
            // weight 0, while setPlayerWH(0, 0) restores the layout's height and weight.
            lp.width = playerWidth > 0 ? playerWidth : xmlWidth;
            lp.height = playerHeight > 0 ? playerHeight : xmlHeight;
            weight = playerHeight > 0 ? 0 : xmlWeight;
        }
        if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).weight = weight;
        }
        setLayoutParams(lp);
    }

    private void layoutSurface() {
        LayoutParams lp = (LayoutParams) surfaceView.getLayoutParams();
        // Until the video size and the view size are known, the surface fills the view.
        if ("fitXY".equals(scaleType) || videoWidth == 0 || videoHeight == 0 || getWidth() == 0 || getHeight() == 0) {
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.MATCH_PARENT;
        } else {
            // For example, a 1080x720 view and a 1920x1080 video give scale min(0.5625, 0.667) =
            // 0.5625, so the surface is 1080x607, centered.
            float scale = Math.min((float) getWidth() / videoWidth, (float) getHeight() / videoHeight);
            lp.width = (int) (videoWidth * scale);
            lp.height = (int) (videoHeight * scale);
        }
        lp.gravity = Gravity.CENTER;
        surfaceView.setLayoutParams(lp);
    }

    private Activity getActivity() {
        Context context = getContext();
        // Walks the chain of wrapped contexts until it finds an Activity; null when there is none.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static String formatTime(int ms) {
        // For example, 3725000 ms gives "1:02:05", 125000 ms gives "02:05", and a negative value
        // gives "00:00".
        int seconds = Math.max(ms, 0) / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Vertical drags on a video area: the left half sets the window brightness, the right half the
     * music volume, each shown in the center box of view_super_player_center. A tap runs onTap.
     */
    public static class GestureBox extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
        private final Activity activity;
        private final AudioManager audioManager;
        private final View centerBox, volumeBox, brightnessBox;
        private final TextView volume, brightness;
        private final Runnable onTap;
        private final GestureDetector detector;
        /**
         * The touched view, set on each event so that onScroll can read its size.
         */
        private View area;
        /**
         * Kept as a float so that small steps from many scroll events add up before rounding;
         * onDown reloads it from the system.
         */
        private float volumeLevel;

        public GestureBox(Activity activity, View centerBox, View volumeBox, TextView volume,
                          View brightnessBox, TextView brightness, Runnable onTap) {
            this.activity = activity;
            this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            this.centerBox = centerBox;
            this.volumeBox = volumeBox;
            this.volume = volume;
            this.brightnessBox = brightnessBox;
            this.brightness = brightness;
            this.onTap = onTap;
            detector = new GestureDetector(activity, this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            area = v;
            detector.onTouchEvent(event);
            // The volume/brightness box shows only while the finger is down.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                centerBox.setVisibility(View.GONE);
            }
            // Every touch on the surface is consumed.
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Each new drag starts from the current system volume.
            volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (onTap != null) {
                onTap.run();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Drags that are more horizontal than vertical are ignored.
            if (e1 == null || area == null || area.getHeight() == 0 || Math.abs(distanceY) < Math.abs(distanceX)) {
                return false;
            }
            // an upward drag over the whole height adds 100%
            float delta = distanceY / area.getHeight();
            centerBox.setVisibility(View.VISIBLE);
            // distanceY is positive when the finger moves up, so delta is the share of the height
            // moved since the last event. On a 600 px high view, 60 px upward adds 0.1 brightness,
            // or 1.5 steps when the maximum volume is 15.
            if (e1.getX() < area.getWidth() / 2f) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // A negative screenBrightness means the window follows the system setting; changes
                // then start from 0.5.
                float value = lp.screenBrightness < 0 ? 0.5f : lp.screenBrightness;
                // Kept between 0.01 and 1, so the window never goes fully dark.
                lp.screenBrightness = Math.max(0.01f, Math.min(1f, value + delta));
                activity.getWindow().setAttributes(lp);
                volumeBox.setVisibility(View.GONE);
                brightnessBox.setVisibility(View.VISIBLE);
                brightness.setText(activity.getString(R.string.player_brightness, (int) (lp.screenBrightness * 100)));
            } else {
                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                volumeLevel = Math.max(0, Math.min(max, volumeLevel + delta * max));
                // The system takes whole volume steps; the unrounded level stays in volumeLevel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(volumeLevel), 0);
                brightnessBox.setVisibility(View.GONE);
                volumeBox.setVisibility(View.VISIBLE);
                // For example, level 7.5 of 15 shows 50; a maximum of 0 shows 0 and avoids a
                // division by zero.
                volume.setText(activity.getString(R.string.player_volume, max == 0 ? 0 : Math.round(volumeLevel * 100 / max)));
            }
            return true;
        }
    }
}
