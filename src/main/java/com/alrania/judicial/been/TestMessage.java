/*
 * Builds the request body for handing in a mock exam. The constructor sets every field once and
 * there are no getters or setters, so the body is fixed at construction and its fields are read
 * only by serialization.
 */
package com.alrania.judicial.been;

import java.util.List;

/**
 * Body of POST api/mockexam: the answers of a mock exam paper with its times.
 */
public class TestMessage {

    private int PaperID;
    private int UserId;
    private String UserAuthKey;
    private String StartTime;
    private String EndTime;
    private String CreateTime;
    /**
     * Seconds used.
     */
    private long UseTime;
    private List<UserAnswer.LstTExamSubjectsBean> LstTExamSubjects;

    public TestMessage(int paperId, int userId, String userAuthKey, String startTime,
                       String endTime, String createTime, long useTime,
                       List<UserAnswer.LstTExamSubjectsBean> answers) {
        PaperID = paperId;
        UserId = userId;
        UserAuthKey = userAuthKey;
        StartTime = startTime;
        EndTime = endTime;
        CreateTime = createTime;
        UseTime = useTime;
        // The answers list is stored as the same reference, not copied, so changing that list
        // before sending also changes this body.
        LstTExamSubjects = answers;
    }
}
