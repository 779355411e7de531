/*
 * Builds a list screen whose rows and labels depend on one integer read from the arguments bundle,
 * and loads data through TGMyAgreementPresenter. The presenter reports back through the view
 * methods showProgress, hideProgress, showMyAgreement and showInfo. onCreateView must run before
 * onResume, because it creates the adapter, the progress dialog and the presenter that the reload
 * and the callbacks use. Each resume sends a new request, and each reply replaces the whole
 * adapter list and toggles the empty text.
 */
package com.alrania.judicial.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrania.judicial.R;
import com.alrania.judicial.activity.ActivePageActivity;
import com.alrania.judicial.been.MyAgreementResult;
import com.alrania.judicial.contract.TGMyAgreementContract;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.event.CheckAgreementEvent;
import com.alrania.judicial.presenter.TGMyAgreementPresenter;
import com.alrania.judicial.utils.Constants;
import com.alrania.judicial.utils.EventBusUtil;
import com.alrania.judicial.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of MyAgreementActivity: the user's agreements of one "type", 0 still to sign, 1
 * signed. A row opens the agreement's page, where an unsigned one is signed. Every load of the
 * page to sign posts CheckAgreementEvent: 0 when nothing is left to sign, 1 otherwise.
 */
public class MyAgreementFragment extends Fragment implements TGMyAgreementContract.IMyAgreementView {

    /**
     * Read once from the arguments in onCreateView. 0 selects the to-sign wording and event
     * posting; any other value selects the signed wording.
     */
    private int mType;
    private TGMyAgreementPresenter mPresenter;
    private TGCustomProgress mProgress;
    /**
     * Its data is replaced wholesale on each reply, so rows never pile up across repeated resumes.
     */
    private BaseQuickAdapter<MyAgreementResult.InfoBean, BaseViewHolder> mAdapter;
    private TextView tvEmpty;

    /**
     * The type goes into the arguments bundle rather than a constructor, so the framework restores
     * the same type when it recreates the fragment.
     */
    public static MyAgreementFragment newInstance(int type) {
        MyAgreementFragment fragment = new MyAgreementFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_agreement, container, false);
        // Defaults to 0 when the key is absent, so a fragment built without newInstance acts as
        // the to-sign page.
        mType = getArguments().getInt("type", 0);
        tvEmpty = view.findViewById(R.id.tv_agreement_empty);
        tvEmpty.setText(mType == 0 ? "暂无待签订的协议" : "暂无已签订的协议");
        RecyclerView recyclerView = view.findViewById(R.id.rv_agreement);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // convert runs for each bound row. The action label follows mType, so type 1 shows the
        // view label on every row.
        mAdapter = new BaseQuickAdapter<MyAgreementResult.InfoBean, BaseViewHolder>(R.layout.item_my_agreement) {
            @Override
            protected void convert(BaseViewHolder helper, MyAgreementResult.InfoBean item) {
                helper.setText(R.id.tv_agreement_title, item.getTitle());
                helper.setText(R.id.tv_agreement_action, mType == 0 ? "去签订" : "查看");
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // Signing on the page posts EVENBUS_TAG_AGREEMENT_SIGNED and closes it.
                Intent intent = new Intent(getContext(), ActivePageActivity.class);
                // The URL is looked up by position at click time, so it comes from the latest list
                // that showMyAgreement set.
                intent.putExtra(Constants.ACTIVEPAGE, mAdapter.getItem(position).getUrl());
                intent.putExtra(Constants.ALL_URL, true);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);
        mProgress = new TGCustomProgress(getContext());
        // Created last, after the views and adapter that its callbacks drive already exist.
        mPresenter = new TGMyAgreementPresenter(this);
        return view;
    }

    /**
     * Reloads on every return, e.g. from signing an agreement.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Passes 0 as the first argument and mType as the second. The presenter answers through
        // showMyAgreement on success or showInfo with a message.
        mPresenter.getMyAgreement(0, mType);
    }

    @Override
    public void showProgress() {
        mProgress.show(getContext(), "加载中...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showMyAgreement(MyAgreementResult result) {
        // A null info list is treated as empty, so setNewData, the empty text and the event all
        // get a non-null list.
        List<MyAgreementResult.InfoBean> list = result.getInfo() == null ? new ArrayList<MyAgreementResult.InfoBean>() : result.getInfo();
        mAdapter.setNewData(list);
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        if (mType == 0) {
            // The signed page never posts. For example, two unsigned agreements give 1 and an
            // empty reply gives 0.
            EventBusUtil.sendEvent(new CheckAgreementEvent(list.isEmpty() ? 0 : 1));
        }
    }

    @Override
    public void showInfo(String msg) {
        // Empty messages are dropped. getContext() is checked because a reply can arrive after the
        // fragment has detached, when it returns null.
        if (!TextUtils.isEmpty(msg) && getContext() != null) {
            ToastUtil.showShortoastBottom(getContext(), msg);
        }
    }
}
