/*
 * Binds the title row above a group of lessons, showing the group's title. The lessons inside the
 * group are bound by MemberViewHolder.
 */
package com.alrania.judicial.adapter.openClass;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.been.OpenClassResult;

/**
 * Title row of one group (day) of live classes, layout item_group_open_class.
 */
public class TeamViewHolder extends RecyclerView.ViewHolder {
    TextView tvGroupTitle;

    public TeamViewHolder(View itemView) {
        super(itemView);
        tvGroupTitle = itemView.findViewById(R.id.tv_group_title);
    }

    public void update(OpenClassResult.InfoBean team) {
        tvGroupTitle.setText(team.getTitle());
    }
}
