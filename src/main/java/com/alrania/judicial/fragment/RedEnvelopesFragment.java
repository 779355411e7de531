/*
 * Shows one category of red envelopes (chosen by the "red_envelopes_type" argument: 1, 2 or 3) as
 * a paged list, where the presenter calls back into showdata or showInfo after refreshData asks it
 * for a page. The shared pageIndex is moved by scrolling (up), the "evenbus_tag_refresh" event
 * (reset to 1) and a failed load (down), and showdata uses it to decide whether to replace or
 * append rows. LoadingStatePage sits in fl_content and gates every request, shows the empty
 * layouts and can send the user to the login screen. Each row is styled by type, and the
 * instructions link opens a page in ActivePageActivity.
 */
package com.alrania.judicial.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;
import com.alrania.judicial.activity.ActivePageActivity;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.base.BaseMyClassFragment;
import com.alrania.judicial.been.RedEnvelopesBean;
import com.alrania.judicial.contract.RedEnvelopesContract;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.presenter.RedEnvelopesPresenter;
import com.alrania.judicial.utils.EventBusUtil;
import com.alrania.judicial.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedEnvelopesFragment extends BaseMyClassFragment implements RedEnvelopesContract.IRedEnvelopesView {


    @BindView(R.id.red_recyclerview)
    XRecyclerView red_recyclerview;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    /**
     * Added to fl_content in initView; refreshData only asks for data when its show() returns
     * true.
     */
    private LoadingStatePage mLoadingStatePage;

    private RedEnvelopesContract.IRedEnvelopesPresenter mPresenter;
    private LoadMoreWrapper mMLWrapper;
    /**
     * Backing list shared by the adapter and showdata; it is cleared only when page 1 arrives, so
     * later pages append to it.
     */
    private List<RedEnvelopesBean.InfoBean> list;
    /**
     * One-based page number; it is reset by the refresh event, raised by load-more and lowered
     * again in showInfo when a load fails.
     */
    int pageIndex = 1;
    private int pageSize = 20;
    private int mType;
    @BindView(R.id.tv_Instructions)
    TextView tv_Instructions;
    @BindView(R.id.rl_suoming)
    RelativeLayout rl_suoming;

    public static RedEnvelopesFragment newInstance() {
        RedEnvelopesFragment fragment = new RedEnvelopesFragment();
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_redenvelopes;
    }

    @Override
    protected void initView() {
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
        // The list category: 1, 2 or 3. It picks the row styling, the request type and the
        // empty-state text.
        mType = getArguments().getInt("red_envelopes_type");

        mPresenter = new RedEnvelopesPresenter(this);
        mLoadingStatePage = new LoadingStatePage(context) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                //  跳转登录页面 : LoginActivity
                Intent intent = new Intent(context, LoginActivity.class);
                // The login screen receives goToPageType 1 with this request.
                intent.putExtra("goToPageType", 1);
                startActivity(intent);
            }
        };
        fl_content.addView(mLoadingStatePage);
        red_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // With pull-to-refresh off, onRefresh never has work to do; new data comes from load-more
        // or the refresh event.
        red_recyclerview.setPullRefreshEnabled(false); // 下拉刷新禁止
        red_recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);  //底部旋转的样式
        red_recyclerview.setLoadingListener(loadingListener); // 上拉加载下拉刷新监听

        // The adapter wraps the list created here, so refreshData must not run before initView has
        // called this.
        initWrapper(mType);
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            // The page number is raised before the request; if that request fails, showInfo lowers
            // it again so the next scroll asks for the same page.
            pageIndex++;
            refreshData();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String tag) {
        // Any other string posted on the bus is ignored. This tag restarts at page 1, so showdata
        // replaces the list instead of appending to it.
        if (tag.equals("evenbus_tag_refresh")) {
            pageIndex = 1;
            refreshData();
        }
    }


    private void initWrapper(int mType) {
        list = new ArrayList<RedEnvelopesBean.InfoBean>();
        final CommonAdapter mAdapter = getAdapter(mType);
        mMLWrapper = new LoadMoreWrapper(mAdapter); // LoadMoreWrapper 是一个包装类 包装其他adapter
        red_recyclerview.setAdapter(mMLWrapper);
    }


    private CommonAdapter getAdapter(int type) {
        int mType = type;
        // The adapter holds the same list object that showdata fills, so notifying the wrapper is
        // enough to redraw new rows.
        CommonAdapter mAdapter = new CommonAdapter(context, R.layout.pagers_redenvelopes_item, list) {
            @Override
            protected void convert(ViewHolder holder, Object o, int t) {
                RelativeLayout itemLayout = (RelativeLayout) holder.getView(R.id.rl_item);
                TextView tvMoney = (TextView) holder.getView(R.id.tv_money);
                TextView tvYuan = (TextView) holder.getView(R.id.tv_yuan);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                TextView tvData = (TextView) holder.getView(R.id.tv_data);
                TextView tvDes = (TextView) holder.getView(R.id.tv_des);
                RedEnvelopesBean.InfoBean infoBean = list.get(t - 1);
                tvMoney.setText("" + infoBean.getAccount());
                tvTitle.setText(infoBean.getRemark());
                tvData.setText("有效期：" + infoBean.getTimetext());
                tvDes.setText(infoBean.getXiangmu());

                // The local mType captured here is the type passed in, so every row of one
                // fragment gets the same styling. A value other than 1, 2 or 3 leaves the layout's
                // own background and colours.
                switch (mType) {
                    case 1:
                        itemLayout.setBackground(context.getResources().getDrawable(R.drawable.red_vialble));
                        tvMoney.setTextColor(context.getResources().getColor(R.color.tg_color1));
                        tvYuan.setTextColor(context.getResources().getColor(R.color.tg_color1));

                        break;
                    case 2:
                        itemLayout.setBackground(context.getResources().getDrawable(R.drawable.red_used));
                        tvMoney.setTextColor(context.getResources().getColor(R.color.color_999999));
                        tvYuan.setTextColor(context.getResources().getColor(R.color.color_999999));
                        break;
                    case 3:
                        itemLayout.setBackground(context.getResources().getDrawable(R.drawable.red_overdue));
                        tvMoney.setTextColor(context.getResources().getColor(R.color.color_999999));
                        tvYuan.setTextColor(context.getResources().getColor(R.color.color_999999));
                        break;
                }

            }
        };
        return mAdapter;
    }


    @Override
    protected void lazyLoadDate() {
        refreshData();
    }

    private void refreshData() {
        if (mLoadingStatePage.show()) {
            // The server codes for the second and third tabs are swapped: tab 2 asks for type 3
            // and tab 3 asks for type 2, while tab 1, or any other value, asks for 1.
            int type = 1; //未使用
            if (mType == 1) {
                type = 1;
            } else if (mType == 2) {
                type = 3;
            } else if (mType == 3) {
                type = 2;
            }
            mPresenter.getRedEnvelopesList(type, pageIndex, pageSize);
        }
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
    public void showdata(List<RedEnvelopesBean.InfoBean> infoBeans, int totalCount) {

        // A null page shows the empty layout and leaves the list, the page number and load-more as
        // they were.
        if (null == infoBeans) {
            showEmptyDataView();
        } else {

            if (pageIndex == 1) {
                list.clear();
            }
            list.addAll(infoBeans);

            // This check runs after the append, so an empty later page still shows the rows
            // already loaded. Only an empty first page leads to the blank layout, and it returns
            // before loadMoreComplete is called.
            if (list.size() == 0) {
                showEmptyDataView();
                return;
            }

            red_recyclerview.loadMoreComplete();
            // Load-more stays on until the rows collected reach the server total. For example,
            // with a total of 45 and pages of 20, pages 1 and 2 give 40 rows, so it stays on; page
            // 3 brings the count to 45, and it is turned off.
            if (list.size() >= totalCount) {
                red_recyclerview.setLoadingMoreEnabled(false);
            } else {
                red_recyclerview.setLoadingMoreEnabled(true);
            }

            mMLWrapper.notifyDataSetChanged();

            red_recyclerview.setVisibility(View.VISIBLE);
            // The list and the instructions bar become visible only once a non-empty page has been
            // shown.
            rl_suoming.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void showInfo(String s) {
        // The text in s is not shown; the same network hint is always displayed. A failed
        // load-more ends its spinner and steps back to the last page loaded.
        red_recyclerview.loadMoreComplete();
        if (pageIndex > 1) {
            pageIndex--;
        }
        ToastUtil.showShortoastBottom(context, "亲，请检查网络");
        showProgress();
    }


    private void showEmptyDataView() {
        // Each of the three types has its own blank message, and only type 1 passes the extra hint
        // strings. For any other type no blank layout is shown at all.
        if (mType == 1) {
            mLoadingStatePage.showBlankLayout("竟然一点红包都没有", "搞点红包和优惠吧，这里找客服", "这");
        } else if (mType == 2) {
            mLoadingStatePage.showBlankLayout("您还没有已经使用的红包");

        } else if (mType == 3) {
            mLoadingStatePage.showBlankLayout("您还没有已失效的红包");
        }
    }


    @OnClick(R.id.tv_Instructions)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_Instructions) {
            Intent intent = new Intent(context, ActivePageActivity.class);
            intent.putExtra("3", "http://m.edu-site.example/bk/bk_redeDes.html");
            // The page address goes under the key "3", together with the all_url flag set to true.
            intent.putExtra("all_url", true);
            startActivity(intent);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The registered check mirrors the one in initView, so destroy does not unregister a
        // fragment that was never registered.
        if (EventBusUtil.isRegistered(this)) {
            EventBusUtil.unregister(this);
        }
    }
}
