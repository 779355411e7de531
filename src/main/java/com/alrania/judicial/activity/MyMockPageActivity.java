/*
 * Lists the mock exams of the logged-in user, with a state button and a report button on each row.
 * Each resume reloads the list through the presenter, and showMockPage either fills the adapter or
 * shows a blank page. A tap on a row's state records that row's state and asks the presenter to
 * sign up, passing the row position. showSignUp uses the position to find the row again, hands the
 * state, paper id and report id to onClickHandIn, then reloads.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.MockPageResult;
import com.alrania.judicial.been.MockSingUpResult;
import com.alrania.judicial.contract.TGMyMockPageContract;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGMyMockPagePresenter;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的模考：用户参加的模考列表，每行可报名/考试和查看报告，状态规则同 MockExamsActivity
 */
public class MyMockPageActivity extends BaseActivity implements TGMyMockPageContract.IMyMockPageView {

    private Context mContext;
    private TGMyMockPagePresenter mPresenter;
    private TGCustomProgress mProgress;
    private LoadingStatePage mLoadingStatePage;
    /**
     * This is the inner adapter below; its rows are replaced as a whole by setNewData.
     */
    private MockPageAdapter mAdapter;
    /**
     * The state of the row as shown when its button was tapped; the sign-up reply acts on it, as
     * in MockExamsActivity.
     */
    private String mClickState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mock_page);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_my_mock);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mProgress = new TGCustomProgress(mContext);
        mPresenter = new TGMyMockPagePresenter(this);

        RecyclerView rvMock = findViewById(R.id.rv_my_mock);
        rvMock.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MockPageAdapter();
        rvMock.setAdapter(mAdapter);

        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                startActivity(intent);
            }
        };
        ((FrameLayout) findViewById(R.id.fl_content)).addView(mLoadingStatePage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume lets a row show its new state after a sign-up or an exam.
        refreshData();
    }

    /**
     * The list belongs to the logged-in user, so nothing is asked for without a login.
     */
    @Override
    protected void refreshData() {
        if (mLoadingStatePage.showNoLoginLayout()) {
            mPresenter.getMockPage();
        }
    }

    private void onClickState(MockPageResult.InfoBean bean, int position) {
        // When offline, a toast is shown and neither the state nor a request is recorded.
        if (!TGCommonUtils.isNetworkConnected(mContext)) {
            ToastUtil.showShortoastBottom(mContext, TGCommonUtils.getString(mContext, R.string.no_network_upgrade));
            return;
        }
        // The state is stored before the request so that the reply sees the state as it was at the
        // moment of the tap.
        mClickState = getMockState(bean.getEnroll(), bean.getMockState());
        // The position travels with the request and comes back as the type argument of showSignUp.
        mPresenter.toSignUp(bean.getPaperId(), position);
    }

    private void onClickReport(MockPageResult.InfoBean bean) {
        // The report is opened with the row's current state and paper id and a null report id.
        onClickReport(getMockState(bean.getEnroll(), bean.getMockState()), bean.getPaperId(), null);
    }

    @Override
    public void showMockPage(MockPageResult result) {
        List<MockPageResult.InfoBean> info = result.getInfo();
        // A null or empty list shows the blank page, and the adapter's data is left unchanged.
        if (info == null || info.size() == 0) {
            mLoadingStatePage.showBlankLayout("暂无模考数据");
        } else {
            mAdapter.setNewData(info);
        }
    }

    @Override
    public void showSignUp(MockSingUpResult mockSingUpResult, int type) {
        MockSingUpResult.InfoBean infoBean = mockSingUpResult.getInfo();
        // If the reply has no info, the report id stays null.
        String reportId = infoBean == null ? null : infoBean.getReportId();
        // BaseQuickAdapter.getItem returns null for an index out of range, for example -1 or a row
        // removed by a reload. In that case the hand-in step is skipped, but the list is still
        // reloaded.
        MockPageResult.InfoBean bean = mAdapter.getItem(type);
        if (bean != null) {
            onClickHandIn(mClickState, bean.getPaperId(), reportId);
        }
        refreshData();
    }

    @Override
    public void showExit(String message) {
        mLoadingStatePage.showExitLoginLayout(message);
    }

    @Override
    public void showProgress() {
        // Unlike hideProgress, this shows the dialog without first checking whether it is already
        // up.
        mProgress.show(mContext, "正在加载...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showErroMsg() {
        ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
    }

    /**
     * Each row uses item_my_mock_page; the two click handlers pass the bound item back to the
     * activity.
     */
    private class MockPageAdapter extends BaseQuickAdapter<MockPageResult.InfoBean, BaseViewHolder> {

        MockPageAdapter() {
            super(R.layout.item_my_mock_page);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final MockPageResult.InfoBean item) {
            helper.setText(R.id.tv_mock_title, item.getExamTitle());
            helper.setText(R.id.tv_mock_time, item.getStrTime());
            TextView tvState = helper.getView(R.id.tv_mock_state);
            // The button's look comes from the same enroll and mock state pair that a tap records.
            showDefaultBtnBg(tvState, getMockState(item.getEnroll(), item.getMockState()));
            tvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at bind time, so it follows row
                    // moves; it can be -1 while the adapter is changing, and showSignUp guards
                    // against that.
                    onClickState(item, helper.getAdapterPosition());
                }
            });
            helper.getView(R.id.tv_mock_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickReport(item);
                }
            });
        }
    }
}
