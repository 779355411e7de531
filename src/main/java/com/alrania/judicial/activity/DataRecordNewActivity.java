/*
 * Shows a newer version of the practice report screen, using its own layout with a plain accuracy
 * label instead of a progress circle, a translucent status bar and no share button. Each resume
 * calls refreshData. When the loading page allows it, showQuestionsData fills the headline numbers
 * and requests per-type names, showInfo rebuilds dataReportList and the radar vertices and
 * requests the per-type figures, and showInfoDes writes rates and counts into matching list
 * positions before showing the content. The presenter reports progress and logout through the same
 * view interface.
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
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.RadarView;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGDataReportPresenter;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;
import com.umeng.socialize.UMShareAPI;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the same view contract as DataRecordActivity, so TGDataReportPresenter drives it with
 * the same callback sequence.
 */
public class DataRecordNewActivity extends BaseActivity implements TGDataReportContract.IDataReportView{

    public static final String TAG = DataRecordNewActivity.class.getSimpleName();

    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_zhengquelv)
    TextView tv_zhengquelv;//准确率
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
     * Holds one entry per question type. It is cleared and filled in showInfo and updated by index
     * in showInfoDes, while the adapter reads it by position.
     */
    private List<DataInfoBean> dataReportList = new ArrayList<>();
    private LoadMoreWrapper mLoadMoreWrapper;
    //题库根节点
    private int mSpecialParentID;

    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Its show() result controls whether refreshData starts the request chain, and it shows the
     * exit-login layout when the presenter reports a logout.
     */
    private LoadingStatePage mLoadingStatePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_data_record_new);
        mBind = ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        context = this;
        intView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    protected void refreshData() {
        // The title is not recoloured here, because this screen keeps the status bar style set in
        // intView.
        if (mLoadingStatePage.show()) {
            mPreseter.getQuestionsData(TGConfig.getUserTableId());
        }
    }

    private void intView() {
        // These calls replace the light status bar mode set in onCreate with a translucent bar in
        // dark mode.
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.translucentStatusBar(this);
        StatusBarCompat.StatusBarDarkMode(this);
        mPreseter = new TGDataReportPresenter(this);
        tv_title.setText("数据报告");

        // Retry runs refreshData again, and the login action opens LoginActivity. The report
        // reloads when onResume runs on return.
        mLoadingStatePage = new LoadingStatePage(context) {
            @Override
            public void refresh() {
                DataRecordNewActivity.this.refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(DataRecordNewActivity.this.context, LoginActivity.class);
                DataRecordNewActivity.this.startActivity(intent);
            }
        };
        fl_content.addView(mLoadingStatePage);

        // The root ID below is the second entry of the array from getResouseId(1), parsed as an
        // int. Non-numeric content throws NumberFormatException.
        mProgress = new TGCustomProgress(context);
        //获取根节点ID
        mSpecialParentID = Integer.parseInt(getResources().getStringArray(getResouseId(1))[1]);
        radar_view.setProgressLineColor(getResources().getColor(R.color.radar_bg4));
        rlv_data_report.setLayoutManager(new LinearLayoutManager(context));
        dataReportList = new ArrayList<DataInfoBean>();
        // Rows read dataReportList by position and show the type name, "答题数量 <count>" and "准确率
        // <rate>%".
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
        // The wrapper is attached to the RecyclerView, so changes are announced through
        // mLoadMoreWrapper.
        rlv_data_report.setAdapter(mLoadMoreWrapper);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

    /**
     * Only the back button is bound, so this closes the screen.
     */
    @OnClick({R.id.btn_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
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

        DebugUtil.i(TAG, bean.toString());
        // Needs a non-empty container list, because get(0) throws otherwise. With a correctRate of
        // 85, both accuracy labels read "85" and "85%". The count and day labels show bare
        // numbers, such as "120".
        TiKuSelfInfoBean.ListContainerBean listContainerBean = bean.getListContainer().get(0);
        tv_zhengquelv.setText(String.valueOf(listContainerBean.getCorrectRate()));
        tv_count_des.setText(String.valueOf(listContainerBean.getAnswerQuantity() + ""));
        tv_keep_des.setText(String.valueOf(listContainerBean.getInsistDays() + ""));
        tv_accuracy_rate_des.setText(String.valueOf(listContainerBean.getCorrectRate() + "%"));

        // Starts stage two. The user table id must parse as an int, or parseInt throws.
        mPreseter.getInfo(mSpecialParentID, Integer.parseInt(TGConfig.getUserTableId()));
    }

    @Override
    public void showInfo(DataReportBean bean) {
        List<DataReportBean.InfoBean> data = bean.getInfo();
        radaTitles = new ArrayList<>();
        // The list is cleared in place so the adapter keeps the same instance. Each type is then
        // added in server order with its name, while the radar gets the trimmed name.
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
        // Runs only after the list is rebuilt, because showInfoDes indexes into it.
        mPreseter.getInfoDes(mSpecialParentID, 1, Integer.parseInt(TGConfig.getUserTableId()));
    }

    @Override
    public void exitLogin(String msg) {
        mLoadingStatePage.showExitLoginLayout(msg);
    }

    @Override
    public void showInfoDes(DataReportDes dataReportDes) {
        // Entry i is matched to list position i, so listData must not be longer than
        // dataReportList. A null or empty list leaves the figures unset but still reveals the
        // content.
        List<DataReportDes.InfoBean> listData = dataReportDes.getInfo();
        if (listData != null && listData.size() > 0) {
            for (int i = 0; i < listData.size(); i++) {
                //设置雷达图表
                double rate = listData.get(i).getRate();
                // The cast drops the fraction. A rate of 72.9 is plotted as 72, while the row
                // shows 72.9.
                radar_view.setProgress(i, (int) rate);
                //设置RecycleView
                DataInfoBean infoBean = dataReportList.get(i);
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
        // Passes activity results to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Category 0 selects the test array. All other values return screen_free_class_id.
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
