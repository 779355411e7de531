package com.alrania.judicial.exams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrania.judicial.Screens;
import com.alrania.judicial.been.TestReportBean;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.been.UserAnswer;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGTestReportModel;
import com.alrania.judicial.model.TGTiKuKaoShiModel;
import com.alrania.judicial.stub.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The server grades a hand-in against the paper's answers: choices as sets of letters, each part
 * of a case on its own, unanswered questions as neither right nor wrong; it keeps what was wrong.
 */
@RunWith(RobolectricTestRunner.class)
public class GradingTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Screens.freshPreferences();
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        ExamFlow.freshUser(server, "1001");
    }

    private static UserAnswer.LstTExamSubjectsBean answer(int sbjId, String reply, String defineNo) {
        UserAnswer.LstTExamSubjectsBean answer = new UserAnswer.LstTExamSubjectsBean();
        answer.setSbjId(sbjId);
        answer.setReplyAnswer(reply);
        answer.setDefineNO(defineNo);
        return answer;
    }

    /** Hands in a paper as the exam screen does, and reads its report back. */
    private static TestReportBean.InfoBean handIn(int paperId, UserAnswer.LstTExamSubjectsBean... answers) throws Exception {
        AtomicReference<TiKuResult> result = new AtomicReference<>();
        List<UserAnswer.LstTExamSubjectsBean> list = new ArrayList<>();
        for (UserAnswer.LstTExamSubjectsBean each : answers) list.add(each);
        new TGTiKuKaoShiModel().AddExamPaperReport("null", paperId, "1001", "60", 1, list, callback(result));
        assertTrue(Screens.await(() -> result.get() != null));
        assertEquals("001", result.get().getMsgCode());
        AtomicReference<TestReportBean> report = new AtomicReference<>();
        new TGTestReportModel().getReport(result.get().getExtData(), callback(report));
        assertTrue(Screens.await(() -> report.get() != null));
        return report.get().getInfo().get(0);
    }

    private static <T> TGOnHttpCallBack<T> callback(AtomicReference<T> into) {
        return new TGOnHttpCallBack<T>() {
            @Override
            public void onSuccessful(T t) {
                into.set(t);
            }

            @Override
            public void onFaild(String msg) {
                throw new AssertionError(msg);
            }
        };
    }

    private static String judged(TestReportBean.InfoBean info) {
        StringBuilder out = new StringBuilder();
        for (TestReportBean.InfoBean.LstTExamSubjectsBean cell : info.getLstTExamSubjects()) {
            out.append(cell.getDefineNO()).append('=').append(cell.getJudgeResult()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void handInsAreGradedAgainstThePapersAnswers() throws Exception {
        // A,B,C answered as C,B,A is right; the third question is left unanswered
        TestReportBean.InfoBean first = handIn(201, answer(20101, "B", "1"), answer(20102, "C,B,A", "2"), answer(20103, "", "3"));
        assertEquals("1=1 2=1 3=0", judged(first));
        assertEquals(2, first.getRightNum());
        assertEquals(66, first.getCorrectRate());

        // the case: its first part right, its second only half answered, which is wrong
        TestReportBean.InfoBean second = handIn(202, answer(20201, "C", "1"), answer(2020201, "C,B", "2-1"), answer(2020202, "A", "2-2"));
        assertEquals("1=2 2-1=1 2-2=2", judged(second));
        assertEquals("刑法", second.getLstTSpecialExamGroup().get(0).getSpecialName());
        assertEquals("犯罪构成", second.getLstTSpecialExamGroup().get(0).getSubClass().get(0).getSpecialName());

        // the wrong questions are kept for the user: the single choice and the case
        List<String> wrong = new ArrayList<>();
        for (com.google.gson.JsonObject row : ExamFlow.rows(server, "examWrong", "1001")) wrong.add(row.get("SbjId").getAsString());
        assertEquals("[20201, 20202]", wrong.toString());
    }
}
