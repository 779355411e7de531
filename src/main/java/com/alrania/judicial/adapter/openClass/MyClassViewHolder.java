package com.alrania.judicial.adapter.openClass;

import android.view.View;

/**
 * One lesson of the user's own live classes (MyClassResult shares OpenClassResult's lessons),
 * shown like an open class lesson.
 */
public class MyClassViewHolder extends MemberViewHolder {

    public MyClassViewHolder(View itemView) {
        super(itemView);
    }
}
