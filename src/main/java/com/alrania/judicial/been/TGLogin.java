package com.alrania.judicial.been;

import java.util.List;

/**
 * Reply of the login call. A non-empty errMsg means the login failed; otherwise the fields are
 * kept in TGConfig.
 */
public class TGLogin extends BaseResult {

    private String UserTableId;
    private String AuthKey;
    private String NicName;
    private String ImgUrl;
    private String IsVIP;
    private String SiteBoFangValue;
    private String SiteDownValue;
    private String SiteBoFangProtocol;
    private String SiteDownProtocol;
    private String CloseDown;
    /**
     * 1 while the user still has to sign the agreement.
     */
    private int IsQianDingXieYi;
    /**
     * Classes the user chose as interests; read directly by LoginActivity.
     */
    public List<LikeClassBean> LikeClass;
    /**
     * Classes the user has bought.
     */
    private List<LikeClassBean> UserClassList;

    public String getUserTableId() {
        return UserTableId;
    }

    public String getAuthKey() {
        return AuthKey;
    }

    public String getNicName() {
        return NicName;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getIsVIP() {
        return IsVIP;
    }

    public String getSiteBoFangValue() {
        return SiteBoFangValue;
    }

    public String getSiteDownValue() {
        return SiteDownValue;
    }

    public String getSiteBoFangProtocol() {
        return SiteBoFangProtocol;
    }

    public String getSiteDownProtocol() {
        return SiteDownProtocol;
    }

    public String getCloseDown() {
        return CloseDown;
    }

    public int getIsQianDingXieYi() {
        return IsQianDingXieYi;
    }

    public List<LikeClassBean> getUserClassList() {
        return UserClassList;
    }
}
