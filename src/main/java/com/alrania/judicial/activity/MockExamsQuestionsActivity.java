/*
 * Runs a timed mock exam on one paper. The presenter loads the paper, its questions are registered
 * with QuestionsManager on an IO thread, and then they are shown one per page in a ViewPager. A
 * server flag picks the timing. Either a one-second waiting interval counts up to the start time,
 * with every control except Back blocked through preOrBack and the "cannot_test" preference, or a
 * CountDownTimer runs the exam and submits through saveRecord when it ends. The pager listener,
 * the answer-card grid, the EventBus page events and the popup menu all share mQuestions and
 * currentItem, so none of them should run before the first load sets mQuestions.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.alrania.judicial.R;
import com.alrania.judicial.adapter.questionadapter.MockQuestionsPagerAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.base.BaseTiKuPagerAdapter;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.been.UserAnswer;
import com.alrania.judicial.contract.TGMockQuestionsContract;
import com.alrania.judicial.customView.CustomDialog;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.customView.TuYaPopupWindow;
import com.alrania.judicial.event.ChangePagerEvent;
import com.alrania.judicial.presenter.TGMockQuestionsPresenter;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.DensityUtil;
import com.alrania.judicial.utils.QuestionsManager;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGPreferences;
import com.alrania.judicial.utils.TimeUtils;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.UMShare;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;
import com.umeng.socialize.UMShareAPI;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MockExamsQuestionsActivity extends BaseActivity implements TGMockQuestionsContract.IMockQuestionsView {

    @BindView(R.id.bottom_line)
    View mBottomLine;

    @BindView(R.id.iv_question_mask)
    ImageView iv_question_mask;

    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;

    @BindView(R.id.btn_mock_desdatika_back)
    ImageView btn_mock_desdatika_back;

    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;

    @BindView(R.id.tv_total_time)
    TextView tv_total_time;

    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;

    @BindView(R.id.layout_datika)
    RelativeLayout layoutDatika;

    @BindView(R.id.rlc_mock_datika)
    RecyclerView rlc_mock_datika;

    @BindView(R.id.tv_mock_datika_title)
    TextView tv_mock_datika_title;

    @BindView(R.id.tv_mock_datika_des)
    TextView tv_mock_datika_des;

    @BindView(R.id.tv_mock_tijiao)
    TextView tv_mock_tijiao;

    @BindView(R.id.tv_mock_total_time)
    TextView tv_mock_total_time;

    @BindView(R.id.vp_mockQuestions_content)
    ViewPager vp_mockQuestions_content;

    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum;

    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;

    @BindView(R.id.iv_datika)
    ImageView iv_datika;

    @BindView(R.id.iv_tuya)
    ImageView iv_tuya;

    @BindView(R.id.iv_more)
    ImageView iv_more;

    @BindView(R.id.kaoshi_title)
    RelativeLayout kaoshi_title;

    @BindView(R.id.ll_mokao_top)
    RelativeLayout ll_mokao_top;

    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    private TGCustomProgress mProgress;

    /**
     * True while the answer-card overlay is visible. onBackPressed checks it so that Back closes
     * the card before it can exit or ask to leave.
     */
    private boolean mIsDaTiKa = false;

    private BaseTiKuPagerAdapter mBaseAdapter;

    private Subscription mSubSubscribe;

    private LoadingStatePage mLoadingStatePage;

    private TGMockQuestionsPresenter mPresenter;

    /**
     * Paper id read from the "MOCK_EXAMS_PAGERID" extra. It stays 0 when the intent has no extras,
     * and it is passed on to the presenter, the adapter, QuestionsManager and the report screen.
     */
    private int mPagerID;
    private boolean preOrBack;// true 开考前等待状态,false 考试倒计时状态
    /**
     * One-second interval for the waiting phase. startExams unsubscribes it when the wait ends,
     * and relase unsubscribes it on destroy.
     */
    private Subscription mTimeSubscribe;

    private LoadMoreWrapper mMLoadMoreWrapper;
    /**
     * Server flag read in showMockQuestionsData: 0 starts the waiting phase, and any other value
     * starts the exam countdown at once.
     */
    private int mAllowTest;
    private float mSecond;
    /**
     * Remaining exam length from the server. It starts the countdown, and saveRecord multiplies it
     * by 1000 to compare it with the milliseconds left in totalTime.
     */
    private int mRemainingtime;
    private String mStartTime;
    private String mEndTime;
    private String mCreateTime;
    private CustomDialog mCustomDialogWaring;
    /**
     * Holds different values by phase: the wait length in updateTime, then the countdown length,
     * then the milliseconds left after each onTick, and 0 after onFinish. saveRecord reads
     * whatever value it holds at that moment.
     */
    private long totalTime; // 总时间
    /**
     * Null until the first load, and refreshData uses that null to decide whether to load. The
     * page listener, onEvent and the popup handlers all index it with currentItem without a null
     * check.
     */
    private List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> mQuestions;

    private MyCount mMc;
    /**
     * Set while the leave-confirmation dialog is up and kept after OK. A successful submit result
     * that arrives in that state only finishes the screen and does not open the report.
     */
    private boolean mIsBackToSave;
    private CustomDialog mHintDialog;
    /**
     * Milliseconds counted in the waiting phase, 1000 per interval tick, and reset to 0 when the
     * wait ends or the interval fails.
     */
    private long currentTime;
    private Unbinder mBind;

    private int mCurrentType;

    private Subscription mFanyeSub;

    /**
     * Maps a page index to "0" or "1" once a collect request has been sent from that page. It
     * overrides the question data in initShoucang.
     */
    private SparseArray mCollectSpa = new SparseArray();
    /**
     * Index of the shown page. onPageSelected, onEvent and jumpPager keep it in step with the
     * pager.
     */
    private int currentItem = 0;
    private long mTimeOfUse; // 答题所用时间
    private int mId;
    /**
     * Subject id of the question the popup acted on. The cancel-collect dialog sends this value.
     */
    private int mSbjId;
    private PopupWindow mPopu;
    private ImageView mPopuIv_collect;
    /**
     * Collect state of the current page, 0 or 1. It is set from the question data on page change
     * and from the cache in initShoucang, and the popup toggle reads it.
     */
    private int mIsCollect;
    // Page and state of the collect request in flight
    private int mCollectItem, mCollectState;
    private TextView mTv_correct_collect;
    private LinearLayout mLl_collect;
    private LinearLayout mLl_error_correction;
    private Context mContext;
    private LinearLayout ll_share;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mock_exams_questions);
        // Views are bound before initView, because initView and every later handler use the bound
        // fields.
        mBind = ButterKnife.bind(this);
        mContext = this;

        // 状态栏适配
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);

        initView();

        // Paired with the unregister in relase, so page events stop once the activity is
        // destroyed.
        EventBus.getDefault().register(this);

    }

    /**
     * Driven by ChangePagerEvent posts. A true isChange moves to the next question. On the last
     * question it opens the answer card instead, but only for subject types 1, 3, 16 and 51 and
     * only when answering is not blocked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangePagerEvent changePagerEvent) {

        if (changePagerEvent.isChange()) {
            if (currentItem < mQuestions.size() - 1) {
                currentItem++;

                // currentItem is advanced at once, and the pager follows it 100 ms later on the
                // main thread. The subscription is kept so that relase can cancel a pending move.
                mFanyeSub = Observable.timer(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                vp_mockQuestions_content.setCurrentItem(currentItem);

                            }
                        });
            } else {
                int sbjType = mQuestions.get(currentItem).getSbjType();
                if (sbjType == 1 || sbjType == 3 || sbjType == 16 || sbjType == 51) {
                    if (!TGPreferences.getBooleangerValue("cannot_test")) {
                        showAnswerCard();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning to this screen calls refreshData, which reloads only if nothing has loaded
        // yet, so answers in progress are not replaced.
        refreshData();
    }

    private void initView() {
        mProgress = new TGCustomProgress(mContext);

        // Loading page placed over the content. Its login action opens LoginActivity with
        // goToPageType 0, and its retry action calls refreshData again.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void toLogin() {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                startActivity(intent);
            }

            @Override
            public void refresh() {
                refreshData();
            }
        };
        fl_content.addView(mLoadingStatePage);
        tv_total_time.setVisibility(View.VISIBLE);
        iv_datika.setVisibility(View.VISIBLE);
        iv_tuya.setVisibility(View.VISIBLE);
        iv_more.setVisibility(View.VISIBLE);

        // 获取试卷id
        Bundle mBundle = getIntent().getExtras();
        if (null != mBundle) {
            // Without extras the id keeps its default 0.
            mPagerID = mBundle.getInt("MOCK_EXAMS_PAGERID");
        }

        mPresenter = new TGMockQuestionsPresenter(this);
        // The adapter starts with no list. showMockQuestionsData fills it with setList after the
        // questions are registered.
        mBaseAdapter = new MockQuestionsPagerAdapter(mContext, null, R.layout.question_layout);
        ((MockQuestionsPagerAdapter) mBaseAdapter).setPagerId(String.valueOf(mPagerID));

        // Keeps one page on each side of the current one alive.
        vp_mockQuestions_content.setOffscreenPageLimit(1);
        vp_mockQuestions_content.setAdapter(mBaseAdapter);
        vp_mockQuestions_content.setOnPageChangeListener(mOnPageChangeListener);

    }

    @Override
    protected void refreshData() {
        // The load is skipped once mQuestions is set. The presenter's callback sets it in
        // showMockQuestionsData.
        if (mQuestions == null)
            mPresenter.getMockQuestionsData(mPagerID);
    }

    private void updateTime(String second) {
        // Enters the waiting phase: onClick now rejects everything except Back, and Back exits
        // without asking.
        preOrBack = true;

        totalTime = TimeUtils.getMillons(second);

        // During the wait the label shows formatChange of the fixed value 7200 * 1000, not the
        // wait length. The label only changes once MyCount starts ticking.
        String timeFormat = TimeUtils.formatChange(7200 * 1000);//默认时间
        tv_total_time.setText(timeFormat);

        // Counts up one second at a time on the main thread until currentTime reaches totalTime.
        mTimeSubscribe = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        currentTime += 1000;

                        // The check is an exact match, so the exam starts on the tick where the
                        // running sum equals totalTime. For example, a totalTime of 5000 is
                        // reached on the fifth tick.
                        if (currentTime == totalTime) {
                            currentTime = 0;
                            startExams();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On an interval error only the counter resets; no new interval is
                        // started.
                        currentTime = 0;
                    }
                });
    }

    /**
     * Starts the exam countdown with 1000 ms ticks. MyCount then updates both time labels and
     * totalTime on each tick.
     */
    private void updateTimeback(String second) {
        totalTime = TimeUtils.getMillons(second);

        mMc = new MyCount(totalTime, 1000);
        mMc.start();

    }

    /**
     * A new warning dialog is built on each call and kept in mCustomDialogWaring, so that
     * showSendAnswerDialog can dismiss the latest one.
     */
    private void showTimeWaring() {
        mCustomDialogWaring = new CustomDialog.Builder(mContext, 1)
                .setBody(mContext.getResources().getString(R.string.mock_time_waring))
                .setOKText(mContext.getResources().getString(R.string.confime))
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .creatDialog();
        mCustomDialogWaring.show();
    }

    /**
     * Ends the waiting phase: it clears preOrBack and the "cannot_test" flag, stops the interval,
     * starts the countdown from mRemainingtime, and then asks the user to begin.
     */
    private void startExams() {
        preOrBack = false;
        mTimeSubscribe.unsubscribe();
        TGPreferences.setBooleanValue("cannot_test", false);
        updateTimeback(String.valueOf(mRemainingtime));
        String confime = mContext.getResources().getString(R.string.confime);
        String mock_start_exams = mContext.getResources().getString(R.string.mock_start_exams);
        new CustomDialog.Builder(mContext, 1)
                .setBody(mock_start_exams)
                .setOKText(confime)
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                        // On confirm, the view jumps to the first entry of the stored answer list.
                        // jumpPager parses its defineNO as a 1-based page number.
                        UserAnswer.LstTExamSubjectsBean ltes = QuestionsManager.getSingleton().getAllData().get(0);
                        String defineNO = ltes.getDefineNO();
                        jumpPager(defineNO);
                    }
                })
                .creatDialog().show();
    }


    @Override
    public void showProgress() {
        mProgress.show(mContext, "正在加载...", false, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    /**
     * Presenter callback with the loaded paper. Only the first list container is read, and its
     * timing fields are kept for the timers and for submission.
     */
    @Override
    public void showMockQuestionsData(TiKuKaoShiBean tiKuKaoShiBean) {
        TiKuKaoShiBean.ListContainerBean listContainerBean = tiKuKaoShiBean.getListContainer().get(0);

        mAllowTest = listContainerBean.getAllowTest();
        mSecond = listContainerBean.getSecond();
        mRemainingtime = listContainerBean.getRemainingtime();
        mStartTime = listContainerBean.getStartTime();
        mEndTime = listContainerBean.getEndTime();
        mCreateTime = listContainerBean.getCreateTime();

        //问题
        mQuestions = listContainerBean.getLstTExamSubjects();
        // Registering the questions with QuestionsManager runs on an IO thread. The view setup and
        // the timers run after it on the main thread, so the answer list exists before any jump or
        // start-time stamp.
        mSubSubscribe = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean isCompplete = QuestionsManager.getSingleton().addQuestionsAnswers(String.valueOf(mPagerID), mQuestions, false);
                subscriber.onNext(isCompplete);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        mTvCurrentNum.setText(String.valueOf(1));
                        mTvTotalNum.setText("/" + String.valueOf(mQuestions.size()));

                        mBaseAdapter.setList(mQuestions);

                        // A non-empty fnanum from QuestionsManager resumes at that question
                        // number. Otherwise the answer card opens first.
                        String fnanum = QuestionsManager.getSingleton().getFnanum();
                        if (!TextUtils.isEmpty(fnanum)) {
                            jumpPager(fnanum);

                        } else {
                            showAnswerCard();
                        }

                        // Uses currentItem after a possible jump, so the title matches the page
                        // that is shown.
                        showTitle(mQuestions.get(currentItem).getSpecialName());

                        //开考前等待计时，或开始考试倒计时
                        if (mAllowTest == 0) {  //不允许测试
                            TGPreferences.setBooleanValue("cannot_test", true);
                            // The sign is dropped and the float is cut to an int before timing
                            // starts; for example, a value of -90.5 becomes 90.
                            int second = (int) Math.abs(mSecond);
                            updateTime(String.valueOf(second));
                        } else {
                            TGPreferences.setBooleanValue("cannot_test", false);
                            int remain = Math.abs(mRemainingtime);
                            updateTimeback(String.valueOf(remain));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DebugUtil.d("MockExamsQuestions", String.valueOf(throwable));
                    }
                });
    }

    //显示标题
    public void showTitle(String specialName) {
        tv_special_titile.setText(specialName);
        kaoshi_title.setVisibility(View.VISIBLE);
    }

    /**
     * The toast follows mCollectState, which the sender set before the request: 1 when the
     * question was added from the popup, 0 when removal was confirmed in the cancel dialog.
     */
    @Override
    public void showAddCollect() {
        switch (mCollectState) {
            case 0:// 取消收藏
                ToastUtil.showShortToastCenter(mContext, "取消收藏");
                break;
            case 1:
                ToastUtil.showShortToastCenter(mContext, "收藏成功");
                break;
        }
        // Caches the result as "0" or "1" for the page the request was sent from. initShoucang
        // parses it back with Integer.parseInt.
        mCollectSpa.put(mCollectItem, String.valueOf(mCollectState));
    }

    //试卷提交结果
    @Override
    public void showMockQuestionResult(String code) {
        // Only the code "001" acts. Any other code leaves the screen open with no message.
        if ("001".equals(code)) {
            Intent in = new Intent(mContext, MockTestReportActivity.class);
            Bundle bun = new Bundle();
            bun.putInt("MOCK_EXAMS_PAGERID", mPagerID);
            in.putExtras(bun);
            // When the user has already chosen to leave, the screen closes without opening the
            // report.
            if (mIsBackToSave) {
                finish();
            } else {
                startActivity(in);
                finish();
            }
        }
    }

    @Override
    public void showExit(String message) {
        mLoadingStatePage.showExitLoginLayoutWithFinsh(message);
    }

    @Override
    public void showError() {
        hideProgress();
        ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
    }

    /**
     * Shared pager listener. It keeps the collect state, the counters, the title and the
     * per-question start times in step with the page, and it opens the answer card when the user
     * tries to swipe past the last question.
     */
    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        // Subject id of the page where the last drag or settle began, compared on idle to tell
        // whether the page actually changed.
        int preID;
        // Last page index reported by onPageScrolled; onPageScrollStateChanged reads it.
        int position;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            this.position = position;
        }

        @Override
        public void onPageSelected(int position) {
            currentItem = position;

            // A missing or negative collect value counts as not collected; for example, "-1"
            // becomes 0 and "1" stays 1.
            String isCollect = mQuestions.get(currentItem).getIsCollect();  //判断当前是否收藏
            if (isCollect == null) {
                mIsCollect = 0;
            } else {
                mIsCollect = Integer.parseInt(isCollect);
            }
            if (mIsCollect <= 0) {
                mIsCollect = 0;
            }

            mTvCurrentNum.setText(String.valueOf(position + 1));
            mTvTotalNum.setText("/" + String.valueOf(mQuestions.size()));
            showTitle(mQuestions.get(position).getSpecialName());

            // Group types 16 and 51 are tracked by their first child subject's id, and every other
            // type by its own id. The answer for that id then gets the current QuestionsManager
            // time as its start time.
            TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question = mQuestions.get(currentItem);
            int sbjType = question.getSbjType();
            int currenTime = QuestionsManager.getSingleton().getTime();
            if (16 == sbjType || 51 == sbjType) {
                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean bean = question.getLstTExamSubjects().get(0);
                mId = bean.getSbjId();
            } else {
                mId = question.getSbjId();
            }

            UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(mId);
            answer.setStartTime(currenTime);
            QuestionsManager.getSingleton().upData(answer);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE://滑动停止
                    int sbjId = mQuestions.get(position).getSbjId();
                    mCurrentType = mQuestions.get(position).getSbjType();

                    // On idle, if the page before the swipe is still the last question, the swipe
                    // went nowhere and the answer card opens. The check is skipped when the paper
                    // has a single question and the finger moved right, as recorded in
                    // dispatchTouchEvent.
                    if (!mIsRignt || mQuestions.size() != 1) {
                        if (currentItem == mQuestions.size() - 1 && preID == sbjId) {
                            if (!TGPreferences.getBooleangerValue("cannot_test")) {
                                showAnswerCard();
                            }
                            mIsRignt = false;
                        }
                    }

                    break;
                case ViewPager.SCROLL_STATE_DRAGGING://从当前页面开始拖拽
                    // preID is captured when a drag starts or a fling settles, before idle
                    // compares it.
                    preID = mQuestions.get(position).getSbjId();
                    break;
                case ViewPager.SCROLL_STATE_SETTLING://松手后自动滑向目标页面
                    preID = mQuestions.get(position).getSbjId();
                    break;
            }
        }
    };


    @OnClick({R.id.btn_datika_back, R.id.iv_datika, R.id.iv_more, R.id.iv_tuya,
            R.id.btn_mock_desdatika_back, R.id.tv_mock_tijiao})
    public void onClick(View view) {
        // While waiting for the start, every control except the title Back button only shows the
        // "cannot test" toast.
        if (preOrBack && view.getId() != R.id.btn_datika_back) {//开考前只能点击返回
            ToastUtil.showShortToastCenter(mContext, getResources().getString(R.string.cannot_test));
            return;
        }

        switch (view.getId()) {
            case R.id.btn_datika_back:
                // Back first closes an open popup. Otherwise it exits at once during the wait, and
                // asks for confirmation during the exam.
                if (mPopu != null && mPopu.isShowing()) {
                    mPopu.dismiss();
                } else {
                    if (preOrBack) {//开考前直接退出
                        finish();
                    } else {
                        showHintDialog();
                    }
                }
                break;
            case R.id.iv_datika:
                if (mPopu != null && mPopu.isShowing()) {
                    mPopu.dismiss();
                }
                showAnswerCard();
                break;


            case R.id.btn_mock_desdatika_back:
                hiddeAnswerCard();
                break;
            case R.id.tv_mock_tijiao:
                // Manual submit from the answer card.
                saveRecord();
                break;
            case R.id.iv_more:
                if (mPopu != null && mPopu.isShowing()) {
                    mPopu.dismiss();
                } else {
                    // The same button toggles the popup menu.
                    initPopu(ll_mokao_top);
                }

                break;
            case R.id.iv_tuya:
                if (mPopu != null && mPopu.isShowing()) {
                    mPopu.dismiss();
                }
                // Opens a freshly inflated draft-paper popup anchored at the bottom of the root
                // content view.
                View parent = LayoutInflater.from(this).inflate(R.layout.layout_draft_paper, null);
                TuYaPopupWindow menuWindow = new TuYaPopupWindow(this);
                menuWindow.initPopupWindow(parent);
                ViewGroup contentView = (ViewGroup) this.findViewById(android.R.id.content);
                menuWindow.showAtBottom(contentView.getChildAt(0), null);
                break;
        }
    }

    /**
     * Sends every stored answer with the paper's times. It stops with a toast when there is no
     * network, and in that case nothing is submitted.
     */
    private void saveRecord() {
        if (!TGCommonUtils.isNetworkConnected(mContext)) {
            ToastUtil.showShortToastCenter(mContext, "当前无网络，请检查网络状况");
            return;
        }
        List<UserAnswer.LstTExamSubjectsBean> mAllData = QuestionsManager.getSingleton().getAllData();
        if (totalTime <= 0) totalTime = 0;
        // Time used in seconds is the full length minus what is left. For example, a
        // mRemainingtime of 3600 with 3,000,000 ms left gives (3,600,000 - 3,000,000) / 1000 =
        // 600.
        mTimeOfUse = (mRemainingtime * 1000 - totalTime) / 1000;
        mPresenter.sendMockQuestionResult(mPagerID, mStartTime, mEndTime, mCreateTime, mTimeOfUse, mAllData);
    }

    private void showHintDialog() {
        // The flag is set as soon as the dialog opens and is cleared only by Cancel. OK finishes
        // the screen without submitting.
        mIsBackToSave = true;
        String body = mContext.getResources().getString(R.string.cannot_back);
        String confime = mContext.getResources().getString(R.string.confime);
        String cancle = mContext.getResources().getString(R.string.cancle);
        mHintDialog = new CustomDialog.Builder(mContext, 2)
                .setBody(body)
                .setOKText(confime)
                .setCancleText(cancle)
                .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        mIsBackToSave = false;
                    }
                })
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                })
                .creatDialog();
        mHintDialog.show();
    }

    /**
     * The popup is created and wired on first use only. Later calls show the same instance again,
     * and every call refreshes the collect state and sets the click listeners again.
     */
    private void initPopu(View v) {
        if (mPopu == null) {
            View mView = LayoutInflater.from(this).inflate(R.layout.layout_title_popuwindow, null);
            mView.findViewById(R.id.cl_title_pop_font_size).setVisibility(View.GONE);
            mView.findViewById(R.id.ll_title_pop_change_daynight).setVisibility(View.GONE);
            //获取控件在屏幕上的位置
            int[] location = new int[2];
            v.getLocationOnScreen(location);

            //屏幕高度和控件高度
            int height = DensityUtil.getScreenHeight(mContext);
            // The popup fills the screen below the anchor. For example, a screen 1920 high with
            // the anchor at y = 100 and 150 tall gives 1920 - 100 - 150 = 1670.
            int topLayoutHeight = v.getBottom() - v.getTop();
            //创建弹窗时,我们需要传入宽高
            mPopu = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, (height - location[1] - topLayoutHeight));
            //设置内容
            mPopu.setContentView(mView);
            //设置点击外部区域是否消失.默认是false
            mPopu.setFocusable(true);
            mPopu.setOutsideTouchable(true);

            mPopu.showAsDropDown(v);

            mPopuIv_collect = mView.findViewById(R.id.iv_popu_shoucang);
            mTv_correct_collect = mView.findViewById(R.id.tv_correct_collect);
            mLl_collect = mView.findViewById(R.id.ll_collect);
            mLl_error_correction = mView.findViewById(R.id.ll_error_correction);
            mLl_error_correction.setBackground(mContext.getResources().getDrawable(R.drawable.bg_popu));
            ll_share = mView.findViewById(R.id.ll_share);
            // A tap on the popup's background closes it.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopu.dismiss();
                }
            });
        } else {
            // Later shows use END gravity; the first show above has none.
            mPopu.showAsDropDown(v, 0, 0, Gravity.END);
        }

        // The icon must reflect the current page before the toggle reads mIsCollect.
        initShoucang();
        mLl_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question = mQuestions.get(currentItem);
                mSbjId = question.getSbjId();
                // State 0 sends an add request at once and marks the page as 1. State 1 sets
                // mIsCollect to 0 and leaves the request to the confirmation dialog.
                switch (mIsCollect) {
                    case 0://添加收藏
                        mIsCollect = 1;
                        mPopuIv_collect.setImageResource(R.drawable.pu_soucang_press);
                        mCollectItem = currentItem;
                        mCollectState = mIsCollect;
                        mPresenter.addMockCollection(String.valueOf(mPagerID), String.valueOf(mSbjId));
                        break;
                    case 1://取消收藏
                        mIsCollect = 0;
                        cancleCollectDialog();
                        break;
                }

                mPopu.dismiss();
            }
        });
        // Opens the correction screen for the current question, passing its subject id and type as
        // strings.
        mLl_error_correction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question = mQuestions.get(currentItem);
                mSbjId = question.getSbjId();
                int sbjType = question.getSbjType();

                mPopu.dismiss();

                Intent in_correct = new Intent(mContext, CorrectActivity.class);
                in_correct.putExtra("SubjectID", String.valueOf(mSbjId));
                in_correct.putExtra("SubjectType", String.valueOf(sbjType));
                startActivity(in_correct);
            }
        });
        // Shares a fixed download link with the app name and a share title. The result comes back
        // through onActivityResult.
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShare umShare = new UMShare(MockExamsQuestionsActivity.this);
                umShare.share("http://www.exam-app.example/app/appdown/", mContext.getString(R.string.app_name), mContext.getString(R.string.title_share));
            }
        });
    }

    /**
     * True when the last touch move was to the right of its down point. The pager's idle check
     * reads it and resets it.
     */
    private boolean mIsRignt = false;

    // 取消收藏dialog
    private void cancleCollectDialog() {
        String body = mContext.getResources().getString(R.string.cancleCollect);
        String confime = mContext.getResources().getString(R.string.confime);
        String cancle = mContext.getResources().getString(R.string.cancle);
        new CustomDialog.Builder(mContext, 2)
                .setBody(body)
                .setOKText(confime)
                .setCancleText(cancle)
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mPopuIv_collect.setImageResource(R.drawable.pu_soucang_normal);
                        // Removal uses the same presenter call as adding. showAddCollect then
                        // reports from mCollectState, which is 0 here.
                        mCollectItem = currentItem;
                        mCollectState = 0;
                        mPresenter.addMockCollection(String.valueOf(mPagerID), String.valueOf(mSbjId));
                        dialogInterface.dismiss();

                    }
                })
                .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .creatDialog().show();
    }

    private void initShoucang() {
        // The per-page cache written by showAddCollect is consulted first. With no entry for this
        // page, the question data decides.
        String isCollect = (String) mCollectSpa.get(currentItem);
        if (isCollect != null) {
            int iCollect = Integer.parseInt(isCollect);
            if (iCollect != mIsCollect) {
                mIsCollect = iCollect;
            }
        } else {
            String dataCollect = mQuestions.get(currentItem).getIsCollect();
            mIsCollect = dataCollect == null ? 0 : Math.max(0, Integer.parseInt(dataCollect));
        }
        // Values other than 0 and 1 leave the icon and label unchanged.
        switch (mIsCollect) {
            case 0:
                mPopuIv_collect.setImageResource(R.drawable.pu_soucang_normal);
                mTv_correct_collect.setText("收藏");
                break;
            case 1:
                mPopuIv_collect.setImageResource(R.drawable.pu_soucang_press);
                mTv_correct_collect.setText("已收藏");
                break;
        }
    }

    /**
     * Shows the answer-card overlay and the unanswered count. The grid adapter is built on the
     * first call from the answer list fetched then, and later calls only notify it to redraw.
     */
    private void showAnswerCard() {
        final List<UserAnswer.LstTExamSubjectsBean> allData = QuestionsManager.getSingleton().getAllData();
        mIsDaTiKa = true;
        tv_mock_datika_title.setText(mContext.getString(R.string.datika));
        layoutDatika.setVisibility(View.VISIBLE);
        layoutDatika.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.show_datika_anim));
        showNoAnswerNum(tv_mock_datika_des, allData);
        if (mMLoadMoreWrapper != null) {
            mMLoadMoreWrapper.notifyDataSetChanged();
        } else {
            // Five numbered cells per row.
            rlc_mock_datika.setLayoutManager(new GridLayoutManager(mContext, 5));
            CommonAdapter mAdapter = new CommonAdapter<UserAnswer.LstTExamSubjectsBean>(mContext, R.layout.datika_item, allData) {
                @Override
                protected void convert(ViewHolder holder, UserAnswer.LstTExamSubjectsBean item, int position) {
                    TextView tv_datika_option = holder.getView(R.id.tv_datika_option);
                    tv_datika_option.setText(allData.get(position).getDefineNO());

                    // An empty reply marks the question as unanswered, which sets the grey text
                    // and the outline shape. Any reply gives white text on the filled round shape.
                    String replyAnswer = allData.get(position).getReplyAnswer();
                    if (TextUtils.isEmpty(replyAnswer)) {//没有答案
                        tv_datika_option.setTextColor(getResources().getColor(R.color.color_666666));
                        tv_datika_option.setBackgroundResource(R.drawable.bg_option_shape);
                    } else {
                        tv_datika_option.setTextColor(getResources().getColor(R.color.color_white));
                        tv_datika_option.setBackgroundResource(R.drawable.datika_round_shape);
                    }
                }
            };

            mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Tapping a cell jumps to that question number, closes the card and updates
                    // the title for the new page.
                    String defineNO = allData.get(position).getDefineNO();
                    jumpPager(defineNO);
                    hiddeAnswerCard();
                    showTitle(mQuestions.get(currentItem).getSpecialName());

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

            mMLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
            rlc_mock_datika.setAdapter(mMLoadMoreWrapper);
        }

    }

    /**
     * Moves the pager to a 1-based question number; for example, "5" gives index 4. mId is taken
     * from the page shown before the move, so that earlier question's answer receives the new
     * start time. A defineNO that is not numeric makes parseInt throw.
     */
    private void jumpPager(String defineNO) {
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBeanX = mQuestions.get(currentItem);
        int sbjType = lstTExamSubjectsBeanX.getSbjType();
        if (16 == sbjType || 51 == sbjType) {
            mId = lstTExamSubjectsBeanX.getLstTExamSubjects().get(0).getSbjId();
        } else {
            mId = lstTExamSubjectsBeanX.getSbjId();
        }

        currentItem = Integer.parseInt(defineNO) - 1;
        vp_mockQuestions_content.setCurrentItem(currentItem);

        int startTime = QuestionsManager.getSingleton().getTime();
        UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(mId);
        answer.setStartTime(startTime);
        QuestionsManager.getSingleton().upData(answer);
    }

    private void showNoAnswerNum(TextView tv_mock_datika_des, List<UserAnswer.LstTExamSubjectsBean> allData) {

        // Counts the entries whose reply is empty to choose between the remaining-count text and
        // the all-done text.
        int noAnswerNum = 0;
        for (UserAnswer.LstTExamSubjectsBean bean : allData) {
            if (TextUtils.isEmpty(bean.getReplyAnswer())) noAnswerNum++;
        }
        if (noAnswerNum > 0) {
            String des = "你还有" + noAnswerNum + "道题没有完成，确定交卷么";
            tv_mock_datika_des.setText(des);
        } else {
            tv_mock_datika_des.setText("你已完成所有考题，确定交卷么");
        }

    }

    private void hiddeAnswerCard() {
        // Hides the overlay, clears the flag and plays the hide animation. The adapter and its
        // data stay in place for the next showAnswerCard.
        mIsDaTiKa = false;
        layoutDatika.setVisibility(View.GONE);
        layoutDatika.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.hide_datika_anim));
    }

    @Override
    public void onBackPressed() {
        // Back closes the popup first, then the answer card. After that it exits directly during
        // the wait, or asks for confirmation during the exam.
        if (mPopu != null && mPopu.isShowing()) {
            mPopu.dismiss();
        } else {
            if (mIsDaTiKa) {
                hiddeAnswerCard();
            } else {
                //开考前直接退出
                if (preOrBack) {
                    finish();
                } else {
                    showHintDialog();
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // relase runs before unbind, while the adapter and the bound views still exist.
        relase();

        mBind.unbind();
    }

    /**
     * Cancels every timer and subscription this screen started, clears the "cannot_test" flag,
     * frees Glide's memory cache, and unregisters both this activity and the pager adapter from
     * EventBus.
     */
    private void relase() {
        if (mFanyeSub != null) mFanyeSub.unsubscribe();
        if (mSubSubscribe != null) mSubSubscribe.unsubscribe();

        // The adapter's own paging subscription is cancelled here as well.
        Subscription siu = ((MockQuestionsPagerAdapter) mBaseAdapter).getSubFanYeScribe();
        if (siu != null) siu.unsubscribe();
        //开考前计时
        if (mTimeSubscribe != null && !mTimeSubscribe.isUnsubscribed()) {
            mTimeSubscribe.unsubscribe();
            mTimeSubscribe = null;
        }
        //考试倒计时
        if (mMc != null) mMc.cancel();
        //清除是否可答题标识
        TGPreferences.setBooleanValue("cannot_test", false);
        // 清除图片内存缓存
        Glide.get(this).clearMemory();
        EventBus.getDefault().unregister(this);
        ((MockQuestionsPagerAdapter) mBaseAdapter).unRegisterEventBus();
    }

    /**
     * 考试倒计时
     */
    class MyCount extends CountDownTimer {
        /**
         * @param millisInFuture    总时间
         * @param countDownInterval 间隔时间
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            // millisInFuture is totalTime as passed by updateTimeback, and ticks come every
            // countDownInterval milliseconds.
            super(millisInFuture, countDownInterval);
        }

        /**
         * At zero, both labels show formatChange(0) and the paper is submitted without asking the
         * user.
         */
        @Override
        public void onFinish() {
            totalTime = 0;
            tv_total_time.setText(TimeUtils.formatChange(totalTime));
            tv_mock_total_time.setText(TimeUtils.formatChange(totalTime));
            showSendAnswerDialog();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks that arrive after the views are unbound are ignored.
            if (tv_total_time == null || tv_mock_total_time == null) {
                return;
            }
            tv_total_time.setText(TimeUtils.formatChange(millisUntilFinished));
            tv_mock_total_time.setText(TimeUtils.formatChange(millisUntilFinished));
            // TimeUtils.getMinToMillion is asked about the time left with a 10 * 60 * 1000 limit.
            // When it returns true on a tick, the warning dialog is shown.
            if (TimeUtils.getMinToMillion(millisUntilFinished, 10 * 60 * 1000)) {
                showTimeWaring();
            }
            // Stored so that saveRecord can work out the time used at any moment.
            totalTime = millisUntilFinished;
            DebugUtil.d("秒数", "====================" + millisUntilFinished);
        }
    }

    /**
     * Automatic submission when time runs out: it closes any open time warning, shows the toast
     * and then runs the same network-checked saveRecord as a manual submit.
     */
    private void showSendAnswerDialog() {

        if (mCustomDialogWaring != null && mCustomDialogWaring.isShowing()) {
            mCustomDialogWaring.dismiss();
        }

        String toastCommon = mContext.getResources().getString(R.string.send_mock_answer);
        ToastUtil.showShortoastBottom(mContext, toastCommon);
        saveRecord();
    }

    private float x1 = 0;
    private float x2 = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // super handles the event first, so the pager and the child views receive every touch, and
        // only the horizontal direction is recorded here.
        super.dispatchTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: //按下
                x1 = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE://移动事件
                //移动的值(前一个值x2和后一个值x1)
                x2 = ev.getX(); //移动的时候一直读取当前x的值
                // A move to the right of the down point sets the flag, and a move to the left or
                // no move at all clears it.
                if ((x2 - x1) > 0) {//移动的正负
                    mIsRignt = true;
                } else {
                    mIsRignt = false;
                }
                break;

        }
        // Always returns false, whatever the child views reported.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK so that the share started from the popup can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
