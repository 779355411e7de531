/*
 * Extends BaseResult with a public list of order rows; each row is a non-static inner class, so
 * creating one needs an enclosing DingDanInfo instance.
 */
package com.alrania.judicial.been;

import java.util.List;

public class DingDanInfo extends BaseResult {
    public List<OrderList> OrderList;

    public class OrderList {
        public String ClassName;
        public String Time;
        public String Cash;
        public String OrderId;
        public boolean IsExpire;
        public String State;
        public String KuaiDiStatus;
    }
}
