package com.alrania.judicial.event;

/**
 * The exam directory chosen on the interest screen.
 */
public class CourseSelectEvent {
    private int mId;
    private String mName;

    public CourseSelectEvent(int mId, String mName) {
        this.mId = mId;
        this.mName = mName;
    }

    public int getmId() {
        return mId;
    }

    public String getmName() {
        return mName;
    }
}
