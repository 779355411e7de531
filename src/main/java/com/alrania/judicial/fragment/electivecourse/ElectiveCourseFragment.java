/*
 * Hosts the elective-course screen: a TabLayout over a ViewPager, with pages built by
 * ElectiveCourseAdapter from the tag list stored under "pktg". onCreateView binds the views and
 * calls initView, which builds the adapter on first use and posts setTabWidth to size each tab to
 * its text. A click on the "my class" item opens MyClassListActivity, and the back item finishes
 * the host activity.
 */
package com.alrania.judicial.fragment.electivecourse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.alrania.judicial.R;
import com.alrania.judicial.activity.MyClassListActivity;
import com.alrania.judicial.adapter.ElectiveCourseAdapter;
import com.alrania.judicial.been.ElectiveListResult;
import com.alrania.judicial.utils.CommonUtils;
import com.alrania.judicial.utils.DensityUtil;
import com.alrania.judicial.utils.TGConfig;

import java.lang.reflect.Field;
import java.util.List;

public class ElectiveCourseFragment extends Fragment {
    private Context mContext;
    private ElectiveCourseAdapter mAdapter;
    @BindView(R.id.item_myclass)
    TextView itemMyclass;
    @BindView(R.id.ta_eletive)
    TabLayout ta_eletive;
    @BindView(R.id.vp_elective)
    ViewPager vp_elective;
    private Unbinder mBind;
    private View mView;
    private static final String TAG = "ElectiveCourseFragment";

    public static ElectiveCourseFragment newInsteance() {
        return new ElectiveCourseFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused on later onCreateView calls, while binding and
        // initView run every time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.elective_course, null);
        }
        mBind = ButterKnife.bind(this, mView);
        mContext = getActivity();
        initView();
        return mView;
    }

    private void initView() {
        List<ElectiveListResult.InfoBean.PkTagBean> pk_tg = TGConfig.getPkTgString("pktg");
        // The adapter is built only once, and only when the stored tag list is not blank; with no
        // tags the pager stays empty.
        if (mAdapter == null) {
            if (CommonUtils.isNotBlank(pk_tg)) {
                mAdapter = new ElectiveCourseAdapter(getChildFragmentManager());
                mAdapter.setTabData(pk_tg);
                vp_elective.setAdapter(mAdapter);
                // With the limit equal to the tag count, every page stays loaded once created
                // rather than being destroyed when swiped away.
                vp_elective.setOffscreenPageLimit(pk_tg.size());
                vp_elective.setCurrentItem(0);
                ta_eletive.setupWithViewPager(vp_elective);

                // 25 is applied as raw pixels to each side margin, not converted from dp.
                setTabWidth(ta_eletive, 25);
            }
        }
    }

    /**
     * Clears each tab's padding and gives it wrap-content width with start and end margins
     * converted from dp. The tab strip is read by reflection from a field named mTabStrip, and a
     * missing field or denied access is only logged.
     */
    public void setTabLine(TabLayout mTabLayout, int leftEm, int rightEm) {
        Class<?> tablayout = mTabLayout.getClass();
        Field tabStrip;
        try {
            tabStrip = tablayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) tabStrip.get(ta_eletive);

            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

                params.setMarginStart(DensityUtil.dip2px(mContext, leftEm));
                params.setMarginEnd(DensityUtil.dip2px(mContext, rightEm));
                child.setLayoutParams(params);
                child.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 1.反射获取mTextView
     * 2.测量mTextView的宽度
     * 3.设置tabView的padding和左右间距
     * 4.重新绘制图层
     */
    public static void setTabWidth(final TabLayout tabLayout, final int padding) {
        // Posted so it runs after the TabLayout has been laid out and the tab views exist.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // Before layout the width is 0, so the text is measured with an
                        // unspecified spec to get its natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距 注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @OnClick({R.id.item_myclass})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_myclass:
                startActivity(new Intent(getContext(), MyClassListActivity.class));
                break;
        }
    }

    @OnClick(R.id.xuanke_back)
    void onClickBack() {
        getActivity().finish();
    }

}
