/*
 * Shows the signed-in user's collected papers as a list and opens the explanation screen for the
 * one tapped. ButterKnife binds the views, and initView then builds the presenter, a
 * LoadingStatePage overlay and the RecyclerView adapter. Every onResume calls refreshData, which
 * asks the presenter for data only when the overlay's show() returns true. The presenter replies
 * through the ICollectionView callbacks (progress, data, logout, error), which fill the adapter or
 * switch the overlay. onDestroy unbinds the views and clears the collection data held by the
 * ThreeListManager singleton.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.CollectionBean;
import com.alrania.judicial.contract.TGCollectionContract;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGCollectionPresenter;
import com.alrania.judicial.ui.question.collection.CollectionAdapter;
import com.alrania.judicial.utils.ThreeListManager;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

import java.util.List;

public class MyCollectionActivity extends BaseActivity implements TGCollectionContract.ICollectionView {
    @BindView(R.id.rlv_collection)
    RecyclerView rlv_collection;
    private Context mContext;
    private CollectionAdapter adapter;
    private Unbinder mBind;
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    /**
     * Created in initView; its results come back through the ICollectionView methods below.
     */
    private TGCollectionContract.ICollectionPresenter mPresenter;

    private TGCustomProgress mProgress;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    private LoadingStatePage mLoadingStatePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        // Binding has to come before initView, which uses fl_content, mTvTitle and rlv_collection;
        // if it ran later they would still be null.
        mBind = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is reloaded after returning from the explanation
        // screen or from login.
        refreshData();
    }
    private void initView() {
        mPresenter = new TGCollectionPresenter(this);
        // The overlay's retry action re-enters refreshData, and its login action opens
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
        // The overlay is added inside fl_content, so it sits in that frame with the page content.
        fl_content.addView(mLoadingStatePage);
        mProgress = new TGCustomProgress(mContext);
        mTvTitle.setText("我的收藏");
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rlv_collection.setLayoutManager(manager);
        adapter = new CollectionAdapter();
        rlv_collection.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter here hides the field, and getData gives the list that
                // setNewData last loaded. The size check skips a tap on an empty list, and the
                // null check skips an empty entry at that position.
                List<CollectionBean.ListContainerDTO> data = adapter.getData();
                if(data.size()>0){
                    CollectionBean.ListContainerDTO dto = data.get(position);
                    if(dto!=null){
                        int paperID = dto.getPaperID();
                        // The explanation screen receives the entry's paper id and the fixed tag
                        // "shoucang".
                        Intent intent = new Intent(mContext,TestExpalinActivity.class);
                        intent.putExtra("PaperID",paperID);
                        intent.putExtra("tag","shoucang");
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void refreshData() {
        // The request is sent only when show() returns true; otherwise the overlay stays as it is.
        if(mLoadingStatePage.show()){
            mPresenter.getCollectionData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
        // Asks the shared singleton to delete every collection entry it holds, so that data does
        // not outlive this screen.
        ThreeListManager.getSingleton().deleteAllCollection();
    }

    @Override
    public void showProgress() {
        mProgress.show(mContext,"正在加载...",true,null);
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
    public void showCollectionData(CollectionBean bean) {
        List<CollectionBean.ListContainerDTO> listContainer = bean.getListContainer();
        // A null or empty list shows the blank layout with the no_soucang text, and the adapter
        // keeps whatever it already held.
        if(listContainer==null||listContainer.size()==0){
            showEmptyView();
        }else{
            adapter.setNewData(listContainer);
        }
    }

    @Override
    public void showErrorInfo(String msg) {
        // Errors appear only as a short toast; the overlay and list are not changed.
        ToastUtil.showShortoastBottom(mContext,msg);
    }

    private void showEmptyView(){
        mLoadingStatePage.showBlankLayout(mContext.getResources().getString(R.string.no_soucang));
    }

    @OnClick(R.id.btn_datika_back)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_datika_back:
                finish();
                break;
        }
    }
}
