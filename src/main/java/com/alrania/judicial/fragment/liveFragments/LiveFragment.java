/*
 * Hosts a tab strip over a paged view whose pages come from LiveFragmentAdapter. The inflated root
 * is kept in mView and reused when the view is recreated. ButterKnife rebinds the two views on
 * each call, before initView sets up paging.
 */
package com.alrania.judicial.fragment.liveFragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.alrania.judicial.R;
import com.alrania.judicial.adapter.LiveFragmentAdapter;
import com.alrania.judicial.been.ElectiveListResult;
import com.alrania.judicial.utils.TGConfig;

import java.util.List;

/**
 * 直播
 */

public class LiveFragment extends Fragment {

    @BindView(R.id.tab_playlist_layout)
    TabLayout ta_eletive;
    @BindView(R.id.vp_playlist)
    ViewPager vp_elective;

    private Unbinder mBind;
    private LiveFragmentAdapter mAdapter;
    private Context mContext;
    private View mView;

    public static LiveFragment newInsteance() {
        return new LiveFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_live, null);
        }
        mBind = ButterKnife.bind(this, mView);
        mContext = getActivity();
        initView();
        return mView;
    }

    private void initView() {
        List<ElectiveListResult.InfoBean.PkTagBean> infoBeans = TGConfig.getPkTgString("pktg");
        // Setup runs once: later calls find mAdapter already set and leave the reused ViewPager
        // and its tabs as they are, and with no stored tag list nothing is set up.
        if (mAdapter == null && infoBeans != null) {
            mAdapter = new LiveFragmentAdapter(getChildFragmentManager());
            vp_elective.setAdapter(mAdapter);
            // Keeps as many pages alive on each side as there are tags, so 4 tags keep 4
            // neighbours; ViewPager raises any limit below 1 to 1.
            vp_elective.setOffscreenPageLimit(infoBeans.size());
            vp_elective.setCurrentItem(0);
            ta_eletive.setupWithViewPager(vp_elective);
        }

    }
}
