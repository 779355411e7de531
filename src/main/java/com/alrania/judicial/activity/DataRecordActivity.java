/*
 * Shows a signed-in user's practice report: overall accuracy, answer count and streak days, a
 * radar chart of accuracy by question type, and a list with per-type counts and rates. Each time
 * the screen resumes, refreshData recolours the title bar, and when the loading page allows it,
 * starts three requests in a chain. showQuestionsData requests the per-type names, showInfo
 * rebuilds the shared dataReportList and radar vertices and then requests the per-type figures,
 * and showInfoDes writes those figures into the same list positions. The content area is made
 * visible only at the end of that chain.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.DataInfoBean;
import com.alrania.judicial.been.DataReportBean;
import com.alrania.judicial.been.DataReportDes;
import com.alrania.judicial.been.TiKuSelfInfoBean;
import com.alrania.judicial.contract.TGDataReportContract;
import com.alrania.judicial.customView.CircleProgressView;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.RadarView;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGDataReportPresenter;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.UMShare;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;
import com.umeng.socialize.UMShareAPI;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of TGDataReportContract, so the presenter created in intView reports
 * progress, results and logout back through these callbacks.
 */
public class DataRecordActivity extends BaseActivity implements TGDataReportContract.IDataReportView {

    public static final String TAG = DataRecordActivity.class.getSimpleName();

    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.cir_pro)
    CircleProgressView cir_pro;
    @BindView(R.id.tv_count_des)
    TextView tv_count_des;//做题数量
    @BindView(R.id.tv_keep_des)
    TextView tv_keep_des;//坚持
    @BindView(R.id.tv_accuracy_rate_des)
    TextView tv_accuracy_rate_des;//准确率
    @BindView(R.id.radar_view)
    RadarView radar_view;
    @BindView(R.id.rlv_data_report)
    RecyclerView rlv_data_report;

    private TGDataReportPresenter mPreseter;
    private Unbinder mBind;
    private Context context;
    private TGCustomProgress mProgress;
    private List<String> radaTitles;
    /**
     * Holds one entry per question type. showInfo rebuilds it and showInfoDes fills it by index,
     * and the list adapter reads it by position, so all three must agree on the order.
     */
    private List<DataInfoBean> dataReportList = new ArrayList<>();
    private LoadMoreWrapper mLoadMoreWrapper;
    //题库根节点
    private int mSpecialParentID;
    @BindView(R.id.common_titile)
    RelativeLayout common_titile;
    @BindView(R.id.bottom_line)
    View bottom_line;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    private int mColor;
    /**
     * Added on top of fl_content. Its show() result decides whether refreshData may fetch, and its
     * exit-login layout is shown when the presenter reports a logout.
     */
    private LoadingStatePage mLoadingStatePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_data_record);
        mBind = ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        context = this;
        intView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means the report is fetched again whenever the user returns to this
        // screen, for example after signing in from the login page.
        refreshData();
    }

    @Override
    protected void refreshData() {
        // The title bar is recoloured before the loading check, so it matches the current network
        // and login state even when no fetch happens.
        changeTitle();
        // The request chain starts only when show() returns true. The user table id is passed here
        // as a string and parsed to an int in the later stages.
        if (mLoadingStatePage.show()) {
            mPreseter.getQuestionsData(TGConfig.getUserTableId());
        }
    }

    private void intView() {
        mPreseter = new TGDataReportPresenter(this);
        tv_title.setText("数据报告");
        // The retry action of the state page runs refreshData again, and its login action opens
        // LoginActivity. After login, onResume reloads the report.
        mLoadingStatePage = new LoadingStatePage(context) {
            @Override
            public void refresh() {
                DataRecordActivity.this.refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(DataRecordActivity.this.context, LoginActivity.class);
                DataRecordActivity.this.startActivity(intent);
            }
        };
        fl_content.addView(mLoadingStatePage);
        // The root ID below is read from the second entry of the array chosen by getResouseId(1).
        // Integer.parseInt throws NumberFormatException if that entry is not a whole number.
        mProgress = new TGCustomProgress(context);

        //获取根节点ID
        mSpecialParentID = Integer.parseInt(getResources().getStringArray(getResouseId(1))[1]);
        radar_view.setProgressLineColor(getResources().getColor(R.color.radar_bg4));
        rlv_data_report.setLayoutManager(new LinearLayoutManager(context));
        dataReportList = new ArrayList<DataInfoBean>();
        // Each row shows the type name, "答题数量 <count>" and "准确率 <rate>%". The row values come from
        // dataReportList at the bound position, not from the item object passed in.
        CommonAdapter mAdapter = new CommonAdapter(context, R.layout.data_report_item, dataReportList) {
            @Override
            protected void convert(ViewHolder viewHolder, Object o, int position) {
                TextView tv_title = (TextView) viewHolder.getView(R.id.tv_title);
                TextView tv_count = (TextView) viewHolder.getView(R.id.tv_count);
                TextView tv_rate = (TextView) viewHolder.getView(R.id.tv_rate);
                DataInfoBean dataInfoBean = dataReportList.get(position);
                if (dataInfoBean != null) {
                    tv_title.setText(dataInfoBean.getQuestionTypeName());
                }
                tv_count.setText("答题数量 " + dataInfoBean.getAnswerCount());
                tv_rate.setText("准确率 " + dataInfoBean.getRate() + "%");
            }
        };

        //加载更多VIEW
        mLoadMoreWrapper = new LoadMoreWrapper<>(mAdapter);
        // The wrapper, not the inner adapter, is attached to the RecyclerView, so list changes are
        // announced through mLoadMoreWrapper.notifyDataSetChanged.
        rlv_data_report.setAdapter(mLoadMoreWrapper);
    }

    /**
     * Two title styles are used. When online and logged in, the bar is red with white title and
     * back icon and the bottom line is hidden. Otherwise it is white with black text and a visible
     * bottom line. The share icon is hidden in both cases.
     */
    private void changeTitle() {
        if (TGCommonUtils.isNetworkConnected(this) && TGConfig.getIsLogin()) {
            bottom_line.setVisibility(View.GONE);
            mColor = context.getResources().getColor(R.color.color_ff5848);
            StatusBarCompat.setStatusBarColor(this, mColor);
            StatusBarCompat.StatusBarDarkMode(this);
            common_titile.setBackgroundColor(mColor);
            iv_share.setVisibility(View.GONE);
            tv_title.setText("数据报告");
            tv_title.setTextColor(context.getResources().getColor(R.color.color_white));

            btn_back.setImageResource(R.drawable.white_back);
        } else {
            tv_title.setText("数据报告");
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
        // Clears the bound view fields. A second unbind on the same binding throws
        // IllegalStateException.
        mBind.unbind();
    }

    /**
     * The back button closes the screen, and the share icon opens a share with a fixed link, title
     * and message.
     */
    @OnClick({R.id.btn_back, R.id.iv_share})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_share:
                UMShare umShare = new UMShare(this);
                umShare.share("http://m.share-host.example/share/download.html", "系统题库练习，精品课程免费学",
                        "我已在法考刷题库生成刷题报告，快来和我一起上岸吧");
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
    public void showQuestionsData(TiKuSelfInfoBean bean) {
        // Stage one of the chain. The first container entry supplies the headline numbers. For
        // example, a correctRate of 85 sets the circle text to "85" and its progress to 85, and
        // the accuracy label to "85%". An answerQuantity of 120 shows "120道".
        DebugUtil.i(TAG, bean.toString());
        // Requires at least one entry in the list container, because get(0) throws on an empty
        // list.
        TiKuSelfInfoBean.ListContainerBean listContainerBean = bean.getListContainer().get(0);
        cir_pro.setmText(String.valueOf(listContainerBean.getCorrectRate()));
        cir_pro.setProgress(listContainerBean.getCorrectRate());
        tv_count_des.setText(String.valueOf(listContainerBean.getAnswerQuantity() + "道"));
        tv_keep_des.setText(String.valueOf(listContainerBean.getInsistDays() + "天"));
        tv_accuracy_rate_des.setText(String.valueOf(listContainerBean.getCorrectRate() + "%"));

        // Starts stage two with the root ID and the user table id parsed to int. A non-numeric id
        // throws NumberFormatException here.
        mPreseter.getInfo(mSpecialParentID, Integer.parseInt(TGConfig.getUserTableId()));
    }

    @Override
    public void showInfo(DataReportBean bean) {
        // Stage two. It rebuilds the type list in server order, with only the id and name set.
        // Radar titles are trimmed, but the list keeps the raw name.
        List<DataReportBean.InfoBean> data = bean.getInfo();
        radaTitles = new ArrayList<>();
        // The list is cleared in place, not replaced, so the adapter built on it in intView keeps
        // seeing the same instance.
        dataReportList.clear();

        for (DataReportBean.InfoBean ii : data) {
            String name = ii.getQuestionTypeName();
            radaTitles.add(name.trim());
            DataInfoBean dataInfoBean = new DataInfoBean();
            dataInfoBean.setQuestionTypeId(ii.getQuestionTypeId());
            dataInfoBean.setQuestionTypeName(ii.getQuestionTypeName());
            dataReportList.add(dataInfoBean);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        radar_view.setVertexs(radaTitles);
        // Requests stage three only after the list has its entries, because showInfoDes writes
        // into those positions.
        mPreseter.getInfoDes(mSpecialParentID, 1, Integer.parseInt(TGConfig.getUserTableId()));
    }

    @Override
    public void exitLogin(String msg) {
        mLoadingStatePage.showExitLoginLayout(msg);
    }

    @Override
    public void showInfoDes(DataReportDes dataReportDes) {
        // Stage three. Entry i is taken to belong to the same question type as position i of
        // dataReportList. On a null or empty list the figures stay unset, but the content is still
        // shown.
        List<DataReportDes.InfoBean> listData = dataReportDes.getInfo();
        if (listData != null && listData.size() > 0) {
            for (int i = 0; i < listData.size(); i++) {
                //设置雷达图表
                double rate = listData.get(i).getRate();
                // The radar value is truncated, not rounded. A rate of 66.7 plots as 66, while the
                // list row still shows "准确率 66.7%".
                radar_view.setProgress(i, (int) rate);
                //设置RecycleView
                DataInfoBean infoBean = dataReportList.get(i);
                // Requires dataReportList to have at least as many entries as listData, because
                // get(i) throws IndexOutOfBoundsException otherwise.
                infoBean.setAnswerCount(listData.get(i).getAnswerCount());
                infoBean.setRate(listData.get(i).getRate());
                dataReportList.set(i, infoBean);
            }
            mLoadMoreWrapper.notifyDataSetChanged();
        }
        ll_content.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so that the share started from OnClick receives
        // the outcome of the external share screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Chooses the string array that holds the root ID. Category 0 selects the test array. Any
     * other value, including 1, selects screen_free_class_id.
     */
    private int getResouseId(int category) {
        int typeId = R.array.screen_free_class_id;
        switch (category) {
            case 0://测试环境
                typeId = R.array.screen_free_class_id_test;
                break;
            case 1://正式环境
                typeId = R.array.screen_free_class_id;
                break;
        }
        return typeId;
    }

}
