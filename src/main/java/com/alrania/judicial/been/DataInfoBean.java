/*
 * Carries one row of per-type answer data: a name, a type id, an answer count and a rate, all with
 * setters and getters and no derived values.
 */
package com.alrania.judicial.been;

public class DataInfoBean {
    /**
     * Starts as an empty string, so a fresh instance returns a non-null name until a caller sets
     * null.
     */
    private String QuestionTypeName = "";
    private int QuestionTypeId;
    private int AnswerCount = 0;
    private double Rate = 0;

    public String getQuestionTypeName() {
        return QuestionTypeName;
    }

    public void setQuestionTypeName(String questionTypeName) {
        QuestionTypeName = questionTypeName;
    }

    public int getAnswerCount() {
        return AnswerCount;
    }

    public void setAnswerCount(int answerCount) {
        AnswerCount = answerCount;
    }

    public double getRate() {
        return Rate;
    }

    public void setRate(double rate) {
        Rate = rate;
    }

    public int getQuestionTypeId() {
        return QuestionTypeId;
    }

    public void setQuestionTypeId(int questionTypeId) {
        QuestionTypeId = questionTypeId;
    }
}
