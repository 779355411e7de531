/*
 * Lets the user pick courses of interest. Earlier picks are restored from TGConfig as comma-split
 * id and name lists, the user's saved classes are shown in a two-column grid, and the presenter is
 * asked for course directories. Each directory becomes a tab page holding a
 * SelectInterestedFragment, and the same two list objects are passed to every fragment. Picks
 * arrive as CourseSelectEvent2 on the main thread and add to or remove from both lists. On submit,
 * a logged-in user's ids go through the presenter and are saved locally only in
 * saveGanXinQuSuccess; otherwise they are saved locally at once, broadcast, and the screen closes.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.LRGanXinQuCourse;
import com.alrania.judicial.been.LikeClassBean;
import com.alrania.judicial.contract.LRGanXinQuCourseContract;
import com.alrania.judicial.customView.AutoHeightViewPager;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.event.CourseSelectEvent;
import com.alrania.judicial.event.CourseSelectEvent2;
import com.alrania.judicial.event.SaveLocalGanxinquEvent2;
import com.alrania.judicial.fragment.SelectInterestedFragment;
import com.alrania.judicial.presenter.LRGanXinQuCoursePresenter;
import com.alrania.judicial.tabview.SlidingTabLayout;
import com.alrania.judicial.utils.EventBusUtil;
import com.alrania.judicial.utils.StringUtils;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 选择感兴趣的课程
 */
public class LRGanXinQuCourseActivity extends BaseActivity implements LRGanXinQuCourseContract.IGanXinQuCourseView {
    @BindView(R.id.rvMyBuy)
    RecyclerView rvMyBuy;
    @BindView(R.id.tvBuyCourseTitle)
    TextView tvBuyCourseTitle;
    @BindView(R.id.slCourse)
    SlidingTabLayout slCourse;
    @BindView(R.id.vpSelect)
    AutoHeightViewPager vpSelect;
    @BindView(R.id.rlBuy)
    RelativeLayout rlBuy;

    private TGCustomProgress mProgress;
    private LRGanXinQuCoursePresenter ganXinQuCoursePresenter;
    /**
     * Set from the most recent CourseSelectEvent in notifyData.
     */
    private int mSelectId;                              // 类别Id
    private String mSelectName;                         // 专业名称
    /**
     * Selected ids as strings and their names. They are filled from saved config in initView and
     * changed in pairs in notifyData2. Both start empty, so the submit check sees no choice when
     * nothing was stored.
     */
    private ArrayList<String> mSelectIdList = new ArrayList<>();
    private ArrayList<String> mSelectNameList = new ArrayList<>();

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Starts the screen with no extras; all of its state comes from TGConfig and the presenter.
     */
    public static void go(Context context) {
        Intent intent = new Intent(context, LRGanXinQuCourseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up the @BindView fields in it, and
        // initView uses those fields, so this order is required.
        setContentView(R.layout.activity_ganxinqu_class);
        ButterKnife.bind(this);
        mProgress = new TGCustomProgress(this);
        initView();
        // The presenter is created after initView, so the selection lists are already restored
        // when showData hands them to the fragments.
        ganXinQuCoursePresenter = new LRGanXinQuCoursePresenter(this);
        ganXinQuCoursePresenter.getGanXinQuCourseData();
    }

    private void initView() {
        // Stored picks are one comma-joined string, so "3,7" becomes the ids "3" and "7". A null
        // or empty string leaves the list empty.
        String selectGanxinquIdList2 = TGConfig.getSelectGanxinquIdList();
        if (!TextUtils.isEmpty(selectGanxinquIdList2)) {
            String[] split = selectGanxinquIdList2.split(",");
            List<String> selectGanxinquIdList = new ArrayList<>(Arrays.asList(split));
            mSelectIdList.addAll(selectGanxinquIdList);
        }
        String selectGanxinquNameList = TGConfig.getSelectGanxinquNameList();
        if (!TextUtils.isEmpty(selectGanxinquNameList)) {
            String[] split = selectGanxinquNameList.split(",");
            List<String> ganxinquNameList = new ArrayList<>(Arrays.asList(split));
            mSelectNameList.addAll(ganxinquNameList);
        }

        // The grid section is made visible only when the saved class list is non-blank.
        List<LikeClassBean> classList = TGConfig.getUserClassList();
        if (TGCommonUtils.isNotBlank(classList)) {
            tvBuyCourseTitle.setVisibility(View.VISIBLE);
            rvMyBuy.setVisibility(View.VISIBLE);
            rlBuy.setVisibility(View.VISIBLE);
        }
        rvMyBuy.setLayoutManager(new GridLayoutManager(this, 2));
        CommonAdapter<LikeClassBean> adapter = new CommonAdapter<LikeClassBean>(this, R.layout.buy_course_item, classList) {
            @Override
            protected void convert(ViewHolder holder, LikeClassBean s, int position) {
                holder.setText(R.id.tvQuestionLabel, s.DirectoryName);
            }
        };
        rvMyBuy.setAdapter(adapter);
        // AutoHeightViewPager is asked to lay out again on each page change, so its height can
        // follow the page now shown.
        vpSelect.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 这里设置viewpager的高度
                vpSelect.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showProgress() {
        // onDestroy nulls mProgress, so these checks turn any call made after onDestroy into a
        // no-op.
        if (mProgress != null) {
            mProgress.show(this, "加载中...", true, null);
        }
    }

    @Override
    public void hideProgress() {
        if (mProgress != null) {
            mProgress.hide();
        }
    }

    @Override
    public void showData(LRGanXinQuCourse data) {
        // Each directory in the result becomes one tab, titled with its name and backed by a
        // fragment for its exam list. For example, 3 directories give 3 titles and 3 fragments,
        // and an offscreen limit of 3 keeps every page alive while the user switches tabs. A blank
        // result builds no tabs. The pager opens on tab 0.
        if (TGCommonUtils.isNotBlank(data.getResultData())) {
            String[] titles = new String[data.getResultData().size()];
            ArrayList<Fragment> fragmentList = new ArrayList<>();
            for (int i = 0; i < data.getResultData().size(); i++) {
                titles[i] = data.getResultData().get(i).getDirectoryName();
                SelectInterestedFragment selectInterestedFragment =
                        SelectInterestedFragment.getInstance(data.getResultData().get(i).getExamList(), mSelectIdList, mSelectNameList);
                fragmentList.add(selectInterestedFragment);
            }
            vpSelect.setOffscreenPageLimit(data.getResultData().size());
            slCourse.setViewPager(vpSelect, titles, this, fragmentList, 0);
        }
    }

    @Override
    public void showInfo(String msg) {
        // Null or empty messages are dropped, so no blank toast appears.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void exitLogin(String msg) {
        TGConfig.exitToLogin(this, msg, 3);
    }

    @Override
    public void saveGanXinQuSuccess(String msg) {
        ToastUtil.showShortoastBottom(this, msg);
        saveSelectedCourse();
    }

    @OnClick({R.id.close_ganxinqu, R.id.select_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_ganxinqu:           // 关闭
                finish();
                break;
            case R.id.select_commit:            // 提交
                // Submit needs at least one pick. Both lists are checked because notifyData2
                // changes them together.
                if (mSelectIdList.size() == 0 && mSelectNameList.size() == 0) {
                    Toast.makeText(this, "请选择感兴趣课程", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 用户已登录，调接口保存至后台
                if (TGConfig.getIsLogin()) {
                    // 转为字符串，上传
                    String selectIdList = StringUtils.parseListToStr(mSelectIdList);
                    // Only the ids are uploaded, as one string. The names are stored locally by
                    // saveSelectedCourse after success.
                    ganXinQuCoursePresenter.saveGanXinQuCourse(selectIdList);
                } else {
                    saveSelectedCourse();
                }
                break;
        }
    }

    /**
     * 保存感兴趣课程至本地(同时标记选择状态)
     */
    private void saveSelectedCourse() {
        // initView later splits these stored strings on commas. The event carries the same
        // strings, so listeners can update without reading TGConfig.
        String selectIdList = StringUtils.parseListToStr(mSelectIdList);
        String selectNameList = StringUtils.parseListToStr(mSelectNameList);
        TGConfig.setSelectGanxinquIdList(selectIdList);
        TGConfig.setSelectGanxinquNameList(selectNameList);

        // 发送 EventBus
        EventBusUtil.sendEvent(new SaveLocalGanxinquEvent2(selectIdList, selectNameList));

        // Both submit paths end the screen here, only after the local save.
        finish();
    }

    /**
     * 接收考试组合id
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData(CourseSelectEvent event) {
        mSelectId = event.getmId();
        mSelectName = event.getmName();
    }

    /**
     * 接收 感兴趣id
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData2(CourseSelectEvent2 event) {
        // Ids are compared as strings, so id 5 becomes "5". List.remove(Object) drops only the
        // first equal entry and does nothing if the entry is absent.
        if (event.isChecked()) {
            mSelectIdList.add(event.getmId() + "");
            mSelectNameList.add(event.getmName());
        } else {
            mSelectIdList.remove(event.getmId() + "");
            mSelectNameList.remove(event.getmName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hiding the dialog and clearing the field makes any later showProgress or hideProgress
        // call do nothing.
        if (mProgress != null) {
            mProgress.hide();
            mProgress = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
