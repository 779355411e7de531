/*
 * Lets the user pick a course through two levels of directories and then a further screen. The
 * presenter loads the tree, and showCommonExamDirectory fills the left list mList1 and, from its
 * first entry, the right list mList2. Tapping a left item swaps the right list for that item's
 * sub-list. Tapping a right item opens BelongClassSecondActivity with its directory id as
 * parent_id. When that screen returns OK, the chosen first- and second-level ids are added to its
 * result intent, which is passed back to this screen's caller.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.CommonExamDirectory;
import com.alrania.judicial.contract.BelongClassContract;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.BelongClassPresenter;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:所属课程页
 */

public class BelongClassFirstActivity extends BaseActivity implements BelongClassContract.IBelongClassView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_level1)
    RecyclerView rvLevel1;
    @BindView(R.id.rv_level2)
    RecyclerView rvLevel2;
    private Context mContext;
    private BelongClassPresenter presenter;
    private TGCustomProgress mProgress;
    /**
     * These are the adapters' backing lists, so they are cleared and refilled in place, never
     * reassigned.
     */
    private List<CommonExamDirectory.InfoBean> mList1;
    private List<CommonExamDirectory.InfoBean> mList2;

    /**
     * The RecyclerViews hold these wrappers, so change notifications go through them rather than
     * through the inner CommonAdapters.
     */
    private LoadMoreWrapper mWrapper1;
    private LoadMoreWrapper mWrapper2;
    /**
     * The selected row index in each list, -1 when none. convert compares it with the row position
     * to highlight the row, and onActivityResult reads mList1 and mList2 at these indexes.
     */
    private int selectId1 = -1;
    private int selectId2 = -1;
    private static final int REQUEST_BELONG_CLASS = 10001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belong_class);
        ButterKnife.bind(this);
        mContext = this;
        mProgress = new TGCustomProgress(mContext);
        presenter = new BelongClassPresenter(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("所属课程");
        mList1 = new ArrayList<>();
        mList2 = new ArrayList<>();
        rvLevel1.setLayoutManager(new LinearLayoutManager(mContext));
        rvLevel2.setLayoutManager(new LinearLayoutManager(mContext));

        // Both wrappers must exist before the request goes out, since showCommonExamDirectory
        // notifies mWrapper1 and mWrapper2.
        initRvAdapter1();
        initRvAdapter2();
        presenter.getCommonExamDirectory(2, 0);
    }

    private void initRvAdapter1() {
        CommonAdapter adapter = new CommonAdapter(mContext, R.layout.item_belong_level1, mList1) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                TextView tvTitle = holder.getView(R.id.tv_title);
                tvTitle.setText(mList1.get(position).getDirectoryName());
                // Both branches set the text color and background, so a reused row view never
                // keeps the highlight from another row.
                if (selectId1 == position) {
                    tvTitle.setTextColor(getResources().getColor(R.color.tg_color1));
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.color_f2f4f7));
                } else {
                    tvTitle.setTextColor(getResources().getColor(R.color.color_222222));
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping the row that is already selected does nothing. With selectId1 at 0,
                // tapping row 2 sets selectId1 to 2, redraws the left list, loads row 2's sub-list
                // on the right and resets selectId2 to -1.
                if (selectId1 != position) {
                    selectId1 = position;
                    mWrapper1.notifyDataSetChanged();

                    mList2.clear();
                    mList2.addAll(mList1.get(position).getSubList());
                    selectId2 = -1;
                    mWrapper2.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mWrapper1 = new LoadMoreWrapper(adapter);
        rvLevel1.setAdapter(mWrapper1);
    }

    private void initRvAdapter2() {
        CommonAdapter adapter = new CommonAdapter(mContext, R.layout.item_belong_level2, mList2) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                TextView tvTitle = holder.getView(R.id.tv_title);
                tvTitle.setText(mList2.get(position).getDirectoryName());
                if (selectId2 == position) {
                    tvTitle.setTextColor(getResources().getColor(R.color.tg_color1));
                } else {
                    tvTitle.setTextColor(getResources().getColor(R.color.color_222222));
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // selectId2 is stored before the next screen starts, because onActivityResult uses
                // it to read the second-level id.
                selectId2 = position;
                mWrapper2.notifyDataSetChanged();
                Bundle bundle = new Bundle();
                bundle.putInt("parent_id", mList2.get(position).getDirectoryId());
                readyGoForResult(BelongClassSecondActivity.class, REQUEST_BELONG_CLASS,bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mWrapper2 = new LoadMoreWrapper(adapter);
        rvLevel2.setAdapter(mWrapper2);
    }

    @Override
    public void showProgress() {
        mProgress.show(mContext, "加载中...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void onError(String msg) {
        ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
    }

    @Override
    public void showCommonExamDirectory(CommonExamDirectory commonExamDirectory) {
        if ("001".equals(commonExamDirectory.getMsgCode())) {
            mList1.clear();
            mList1.addAll(commonExamDirectory.getInfo());
            // After each load the first left row is selected; with an empty result selectId1 is
            // still 0, but no row is drawn.
            selectId1 = 0;
            mList2.clear();
            // The guard keeps get(0) from running on an empty list.
            if (!mList1.isEmpty()) {
                mList2.addAll(commonExamDirectory.getInfo().get(0).getSubList());
            }
            mWrapper1.notifyDataSetChanged();
            mWrapper2.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_BELONG_CLASS) {
            // Relies on data being non-null with RESULT_OK, and on selectId1 and selectId2 still
            // pointing at the rows chosen before the second screen opened. THREE_DIRECTORY_ID is
            // read from the returned intent only for the log, defaulting to 0.
            data.putExtra("ONE_DIRECTORY_ID",mList1.get(selectId1).getDirectoryId());
            data.putExtra("TWO_DIRECTORY_ID",mList2.get(selectId2).getDirectoryId());
            DebugUtil.i("MDirectoryId", "DirectoryId = " + data.getIntExtra("THREE_DIRECTORY_ID", 0));
            // The returned intent, now holding the first- and second-level ids too, becomes this
            // activity's result.
            this.setResult(Activity.RESULT_OK, data);
            finish();
        }
    }


    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        // Only btn_back is bound here; it goes through onBackPressed, and no result intent is set
        // on this path.
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }
}
