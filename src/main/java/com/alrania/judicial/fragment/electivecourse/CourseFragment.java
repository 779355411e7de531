/*
 * Shows one tag's elective courses as a paged, pull-to-refresh list. initView must run first: it
 * reads the tag from the arguments and builds the presenter, a LoadingStatePage overlay and the
 * adapter. lazyLoadDate, pull-down and load-more each set pageIndex and the inherited direct flag,
 * then call refreshData, which asks the presenter for a page. The presenter answers through
 * showElectiveListData or showInfo, which read direct to decide whether to replace or append rows
 * and which XRecyclerView spinner to stop. Tapping a row opens either a sub-list or a web page for
 * that course.
 */
package com.alrania.judicial.fragment.electivecourse;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.TGHtmlActivity;
import com.alrania.judicial.activity.XuanKeSecondaryActivity;
import com.alrania.judicial.adapter.ChoseClassAdapter;
import com.alrania.judicial.base.BaseMyClassFragment;
import com.alrania.judicial.been.ElectiveListResult;
import com.alrania.judicial.contract.TGXuanKeFragmentContract;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.presenter.TGXuanKeFragmentPresenter;
import com.alrania.judicial.utils.DensityUtil;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;

import java.util.ArrayList;

public class CourseFragment extends BaseMyClassFragment implements TGXuanKeFragmentContract.IXuanKeFragmentView {

    @BindView(R.id.course_recyclerview)
    XRecyclerView course_recyclerview;//课程列表
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    private ChoseClassAdapter mAdapter;
    /**
     * The list handed to the adapter; it is cleared and refilled in place, never reassigned,
     * before notifyDataSetChanged redraws it.
     */
    private ArrayList<ElectiveListResult.InfoBean> datas;
    /**
     * 1-based page number sent to the presenter: reset to 1 on refresh, raised by load-more, and
     * lowered again when that load-more request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private int mTagId;
    private ElectiveListResult.InfoBean item;
    private LoadingStatePage mLoadingStatePage;
    private TGXuanKeFragmentPresenter mPresenter;



    /**
     * Sets no arguments, but initView reads the int "elective_tag" from them, so a caller must
     * attach a Bundle with that key before the view is built.
     */
    public static CourseFragment newInstance() {
        CourseFragment fragment = new CourseFragment();
        return fragment;
    }

    @Override
    protected void initView() {
        mTagId = getArguments().getInt("elective_tag");
        mPresenter = new TGXuanKeFragmentPresenter(this);
        // refresh() retries the load from the overlay; toLogin() opens LoginActivity with
        // goToPageType 0.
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
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        course_recyclerview.setLayoutManager(manager);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.divider_thin);

        // 15dp converted to pixels and inset on both sides, so each divider stops short of the
        // list edges.
        int padding = DensityUtil.dip2px(context, 15);

        InsetDrawable insetDrawable = new InsetDrawable(drawable, padding, 0, padding, 0);
        course_recyclerview.addItemDecoration(course_recyclerview.new DividerItemDecoration(insetDrawable));
        course_recyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);//初始化下拉刷新
        course_recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        course_recyclerview.setLoadingListener(loadingListener);//注册加载更多事件
        datas = new ArrayList<>();
        mAdapter = new ChoseClassAdapter(datas, getContext());
        course_recyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new ChoseClassAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                item = datas.get(position);
                // Level type 1 opens a second-level list carrying the elective id, the tag and the
                // package name as its title. Any other value opens an HTML page for the package
                // id, with an empty user id when none is stored.
                if (item.getLevelType() == 1) {
                    Intent intent = new Intent(context, XuanKeSecondaryActivity.class);
                    intent.putExtra("ElectiveId", item.getElectiveId());
                    intent.putExtra("elective_tag", mTagId);
                    intent.putExtra("PARAS_TITLE", item.getPackageName());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, TGHtmlActivity.class);
                    intent.putExtra("web_pid", String.valueOf(item.getPackageId()));
                    intent.putExtra("web_uid", TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
                    intent.putExtra("web_name", item.getPackageName());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void lazyLoadDate() {
        // The first lazy load acts like pull-to-refresh: page 1, with PULL_DOWN so the list is
        // replaced.
        pageIndex = 1;
        direct = PULL_DOWN;
        refreshData();//网络请求
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // PULL_DOWN replaces the rows and PULL_UP appends them.
            direct = PULL_DOWN;
            pageIndex = 1;
            refreshData();//网络请求
        }

        @Override
        public void onLoadMore() {
            direct = PULL_UP;
            pageIndex++;
            refreshData();//网络请求
        }
    };

    private void refreshData() {
        // A request is made only when showNoLoginLayout() returns true; otherwise pageIndex may
        // already have changed but nothing is fetched.
        if (mLoadingStatePage.showNoLoginLayout()) {
            mPresenter.getElectiveListData(pageIndex, pageSize, mTagId);
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_course;
    }

    @Override
    public void showProgress() {
        progress.show(context, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showElectiveListData(ElectiveListResult result) {

        // Pull-down results replace the rows and stop the refresh spinner; load-more results are
        // appended and stop the load-more spinner.
        if (direct == PULL_DOWN) {
            datas.clear();
            course_recyclerview.refreshComplete();
            if (result.getInfo() == null) {
                mLoadingStatePage.showBlankLayout("暂无数据");
            } else {
                mLoadingStatePage.showSuccessLayout();
            }
        } else {
            course_recyclerview.loadMoreComplete();
        }
        if (result.getInfo() != null) {
            datas.addAll(result.getInfo());
        }
        // Decided on the whole list after appending, so it overrides the layout chosen in the
        // pull-down branch above.
        if (datas.size() > 0) {
            mLoadingStatePage.showSuccessLayout();
        } else {
            mLoadingStatePage.showBlankLayout("暂无数据");
        }
        // Load-more stays on until the rows reach the server total. With totalCount 45 and
        // pageSize 20, 20 and 40 rows keep it on, and 45 rows turn it off.
        if (datas.size() >= result.getTotalCount()) {
            course_recyclerview.setLoadingMoreEnabled(false);
        } else {
            course_recyclerview.setLoadingMoreEnabled(true);
        }
        mAdapter.notifyDataSetChanged();
        course_recyclerview.setVisibility(View.VISIBLE);

    }

    @Override
    public void showInfo(String msg) {
        // Failure path: a failed load-more steps pageIndex back so the next attempt asks for the
        // same page again. The toast text is fixed, and msg is not shown.
        if (direct == PULL_DOWN) {
            course_recyclerview.refreshComplete();
        } else {
            course_recyclerview.loadMoreComplete();
            pageIndex--;
        }
        ToastUtil.showShortoastBottom(context,"亲，请检查网络");
        showProgress();
    }

}
