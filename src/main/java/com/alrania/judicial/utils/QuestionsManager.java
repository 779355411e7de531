package com.alrania.judicial.utils;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.been.UserAnswer;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The answer cache of the exam screens: one answer per question of the paper being done, found by
 * question id. Questions of types 16 and 51 are answered through their sub-questions, so each
 * sub-question has an answer and the group has none. Mock exam answers are also kept in
 * TGPreferences per paper, so an exam left early can be continued.
 */
public class QuestionsManager {

    private static final String MOCK_ANSWERS_KEY = "MockAnswers_";

    private static volatile QuestionsManager sSingleton;

    /**
     * In question order; getAllData hands out this list, so an answer card built on it sees later
     * answers.
     */
    private List<UserAnswer.LstTExamSubjectsBean> mAnswers = new ArrayList<>();
    private Map<Integer, UserAnswer.LstTExamSubjectsBean> mAnswerById = new HashMap<>();
    /**
     * When the current paper's answers were made; getTime counts from here.
     */
    private long mStartMillis = SystemClock.elapsedRealtime();

    public static QuestionsManager getSingleton() {
        if (sSingleton == null) {
            synchronized (QuestionsManager.class) {
                if (sSingleton == null) {
                    sSingleton = new QuestionsManager();
                }
            }
        }
        return sSingleton;
    }

    /**
     * Replaces the cache with one answer per question of a new paper, taking over the replies and
     * times the questions already carry (a continued paper). DefineNO is the 1-based page number,
     * "N-M" for the M-th sub-question of page N. With a mock paperId the replies kept for that
     * paper are taken over, and sub-questions are numbered by page only ("N"), the form the mock
     * screen jumps by. judge marks each reply right (1) or wrong (2) against the right answer, as
     * the wrong-question redo sends it.
     */
    public synchronized boolean addQuestionsAnswers(String paperId,
                                                    List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> questions,
                                                    boolean judge) {
        List<UserAnswer.LstTExamSubjectsBean> answers = new ArrayList<>();
        Map<Integer, UserAnswer.LstTExamSubjectsBean> byId = new HashMap<>();
        if (questions != null) {
            for (int i = 0; i < questions.size(); i++) {
                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question = questions.get(i);
                String pageNo = String.valueOf(i + 1);
                List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> subs = question.getLstTExamSubjects();
                boolean hasSubs = (question.getSbjType() == 16 || question.getSbjType() == 51) && subs != null && !subs.isEmpty();
                if (hasSubs) {
                    for (int j = 0; j < subs.size(); j++) {
                        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean sub = subs.get(j);
                        String defineNo = paperId == null ? pageNo + "-" + (j + 1) : pageNo;
                        add(answers, byId, newAnswer(sub.getSbjId(), sub.getRightAnswer(), sub.getReplyAnswer(),
                                sub.getTimeUse(), sub.getScore(), defineNo));
                    }
                } else {
                    add(answers, byId, newAnswer(question.getSbjId(), question.getRightAnswer(), question.getReplyAnswer(),
                            question.getTimeUse(), question.getScore(), pageNo));
                }
            }
        }
        if (paperId != null) {
            List<UserAnswer.LstTExamSubjectsBean> kept = getAllMockExamAnswers(paperId);
            if (kept != null) {
                for (UserAnswer.LstTExamSubjectsBean keptAnswer : kept) {
                    UserAnswer.LstTExamSubjectsBean answer = byId.get(keptAnswer.getSbjId());
                    if (answer != null && !TextUtils.isEmpty(keptAnswer.getReplyAnswer())) {
                        answer.setReplyAnswer(keptAnswer.getReplyAnswer());
                        answer.setTimeUse(keptAnswer.getTimeUse());
                    }
                }
            }
        }
        if (judge) {
            for (UserAnswer.LstTExamSubjectsBean answer : answers) {
                if (!TextUtils.isEmpty(answer.getReplyAnswer())) {
                    answer.setJudgeResult(answer.getReplyAnswer().equals(answer.getRightAnswer()) ? 1 : 2);
                }
            }
        }
        mAnswers = answers;
        mAnswerById = byId;
        mStartMillis = SystemClock.elapsedRealtime();
        return true;
    }

    private static UserAnswer.LstTExamSubjectsBean newAnswer(int sbjId, String rightAnswer, String replyAnswer,
                                                             int timeUse, float score, String defineNo) {
        UserAnswer.LstTExamSubjectsBean answer = new UserAnswer.LstTExamSubjectsBean();
        answer.setSbjId(sbjId);
        answer.setRightAnswer(rightAnswer);
        answer.setReplyAnswer(replyAnswer == null ? "" : replyAnswer);
        answer.setTimeUse(timeUse);
        answer.setScore(score);
        answer.setDefineNO(defineNo);
        return answer;
    }

    private static void add(List<UserAnswer.LstTExamSubjectsBean> answers,
                            Map<Integer, UserAnswer.LstTExamSubjectsBean> byId,
                            UserAnswer.LstTExamSubjectsBean answer) {
        answers.add(answer);
        byId.put(answer.getSbjId(), answer);
    }

    /**
     * The answer of a question (or sub-question) id, or null when the paper has no such question.
     */
    public synchronized UserAnswer.LstTExamSubjectsBean getAnswer(int sbjId) {
        return mAnswerById.get(sbjId);
    }

    /**
     * Stores a changed answer under its question id.
     */
    public synchronized void upData(UserAnswer.LstTExamSubjectsBean answer) {
        if (answer == null) {
            return;
        }
        UserAnswer.LstTExamSubjectsBean old = mAnswerById.get(answer.getSbjId());
        if (old == null) {
            return;
        }
        if (old != answer) {
            mAnswers.set(mAnswers.indexOf(old), answer);
            mAnswerById.put(answer.getSbjId(), answer);
        }
    }

    public synchronized List<UserAnswer.LstTExamSubjectsBean> getAllData() {
        return mAnswers;
    }

    /**
     * Seconds since the paper's answers were made; answers keep their start and used times in it.
     */
    public synchronized int getTime() {
        return (int) ((SystemClock.elapsedRealtime() - mStartMillis) / 1000);
    }

    /**
     * Whether any question has a reply.
     */
    public synchronized boolean queryIsDone() {
        for (UserAnswer.LstTExamSubjectsBean answer : mAnswers) {
            if (!TextUtils.isEmpty(answer.getReplyAnswer())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Where to go on with the paper: the DefineNO after the last answered question (the last one
     * when that is the end), or "" when nothing is answered yet.
     */
    public synchronized String getFnanum() {
        for (int i = mAnswers.size() - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(mAnswers.get(i).getReplyAnswer())) {
                return mAnswers.get(Math.min(i + 1, mAnswers.size() - 1)).getDefineNO();
            }
        }
        return "";
    }

    /**
     * Keeps the current answers as the mock paper's, for getAllMockExamAnswers and a later
     * addQuestionsAnswers of the same paper.
     */
    public synchronized void commitAllAnswers(String paperId) {
        TGPreferences.putAnswer(MOCK_ANSWERS_KEY + paperId, JsonUtil.toJson(mAnswers));
    }

    /**
     * The answers kept for a mock paper, or null when none are.
     */
    public synchronized List<UserAnswer.LstTExamSubjectsBean> getAllMockExamAnswers(String paperId) {
        String json = TGPreferences.getAnswer(MOCK_ANSWERS_KEY + paperId);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonUtil.fromJson(json, new TypeToken<List<UserAnswer.LstTExamSubjectsBean>>() {
        }.getType());
    }

    public synchronized void deleteAllAnswerData(int paperId) {
        TGPreferences.deleteAllQuestions(MOCK_ANSWERS_KEY + paperId);
    }
}
