/*
 * Holds a reply of MsgCode, MsgContent and a String ExtData, with ListContainer typed as List<?>
 * so its elements are not bound to any bean class.
 */
package com.alrania.judicial.been;

import java.io.Serializable;
import java.util.List;

public class TiKuResult implements Serializable {

    private String MsgCode;
    private String MsgContent;
    private String ExtData;
    /**
     * With an unbound element type, Gson turns each entry into a generic map, list, string or
     * number.
     */
    private List<?> ListContainer;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String MsgContent) {
        this.MsgContent = MsgContent;
    }

    public String getExtData() {
        return ExtData;
    }

    public void setExtData(String ExtData) {
        this.ExtData = ExtData;
    }

    public List<?> getListContainer() {
        return ListContainer;
    }

    public void setListContainer(List<?> ListContainer) {
        this.ListContainer = ListContainer;
    }
}
