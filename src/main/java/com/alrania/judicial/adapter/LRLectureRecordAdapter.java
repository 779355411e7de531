package com.alrania.judicial.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrania.judicial.R;
import com.alrania.judicial.been.LRLectureBean;

/**
 * Rows of the lecture record: the lesson and where the user stopped watching it.
 */
public class LRLectureRecordAdapter extends BaseQuickAdapter<LRLectureBean.LessonListBean, BaseViewHolder> {

    public LRLectureRecordAdapter() {
        super(R.layout.item_lecture_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, LRLectureBean.LessonListBean item) {
        helper.setText(R.id.tv_lesson_name, item.getLessonName());
        // PlayPosition is in seconds, e.g. "754" shows "观看至 12:34".
        long seconds = TextUtils.isEmpty(item.getPlayPosition()) ? 0 : Long.parseLong(item.getPlayPosition());
        if (seconds <= 0) {
            helper.setText(R.id.tv_play_position, "未观看");
        } else {
            helper.setText(R.id.tv_play_position, String.format("观看至 %02d:%02d", seconds / 60, seconds % 60));
        }
    }
}
