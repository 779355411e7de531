package com.alrania.judicial.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the question bank (stubs/data/seed/exams.json: papers, questions
 * with their answers and explanations, and the specials they test) and what users do with it:
 * smart practice papers, chapter and past-year papers, saved and handed-in reports graded against
 * the answers, wrong answers, favourites and error reports, each kept per user.
 * State: examReports, examSpecialPapers, examFavourites, examWrong, examCorrections; the seed holds
 * some users' past reports with their special papers and wrong questions. The "mine" tab
 * (MineEndpoints) reads the same records and takes redone questions off the wrong list.
 */
class ExamsEndpoints {

    /** Questions a smart practice paper holds. */
    static final int PRACTICE_SIZE = 5;

    private final StubServer server;
    private int nextReportId = 5001;
    private int nextSpecialPaperId = 9001;

    private ExamsEndpoints(StubServer server) {
        this.server = server;
    }

    /** Registers the area's endpoints; gives the area's one object, which the "mine" tab reads through. */
    static ExamsEndpoints register(final StubServer server) throws IOException {
        server.load("exams");
        for (String state : new String[]{"examReports", "examSpecialPapers", "examFavourites", "examWrong", "examCorrections"}) {
            if (!server.data.has(state)) server.data.add(state, new JsonArray());
        }
        final ExamsEndpoints exams = new ExamsEndpoints(server);

        // 智能刷题 / 专项练习: a new paper of questions picked for the user
        server.method("SpecialExam.GetSpecialRandomSubjects", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.encoded(exams.needLogin());
            return StubServer.Reply.encoded(exams.practicePaper(id(user), intOf(call.get("SpecialID"))));
        });
        server.method("Android.SpecialExam.DelSpecialPaper", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.json(exams.needLogin());
            JsonObject paper = exams.specialPaper(intOf(call.get("PaperID")));
            if (paper != null && id(user).equals(paper.get("UserID").getAsString())) {
                server.data.getAsJsonArray("examSpecialPapers").remove(paper);
            }
            return StubServer.Reply.json(result("001", "删除成功", ""));
        });
        server.method("Android.SpecialExam.AddSpecialExamPaperReport", call -> exams.addReport(call, "special"));

        // 章节练习 and 历年真题
        server.method("SpecialExam.GetSubjectPaperListsByExamPaperTypeAndExamID", call ->
                StubServer.Reply.json(exams.treeList(AccountEndpoints.user(server, call), call.get("PaperType"), call.get("ExamId"))));
        server.method("SpecialExam.GetExamPaperSubjects", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            // this reply always carries a paper, the app reads its question list before the code
            if (user == null) return StubServer.Reply.encoded(exams.withEmptyPaper(exams.needLogin()));
            JsonObject paper = exams.bankPaper(intOf(call.get("PaperID")));
            if (paper == null) return StubServer.Reply.encoded(exams.withEmptyPaper(result("002", "试卷不存在", "")));
            return StubServer.Reply.encoded(exams.paperReply(id(user), paper, null));
        });
        server.method("Android.SpecialExam.ContinueExamPaperSubjects", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.json(exams.needLogin());
            JsonObject paper = exams.bankPaper(intOf(call.get("PaperID")));
            if (paper == null) return StubServer.Reply.json(result("002", "试卷不存在", ""));
            return StubServer.Reply.json(exams.paperReply(id(user), paper, exams.latestReport(id(user), intOf(call.get("PaperID")), 0)));
        });
        server.method("Android.SpecialExam.AddExamPaperReport", call -> exams.addReport(call, "paper"));
        server.method("Android.SpecialExam.SubmitExamPaperExercise", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.json(exams.needLogin());
            JsonObject report = exams.latestReport(id(user), intOf(call.get("PaperID")), 0);
            if (report == null) return StubServer.Reply.json(result("002", "没有待交卷的记录", ""));
            exams.handIn(report);
            return StubServer.Reply.json(result("001", "交卷成功", report.get("ReportID").getAsString()));
        });

        // reports and explanations; a mock paper's are MockEndpoints'
        server.rest("GET", "api/Report", call -> orElse(MockEndpoints.report(server, call), () -> exams.report(call, "paper")));
        server.rest("GET", "api/SpecialReport", call -> exams.report(call, "special"));
        server.method("Android.SpecialExam.GetWrongSubjectsExplain",
                call -> orElse(MockEndpoints.explain(server, call, false), () -> exams.explain(call, "paper", true)));
        server.method("Android.SpecialExam.GetAllSubjectsExplain",
                call -> orElse(MockEndpoints.explain(server, call, true), () -> exams.explain(call, "paper", false)));
        server.method("Android.SpecialExam.GetSpecialWrongSubjectsExplain", call -> exams.explain(call, "special", true));
        server.method("Android.SpecialExam.GetSpecialAllSubjectsExplain", call -> exams.explain(call, "special", false));

        // favourites
        server.method("Android.SpecialExam.AddSpecialSubjectsCollection", call -> {
            StubServer.Reply mock = MockEndpoints.collect(server, call);
            if (mock != null) return mock;
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.json(exams.needLogin());
            return StubServer.Reply.json(exams.toggleFavourite(id(user), intOf(call.get("SbjId"))));
        });
        server.method("SpecialExam.GetCollectionPaperList", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.encoded(exams.needLogin());
            return StubServer.Reply.encoded(exams.favouritePapers(id(user)));
        });
        server.method("SpecialExam.GetCollectionSubjectsByPaperId", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.encoded(exams.needLogin());
            return StubServer.Reply.encoded(exams.favouriteSubjects(id(user), intOf(call.get("PaperID"))));
        });

        // 纠错
        server.method("Android.SpecialExam.InsertCorrection", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.json(exams.needLogin());
            if (exams.question(intOf(call.get("SbjId"))) == null) return StubServer.Reply.json(result("002", "试题不存在", ""));
            JsonObject correction = new JsonObject();
            correction.addProperty("UserID", id(user));
            for (String key : new String[]{"UserName", "SbjId", "SbjType", "Scope", "Describe"}) {
                correction.addProperty(key, call.get(key));
            }
            server.data.getAsJsonArray("examCorrections").add(correction);
            return StubServer.Reply.json(result("001", "提交成功", ""));
        });
        return exams;
    }

    // ---------------------------------------------------------------- the bank

    private List<JsonObject> bankPapers() {
        List<JsonObject> papers = new ArrayList<>();
        for (JsonElement each : server.data.getAsJsonArray("examPapers")) papers.add(each.getAsJsonObject());
        return papers;
    }

    JsonObject bankPaper(int paperId) {
        for (JsonObject paper : bankPapers()) {
            if (paper.get("PaperID").getAsInt() == paperId) return paper;
        }
        return null;
    }

    JsonObject specialPaper(int paperId) {
        for (JsonElement each : server.data.getAsJsonArray("examSpecialPapers")) {
            if (each.getAsJsonObject().get("PaperID").getAsInt() == paperId) return each.getAsJsonObject();
        }
        return null;
    }

    /** A question of the bank (top level) by id, or null. */
    JsonObject question(int sbjId) {
        for (JsonObject paper : bankPapers()) {
            for (JsonElement each : paper.getAsJsonArray("Subjects")) {
                if (each.getAsJsonObject().get("SbjId").getAsInt() == sbjId) return each.getAsJsonObject();
            }
        }
        return null;
    }

    /** The bank paper a top-level question belongs to. */
    private int paperOf(int sbjId) {
        for (JsonObject paper : bankPapers()) {
            for (JsonElement each : paper.getAsJsonArray("Subjects")) {
                if (each.getAsJsonObject().get("SbjId").getAsInt() == sbjId) return paper.get("PaperID").getAsInt();
            }
        }
        return 0;
    }

    /** The answerable parts of a question: its sub-questions, or the question itself. */
    private static List<JsonObject> parts(JsonObject question) {
        List<JsonObject> parts = new ArrayList<>();
        if (question.has("LstTExamSubjects")) {
            for (JsonElement sub : question.getAsJsonArray("LstTExamSubjects")) parts.add(sub.getAsJsonObject());
        } else {
            parts.add(question);
        }
        return parts;
    }

    JsonObject special(int specialId) {
        for (JsonElement each : server.data.getAsJsonArray("examSpecials")) {
            if (each.getAsJsonObject().get("SpecialID").getAsInt() == specialId) return each.getAsJsonObject();
        }
        return null;
    }

    /** Whether a special is the given one or lies under it. */
    private boolean under(int specialId, int ancestor) {
        for (JsonObject s = special(specialId); s != null; s = special(s.get("ParentID").getAsInt())) {
            if (s.get("SpecialID").getAsInt() == ancestor) return true;
        }
        return false;
    }

    private List<Integer> subjectIds(JsonObject paper) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement each : paper.getAsJsonArray("Subjects")) {
            ids.add(each.isJsonObject() ? each.getAsJsonObject().get("SbjId").getAsInt() : each.getAsInt());
        }
        return ids;
    }

    // ---------------------------------------------------------------- papers for answering

    /**
     * A new smart practice paper: the user's wrong questions first, then those not yet done, then
     * the rest, in bank order; with a special, only questions under it.
     */
    JsonObject practicePaper(String userId, int specialId) {
        List<Integer> wrong = new ArrayList<>(), fresh = new ArrayList<>(), done = new ArrayList<>();
        for (JsonObject paper : bankPapers()) {
            for (JsonElement each : paper.getAsJsonArray("Subjects")) {
                JsonObject q = each.getAsJsonObject();
                int sbjId = q.get("SbjId").getAsInt();
                if (specialId > 0 && !under(q.get("SpecialID").getAsInt(), specialId)) continue;
                if (isWrong(userId, sbjId)) wrong.add(sbjId);
                else if (answered(userId, sbjId)) done.add(sbjId);
                else fresh.add(sbjId);
            }
        }
        List<Integer> picked = new ArrayList<>(wrong);
        picked.addAll(fresh);
        picked.addAll(done);
        if (picked.size() > PRACTICE_SIZE) picked = picked.subList(0, PRACTICE_SIZE);
        if (picked.isEmpty()) {
            JsonObject empty = result("001", "", "");
            empty.add("ListContainer", new JsonArray());
            return empty;
        }

        JsonObject paper = new JsonObject();
        paper.addProperty("PaperID", nextSpecialPaperId++);
        paper.addProperty("UserID", userId);
        paper.addProperty("PaperName", specialId > 0 && special(specialId) != null
                ? special(specialId).get("SpecialName").getAsString() + "专项练习" : "智能刷题");
        JsonArray ids = new JsonArray();
        for (int id : picked) ids.add(id);
        paper.add("Subjects", ids);
        server.data.getAsJsonArray("examSpecialPapers").add(paper);
        return paperReply(userId, paper, null);
    }

    /** A paper as the exam screen reads it (TiKuKaoShiBean), with the replies of a saved report. */
    JsonObject paperReply(String userId, JsonObject paper, JsonObject savedReport) {
        Map<Integer, JsonObject> answers = answersOf(savedReport);
        JsonArray subjects = new JsonArray();
        int no = 1;
        for (int sbjId : subjectIds(paper)) {
            JsonObject q = question(sbjId);
            JsonObject s = new JsonObject();
            s.addProperty("NO", no++);
            s.addProperty("SbjId", sbjId);
            s.addProperty("PaperID", paperOf(sbjId));
            for (String key : new String[]{"SbjType", "SbjTypeName", "SbjContent", "Score", "SpecialID"}) s.add(key, q.get(key));
            s.addProperty("SpecialName", special(q.get("SpecialID").getAsInt()).get("SpecialName").getAsString());
            s.addProperty("IsCollect", isFavourite(userId, sbjId) ? "1" : "0");
            if (q.has("LstSubjectOptions")) s.add("LstSubjectOptions", q.get("LstSubjectOptions"));
            putReply(s, answers.get(sbjId));
            if (q.has("LstTExamSubjects")) {
                JsonArray subs = new JsonArray();
                for (JsonObject part : parts(q)) {
                    JsonObject sub = new JsonObject();
                    for (String key : new String[]{"NO", "SbjId", "SbjType", "SbjContent", "Score", "LstSubjectOptions"}) sub.add(key, part.get(key));
                    putReply(sub, answers.get(part.get("SbjId").getAsInt()));
                    subs.add(sub);
                }
                s.add("LstTExamSubjects", subs);
            }
            subjects.add(s);
        }
        JsonObject container = new JsonObject();
        container.add("PaperID", paper.get("PaperID"));
        container.add("PaperName", paper.get("PaperName"));
        container.addProperty("SubjectsCount", subjects.size());
        container.addProperty("TotalUseTime", savedReport == null ? "0" : savedReport.get("TotalUseTime").getAsString());
        if (savedReport != null) container.add("ReportID", savedReport.get("ReportID"));
        container.add("LstTExamSubjects", subjects);
        JsonObject reply = result("001", "", "");
        JsonArray list = new JsonArray();
        list.add(container);
        reply.add("ListContainer", list);
        return reply;
    }

    private static void putReply(JsonObject subject, JsonObject answer) {
        if (answer == null) return;
        subject.addProperty("ReplyAnswer", answer.get("ReplyAnswer").getAsString());
        subject.addProperty("UseTime", intOf(answer.get("UseTime").getAsString()));
    }

    /** The two tree lists: the bank papers of a type, in groups, with the user's progress. */
    JsonObject treeList(JsonObject user, String paperType, String examId) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject paper : bankPapers()) {
            if (!"1019".equals(examId) || !paper.get("PaperType").getAsString().equals(paperType)) continue;
            int paperId = paper.get("PaperID").getAsInt();
            JsonObject report = user == null ? null : latestReport(id(user), paperId, -1);
            int parts = 0;
            for (int sbjId : subjectIds(paper)) parts += parts(question(sbjId)).size();
            int done = 0;
            if (report != null && report.get("SaveStatus").getAsInt() == 0) {
                for (JsonElement a : report.getAsJsonArray("Answers")) {
                    if (!a.getAsJsonObject().get("ReplyAnswer").getAsString().isEmpty()) done++;
                }
            }
            // 0 未开始, 1 继续答题 (saved), 2 待交卷 (saved with every question answered), 3 重新做题 (handed in)
            int status = report == null ? 0 : report.get("SaveStatus").getAsInt() == 1 ? 3 : done >= parts ? 2 : 1;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"PaperID", "PaperName", "Score", "PassScore", "TimeLimit"}) row.add(key, paper.get(key));
            row.addProperty("OperateStatus", status);
            row.addProperty("SubjectsCount", parts);
            row.addProperty("DoneCount", done);
            row.addProperty("IsVip", 0);
            row.addProperty("PaperStar", 0);
            row.addProperty("DownUrl", "");
            String group = paper.get("ExamName").getAsString();
            if (!groups.containsKey(group)) groups.put(group, new JsonArray());
            groups.get(group).add(row);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("ExamName", e.getKey());
            group.add("PaperList", e.getValue());
            data.add(group);
        }
        JsonObject reply = AccountEndpoints.errCode("0", "");
        reply.addProperty("Result", "true");
        reply.add("ResultData", data);
        return reply;
    }

    // ---------------------------------------------------------------- reports

    /**
     * A save (SaveStatus 0) or hand-in (1) of a paper: kept in the report the call names, or a new
     * one; a hand-in is graded. ExtData is the report id.
     */
    StubServer.Reply addReport(StubServer.Call call, String kind) {
        JsonObject user = AccountEndpoints.user(server, call);
        if (user == null) return StubServer.Reply.json(needLogin());
        int paperId = intOf(call.get("PaperID"));
        JsonObject paper = "special".equals(kind) ? specialPaper(paperId) : bankPaper(paperId);
        if (paper == null) return StubServer.Reply.json(result("002", "试卷不存在", ""));
        JsonObject report = null;
        String reportId = call.get("ReportID");
        if (reportId != null && !reportId.isEmpty()) {
            report = reportById(reportId);
            if (report == null || !id(user).equals(report.get("UserID").getAsString())) {
                return StubServer.Reply.json(result("002", "报告不存在", ""));
            }
        } else {
            report = new JsonObject();
            report.addProperty("ReportID", String.valueOf(nextReportId++));
            report.addProperty("UserID", id(user));
            report.addProperty("PaperID", paperId);
            report.addProperty("Kind", kind);
            report.add("Title", paper.get("PaperName"));
            JsonArray ids = new JsonArray();
            for (int id : subjectIds(paper)) ids.add(id);
            report.add("Subjects", ids);
            server.data.getAsJsonArray("examReports").add(report);
        }
        JsonArray answers = new JsonArray();
        JsonArray sent = call.req.has("LstTExamSubjects") ? call.req.getAsJsonArray("LstTExamSubjects") : new JsonArray();
        for (JsonElement each : sent) {
            JsonObject in = each.getAsJsonObject();
            JsonObject answer = new JsonObject();
            answer.addProperty("SbjId", intOf(text(in, "SbjId")));
            answer.addProperty("ReplyAnswer", text(in, "ReplyAnswer"));
            answer.addProperty("DefineNO", text(in, "DefineNO"));
            answer.addProperty("UseTime", String.valueOf(intOf(text(in, "UseTime"))));
            answer.addProperty("JudgeResult", 0);
            answers.add(answer);
        }
        report.add("Answers", answers);
        report.addProperty("TotalUseTime", String.valueOf(intOf(call.get("TotalUseTime"))));
        report.addProperty("SaveStatus", 0);
        if ("1".equals(call.get("SaveStatus"))) handIn(report);
        if ("special".equals(kind)) {
            report.addProperty("SpecialLevel", intOf(call.get("SpecialLevel")));
            report.addProperty("SpecialID", intOf(call.get("SpecialID")));
        }
        return StubServer.Reply.json(result("001", "1".equals(call.get("SaveStatus")) ? "交卷成功" : "保存成功",
                report.get("ReportID").getAsString()));
    }

    /**
     * Grades every answer against the question's right answer (1 right, 2 wrong, 0 unanswered),
     * marks the report handed in and keeps the wrong ones in the user's wrong-question list.
     */
    void handIn(JsonObject report) {
        String userId = report.get("UserID").getAsString();
        JsonArray wrongList = server.data.getAsJsonArray("examWrong");
        for (JsonElement each : report.getAsJsonArray("Answers")) {
            JsonObject answer = each.getAsJsonObject();
            int sbjId = answer.get("SbjId").getAsInt();
            String reply = normalize(answer.get("ReplyAnswer").getAsString());
            JsonObject part = part(sbjId);
            int judge = reply.isEmpty() || part == null ? 0
                    : reply.equals(normalize(part.get("RightAnswer").getAsString())) ? 1 : 2;
            answer.addProperty("JudgeResult", judge);
            int top = topOf(sbjId);
            if (judge == 2 && !isWrong(userId, top)) {
                JsonObject wrong = new JsonObject();
                wrong.addProperty("UserID", userId);
                wrong.addProperty("SbjId", top);
                wrong.addProperty("PaperID", paperOf(top));
                wrong.add("ReportID", report.get("ReportID"));
                wrongList.add(wrong);
            }
        }
        report.addProperty("SaveStatus", 1);
        report.addProperty("CreateTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
    }

    /** Right answers compare as sets of option letters: "C,A" is "A,C". */
    static String normalize(String answer) {
        String[] letters = answer.trim().toUpperCase().split("[,，\\s]+");
        Arrays.sort(letters);
        return String.join(",", letters).replaceAll("^,+", "");
    }

    /** A question or sub-question by id. */
    private JsonObject part(int sbjId) {
        for (JsonObject paper : bankPapers()) {
            for (JsonElement each : paper.getAsJsonArray("Subjects")) {
                for (JsonObject part : parts(each.getAsJsonObject())) {
                    if (part.get("SbjId").getAsInt() == sbjId) return part;
                }
            }
        }
        return null;
    }

    /** The top-level question an answerable part belongs to. */
    private int topOf(int sbjId) {
        for (JsonObject paper : bankPapers()) {
            for (JsonElement each : paper.getAsJsonArray("Subjects")) {
                for (JsonObject part : parts(each.getAsJsonObject())) {
                    if (part.get("SbjId").getAsInt() == sbjId) return each.getAsJsonObject().get("SbjId").getAsInt();
                }
            }
        }
        return sbjId;
    }

    JsonObject reportById(String reportId) {
        for (JsonElement each : server.data.getAsJsonArray("examReports")) {
            if (each.getAsJsonObject().get("ReportID").getAsString().equals(reportId)) return each.getAsJsonObject();
        }
        return null;
    }

    /** The user's last report of a paper with the save status (-1 any), or null. */
    JsonObject latestReport(String userId, int paperId, int saveStatus) {
        JsonObject latest = null;
        for (JsonElement each : server.data.getAsJsonArray("examReports")) {
            JsonObject r = each.getAsJsonObject();
            if (r.get("UserID").getAsString().equals(userId) && r.get("PaperID").getAsInt() == paperId
                    && "paper".equals(r.get("Kind").getAsString())
                    && (saveStatus < 0 || r.get("SaveStatus").getAsInt() == saveStatus)) latest = r;
        }
        return latest;
    }

    static Map<Integer, JsonObject> answersOf(JsonObject report) {
        Map<Integer, JsonObject> answers = new LinkedHashMap<>();
        if (report != null) {
            for (JsonElement each : report.getAsJsonArray("Answers")) {
                answers.put(each.getAsJsonObject().get("SbjId").getAsInt(), each.getAsJsonObject());
            }
        }
        return answers;
    }

    /** The user's report of a kind (api/Report, api/SpecialReport), as TestReportBean. */
    StubServer.Reply report(StubServer.Call call, String kind) {
        JsonObject user = AccountEndpoints.user(server, call);
        JsonObject reply = new JsonObject();
        if (user == null) {
            reply.addProperty("MsgCode", "100");
            reply.addProperty("ErrMsg", "登录已过期，请重新登录");
            return StubServer.Reply.json(reply);
        }
        JsonObject report = ownReport(user, call.get("ReportID"), kind);
        if (report == null) {
            reply.addProperty("MsgCode", "002");
            reply.addProperty("ErrMsg", "报告不存在");
            return StubServer.Reply.json(reply);
        }
        int total = 0, right = 0, wrong = 0;
        JsonArray card = new JsonArray();
        // special id -> [total, right]
        Map<Integer, int[]> bySpecial = new LinkedHashMap<>();
        for (JsonElement each : report.getAsJsonArray("Answers")) {
            JsonObject answer = each.getAsJsonObject();
            int judge = answer.get("JudgeResult").getAsInt();
            JsonObject cell = new JsonObject();
            cell.add("DefineNO", answer.get("DefineNO"));
            cell.addProperty("JudgeResult", judge);
            card.add(cell);
            total++;
            if (judge == 1) right++;
            if (judge == 2) wrong++;
            JsonObject q = question(topOf(answer.get("SbjId").getAsInt()));
            if (q == null) continue;
            for (JsonObject s = special(q.get("SpecialID").getAsInt()); s != null; s = special(s.get("ParentID").getAsInt())) {
                int[] counts = bySpecial.computeIfAbsent(s.get("SpecialID").getAsInt(), k -> new int[2]);
                counts[0]++;
                if (judge == 1) counts[1]++;
            }
        }
        int rate = total == 0 ? 0 : right * 100 / total;
        JsonArray analysis = new JsonArray();
        int seconds = intOf(report.get("TotalUseTime").getAsString());
        analysis.add("本次共" + total + "题，答对" + right + "题，答错" + wrong + "题，未答" + (total - right - wrong) + "题。");
        analysis.add("正确率" + rate + "%，用时" + seconds / 60 + "分" + seconds % 60 + "秒。");
        List<String> weak = new ArrayList<>();
        for (Map.Entry<Integer, int[]> e : bySpecial.entrySet()) {
            JsonObject s = special(e.getKey());
            if (s.get("ParentID").getAsInt() != 0 && e.getValue()[1] * 100 < e.getValue()[0] * 60) {
                weak.add(s.get("SpecialName").getAsString());
            }
        }
        analysis.add(weak.isEmpty() ? "各考点掌握良好，继续保持。" : "薄弱考点：" + String.join("、", weak) + "，建议重点复习。");

        JsonObject info = new JsonObject();
        info.add("PaperID", report.get("PaperID"));
        info.add("Title", report.get("Title"));
        info.add("TotalUseTime", report.get("TotalUseTime"));
        info.addProperty("CorrectRate", rate);
        info.addProperty("RightNum", right);
        info.add("LstTExamSubjects", card);
        info.add("LstTSpecialExamGroup", specialGroups(bySpecial, 0));
        info.add("LstAnalysis", analysis);
        JsonArray infos = new JsonArray();
        infos.add(info);
        reply.addProperty("MsgCode", "001");
        reply.addProperty("ErrMsg", "");
        reply.add("Info", infos);
        return StubServer.Reply.json(reply);
    }

    private JsonArray specialGroups(Map<Integer, int[]> bySpecial, int parentId) {
        JsonArray groups = new JsonArray();
        for (Map.Entry<Integer, int[]> e : bySpecial.entrySet()) {
            JsonObject s = special(e.getKey());
            if (s.get("ParentID").getAsInt() != parentId) continue;
            JsonObject group = new JsonObject();
            group.addProperty("SpecialID", e.getKey());
            group.add("SpecialName", s.get("SpecialName"));
            group.addProperty("TotalNum", e.getValue()[0]);
            group.addProperty("RightNum", e.getValue()[1]);
            group.addProperty("CorrectRate", e.getValue()[1] * 100 / e.getValue()[0]);
            group.add("SubClass", specialGroups(bySpecial, e.getKey()));
            groups.add(group);
        }
        return groups;
    }

    private JsonObject ownReport(JsonObject user, String reportId, String kind) {
        JsonObject report = reportId == null ? null : reportById(reportId);
        if (report == null || !id(user).equals(report.get("UserID").getAsString())
                || !kind.equals(report.get("Kind").getAsString())) return null;
        return report;
    }

    /** The explanations of a report's questions: all, or only those answered wrong ("002" when none). */
    StubServer.Reply explain(StubServer.Call call, String kind, boolean wrongOnly) {
        JsonObject user = AccountEndpoints.user(server, call);
        if (user == null) return StubServer.Reply.json(needLogin());
        JsonObject report = ownReport(user, call.get("ReportID"), kind);
        if (report == null) return StubServer.Reply.json(result("002", "报告不存在", ""));
        Map<Integer, JsonObject> answers = answersOf(report);
        JsonArray list = new JsonArray();
        for (JsonElement each : report.getAsJsonArray("Subjects")) {
            JsonObject container = explanation(id(user), question(each.getAsInt()), answers);
            if (!wrongOnly || container.get("JudgeResult").getAsInt() == 2) list.add(container);
        }
        if (list.size() == 0) return StubServer.Reply.json(result("002", "本次没有错题", ""));
        JsonObject reply = result("001", "", "");
        reply.add("ListContainer", list);
        return StubServer.Reply.json(reply);
    }

    /**
     * One question as the explanation screen reads it (TiKuJiXiBean): the right answer, the reply
     * and its result, time, the rate of right answers of all hand-ins, and the explanations. A
     * case is judged wrong when any sub-question is.
     */
    JsonObject explanation(String userId, JsonObject q, Map<Integer, JsonObject> answers) {
        JsonObject c = new JsonObject();
        int sbjId = q.get("SbjId").getAsInt();
        c.addProperty("SbjId", sbjId);
        c.addProperty("PaperID", paperOf(sbjId));
        for (String key : new String[]{"SbjType", "SbjTypeName", "SbjContent", "ExplainPoint", "LstSubjectOptions", "LstExplain", "RightAnswer"}) {
            if (q.has(key)) c.add(key, q.get(key));
        }
        c.addProperty("IsCollect", isFavourite(userId, sbjId) ? "1" : "0");
        c.addProperty("SpecialName", special(q.get("SpecialID").getAsInt()).get("SpecialName").getAsString());
        if (q.has("LstTExamSubjects")) {
            JsonArray subs = new JsonArray();
            boolean anyWrong = false, allRight = true;
            for (JsonObject part : parts(q)) {
                JsonObject sub = new JsonObject();
                for (String key : new String[]{"NO", "SbjId", "SbjType", "SbjContent", "RightAnswer", "ExplainPoint", "LstSubjectOptions", "LstExplain"}) {
                    sub.add(key, part.get(key));
                }
                int judge = putResult(sub, part, answers.get(part.get("SbjId").getAsInt()));
                anyWrong |= judge == 2;
                allRight &= judge == 1;
                subs.add(sub);
            }
            c.add("LstTExamSubjects", subs);
            c.addProperty("ReplyAnswer", "");
            c.addProperty("JudgeResult", anyWrong ? 2 : allRight ? 1 : 0);
        } else {
            putResult(c, q, answers.get(sbjId));
        }
        return c;
    }

    private int putResult(JsonObject target, JsonObject part, JsonObject answer) {
        int judge = answer == null ? 0 : answer.get("JudgeResult").getAsInt();
        target.addProperty("ReplyAnswer", answer == null ? "" : answer.get("ReplyAnswer").getAsString());
        target.addProperty("UseTime", answer == null ? "0" : answer.get("UseTime").getAsString());
        target.addProperty("JudgeResult", judge);
        target.addProperty("CorrectRate", correctRate(part.get("SbjId").getAsInt()));
        return judge;
    }

    /** Percent of right answers among all handed-in answers of a question, "" before any. */
    private String correctRate(int sbjId) {
        int answered = 0, right = 0;
        for (JsonElement each : server.data.getAsJsonArray("examReports")) {
            JsonObject r = each.getAsJsonObject();
            if (r.get("SaveStatus").getAsInt() != 1) continue;
            JsonObject answer = answersOf(r).get(sbjId);
            if (answer == null || answer.get("JudgeResult").getAsInt() == 0) continue;
            answered++;
            if (answer.get("JudgeResult").getAsInt() == 1) right++;
        }
        return answered == 0 ? "" : String.valueOf(right * 100 / answered);
    }

    private boolean answered(String userId, int sbjId) {
        for (JsonElement each : server.data.getAsJsonArray("examReports")) {
            JsonObject r = each.getAsJsonObject();
            if (!r.get("UserID").getAsString().equals(userId) || r.get("SaveStatus").getAsInt() != 1) continue;
            for (JsonElement a : r.getAsJsonArray("Answers")) {
                if (topOf(a.getAsJsonObject().get("SbjId").getAsInt()) == sbjId
                        && a.getAsJsonObject().get("JudgeResult").getAsInt() != 0) return true;
            }
        }
        return false;
    }

    private boolean isWrong(String userId, int sbjId) {
        return find("examWrong", userId, sbjId) != null;
    }

    // ---------------------------------------------------------------- the user's records (the "mine" tab)

    /** The user's handed-in reports, newest first. */
    List<JsonObject> handedIn(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement each : server.data.getAsJsonArray("examReports")) {
            JsonObject r = each.getAsJsonObject();
            if (r.get("UserID").getAsString().equals(userId) && r.get("SaveStatus").getAsInt() == 1) out.add(0, r);
        }
        out.sort((a, b) -> b.get("CreateTime").getAsString().compareTo(a.get("CreateTime").getAsString()));
        return out;
    }

    /** The questions of a report still on the user's wrong list under that report, in paper order. */
    List<JsonObject> wrongOf(String userId, JsonObject report) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement each : report.getAsJsonArray("Subjects")) {
            JsonObject wrong = find("examWrong", userId, each.getAsInt());
            if (wrong != null && wrong.get("ReportID").equals(report.get("ReportID"))) out.add(question(each.getAsInt()));
        }
        return out;
    }

    /** Takes off the user's wrong list each question whose every part is now replied right (part id: reply). */
    int redo(String userId, Map<Integer, String> replies) {
        int cleared = 0;
        for (JsonObject wrong : rows("examWrong", userId)) {
            boolean right = true;
            for (JsonObject part : parts(question(wrong.get("SbjId").getAsInt()))) {
                String reply = replies.get(part.get("SbjId").getAsInt());
                right &= reply != null && normalize(reply).equals(normalize(part.get("RightAnswer").getAsString()));
            }
            if (right) {
                server.data.getAsJsonArray("examWrong").remove(wrong);
                cleared++;
            }
        }
        return cleared;
    }

    /** The top-level special (ParentID 0) a question or sub-question lies under. */
    int subjectOf(int sbjId) {
        JsonObject s = special(question(topOf(sbjId)).get("SpecialID").getAsInt());
        while (s.get("ParentID").getAsInt() != 0) s = special(s.get("ParentID").getAsInt());
        return s.get("SpecialID").getAsInt();
    }

    private List<JsonObject> rows(String state, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement each : server.data.getAsJsonArray(state)) {
            if (each.getAsJsonObject().get("UserID").getAsString().equals(userId)) out.add(each.getAsJsonObject());
        }
        return out;
    }

    // ---------------------------------------------------------------- favourites

    private JsonObject find(String state, String userId, int sbjId) {
        for (JsonElement each : server.data.getAsJsonArray(state)) {
            JsonObject row = each.getAsJsonObject();
            if (row.get("UserID").getAsString().equals(userId) && row.get("SbjId").getAsInt() == sbjId) return row;
        }
        return null;
    }

    private boolean isFavourite(String userId, int sbjId) {
        return find("examFavourites", userId, sbjId) != null;
    }

    /** Collects a question, or un-collects one already collected (the app sends the same call). */
    JsonObject toggleFavourite(String userId, int sbjId) {
        if (question(sbjId) == null) return result("002", "试题不存在", "");
        JsonObject row = find("examFavourites", userId, sbjId);
        if (row != null) {
            server.data.getAsJsonArray("examFavourites").remove(row);
            return result("001", "取消收藏成功", "0");
        }
        row = new JsonObject();
        row.addProperty("UserID", userId);
        row.addProperty("SbjId", sbjId);
        row.addProperty("PaperID", paperOf(sbjId));
        server.data.getAsJsonArray("examFavourites").add(row);
        return result("001", "收藏成功", "1");
    }

    /** The papers holding the user's favourites, with how many each holds (CollectionBean). */
    JsonObject favouritePapers(String userId) {
        JsonArray list = new JsonArray();
        for (JsonObject paper : bankPapers()) {
            int count = 0;
            for (int sbjId : subjectIds(paper)) if (isFavourite(userId, sbjId)) count++;
            if (count == 0) continue;
            JsonObject row = new JsonObject();
            row.add("PaperID", paper.get("PaperID"));
            row.add("PaperName", paper.get("PaperName"));
            row.addProperty("SubjectsCount", count);
            row.addProperty("UserID", userId);
            row.addProperty("ReportID", "");
            list.add(row);
        }
        JsonObject reply = result("001", "", "");
        reply.add("ListContainer", list);
        return reply;
    }

    /** The user's favourites of one paper, with the reply of the last hand-in that answered them. */
    JsonObject favouriteSubjects(String userId, int paperId) {
        JsonObject paper = bankPaper(paperId);
        JsonArray list = new JsonArray();
        if (paper != null) {
            for (int sbjId : subjectIds(paper)) {
                if (!isFavourite(userId, sbjId)) continue;
                Map<Integer, JsonObject> answers = new LinkedHashMap<>();
                for (JsonElement each : server.data.getAsJsonArray("examReports")) {
                    JsonObject r = each.getAsJsonObject();
                    if (!r.get("UserID").getAsString().equals(userId) || r.get("SaveStatus").getAsInt() != 1) continue;
                    for (Map.Entry<Integer, JsonObject> e : answersOf(r).entrySet()) {
                        if (topOf(e.getKey()) == sbjId) answers.put(e.getKey(), e.getValue());
                    }
                }
                list.add(explanation(userId, question(sbjId), answers));
            }
        }
        if (list.size() == 0) return result("002", "该试卷下没有收藏的试题", "");
        JsonObject reply = result("001", "", "");
        reply.add("ListContainer", list);
        return reply;
    }

    // ---------------------------------------------------------------- helpers

    /** The MsgCode form the question bank answers in (TiKuResult, TiKuKaoShiBean, TiKuJiXiBean). */
    static JsonObject result(String code, String content, String extData) {
        JsonObject reply = new JsonObject();
        reply.addProperty("MsgCode", code);
        reply.addProperty("MsgContent", content);
        reply.addProperty("ExtData", extData);
        return reply;
    }

    /** A reply with one paper without questions. */
    JsonObject withEmptyPaper(JsonObject reply) {
        JsonObject paper = new JsonObject();
        paper.add("LstTExamSubjects", new JsonArray());
        JsonArray list = new JsonArray();
        list.add(paper);
        reply.add("ListContainer", list);
        return reply;
    }

    JsonObject needLogin() {
        return result("100", "请先登录", "");
    }

    private static String id(JsonObject user) {
        return user.get("UserTableId").getAsString();
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int intOf(String text) {
        try {
            return text == null ? 0 : (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The mock area's answer where it gives one, else this area's. */
    static StubServer.Reply orElse(StubServer.Reply mock, java.util.concurrent.Callable<StubServer.Reply> paper) throws Exception {
        return mock != null ? mock : paper.call();
    }
}
