/*
 * Shows the result report of a finished test. On create it reads "tag" and "reportID" from the
 * launching intent, adds a loading page and asks the presenter for the report type that matches
 * the tag. The presenter answers through the view interface, and showReport fills several parts of
 * the screen: the header figure, a five-column grid of question numbers coloured by result, a tree
 * list converted off the main thread, and a list of analysis lines. The two explanation buttons
 * open MockExpalinActivity for mock reports and TestExpalinActivity otherwise; they differ only in
 * the explain_tag they pass.
 */
package com.alrania.judicial.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.ReportItemData;
import com.alrania.judicial.been.TestReportBean;
import com.alrania.judicial.contract.TGTestReportContract;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGTestReportPresenter;
import com.alrania.judicial.threerecyclerview.TreeRecylerReportAdapter;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ThreeListManager;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TestReportActivity extends BaseActivity implements TGTestReportContract.ITestReportView {
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.rlv_result)
    RecyclerView rlv_result;
    @BindView(R.id.btn_datika_back)
    ImageView btn_datika_back;
    @BindView(R.id.tv_report_title)
    TextView tv_report_title;
    @BindView(R.id.tv_ring_des)
    TextView tv_ring_des;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    /**
     * The field name differs from the id; the binding maps tv_ring_num to tv_num.
     */
    @BindView(R.id.tv_ring_num)
    TextView tv_num;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rlv_situation)
    RecyclerView rlv_situation;
    @BindView(R.id.lst_assessment)
    ListView lst_assessment;
    private TGCustomProgress mProgress;
    private TGTestReportPresenter mPresenter;
    private Context mContext;
    /**
     * Report id from the intent. It is passed unchanged to the presenter and to the explanation
     * screens.
     */
    private String mReportID;
    private LoadingStatePage mLoadingStatePage;
    /**
     * Intent tag that selects both the presenter request and the kind of figure shown in the
     * header.
     */
    private String mJumpTag;
    private List<TestReportBean.InfoBean.LstTExamSubjectsBean> mLstTExamSubjects;
    private CommonAdapter<TestReportBean.InfoBean.LstTExamSubjectsBean> mAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private String mUserId;
    /**
     * Backs mAdapter1. It is only cleared and refilled, never reassigned, because the adapter
     * holds this same list reference.
     */
    private List<ReportItemData> mList;
    private TreeRecylerReportAdapter mAdapter1;
    private List<TestReportBean.InfoBean.LstTSpecialExamGroupBean> mThreeDateList;
    private List<String> mLstAnalysis;
    private int mCorrectRate;
    private String mTotalUseTime;
    /**
     * Zero until a report arrives; forwarded as PaperID to TestExpalinActivity.
     */
    private int mPaperID;
    private int mRightNum;
    private Unbinder mBind;

    /**
     * Left empty, so messages passed here are not displayed.
     */
    @Override
    public void showInfo(String msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before ButterKnife.bind, initView needs the
        // bound fl_content and rlv_situation, and refreshData needs the mLoadingStatePage created
        // in initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_test_report);
        // The returned Unbinder is kept so onDestroy can release the bindings.
        mBind = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(TestReportActivity.this);
        initView();
        refreshData();
    }

    private void initView() {
        mProgress = new TGCustomProgress(mContext);
        Intent intent = getIntent();
        // May be null; refreshData then sends no request.
        mJumpTag = intent.getStringExtra("tag");
        mUserId = TGConfig.getUserTableId();
        mReportID = intent.getStringExtra("reportID");
        mPresenter = new TGTestReportPresenter(this);
        // Its retry action reruns refreshData, and its login action opens LoginActivity.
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mList = new ArrayList<>();
        // The adapter keeps a reference to mList, so later results must change mList in place for
        // the adapter to see them.
        mAdapter1 = new TreeRecylerReportAdapter(mContext, mList);
        rlv_situation.setLayoutManager(layoutManager);
        rlv_situation.setAdapter(mAdapter1);

    }

    @Override
    protected void refreshData() {
        // A request is made only when mLoadingStatePage.show() returns true.
        if (mLoadingStatePage.show()) {
            if (mJumpTag != null) {
                // "intelligenBrush" and "special" both use getSpecialReport; any other tag sends
                // no request.
                switch (mJumpTag) {
                    case "MOCK_REPORT":
                        mPresenter.getMockReport(mReportID);
                        break;
                    case "moni_linian":
                        mPresenter.getReport(mReportID);
                        break;
                    case "intelligenBrush":
                        mPresenter.getSpecialReport(mReportID);
                        break;
                    case "special":
                        mPresenter.getSpecialReport(mReportID);
                        break;
                }
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_consultation, R.id.btn_datika_back, R.id.tv_baogao_jiexi, R.id.tv_baogao_all_jiexi})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Posts the string "refresh_tag" so that String subscribers on the bus can react
            // before this screen closes.
            case R.id.btn_datika_back:
                EventBus.getDefault().post("refresh_tag");

                finish();
                break;
            case R.id.tv_consultation:
                toLeyu("10100852");
                break;
            case R.id.tv_baogao_jiexi:
                // Mock reports pass only reportID. Other tags also pass PaperID and tag so the
                // explanation screen can tell the kinds of report apart.
                if (mJumpTag.equals("MOCK_REPORT")) {
                    //模拟试卷
                    intent = new Intent(mContext, MockExpalinActivity.class);
                    intent.putExtra("reportID", mReportID);
                    intent.putExtra("explain_tag", "explain_no_all");
                    startActivity(intent);
                } else {
                    intent = new Intent(mContext, TestExpalinActivity.class);
                    intent.putExtra("reportID", mReportID);
                    intent.putExtra("PaperID", mPaperID);
                    intent.putExtra("tag", mJumpTag);
                    intent.putExtra("explain_tag", "explain_no_all");
                    startActivity(intent);
                }
                //分为模拟卷和专项练习
                break;
            case R.id.tv_baogao_all_jiexi:
                if (mJumpTag.equals("MOCK_REPORT")) {
                    //模拟试卷
                    intent = new Intent(mContext, MockExpalinActivity.class);
                    intent.putExtra("reportID", mReportID);
                    intent.putExtra("explain_tag", "explain_all");
                    startActivity(intent);
                } else {
                    intent = new Intent(mContext, TestExpalinActivity.class);
                    intent.putExtra("reportID", mReportID);
                    intent.putExtra("PaperID", mPaperID);
                    intent.putExtra("tag", mJumpTag);
                    intent.putExtra("explain_tag", "explain_all");
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void showProgress() {
        // Avoids showing the dialog for an activity that is finishing, whose window may already be
        // gone.
        if (!isFinishing()) {
            mProgress.show(mContext, "正在加载...", true, null);
        }
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    /**
     * Only the first InfoBean of the result is used.
     */
    @Override
    public void showReport(List<TestReportBean.InfoBean> data) {
        //试卷考试的提交结果结构
        TestReportBean.InfoBean infoBean = data.get(0);
        //paperID
        mPaperID = infoBean.getPaperID();
        //总耗时
        mTotalUseTime = infoBean.getTotalUseTime();
        //所有题目结果
        mLstTExamSubjects = infoBean.getLstTExamSubjects();
        //标题
        String title = infoBean.getTitle();
        tv_report_title.setText(title);
        //根据类型 设置接口数据
        switch (mJumpTag) {
            case "moni_linian":
                //模拟试卷
                mCorrectRate = infoBean.getCorrectRate();
                tv_ring_des.setText("正确率");
                tv_unit.setText("%");
                tv_num.setText(String.valueOf(mCorrectRate));
                break;
            case "MOCK_REPORT":
                //模拟试卷
                //正确率
                mCorrectRate = infoBean.getCorrectRate();
                tv_ring_des.setText("正确率");
                tv_unit.setText("%");
                tv_num.setText(String.valueOf(mCorrectRate));
                break;
            case "intelligenBrush":
                //答对题数
                mRightNum = infoBean.getRightNum();
                tv_ring_des.setText("答对");
                tv_unit.setText("题");
                tv_num.setText(String.valueOf(mRightNum));
                break;
            case "special":
                mRightNum = infoBean.getRightNum();
                tv_ring_des.setText("答对");
                tv_unit.setText("题");
                tv_num.setText(String.valueOf(mRightNum));
                break;
        }
        //题目序号展示入口
        rlv_result.setLayoutManager(new GridLayoutManager(TestReportActivity.this, 5));
        //处理RecylerView展示题目序号的问题
        if (mLoadMoreWrapper == null) {
            // The grid shows five question numbers per row, so 12 questions fill 3 rows. The
            // adapter is created for the first report only, and later reports copy their subjects
            // into the existing adapter's list and notify the wrapper.
            mAdapter = new CommonAdapter<TestReportBean.InfoBean.LstTExamSubjectsBean>(mContext,
                    R.layout.datika_item, mLstTExamSubjects) {
                @Override
                protected void convert(ViewHolder viewHolder, TestReportBean.InfoBean.LstTExamSubjectsBean item, int position) {

                    //答题部分
                    TestReportBean.InfoBean.LstTExamSubjectsBean infosBean = mLstTExamSubjects.get(position);

                    TextView tv = viewHolder.getView(R.id.tv_datika_option);
                    tv.setText(infosBean.getDefineNO());
                    int judgeResult = infosBean.getJudgeResult();
                    // A judge result of 0 gets grey text on the plain option shape, 1 gets white
                    // text on the right shape, and 2 gets white text on the wrong shape.
                    switch (judgeResult) {
                        case 0:
                            tv.setTextColor(getResources().getColor(R.color.color_666666));
                            tv.setBackgroundResource(R.drawable.bg_option_shape);
                            break;
                        case 1:
                            tv.setTextColor(getResources().getColor(R.color.color_white));
                            tv.setBackgroundResource(R.drawable.round_right_shape);
                            break;
                        case 2:
                            tv.setTextColor(getResources().getColor(R.color.color_white));
                            tv.setBackgroundResource(R.drawable.round_wrong_shape);
                            break;
                    }
                }
            };
            // The wrapper is what the RecyclerView holds, so later refreshes notify the wrapper
            // rather than mAdapter.
            mLoadMoreWrapper = new LoadMoreWrapper<>(mAdapter);
            rlv_result.setAdapter(mLoadMoreWrapper);
        } else {
            List<TestReportBean.InfoBean.LstTExamSubjectsBean> datas = mAdapter.getDatas();
            // Identity check: if the adapter's list is the same object as the new subjects,
            // clearing it would empty both lists, so elements are copied only when the two differ.
            if (datas != mLstTExamSubjects) {
                datas.clear();
                datas.addAll(mLstTExamSubjects);
            }
            mLoadMoreWrapper.notifyDataSetChanged();
        }
        //三级列表数据

        mThreeDateList = infoBean.getLstTSpecialExamGroup();
        // The group list is converted on the io scheduler and the result is delivered on the main
        // thread, where mList is refilled and the adapter notified, since RecyclerView adapters
        // must change on the main thread.
        Observable.create(new Observable.OnSubscribe<List<ReportItemData>>() {
            @Override
            public void call(Subscriber<? super List<ReportItemData>> subscriber) {
                List<ReportItemData> list = ThreeListManager.getSingleton().changeTestReportDate(mThreeDateList);
                subscriber.onNext(list);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ReportItemData>>() {
            @Override
            public void call(List<ReportItemData> threeDateList) {
                mList.clear();
                mList.addAll(threeDateList);
                mAdapter1.notifyDataSetChanged();
            }
        });

        mLstAnalysis = infoBean.getLstAnalysis();
        // A new adapter is built for each report. Because no text view id is given, ArrayAdapter
        // needs the root of R.layout.list_item to be a TextView.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(TestReportActivity.this, R.layout.list_item, mLstAnalysis);
        lst_assessment.setAdapter(arrayAdapter);
    }

    @Override
    protected void onDestroy() {
        // Clears the bound fields and listeners. unbind throws if called twice, so it is called
        // only here.
        super.onDestroy();
        mBind.unbind();
    }

    @Override
    public void exitLogin(String msg) {
        // Hands the message to the loading page, which shows its own logged-out layout.
        mLoadingStatePage.showExitLoginLayout(msg);
    }
}
