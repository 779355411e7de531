package com.alrania.judicial.event;

/**
 * Posted by a sub-question pager: position is the current sub-question, size the last index.
 * The posters reuse one instance and set position and size before each post.
 */
public class ChangeSubPagerEvent {
    private boolean subChange;
    private int position;
    private int size;

    public ChangeSubPagerEvent(boolean subChange, int position, int size) {
        this.subChange = subChange;
        this.position = position;
        this.size = size;
    }

    public boolean isSubChange() {
        return subChange;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
