/*
 * Shows the user's wrong questions as a tree list in a RecyclerView and reloads them on every
 * resume. ButterKnife binds the views, and initView builds the presenter, a LoadingStatePage
 * overlay and a TreeRecylerAdapter. The adapter is built over mList1, which stays the same list
 * object for the whole life of the screen. refreshData calls the presenter only when the overlay's
 * show() returns true. The data that comes back is turned into ItemData rows on an IO thread, and
 * the result is copied into mList1 on the main thread. onDestroy clears the wrong-question data
 * held by the ThreeListManager singleton.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.ItemData;
import com.alrania.judicial.been.ThreeBean;
import com.alrania.judicial.contract.TGErrorProblemContract;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGErrorProblemPresenter;
import com.alrania.judicial.threerecyclerview.TreeRecylerAdapter;
import com.alrania.judicial.utils.ThreeListManager;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyErrorProblemActivity extends BaseActivity implements TGErrorProblemContract.IErrorProblemView {

    private Unbinder mBind;
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;

    /**
     * This same instance is handed to the adapter, so new data must be written into it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<ItemData> mList1 = new ArrayList<>();
    private TreeRecylerAdapter mAdapter;

    private Context mContext;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    private LoadingStatePage mLoadingStatePage;
    private TGCustomProgress mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_error_prom);
        // Binding happens before initView, because initView reads fl_content, mTvTitle and
        // rlv_mep.
        mBind = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    private TGErrorProblemPresenter mPresenter;
    @BindView(R.id.rlv_mep)
    RecyclerView rlv_mep;
    private void initView() {
        mPresenter = new TGErrorProblemPresenter(this);
        // The overlay's retry action calls refreshData again, and its login action opens
        // LoginActivity with goToPageType 0.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }


            @Override
            public void toLogin() {
                Intent in = new Intent(mContext, LoginActivity.class);
                in.putExtra("goToPageType",0);
                startActivity(in);
            }
        };
        fl_content.addView(mLoadingStatePage);
        mProgress = new TGCustomProgress(mContext);
        mTvTitle.setText("我的错题");
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // The adapter takes mList1 by reference; later updates only mutate it and then call
        // notifyDataSetChanged.
        mAdapter = new TreeRecylerAdapter(mContext, mList1);
        rlv_mep.setLayoutManager(manager);
        rlv_mep.setAdapter(mAdapter);
    }

    @Override
    protected void refreshData() {
        // The presenter is called only when show() returns true.
        if (mLoadingStatePage.show()) {
            mPresenter.getErrorProblemData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
        // Asks the shared singleton to delete its wrong-question data when this screen is
        // destroyed.
        ThreeListManager.getSingleton().deleteAllWr();
    }

    @Override
    public void showProgress() {
        // The dialog is skipped while the activity is finishing, so a late callback does not show
        // it on a closing screen.
        if (!isFinishing()) {
            mProgress.show(mContext, "正在加载...", true, null);
        }
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showExit(String msg) {
        mLoadingStatePage.showExitLoginLayout(msg);
    }

    @Override
    public void showErrorInfo() {

    }

    @Override
    public void showErrorProblemData(ThreeBean bean) {
        // A null bean is ignored and leaves the current list and overlay unchanged.
        if (bean == null) return;
        List info = bean.getInfo();
        // A null or empty info list switches the overlay to the blank layout with the no_cuoti
        // text.
        if (info == null || info.size() == 0) {
            showEmptyView();
        } else {
            // changeWrongData runs on an IO scheduler, and its result is delivered on the main
            // thread, where mList1 and the adapter may be touched.
            Observable.create(new Observable.OnSubscribe<List<ItemData>>() {
                @Override
                public void call(Subscriber<? super List<ItemData>> subscriber) {
                    List<ItemData> list = ThreeListManager.getSingleton().changeWrongData(info);
                    subscriber.onNext(list);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<ItemData>>() {
                        @Override
                        public void call(List<ItemData> list) {
                            // Clearing and then refilling keeps the list the adapter holds, so the
                            // old rows are replaced rather than added to.
                            mList1.clear();
                            mList1.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    private void showEmptyView() {
        mLoadingStatePage.showBlankLayout(mContext.getResources().getString(R.string.no_cuoti));
    }

    @OnClick({R.id.btn_datika_back})
    public void onClick(View view) {
        // Only the back button routes here, and it closes the screen.
        switch (view.getId()) {
            case R.id.btn_datika_back:
                finish();
                break;
        }
    }
}
