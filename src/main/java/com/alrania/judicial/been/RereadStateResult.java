package com.alrania.judicial.been;

import java.util.List;

/**
 * Whether the user may apply for a re-read (api/ApplyReread); only the first entry counts.
 */
public class RereadStateResult {

    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {
        /**
         * 3 may apply, 4 agreement not signed, 5 no course to re-read.
         */
        private int ReState;

        public int getReState() {
            return ReState;
        }
    }
}
