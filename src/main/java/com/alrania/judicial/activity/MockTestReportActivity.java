/*
 * Shows a test-evaluation report for the paper id read from the intent extra "MOCK_EXAMS_PAGERID"
 * and offers a buy button for the package named in that report. onCreate binds the views, clears
 * the circle's progress text and calls initView, which creates the presenter, a progress dialog
 * and a loading-state page inside flContent. Each onResume calls refreshData, which asks the
 * presenter for the report only when the loading page's show() returns true. showReport fills the
 * title, score, full score and time texts and stores the package id that the buy button later
 * reads.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.MockTestReportResult;
import com.alrania.judicial.contract.TGMockTestReportContract;
import com.alrania.judicial.customView.CircleProgressView;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGMockTestReportPresenter;
import com.alrania.judicial.utils.TGConfig;

public class MockTestReportActivity extends BaseActivity implements TGMockTestReportContract.IMockTestReportView{
    @BindView(R.id.cir_pro)
    CircleProgressView cirPro;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_model_test_title)
    TextView tvModelTestTitle;
    @BindView(R.id.tv_my_score)
    TextView tvMyScore;
    @BindView(R.id.tv_full_score)
    TextView tvFullScore;
    @BindView(R.id.tv_used_time)
    TextView tvUsedTime;
    @BindView(R.id.tv_stipulated_time)
    TextView tvStipulatedTime;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private Context mContext;
    private TGMockTestReportPresenter mPresenter;
    private int PaperId ;  //卷包ID
    private TGCustomProgress mProgress;
    private LoadingStatePage mLoadingStatePage;

    /**
     * Stays null until showReport runs, so a buy click before the report loads does nothing.
     */
    private String packageIdStr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_test_report);
        mContext = this;
        ButterKnife.bind(this);
        // This has to come after ButterKnife.bind, since cirPro is null until then.
        cirPro.setProgressText("");
        initView();
    }

    private void initView() {
        tvTitle.setText("测评报告");
        Intent intent = this.getIntent();
        // Falls back to 0 when the extra is absent; the presenter requests the report for this id.
        PaperId = intent.getIntExtra("MOCK_EXAMS_PAGERID",0);
        mPresenter = new TGMockTestReportPresenter(this, PaperId);
        mProgress = new TGCustomProgress(mContext);
        // refresh retries through refreshData; toLogin opens LoginActivity with goToPageType 0.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent=new Intent(mContext,LoginActivity.class);
                intent.putExtra("goToPageType",0);
                startActivity(intent);
            }
        };

        flContent.addView(mLoadingStatePage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the report after returning from login or from
        // the purchase page.
        refreshData();
    }

    @Override
    protected void refreshData() {
        // The request runs only when show() returns true, so the loading page decides whether to
        // fetch.
        if (mLoadingStatePage.show()) {
            mPresenter.getReport();
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_buy:
                // "-1" means there is no package to buy
                if (!TextUtils.isEmpty(packageIdStr) && !TextUtils.equals(packageIdStr, "-1")) {
                    // Opens TGHtmlActivity with the package id as web_pid and the user table id as
                    // web_uid.
                    Intent intent = new Intent(mContext, TGHtmlActivity.class);
                    intent.putExtra("web_pid", String.valueOf(packageIdStr));
                    // Sends an empty string when TGConfig has no user table id, so the extra is
                    // never null.
                    intent.putExtra("web_uid", TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
                    mContext.startActivity(intent);
                }
                break;
        }
    }



    @Override
    public void showProgress() {
        mProgress.show(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showReport(MockTestReportResult mockTestReportResult) {
        tvModelTestTitle.setText(mockTestReportResult.getInfo().getExamTitle());
        tvMyScore.setText(mockTestReportResult.getInfo().getNewScore());
        tvFullScore.setText(mockTestReportResult.getInfo().getMockMaxScore());
        tvUsedTime.setText(mockTestReportResult.getInfo().getTotalUseTime());
        tvStipulatedTime.setText(mockTestReportResult.getInfo().getTestTime());
        // Saved for the buy button: a null, empty or "-1" value leaves the button without effect.
        packageIdStr = mockTestReportResult.getInfo().getPackageIdStr();
    }

    @Override
    public void showErro() {
    }
}
