package com.alrania.judicial.been;

/**
 * One label of the explanation screen's answer card. DefanNo is "page" or "page-sub", 1-based;
 * JudgeResult is 0 unanswered, 1 right, anything else wrong.
 */
public class JieXiDatikaBean {

    private String DefanNo;
    private int JudgeResult;

    public String getDefanNo() {
        return DefanNo;
    }

    public void setDefanNo(String defanNo) {
        DefanNo = defanNo;
    }

    public int getJudgeResult() {
        return JudgeResult;
    }

    public void setJudgeResult(int judgeResult) {
        JudgeResult = judgeResult;
    }
}
