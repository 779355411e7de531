/*
 * Shows a paged list of study records inside a fragment and opens a test report when a row is
 * tapped. initView registers for events, reads the record type, builds the presenter and a
 * loading-state overlay, and sets up the list with load-more enabled. The first fetch waits for
 * lazyLoadDate; later fetches come from scrolling to the end or from a refresh event. The
 * presenter answers through showRecordRefreshList, which uses the shared pageIndex to decide
 * whether to replace the list or append to it.
 */
package com.alrania.judicial.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.TestReportActivity;
import com.alrania.judicial.base.BaseMyClassFragment;
import com.alrania.judicial.been.StudyRecordBean;
import com.alrania.judicial.contract.TGQuestionsListActivityContract;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.presenter.TGQuestionsListActivityPresenter;
import com.alrania.judicial.utils.EventBusUtil;
import com.alrania.judicial.utils.TGCommonUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习记录
 */

public class RecordFragment extends BaseMyClassFragment implements TGQuestionsListActivityContract.IQuestionsListView {
    @BindView(R.id.record_recyclerview)
    XRecyclerView record_recyclerview;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    /**
     * Stays 1-based. Load-more raises it before each fetch, and a refresh event resets it to 1.
     */
    int pageIndex = 1;
    private List<StudyRecordBean.ListContainerBean> recordList;
    private LoadMoreWrapper mMLWrapper;
    private TGQuestionsListActivityPresenter mPresenter;
    private LoadingStatePage mLoadingStatePage;
    private int mType;//0 全真模拟 1其他分类

    public static RecordFragment newInstance() {
        return new RecordFragment();
    }

    @Override
    protected void initView() {
        // Checking first keeps a repeated initView from registering the same subscriber twice.
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
        // Needs an arguments bundle holding study_record_type. The value is sent with every fetch
        // and picks the tag passed to the report screen.
        mType = getArguments().getInt("study_record_type");
        mPresenter = new TGQuestionsListActivityPresenter(this);
        // The overlay's refresh reloads the current page, and toLogin opens LoginActivity with
        // goToPageType 1.
        mLoadingStatePage = new LoadingStatePage(context) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                Intent Login_intent = new Intent(context, LoginActivity.class);
                Login_intent.putExtra("goToPageType", 1);
                startActivity(Login_intent);
            }
        };
        fl_content.addView(mLoadingStatePage);
        fl_content.setBackgroundColor(getResources().getColor(R.color.color_f2f4f7));

        String string = TGCommonUtils.getString(context, R.string.to_login_cjs_mess);
        mLoadingStatePage.setLogin_string(string);
        record_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // With pull-to-refresh switched off, the listener's onRefresh never has work to do, and
        // only load-more pages through the data.
        record_recyclerview.setPullRefreshEnabled(false);
        record_recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        record_recyclerview.setLoadingListener(loadingListener);

        initWrapper();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String s) {
        // 刷新方法
        if (s.equals("evenbus_tag_refresh")) {
            // Resetting to page 1 makes the next response clear the old rows instead of appending
            // to them.
            pageIndex = 1;
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer delivers events to a destroyed fragment.
        if(EventBusUtil.isRegistered(this)){
            EventBusUtil.unregister(this);
        }
    }


    private void initWrapper() {
        // The adapter keeps this same list instance, so later clear and addAll calls change what
        // it displays.
        recordList = new ArrayList<>();
        CommonAdapter commonAdapter = new CommonAdapter(context, R.layout.pagers_record_item, recordList) {
            @Override
            protected void convert(ViewHolder holder, Object data, int position) {
                TextView tv_collect_content = (TextView) holder.getView(R.id.tv_record_title);
                TextView tv_collect_time = (TextView) holder.getView(R.id.tv_time);
                // The adapter position is reduced by one before indexing recordList. The click
                // handler applies the same offset, so both read the same record.
                StudyRecordBean.ListContainerBean listContainerBean = recordList.get(position-1);
                tv_collect_content.setText(listContainerBean.getPaperName());
                tv_collect_time.setText(listContainerBean.getCreateTime());
            }
        };
        //分割线
        Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_thick);
        record_recyclerview.addItemDecoration(record_recyclerview.new DividerItemDecoration(dividerDrawable));
        // MultiItemTypeAdapter添加Item的点击监听。
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (recordList != null) {
                    if (recordList.size() > 0) {
                        String reportID = recordList.get(position-1).getReportID();
                        Intent intent = new Intent(context, TestReportActivity.class);
                        intent.putExtra("reportID", reportID);
                        // Type 0 opens the report with tag moni_linian, and any other type uses
                        // tag special.
                        if (mType==0){
                            intent.putExtra("tag", "moni_linian");
                        }else {
                            intent.putExtra("tag", "special");
                        }
                        startActivity(intent);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Changes are announced on the wrapper rather than on commonAdapter, because the wrapper
        // is the adapter attached to the list.
        mMLWrapper = new LoadMoreWrapper(commonAdapter);

        record_recyclerview.setAdapter(mMLWrapper);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_record;
    }

    @Override
    protected void lazyLoadDate() {
        refreshData();
    }

    private void refreshData() {
        // Requests a page of 10 records only when the loading overlay's show() returns true.
        // Otherwise nothing is fetched.
        if (mLoadingStatePage.show()) {
            mPresenter.getRecordRefreshData(10, pageIndex, mType);
        }
    }


    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            // The page number is increased before fetching, so the response handler sees pageIndex
            // above 1 and appends.
            pageIndex++;
            refreshData();
        }
    };

    @Override
    public void showProgress() {
        progress.show(context, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    private void showEmptyDataView() {
        mLoadingStatePage.showBlankLayout(context.getResources().getString(R.string.no_julu));

    }
    @Override
    public void showRecordRefreshList(StudyRecordBean studyRecordBean ) {
        // On the first page, message code "002" shows the blank view, but processing continues,
        // so any returned records are still added.
        if (studyRecordBean.getMsgCode().equals("002") && pageIndex == 1) {
            showEmptyDataView();
        }
        // Page 1 replaces the rows, and later pages append to them.
        if (pageIndex == 1) {
            recordList.clear();
        }
        recordList.addAll(studyRecordBean.getListContainer());
        // An empty list after merging shows the blank view and returns before loadMoreComplete or
        // any change to the load-more setting.
        if (recordList.size() == 0) {
            showEmptyDataView();
            return;
        }
        record_recyclerview.loadMoreComplete();
        // extData is parsed as the total record count. For example, with a total of 25, two pages
        // give 20 rows and load-more stays on, while a third page gives 30 rows and turns it off.
        // A non-numeric value makes parseInt throw NumberFormatException.
        if (recordList.size() >= Integer.parseInt(studyRecordBean.getExtData())) {
            record_recyclerview.setLoadingMoreEnabled(false);
        } else {
            record_recyclerview.setLoadingMoreEnabled(true);
        }
        mMLWrapper.notifyDataSetChanged();
        record_recyclerview.setVisibility(View.VISIBLE);

    }

    @Override
    public void showInfo(String mMsg) {
        // Only dismisses the progress dialog. Nothing changes on screen.
        hideProgress();
    }

    @Override
    public void exitLogin(String message) {
        // Replaces the overlay with the logged-out layout showing the message, and its toLogin
        // opens the login screen.
        mLoadingStatePage.showExitLoginLayout(message);

    }


}
