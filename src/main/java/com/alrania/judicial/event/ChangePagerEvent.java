package com.alrania.judicial.event;

/**
 * Posted when an answer is done and the exam pager should move on to the next question.
 */
public class ChangePagerEvent {
    private boolean change;

    public ChangePagerEvent(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
