package com.alrania.judicial.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the backend stand-in: the mock exams (万人模考) of stubs/data/seed/mock.json. The papers'
 * times are minutes from the moment the seed is first read, so one paper is open now. The server
 * keeps sign-ups, hand-ins (graded against the paper's answers), ranks and collected questions per
 * user. A user's state on a paper is the MockState that BaseActivity.getMockState reads with Enroll:
 * 4 sign-up time, 3 entry open (from 30 min before the start to 30 min after it), 5 running with
 * entry closed, 2 handed in (or over) with the report not yet made, 7 report made (10 min after the
 * end), 1 over for a user who signed up and did not hand in.
 * api/Report, Android.SpecialExam.GetWrongSubjectsExplain, GetAllSubjectsExplain and
 * AddSpecialSubjectsCollection are shared with the exam papers: report(), explain() and collect()
 * answer them for mock papers only and give null for any other report or paper.
 */
class MockEndpoints {

    static final long MINUTE = 60_000L;
    static final long WAIT = 30 * MINUTE, ENTRY = 30 * MINUTE, REPORT_DELAY = 10 * MINUTE, GRACE = 5 * MINUTE;

    static void register(final StubServer server) throws IOException {
        server.load("mock");
        // One path, three calls: sign-up sends NickName, the paper's questions UserAuthKey, the
        // page only UserId and PaperId.
        server.rest("GET", "api/mockexam", call -> call.params.containsKey("NickName") ? signUp(server, call)
                : call.params.containsKey("UserAuthKey") ? questions(server, call) : page(server, call));
        server.rest("POST", "api/mockexam", call -> handIn(server, call));
        server.rest("GET", "api/mockreport", call -> "1".equals(call.get("is")) ? finalReport(server, call) : quickReport(server, call));
        server.rest("GET", "api/MockRakingList", call -> ranking(server, call));
        server.rest("GET", "api/MockPage", call -> myPage(server, call));
    }

    // ---- the calls -------------------------------------------------------------------------

    /** The mock page: a paper (PaperId 0: the current one) with the user's state on it. */
    static StubServer.Reply page(StubServer server, StubServer.Call call) {
        int paperId = intParam(call, "PaperId");
        JsonObject paper = paperId == 0 ? current(server) : paper(server, paperId);
        JsonObject reply = code("001", "");
        if (paper == null) return StubServer.Reply.json(reply);
        String userId = userId(server, call);
        JsonObject message = new JsonObject();
        message.addProperty("PaperId", id(paper));
        message.addProperty("ExamTitle", paper.get("ExamTitle").getAsString());
        message.addProperty("ExaminationNotes", paper.get("ExaminationNotes").getAsString());
        message.addProperty("EnrolmentNum", enrolment(server, id(paper)));
        message.addProperty("PackageIdStr", paper.get("PackageIdStr").getAsString());
        message.addProperty("PackageTitle", paper.get("PackageTitle").getAsString());
        JsonArray messages = new JsonArray();
        messages.add(message);
        JsonObject info = new JsonObject();
        info.addProperty("StrTimeTitle", paper.get("Title").getAsString());
        info.addProperty("StrTime", strTime(server, paper));
        info.addProperty("ImgUrl", "");
        info.addProperty("Enroll", enrolled(server, id(paper), userId) ? 1 : 0);
        info.addProperty("MockState", state(server, paper, userId));
        info.addProperty("NowTime", (int) (System.currentTimeMillis() / 1000));
        info.add("MockMessage", messages);
        reply.add("Info", info);
        return StubServer.Reply.json(reply);
    }

    /**
     * Signs the user up while entry is open (PaperId, UserId, NickName, UserAuthKey) and answers
     * the state either way, with the user's report id once handed in.
     */
    static StubServer.Reply signUp(StubServer server, StubServer.Call call) {
        JsonObject user = AccountEndpoints.user(server, call);
        if (user == null) return StubServer.Reply.json(loggedOut());
        JsonObject paper = paper(server, intParam(call, "PaperId"));
        if (paper == null) return StubServer.Reply.json(code("002", "模考不存在"));
        String userId = user.get("UserTableId").getAsString();
        if (!enrolled(server, id(paper), userId) && System.currentTimeMillis() < start(server, paper) + ENTRY) {
            JsonObject signUp = new JsonObject();
            signUp.addProperty("PaperId", id(paper));
            signUp.addProperty("UserId", userId);
            signUp.addProperty("NickName", call.get("NickName"));
            server.data.getAsJsonArray("mockSignUps").add(signUp);
        }
        JsonObject handIn = handIn(server, id(paper), userId);
        JsonObject info = new JsonObject();
        info.addProperty("MockState", state(server, paper, userId));
        info.addProperty("ReportId", handIn == null ? "" : reportId(handIn));
        JsonObject reply = code("001", "");
        reply.add("Info", info);
        return StubServer.Reply.json(reply);
    }

    /** The paper's questions for a signed-up user from the waiting time to the end (AllowTest 0 while waiting). */
    static StubServer.Reply questions(StubServer server, StubServer.Call call) {
        JsonObject user = AccountEndpoints.user(server, call);
        if (user == null) return StubServer.Reply.json(loggedOut());
        JsonObject paper = paper(server, intParam(call, "PaperId"));
        if (paper == null) return StubServer.Reply.json(content("002", "模考不存在"));
        String userId = user.get("UserTableId").getAsString();
        long now = System.currentTimeMillis(), start = start(server, paper), end = end(server, paper);
        if (!enrolled(server, id(paper), userId)) return StubServer.Reply.json(content("002", "您未报名本次模考"));
        if (handIn(server, id(paper), userId) != null) return StubServer.Reply.json(content("002", "您已交卷"));
        if (now < start - WAIT) return StubServer.Reply.json(content("002", "考试尚未开始"));
        if (now >= end) return StubServer.Reply.json(content("002", "考试已结束"));
        JsonArray subjects = new JsonArray();
        JsonArray questions = paper.getAsJsonArray("Questions");
        for (int i = 0; i < questions.size(); i++) {
            JsonObject q = questions.get(i).getAsJsonObject();
            JsonObject out = questionForExam(q, i + 1);
            out.addProperty("PaperID", id(paper));
            out.addProperty("IsCollect", collected(server, userId, id(paper), q.get("SbjId").getAsInt()) ? "1" : "0");
            subjects.add(out);
        }
        JsonObject container = new JsonObject();
        container.addProperty("PaperID", id(paper));
        container.addProperty("PaperName", paper.get("ExamTitle").getAsString());
        container.addProperty("AllowTest", now >= start ? 1 : 0);
        container.addProperty("Second", now >= start ? 0 : (start - now) / 1000);
        container.addProperty("Remainingtime", (end - Math.max(now, start)) / 1000);
        container.addProperty("StartTime", time(start));
        container.addProperty("EndTime", time(end));
        container.addProperty("CreateTime", time(now));
        container.addProperty("SubjectsCount", subjects.size());
        container.add("LstTExamSubjects", subjects);
        JsonArray list = new JsonArray();
        list.add(container);
        JsonObject reply = content("001", "");
        reply.add("ListContainer", list);
        return StubServer.Reply.json(reply);
    }

    /** A hand-in (the TestMessage body): graded against the paper's answers and kept once per user. */
    static StubServer.Reply handIn(StubServer server, StubServer.Call call) {
        JsonObject message = new JsonParser().parse(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject user = null;
        for (JsonElement each : server.data.getAsJsonArray("users")) {
            JsonObject u = each.getAsJsonObject();
            if (u.get("UserTableId").getAsString().equals(str(message, "UserId"))
                    && u.get("AuthKey").getAsString().equals(str(message, "UserAuthKey"))) user = u;
        }
        if (user == null) return StubServer.Reply.json(loggedOut());
        JsonObject paper = paper(server, message.get("PaperID").getAsInt());
        if (paper == null) return StubServer.Reply.json(content("002", "模考不存在"));
        String userId = user.get("UserTableId").getAsString();
        long now = System.currentTimeMillis();
        if (!enrolled(server, id(paper), userId)) return StubServer.Reply.json(content("002", "您未报名本次模考"));
        if (handIn(server, id(paper), userId) != null) return StubServer.Reply.json(content("002", "您已交卷，请勿重复提交"));
        if (now < start(server, paper)) return StubServer.Reply.json(content("002", "考试尚未开始"));
        if (now > end(server, paper) + GRACE) return StubServer.Reply.json(content("002", "考试已结束，交卷失败"));
        JsonObject answers = new JsonObject(), useTimes = new JsonObject();
        if (message.has("LstTExamSubjects") && message.get("LstTExamSubjects").isJsonArray()) {
            for (JsonElement each : message.getAsJsonArray("LstTExamSubjects")) {
                JsonObject answer = each.getAsJsonObject();
                String sbjId = answer.get("SbjId").getAsString();
                if (!str(answer, "ReplyAnswer").isEmpty()) answers.addProperty(sbjId, str(answer, "ReplyAnswer"));
                if (answer.has("UseTime")) useTimes.addProperty(sbjId, Math.max(0, answer.get("UseTime").getAsInt()));
            }
        }
        long maxUse = paper.get("Minutes").getAsLong() * 60;
        JsonObject handIn = new JsonObject();
        handIn.addProperty("PaperId", id(paper));
        handIn.addProperty("UserId", userId);
        handIn.addProperty("NickName", user.get("NicName").getAsString());
        handIn.addProperty("UseTime", Math.min(maxUse, Math.max(0, message.has("UseTime") ? message.get("UseTime").getAsLong() : 0)));
        handIn.addProperty("HandInAt", now);
        handIn.add("Answers", answers);
        handIn.add("UseTimes", useTimes);
        server.data.getAsJsonArray("mockHandIns").add(handIn);
        return StubServer.Reply.json(content("001", "交卷成功"));
    }

    /** The short report right after a hand-in (PaperId, UserId). */
    static StubServer.Reply quickReport(StubServer server, StubServer.Call call) {
        JsonObject paper = paper(server, intParam(call, "PaperId"));
        JsonObject handIn = paper == null ? null : handIn(server, id(paper), call.get("UserId"));
        if (handIn == null) return StubServer.Reply.json(code("002", "暂无您的模考成绩"));
        JsonObject info = new JsonObject();
        info.addProperty("ExamTitle", paper.get("ExamTitle").getAsString());
        info.addProperty("NewScore", number(score(paper, handIn)));
        info.addProperty("MockMaxScore", number(maxScore(paper)));
        info.addProperty("TotalUseTime", duration(handIn.get("UseTime").getAsLong()));
        info.addProperty("TestTime", paper.get("Minutes").getAsInt() + "分钟");
        info.addProperty("PackageIdStr", paper.get("PackageIdStr").getAsString());
        JsonObject reply = code("001", "");
        reply.add("Info", info);
        return StubServer.Reply.json(reply);
    }

    /**
     * The final report (PaperId, UserId, is=1): the user's, the top and the average score, the
     * rank once the report is made, and the history of the mock papers whose reports are made.
     */
    static StubServer.Reply finalReport(StubServer server, StubServer.Call call) {
        JsonObject paper = paper(server, intParam(call, "PaperId"));
        String userId = call.get("UserId");
        JsonObject handIn = paper == null ? null : handIn(server, id(paper), userId);
        if (handIn == null) return StubServer.Reply.json(code("002", "您未参加本次模考"));
        List<JsonObject> ranked = ranked(server, paper);
        double mine = score(paper, handIn), top = 0, sum = 0;
        int lower = 0;
        for (JsonObject each : ranked) {
            double s = score(paper, each);
            top = Math.max(top, s);
            sum += s;
            if (s < mine) lower++;
        }
        boolean made = System.currentTimeMillis() >= end(server, paper) + REPORT_DELAY;
        JsonObject info = new JsonObject();
        info.addProperty("TestTitle", paper.get("ExamTitle").getAsString());
        info.addProperty("NewMyScore", number(mine));
        info.addProperty("NewMaxScore", number(top));
        info.addProperty("NewSumScore", number(Math.round(sum / ranked.size() * 10) / 10.0));
        info.addProperty("BeatCount", lower * 100 / ranked.size());
        info.addProperty("TimeOutStr", made ? "" : "系统将在全体考生提交试卷10分钟后生成排名");
        info.addProperty("Paking", ranked.indexOf(handIn) + 1);
        info.addProperty("MockMaxScore", (int) Math.round(maxScore(paper)));
        JsonArray sums = new JsonArray(), mines = new JsonArray();
        for (JsonObject each : byStart(server)) {
            if (each != paper && System.currentTimeMillis() < end(server, each) + REPORT_DELAY) continue;
            if (start(server, each) > start(server, paper)) continue;
            List<JsonObject> all = ranked(server, each);
            double total = 0;
            for (JsonObject h : all) total += score(each, h);
            JsonObject sumScore = new JsonObject();
            sumScore.addProperty("TestTime", each.get("ShortName").getAsString());
            sumScore.addProperty("Score", all.isEmpty() ? 0 : (int) Math.round(total / all.size()));
            sums.add(sumScore);
            JsonObject my = handIn(server, id(each), userId);
            JsonObject myScore = new JsonObject();
            myScore.addProperty("Score", my == null ? 0 : (int) Math.round(score(each, my)));
            mines.add(myScore);
        }
        info.add("MockHistorySumScore", sums);
        info.add("MyHistoryScore", mines);
        JsonObject reply = code("001", "");
        reply.add("Info", info);
        return StubServer.Reply.json(reply);
    }

    /** One page of the paper's ranking (PaperId, UserId, PageIndex from 1, PageSize) with the user's own place. */
    static StubServer.Reply ranking(StubServer server, StubServer.Call call) {
        JsonObject paper = paper(server, intParam(call, "PaperId"));
        if (paper == null) return StubServer.Reply.json(code("002", "模考不存在"));
        List<JsonObject> ranked = ranked(server, paper);
        int index = Math.max(1, intParam(call, "PageIndex")), size = Math.max(1, intParam(call, "PageSize"));
        JsonArray rows = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(ranked.size(), index * size); i++) {
            JsonObject each = ranked.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("Raking", i + 1);
            row.addProperty("NickName", each.get("NickName").getAsString());
            row.addProperty("ImgUrl", imgUrl(server, each.get("UserId").getAsString()));
            row.addProperty("NewScore", number(score(paper, each)));
            rows.add(row);
        }
        String userId = call.get("UserId");
        JsonObject mine = handIn(server, id(paper), userId);
        JsonObject user = AccountEndpoints.userById(server, userId);
        JsonObject info = new JsonObject();
        info.addProperty("NickName", user == null ? "" : user.get("NicName").getAsString());
        info.addProperty("ImgUrl", imgUrl(server, userId));
        info.addProperty("MyRaking", mine == null ? 0 : ranked.indexOf(mine) + 1);
        info.addProperty("NewScore", mine == null ? "0" : number(score(paper, mine)));
        info.add("RakingList", rows);
        JsonObject reply = code("001", "");
        reply.addProperty("TotalCount", ranked.size());
        reply.add("Info", info);
        return StubServer.Reply.json(reply);
    }

    /** Every mock paper, the latest first, with the user's state on it (UserId). */
    static StubServer.Reply myPage(StubServer server, StubServer.Call call) {
        String userId = userId(server, call);
        List<JsonObject> papers = byStart(server);
        Collections.reverse(papers);
        JsonArray rows = new JsonArray();
        for (JsonObject paper : papers) {
            JsonObject row = new JsonObject();
            row.addProperty("PaperId", id(paper));
            row.addProperty("ExamTitle", paper.get("ExamTitle").getAsString());
            row.addProperty("StrTime", strTime(server, paper));
            row.addProperty("Enroll", enrolled(server, id(paper), userId) ? 1 : 0);
            row.addProperty("MockState", state(server, paper, userId));
            rows.add(row);
        }
        JsonObject reply = code("001", "");
        reply.add("Info", rows);
        return StubServer.Reply.json(reply);
    }

    /**
     * api/Report (UserAuthKey, UserId, ReportID) for a mock report: the TestReportBean of the
     * hand-in. Null when the report id is not a mock paper's.
     */
    static StubServer.Reply report(StubServer server, StubServer.Call call) {
        JsonObject handIn = byReportId(server, call.get("ReportID"));
        if (handIn == null) return null;
        JsonObject user = AccountEndpoints.user(server, call);
        if (user == null || !user.get("UserTableId").getAsString().equals(handIn.get("UserId").getAsString())) {
            return StubServer.Reply.json(loggedOut());
        }
        JsonObject paper = paper(server, handIn.get("PaperId").getAsInt());
        JsonArray items = new JsonArray();
        Map<String, int[]> groups = new LinkedHashMap<>();
        Map<String, Integer> groupIds = new LinkedHashMap<>();
        int right = 0, total = 0;
        JsonArray questions = paper.getAsJsonArray("Questions");
        for (int i = 0; i < questions.size(); i++) {
            JsonObject q = questions.get(i).getAsJsonObject();
            List<JsonObject> parts = parts(q);
            for (int j = 0; j < parts.size(); j++) {
                int judge = judge(parts.get(j), handIn);
                JsonObject item = new JsonObject();
                item.addProperty("DefineNO", parts.size() == 1 && parts.get(0) == q ? String.valueOf(i + 1) : (i + 1) + "-" + (j + 1));
                item.addProperty("JudgeResult", judge);
                items.add(item);
                String special = q.get("SpecialName").getAsString();
                groupIds.put(special, q.get("SpecialID").getAsInt());
                int[] counts = groups.containsKey(special) ? groups.get(special) : new int[2];
                counts[0]++;
                if (judge == 1) counts[1]++;
                groups.put(special, counts);
                total++;
                if (judge == 1) right++;
            }
        }
        JsonArray groupArray = new JsonArray();
        JsonArray analysis = new JsonArray();
        double score = score(paper, handIn);
        analysis.add("本次模考得分" + number(score) + "分（满分" + number(maxScore(paper)) + "分），用时" + duration(handIn.get("UseTime").getAsLong()) + "。");
        String weakest = null;
        int weakestRate = 101;
        for (Map.Entry<String, int[]> e : groups.entrySet()) {
            int rate = e.getValue()[1] * 100 / e.getValue()[0];
            JsonObject group = new JsonObject();
            group.addProperty("SpecialID", groupIds.get(e.getKey()));
            group.addProperty("SpecialName", e.getKey());
            group.addProperty("TotalNum", e.getValue()[0]);
            group.addProperty("RightNum", e.getValue()[1]);
            group.addProperty("CorrectRate", rate);
            group.add("SubClass", new JsonArray());
            groupArray.add(group);
            analysis.add(e.getKey() + "：答对" + e.getValue()[1] + "/" + e.getValue()[0] + "题，正确率" + rate + "%。");
            if (rate < weakestRate) {
                weakestRate = rate;
                weakest = e.getKey();
            }
        }
        analysis.add(weakestRate < 100 ? "建议重点复习" + weakest + "。" : "各科目全部答对，继续保持！");
        JsonObject info = new JsonObject();
        info.addProperty("PaperID", id(paper));
        info.addProperty("Title", paper.get("ExamTitle").getAsString());
        info.addProperty("TotalUseTime", duration(handIn.get("UseTime").getAsLong()));
        info.addProperty("CorrectRate", total == 0 ? 0 : right * 100 / total);
        info.addProperty("RightNum", right);
        info.add("LstTExamSubjects", items);
        info.add("LstTSpecialExamGroup", groupArray);
        info.add("LstAnalysis", analysis);
        JsonArray list = new JsonArray();
        list.add(info);
        JsonObject reply = code("001", "");
        reply.add("Info", list);
        return StubServer.Reply.json(reply);
    }

    /**
     * The explanations of a mock report (ReportID, UserID, UserAuthKey): every question, or only
     * those not answered right. Null when the report id is not a mock paper's.
     */
    static StubServer.Reply explain(StubServer server, StubServer.Call call, boolean all) {
        JsonObject handIn = byReportId(server, call.get("ReportID"));
        if (handIn == null) return null;
        JsonObject user = AccountEndpoints.user(server, call);
        String userId = handIn.get("UserId").getAsString();
        if (user == null || !user.get("UserTableId").getAsString().equals(userId)) {
            return StubServer.Reply.json(loggedOut());
        }
        JsonObject paper = paper(server, handIn.get("PaperId").getAsInt());
        List<JsonObject> everyone = ranked(server, paper);
        JsonArray list = new JsonArray();
        for (JsonElement each : paper.getAsJsonArray("Questions")) {
            JsonObject q = each.getAsJsonObject();
            int judge = judge(q, handIn);
            if (!all && judge == 1) continue;
            JsonObject out = explained(q, handIn, everyone);
            out.addProperty("SbjId", q.get("SbjId").getAsInt());
            out.addProperty("PaperID", id(paper));
            out.addProperty("SbjTypeName", q.get("SbjTypeName").getAsString());
            out.addProperty("IsCollect", collected(server, userId, id(paper), q.get("SbjId").getAsInt()) ? "1" : "0");
            out.addProperty("SpecialName", q.get("SpecialName").getAsString());
            out.add("LstImg", new JsonArray());
            if (q.has("LstTExamSubjects")) {
                JsonArray subs = new JsonArray();
                int no = 1;
                for (JsonElement sub : q.getAsJsonArray("LstTExamSubjects")) {
                    JsonObject subOut = explained(sub.getAsJsonObject(), handIn, everyone);
                    subOut.addProperty("NO", no++);
                    subs.add(subOut);
                }
                out.add("LstTExamSubjects", subs);
            }
            list.add(out);
        }
        JsonObject reply = content(list.size() == 0 ? "002" : "001", list.size() == 0 ? "本次模考没有错题" : "");
        reply.add("ListContainer", list);
        return StubServer.Reply.json(reply);
    }

    /**
     * Collects a mock paper's question for the user, or uncollects it when collected (UserID,
     * UserAuthKey, PaperID, SbjId). Null when the paper is not a mock paper.
     */
    static StubServer.Reply collect(StubServer server, StubServer.Call call) {
        String paperId = call.get("PaperID");
        if (paperId == null || paper(server, Integer.parseInt(paperId)) == null) return null;
        JsonObject user = AccountEndpoints.user(server, call);
        if (user == null) return StubServer.Reply.json(loggedOut());
        String userId = user.get("UserTableId").getAsString();
        int sbjId = Integer.parseInt(call.get("SbjId"));
        JsonArray collections = server.data.getAsJsonArray("mockCollections");
        for (int i = 0; i < collections.size(); i++) {
            JsonObject each = collections.get(i).getAsJsonObject();
            if (each.get("UserId").getAsString().equals(userId) && each.get("PaperId").getAsString().equals(paperId)
                    && each.get("SbjId").getAsInt() == sbjId) {
                collections.remove(i);
                JsonObject reply = content("001", "取消收藏成功");
                reply.addProperty("ExtData", "0");
                return StubServer.Reply.json(reply);
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("UserId", userId);
        row.addProperty("PaperId", paperId);
        row.addProperty("SbjId", sbjId);
        collections.add(row);
        JsonObject reply = content("001", "收藏成功");
        reply.addProperty("ExtData", "1");
        return StubServer.Reply.json(reply);
    }

    // ---- papers, states and grading ---------------------------------------------------------

    /** The papers; their start is fixed (from StartMinutes) the first time they are read after a load. */
    static List<JsonObject> papers(StubServer server) {
        List<JsonObject> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement each : server.data.getAsJsonArray("mockPapers")) {
            JsonObject paper = each.getAsJsonObject();
            if (!paper.has("StartAt")) paper.addProperty("StartAt", now + paper.get("StartMinutes").getAsLong() * MINUTE);
            out.add(paper);
        }
        return out;
    }

    static List<JsonObject> byStart(StubServer server) {
        List<JsonObject> papers = papers(server);
        papers.sort((a, b) -> Long.compare(start(server, a), start(server, b)));
        return papers;
    }

    static JsonObject paper(StubServer server, int paperId) {
        for (JsonObject paper : papers(server)) if (id(paper) == paperId) return paper;
        return null;
    }

    /** The paper running now that started last; else the next to come; else the latest. */
    static JsonObject current(StubServer server) {
        long now = System.currentTimeMillis();
        JsonObject running = null, next = null, last = null;
        for (JsonObject paper : byStart(server)) {
            long start = start(server, paper);
            if (start <= now && now < end(server, paper)) running = paper;
            if (start > now && next == null) next = paper;
            last = paper;
        }
        return running != null ? running : next != null ? next : last;
    }

    static int id(JsonObject paper) {
        return paper.get("PaperId").getAsInt();
    }

    static long start(StubServer server, JsonObject paper) {
        if (!paper.has("StartAt")) papers(server);
        return paper.get("StartAt").getAsLong();
    }

    static long end(StubServer server, JsonObject paper) {
        return start(server, paper) + paper.get("Minutes").getAsLong() * MINUTE;
    }

    /** The user's MockState on the paper (see the class comment). */
    static int state(StubServer server, JsonObject paper, String userId) {
        long now = System.currentTimeMillis(), start = start(server, paper), end = end(server, paper);
        boolean made = now >= end + REPORT_DELAY;
        if (handIn(server, id(paper), userId) != null) return made ? 7 : 2;
        if (now < start - WAIT) return 4;
        if (now < start + ENTRY) return 3;
        if (now < end) return 5;
        if (enrolled(server, id(paper), userId)) return 1;
        return made ? 7 : 2;
    }

    static boolean enrolled(StubServer server, int paperId, String userId) {
        if (userId == null) return false;
        for (JsonElement each : server.data.getAsJsonArray("mockSignUps")) {
            JsonObject signUp = each.getAsJsonObject();
            if (signUp.get("PaperId").getAsInt() == paperId && signUp.get("UserId").getAsString().equals(userId)) return true;
        }
        return handIn(server, paperId, userId) != null;
    }

    static int enrolment(StubServer server, int paperId) {
        List<String> users = new ArrayList<>();
        for (String key : new String[]{"mockSignUps", "mockHandIns"}) {
            for (JsonElement each : server.data.getAsJsonArray(key)) {
                JsonObject row = each.getAsJsonObject();
                String userId = row.get("UserId").getAsString();
                if (row.get("PaperId").getAsInt() == paperId && !users.contains(userId)) users.add(userId);
            }
        }
        return users.size();
    }

    static JsonObject handIn(StubServer server, int paperId, String userId) {
        if (userId == null) return null;
        for (JsonElement each : server.data.getAsJsonArray("mockHandIns")) {
            JsonObject handIn = each.getAsJsonObject();
            if (handIn.get("PaperId").getAsInt() == paperId && handIn.get("UserId").getAsString().equals(userId)) return handIn;
        }
        return null;
    }

    /** A hand-in's report id: the paper id and the user id, e.g. 30021001. */
    static String reportId(JsonObject handIn) {
        return String.valueOf(handIn.get("PaperId").getAsLong() * 10000 + Long.parseLong(handIn.get("UserId").getAsString()));
    }

    static JsonObject byReportId(StubServer server, String reportId) {
        if (reportId == null) return null;
        for (JsonElement each : server.data.getAsJsonArray("mockHandIns")) {
            if (reportId(each.getAsJsonObject()).equals(reportId)) return each.getAsJsonObject();
        }
        return null;
    }

    /** The paper's hand-ins, best first: higher score, then less time. */
    static List<JsonObject> ranked(StubServer server, JsonObject paper) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement each : server.data.getAsJsonArray("mockHandIns")) {
            if (each.getAsJsonObject().get("PaperId").getAsInt() == id(paper)) out.add(each.getAsJsonObject());
        }
        out.sort((a, b) -> {
            int byScore = Double.compare(score(paper, b), score(paper, a));
            return byScore != 0 ? byScore : Long.compare(a.get("UseTime").getAsLong(), b.get("UseTime").getAsLong());
        });
        return out;
    }

    /** The answerable parts of a question: its sub-questions, or itself. */
    static List<JsonObject> parts(JsonObject q) {
        List<JsonObject> parts = new ArrayList<>();
        if (q.has("LstTExamSubjects")) {
            for (JsonElement sub : q.getAsJsonArray("LstTExamSubjects")) parts.add(sub.getAsJsonObject());
        } else {
            parts.add(q);
        }
        return parts;
    }

    static String reply(JsonObject part, JsonObject handIn) {
        JsonElement reply = handIn.getAsJsonObject("Answers").get(part.get("SbjId").getAsString());
        return reply == null ? "" : reply.getAsString();
    }

    /** 0 unanswered, 1 right, 2 wrong; a case question is right when all its parts are. */
    static int judge(JsonObject q, JsonObject handIn) {
        List<JsonObject> parts = parts(q);
        if (parts.size() > 1 || parts.get(0) != q) {
            int answered = 0, right = 0;
            for (JsonObject part : parts) {
                int judge = judge(part, handIn);
                if (judge != 0) answered++;
                if (judge == 1) right++;
            }
            return answered == 0 ? 0 : right == parts.size() ? 1 : 2;
        }
        String reply = reply(q, handIn);
        return reply.isEmpty() ? 0 : reply.equals(q.get("RightAnswer").getAsString()) ? 1 : 2;
    }

    static double score(JsonObject paper, JsonObject handIn) {
        double score = 0;
        for (JsonElement each : paper.getAsJsonArray("Questions")) {
            for (JsonObject part : parts(each.getAsJsonObject())) {
                if (judge(part, handIn) == 1) score += part.get("Score").getAsDouble();
            }
        }
        return score;
    }

    static double maxScore(JsonObject paper) {
        double score = 0;
        for (JsonElement each : paper.getAsJsonArray("Questions")) {
            for (JsonObject part : parts(each.getAsJsonObject())) score += part.get("Score").getAsDouble();
        }
        return score;
    }

    /** A question as the exam shows it: no right answer, no explanation. */
    static JsonObject questionForExam(JsonObject q, int no) {
        JsonObject out = new JsonObject();
        out.addProperty("NO", no);
        for (String key : new String[]{"SbjId", "SbjType", "SbjTypeName", "SbjContent", "SpecialID", "SpecialName", "Score"}) {
            if (q.has(key)) out.add(key, q.get(key));
        }
        if (q.has("LstSubjectOptions")) out.add("LstSubjectOptions", q.get("LstSubjectOptions"));
        out.add("LstImg", new JsonArray());
        if (q.has("LstTExamSubjects")) {
            JsonArray subs = new JsonArray();
            int subNo = 1;
            for (JsonElement sub : q.getAsJsonArray("LstTExamSubjects")) {
                subs.add(questionForExam(sub.getAsJsonObject(), subNo++));
            }
            out.add("LstTExamSubjects", subs);
        }
        return out;
    }

    /** A question (or part) with the user's reply, the answer, the explanation and how many got it right. */
    static JsonObject explained(JsonObject q, JsonObject handIn, List<JsonObject> everyone) {
        JsonObject out = new JsonObject();
        out.addProperty("SbjType", q.get("SbjType").getAsInt());
        out.addProperty("SbjContent", q.get("SbjContent").getAsString());
        boolean single = !q.has("LstTExamSubjects");
        out.addProperty("RightAnswer", single ? q.get("RightAnswer").getAsString() : "");
        out.addProperty("ReplyAnswer", single ? reply(q, handIn) : "");
        out.addProperty("ExplainPoint", q.get("ExplainPoint").getAsString());
        JsonElement useTime = handIn.has("UseTimes") ? handIn.getAsJsonObject("UseTimes").get(q.get("SbjId").getAsString()) : null;
        out.addProperty("UseTime", useTime == null ? "0" : useTime.getAsString());
        int right = 0;
        for (JsonObject each : everyone) if (judge(q, each) == 1) right++;
        out.addProperty("CorrectRate", String.valueOf(everyone.isEmpty() ? 0 : right * 100 / everyone.size()));
        out.addProperty("JudgeResult", judge(q, handIn));
        out.add("LstSubjectOptions", q.has("LstSubjectOptions") ? q.get("LstSubjectOptions") : new JsonArray());
        JsonObject explain = new JsonObject();
        explain.addProperty("ExplainTitle", "答案解析");
        explain.addProperty("ExplainContent", q.get("Explain").getAsString());
        JsonArray explains = new JsonArray();
        explains.add(explain);
        out.add("LstExplain", explains);
        return out;
    }

    static boolean collected(StubServer server, String userId, int paperId, int sbjId) {
        for (JsonElement each : server.data.getAsJsonArray("mockCollections")) {
            JsonObject row = each.getAsJsonObject();
            if (row.get("UserId").getAsString().equals(userId) && row.get("PaperId").getAsInt() == paperId
                    && row.get("SbjId").getAsInt() == sbjId) return true;
        }
        return false;
    }

    // ---- small helpers ------------------------------------------------------------------------

    /** The calling user's id when it is a registered user's (no key is sent on the read-only calls). */
    static String userId(StubServer server, StubServer.Call call) {
        JsonObject user = AccountEndpoints.user(server, call);
        return user == null ? null : user.get("UserTableId").getAsString();
    }

    static String imgUrl(StubServer server, String userId) {
        JsonObject user = AccountEndpoints.userById(server, userId);
        return user == null ? "" : user.get("ImgUrl").getAsString();
    }

    static String strTime(StubServer server, JsonObject paper) {
        return "考试时间：" + new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(new Date(start(server, paper)))
                + "-" + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(end(server, paper)));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    static String duration(long seconds) {
        return seconds / 60 + "分" + seconds % 60 + "秒";
    }

    /** A score as the screens show it: 5, 4.5. */
    static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    static int intParam(StubServer.Call call, String key) {
        String value = call.get(key);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** MsgCode and ErrMsg, as the api/* beans read them. */
    static JsonObject code(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("MsgCode", code);
        reply.addProperty("ErrMsg", message);
        return reply;
    }

    /** MsgCode and MsgContent, as the question and explanation beans read them. */
    static JsonObject content(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("MsgCode", code);
        reply.addProperty("MsgContent", message);
        return reply;
    }

    /** "100": the login is not (or no longer) valid; both message fields, for either kind of bean. */
    static JsonObject loggedOut() {
        JsonObject reply = code("100", "登录已失效，请重新登录");
        reply.addProperty("MsgContent", "登录已失效，请重新登录");
        return reply;
    }
}
