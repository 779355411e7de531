/*
 * Holds one directory's id, name and checked state; nothing sets a field after construction, so
 * each check or uncheck needs a new instance.
 */
package com.alrania.judicial.event;

/**
 * An interest directory checked or unchecked on SelectInterestedFragment.
 */
public class CourseSelectEvent2 {
    private int mId;
    private String mName;
    private boolean isChecked;

    public CourseSelectEvent2(int mId, String mName, boolean isChecked) {
        this.mId = mId;
        this.mName = mName;
        this.isChecked = isChecked;
    }

    public int getmId() {
        return mId;
    }

    public String getmName() {
        return mName;
    }

    public boolean isChecked() {
        return isChecked;
    }
}
