/*
 * Searches exam questions by keyword and shows them in a paged, pull-to-refresh list, opening a
 * detail screen for a tapped item when the user is logged in. The search button, pull-down,
 * load-more, the loading page's retry and a "refresh_search" event all go through refreshData.
 * refreshData asks SearchPresenter for page pageIndex of pageSize items. Results return through
 * showSearchData or showErrorMessage, which read the shared direct and pageIndex fields to decide
 * between replacing and appending and which list indicator to stop. The EventBus registration made
 * in onCreate is removed in onDestroy.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;
import com.alrania.judicial.adapter.SearchAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.contract.SearchActivityContract;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.SearchPresenter;
import com.alrania.judicial.utils.DensityUtil;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity implements SearchActivityContract.ISearchView {

    private TGCustomProgress mProgress;
    private Context mContext;
    private Unbinder mBind;
    private SearchPresenter mPresenter;
    @BindView(R.id.search_xrecyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rl_default)
    RelativeLayout rl_default;
    @BindView(R.id.search_back)
    ImageView search_back;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.fl_search)
    FrameLayout fl_search;
    /**
     * pageIndex is 1-based. mPageCount holds the total page count from the last response and
     * decides whether load-more stays on.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private int mPageCount;
    /**
     * direct records whether the pending request came from a pull-down (PULL_DOWN) or a load-more
     * (PULL_UP). It stays 0 for searches started by the button or an event, which the response
     * handlers treat like load-more.
     */
    private int direct;
    private static final int PULL_UP = 1;
    private static final int PULL_DOWN = 2;
    private SearchAdapter mAdapter;
    private String mKeyWord; //用于添加搜索用户输入的内容
    /**
     * This is the same list instance the adapter was given. It is cleared and filled in place and
     * followed by notifyDataSetChanged, never replaced.
     */
    private List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> datas;
    private LoadingStatePage mLoadingStatePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mBind = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        // Pairs with the unregister in onDestroy; only the "refresh_search" message triggers
        // anything.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (msg.equals("refresh_search")) {
            // Resets to the first page and reruns the last submitted keyword, which is still null
            // if no search has been made.
            pageIndex = 1;
            refreshData(mKeyWord);
        }
    }

    private void initView() {
        mProgress = new TGCustomProgress(mContext);
        mPresenter = new SearchPresenter(this);

        // The loading-state page supplies a retry that reruns the current keyword and a login
        // action. It is added into the search container.
        mLoadingStatePage = new LoadingStatePage(mContext) {

            @Override
            public void refresh() {
                refreshData(mKeyWord);
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                startActivity(intent);
            }
        };
        fl_search.addView(mLoadingStatePage);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.divider_thin);
        // The divider is inset by 15 dp on the left and right, converted to pixels for the screen
        // density.
        int dip = DensityUtil.dip2px(mContext, 15);
        InsetDrawable insetDrawable = new InsetDrawable(drawable, dip, 0, dip, 0);
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(insetDrawable));
        recyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerview.setLoadingListener(loadingListener);
        datas = new ArrayList<>();
        mAdapter = new SearchAdapter(datas, mContext);

        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SearchAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Logged-out users are sent to login with goToPageType 15. Otherwise the item at
                // position in datas is serialized into a bundle for SearchDetailActivity.
                if (TGConfig.getIsLogin() == false) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("goToPageType", 15);
                    startActivity(intent);
                } else {
                    TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question = datas.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("question", question);
                    readyGo(SearchDetailActivity.class, bundle);
                }
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The search button depends on the trimmed text, so whitespace-only input keeps it
                // disabled.
                String content = editable.toString().trim();

                if (content.length() > 0) {
                    tv_search.setEnabled(true);
                } else {
                    tv_search.setEnabled(false);
                }
                // Example: pasting 45 characters cuts the text to the first 38 and shows a toast.
                // setText fires this watcher again with 38 characters, so it does not loop, and
                // the cursor is then moved to the end.
                if (content.length() > 38) {
                    ToastUtil.showShortToastCenter(mContext, "字数超过限制");
                    String newContext = content.substring(0, 38);
                    et_search.setText(newContext);
                }
                et_search.setSelection(et_search.getText().length());
            }
        });
    }


    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            direct = PULL_DOWN;
            pageIndex = 1;
            refreshData(mKeyWord);
        }

        @Override
        public void onLoadMore() {
            direct = PULL_UP;
            // pageIndex advances before the request is sent. showErrorMessage steps it back if the
            // request fails.
            pageIndex++;
            refreshData(mKeyWord);
        }
    };

    private void refreshData(String keyWord) {
        // A request is sent only when showNoLoginLayout returns true; otherwise nothing is
        // fetched.
        if (mLoadingStatePage.showNoLoginLayout()) {
            String userId = TGConfig.getUserTableId();
            // An empty user id is sent as 0; otherwise the stored id must parse as an int.
            int amId = 0;
            if (!TextUtils.isEmpty(userId)) {
                amId = Integer.parseInt(userId);
            }
            mPresenter.getSearchDate(pageSize, pageIndex, amId, keyWord);
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the view bindings, and unregistering stops events from reaching this
        // destroyed screen.
        super.onDestroy();
        mBind.unbind();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void showProgress() {
        mProgress.showprogress();
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showSearchData(TiKuKaoShiBean bean) {
        mPageCount = bean.getPageCount();
        // Only the first container's subject list is used.
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> lstTExamSubjects = bean.getListContainer().get(0).getLstTExamSubjects();
        // A pull-down clears the list and stops the refresh spinner; any other direction stops the
        // load-more indicator. Page 1 also clears, so a button search (direct 0, page 1) replaces
        // the results instead of appending to them.
        if (direct == PULL_DOWN) {
            datas.clear();
            recyclerview.refreshComplete();
        } else {
            recyclerview.loadMoreComplete();
        }
        if (pageIndex == 1) {
            datas.clear();
        }
        datas.addAll(lstTExamSubjects);
        // Returning here leaves both the load-more setting and the adapter untouched.
        if (datas.size() == 0) {  //数据为空展示空页面
            showEmptyView();
            return;
        }
        // Example: with mPageCount 3, pages 1 and 2 keep load-more on and page 3 turns it off.
        if (pageIndex >= mPageCount) {
            recyclerview.setLoadingMoreEnabled(false);
        } else {
            recyclerview.setLoadingMoreEnabled(true);
        }
        // The adapter receives the keyword of the current search along with the refreshed list.
        mAdapter.setKeyWord(mKeyWord);
        mAdapter.notifyDataSetChanged();
        showNoEmptyView();//有数据展示数据页面
    }

    private void showEmptyView() {
        recyclerview.setVisibility(View.GONE);
        rl_default.setVisibility(View.VISIBLE);
    }

    private void showNoEmptyView() {
        recyclerview.setVisibility(View.VISIBLE);
        rl_default.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String message) {
        hideProgress();
        // pageIndex is stepped back only for a failed load-more above page 1, so the next
        // load-more retries the same page. For example, a failed request for page 3 leaves
        // pageIndex at 2.
        if (direct == PULL_DOWN) {
            recyclerview.refreshComplete();
        } else {
            recyclerview.loadMoreComplete();
            if (direct == PULL_UP && pageIndex > 1) {
                pageIndex--;
            }
        }
        ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
    }


    @OnClick({R.id.search_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.tv_search:
                mKeyWord = et_search.getText().toString().trim();
                pageIndex = 1;
                // Old results are dropped before the request, even if it later fails. The adapter
                // is not notified until showSearchData runs.
                if (datas != null && datas.size() > 0) {
                    datas.clear();
                }
                refreshData(mKeyWord);
                break;
            default:
        }
    }

}
