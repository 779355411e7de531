package com.alrania.judicial.been;

import java.util.List;

/**
 * The handouts of a class (api/classDoc). Extension carries its dot, e.g. ".pdf".
 */
public class NotesBean {
    private String MsgCode;
    private String ErrMsg;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {
        private String JiangyiTitle;
        private String JiangyiUrl;
        private String Extension;
        /**
         * Host the handout is served from, handed to the PDF download.
         */
        private String YuMin;

        public String getJiangyiTitle() {
            return JiangyiTitle;
        }

        public String getJiangyiUrl() {
            return JiangyiUrl;
        }

        public String getExtension() {
            return Extension;
        }

        public String getYuMin() {
            return YuMin;
        }
    }
}
