/*
 * Binds each lesson of a course list to a row showing its title, the share already watched, a
 * download state and a download button. The watched share comes from the item's play position,
 * falling back to the local record from TgDataApi. It is divided by either the replay duration or
 * getKeShi. Taps on the download button are forwarded, with the row's data index, to the listener
 * set through setOnDownLoadClickListener.
 */
package com.alrania.judicial.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrania.judicial.R;
import com.alrania.judicial.been.LRCourse;
import com.alrania.judicial.provider.TgCourseData;
import com.alrania.judicial.provider.TgDataApi;
import com.alrania.judicial.utils.TGConfig;

/**
 * @see: <p>我的课程 - 直播/录播 下 课程列表Adapter
 */

public class CourseListAdapter extends BaseQuickAdapter<LRCourse.LessonListBean, BaseViewHolder> {

    /**
     * Receives taps on tv_download only, separately from the library's own item click listener.
     */
    private BaseQuickAdapter.OnItemClickListener onDownLoadClickListener;

    public void setOnDownLoadClickListener(BaseQuickAdapter.OnItemClickListener onDownLoadClickListener) {
        this.onDownLoadClickListener = onDownLoadClickListener;
    }

    public CourseListAdapter() {
        super(R.layout.recycler_item_couse_list);
    }

    @Override
    protected void convert(final BaseViewHolder holder, LRCourse.LessonListBean item) {
        holder.setText(R.id.tv_title, item.getLessonName());
        //播放位置为0时根据课程id从数据库获取
        long playPosition = item.getPlayPosition();
        if (playPosition == 0) {
            TgCourseData cursorData = TgDataApi.getCursorData(holder.itemView.getContext(), item.getLessonId());
            if (cursorData != null) {
                // The stored playTime is divided by 1000, so a value under 1000 yields 0 and the
                // row reads as unwatched.
                playPosition = cursorData.playTime / 1000;
            }
        }
        if (playPosition <= 0) {
            holder.setText(R.id.tv_video_progress, "未观看");
        } else {
            // HFStatus "1" selects the replay duration string; any other value uses getKeShi.
            boolean isReply = TextUtils.equals(item.getHFStatus(), "1");
            long duration = 0;
            // A non-numeric replay duration is swallowed and leaves duration at 0, which shows as
            // unwatched.
            try {
                if (isReply) {
                    duration = Long.parseLong(item.getHFDuration());
                } else {
                    duration = item.getKeShi();
                }
            } catch (NumberFormatException e) {

            }
            if (duration == 0 || playPosition == 0) {
                holder.setText(R.id.tv_video_progress, "未观看");
            } else {
                // Percent with two decimals: for example, position 90 over duration 360 gives 0.25
                // * 100, shown as 25.00%. The value is not capped, so a position past the duration
                // shows above 100%.
                holder.setText(R.id.tv_video_progress, "观看" + String.format("%.2f", (float) (1.0 * playPosition / duration) * 100) + "%");
            }
        }
        TextView tv_download = holder.getView(R.id.tv_download);
        ImageView iv_gif = holder.getView(R.id.iv_gif);
        // Status 4 shows downloaded and status 0 offers a start. Any other status shows the
        // animated gif next to the start label, with no icon.
        if (item.getDownLoadStatus() == 4) {
            tv_download.setText("已下载");
            iv_gif.setVisibility(View.GONE);
            tv_download.setCompoundDrawablesWithIntrinsicBounds(R.drawable.download_red, 0, 0, 0);
        } else if (item.getDownLoadStatus() == 0) {
            tv_download.setText("开始下载");
            tv_download.setCompoundDrawablesWithIntrinsicBounds(R.drawable.download_red, 0, 0, 0);
            iv_gif.setVisibility(View.GONE);
        } else {
            tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            iv_gif.setVisibility(View.VISIBLE);
            tv_download.setText("开始下载");
        }

        try {
            // A config value of 1 hides the download button. A non-numeric value is logged, and
            // the visibility is left as the recycled view had it.
            int closeDownValue = Integer.valueOf(TGConfig.getCloseDownValue());
            tv_download.setVisibility(closeDownValue == 1 ? View.GONE : View.VISIBLE);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        //开始动画
        final AnimationDrawable drawable = (AnimationDrawable) holder.getView(R.id.iv_gif).getBackground();
        drawable.start();
        //给开始下载按钮设置点击监听
        holder.getView(R.id.tv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDownLoadClickListener != null) {
                    // The position is read at click time, and the header count is subtracted so
                    // the listener gets an index into the data list.
                    onDownLoadClickListener.onItemClick(CourseListAdapter.this, v, holder.getAdapterPosition() - getHeaderLayoutCount());
                }
            }
        });
    }
}
