/*
 * Lists the user's error papers in a list with pull-to-refresh and load-more, and opens
 * WrongExerciseActivity for the paper the user taps. Each request sends recordCount and
 * currentPage to the presenter, which answers with getErrorListSuccess, showError or showExit. The
 * extData of a response sets totalPage, which is the limit for load-more. Page 1 replaces
 * errorList and later pages append to it. An empty first page switches the LoadingStatePage
 * overlay in fl_content to its blank layout.
 */
package com.alrania.judicial.ui.question.error;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrania.judicial.R;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.WrongExerciseActivity;
import com.alrania.judicial.base.BaseActivityNew;
import com.alrania.judicial.been.ErrorListBean;
import com.alrania.judicial.customView.ErrorListTipDialog;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyErrorListActivity extends BaseActivityNew implements MyErrorListContract.IMyErrorListView {

    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.btn_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivTitleRight;

    @BindView(R.id.refresh_my_error_list)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_my_error_list)
    RecyclerView rv;

    private TGCustomProgress mProgress;
    private LoadingStatePage mLoadingStatePage;

    /**
     * Accumulates rows across pages; the adapter is given this same list object on every success.
     */
    private ArrayList<ErrorListBean.ListContainerDTO> errorList = new ArrayList<>();
    private MyErrorListContract.IMyErrorListPresenter presenter;
    private MyErrorListAdapter adapter;
    private ErrorListTipDialog mDialog;

    @Override
    public void initView() {

        mProgress = new TGCustomProgress(this);
        presenter = new MyErrorListPresenter(this);
        // The overlay's refresh hook reloads through refreshData, and its login hook opens
        // LoginActivity with goToPageType 0.
        mLoadingStatePage = new LoadingStatePage(this) {
            @Override
            public void refresh() {
                MyErrorListActivity.this.refreshData();
            }


            @Override
            public void toLogin() {
                Intent intent = new Intent(MyErrorListActivity.this, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                MyErrorListActivity.this.startActivity(intent);
            }
        };
        fl_content.addView(mLoadingStatePage);

        tvTitle.setText(getString(R.string.questions_cuoti));
        ivTitleRight.setImageResource(R.drawable.ic_question_mark);
        ivTitleRight.setVisibility(View.VISIBLE);

        initRv();

        // Load-more stays active even when the rows don't fill the screen, so a short first page
        // can still be paged.
        refresh.setEnableLoadMore(true);
        refresh.setEnableLoadMoreWhenContentNotFull(true);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success handler clear the old rows before it adds
                // the new ones.
                currentPage = 1;
                refreshData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and currentPage 2, the page becomes 3 and is fetched;
                // at currentPage 3 no request is made and the footer is closed at once.
                if (currentPage < totalPage) {
                    currentPage = currentPage + 1;
                    refreshData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void refreshData() {
        // A load is sent only when LoadingStatePage.show() returns true.
        if (mLoadingStatePage.show()) {
            getErrorList();
        }
    }

    @Override
    public void showExit(String msg) {
        mLoadingStatePage.showExitLoginLayout(msg);
    }

    private void showEmptyView() {
        mLoadingStatePage.showBlankLayout(getResources().getString(R.string.no_cuoti));
    }

    private void initRv() {
        adapter = new MyErrorListAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                List<ErrorListBean.ListContainerDTO> data = adapter.getData();
                // The size guard and null check stop the tap when there are no rows or the entry
                // is null; otherwise the paper name, reportID and a fixed tag are passed as
                // extras.
                if (data.size() > 0) {
                    ErrorListBean.ListContainerDTO dto = data.get(i);
                    if (dto != null) {
                        Intent intent = new Intent(MyErrorListActivity.this, WrongExerciseActivity.class);
                        intent.putExtra("special_name", dto.getPaperName());
                        intent.putExtra("reportID", dto.getReportID());
                        intent.putExtra("tag", "cuiti");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        getErrorList();
    }

    /**
     * recordCount is sent unchanged with every page request; totalPage starts at 1, so load-more
     * requests nothing until a response sets it.
     */
    private int recordCount = 1000;
    private int totalPage = 1;
    private int currentPage = 1;

    private void getErrorList() {
        presenter.getErrorList(recordCount + "", currentPage + "");
    }

    @Override
    public void showProgress() {
        // Once the activity is finishing, no dialog is shown.
        if (!this.isFinishing()) {
            mProgress.show(MyErrorListActivity.this, "正在加载...", true, null);
        }
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showError(String errorMsg) {
        // Both indicators are closed whichever one started the request, so neither keeps spinning
        // after an error.
        if (refresh != null) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
        ToastUtil.showShortoastBottom(this, errorMsg);
    }


    @Override
    public void getErrorListSuccess(ErrorListBean bean) {
        if (refresh != null) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
        if (bean != null) {
            // extData is parsed as the page count; for example, "3" sets totalPage to 3 and allows
            // pages 2 and 3 through load-more.
            totalPage = Integer.parseInt(bean.getExtData());
            if (currentPage == 1) {
                errorList.clear();
            }
            errorList.addAll(bean.getListContainer());
            // The blank layout appears only for an empty first page; an empty later page adds no
            // rows and leaves the list as it is.
            if (currentPage == 1 && errorList.isEmpty()) {
                showEmptyView();
            }
            adapter.setNewData(errorList);
        }
    }

    @OnClick({R.id.btn_back, R.id.iv_share})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_back) {
            finish();
        } else if (i == R.id.iv_share) {
            // A new tip dialog is built on each tap of the right title icon, and it can be
            // dismissed by cancelling.
            mDialog = new ErrorListTipDialog(this);
            mDialog.setCancelable(true);
            mDialog.show();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_error_list;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}
