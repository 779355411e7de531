/*
 * Shows lecture records as one tab per exam, with a ViewPager page per exam. init reads the examId
 * extra, binds an adapter over a still empty list to the pager and tab strip, then asks
 * LRCourseLectureRecordPresenter for page 1. When the presenter calls showLectureData,
 * initExamList fills the fragment list and tab titles from the response and moves to the tab of
 * the requested exam. showInfo and exitLogin are the presenter's other ways back into the screen.
 */
package com.alrania.judicial.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.adapter.LRTabAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.LRLectureBean;
import com.alrania.judicial.contract.LRLectureRecordContract;
import com.alrania.judicial.fragment.LRLectureRecordFragment;
import com.alrania.judicial.presenter.LRCourseLectureRecordPresenter;
import com.alrania.judicial.tabview.SlidingTabLayout;
import com.alrania.judicial.utils.TGConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//听课记录界面
public class LRCourseLectureRecordActivity extends BaseActivity implements LRLectureRecordContract.ILectureRecordView {

    @BindView(R.id.course_lecture_recode_tab)
    SlidingTabLayout courseLectureRecodeTab;
    @BindView(R.id.course_lecture_recode_tab_viewpager)
    ViewPager courseLectureRecodeTabViewpager;

    private LRTabAdapter mVpAdapter;
    private List<Fragment> mFragmentList;
    /**
     * 当前页码(默认显示的页码)
     */
    private int pageIndex = 1;

    private LRCourseLectureRecordPresenter presenter;

    /**
     * 考试id
     */
    private int examId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_lecture_recode_activity_layout);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        if (getIntent() != null) {
            // A missing extra leaves examId at 0, which is sent to the presenter as "0" and
            // selects a tab only if some exam has id 0.
            examId = getIntent().getIntExtra("examId", 0);
        }
        mFragmentList = new ArrayList<>();
        // The adapter starts from the same list object that initExamList later fills, and with
        // null titles until setTabs runs.
        mVpAdapter = new LRTabAdapter(getSupportFragmentManager(), mFragmentList, null);
        courseLectureRecodeTabViewpager.setAdapter(mVpAdapter);
        courseLectureRecodeTab.setViewPager(courseLectureRecodeTabViewpager, 0);
        presenter = new LRCourseLectureRecordPresenter(this);
        presenter.getLectureRecord(String.valueOf(examId), pageIndex);
    }

    @Override
    public void showLectureData(LRLectureBean response) {
        // A null response is ignored, leaving the tabs empty.
        if (response != null) {
            initExamList(response.LessonData);  //填充考试列表界面和课程列表界面

        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showInfo(String msg) {
        // Null or empty messages are dropped so no blank toast appears.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void exitLogin(String desc) {
        TGConfig.exitToLogin(this, desc, 3);
    }

    //初始化考试列表tab和课程列表fragment
    private void initExamList(List<LRLectureBean.LessonDataBean> response) {
        // tabIndex stays 0 when no exam matches examId, and the last match wins if several do. A
        // null entry adds no fragment and leaves a null title at its position. For exams with ids
        // 5, 7 and 9 and examId 7, the loop gives three fragments, three titles and tabIndex 1.
        int tabIndex = 0;
        String[] exeamTabNames = new String[response.size()];
        for (int i=0;i<response.size();i++){
            LRLectureBean.LessonDataBean bean = response.get(i);
            if (null != bean){
                mFragmentList.add(LRLectureRecordFragment.getNewInstance(bean.getExamId(),bean.getLessonList()));
                exeamTabNames[i] = bean.getExamName();
                if (examId == bean.getExamId()){
                    tabIndex = i;
                }
            }
        }
        mVpAdapter.setmFragments(mFragmentList);
        mVpAdapter.setTabs(Arrays.asList(exeamTabNames));
        mVpAdapter.notifyDataSetChanged();
        courseLectureRecodeTab.notifyDataSetChanged();
        // The bounds check keeps setCurrentTab from getting an index past the fragments or tabs,
        // as can happen when null entries leave fewer fragments than titles.
        if (tabIndex < mFragmentList.size()&&tabIndex < courseLectureRecodeTab.getTabCount()){
            courseLectureRecodeTab.setCurrentTab(tabIndex);
        }

    }



    /**
     * A click on the view with this resource id leaves through onBackPressed, the same path as the
     * system back action.
     */
    @OnClick(2131296744)
    public void onViewClicked() {
        onBackPressed();
    }
}
