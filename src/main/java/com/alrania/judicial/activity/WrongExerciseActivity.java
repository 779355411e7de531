/*
 * Runs a paged practice over wrong questions: it reads an entry tag and its extras from the
 * intent, asks the presenter for questions (or takes them straight from the intent), and shows one
 * question per page in a ViewPager. The presenter answers through the view callbacks, which store
 * the list in mQuestions, register it with QuestionsManager, hand it to the adapter and set the
 * counter and title. Page changes update currentItem, which the favourite toggle, the page counter
 * and initShoucang all read. Favourite changes made here are kept per page in mCollectSpa so they
 * win over the questions' own flags. For the report entry, trying to swipe past the last page
 * switches to a commit layout; after that, back sends all answers and the screen closes on success
 * or on any error.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alrania.judicial.R;
import com.alrania.judicial.adapter.wongexerciseadapter.WrongExerciseAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.been.UserAnswer;
import com.alrania.judicial.contract.TGTiKuWrongExerciseContract;
import com.alrania.judicial.customView.CustomDialog;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGTiKuWrongExerxisePresenter;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.QuestionsManager;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the presenter's view: initView builds the presenter, which reports data, favourite
 * results and errors back through the interface methods below.
 */
public class WrongExerciseActivity extends BaseActivity implements TGTiKuWrongExerciseContract.ITiWrongExerciseView {

    private static final String TAG = WrongExerciseActivity.class.getSimpleName();
    private Unbinder mBinder;
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.vp_tikukaoshi_content)
    ViewPager mVpTikukaoshiContent;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_total_time)
    TextView tv_total_time;
    @BindView(R.id.kaoshi_title)
    RelativeLayout kaoshi_title;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.iv_datika)
    ImageView mIvDaTiKa;
    @BindView(R.id.layout_commit_answers)
    LinearLayout layout_commit_answers;
    @BindView(R.id.tv_back_wrong_exercise)
    TextView tv_back_wrong_exercise;
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.tv_soucang)
    TextView tv_soucang;

    /**
     * Set to true only in toLayoutSendResult; from then on back sends answers instead of closing,
     * and a presenter error closes the screen instead of showing a toast.
     */
    private boolean toSendAnswer = false;
    private Context mContext;
    /**
     * Null until the first successful load; onResume uses this to decide whether to load, so the
     * load is retried on each resume until data arrives.
     */
    private List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> mQuestions;
    private WrongExerciseAdapter mWrongExerciseAdapter;
    private int mCurrentType;
    private String mTag;//区分进入方式
    private TiKuKaoShiBean data;
    /**
     * Index of the page last selected; starts at 0 and is changed only in onPageSelected.
     */
    private int currentItem = 0;
    /**
     * 0 or 1 for the visible page; initShoucang maps a missing or non-positive stored value to 0.
     */
    private int mIsCollect;//是否收藏
    private int mCollectItem, mCollectState;//收藏请求发出时的页码和状态
    private int mId;
    /**
     * Keys are page indexes and values are the strings "0" or "1"; an entry here takes priority
     * over the question's own isCollect in initShoucang.
     */
    private SparseArray mCollectSpa = new SparseArray();//记录错题练习是否收藏过的数组
    private String reportId;
    private TGCustomProgress mProgress;
    private String mSpecialID;
    private String mSpecialName;
    private int mSpecialLevel;
    private LoadingStatePage mLoadingStatePage;
    private TGTiKuWrongExerxisePresenter mTgTiKuWrongExerxisePresenter;
    /**
     * Subject id of the visible page, captured on the favourite click and reused by the cancel
     * dialog's OK handler.
     */
    private int mSbjId;
    /**
     * Snapshot taken from QuestionsManager just before each send of answers.
     */
    private List<UserAnswer.LstTExamSubjectsBean> mAllData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_esercise);
        // The BindView fields are filled here, so initView, which uses fl_content and the pager,
        // must run after this call.
        mBinder = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once questions are in place, returning from another screen such as login does not reload
        // them.
        if (mQuestions == null) {
            refreshData();
        }
    }

    private void initView() {
        mTgTiKuWrongExerxisePresenter = new TGTiKuWrongExerxisePresenter(this);
        // Its refresh retries the load and toLogin opens the login screen; it is added into
        // fl_content.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                WrongExerciseActivity.this.refreshData();
            }

            @Override
            public void toLogin() {
                WrongExerciseActivity.this.readyGo(LoginActivity.class);
            }
        };
        fl_content.addView(mLoadingStatePage);
        mProgress = new TGCustomProgress(mContext);
        mSpecialID = getIntent().getStringExtra("specialID");
        mSpecialName = getIntent().getStringExtra("special_name");
        mSpecialLevel = getIntent().getIntExtra("SpecialLevel", 0);
        mTag = getIntent().getStringExtra("tag");
        reportId = getIntent().getStringExtra("reportID");
        // Created with no list; setList supplies the questions once data arrives, so the pager
        // starts empty.
        mWrongExerciseAdapter = new WrongExerciseAdapter(mContext, null);
        mWrongExerciseAdapter.setTag(mTag);
        // Keeps one page on each side of the visible one alive.
        mVpTikukaoshiContent.setOffscreenPageLimit(1);
        mVpTikukaoshiContent.setAdapter(mWrongExerciseAdapter);
        mVpTikukaoshiContent.setOnPageChangeListener(mOnPageChangeListener);
        if (mTag.equals("errorprone")) {
            //易错 直接从上个页面传过来数据
            data = (TiKuKaoShiBean) getIntent().getSerializableExtra("errorprone_date");
        }

    }

    @Override
    protected void refreshData() {
        // Loading runs only when show() returns true. A tag other than those handled here loads
        // nothing.
        if (mLoadingStatePage.show()) {
            switch (mTag) {
                case "special":
                    // the wrong questions of the special picked in the wrong-question tree
                    mTgTiKuWrongExerxisePresenter.getWrongExerciseData(mSpecialID, mSpecialLevel);
                    break;
                case "cuiti":
                    //崔提  直接传reportId
                    mTgTiKuWrongExerxisePresenter.getErrorListFromReport(reportId);
                    break;
                case "errorprone":
                    //易错  直接使用传过来的数据
                    showWrongExerciseData(data);
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinder.unbind();
    }

    @Override
    public void showProgress() {
        // Skips showing the dialog on an activity that is already closing.
        if (!isFinishing())
            mProgress.show(mContext, "正在加载...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showCommitSuccess() {
        // Closing here ends the send flow started by back or by the commit button.
        hideProgress();
        DebugUtil.d(TAG, "========提交错题练习答案成功");
        finish();//提交成功之后直接finish
    }

    @Override
    public void showWrongExerciseData(TiKuKaoShiBean data) {
        List<TiKuKaoShiBean.ListContainerBean> listContainer = data.getListContainer();
        // A missing or empty container list shows the blank page and stops. Only the first
        // container's questions are used.
        if (listContainer == null || listContainer.size() == 0) {
            showBlankView();
            return;
        }
        // The list object is kept as received; the adapter, QuestionsManager and the pager
        // listener all work from it.
        mQuestions = listContainer.get(0).getLstTExamSubjects();
        QuestionsManager.getSingleton().addQuestionsAnswers(null, mQuestions, true);
        mWrongExerciseAdapter.setList(mQuestions);
        // The counter starts at the first page, e.g. 12 questions show "1" and "/12".
        mTvCurrentNum.setText(String.valueOf(1));
        mTvTotalNum.setText("/" + String.valueOf(mQuestions.size()));
        // The report entry takes its title from the special_name extra; the other entries use the
        // first question's special name.
        if ("cuiti".equals(mTag)) {
            showTitle(mSpecialName);
        } else {
            showTitle(mQuestions.get(0).getSpecialName());
        }
        hideProgress();
    }

    @Override
    public void getErrorListFromReportSuccess(TiKuKaoShiBean data) {
        List<TiKuKaoShiBean.ListContainerBean> listContainer = data.getListContainer();
        if (listContainer == null || listContainer.size() == 0) {
            showBlankView();
            return;
        }
        mQuestions = listContainer.get(0).getLstTExamSubjects();
        for (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX parent : mQuestions) {
            parent.setReplyAnswer("");
            // Only these types have their child list walked; questions of other types just have
            // their own reply cleared.
            if (parent.getSbjType() == 51 || parent.getSbjType() == 16 || parent.getSbjType() == 50) {
                List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> lstContainer = parent.getLstTExamSubjects();
                for (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean child : lstContainer) {
                    child.setReplyAnswer("");
                }
            }
        }
        QuestionsManager.getSingleton().addQuestionsAnswers(null, mQuestions, true);
        mWrongExerciseAdapter.setList(mQuestions);
        mTvCurrentNum.setText(String.valueOf(1));
        mTvTotalNum.setText("/" + String.valueOf(mQuestions.size()));
        if ("cuiti".equals(mTag)) {
            showTitle(mSpecialName);
        } else {
            showTitle(mQuestions.get(0).getSpecialName());
        }
        hideProgress();
    }

    @Override
    public void showAddCollect() {
        // mCollectState holds the state set when the request was sent, so 0 here means a removal
        // went through.
        switch (mCollectState) {
            case 0:
                ToastUtil.showShortToastCenter(mContext, "取消收藏");
                break;
            case 1:
                ToastUtil.showShortToastCenter(mContext, "收藏成功");
                break;
        }
        // Recorded for the page the request was sent from, so the icon is right when the user
        // swipes back to it.
        mCollectSpa.put(mCollectItem, String.valueOf(mCollectState));
    }

    @Override
    public void showExitLogin(String errorMsg) {
        mLoadingStatePage.showExitLoginLayoutWithFinsh(errorMsg);
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        // After the switch to the commit layout, any error closes the screen rather than leaving
        // the user to retry.
        if (toSendAnswer) {
            finish();
        } else {
            hideProgress();
            ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
        }
    }

    @Override
    public void showBlankView() {
        mLoadingStatePage.showBlankLayout(TGCommonUtils.getString(mContext,R.string.no_questions));
    }

    /**
     * The binding class routes clicks on these four views here through debounced listeners.
     */
    @OnClick({R.id.btn_datika_back, R.id.iv_datika, R.id.iv_shoucang, R.id.tv_back_wrong_exercise})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_datika:
                break;
            case R.id.btn_datika_back:
                // Before the commit layout the back arrow just closes; after it, the arrow sends
                // all answers and waits for showCommitSuccess or showErrorMessage to close the
                // screen.
                if (toSendAnswer) {
                    mAllData = QuestionsManager.getSingleton().getAllData();
                    mTgTiKuWrongExerxisePresenter.updateSpecialReportWrExc(mAllData);
                } else {
                    finish();
                }
                break;
            case R.id.iv_shoucang:
                //更换收藏的状态
                mSbjId = mQuestions.get(currentItem).getSbjId();
                switch (mIsCollect) {
                    case 0:
                        // The icon changes before the server answers; mCollectSpa is updated only
                        // when showAddCollect runs.
                        mIsCollect = 1;
                        iv_shoucang.setImageResource(R.drawable.soucang_press);
                        tv_soucang.setText(mContext.getString(R.string.have_souchang));
                        // Disables the icon for three seconds so another tap cannot send a second
                        // request in the meantime.
                        cannotClick();
                        //提交服务器收藏
                        mCollectItem = currentItem;
                        mCollectState = 1;
                        // Adding and removing both call addCollect with the same id; what the
                        // request stands for is held only in mCollectState.
                        mTgTiKuWrongExerxisePresenter.addCollect(String.valueOf(mSbjId));
                        break;
                    case 1:
                        // The state flips to 0 once the dialog is confirmed.
                        cancleCollectDialog();
                        break;
                }
                break;
            case R.id.tv_back_wrong_exercise:
                // The commit button sends all answers the same way back does once toSendAnswer is
                // set.
                mAllData = QuestionsManager.getSingleton().getAllData();
                mTgTiKuWrongExerxisePresenter.updateSpecialReportWrExc(mAllData);
                break;
        }
    }

    /**
     * Re-enables the favourite icon 3000 ms later on the main thread; an error from the timer is
     * ignored.
     */
    private void cannotClick() {
        iv_shoucang.setClickable(false);
        Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        iv_shoucang.setClickable(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }


    /**
     * Asks before removing a favourite; only OK flips the state and sends the request, and cancel
     * leaves everything unchanged.
     */
    private void cancleCollectDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext, 2);
        builder.setBody(mContext.getResources().getString(R.string.cancleCollect))
                .setOKText(mContext.getResources().getString(R.string.confime))
                .setCancleText(mContext.getResources().getString(R.string.cancle))
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        //取消收藏题目
                        mIsCollect = 0;
                        iv_shoucang.setImageResource(R.drawable.soucang_normal);
                        tv_soucang.setText(mContext.getString(R.string.soucang));
                        // Page and state are recorded before the request so showAddCollect applies
                        // its toast and cache entry to this page even if the user has swiped on.
                        mCollectItem = currentItem;
                        mCollectState = 0;
                        mTgTiKuWrongExerxisePresenter.addCollect(String.valueOf(mSbjId));
                        dialog.dismiss();
                        cannotClick();
                    }
                })
                .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                }).creatDialog().show();
    }

    //点击上下页面之后更新收藏按钮的状态
    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        // Records the left-hand page of the current scroll, which the state changes below read.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            this.position = position;
        }

        // Id of the question under the scroll when a drag or settle begins; compared on idle to
        // tell whether the page really changed.
        int preID;
        int position;

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                // If the pager comes to rest on the last page with the same id as at drag start,
                // the user tried to swipe past the end. Example: 10 questions, currentItem 9, a
                // drag to the left is released, position stays 9 with the same id, and for the
                // report entry toLayoutSendResult runs.
                case ViewPager.SCROLL_STATE_IDLE:
                    int id = mQuestions.get(position).getSbjId();
                    if ((currentItem == mQuestions.size() - 1) && (preID == id) && ("cuiti".equals(mTag))) {
                        toLayoutSendResult();
                    }
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING://正在滚动
                    preID = mQuestions.get(position).getSbjId();
                    break;
                // Settling overwrites preID too: on a swipe from page 8 to 9, position at settle
                // is still 8, so on idle the ids differ and a plain arrival at the last page does
                // not open the commit layout.
                case ViewPager.SCROLL_STATE_SETTLING:
                    preID = mQuestions.get(position).getSbjId();
                    break;
            }

        }

        @Override
        public void onPageSelected(int position) {
            // Set before initShoucang runs, since both the favourite icon and the favourite toggle
            // read it.
            currentItem = position;
            mTvCurrentNum.setText(String.valueOf(position + 1));
            mTvTotalNum.setText("/" + String.valueOf(mQuestions.size()));
            // For the error-prone entry the title follows each page; the other entries keep the
            // title set at load.
            if ("errorprone".equals(mTag)) {
                String special_name = mQuestions.get(position).getSpecialName();
                showTitle(special_name);
            }
            initShoucang();
        }
    };

    /**
     * Shows the title bar and the favourite controls, then syncs the favourite icon with
     * currentItem.
     */
    public void showTitle(String special_name) {
        tv_special_titile.setText(special_name);
        kaoshi_title.setVisibility(View.VISIBLE);
        tv_soucang.setVisibility(View.VISIBLE);
        iv_shoucang.setVisibility(View.VISIBLE);
        initShoucang();
    }

    /**
     * Hides the question area, timer and favourite controls and shows the commit layout in their
     * place.
     */
    private void toLayoutSendResult() {
        toSendAnswer = true;
        ll_content.setVisibility(View.GONE);
        tv_total_time.setVisibility(View.GONE);
        iv_shoucang.setVisibility(View.GONE);
        tv_soucang.setVisibility(View.GONE);
        layout_commit_answers.setVisibility(View.VISIBLE);
    }

    /**
     * The cached mCollectSpa entry wins; otherwise the question's isCollect string is parsed.
     * Example: isCollect "-1" parses to -1 and is clamped to 0, giving the normal icon; a cached
     * "1" gives the pressed icon.
     */
    private void initShoucang() {
        String state = (String) mCollectSpa.get(currentItem);
        if (state == null) {
            //数组里面没有记录，取题目自带的收藏状态
            String isCollect = mQuestions.get(currentItem).getIsCollect();
            if (isCollect == null) {
                mIsCollect = 0;
            } else {
                mIsCollect = Integer.parseInt(isCollect);
            }
            if (mIsCollect <= 0) {
                mIsCollect = 0;
            }
        } else {
            int col = Integer.parseInt(state);
            if (col != mIsCollect) {
                mIsCollect = col;
            }
        }
        // Only 0 and 1 change the icon; any other value leaves the previous icon in place.
        switch (mIsCollect) {
            case 0:
                iv_shoucang.setImageResource(R.drawable.soucang_normal);
                tv_soucang.setText(mContext.getString(R.string.soucang));
                break;
            case 1:
                iv_shoucang.setImageResource(R.drawable.soucang_press);
                tv_soucang.setText(mContext.getString(R.string.have_souchang));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back arrow: once the commit layout shows, back sends the answers instead of
        // closing.
        if (toSendAnswer) {
            mAllData = QuestionsManager.getSingleton().getAllData();
            mTgTiKuWrongExerxisePresenter.updateSpecialReportWrExc(mAllData);
        } else {
            finish();
        }
    }
}
