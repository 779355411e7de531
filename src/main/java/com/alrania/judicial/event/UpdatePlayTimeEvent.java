package com.alrania.judicial.event;

/**
 * Sent by SavePlayRecordService after a play record is saved. result is 0 after an upload, the
 * new row id after a local insert (-1 when it failed) or the count of rows after a local update.
 */
public class UpdatePlayTimeEvent {
    private int result;

    public UpdatePlayTimeEvent(int result) {
        this.result = result;
    }

    public boolean isUpdateSuccess() {
        return result >= 0;
    }
}
