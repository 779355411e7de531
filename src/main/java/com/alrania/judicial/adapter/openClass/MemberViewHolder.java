/*
 * Binds one lesson row: its name, teacher, start and end time, and a status label whose text and
 * colour follow the lesson's status code.
 */
package com.alrania.judicial.adapter.openClass;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.been.OpenClassResult;

/**
 * One live lesson of a group, layout item_open_class. The status label tells what a tap does.
 */
public class MemberViewHolder extends RecyclerView.ViewHolder {
    TextView tvLiveName;
    TextView tvTeacherName;
    TextView tvLiveTime;
    TextView tvLiveStatus;

    public MemberViewHolder(View itemView) {
        super(itemView);
        tvLiveName = itemView.findViewById(R.id.tv_live_name);
        tvTeacherName = itemView.findViewById(R.id.tv_teacher_name);
        tvLiveTime = itemView.findViewById(R.id.tv_live_time);
        tvLiveStatus = itemView.findViewById(R.id.tv_live_status);
    }

    public void update(OpenClassResult.InfoBean.LiveListsBean member) {
        tvLiveName.setText(member.getLiveName());
        tvTeacherName.setText("主讲：" + member.getTeacherName());
        // The time range joins the two server strings with " - " without parsing them, so "19:00"
        // and "21:00" give "19:00 - 21:00".
        tvLiveTime.setText(member.getLiveTime() + " - " + member.getEndTime());
        //1、直播 2、取消预约 3、回看 4、预约直播
        int color;
        // Codes 1 to 4 each get their own label. Any other code, such as 0, shows "未开始" in the
        // same grey as code 2.
        switch (member.getStatue()) {
            case 1:
                tvLiveStatus.setText("进入直播");
                color = R.color.color_ff5848;
                break;
            case 2:
                tvLiveStatus.setText("取消预约");
                color = R.color.color_999999;
                break;
            case 3:
                tvLiveStatus.setText("观看回放");
                color = R.color.tg_color1;
                break;
            case 4:
                tvLiveStatus.setText("预约直播");
                color = R.color.color_3599fe;
                break;
            default:
                tvLiveStatus.setText("未开始");
                color = R.color.color_999999;
                break;
        }
        // color holds a resource id, which is turned into an actual colour through the item view's
        // context only after the switch, so each branch sets just the id.
        tvLiveStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), color));
    }
}
