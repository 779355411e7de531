package com.alrania.judicial.event;

/**
 * Sent through RxBus after a login started from an H5 activity page, so that page reloads.
 */
public class RefreshActiveH5Event {
    private boolean refresh;

    public RefreshActiveH5Event(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
