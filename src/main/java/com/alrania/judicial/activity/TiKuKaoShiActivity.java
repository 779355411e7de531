/*
 * Runs a paged exam screen: it loads one paper through the presenter, shows its questions in a
 * ViewPager, times the session, and saves or submits the answers when the user leaves. The
 * intent's "tag" and "operateStatus" extras pick which presenter call loads the data. The
 * presenter calls back into showList, which seeds the QuestionsManager singleton with answer
 * records and then fills the pager. Page changes, answer-card taps and ChangePagerEvent posts all
 * move currentItem and stamp a start time on the matching answer record. Shared flags
 * (currentItem, mId, mIsCollect, mIsDaTiKa, close) tie the pager, the answer card and the title
 * popup together. release() must run before the screen goes away so the timers, the adapter's
 * subscription and both EventBus registrations are dropped.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.alrania.judicial.adapter.questionadapter.KaoShiViewPagerAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.base.BaseTiKuPagerAdapter;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.been.UserAnswer;
import com.alrania.judicial.contract.TGTiKuKaoShiContract;
import com.alrania.judicial.customView.CustomDialog;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.customView.TuYaPopupWindow;
import com.alrania.judicial.event.ChangePagerEvent;
import com.alrania.judicial.event.ChangeSubPagerEvent;
import com.alrania.judicial.presenter.TGTiKuKaoShiPresenter;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.DensityUtil;
import com.alrania.judicial.utils.QuestionsManager;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.TGPreferences;
import com.alrania.judicial.utils.TimeUtils;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.UMShare;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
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

/**
 * Acts as the view side of the exam contract. The presenter reports back through showList,
 * showBlankView, showRecordInfo, showAddCollect, exitLogin and closePage, and this class turns
 * each result into UI changes or navigation.
 */
public class TiKuKaoShiActivity extends BaseActivity implements TGTiKuKaoShiContract.ITiKuKaoShiView{

    @BindView(R.id.fl_ti_ku_kao_shi)
    FrameLayout flTiKuKaoShi;
    @BindView(R.id.vp_tikukaoshi_content)
    ViewPager mVpTikukaoshiContent;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.v_title_line)
    View title_line;
    //总共用时
    @BindView(R.id.tv_total_time)
    TextView tv_total_time;
    //草稿纸按钮
    @BindView(R.id.iv_tuya)
    ImageView iv_tuya;
    //答题卡按钮
    @BindView(R.id.iv_datika)
    ImageView iv_datika;
    //更多按钮
    @BindView(R.id.iv_more)
    ImageView iv_more;
    //答题卡的返回按钮
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    //答题卡的标题
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    //显示标题的布局（答题的布局）
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    //现在做到第几题
    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum;
    //总共有多少道题
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;

    @BindView(R.id.tv_datika_des)
    TextView tv_datika_des;

    @BindView(R.id.layout_datika)
    RelativeLayout layoutDatika;

    @BindView(R.id.rlc_datika)
    RecyclerView rlc_datika;

    @BindView(R.id.kaoshi_title)
    RelativeLayout kaoshi_title;

    @BindView(R.id.iv_question_mask)
    ImageView iv_question_mask;

    @BindView(R.id.tv_special_titile)
    TextView  tv_special_titile;

    @BindView(R.id.ll_top)
    RelativeLayout ll_top;
    /**
     * Null until showList receives a non-empty paper. refreshData uses that null to decide whether
     * a fetch is still needed, and the pager listener indexes into it by page position.
     */
    private List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> mQuestions;
    /**
     * Created in initView with a null list. showList fills it, and the popup's font and day/night
     * buttons also act on it.
     */
    private BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> baseAdapter;
    /**
     * currentItem is the zero-based page index shared by the pager, the answer card and the popup.
     * mId is the subject id whose answer record gets a start time. mState equal to 1 selects the
     * "continue" loaders in refreshData.
     */
    private int currentItem = 0, mId, mPagerId, mState, mSpecialLevel;
    /**
     * Filled from the current question just before a collect or error-correction action, and then
     * sent to the presenter or to CorrectActivity.
     */
    private int mSbjId, mSbType, mIsCollect;
    private int mCollectItem, mCollectState;//收藏请求发出时的页码和状态
    /**
     * Seeded from the paper's stored total time in updateTime and raised by 1000 on each timer
     * tick. saveRecord sends it in whole seconds.
     */
    private long millSeconds = 0;//运行时间
    private String mJumpTAG, mUserID, mTotalTime, mReportID;
    /**
     * Passed to saveRecord: the submit button sets 1 and the "save" choice of the exit dialog sets
     * 0.
     */
    private int status = 0;
    private String mTotalUseTime;
    /**
     * mIsRignt is written by dispatchTouchEvent from the last move direction. mIsDaTiKa is true
     * from showAnswerCard until hiddeAnswerCard or showRecordInfo clears it.
     */
    private boolean mIsRignt = false, mIsDaTiKa = false;
    //答题卡是否可关闭
    private boolean close = false;
    private Unbinder mBinder;
    private PopupWindow mPopu;
    private Context mContext;
    private int mSpecialid;
    private ImageView mPopuIv_collect;
    private TextView mTv_correct_collect;
    /**
     * Maps a page index to the collect state confirmed by the presenter, stored as "0" or "1". It
     * overrides the question's own isCollect value in initShoucang.
     */
    private SparseArray mCollectSpa = new SparseArray<>();//收藏 position - isCollect
    private int  mCurrentType;
    private TiKuKaoShiBean.ListContainerBean mListContainerBean;
    /**
     * Holds the one-second interval started by updateTime. release() cancels it so no ticks reach
     * the views after the screen closes.
     */
    private Subscription mTimeSubscribe;
    /**
     * Holds the 200 ms delayed page turn that onEvent schedules. release() cancels it.
     */
    private Subscription mFanyeSub;
    private LoadingStatePage mLoadingStatePage;
    private TiKuKaoShiBean tiKuKaoShiBean;
    private TGCustomProgress mMProgress;
    /**
     * Set only by the submit button. It tells showRecordInfo to open the report screen rather than
     * just finish.
     */
    private boolean mIsTiJiaoClick = false;
    /**
     * Built on the first toDaTiKa call. After that, toDaTiKa only asks it to refresh.
     */
    private LoadMoreWrapper mMLoadMoreWrapper;
    /**
     * Starts as an empty list so that the size checks in onBackPressed and the back button work
     * before any data arrives. showList replaces it.
     */
    private List<TiKuKaoShiBean.ListContainerBean> mListContainer = new ArrayList<>();
    private static final String TAG = TiKuKaoShiActivity.class.getSimpleName();
    private TGTiKuKaoShiPresenter mTiKuKaoShiPresenter;
    //切换日夜模式
    private LinearLayout ll_title_pop_change_daynight;
    private TextView tv_title_pop_change_day;
    private TextView tv_title_pop_change_night;
    private LinearLayout ll_layout_title_popuwindow;
    /**
     * Colour resource ids for the night and day styling. getThemeColor resolves them.
     */
    private int blackColorId = R.color.black_14191d;
    private int grayColorId = R.color.black_36404a;
    private int whiteColorId = R.color.white;
    private int redColorId = R.color.tg_color1;
    //设置字体
    private TextView tv_title_pop_font1;
    private TextView tv_title_pop_font2;
    private TextView tv_title_pop_font3;


    /**
     * Puts "tag", "PaperID" and "operateStatus" into the intent. "SpecialLevel" and "specialID"
     * are not set here, so onCreate reads 0 for both when the screen is opened through this
     * method.
     */
    public static void start(Context context, String tag, int tiKuKaoShiPrID, int operateStatus) {
        Intent intent = new Intent(context, TiKuKaoShiActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("PaperID", tiKuKaoShiPrID);
        intent.putExtra("operateStatus", operateStatus);
        context.startActivity(intent);
    }

    /**
     * Reads the launch extras before initView, because initView ends with refreshData, and
     * refreshData needs mJumpTAG, mState and the ids to choose a loader.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_ku_kao_shi);
        mBinder = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        mJumpTAG = getIntent().getStringExtra("tag");
        // The user id is only sent with non-special reports in saveRecord.
        mUserID = TGConfig.getUserTableId();
        mPagerId = getIntent().getIntExtra("PaperID", 0);
        mState = getIntent().getIntExtra("operateStatus", 0);
        mSpecialLevel = getIntent().getIntExtra("SpecialLevel", 0);
        mSpecialid = getIntent().getIntExtra("specialID", 0);
        initView();
        // Registers for ChangePagerEvent. release() unregisters, so each registration is paired
        // with that teardown.
        EventBus.getDefault().register(this);
    }

    /**
     * Wires the loading page, the progress dialog and the pager before the first fetch. The
     * loading page's refresh callback leads back into refreshData, which allows retry after an
     * error.
     */
    private void initView() {
        mTiKuKaoShiPresenter = new TGTiKuKaoShiPresenter(this);
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                readyGo(LoginActivity.class);
            }
        };
        fl_content.addView(mLoadingStatePage);
        mMProgress = new TGCustomProgress(mContext);
        // The adapter starts with no list. showList later calls setList with the questions, so the
        // pager stays empty until data arrives.
        baseAdapter = new KaoShiViewPagerAdapter(TiKuKaoShiActivity.this, null, R.layout.question_layout);
        // Keeps one page on each side of the visible page alive.
        mVpTikukaoshiContent.setOffscreenPageLimit(1);
        mVpTikukaoshiContent.setAdapter(baseAdapter);
        mVpTikukaoshiContent.addOnPageChangeListener(mOnPageChangeListener);
        // Returning true consumes the touch, so the first tap on the guide mask only hides it and
        // does not reach the question underneath.
        iv_question_mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                iv_question_mask.setVisibility(View.GONE);
                return true;
            }
        });
        refreshData();
    }

    /**
     * 重新加载数据，刷新页面
     */
    @Override
    protected void refreshData() {
        // If the loading page's show() returns false, nothing is requested.
        if(!mLoadingStatePage.show()){
            return;
        }
        // While the answer card is open, a refresh only shows the card again and never reloads the
        // paper.
        if (mIsDaTiKa) {
            showAnswerCard(false);
            return;
        }
        // Questions are fetched only once. After showList has set mQuestions, later refreshes
        // leave the loaded paper in place.
        if (mQuestions == null) {
            // Each tag has its own loaders, and mState == 1 picks the resume variant. Any other
            // tag matches no case and no request is sent.
            switch (mJumpTAG) {
                case "special"://专项
                    if (mState == 1){
                        mTiKuKaoShiPresenter.getContinueSpecialData(mSpecialid, mSpecialLevel);
                    }else{
                        mTiKuKaoShiPresenter.getSpecialData(mSpecialid, mSpecialLevel);
                    }
                    break;
                case "moni_linian"://模拟真题,历年真题
                    if (mState == 1){
                        mTiKuKaoShiPresenter.getContinueData(mPagerId);
                    }else{
                        mTiKuKaoShiPresenter.getTiKuKaoShiData(mPagerId);
                    }
                    break;
                case "intelligenBrush":
                    mTiKuKaoShiPresenter.getBrushProblem();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
    }

    @Override
    public void showProgress() {
        // Skips the dialog when the activity is already finishing, so it is never shown over a
        // closing window.
        if (!isFinishing()) {
            mMProgress.show(mContext, "正在加载...", true, null);
        }
    }

    @Override
    public void hideProgress() {
        if (mMProgress != null) {
            mMProgress.hide();
        }
    }

    @Override
    public void showList(final TiKuKaoShiBean tiKuKaoShiBean) {
        this.tiKuKaoShiBean = tiKuKaoShiBean;
        hideProgress();
        mListContainer = tiKuKaoShiBean.getListContainer();
        if (mListContainer == null) {
            mListContainer = new ArrayList<>();
        }
        // If the list is empty, the && clause is already true and the get(0) check is skipped by
        // short-circuit evaluation. The second clause is reached only when at least one container
        // exists.
        if (mListContainer != null && mListContainer.size() == 0 ||
                (mListContainer.get(0).getLstTExamSubjects().size() == 0)) {
            showBlankView();
            return;
        }
        mListContainerBean = mListContainer.get(0);
        mQuestions = mListContainerBean.getLstTExamSubjects();

        tv_total_time.setVisibility(View.VISIBLE);
        iv_datika.setVisibility(View.VISIBLE);
        iv_tuya.setVisibility(View.VISIBLE);
        iv_more.setVisibility(View.VISIBLE);
        // The paper id is taken from the response, replacing the launch value. This matters for
        // the intelligenBrush path, which does not send an id.
        mPagerId = mListContainerBean.getPaperID();
        // A missing total time becomes "0", so updateTime starts the clock from zero.
        mTotalUseTime = mListContainerBean.getTotalUseTime() == null ? "0" : mListContainerBean.getTotalUseTime();
        mReportID = String.valueOf(mListContainerBean.getReportID());
        // Building the answer records runs on an IO thread. The pager, the counter and the timer
        // are set up in the main-thread subscriber only after the records exist, because jumpPager
        // and onPageSelected read those records back.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean addSuccess = QuestionsManager.getSingleton().addQuestionsAnswers(null, mQuestions, false);
                subscriber.onNext(addSuccess);
            }
        }).subscribeOn(Schedulers.io())//指定非主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        mTvCurrentNum.setText(String.valueOf(1));
                        //设置总数
                        mTvTotalNum.setText("/" + String.valueOf(mQuestions.size()));
                        baseAdapter.setList(mQuestions);
                        // The manager's fnanum value decides where the user lands. A non-empty
                        // value jumps to that question. An empty one opens the answer card in
                        // closable mode, so the back button hides it.
                        String fnanum = QuestionsManager.getSingleton().getFnanum();
                        if (!TextUtils.isEmpty(fnanum)) {
                            jumpPager(fnanum);
                        } else {
                            close = true;
                            toDaTiKa(close);
                        }
                        // currentItem is read after jumpPager, so the title belongs to the page
                        // the user lands on.
                        showTitle(mQuestions.get(currentItem).getSpecialName());
                        updateTime(mTotalUseTime);
                        //引导提示
                        if (!TGPreferences.getIsFirstMyClass("firstQuestion")){
                            iv_question_mask.setVisibility(View.VISIBLE);
                            TGPreferences.putIsFirstMyClass("firstQuestion",true);
                        }

                    }
                });


    }

    /**
     * Turns a question number string into a page and an optional sub-question. For example, "3-2"
     * gives currentItem 2 and ziPosition 1, and the event carries position 0. A plain "5" gives
     * currentItem 4. The parts must be numeric, because Integer.parseInt throws
     * NumberFormatException otherwise.
     */
    private void jumpPager(String fnanum) {
        if (TextUtils.isEmpty(fnanum)) {
            return;
        }
        if (fnanum.contains("-")){
            String[] num = fnanum.split("-");
            if (num.length > 0) {
                currentItem = Integer.parseInt(num[0]) - 1;
            } else {
                currentItem = 0;
            }
        }else{
            currentItem = Integer.parseInt(fnanum) - 1;
        }
        // Numbers beyond the question count are ignored: no page change, no event and no
        // start-time update.
        if (currentItem < mQuestions.size()) {
            TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX subjectsBeanX = mQuestions.get(currentItem);
            int type = subjectsBeanX.getSbjType();
            // Subjects of type 16 or 51 hold a list of sub-subjects, and the answer record is
            // keyed by the first sub-subject's id rather than the parent's. Other types use their
            // own id.
            if (type == 16 || type == 51) {
                if (subjectsBeanX != null) {
                    List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> beans = subjectsBeanX.getLstTExamSubjects();
                    if (beans != null && beans.size() > 0) {
                        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean subjectsBean = beans.get(0);
                        if (subjectsBean != null) {
                            mId = subjectsBean.getSbjId();
                        }
                    }
                }
            } else {
                mId = subjectsBeanX.getSbjId();
            }
            // Changing the page here also fires onPageSelected when the index differs from the
            // current page.
            mVpTikukaoshiContent.setCurrentItem(currentItem);

            if (fnanum.contains("-")){
                String[] num = fnanum.split("-");
                int ziPosition = 0;
                if (num.length > 1) {
                    ziPosition = Integer.parseInt(num[1]) - 1;
                } else {
                    ziPosition = 0;
                }
                // The sub-pager event carries the sub-question position and the last valid
                // sub-index of the current question. Its consumers live in the question pages,
                // which registered with EventBus.
                ChangeSubPagerEvent subPagerEvent = new ChangeSubPagerEvent(true,0,0);
                subPagerEvent.setPosition(ziPosition - 1);
                subPagerEvent.setSize(tiKuKaoShiBean.getListContainer().get(0).getLstTExamSubjects().get(currentItem).getLstTExamSubjects().size()-1);
                EventBus.getDefault().post(subPagerEvent);
            }
            // Stamps the manager's current time onto the answer record of the question being
            // opened.
            int started = QuestionsManager.getSingleton().getTime();//记录在暂停时间
            UserAnswer.LstTExamSubjectsBean lstTExamSubjectsBean = QuestionsManager.getSingleton().getAnswer(mId);
            lstTExamSubjectsBean.setStartTime(started);
            QuestionsManager.getSingleton().upData(lstTExamSubjectsBean);
        }
    }

    /**
     * Tracks paging. onPageSelected updates the counter, the title, the collect state and start
     * times. onPageScrollStateChanged opens the answer card when a swipe on the last page does not
     * leave it.
     */
    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        int position;
        int preID;

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            // Stores the left-most visible page index from each scroll callback. The scroll-state
            // handler uses it to read the question the drag started and ended on.
            position = i;
            if (TGCommonUtils.isSoftInputShow(TiKuKaoShiActivity.this)) {
                TGCommonUtils.hintKeyBoards(TiKuKaoShiActivity.this);
            }
        }

        @Override
        public void onPageSelected(int i) {
            currentItem = i;
            // The question's isCollect string becomes 0 when null or not positive. A non-numeric
            // string makes parseInt throw.
            String s = mQuestions.get(currentItem).getIsCollect();
            if (s == null) {
                mIsCollect = 0;
            } else {
                mIsCollect = Integer.parseInt(s);
            }
            if (mIsCollect <= 0) {
                mIsCollect = 0;
            }
            mCurrentType = mQuestions.get(currentItem).getSbjType();
            //开始做题
            TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBeanX = mQuestions.get(currentItem);
            int totalNUm = mQuestions.size();
            mTvCurrentNum.setText(String.valueOf(i + 1));
            mTvTotalNum.setText("/" + String.valueOf(totalNUm));
            showTitle(mQuestions.get(i).getSpecialName());
            // The start time is read before mId is chosen. It is written only when the manager has
            // an answer record for that id.
            int startTime = QuestionsManager.getSingleton().getTime();
            /*
             * 理解题和材料题显示的是第一个子题的的ID,其他是正常显示
             */
            if (mCurrentType == 16 ||
                    mCurrentType == 51) {
                if (lstTExamSubjectsBeanX != null) {
                    List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> subjectsBeans = lstTExamSubjectsBeanX.getLstTExamSubjects();
                    if (subjectsBeans != null && subjectsBeans.size() > 0) {
                        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean subjectsBean = subjectsBeans.get(0);
                        if (subjectsBean != null) {
                            mId = subjectsBean.getSbjId();
                        }
                    }
                }
            } else {
                mId = lstTExamSubjectsBeanX.getSbjId();
            }
            UserAnswer.LstTExamSubjectsBean lstTExamSubjectsBean = QuestionsManager.getSingleton().getAnswer(mId);
            if (lstTExamSubjectsBean != null) {
                lstTExamSubjectsBean.setStartTime(startTime);
                QuestionsManager.getSingleton().upData(lstTExamSubjectsBean);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            switch (i) {
                // preID keeps the subject id at the start of the drag or settle, so the idle case
                // can tell whether the page actually changed.
                case ViewPager.SCROLL_STATE_DRAGGING:
                    preID = mQuestions.get(position).getSbjId();
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    preID = mQuestions.get(position).getSbjId();
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    //如果没有题目或者有一道题目，不需要在滑动到第一题（答题卡）

                        int nextID = mQuestions.get(position).getSbjId();
                        mCurrentType = mQuestions.get(position).getSbjType();
                        // 滑到最后一页了，还需要下一页，则进入 答题卡
                        if (((!mIsRignt || mQuestions.size() != 1)) && currentItem == mQuestions.size() - 1 && preID == nextID) {
                            close = false;
                            toDaTiKa(close);
                            mIsRignt = false;
                        }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the answer card, writes the unanswered count, and fills a five-column grid from the
     * manager's answer list. The grid adapter is built on the first call only. Later calls request
     * a refresh on the existing wrapper.
     */
    private void toDaTiKa(boolean close) {
        List<UserAnswer.LstTExamSubjectsBean> allData = QuestionsManager.getSingleton().getAllData();
        showAnswerCard(close);
        showNoAnswerNum(tv_datika_des, allData);
        if (mMLoadMoreWrapper != null) {
            mMLoadMoreWrapper.notifyDataSetChanged();
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
            rlc_datika.setLayoutManager(gridLayoutManager);
            CommonAdapter commonAdapter = new CommonAdapter<UserAnswer.LstTExamSubjectsBean>(mContext, R.layout.datika_item, allData) {
                @Override
                protected void convert(ViewHolder holder, UserAnswer.LstTExamSubjectsBean o, int position) {
                    TextView tv_datika_option = holder.getView(R.id.tv_datika_option);
                    tv_datika_option.setText(allData.get(position).getDefineNO());
                    if (TextUtils.isEmpty(allData.get(position).getReplyAnswer())) {
                        tv_datika_option.setTextColor(getResources().getColor(R.color.color_666666));
                        tv_datika_option.setBackgroundResource(R.drawable.bg_option_shape);
                    }else{
                        tv_datika_option.setTextColor(getResources().getColor(R.color.color_white));
                        tv_datika_option.setBackgroundResource(R.drawable.datika_round_shape);
                    }
                }
            };
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Each item's defineNO is the same number format jumpPager parses, so a tap
                    // goes straight to that question and sub-question before the card is hidden.
                    String fnanum = allData.get(position).getDefineNO();
                    jumpPager(fnanum);
                    hiddeAnswerCard();
                    showTitle(mQuestions.get(currentItem).getSpecialName());
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            mMLoadMoreWrapper = new LoadMoreWrapper(commonAdapter);
            rlc_datika.setAdapter(mMLoadMoreWrapper);
        }
    }

    /**
     * Dispatches the five bound buttons. The back button repeats onBackPressed's order: close the
     * popup, then hide a closable card, then ask whether to save.
     */
    @OnClick({R.id.btn_datika_back, R.id.iv_datika, R.id.iv_more, R.id.iv_tuya, R.id.tv_tijiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:
                if (TGConfig.getIsLogin() && mListContainer.size() != 0) {
                    if (mPopu != null && mPopu.isShowing()) {//标题按钮的PopupWindow
                        mPopu.dismiss();
                        return;
                    }
                    if (mIsDaTiKa && close) {//答题卡
                        hiddeAnswerCard();
                        return;
                    }
                    showSaveDialog();//保存记录或者是删除记录
                } else {
                    finish();
                }
                break;
            case R.id.iv_datika:
                if (mPopu != null && mPopu.isShowing()) {
                    mPopu.dismiss();
                }
                // Opening the card from the toolbar marks it closable, so back hides it instead of
                // offering to save.
                close = true;
                toDaTiKa(close);
                break;
            case R.id.iv_more:
                if (mPopu != null && mPopu.isShowing()) {
                    mPopu.dismiss();
                } else {
                    // The more button toggles the popup: dismiss if it is showing, otherwise open
                    // it under ll_top.
                    initPopu(ll_top);
                }
                break;
            case R.id.iv_tuya://草稿纸
                if (mPopu != null && mPopu.isShowing()) {
                    mPopu.dismiss();
                }
                // The drawing board gets a freshly inflated layout on each tap and is shown at the
                // bottom of the activity's first content child.
                View contentView = getLayoutInflater().inflate(R.layout.layout_draft_paper, null);
                TuYaPopupWindow tuYaPopupWindow = new TuYaPopupWindow(this);
                tuYaPopupWindow.initPopupWindow(contentView);
                ViewGroup rootView = findViewById(android.R.id.content);
                tuYaPopupWindow.showAtBottom(rootView.getChildAt(0), null);
                break;
            case R.id.tv_tijiao:
                // Submitting needs the network. Without it only a toast is shown and no state
                // changes.
                if (!TGCommonUtils.isNetworkConnected(mContext)) {
                    ToastUtil.showShortToastCenter(mContext, "当前无网络，请检查网络状况");
                    break;
                }
                mIsTiJiaoClick = true;
                status = 1;
                // The timers are cancelled before saving, so the time sent is frozen at the tap.
                // status 1 together with mIsTiJiaoClick makes showRecordInfo open the report.
                release();
                saveRecord(status);
                break;
        }
    }

    /**
     * 显示问题Popupwindow
     *
     * @param view
     */
    private void initPopu(View view) {
        // The popup is created once. Its height is the screen height minus the anchor's screen top
        // minus the anchor's height, so it reaches the bottom of the screen. For example, 1920 -
        // 72 - 120 gives 1728. Later calls only show it again, aligned to the end.
        if (mPopu == null) {
            View root = LayoutInflater.from(this).inflate(R.layout.layout_title_popuwindow, null);
            int[] postion =new int[2];
            view.getLocationOnScreen(postion);
            int screenHeigh = DensityUtil.getScreenHeight(mContext);
            int viewHeigh =view.getBottom() - view.getTop();
            int height = screenHeigh - postion[1] - viewHeigh;
            mPopu = new PopupWindow(RelativeLayout.LayoutParams.MATCH_PARENT,height);
            mPopu.setContentView(root);
            // Being focusable and touchable outside lets outside taps or back dismiss it. A tap on
            // its root view dismisses it too.
            mPopu.setFocusable(true);
            mPopu.setOutsideTouchable(true);
            mPopu.showAsDropDown(view);
            mPopuIv_collect = root.findViewById(R.id.iv_popu_shoucang);
            mTv_correct_collect = root.findViewById(R.id.tv_correct_collect);
            mLl_collect = root.findViewById(R.id.ll_collect);
            mLl_error_correction = root.findViewById(R.id.ll_error_correction);
            ll_share = root.findViewById(R.id.ll_share);
            tv_title_pop_font1 = root.findViewById(R.id.tv_title_pop_font1);
            tv_title_pop_font2 = root.findViewById(R.id.tv_title_pop_font2);
            tv_title_pop_font3 = root.findViewById(R.id.tv_title_pop_font3);
            ll_title_pop_change_daynight = root.findViewById(R.id.ll_title_pop_change_daynight);
            tv_title_pop_change_day = root.findViewById(R.id.tv_title_pop_change_day);
            tv_title_pop_change_night = root.findViewById(R.id.tv_title_pop_change_night);
            ll_layout_title_popuwindow = root.findViewById(R.id.ll_layout_title_popuwindow);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopu.dismiss();
                }
            });
        } else {
            mPopu.showAsDropDown(view, 0, 0, Gravity.END);//向右对齐
        }
        // Runs on every open, so the collect row shows the latest state for the current page,
        // including changes cached in mCollectSpa.
        initShoucang();
        // These listeners are set on every open. Each setOnClickListener call replaces the
        // previous listener, so each row keeps one handler.
        mLl_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBeanX = mQuestions.get(currentItem);
                mSbjId = lstTExamSubjectsBeanX.getSbjId();
                mSbType = lstTExamSubjectsBeanX.getSbjType();
                // Collecting updates the icon before the request is sent and records the page and
                // target state for showAddCollect. Un-collecting sets mIsCollect to 0 and asks for
                // confirmation first.
                switch (mIsCollect) {
                    case 0:
                        mIsCollect = 1;
                        mPopuIv_collect.setImageResource(R.drawable.pu_soucang_press);
                        mCollectItem = currentItem;
                        mCollectState = 1;
                        mTiKuKaoShiPresenter.addCollect(mPagerId, String.valueOf(mSbjId));
                        break;
                    case 1:
                        mIsCollect = 0;
                        cancleCollectDialog();
                        break;
                }
                mPopu.dismiss();
            }
        });
        //纠错
        mLl_error_correction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBeanX = mQuestions.get(currentItem);
                mSbjId = lstTExamSubjectsBeanX.getSbjId();
                mSbType = lstTExamSubjectsBeanX.getSbjType();
                mPopu.dismiss();
                // The error-correction screen receives the subject id and type as strings.
                Intent intent = new Intent(mContext, CorrectActivity.class);
                intent.putExtra("SubjectID", String.valueOf(mSbjId));
                intent.putExtra("SubjectType", String.valueOf(mSbType));
                startActivity(intent);
            }
        });
        //分享
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShare umShare = new UMShare(TiKuKaoShiActivity.this);
                umShare.share("http://www.app-download.example/app/appdown/",
                        mContext.getString(R.string.app_name),
                        mContext.getString(R.string.title_share),
                        new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                // The popup closes only on a successful share result. Start, error
                                // and cancel leave it as it is.
                                mPopu.dismiss();
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        });
            }
        });
        //字体大小
        tv_title_pop_font1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Font sizes 16, 18 and 20 go to the adapter, and notifyDataSetChanged redraws the
                // pages with the new size.
                baseAdapter.setTextSize(16);
                baseAdapter.notifyDataSetChanged();

            }
        });
        tv_title_pop_font2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseAdapter.setTextSize(18);
                baseAdapter.notifyDataSetChanged();
            }
        });
        tv_title_pop_font3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseAdapter.setTextSize(20);
                baseAdapter.notifyDataSetChanged();
            }
        });

        //切换白天黑夜模式
        tv_title_pop_change_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Day and night each restyle the activity, set the status bar to match, and then
               // close the popup.
               changeDayNight(false);
               setStatusBarIsNight(false);
               if(mPopu != null){
                   mPopu.dismiss();
               }

            }
        });

        tv_title_pop_change_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeDayNight(true);
                setStatusBarIsNight(true);
                if(mPopu != null){
                    mPopu.dismiss();
                }
            }
        });
    }

    /**
     * 改变日夜间模式
     */
    private void changeDayNight(boolean isNight) {
        if(isNight){
            changeCurrentTheme(true);
        }else{
            changeCurrentTheme(false);
        }
    }

    /**
     * Restyles the activity's own views, then passes the flag to the adapter and redraws its pages
     * so the question content matches.
     */
    private void changeCurrentTheme(boolean isNight) {
       if(isNight){
           setNightTheme();
       }else{
           setDayTheme();
       }
       baseAdapter.setIsThemeDayNight(isNight);
        baseAdapter.notifyDataSetChanged();
    }

    /**
     * Uses popup views such as ll_layout_title_popuwindow, which exist only after initPopu has
     * inflated the popup. It is reached only from the popup's buttons.
     */
    private void setDayTheme() {
        mBtnBack.setImageResource(R.drawable.ti_back);
        ll_top.setBackgroundColor(getThemeColor(whiteColorId));

        title_line.setBackgroundColor(getThemeColor(R.color.option_round_color));
        flTiKuKaoShi.setBackgroundColor(getThemeColor(whiteColorId));
        ll_layout_title_popuwindow.setBackgroundColor(getThemeColor(whiteColorId));
        // The day and night buttons swap backgrounds and text colours so the active mode looks
        // selected.
        ll_title_pop_change_daynight.setBackground(getResources().getDrawable(R.drawable.bg_popu));
        tv_title_pop_change_night.setTextColor(getThemeColor(R.color.color_666666));
        tv_title_pop_change_night.setBackground(getResources().getDrawable(R.drawable.bg_tv_half_white_left_list));
        tv_title_pop_change_day.setTextColor(getThemeColor(R.color.white));
        tv_title_pop_change_day.setBackground(getResources().getDrawable(R.drawable.bg_tv_half_blue_right));
        kaoshi_title.setBackgroundColor(getThemeColor(whiteColorId));
        mTvCurrentNum.setTextColor(getThemeColor(redColorId));
        mTvTotalNum.setTextColor(getThemeColor(R.color.color_222222));
        tv_special_titile.setTextColor(getThemeColor(R.color.color_222222));
        mBottomLine.setBackgroundColor(getThemeColor(R.color.option_round_color));
    }

    private void setNightTheme() {
        mBtnBack.setImageResource(R.drawable.back);
        ll_top.setBackgroundColor(getThemeColor(grayColorId));

        title_line.setBackgroundColor(getThemeColor(grayColorId));
        flTiKuKaoShi.setBackgroundColor(getThemeColor(blackColorId));
        ll_layout_title_popuwindow.setBackgroundColor(getThemeColor(grayColorId));
        ll_title_pop_change_daynight.setBackground(getResources().getDrawable(R.drawable.bg_popu_night));
        tv_title_pop_change_night.setTextColor(getThemeColor(R.color.white));
        tv_title_pop_change_night.setBackground(getResources().getDrawable(R.drawable.bg_tv_half_blue_left));
        tv_title_pop_change_day.setTextColor(getThemeColor(R.color.color_666666));
        tv_title_pop_change_day.setBackground(getResources().getDrawable(R.drawable.bg_tv_half_white_right_list));
        kaoshi_title.setBackgroundColor(getThemeColor(blackColorId));
        mTvCurrentNum.setTextColor(getThemeColor(R.color.black_5e6366));
        mTvTotalNum.setTextColor(getThemeColor(R.color.black_5e6366));
        tv_special_titile.setTextColor(getThemeColor(R.color.black_5e6366));
        mBottomLine.setBackgroundColor(getThemeColor(grayColorId));
    }

    /**
     * Night gives a dark bar with light icons. Day gives a white bar with dark icons, matching the
     * colours set in onCreate.
     */
    private void setStatusBarIsNight(boolean isNight) {
        if(isNight){
            StatusBarCompat.setStatusBarColor(this, getThemeColor(R.color.black_36404a));
            StatusBarCompat.StatusBarDarkMode(this);
        }else{
            StatusBarCompat.setStatusBarColor(this, getThemeColor(R.color.white));
            StatusBarCompat.StatusBarLightMode(this);
        }
    }

    /**
     * Resolves a colour resource id to a colour value. The parameter name does not limit which
     * colour can be passed.
     */
    private int getThemeColor(int background_night) {
        return getResources().getColor(background_night);
    }

    /**
     * Confirming sends the same addCollect call used for collecting, with mCollectState 0 so
     * showAddCollect reports a removal. mSbjId was already set by the collect click. Cancelling
     * leaves the icon unchanged.
     */
    private void cancleCollectDialog() {
        new CustomDialog.Builder(mContext, 2)
                .setBody(mContext.getResources().getString(R.string.cancleCollect))
                .setOKText(mContext.getResources().getString(R.string.confime))
                .setCancleText(mContext.getResources().getString(R.string.cancle))
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPopuIv_collect.setImageResource(R.drawable.pu_soucang_normal);
                        mCollectItem = currentItem;
                        mCollectState = 0;
                        mTiKuKaoShiPresenter.addCollect(mPagerId, String.valueOf(mSbjId));
                        dialog.dismiss();
                    }
                })
                .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .creatDialog()
                .show();
    }

    /**
     * 显示是否需要保存的选项
     */
    private void showSaveDialog() {
        // The dialog is shown only when the manager reports at least some progress. Without
        // progress there is nothing to save.
        boolean isDone = QuestionsManager.getSingleton().queryIsDone();
        if (isDone) {
            new CustomDialog.Builder(mContext, 2)
                    .setBody(mContext.getResources().getString(R.string.saverecord))
                    .setOKText(mContext.getResources().getString(R.string.save))
                    .setCancleText(mContext.getResources().getString(R.string.nosave))
                    .setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Saving uses status 0. showRecordInfo then finishes the screen
                            // without opening a report.
                            status = 0;
                            saveRecord(status);
                            dialog.dismiss();
                        }
                    })
                    .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Declining to save deletes the paper record for the special and
                            // intelligenBrush tags, and simply closes the screen for other tags.
                            if ("special".equals(mJumpTAG) || "intelligenBrush".equals(mJumpTAG)) {
                                delSpecialPaper();
                            } else {
                                finish();
                            }
                        }
                    })
                    .creatDialog()
                    .show();
        } else {//一题都没做时，专项需要删除记录
            if ("special".equals(mJumpTAG) || "intelligenBrush".equals(mJumpTAG)) {
                delSpecialPaper();
            } else {
                finish();
            }
        }
    }

    /**
     * 删除试卷记录
     */
    private void delSpecialPaper() {
        // Offline, the screen closes without deleting. Online, the presenter handles the result
        // and closes the screen through closePage.
        if (!TGCommonUtils.isNetworkConnected(mContext)) {
            finish();
            return;
        }
        mTiKuKaoShiPresenter.delSpecialPaper(mPagerId);
    }

    /**
     * 保存记录
     */
    private void saveRecord(int status) {
        if (!TGCommonUtils.isNetworkConnected(mContext)) {
            ToastUtil.showShortToastCenter(mContext, "当前无网络，请检查网络状况");
            return;
        }

        // Whole seconds only: 125400 ms is sent as "125".
        mTotalTime = String.valueOf(millSeconds / 1000);
        List<UserAnswer.LstTExamSubjectsBean> datas = QuestionsManager.getSingleton().getAllData();
        // Special and intelligenBrush reports also carry the level and special id. Other reports
        // carry the user id instead.
        if (mJumpTAG.equals("special") || mJumpTAG.equals("intelligenBrush")) {
            mTiKuKaoShiPresenter.AddSpecialExamPaperReport(mReportID, mPagerId, mTotalTime, status, datas, mSpecialLevel, mSpecialid);
        } else {
            mTiKuKaoShiPresenter.AddExamPaperReport(mReportID, mPagerId, mUserID, mTotalTime, status, datas);
        }
    }

    @Override
    public void showRecordInfo(TiKuResult tiKuResult) {
        // Clears the card flags and posts the "refresh_tag" string event for subscribers before
        // leaving.
        mIsDaTiKa = false;
        close = false;
        EventBus.getDefault().post("refresh_tag");
        if (mIsTiJiaoClick) {
            mIsTiJiaoClick = false;
            // The extData of the result is passed on as the report id.
            String extData = tiKuResult.getExtData();
            Intent intent = new Intent(mContext, TestReportActivity.class);
            intent.putExtra("reportID", extData);
            intent.putExtra("tag", mJumpTAG);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void exitLogin(String message) {
        // Hands the message to the loading page, which shows the logged-out layout and can close
        // the screen.
        mLoadingStatePage.showExitLoginLayoutWithFinsh(message);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Skips the toast when the activity is finishing.
        if (!isFinishing()) {
            ToastUtil.showShortoastBottom(mContext, msg);
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showAddCollect() {
        // The toast follows the state captured when the request was sent, not the current page.
        switch (mCollectState) {
            case 0:
                ToastUtil.showShortToastCenter(mContext, "取消收藏");
                break;
            case 1:
                ToastUtil.showShortToastCenter(mContext, "收藏成功");
                break;
        }
        // Cached for the page the request was sent from, so initShoucang shows the latest state
        // rather than the value loaded with the question.
        mCollectSpa.put(mCollectItem, String.valueOf(mCollectState));
    }


    @Override
    public void showBlankView() {
        hideProgress();
        mLoadingStatePage.showBlankLayout(TGCommonUtils.getString(mContext,R.string.no_questions));
    }

    /**
     * 动态刷新收藏界面
     */
    private void initShoucang() {
        // A cached result for this page wins. Otherwise the question's isCollect string is read
        // with the same rules as onPageSelected: null or non-positive becomes 0.
        String isCollect = (String) mCollectSpa.get(currentItem);
        if (isCollect != null) {
            int collect = Integer.parseInt(isCollect);
            if (collect != mIsCollect) {
                mIsCollect = collect;
            }
        } else {
            String s = mQuestions.get(currentItem).getIsCollect();
            if (s == null) {
                mIsCollect = 0;
            } else {
                mIsCollect = Integer.parseInt(s);
            }
            if (mIsCollect <= 0) {
                mIsCollect = 0;
            }
        }
        //0 未收藏 1 收藏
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangePagerEvent event) {
        // Answer pages post this event. The page turn is delayed 200 ms through mFanyeSub, while
        // currentItem is raised at once.
        if (event.isChange()) {
            if (currentItem < mQuestions.size() - 1) {//如果不是最后一页就继续跳转
                currentItem++;

                     mFanyeSub = Observable.timer(200, TimeUnit.MILLISECONDS)
                             .observeOn(AndroidSchedulers.mainThread())
                             .subscribe(new Action1<Long>() {
                          @Override
                          public void call(Long aLong) {
                              mVpTikukaoshiContent.setCurrentItem(currentItem);
                          }
                      });
            } else {//最后一页就进入答题卡
                // On the last page, the card opens only for subject types 1, 3, 16 and 51, and
                // currentItem is reset to 0. Other types stay on the last page.
                int sbjType = mQuestions.get(currentItem).getSbjType();
                if (sbjType == 1 || sbjType == 3 || sbjType == 16
                        ||sbjType == 51) {
                    currentItem = 0;
                    close = false;
                    //进入答题卡
                    toDaTiKa(false);

                }
            }
        }
    }

    /**
     * Parses the stored time into milliseconds, shows it right away, then adds 1000 on every
     * one-second tick on the main thread. On an error the count is reset to 0. Each call creates a
     * new subscription in mTimeSubscribe.
     */
    private void updateTime(String s) {
        final Observable<Long> longObservable = Observable.interval(1000, TimeUnit.MILLISECONDS);
        millSeconds = TimeUtils.getMillons(s);
        tv_total_time.setText(TimeUtils.formatChange(millSeconds));
        mTimeSubscribe = longObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        millSeconds = millSeconds + 1000;
                        tv_total_time.setText(TimeUtils.formatChange(millSeconds));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DebugUtil.e(TAG, throwable.toString());
                        millSeconds = 0;
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Not logged in, or with no paper loaded, back just closes. Otherwise the popup closes
        // first, then a closable card is hidden, and only then does the save dialog appear.
        if (TGConfig.getIsLogin() && mListContainer.size() != 0) {
            if (mPopu != null && mPopu.isShowing()) {//标题按钮的PopupWindow
                mPopu.dismiss();
                return;
            }
            if (mIsDaTiKa && close) {//答题卡
                hiddeAnswerCard();
                return;
            }
            showSaveDialog();//保存记录或者是删除记录
        } else {
            finish();
        }
    }

    /**
     * 隐藏答题卡
     */
    private void hiddeAnswerCard() {
        mIsDaTiKa = false;
        close = false;
        mBtnBack.setImageResource(R.drawable.ti_back);
        mTvTitle.setVisibility(View.INVISIBLE);
        ll_content.setVisibility(View.VISIBLE);
        tv_total_time.setVisibility(View.VISIBLE);
        iv_datika.setVisibility(View.VISIBLE);
        iv_tuya.setVisibility(View.VISIBLE);
        iv_more.setVisibility(View.VISIBLE);
        layoutDatika.setVisibility(View.GONE);
        layoutDatika.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.hide_datika_anim));
    }


    /**
     * isClose only chooses the back icon: the close icon when back should hide the card, the
     * normal back icon when back should lead to saving.
     */
    private void showAnswerCard(boolean isClose) {
        mIsDaTiKa = true;
        if(!isClose){
            mBtnBack.setImageResource(R.drawable.ti_back);
        }else{
            mBtnBack.setImageResource(R.drawable.close_datika);
        }
        mTvTitle.setText(mContext.getString(R.string.datika));
        mTvTitle.setVisibility(View.VISIBLE);
        tv_total_time.setVisibility(View.INVISIBLE);
        iv_datika.setVisibility(View.INVISIBLE);
        iv_tuya.setVisibility(View.INVISIBLE);
        iv_more.setVisibility(View.INVISIBLE);
        layoutDatika.setVisibility(View.VISIBLE);
        layoutDatika.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.show_datika_anim));
    }

    /**
     * Counts records whose reply answer is empty. For example, 3 unanswered records give the "3
     * questions left" prompt, and 0 gives the all-done prompt.
     */
    private void showNoAnswerNum(TextView tv_datika_des, List<UserAnswer.LstTExamSubjectsBean> data) {
        int count = 0;
        for (UserAnswer.LstTExamSubjectsBean question : data) {
            if (TextUtils.isEmpty(question.getReplyAnswer())) {
                count++;
            }
        }
        if (count > 0) {
            tv_datika_des.setText("你还有" + count + "道题没有完成，确定交卷么");
        } else {
            tv_datika_des.setText("你已完成所有考题，确定交卷么");
        }
    }

    /**
     * Also makes the title row visible, since it may be hidden before the first question loads.
     */
    public void showTitle(String title) {
        tv_special_titile.setText(title);
        kaoshi_title.setVisibility(View.VISIBLE);
    }

    private LinearLayout mLl_collect;
    private LinearLayout mLl_error_correction;
    /**
     * Hold the x positions of the last down and move events.
     */
    private float x1, x2;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event is dispatched to the views first, so the pager and buttons work as usual.
        // Returning false afterwards does not undo that handling.
        super.dispatchTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //当手指按下的时候
                x1 = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                x2 = ev.getX();
                // A positive offset from the down point counts as a rightward swipe. The page
                // listener reads mIsRignt when it decides whether to open the card.
                if (x2 - x1 > 0) {//向右滑动
                    mIsRignt = true;
                } else {
                    mIsRignt = false;
                }
                break;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK, so share callbacks such as onResult reach
        // the listener set in initPopu.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Cancels the delayed page turn, the adapter's page-turn subscription and the timer, clears
     * Glide's memory cache, and unregisters this activity and the adapter from EventBus. Submit
     * calls it before saving, and onDestroy calls it again.
     */
    private void release() {
        if (mFanyeSub != null) {
            mFanyeSub.unsubscribe();
        }
        Subscription fanYeScribe = ((KaoShiViewPagerAdapter) baseAdapter).getSubFanYeScribe();
        if (fanYeScribe != null) {
            fanYeScribe.unsubscribe();
        }
        if (mTimeSubscribe != null) {
            mTimeSubscribe.unsubscribe();
        }
        Glide.get(this).clearMemory();
        EventBus.getDefault().unregister(this);
        ((KaoShiViewPagerAdapter) baseAdapter).unRegisterEventBus();
    }

    /**
     * Bound in initPopu along with the other popup rows. It receives the share click listener each
     * time the popup opens.
     */
    private LinearLayout ll_share;
}
