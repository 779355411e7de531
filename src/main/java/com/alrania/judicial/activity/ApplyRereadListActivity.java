/*
 * Shows the user's reread applications as a list and leads to the detail and apply screens.
 * onCreate binds the views and builds the progress dialog, the presenter and the state page, then
 * refreshData asks TGApplyRereadListPresenter for the list. showApplyRereadList receives the
 * answer, refills mList in place and redraws the adapter. Tapping a row opens
 * ApplyRereadResultActivity with that row's state, remark and id. The apply button, or an empty
 * result, opens ApplyRereadActivity for a result, and an OK result reloads the list.
 */
package com.alrania.judicial.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.RereadListResult;
import com.alrania.judicial.contract.TGApplyRereadListContract;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGApplyRereadListPresenter;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

//重读申请列表页
public class ApplyRereadListActivity extends BaseActivity implements TGApplyRereadListContract.IApplyRereadListView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.answer_recyclerview)
    RecyclerView answerRecyclerview;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private TGCustomProgress mProgress;
    private Context mContext;
    private List<RereadListResult.InfoBean> mList;
    private CommonAdapter adapter;
    private TGApplyRereadListPresenter presenter;
    private LoadingStatePage defaultPage;
    /**
     * Request code used by both the apply button and the empty-list case; onActivityResult reloads
     * only for this code.
     */
    private final static int REQUESTCODE_ADD = 10000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reread_list);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        mContext = this;
        initView();
    }

    private void initView() {
        mProgress = new TGCustomProgress(mContext);
        presenter = new TGApplyRereadListPresenter(this);
        // The state page sits over flContent. Its retry action reruns refreshData(), and toLogin()
        // opens the login.
        defaultPage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                ApplyRereadListActivity.this.refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                startActivity(intent);
            }
        };
        flContent.addView(defaultPage);
        // initRecyclerView must run before refreshData, because showApplyRereadList writes into
        // mList and notifies adapter, and both would still be null otherwise.
        initRecyclerView();
        refreshData();
    }

    private void initRecyclerView() {
        mList = new ArrayList<>();
        answerRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter is built over mList itself, so rows change by clearing and refilling that
        // same list and notifying, never by assigning a new list.
        adapter = new CommonAdapter<RereadListResult.InfoBean>(mContext, R.layout.item_apply_list, mList) {
            @Override
            protected void convert(ViewHolder holder, RereadListResult.InfoBean item, int position) {
                holder.setText(R.id.tv_class_name, item.getPackageName());
                holder.setText(R.id.tv_time, item.getAddTime());
                TextView textView = (TextView) holder.getView(R.id.tv_apply_state);
                // reState picks the badge text and background: 0 shows "view progress", 1
                // "application approved", 2 "application rejected"; any other value leaves the
                // label untouched.
                int reState = item.getReState();
                switch (reState) {
                    case 0:
                        textView.setText("查看进度");
                        textView.setBackgroundResource(R.drawable.shape_chakanjidu);
                        break;
                    case 1:
                        textView.setText("申请通过");
                        textView.setBackgroundResource(R.drawable.shape_shenqingtongguo);
                        break;
                    case 2:
                        textView.setText("申请被拒");
                        textView.setBackgroundResource(R.drawable.shape_shenqingbeiju);
                        break;
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position maps straight into mList, the adapter's backing list.
                RereadListResult.InfoBean item = mList.get(position);
                Bundle bundle = new Bundle();
                // The keys restate, remark and REAPPLYREADID are the same ones
                // ApplyRereadResultActivity reads back from its intent.
                bundle.putInt("restate", item.getReState());
                bundle.putString("remark", item.getRemark());
                bundle.putInt("REAPPLYREADID", item.getReApplyReadID());
                readyGo(ApplyRereadResultActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        answerRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void refreshData() {
        // A request is sent only when showNoLoginLayout() returns true; otherwise nothing is
        // fetched, and the state page's retry calls this method again.
        if (defaultPage.showNoLoginLayout()) {
            // An empty stored user id is sent as 0; a non-empty one must parse as an int, or
            // Integer.parseInt throws NumberFormatException.
            int userTableId = TextUtils.isEmpty(TGConfig.getUserTableId()) ? 0 : Integer.parseInt(TGConfig.getUserTableId());
            presenter.getRereadList(userTableId);
        }
    }

    @Override
    public void showProgress() {
        mProgress.show(mContext, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showApplyRereadList(RereadListResult resultBean) {
        // Only msg code "001" replaces the rows; any other code leaves the current list and page
        // as they were.
        if (TextUtils.equals("001", resultBean.getMsgCode())) {
            mList.clear();
            mList.addAll(resultBean.getInfo());
            // An empty result shows the blank page and opens the apply screen at once. The adapter
            // is notified in both cases.
            if (mList.size() <= 0) {
                adapter.notifyDataSetChanged();
                defaultPage.showBlankLayout("您还没有申请过任何重读课程");
                readyGoForResult(ApplyRereadActivity.class,REQUESTCODE_ADD);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showInfo(String msg) {

    }


    @OnClick({R.id.btn_back, R.id.btn_apply})
    public void onViewClicked(View view) {
        // Dispatches on the clicked id: back closes the screen, apply opens the apply screen for a
        // result.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_apply:
                readyGoForResult(ApplyRereadActivity.class,REQUESTCODE_ADD);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when ApplyRereadActivity returns RESULT_OK for REQUESTCODE_ADD, so a
        // cancelled apply keeps the list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUESTCODE_ADD){
            refreshData();
        }
    }
}
