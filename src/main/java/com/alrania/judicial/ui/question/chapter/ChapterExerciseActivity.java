/*
 * Shows a vertical list of chapter directories that a presenter fetches, and opens the tree list
 * for the row the user taps. initView creates the progress dialog, the presenter and the adapter.
 * initData then asks the presenter for the list, and the presenter reports back through
 * showProgress, hideProgress, getCourseListSuccess or showError. Each successful response replaces
 * the adapter's whole data set rather than appending to it.
 */
package com.alrania.judicial.ui.question.chapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivityNew;
import com.alrania.judicial.been.ChapterCourseBean;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.ui.question.tree.TreeListActivity;
import com.alrania.judicial.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChapterExerciseActivity extends BaseActivityNew implements ChapterExerciseContract.IChapterExerciseView {

    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.rv_chapter_exercise)
    RecyclerView rv;

    private TGCustomProgress mProgress;

    /**
     * Holds the list from the most recent successful response; getCourseListSuccess reassigns it,
     * so earlier results are dropped.
     */
    private List<ChapterCourseBean.ResultDataDTO> dataList = new ArrayList<>();
    private ChapterExerciseContract.IChapterExercisePresenter presenter;
    private ChapterExerciseAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChapterExerciseActivity.class));
    }

    @Override
    public void initView() {

        mProgress = new TGCustomProgress(this);
        // getListData dereferences presenter, so it has to be set before any load is requested.
        presenter = new ChapterExercisePresenter(this);

        mTvTitle.setText(getString(R.string.questions_zangjie));

        initRv();
    }

    private void initRv() {
        adapter = new ChapterExerciseAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                List<ChapterCourseBean.ResultDataDTO> data = adapter.getData();
                // The size guard skips the lookup when the adapter holds no rows; otherwise the
                // row at index i supplies the directory ID (as a string) and name, passed to
                // TreeListActivity with the chapter-exercise source constant.
                if (data.size() > 0) {
                    ChapterCourseBean.ResultDataDTO dto = data.get(i);
                    TreeListActivity.start(ChapterExerciseActivity.this, TreeListActivity.IS_FROM_CHAPTER_EXERCISE, dto.getDirectoryID().toString(), dto.getDirectoryName());
                }
            }
        });
    }

    @Override
    public void initData() {
        getListData();
    }

    private void getListData() {
        presenter.getCourseList();
    }

    @Override
    public void getCourseListSuccess(ChapterCourseBean bean) {
        // A null bean leaves both dataList and the adapter as they were.
        if (bean != null) {
            dataList = bean.getResultData();
            adapter.setNewData(dataList);
        }
    }

    @Override
    public void showProgress() {
        // mProgress is only created in initView, so any call that arrives before then is skipped
        // instead of throwing.
        if (mProgress != null) {
            mProgress.show(this, getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideProgress() {
        if (mProgress != null) {
            mProgress.hide();
        }
    }

    @Override
    public void showError() {
        // Hides the dialog here as well, so the spinner is gone whenever the fixed toast text
        // below appears, whichever caller reached this method.
        hideProgress();
        ToastUtil.showShortoastBottom(this, "亲，请检查网络");
    }

    @OnClick({R.id.btn_datika_back})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_datika_back) {
            finish();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_chapter_exercise;
    }

    @Override
    public boolean isRegisterEventBus() {
        return false;
    }
}
