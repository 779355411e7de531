/*
 * Holds the final report of a mock. Info carries the score texts, the ranking and two history
 * lists. MockHistorySumScore supplies the test time and total score of each earlier mock, and
 * MyHistoryScore the user's score for the same mocks at the same index. Fields are read through
 * getters only.
 */
package com.alrania.judicial.been;

import java.util.List;

/**
 * The final report of a mock exam (api/mockreport): the scores as text, the ranking, and the
 * history lists the chart is drawn from, one entry per earlier mock in the same order.
 */
public class MockReportResult {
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
        private String TestTitle;
        /**
         * The New* scores are Strings shown as is, while MockMaxScore is an int.
         */
        private String NewMyScore;
        private String NewMaxScore;
        private String NewSumScore;
        /**
         * An int, 0 when absent.
         */
        private int BeatCount;
        /**
         * Shown instead of the ranking when not empty.
         */
        private String TimeOutStr;
        /**
         * The key is spelled Paking; renaming the field stops it being read.
         */
        private int Paking;
        private int MockMaxScore;
        /**
         * Entries line up by index with MyHistoryScore: element i of each describes the same
         * earlier mock, so lists of different lengths leave entries unpaired.
         */
        private List<MockHistorySumScoreBean> MockHistorySumScore;
        /**
         * Has no time of its own; the label for entry i comes from MockHistorySumScore at index i.
         */
        private List<MyHistoryScoreBean> MyHistoryScore;

        public String getTestTitle() {
            return TestTitle;
        }

        public String getNewMyScore() {
            return NewMyScore;
        }

        public String getNewMaxScore() {
            return NewMaxScore;
        }

        public String getNewSumScore() {
            return NewSumScore;
        }

        public int getBeatCount() {
            return BeatCount;
        }

        public String getTimeOutStr() {
            return TimeOutStr;
        }

        public int getPaking() {
            return Paking;
        }

        public int getMockMaxScore() {
            return MockMaxScore;
        }

        public List<MockHistorySumScoreBean> getMockHistorySumScore() {
            return MockHistorySumScore;
        }

        public List<MyHistoryScoreBean> getMyHistoryScore() {
            return MyHistoryScore;
        }

        public static class MockHistorySumScoreBean {
            private String TestTime;
            /**
             * An int, so fractional scores cannot be carried.
             */
            private int Score;

            public String getTestTime() {
                return TestTime;
            }

            public int getScore() {
                return Score;
            }
        }

        public static class MyHistoryScoreBean {
            private int Score;

            public int getScore() {
                return Score;
            }
        }
    }
}
