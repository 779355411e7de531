/*
 * Shows a two-level list of exam groups and the papers under them, for one exam or course id,
 * using an int source flag passed in the launching intent. initView reads the extras and wires up
 * the presenter, the loading page and pull-to-refresh. initData and every later reload go through
 * refreshData, which calls the presenter method that matches the source. The presenter answers
 * through the ITreeListView callbacks, and convertData turns each response into group and paper
 * rows for TreeListAdapter. Tapping a paper that is waiting to be submitted goes back through the
 * presenter, and a successful submission opens the report screen.
 */
package com.alrania.judicial.ui.question.tree;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alrania.judicial.R;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.TestReportActivity;
import com.alrania.judicial.base.BaseActivityNew;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.been.TreeListBean;
import com.alrania.judicial.been.TreeListLevel0Bean;
import com.alrania.judicial.been.TreeListLevel1Bean;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:历年每章真题
 */
public class TreeListActivity extends BaseActivityNew implements TreeListContract.ITreeListView {
    public static final String KEY_ID = "keyId";
    public static final String KEY_IS_FROM = "keyIsFrom";//0 历年真题 1 章节练习
    public static final String KEY_TITLE_NAME = "titleName";//lable

    /**
     * Values of the source flag. getListData treats any other value like IS_FROM_OVER_YEAR, but
     * the adapter receives the raw value.
     */
    public static final int IS_FROM_OVER_YEAR = 0;
    public static final int IS_FROM_CHAPTER_EXERCISE = 1;

    private int isFrom = IS_FROM_OVER_YEAR;

    //历年真题：课程考试id  章节练习：课程id
    private String examId = "1019";
    private String titleName = "";

    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.rv_tree_list)
    RecyclerView rv;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.refresh_tree_list)
    SmartRefreshLayout mRefreshLayout;

    private TreeListContract.ITreeListPresenter presenter;
    private TreeListAdapter adapter;
    private LoadingStatePage mLoadingStatePage;//加载页面
    private TGCustomProgress mProgress;

    /**
     * Packs the three extras that initView reads back. An isFrom value other than the two
     * constants still loads the over-year list.
     */
    public static void start(Context context, int isFrom, String id, String name) {
        context.startActivity(new Intent(context, TreeListActivity.class)
                .putExtra(KEY_IS_FROM, isFrom)
                .putExtra(KEY_ID, id)
                .putExtra(KEY_TITLE_NAME, name)
        );
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_tree_list;
    }


    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView() {
        // Created before anything that can start a request, because both the adapter's commit
        // listener and refreshData call into it.
        presenter = new TreeListPresenter(this);
        //获取传值过来的数据
        Intent intent = getIntent();
        isFrom = intent.getIntExtra(KEY_IS_FROM, IS_FROM_OVER_YEAR);
        // Replaces the field's default value. getStringExtra returns null when the extra is
        // missing, and that null is what the presenter would then send as ExamId.
        examId = intent.getStringExtra(KEY_ID);
        titleName = intent.getStringExtra(KEY_TITLE_NAME);

        // The loading page gates every refresh (see refreshData). Its retry re-enters refreshData,
        // and its login action opens LoginActivity with goToPageType 0.
        mLoadingStatePage = new LoadingStatePage(TreeListActivity.this) {
            @Override
            public void refresh() {
                TreeListActivity.this.refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(TreeListActivity.this, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                TreeListActivity.this.startActivity(intent);
            }
        };
        fl_content.addView(mLoadingStatePage);

        mProgress = new TGCustomProgress(this);

        // Both calls need the extras read above: initTitle shows titleName and initRv hands isFrom
        // to the adapter.
        initTitle();
        initRv();

        // Pull-to-refresh reloads through the same gated path. The spinner is stopped in
        // convertData on success and in showErrorMsg on failure.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //数据请求
                refreshData();
            }
        });
    }

    private void initTitle(){
        mTvTitle.setText(titleName);
    }


    private void initRv() {
        // Starts with no data; rows arrive only through adapter.setNewData in convertData.
        adapter = new TreeListAdapter(null,isFrom);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv.setAdapter(adapter);
        // Papers with status 2 are submitted from here instead of being opened, and the result
        // comes back in commitPaperSuccess.
        adapter.setOnRequestComiitPaperListener(new TreeListAdapter.OnRequestCommitPaperListener() {
            @Override
            public void onRequestCommitPaper(String paperId) {
                if (presenter != null) {
                    presenter.commitPaper(paperId);
                }
            }
        });
    }

    @Override
    public void initData() {
        refreshData();
    }


    @Override
    protected void refreshData() {
        // No request is made unless the loading page's show() returns true, so the first load and
        // every refresh depend on this check.
        if (mLoadingStatePage.show()){
            getListData();
        }
    }

    //根据不同的来源获取数据
    private void getListData() {
        switch (isFrom) {
            case IS_FROM_OVER_YEAR:
                getOverYearList();
                break;
            case IS_FROM_CHAPTER_EXERCISE:
                getChapterExerciseList();
                break;
            // An unknown source flag lands here and loads the over-year list.
            default:
                getOverYearList();
                break;
        }
    }

    /**
     * 获取课程子列表单元章节
     */
    private void getChapterExerciseList() {
        presenter.getChapterExerciseCourseChildList(examId);
    }

    /**
     * 获取历年真题
     */
    private void getOverYearList() {
        presenter.getOverYearList(examId);
    }

    @Override
    public void getOverYearListSuccess(TreeListBean mBean) {
        // If the first group's exam name is empty, a fixed name is filled in. An empty result list
        // skips this, and convertData then leaves the screen unchanged.
        if (mBean.getResultData().size() > 0 && TextUtils.isEmpty(mBean.getResultData().get(0).getExamName())) {

            mBean.getResultData().get(0).setExamName("法律职业资格");
        }
        // Reverses each paper list in place, on the over-year path only. Papers [A, B, C] from the
        // server are shown as C, B, A.
        for (TreeListBean.ResultDataDTO resultDTO : mBean.getResultData()) {
            if (resultDTO.getPaperList() != null) {
                Collections.reverse(resultDTO.getPaperList());
            }
        }
        convertData(mBean);
    }

    @Override
    public void getChapterExerciseCourseChildListSuccess(TreeListBean mBean) {
        convertData(mBean);
    }

    @Override
    public void commitPaperSuccess(TiKuResult mbean) {
        //需要带着一个字段进行操作;
        Intent intent = new Intent(TreeListActivity.this, TestReportActivity.class);
        // The report id comes from the response's extData. The tag matches the one the adapter
        // passes when it opens a paper.
        intent.putExtra("reportID", mbean.getExtData());
        intent.putExtra("tag", "moni_linian");
        startActivity(intent);
    }


    private void convertData(TreeListBean mbean) {
        // Stops the refresh spinner before the empty checks, so it stops even when the response is
        // null or has no groups. In those cases the adapter keeps its previous rows.
        if (mRefreshLayout !=null){
            mRefreshLayout.finishRefresh();
        }
        if (mbean == null) return;
        List<TreeListBean.ResultDataDTO> mPrivateOverYearDataBeanList = mbean.getResultData();
        if (mPrivateOverYearDataBeanList == null || mPrivateOverYearDataBeanList.size() <= 0)
            return;
        List<MultiItemEntity> res = new ArrayList<>();

        for (TreeListBean.ResultDataDTO mPrivateOverYearDataBean : mPrivateOverYearDataBeanList) {
            TreeListLevel0Bean item = new TreeListLevel0Bean();
            item.setExamName(mPrivateOverYearDataBean.getExamName());
            // A group whose paper list is null or empty still becomes a row, with count 0 and no
            // children to expand.
            item.setPagerCount(mPrivateOverYearDataBean.getPaperList() != null ? mPrivateOverYearDataBean.getPaperList().size() : 0);
            List<TreeListBean.ResultDataDTO.PaperListDTO> movieList = mPrivateOverYearDataBean.getPaperList();
            if (movieList != null && movieList.size() > 0) {
                for (TreeListBean.ResultDataDTO.PaperListDTO movieItem : movieList) {
                    // Each paper is copied field by field into a sub-item of its group, in the
                    // order received (already reversed on the over-year path).
                    TreeListLevel1Bean movie = new TreeListLevel1Bean();
                    movie.setPaperName(movieItem.getPaperName());
                    movie.setPaperId(movieItem.getPaperId());
                    movie.setPassScore(movieItem.getPassScore());
                    movie.setScore(movieItem.getScore());
                    movie.setTimeLimit(movieItem.getTimeLimit());
                    movie.setOperateStatus(movieItem.getOperateStatus());
                    item.addSubItem(movie);
                }
            }
            res.add(item);
        }
        // Replaces the whole list at once. res holds only group rows; paper rows are inserted by
        // the adapter's expand.
        adapter.setNewData(res);
    }

    @OnClick({R.id.btn_datika_back})
    public void onClick(View view) {
        // Only the back button is bound to this handler.
        switch (view.getId()) {
            case R.id.btn_datika_back:
                finish();
                break;

        }
    }

    @Override
    public void showProgress() {
        if (mProgress != null) {
            mProgress.show(TreeListActivity.this, getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideProgress() {
        if (mProgress != null) {
            mProgress.hide();
        }
    }

    @Override
    public void showErrorMsg(String errCode, String errMsg) {
        // Ends both the progress dialog and any pending pull-to-refresh before the toast, since a
        // failed request never reaches convertData.
        hideProgress();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        ToastUtil.showShortoastBottom(TreeListActivity.this, errMsg);
    }

    @Override
    public void showExit(String errMsg) {
        if (mLoadingStatePage != null) {
            // Switches the loading page to its logged-out layout; from there, toLogin opens the
            // login screen.
            mLoadingStatePage.showExitLoginLayout(errMsg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(String str) {
        // Either of these two EventBus strings reloads the list, through the same loading-page
        // check as any other refresh.
        if (str.equals("refresh_tag") || str.equals("evenbus_tag_refresh")) {
            refreshData();
        }
    }
}
