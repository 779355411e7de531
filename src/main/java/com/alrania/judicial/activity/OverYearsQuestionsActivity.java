/*
 * Shows a list of provinces with the number of past exam paper sets for each, reloads it every
 * time the screen resumes, and opens that province's papers when a row is tapped. initView builds
 * a LoadingStatePage inside fl_content and sets up the XRecyclerView with pull-refresh and
 * load-more turned off. It then wraps a CommonAdapter over mMLList in a LoadMoreWrapper.
 * refreshData asks the loading page whether to go ahead and, if so, has the presenter fetch the
 * data. The presenter answers through showOverYearsQuestionData, which refills mMLList in place
 * and notifies the wrapper, or shows a blank page when the list is empty.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivityNew;
import com.alrania.judicial.been.OverYearsProvincesBean;
import com.alrania.judicial.contract.TGOverYearsQuestionContract;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGOverYearsQuestionPresenter;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class OverYearsQuestionsActivity extends BaseActivityNew implements TGOverYearsQuestionContract.IOverYearsQuestionView {


    @BindView(R.id.btn_datika_back)
    ImageView   mBtnBack;
    @BindView(R.id.tv_datika_title)
    TextView    mTvTitle;
    @BindView(R.id.x_recyclerview_overyears)
    XRecyclerView rlv;
    private Context mContext;
    private TGOverYearsQuestionContract.IOverYearsQuestionPresenter mPresenter;
    private TGCustomProgress mProgress;
    private List<OverYearsProvincesBean.InfoBean> mMLList;
    private LoadMoreWrapper mWrapper;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    private LoadingStatePage mLoadingStatePage;
    private String mPagerType;


    /**
     * The caller's isHasFrom travels as "SubjectID", while "PaperType" is always "2"; initView
     * reads that into mPagerType.
     */
    public static void start(Context context,String isHasFrom) {
        Intent intent = new Intent(context, OverYearsQuestionsActivity.class);
        context.startActivity(intent.putExtra("SubjectID", isHasFrom).putExtra("PaperType", "2"));
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_overyears_questions;
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void initView() {
        mContext = this;
        //沉浸式代码
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        // 初始化P层
        mPresenter = new TGOverYearsQuestionPresenter(this);

        // refresh reruns the same load path as onResume; toLogin opens LoginActivity with
        // goToPageType 0.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(OverYearsQuestionsActivity.this.mContext, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                startActivity(intent);
            }
        };
        fl_content.addView(mLoadingStatePage);

        // Read once here and forwarded unchanged with every row click.
        mPagerType = getIntent().getStringExtra("PaperType");

        mTvTitle.setText("历年真题");

        String loginString = TGCommonUtils.getString(mContext, R.string.to_login_mess);
        mLoadingStatePage.setLogin_string(loginString);
        // 初始化rlv
        rlv.setLayoutManager(new LinearLayoutManager(mContext));
        rlv.setPullRefreshEnabled(false);
        rlv.setLoadingMoreEnabled(false);

        // The adapter holds this same list object, so updates must clear and refill it rather than
        // assign a new list.
        mMLList = new ArrayList<>();

        CommonAdapter commonAdapter = new CommonAdapter(mContext,R.layout.overyears_item,mMLList) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                TextView tv_province = (TextView) holder.getView(R.id.tv_province);
                TextView tv_set = (TextView) holder.getView(R.id.tv_set);
                RelativeLayout rl_item = (RelativeLayout) holder.getView(R.id.rl_item);

                // 列表位置包含刷新头，需减一
                OverYearsProvincesBean.InfoBean infoBean = mMLList.get(position - 1);

                String rrovinceName = infoBean.getRrovinceName();
                infoBean.getPeopleNumber();
                int coverCount = infoBean.getCoverCount();

                tv_province.setText(rrovinceName);
                // A coverCount of 5, for example, shows as "5套".
                tv_set.setText(coverCount + "套");
            }
        };

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, ProvinceQuestionActivity.class);
                // Same offset as in convert: a click at position 1 maps to mMLList index 0.
                OverYearsProvincesBean.InfoBean infoBean = mMLList.get(position -1);
                int provinceSort = infoBean.getProvinceSort();
                String rrovinceName = infoBean.getRrovinceName();

                intent.putExtra("PROVINCESORT",provinceSort);
                intent.putExtra("special_name",rrovinceName);
                // The next screen always gets "-20" here, whatever SubjectID this activity was
                // started with.
                intent.putExtra("SubjectID","-20");
                intent.putExtra("PaperType",mPagerType);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        // Changes are announced on mWrapper, since it is the adapter the RecyclerView actually
        // holds.
        mWrapper = new LoadMoreWrapper(commonAdapter);

        rlv.setAdapter(mWrapper);

        // 初始化进度条
        mProgress = new TGCustomProgress(mContext);
    }

    /**
     * Runs on first display and again on every return, for example after backing out of a province
     * page, so the list is always refetched.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public void showProgress() {
        mProgress.show(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    /**
     * When mLoadingStatePage.show() returns false, no request is made at all.
     */
    @Override
    protected void refreshData() {
        if (mLoadingStatePage.show()) {
            mPresenter.getOverYearsQuestionData();
        }
    }

    /**
     * Expects getInfo() to be non-null, because addAll of null throws. An empty result shows the
     * blank layout and leaves rlv's visibility as it was. Otherwise rlv is made visible and the
     * wrapper is notified.
     */
    @Override
    public void showOverYearsQuestionData(OverYearsProvincesBean bean) {

        List<OverYearsProvincesBean.InfoBean> info = bean.getInfo();

        mMLList.clear();
        mMLList.addAll(info);

        if (mMLList.size() == 0){
            showEmptyDataView();
        }else {
            rlv.setVisibility(View.VISIBLE);
            mWrapper.notifyDataSetChanged();
        }
    }

    private void showEmptyDataView() {
        mLoadingStatePage.showBlankLayout(mContext.getResources().getString(R.string.no_data));
    }

    /**
     * Only hides the progress and shows a network toast; mMLList keeps whatever it held before.
     */
    @Override
    public void showError() {
        hideProgress();
        ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
    }

    @OnClick({R.id.btn_datika_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:
                finish();
                break;
        }
    }


}
