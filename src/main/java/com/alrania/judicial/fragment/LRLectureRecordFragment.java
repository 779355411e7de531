/*
 * Shows a pull-to-refresh list of lecture play records for one exam and opens the media player for
 * a tapped row. The list first shows the lesson list handed in at creation, and each presenter
 * response then replaces it with the lessons of the group whose exam id matches this fragment's
 * examId. Tapping a row plays a fully downloaded local file if there is one, and otherwise streams
 * from a URL built from a base playback address and the lesson's path. A successful play-time
 * update event reloads the records. EventBus registration starts in onActivityCreated and ends in
 * onDestroyView.
 */
package com.alrania.judicial.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrania.judicial.R;
import com.alrania.judicial.activity.MediaPlayerActivity;
import com.alrania.judicial.adapter.LRLectureRecordAdapter;
import com.alrania.judicial.been.LRLectureBean;
import com.alrania.judicial.contract.LRLectureRecordContract;
import com.alrania.judicial.event.UpdatePlayTimeEvent;
import com.alrania.judicial.presenter.LRCourseLectureRecordPresenter;
import com.alrania.judicial.provider.TgCourseData;
import com.alrania.judicial.provider.TgDataApi;
import com.alrania.judicial.utils.EventBusUtil;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作用：讲义记录fragment
 */
public class LRLectureRecordFragment extends BaseFragment implements LRLectureRecordContract.ILectureRecordView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_lecture_record)
    RecyclerView mRecyclerView;

    private LRLectureRecordAdapter mLectureRecordAdapter;
    private LRCourseLectureRecordPresenter presenter;
    /**
     * No code in this class changes this, so every request asks for page 1.
     */
    private int pageIndex = 1;

    /**
     * Rows shown from initViews until the first presenter response with data replaces them.
     */
    private List<LRLectureBean.LessonListBean> listBeans;
    /**
     * Both the request parameter and the key that picks which response group is shown.
     */
    private int examId;

    /**
     * examId is also kept in the arguments Bundle; the starting lesson list is held only in a field.
     */
    public static LRLectureRecordFragment getNewInstance(int examId, List<LRLectureBean.LessonListBean> listBeans) {
        LRLectureRecordFragment lectureRecordFragment = new LRLectureRecordFragment();
        Bundle args = new Bundle();
        args.putInt("examId", examId);
        lectureRecordFragment.setArguments(args);
        lectureRecordFragment.setExamId(examId);
        lectureRecordFragment.setListBeans(listBeans);
        return lectureRecordFragment;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public void setListBeans(List<LRLectureBean.LessonListBean> listBeans) {
        this.listBeans = listBeans;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lecture_record;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    public void initViews() {
        // The argument wins, and the field set by getNewInstance is the fallback when the key is
        // absent.
        if (getArguments() != null) {
            examId = getArguments().getInt("examId", examId);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLectureRecordAdapter = new LRLectureRecordAdapter();
        mRecyclerView.setAdapter(mLectureRecordAdapter);
        // Fills the list at once, before the request sent at the end of this method returns.
        mLectureRecordAdapter.setNewData(listBeans);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRecordData();
            }
        });

        mLectureRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LRLectureBean.LessonListBean lessonListBean = mLectureRecordAdapter.getItem(position);
                // Rows with no TSTopUrl stop here with a toast, so the TSTopUrl check in the
                // online branch below always passes.
                if (TextUtils.isEmpty(lessonListBean.getTSTopUrl())) {
                    ToastUtil.showShortoastBottom(mContext, "暂无课件!");
                    return;
                }
                String videoPath = "";
                Intent intent = new Intent(mContext, MediaPlayerActivity.class);
                // Looks up the download record for this lesson by lesson id.
                final TgCourseData courseData = TgDataApi.getCursorData(view.getContext(), lessonListBean.getLessonId());
                //本地播放（下载状态 4 表示已下载完成）
                if (null != courseData && !TextUtils.isEmpty(courseData.localPath) && TGCommonUtils.isFileExist(courseData.localPath) && 4 == courseData.downloadStatus) {
                    videoPath = courseData.localPath;
                    intent.putExtra("isLocal", true);
                    //在线播放
                } else {
                    String boFangUrl = lessonListBean.getBoFangUrl();
                    // An empty per-lesson base falls back to the last saved one, and a non-empty
                    // one is saved for later rows. Example: base "B" with TSTopUrl "T" gives
                    // "BT/low.m3u8".
                    if (TextUtils.isEmpty(boFangUrl)) {
                        boFangUrl = TGConfig.getBoFangUrl();
                    } else {
                        TGConfig.setBoFangUrl(boFangUrl);
                    }
                    if (!TextUtils.isEmpty(lessonListBean.getTSTopUrl())) {
                        videoPath = boFangUrl + lessonListBean.getTSTopUrl() + "/low.m3u8";
                    }

                    // The high and mid quality paths use the same base and are only sent for
                    // online play.
                    if (!TextUtils.isEmpty(lessonListBean.getHighPath())) {
                        intent.putExtra("highPath", boFangUrl + lessonListBean.getHighPath());
                    }
                    if (!TextUtils.isEmpty(lessonListBean.getMidPath())) {
                        intent.putExtra("midPath", boFangUrl + lessonListBean.getMidPath());
                    }
                }
                intent.putExtra("strVideoPath", videoPath);
                intent.putExtra("lessonName", lessonListBean.getLessonName());
                // playPosition must be a decimal integer string, or Integer.parseInt throws
                // NumberFormatException.
                intent.putExtra("currPosition", Integer.parseInt(lessonListBean.getPlayPosition()));
                intent.putExtra("lesson_id", lessonListBean.getLessonId());
                intent.putExtra("paras_videotype", 1);
                startActivity(intent);
            }
        });
        // Created after the adapter exists, because its callbacks write into
        // mLectureRecordAdapter.
        presenter = new LRCourseLectureRecordPresenter(this);
        getRecordData();
    }

    private void getRecordData() {
        presenter.getLectureRecord(String.valueOf(examId), pageIndex);
    }

    @Override
    public void showLectureData(LRLectureBean lectureBean) {
        // Runs on every response, including empty ones, so the refresh spinner always stops.
        mRefreshLayout.finishRefresh();
        // A null or empty response leaves the rows already shown unchanged.
        if (lectureBean != null && lectureBean.LessonData != null && lectureBean.LessonData.size() > 0) {
            List<LRLectureBean.LessonListBean> allBeans = new ArrayList<>();
            for (LRLectureBean.LessonDataBean listBean : lectureBean.LessonData) {
                // Only the first matching group is used. If no group matches, the list is replaced
                // with an empty one.
                if (examId == listBean.getExamId()) {  //刷新不同考试下的播放记录
                    allBeans.addAll(listBean.getLessonList());
                    break;
                }
            }
            mLectureRecordAdapter.setNewData(allBeans);
        }
    }

    @Override
    public void showInfo(String msg) {
        // The error path must also stop the refresh spinner.
        mRefreshLayout.finishRefresh();
        super.showInfo(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePlayTimeEvent event) {
        // Reloads only when the play-time update succeeded.
        if (event.isUpdateSuccess()) {
            getRecordData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
    }
}
