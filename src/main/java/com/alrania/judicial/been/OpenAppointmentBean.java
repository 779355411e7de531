package com.alrania.judicial.been;

/**
 * Reply to booking or cancelling a live class: the lesson's new Statue (2 booked, 4 bookable).
 */
public class OpenAppointmentBean {
    private String MsgCode;
    private String ErrMsg;
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {
        private int Statue;

        public int getStatue() {
            return Statue;
        }
    }
}
