package com.alrania.judicial.been;

/**
 * Body of POST api/Appointment: books ("1") or cancels ("0") the user's appointment for a live
 * lesson.
 */
public class TGOpenRequest {

    private String UserId;
    private int LiveId;
    private String Status;

    public TGOpenRequest(String userId, int liveId, String status) {
        UserId = userId;
        LiveId = liveId;
        Status = status;
    }
}
