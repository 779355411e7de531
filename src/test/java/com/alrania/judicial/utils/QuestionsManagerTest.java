/*
 * Checks the QuestionsManager singleton, which keeps one answer record for each question of a
 * paper parsed with Gson from PAPER. The first test covers plain practice: the records kept, their
 * numbering, the done flag and the resume position. The second test covers mock papers keyed by
 * paper id. Answers committed under one id come back only for that id, and they are judged against
 * RightAnswer when the paper is reloaded with true. After deleteAllAnswerData they are gone.
 */
package com.alrania.judicial.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alrania.judicial.Screens;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.been.UserAnswer;
import com.google.gson.Gson;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionsManagerTest {

    /** A paper as the server sends it: a single choice, and a case (type 16) with two sub-questions. */
    private static final String PAPER = "{\"ListContainer\":[{\"LstTExamSubjects\":["
            + "{\"SbjId\":11,\"SbjType\":1,\"RightAnswer\":\"A\"},"
            + "{\"SbjId\":12,\"SbjType\":16,\"LstTExamSubjects\":["
            + "{\"SbjId\":121,\"SbjType\":1,\"RightAnswer\":\"B\"},{\"SbjId\":122,\"SbjType\":2,\"RightAnswer\":\"CD\"}]}]}]}";

    private static List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> questions() {
        // Returns the subject list of the paper's single container: question 11, and case 12 with
        // its sub-questions 121 and 122.
        return new Gson().fromJson(PAPER, TiKuKaoShiBean.class).getListContainer().get(0).getLstTExamSubjects();
    }

    @Before
    public void setUp() throws Exception {
        Screens.freshPreferences();
    }

    @Test
    public void keepsOneAnswerPerQuestionAndSubQuestion() {
        QuestionsManager manager = QuestionsManager.getSingleton();
        // A null paper id loads the paper for practice, and false loads it without judging.
        manager.addQuestionsAnswers(null, questions(), false);
        // Three records are kept: 11, 121 and 122; case 12 gets none of its own.
        assertEquals(3, manager.getAllData().size());
        assertNull("a case has no answer of its own", manager.getAnswer(12));
        // A sub-question is numbered by its question's position, a dash, then its own position;
        // case 12 is the second question and 122 its second sub-question, giving "2-2".
        assertEquals("2-2", manager.getAnswer(122).getDefineNO());
        assertFalse(manager.queryIsDone());
        // With nothing answered, the resume position is an empty string.
        assertEquals("", manager.getFnanum());

        UserAnswer.LstTExamSubjectsBean answer = manager.getAnswer(11);
        answer.setReplyAnswer("A");
        // The edited record is handed back through upData before the checks below read the
        // manager's state.
        manager.upData(answer);
        assertTrue(manager.queryIsDone());
        // Once 11 is answered, the next question to go on with is 121, numbered "2-1".
        assertEquals("go on after the last answered", "2-1", manager.getFnanum());
    }

    @Test
    public void keepsMockAnswersPerPaperUntilDeleted() {
        QuestionsManager manager = QuestionsManager.getSingleton();
        manager.addQuestionsAnswers("7", questions(), false);
        // In a mock paper, 121 carries just "2", its case's position, instead of "2-1".
        assertEquals("mock sub-questions are numbered by page", "2", manager.getAnswer(121).getDefineNO());
        manager.getAnswer(121).setReplyAnswer("C");
        // Committing stores the current answers under paper id "7".
        manager.commitAllAnswers("7");

        manager.addQuestionsAnswers("8", questions(), false);
        // Loading paper "8" gives fresh records, so the answer committed for "7" is not seen.
        assertEquals("another paper starts empty", "", manager.getAnswer(121).getReplyAnswer());

        manager.addQuestionsAnswers("7", questions(), true);
        assertEquals("C", manager.getAnswer(121).getReplyAnswer());
        // Reloading "7" with true judges the kept "C" against the right answer "B", and 2 is the
        // result for a wrong answer.
        assertEquals("judged wrong against B", 2, manager.getAnswer(121).getJudgeResult());

        // Deletion takes the paper id as an int, while the other calls take it as a string.
        manager.deleteAllAnswerData(7);
        assertNull(manager.getAllMockExamAnswers("7"));
        // After deletion, reloading "7" starts empty again.
        manager.addQuestionsAnswers("7", questions(), false);
        assertEquals("", manager.getAnswer(121).getReplyAnswer());
    }
}
