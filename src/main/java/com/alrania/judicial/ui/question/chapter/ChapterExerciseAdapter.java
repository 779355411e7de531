/*
 * Inflates item_chapter_exercise for each row and writes the directory name of that position's
 * ResultDataDTO into the row's name text view.
 */
package com.alrania.judicial.ui.question.chapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrania.judicial.R;
import com.alrania.judicial.been.ChapterCourseBean;

public class ChapterExerciseAdapter extends BaseQuickAdapter<ChapterCourseBean.ResultDataDTO, BaseViewHolder> {
    public ChapterExerciseAdapter() {
        super(R.layout.item_chapter_exercise);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterCourseBean.ResultDataDTO item) {
        helper.setText(R.id.tv_item_chapter_exercise_name, item.getDirectoryName());
    }
}
