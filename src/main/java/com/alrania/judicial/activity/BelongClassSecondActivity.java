/*
 * Shows one level of the course directory. On creation it asks BelongClassPresenter for the
 * children of the "parent_id" extra, which defaults to 0. The presenter answers through the view
 * methods for progress, errors and the list. A reply with msg code "001" replaces the list
 * contents, and a tap ends the screen with the chosen directory's id as the result.
 */
package com.alrania.judicial.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.CommonExamDirectory;
import com.alrania.judicial.contract.BelongClassContract;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.BelongClassPresenter;
import com.alrania.judicial.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:所属课程第三级. Lists the directories under "parent_id" and returns the chosen one as
 * THREE_DIRECTORY_ID with RESULT_OK.
 */
public class BelongClassSecondActivity extends BaseActivity implements BelongClassContract.IBelongClassView {

    private Context mContext;
    private TGCustomProgress mProgress;
    /**
     * The adapter was given this same list object, so it is cleared and refilled in place, never
     * reassigned.
     */
    private List<CommonExamDirectory.InfoBean> mList = new ArrayList<>();
    private CommonAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belong_class_second);
        mContext = this;
        mProgress = new TGCustomProgress(mContext);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("所属课程");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set here, so unless onBackPressed sets one, the caller receives
                // RESULT_CANCELED.
                onBackPressed();
            }
        });
        RecyclerView rvLevel3 = findViewById(R.id.rv_level3);
        rvLevel3.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CommonAdapter(mContext, R.layout.item_belong_level2, mList) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                TextView tvTitle = holder.getView(R.id.tv_title);
                // Reads from mList by position instead of the item argument; both come from the
                // same list.
                tvTitle.setText(mList.get(position).getDirectoryName());
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent data = new Intent();
                // The caller reads this under the key THREE_DIRECTORY_ID in its onActivityResult.
                data.putExtra("THREE_DIRECTORY_ID", mList.get(position).getDirectoryId());
                setResult(Activity.RESULT_OK, data);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvLevel3.setAdapter(mAdapter);
        // One level below the second-level directory the first screen passed.
        new BelongClassPresenter(this).getCommonExamDirectory(1, getIntent().getIntExtra("parent_id", 0));
    }

    @Override
    public void showProgress() {
        // The one dialog made in onCreate is reused for every load.
        mProgress.show(mContext, "加载中...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void onError(String msg) {
        // The message is ignored; every error shows the same network hint.
        ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
    }

    @Override
    public void showCommonExamDirectory(CommonExamDirectory commonExamDirectory) {
        // Any other code leaves the current list unchanged and shows nothing. A null info with
        // "001" empties the list.
        if ("001".equals(commonExamDirectory.getMsgCode())) {
            mList.clear();
            if (commonExamDirectory.getInfo() != null) {
                mList.addAll(commonExamDirectory.getInfo());
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
