package com.alrania.judicial.been;

import com.google.gson.Gson;

import java.util.List;

/**
 * Course tabs of api/pkTg. The tags have the same form as a package's PkTag list, so Info holds
 * ElectiveListResult.InfoBean.PkTagBean.
 */
public class PkTagBean {

    private String MsgCode;
    private String ErrMsg;
    private List<ElectiveListResult.InfoBean.PkTagBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public List<ElectiveListResult.InfoBean.PkTagBean> getInfo() {
        return Info;
    }

    /**
     * The JSON of this bean; it is kept in the prefs under "pktg" and read back by
     * TGConfig.getPkTgString.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
