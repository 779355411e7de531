/*
 * Models the wrong-question book response: a message code, an error message and a list of
 * top-level categories. Categories nest in a fixed three-level tree: InfoBean holds SubClassBeanX
 * items, which hold SubClassBean leaves. Each node repeats Level, SpecialID, SpecialName and
 * TotalNum. The leaf keeps its own SubClass as a plain Object, so any deeper data arrives untyped.
 * Every member is a plain getter or setter with no checks.
 */
package com.alrania.judicial.been;

import java.util.List;

/**
 * Description 错题本实体类
 */

public class WrongProblemBean {


    /**
     * MsgCode : CDB
     * ErrMsg : 错题本
     * Info : [{"Level":1,"SpecialID":23112,"SpecialName":"专项训练","TotalNum":56,"SubClass":[{"Level":1,"SpecialID":23113,"SpecialName":"年度真题","TotalNum":56,"SubClass":[{"Level":1,"SpecialID":23147,"SpecialName":"2017年真题","SubClass":null,"TotalNum":17},{"Level":1,"SpecialID":23148,"SpecialName":"2016年真题","SubClass":null,"TotalNum":22},{"Level":1,"SpecialID":23149,"SpecialName":"2015年真题","SubClass":null,"TotalNum":17}]}]}]
     */

    private String MsgCode;
    private String ErrMsg;
    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private List<InfoBean> Info;

    /**
     * MsgCode is a string code, CDB in the sample; nothing here interprets it.
     */
    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

    /**
     * Top-level category node. Its TotalNum is stored as given, and nothing here checks it against
     * the children; in the sample, 56 equals the leaves' 17 + 22 + 17 only because the data says
     * so.
     */
    public static class InfoBean {
        /**
         * Level : 1
         * SpecialID : 23112
         * SpecialName : 专项训练
         * TotalNum : 56
         * SubClass : [{"Level":1,"SpecialID":23113,"SpecialName":"年度真题","TotalNum":56,"SubClass":[{"Level":1,"SpecialID":23147,"SpecialName":"2017年真题","SubClass":null,"TotalNum":17},{"Level":1,"SpecialID":23148,"SpecialName":"2016年真题","SubClass":null,"TotalNum":22},{"Level":1,"SpecialID":23149,"SpecialName":"2015年真题","SubClass":null,"TotalNum":17}]}]
         */

        private int Level;
        private int SpecialID;
        private String SpecialName;
        private int TotalNum;
        /**
         * The children are SubClassBeanX, a different class from the leaf type, so each depth has
         * its own type rather than one recursive node.
         */
        private List<SubClassBeanX> SubClass;

        public int getLevel() {
            return Level;
        }

        public void setLevel(int Level) {
            this.Level = Level;
        }

        public int getSpecialID() {
            return SpecialID;
        }

        public void setSpecialID(int SpecialID) {
            this.SpecialID = SpecialID;
        }

        public String getSpecialName() {
            return SpecialName;
        }

        public void setSpecialName(String SpecialName) {
            this.SpecialName = SpecialName;
        }

        public int getTotalNum() {
            return TotalNum;
        }

        public void setTotalNum(int TotalNum) {
            this.TotalNum = TotalNum;
        }

        /**
         * Returns the live list, not a copy; null means the node was built without children.
         */
        public List<SubClassBeanX> getSubClass() {
            return SubClass;
        }

        public void setSubClass(List<SubClassBeanX> SubClass) {
            this.SubClass = SubClass;
        }

        /**
         * Middle-level node. Its fields are the same as InfoBean's, except that its children are
         * SubClassBean leaves.
         */
        public static class SubClassBeanX {
            /**
             * Level : 1
             * SpecialID : 23113
             * SpecialName : 年度真题
             * TotalNum : 56
             * SubClass : [{"Level":1,"SpecialID":23147,"SpecialName":"2017年真题","SubClass":null,"TotalNum":17},{"Level":1,"SpecialID":23148,"SpecialName":"2016年真题","SubClass":null,"TotalNum":22},{"Level":1,"SpecialID":23149,"SpecialName":"2015年真题","SubClass":null,"TotalNum":17}]
             */

            private int Level;
            private int SpecialID;
            private String SpecialName;
            private int TotalNum;
            private List<SubClassBean> SubClass;

            public int getLevel() {
                return Level;
            }

            public void setLevel(int Level) {
                this.Level = Level;
            }

            public int getSpecialID() {
                return SpecialID;
            }

            public void setSpecialID(int SpecialID) {
                this.SpecialID = SpecialID;
            }

            public String getSpecialName() {
                return SpecialName;
            }

            public void setSpecialName(String SpecialName) {
                this.SpecialName = SpecialName;
            }

            public int getTotalNum() {
                return TotalNum;
            }

            public void setTotalNum(int TotalNum) {
                this.TotalNum = TotalNum;
            }

            /**
             * Returns the live list, or null if it was never set.
             */
            public List<SubClassBean> getSubClass() {
                return SubClass;
            }

            public void setSubClass(List<SubClassBean> SubClass) {
                this.SubClass = SubClass;
            }

            /**
             * Leaf node. Level is 1 at every depth in the sample, so a node's depth comes from the
             * class that holds it, not from Level.
             */
            public static class SubClassBean {
                /**
                 * Level : 1
                 * SpecialID : 23147
                 * SpecialName : 2017年真题
                 * SubClass : null
                 * TotalNum : 17
                 */

                private int Level;
                private int SpecialID;
                private String SpecialName;
                /**
                 * Typed as Object because the sample only shows null; a non-null value comes back
                 * from getSubClass as Object, so callers must cast it themselves.
                 */
                private Object SubClass;
                private int TotalNum;

                public int getLevel() {
                    return Level;
                }

                public void setLevel(int Level) {
                    this.Level = Level;
                }

                public int getSpecialID() {
                    return SpecialID;
                }

                public void setSpecialID(int SpecialID) {
                    this.SpecialID = SpecialID;
                }

                public String getSpecialName() {
                    return SpecialName;
                }

                public void setSpecialName(String SpecialName) {
                    this.SpecialName = SpecialName;
                }

                public int getTotalNum() {
                    return TotalNum;
                }

                public void setTotalNum(int TotalNum) {
                    this.TotalNum = TotalNum;
                }

                /**
                 * Returns the stored object unchanged; with the sample data this is null.
                 */
                public Object getSubClass() {
                    return SubClass;
                }

                public void setSubClass(Object SubClass) {
                    this.SubClass = SubClass;
                }
            }
        }
    }
}
