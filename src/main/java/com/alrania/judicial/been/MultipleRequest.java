package com.alrania.judicial.been;

/**
 * Body of api/LiveRoom: the user's phone for a live class, so the server can tell whether it was
 * bought.
 */
public class MultipleRequest {
    private String UserPhone;
    private String LiveId;

    public MultipleRequest(String userPhone, String liveId) {
        UserPhone = userPhone;
        LiveId = liveId;
    }
}
