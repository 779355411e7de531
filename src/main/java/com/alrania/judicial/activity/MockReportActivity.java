/*
 * Shows a mock-exam report for the paper id read from the intent extra "MOCK_EXAMS_PAGERID".
 * onCreate binds the views, then initView builds the presenter for that id, a progress dialog and
 * a loading-state page placed in flContent. Each onResume calls refreshData, which asks the
 * presenter for the report only when the loading page's show() returns true. The presenter answers
 * through the view callbacks: showProgress and hideProgress around the request, then showReport,
 * which fills the score texts, the ranking line and the histogram, or showErro. The check-list
 * button opens MockRankingListActivity with the same paper id.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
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
import com.alrania.judicial.been.MockReportResult;
import com.alrania.judicial.contract.TGMockReportContract;
import com.alrania.judicial.customView.CircleProgressView;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.customView.TGHistogramView;
import com.alrania.judicial.presenter.TGMockReportPresenter;
import com.alrania.judicial.utils.ToastUtil;

import java.util.List;

public class MockReportActivity extends BaseActivity implements TGMockReportContract.IMockReportView{
    @BindView(R.id.activity_examination_histogram_view)
    TGHistogramView activityExaminationHistogramView;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_mock_title)
    TextView tvMockTitle;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_my_score)
    TextView tvMyScore;
    @BindView(R.id.tv_top_score)
    TextView tvTopScore;
    @BindView(R.id.tv_average_score)
    TextView tvAverageScore;
    @BindView(R.id.tv_my_ranking)
    TextView tvMyRanking;
    @BindView(R.id.btn_check_list)
    Button btnCheckList;
    private Context mContext;

    private TGMockReportPresenter mPresenter;

    private int PaperId ;  //卷包ID
    private TGCustomProgress mProgress;
    private LoadingStatePage mLoadingStatePage;

    @BindView(R.id.tv_beat)
    TextView tv_beat;

    @BindView(R.id.cir_pro)
    CircleProgressView cir_pro;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_report);
        ButterKnife.bind(this);
        // mContext must be set before initView, which uses it for the progress dialog, the loading
        // page and the login intent.
        mContext = this;
        initView();
    }

    private void initView() {
        tvTitle.setText("模考报告");
        cir_pro.setProgressText("");
        Intent intent = this.getIntent();
        // Falls back to 0 when the extra is absent; the same value goes to the presenter and to
        // the ranking list.
        PaperId = intent.getIntExtra("MOCK_EXAMS_PAGERID",0);
        mPresenter = new TGMockReportPresenter(this, PaperId);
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
        // the ranking list.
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

    @OnClick({R.id.btn_back, R.id.btn_check_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_check_list:
                Bundle bundle=new Bundle();
                // Passes the paper id under the same key this screen reads, so the ranking list
                // can use the same paper.
                bundle.putInt("MOCK_EXAMS_PAGERID",PaperId);
                readyGo(MockRankingListActivity.class,bundle);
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
    public void showReport(MockReportResult mockReportResult) {
        tvMockTitle.setText(mockReportResult.getInfo().getTestTitle());
        tvMyScore.setText(mockReportResult.getInfo().getNewMyScore());
        tvTopScore.setText(mockReportResult.getInfo().getNewMaxScore());
        tvAverageScore.setText(mockReportResult.getInfo().getNewSumScore());

        // String.valueOf turns the beat count into text before it is shown.
        tv_beat.setText(String.valueOf(mockReportResult.getInfo().getBeatCount()));

        // A non-empty time-out string replaces the whole ranking line; the styled ranking is built
        // only when it is empty.
        String errorRankingStr = mockReportResult.getInfo().getTimeOutStr();
        if(TextUtils.isEmpty(errorRankingStr)){
            String ranking = String.valueOf(mockReportResult.getInfo().getPaking());
            // With ranking "12" the text is "您的排名:   第12名" and the spans cover indexes 9 to 11,
            // which is exactly "12".
            SpannableString spannableString = new SpannableString("您的排名:   第" + ranking + "名");
            ForegroundColorSpan colorSpan= new ForegroundColorSpan(Color.parseColor("#222222"));
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.3f);
            // highlight the ranking number that follows the 9-character prefix
            spannableString.setSpan(colorSpan,9,9+ranking.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(sizeSpan,9,9+ranking.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvMyRanking.setText(spannableString);
        }else{
            tvMyRanking.setText(errorRankingStr);
        }
        // The two lists are walked in step, with the loop bound set by mockHistorySumScore, so
        // myHistoryScore needs at least as many entries or get(i) throws
        // IndexOutOfBoundsException.
        List<MockReportResult.InfoBean.MockHistorySumScoreBean> mockHistorySumScore = mockReportResult.getInfo().getMockHistorySumScore();
        List<MockReportResult.InfoBean.MyHistoryScoreBean> myHistoryScore = mockReportResult.getInfo().getMyHistoryScore();

        int mockMaxScore = mockReportResult.getInfo().getMockMaxScore();
        // Axis labels for half and full scale use integer division: a max of 300 gives {"150",
        // "300"} and a max of 151 gives {"75", "151"}.
        String[] Color_Maxvalues = {mockMaxScore / 2 + "", mockMaxScore + ""};

        String[] xValues = new String[mockHistorySumScore.size()];
        Integer[] value1 = new Integer[mockHistorySumScore.size()];
        Integer[] value2 = new Integer[mockHistorySumScore.size()];
        // For each index, the test time becomes the x label, value1 takes the user's score and
        // value2 the other history score; an empty list gives zero-length arrays.
        for (int i = 0; i < mockHistorySumScore.size(); i++) {
            xValues[i] = mockHistorySumScore.get(i).getTestTime();
            value1[i] = myHistoryScore.get(i).getScore();
            value2[i] = mockHistorySumScore.get(i).getScore();
        }

        activityExaminationHistogramView.upData(value1, value2, xValues, Color_Maxvalues, mockMaxScore);
    }

    @Override
    public void showErro(String error) {
        // The dialog is hidden first so it does not stay on screen; the toast text is fixed and
        // does not depend on the error argument.
        hideProgress();
        ToastUtil.showShortoastBottom(mContext,"亲，请检查网络");
    }
}
