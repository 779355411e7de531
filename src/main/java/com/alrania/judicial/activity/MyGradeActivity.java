/*
 * Shows the learning-progress screen: a circular gauge for today's percentage, summary counts, and
 * a bar chart of study minutes per day. On every resume, refreshData restyles the header and then,
 * when the LoadingStatePage overlay's show() returns true, asks the presenter for data using the
 * user table id. showMyGradeData fills the gauge, the texts and the chart, then reveals
 * ll_content. The header is red with a share button only when the network is connected and the
 * user is logged in; otherwise it switches to a white style. Sharing goes through UMShare, and
 * onActivityResult forwards results to UMShareAPI.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.MyGradeBean;
import com.alrania.judicial.contract.TGMyGradeContract;
import com.alrania.judicial.customView.CircleProgressView;
import com.alrania.judicial.customView.HistogramView;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGMyGradePresenter;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.UMShare;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class MyGradeActivity extends BaseActivity implements TGMyGradeContract.IMyGradeView {
    private Unbinder mBind;
    private Context context;
    private TGCustomProgress mProgress;
    @BindView(R.id.chat_bar)
    HistogramView chat_bar;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_TotalVideoCount)
    TextView tv_TotalVideoCount;
    @BindView(R.id.tv_WatchVideoLength)
    TextView tv_WatchVideoLength;
    @BindView(R.id.tv_TodayPercent)
    TextView tv_TodayPercent;
    @BindView(R.id.cir_pro)
    CircleProgressView cir_pro;
    //头部
    @BindView(R.id.common_titile)
    RelativeLayout common_titile;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.bottom_line)
    View bottom_line;
    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Header and status-bar colour, loaded from color_ff5848 both in initView and in changeTitle.
     */
    private int mColor;
    private LoadingStatePage mLoadingStatePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_grade);
        context = this;
        // context is assigned before initView, which uses it to build the dialog, the overlay and
        // the colours; binding must also come first.
        mBind = ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restyles the header and reloads the data.
        refreshData();
    }

    private void initView() {
        mProgress = new TGCustomProgress(context);
        // The overlay's retry action runs refreshData again, which restyles the header too; its
        // login action opens LoginActivity with goToPageType 0.
        mLoadingStatePage = new LoadingStatePage(context) {
            @Override
            public void refresh() {
                refreshData();
            }


            @Override
            public void toLogin() {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                startActivity(intent);
            }
        };
        fl_content.addView(mLoadingStatePage);
        // Sets up the red header at creation; changeTitle applies the same style again, or the
        // white one, on each refresh.
        mColor = context.getResources().getColor(R.color.color_ff5848);
        StatusBarCompat.setStatusBarColor(this, mColor);
        StatusBarCompat.StatusBarDarkMode(this);
        common_titile.setBackgroundColor(mColor);
        bottom_line.setVisibility(View.GONE);
        btn_back.setImageResource(R.drawable.white_back);
        iv_share.setVisibility(View.VISIBLE);
        tv_title.setText("学习进度");
        tv_title.setTextColor(context.getResources().getColor(R.color.color_white));

        // These lists are created once and reused; showMyGradeData clears them before each fill.
        mTimeList = new ArrayList<>();
        mCurrentMinList = new ArrayList<>();

        mMyGradePresenter = new TGMyGradePresenter(this);
    }

    private TGMyGradePresenter mMyGradePresenter;

    @Override
    protected void refreshData() {
        changeTitle();
        if (mLoadingStatePage.show()) {
            // A null user table id is sent as an empty string rather than null.
            mMyGradePresenter.getMyMyGradeData(TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
        }
    }

    private void changeTitle() {
        // The red header with share and white text needs both a network connection and a login. If
        // either is missing, the header becomes white with black text, a visible bottom line, the
        // ti_back icon and no share button.
        if (TGCommonUtils.isNetworkConnected(this)&& TGConfig.getIsLogin()) {
            bottom_line.setVisibility(View.GONE);
            mColor = context.getResources().getColor(R.color.color_ff5848);
            StatusBarCompat.setStatusBarColor(this, mColor);
            StatusBarCompat.StatusBarDarkMode(this);
            common_titile.setBackgroundColor(mColor);
            iv_share.setVisibility(View.VISIBLE);
            tv_title.setText("学习进度");
            tv_title.setTextColor(context.getResources().getColor(R.color.color_white));
            btn_back.setImageResource(R.drawable.white_back);
        } else {
            tv_title.setText("学习进度");
            bottom_line.setVisibility(View.VISIBLE);
            StatusBarCompat.setStatusBarColor(this, Color.WHITE);
            StatusBarCompat.StatusBarLightMode(this);
            common_titile.setBackgroundColor(getResources().getColor(R.color.color_white));
            iv_share.setVisibility(View.GONE);
            tv_title.setTextColor(Color.BLACK);
            btn_back.setImageResource(R.drawable.ti_back);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

    @OnClick({R.id.btn_back, R.id.iv_share})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_share:
                // Shares a fixed download link, title and description through UMShare, with this
                // activity as its host.
                UMShare umShare = new UMShare(MyGradeActivity.this);
                umShare.share("http://m.edu-app.example/share/download.html", "全套精品课程免费学", "我正在法考刷题库免费学习，快来和我一起上岸吧！");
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

    private ArrayList<String> mTimeList;
    private ArrayList<Integer> mCurrentMinList;

    @Override
    public void showMyGradeData(MyGradeBean bean) {
        MyGradeBean.InfoBean info = bean.getInfo();
        if (info != null) {
            int learnMin = info.getLearnMin();
            int maxLength = info.getMaxLength();
            int todayPercent = info.getTodayPercent();
            int totalPercent = info.getTotalPercent();
            int totalVideoCount = info.getTotalVideoCount();
            int watchVideoLength = info.getWatchVideoLength();
            List<MyGradeBean.InfoBean.WeakListBean> weakList = info.getWeakList();

            // Today's percentage drives both the gauge's text and its progress value.
            cir_pro.setmText(String.valueOf(todayPercent));
            cir_pro.setProgress(todayPercent);

            tv_TotalVideoCount.setText(totalVideoCount + "个");
            tv_WatchVideoLength.setText(watchVideoLength + "分");
            // This view, named for today's percentage, is filled with totalPercent, not
            // todayPercent.
            tv_TodayPercent.setText(totalPercent+"%");


            // A zero todayPercent shows the default text. Otherwise the format string gets
            // learnMin and todayPercent; for example, 30 minutes and 50 give the arguments (30,
            // 50).
            if (todayPercent != 0) {
                String msg = String.format(getResources().getString(R.string.gride_learning_progress), learnMin, todayPercent);
                tv_des.setText(msg);
            } else {
                tv_des.setText(getResources().getString(R.string.gride_learning_progress_defult));
            }

            // Both lists are cleared first so repeated refreshes do not append to the previous
            // chart data.
            mTimeList.clear();
            mCurrentMinList.clear();
            // Each weakList entry adds its label and its minutes at the same index, so the two
            // lists stay parallel for the chart.
            for (int i = 0; i < weakList.size(); i++) {
                MyGradeBean.InfoBean.WeakListBean weakListBean = weakList.get(i);
                mTimeList.add(weakListBean.getTimeStr());
                mCurrentMinList.add(weakListBean.getCurrentMin());
            }
            // The y-axis labels are half of maxLength and maxLength itself, using integer
            // division: 120 gives "60" and "120", while 45 gives "22" and "45".
            String[] arragement = {String.valueOf(maxLength / 2), String.valueOf(maxLength)};
            String[] times = new String[mTimeList.size()];
            String[] timeString = mTimeList.toArray(times);

            Integer[] studyTimes = mCurrentMinList.toArray(new Integer[mCurrentMinList.size()]);
            // The bar values, axis labels and maxLength as the scale go into the histogram; the
            // x-axis labels are set after that.
            chat_bar.upData(studyTimes, arragement, maxLength);
            chat_bar.upDateTextForX(timeString);
            // The content area is made visible only once a non-null info has been applied.
            ll_content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void exitLogin(String msg) {
        mLoadingStatePage.showExitLoginLayout(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs these results forwarded in order to finish a share started from
        // iv_share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
