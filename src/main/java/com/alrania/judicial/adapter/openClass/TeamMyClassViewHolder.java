package com.alrania.judicial.adapter.openClass;

import android.view.View;

/**
 * Title row of a group of the user's own live classes (MyClassResult shares OpenClassResult's
 * groups), shown like an open class group.
 */
public class TeamMyClassViewHolder extends TeamViewHolder {

    public TeamMyClassViewHolder(View itemView) {
        super(itemView);
    }
}
