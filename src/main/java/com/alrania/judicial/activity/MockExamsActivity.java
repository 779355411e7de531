/*
 * Screen for one mock exam paper. Each resume asks TGMockExamsPresenter for the paper, and
 * showMockData fills the page from the result. The sign-up and report buttons set a one-shot flag
 * and then refetch, and showMockData acts on that flag once the fresh data arrives. A successful
 * sign-up reaches showSignUp, which also refetches. showMockData then derives mState from the
 * enroll and mock-state values. For states 12 and 13 it keeps locally saved answers and relabels
 * the button if any exist; for any other state it deletes them. mPagerId is shared by the fetch,
 * sign-up, answer cache and share link, and each load replaces it with the paper id returned by
 * the server.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.MockBean;
import com.alrania.judicial.been.MockSingUpResult;
import com.alrania.judicial.been.UserAnswer;
import com.alrania.judicial.contract.TGMockExamsContract;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.presenter.TGMockExamsPresenter;
import com.alrania.judicial.utils.QuestionsManager;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.UMShare;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

/**
 * 模拟考试
 */

public class MockExamsActivity extends BaseActivity implements TGMockExamsContract.IMockExamsView {

    private Unbinder mBind;
    private Context mContext;
    private TGMockExamsPresenter mPresenter;
    private TGCustomProgress mProgress;
    private String title1, title2, title3;
    private String mExaminationNotes;
    private String mImgUrl;
    /**
     * -1 until the first showMockData; both values feed getMockState.
     */
    private int mEnroll = -1;
    private int mMockState = -1;
    private int mNowTime;
    private boolean mIsRefreshMockReport;
    private String mState;
    /**
     * 0 when the launching Intent has no paper id; each load replaces it with the server's paper
     * id.
     */
    private int mPagerId = 0;
    private String mReportId;
    /**
     * One-shot flags set by the buttons and cleared by showMockData after acting; at most one is
     * true at a time.
     */
    private boolean mIsClickHandIn;
    private boolean mJpushTag;
    /**
     * Set from JPUSH_TAG at creation only; when true, leaving the screen also opens MainActivity.
     */
    @BindView(R.id.iv_float)
    ImageView iv_float;
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_model_test_title)
    TextView tv_model_test_title;
    @BindView(R.id.tv_model_test_time)
    TextView tv_model_test_time;
    @BindView(R.id.iv_model_test_bottom)
    ImageView iv_model_test_bottom;
    @BindView(R.id.tv_mock_sing_up)
    TextView tv_mock_sing_up;
    @BindView(R.id.tv_shoud_know)
    TextView tv_shoud_know;
    @BindView(R.id.tv_mock_report)
    TextView tv_mock_report;
    @BindView(R.id.tv_joincount)
    TextView tv_joincount;
    @BindView(R.id.tv_purchase_des)
    TextView tv_purchase_des;
    @BindView(R.id.tv_purchase)
    TextView tv_purchase;
    @BindView(R.id.tv_share)
    TextView tv_share;
    private int mEnrolmentNum;
    private String mPackageTitle;
    private String mPackageIdStr;
    private LoadingStatePage mLoadingStatePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_exams);
        mContext = this;
        mBind = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            mPagerId = intent.getIntExtra("MOCK_EXAMS_PAGERID", 0);
            mJpushTag = getIntent().getBooleanExtra("JPUSH_TAG", false);
        }

        mProgress = new TGCustomProgress(mContext);
        mPresenter = new TGMockExamsPresenter(this);
        // The state page is in front of the content; its login action opens LoginActivity and its
        // retry action refetches.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void toLogin() {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                startActivity(intent);
            }

            @Override
            public void refresh() {
                MockExamsActivity.this.refreshData();
            }
        };
        fl_content.addView(mLoadingStatePage);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 不能getIntent() 获取参数
        if (intent != null) {
            mPagerId = intent.getIntExtra("MOCK_EXAMS_PAGERID", 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    protected void refreshData() {
        // A request goes out only when showNoLoginLayout() returns true; otherwise no fetch is
        // started.
        if (mLoadingStatePage.showNoLoginLayout()) {
            mPresenter.getMockData(mPagerId);
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_mock_sing_up, R.id.tv_mock_report, R.id.iv_float, R.id.tv_purchase, R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Without this, finishing a screen opened with JPUSH_TAG would not open
                // MainActivity.
                if (mJpushTag) {
                    readyGo(MainActivity.class);
                }
                finish();
                break;
            case R.id.iv_float:
                readyGo(MyMockPageActivity.class);
                break;
            case R.id.tv_mock_sing_up:
                if (!TGCommonUtils.isNetworkConnected(mContext)) {
                    ToastUtil.showShortoastBottom(mContext, TGCommonUtils.getString(mContext,R.string.no_network_upgrade));
                    return;
                }
                if (!TGConfig.getIsLogin()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    startActivity(intent);
                    return;
                }
                // Clearing the report flag makes the next showMockData call only onClickHandIn.
                mIsClickHandIn = true;
                mIsRefreshMockReport=false;
                mPresenter.toSingUp(mPagerId);
                break;
            case R.id.tv_mock_report:
                if (!TGCommonUtils.isNetworkConnected(mContext)) {
                    ToastUtil.showShortoastBottom(mContext, TGCommonUtils.getString(mContext,R.string.no_network_upgrade));
                    return;
                }
                if (!TGConfig.getIsLogin()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    startActivity(intent);
                    return;
                }
                // The mirror case: only onClickReport runs after the refetch.
                mIsRefreshMockReport = true;
                mIsClickHandIn=false;
                refreshData();
                break;
            case R.id.tv_purchase:
                if (!TGCommonUtils.isNetworkConnected(mContext)) {
                    ToastUtil.showShortoastBottom(mContext,TGCommonUtils.getString(mContext, R.string.no_network_upgrade));
                    return;
                }
                Intent intent = new Intent(mContext, TGHtmlActivity.class);
                intent.putExtra("web_pid", mPackageIdStr);
                // A null user table id is sent as an empty string.
                intent.putExtra("web_uid", TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
                startActivity(intent);
                break;

            case R.id.tv_share:

                // The link carries the current paper id, and the text reuses the exam title and
                // time from the last load.
                new UMShare(this).share(TGConsts.MOCK_SHARE_URL + "/bk/mk.html?paperId=" + mPagerId,"万人模考，我已报名，快来参加！",  title2 + "\r\n" + title3);

                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress() {
        mProgress.show(mContext, "正在加载...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showSignUp(MockSingUpResult mockSingUpResult) {
        MockSingUpResult.InfoBean infoBean = mockSingUpResult.getInfo();
        // Stored before the refetch; the report id is kept, while the mock state is replaced by
        // the next showMockData.
        mMockState = infoBean.getMockState();
        mReportId = infoBean.getReportId();
        refreshData();
    }

    @Override
    public void showExit(String error) {
        mLoadingStatePage.showExitLoginLayout(error);
    }

    @Override
    public void showMockData(MockBean mockBean) {
        // When mockBean is null the field assignments are skipped, and the page is redrawn from
        // the previously stored values.
        if (mockBean != null) {
            MockBean.InfoBean infoBean = mockBean.getInfo();
            if (infoBean == null) {
                mLoadingStatePage.showBlankLayout("暂无模考数据");
                return;
            }
            List<MockBean.InfoBean.MockMessageBean> mockMessageBeans = infoBean.getMockMessage();
            // Only the first mock message entry is read.
            MockBean.InfoBean.MockMessageBean mockMessageBean = mockMessageBeans.get(0);
            //标题
            title1 = infoBean.getStrTimeTitle();
            //内容
            title2 = mockMessageBean.getExamTitle();
            //报告、开始考试时间
            title3 = infoBean.getStrTime();
            //考试须知
            mExaminationNotes = mockMessageBean.getExaminationNotes();
            //底页
            mImgUrl = infoBean.getImgUrl();
            //是否已报名或现在时间处于模考时间范围内（开始考试）
            mEnroll = infoBean.getEnroll();
            //模考状态未开始/考试中/查看报告
            mMockState = infoBean.getMockState();
            //现在时间
            mNowTime = infoBean.getNowTime();
            //试卷id
            mPagerId = mockMessageBean.getPaperId();
            //参加人数
            mEnrolmentNum = mockMessageBean.getEnrolmentNum();
            //是否查看试卷、购买优惠
            mPackageIdStr = mockMessageBean.getPackageIdStr();
            //购买优惠标题
            mPackageTitle = mockMessageBean.getPackageTitle();
        }

        // The purchase entry is shown only for a non-empty package id other than "-1".
        if (!TextUtils.isEmpty(mPackageIdStr)&&!TextUtils.equals("-1", mPackageIdStr)) {
            tv_purchase.setVisibility(View.VISIBLE);
        } else {
            tv_purchase.setVisibility(View.GONE);
        }

        mTvTitle.setText(title1);
        tv_model_test_title.setText(title2);
        tv_model_test_time.setText(title3);
        tv_purchase_des.setText(mPackageTitle.trim());
        String loginTime = mContext.getResources().getString(R.string.sign_up_num);
        // Inserts mEnrolmentNum into the placeholder of the sign_up_num string resource.
        String format = String.format(loginTime, mEnrolmentNum);
        tv_joincount.setText(format);
        tv_shoud_know.setText(mExaminationNotes);
        Glide.with(mContext).load(mImgUrl).into(iv_model_test_bottom);

        // These calls receive mState from the previous load, because mState is only recomputed
        // below.
        if (mIsClickHandIn) {
            onClickHandIn(mState, mPagerId, mReportId);
            mIsClickHandIn = false;
        }
        if (mIsRefreshMockReport) {
            onClickReport(mState, mPagerId, mReportId);
            mIsRefreshMockReport = false;
        }

        // The button's look follows the state derived from the enroll flag and the mock state.
        mState = getMockState(mEnroll, mMockState);
        showDefaultBtnBg(tv_mock_sing_up, mState);
        //状态为12、13时保留本地答案，否则删除本地缓存
        if ("12".equals(mState) || "13".equals(mState)) {
            List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjectsBeanList = QuestionsManager.getSingleton().
                    getAllMockExamAnswers(String.valueOf(mPagerId));
            // A null or empty answer list leaves the label set by showDefaultBtnBg.
            if (lstTExamSubjectsBeanList != null && lstTExamSubjectsBeanList.size() > 0) {
                //将本地的按钮名称改为继续考试
                tv_mock_sing_up.setText("继续考试");
            }
        } else {
            // Removes cached answers for this paper id, so later exams start with no saved
            // answers.
            QuestionsManager.getSingleton().deleteAllAnswerData(mPagerId);
        }
        // The content area and floating icon stay hidden until data has been drawn once.
        ll_content.setVisibility(View.VISIBLE);
        iv_float.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorInfo() {
        // Also hides the spinner, which otherwise stays up after a failed request.
        hideProgress();
        ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
    }


    @Override
    public void onBackPressed() {
        // Replaces the default back handling without calling super: MainActivity opens first when
        // JPUSH_TAG was set, then the screen finishes.
        if (mJpushTag) {
            readyGo(MainActivity.class);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the share SDK so the share action can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
