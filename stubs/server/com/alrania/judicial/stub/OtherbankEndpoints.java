package com.alrania.judicial.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the question bank and "my" pages of other app versions. The
 * question-bank calls read the exams area's bank and state (ExamsEndpoints): the special and
 * wrong-question trees, continuing a saved special paper, a special's wrong questions, the exam
 * directories, province papers and their PDFs, question search and the daily error-prone set. The
 * grade reads the classes area's study time; the re-read state the account area's agreements.
 * Its own state (stubs/data/seed/otherbank.json, under the key "otherbank"): provinces, free
 * papers and PDFs, re-read applications, red packets, the class adviser and hotline, the exam
 * directory and the problem Q&A.
 */
class OtherbankEndpoints {

    /** Files uploaded with a problem, by name, served under uploads/. */
    private static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();

    static void register(final StubServer server) throws IOException {
        server.load("otherbank");
        final JsonObject bank = server.data.getAsJsonObject("otherbank");

        // Special tree of the exams area's bank: TotalNum counts the questions under each special;
        // with IsWrong, only the caller's wrong questions, and specials without any are left out.
        server.rest("GET", "api/SpecialGroupLevel", call -> {
            Set<Integer> only = null;
            if (call.get("IsWrong") != null) {
                JsonObject user = AccountEndpoints.user(server, call);
                if (user == null) return StubServer.Reply.json(msg("100", "登录已过期，请重新登录"));
                only = new HashSet<>();
                for (JsonObject wrong : rows(server, "examWrong")) {
                    if (wrong.get("UserID").getAsString().equals(id(user))) only.add(wrong.get("SbjId").getAsInt());
                }
            }
            JsonObject reply = msg("001", "");
            reply.add("Info", tree(server, 0, 1, only));
            return StubServer.Reply.json(reply);
        });

        // Pop-up ads of the question-bank tab.
        server.rest("GET", "api/AppPopup", call -> {
            JsonArray info = new JsonArray();
            for (JsonElement each : bank.getAsJsonArray("popups")) {
                JsonObject popup = each.getAsJsonObject().deepCopy();
                popup.addProperty("NewImage", server.url() + "/" + popup.get("NewImage").getAsString());
                info.add(popup);
            }
            JsonObject reply = msg("001", "");
            reply.add("Info", info);
            return StubServer.Reply.json(reply);
        });

        // The caller's last saved (not handed-in) special paper of this special and level, with
        // the replies saved in it (the exams area keeps the papers and reports).
        server.method("Android.SpecialExam.ContinueSpecialExamPaperSubjects", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.json(content("100", "登录已过期，请重新登录"));
            JsonObject saved = null;
            for (JsonObject report : rows(server, "examReports")) {
                if (report.get("UserID").getAsString().equals(id(user)) && "special".equals(report.get("Kind").getAsString())
                        && report.get("SaveStatus").getAsInt() == 0 && report.has("SpecialID")
                        && report.get("SpecialID").getAsString().equals(call.get("SpecialID"))
                        && report.get("SpecialLevel").getAsString().equals(call.get("SpecialLevel"))) saved = report;
            }
            JsonObject paper = saved == null ? null : find(server, "examSpecialPapers", "PaperID", saved.get("PaperID").getAsInt());
            if (paper == null) return StubServer.Reply.json(content("002", "没有未完成的专项练习"));
            Map<Integer, JsonObject> answers = new HashMap<>();
            for (JsonElement each : saved.getAsJsonArray("Answers")) answers.put(each.getAsJsonObject().get("SbjId").getAsInt(), each.getAsJsonObject());
            JsonArray subjects = new JsonArray();
            for (JsonElement sbjId : paper.getAsJsonArray("Subjects")) {
                subjects.add(subject(server, id(user), question(server, sbjId.getAsInt()), subjects.size() + 1, answers, false));
            }
            JsonObject container = new JsonObject();
            container.add("PaperID", paper.get("PaperID"));
            container.add("PaperName", paper.get("PaperName"));
            container.add("ReportID", saved.get("ReportID"));
            container.add("TotalUseTime", saved.get("TotalUseTime"));
            container.addProperty("SubjectsCount", subjects.size());
            container.add("LstTExamSubjects", subjects);
            return StubServer.Reply.json(container(container));
        });

        // The exam directories that have papers of the type in the bank (all its papers are of
        // exam 1019, whose chapter tree the exams area answers).
        server.method("SpecialExam.GetExamByExamPaperType", call -> {
            JsonArray data = new JsonArray();
            for (JsonElement each : bank.getAsJsonArray("examDirectories")) {
                for (JsonObject paper : rows(server, "examPapers")) {
                    if (paper.get("PaperType").getAsString().equals(call.get("PaperType"))) {
                        data.add(each);
                        break;
                    }
                }
            }
            JsonObject reply = AccountEndpoints.errCode("0", "");
            reply.add("ResultData", data);
            return StubServer.Reply.json(reply);
        });

        // Provinces of the bank's past papers, with their paper count and how many users took them.
        server.rest("GET", "api/ProvinceSort", call -> {
            JsonArray info = new JsonArray();
            for (JsonElement each : bank.getAsJsonArray("provinces")) {
                JsonObject province = each.getAsJsonObject().deepCopy();
                int count = 0;
                Set<String> people = new HashSet<>();
                for (JsonObject paper : rows(server, "examPapers")) {
                    if (!paper.get("PaperType").getAsString().equals("2") || !province.get("ProvinceSort").equals(provinceOf(bank, paper))) continue;
                    count++;
                    for (JsonObject report : rows(server, "examReports")) {
                        if ("paper".equals(report.get("Kind").getAsString()) && report.get("PaperID").equals(paper.get("PaperID"))) {
                            people.add(report.get("UserID").getAsString());
                        }
                    }
                }
                province.addProperty("CoverCount", count);
                province.addProperty("PeopleNumber", people.size());
                info.add(province);
            }
            JsonObject reply = msg("001", "");
            reply.add("Info", info);
            return StubServer.Reply.json(reply);
        });

        // A page of the bank's papers of a type (past papers: of one province) with the caller's
        // progress; IsVip 1 only for the papers marked free (no user here is a VIP).
        server.method("Android.SpecialExam.GetExamPaper", call -> {
            String userId = call.get("UserID");
            JsonObject user = AccountEndpoints.user(server, call);
            if (userId != null && !userId.isEmpty() && user == null) {
                return StubServer.Reply.json(content("100", "登录已过期，请重新登录"));
            }
            List<JsonObject> papers = new ArrayList<>();
            for (JsonObject paper : rows(server, "examPapers")) {
                if (!paper.get("PaperType").getAsString().equals(call.get("PaperType"))) continue;
                if (call.get("ProvinceSort") != null && !call.get("ProvinceSort").equals(String.valueOf(provinceOf(bank, paper)))) continue;
                JsonObject row = new JsonObject();
                row.add("PaperID", paper.get("PaperID"));
                row.add("PaperName", paper.get("PaperName"));
                row.addProperty("OperateStatus", user == null ? 0 : operateStatus(server, id(user), paper));
                row.addProperty("IsVip", bank.getAsJsonArray("freePapers").contains(paper.get("PaperID")) ? 1 : 0);
                JsonElement pdf = bank.getAsJsonObject("paperPdfs").get(paper.get("PaperID").getAsString());
                // relative to the images host the export downloads from
                row.addProperty("DownUrl", pdf == null ? "" : "media/" + pdf.getAsString());
                papers.add(row);
            }
            JsonObject reply = content("001", "");
            reply.addProperty("ExtData", String.valueOf(papers.size()));
            reply.add("ListContainer", page(papers, intOf(call.get("PageIndex"), 1), intOf(call.get("PageSize"), 15)));
            return StubServer.Reply.json(reply);
        });

        // The bank's questions whose stem contains the text, with answers, a page at a time.
        server.rest("GET", "api/SearchResult", call -> {
            String text = call.get("text") == null ? "" : call.get("text").trim();
            JsonObject user = AccountEndpoints.userById(server, call.get("userid"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject q : text.isEmpty() ? new ArrayList<JsonObject>() : questions(server)) {
                if (q.get("SbjContent").getAsString().contains(text)) {
                    found.add(subject(server, user == null ? "" : id(user), q, found.size() + 1, null, true));
                }
            }
            int size = intOf(call.get("pageSize"), 20);
            JsonObject container = new JsonObject();
            container.add("LstTExamSubjects", page(found, intOf(call.get("pageindex"), 1), size));
            JsonObject reply = container(container);
            reply.addProperty("PageCount", (found.size() + size - 1) / size);
            return StubServer.Reply.json(reply);
        });

        // Today's error-prone set: the questions most users have got wrong.
        server.rest("GET", "api/DayWrongExercise", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.json(content("100", "登录已过期，请重新登录"));
            Map<Integer, Integer> wrongs = new HashMap<>();
            for (JsonObject wrong : rows(server, "examWrong")) wrongs.merge(wrong.get("SbjId").getAsInt(), 1, Integer::sum);
            List<Integer> ids = new ArrayList<>(wrongs.keySet());
            ids.sort((a, b) -> wrongs.get(b) - wrongs.get(a) != 0 ? wrongs.get(b) - wrongs.get(a) : a - b);
            JsonArray subjects = new JsonArray();
            for (int sbjId : ids.subList(0, Math.min(3, ids.size()))) {
                subjects.add(subject(server, id(user), question(server, sbjId), subjects.size() + 1, null, true));
            }
            if (subjects.size() == 0) {
                JsonObject reply = content("001", "");
                reply.add("ListContainer", new JsonArray());
                return StubServer.Reply.json(reply);
            }
            JsonObject container = new JsonObject();
            container.addProperty("PaperName", "每日易错");
            container.add("LstTExamSubjects", subjects);
            return StubServer.Reply.json(container(container));
        });

        // The caller's wrong questions under a special, to do again.
        server.method("Android.SpecialExam.GetSpecialWrongExercise", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.json(content("100", "登录已过期，请重新登录"));
            int special = intOf(call.get("SpecialID"), 0);
            JsonArray subjects = new JsonArray();
            for (JsonObject wrong : rows(server, "examWrong")) {
                JsonObject q = question(server, wrong.get("SbjId").getAsInt());
                if (wrong.get("UserID").getAsString().equals(id(user)) && under(server, q.get("SpecialID").getAsInt(), special)) {
                    subjects.add(subject(server, id(user), q, subjects.size() + 1, null, true));
                }
            }
            JsonObject container = new JsonObject();
            container.addProperty("PaperName", "错题练习");
            container.add("LstTExamSubjects", subjects);
            JsonObject reply = container(container);
            if (subjects.size() == 0) reply.add("ListContainer", new JsonArray());
            return StubServer.Reply.json(reply);
        });

        // The learning grade, from the study time the player posts (api/UserLearn, kept by the
        // classes area: the last record of each lesson) and the lessons of the packages bought.
        server.rest("GET", "api/UserLevel", call -> {
            JsonObject user = AccountEndpoints.userById(server, call.get("UserId"));
            if (user == null) return StubServer.Reply.json(msg("100", "请先登录"));
            JsonObject records = server.data.has("studyTime") ? server.data.getAsJsonObject("studyTime").getAsJsonObject(id(user)) : null;
            int[] days = new int[7];
            int total = 0, watched = 0;
            Calendar today = Calendar.getInstance();
            for (Map.Entry<String, JsonElement> each : records == null ? new JsonObject().entrySet() : records.entrySet()) {
                JsonObject record = each.getValue().getAsJsonObject();
                int minutes = Math.round(record.get("PlayLength").getAsInt() / 60f);
                Calendar played = Calendar.getInstance();
                played.setTimeInMillis(record.get("LastPlayTime").getAsLong() * 1000L);
                int ago = daysBetween(played, today);
                if (ago >= 0 && ago < days.length) days[ago] += minutes;
                total += minutes;
                watched++;
            }
            int max = 10;
            JsonArray week = new JsonArray();
            SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.CHINA);
            for (int ago = days.length - 1; ago >= 0; ago--) {
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DAY_OF_MONTH, -ago);
                JsonObject bar = new JsonObject();
                bar.addProperty("TimeStr", format.format(day.getTime()));
                bar.addProperty("CurrentMin", days[ago]);
                week.add(bar);
                max = Math.max(max, (days[ago] + 9) / 10 * 10);
            }
            int lessons = boughtLessons(server, id(user));
            JsonObject info = new JsonObject();
            info.addProperty("LearnMin", days[0]);
            info.addProperty("MaxLength", max);
            info.addProperty("TodayPercent", Math.min(100, days[0] * 100 / bank.get("dailyGoalMinutes").getAsInt()));
            info.addProperty("TotalPercent", lessons == 0 ? 0 : Math.min(100, watched * 100 / lessons));
            info.addProperty("TotalVideoCount", watched);
            info.addProperty("WatchVideoLength", total);
            info.add("WeakList", week);
            JsonObject reply = msg("001", "");
            reply.add("Info", info);
            return StubServer.Reply.json(reply);
        });

        registerReread(server, bank);
        registerRedPackets(server, bank);
        registerServices(server, bank);
    }

    /** Re-read applications: state, offered classes, list, apply, acknowledge. */
    private static void registerReread(final StubServer server, final JsonObject bank) {
        // 4 an agreement (kept by the account area) still to sign, 5 nothing left to apply for, 3 may apply.
        server.rest("GET", "api/ApplyReread", call -> {
            JsonObject user = AccountEndpoints.userById(server, call.get("userID"));
            JsonArray info = new JsonArray();
            if (user != null) {
                boolean unsigned = false;
                for (JsonObject agreement : rows(server, "agreements")) {
                    unsigned |= agreement.get("UserTableId").getAsString().equals(id(user)) && !agreement.get("Signed").getAsBoolean();
                }
                JsonObject state = new JsonObject();
                state.addProperty("ReState", unsigned ? 4 : offered(bank, id(user)).contains(1) ? 3 : 5);
                info.add(state);
            }
            JsonObject reply = msg("001", "");
            reply.add("Info", info);
            return StubServer.Reply.json(reply);
        });
        // One path, told apart by its query: the list (UserTableId), "I know" (reApplyReadID),
        // the classes that may be re-read (userID + appId).
        server.rest("GET", "api/ReApplyRead", call -> {
            if (call.get("UserTableId") != null) {
                JsonObject user = AccountEndpoints.userById(server, call.get("UserTableId"));
                if (user == null) return StubServer.Reply.json(msg("100", "请先登录"));
                JsonObject reply = msg("001", "");
                reply.add("Info", rereads(bank, id(user)));
                return StubServer.Reply.json(reply);
            }
            if (call.get("reApplyReadID") != null) {
                for (Map.Entry<String, JsonElement> each : bank.getAsJsonObject("rereads").entrySet()) {
                    for (JsonElement r : each.getValue().getAsJsonArray()) {
                        if (r.getAsJsonObject().get("ReApplyReadID").getAsString().equals(call.get("reApplyReadID"))) {
                            r.getAsJsonObject().addProperty("Known", true);
                            return StubServer.Reply.json(msg("001", ""));
                        }
                    }
                }
                return StubServer.Reply.json(msg("002", "申请不存在"));
            }
            JsonObject user = AccountEndpoints.userById(server, call.get("userID"));
            if (user == null) return StubServer.Reply.json(msg("100", "请先登录"));
            JsonArray orders = bank.getAsJsonObject("orders").getAsJsonArray(id(user));
            List<Integer> exists = offered(bank, id(user));
            JsonArray info = new JsonArray();
            for (int i = 0; orders != null && i < orders.size(); i++) {
                JsonObject row = orders.get(i).getAsJsonObject().deepCopy();
                row.addProperty("Exists", exists.get(i));
                info.add(row);
            }
            JsonObject reply = msg("001", "");
            reply.add("Info", info);
            return StubServer.Reply.json(reply);
        });
        // A new application: the caller's own order, not applied for yet, with the exam picture.
        server.rest("POST", "api/ReApplyRead", call -> {
            JsonObject request = new JsonParser().parse(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject user = AccountEndpoints.userById(server, request.get("UserId").getAsString());
            if (user == null) return StubServer.Reply.json(msg("100", "请先登录"));
            for (String key : new String[]{"FullName", "IdentityId", "BanZhuRen", "ImageFile"}) {
                if (!request.has(key) || request.get(key).getAsString().trim().isEmpty()) {
                    return StubServer.Reply.json(msg("002", "申请信息不完整"));
                }
            }
            JsonArray orders = bank.getAsJsonObject("orders").getAsJsonArray(id(user));
            List<Integer> exists = offered(bank, id(user));
            for (int i = 0; orders != null && i < orders.size(); i++) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (order.get("OrderID").getAsInt() != request.get("OrderID").getAsInt()
                        || order.get("PackageID").getAsInt() != request.get("NewClassID").getAsInt()) continue;
                if (exists.get(i) == 0) return StubServer.Reply.json(msg("002", "该课程已申请重读"));
                JsonObject reread = new JsonObject();
                reread.addProperty("ReApplyReadID", nextRereadId(bank));
                reread.add("PackageID", order.get("PackageID"));
                reread.add("PackageName", order.get("PackageName"));
                reread.addProperty("AddTime", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
                reread.addProperty("ReState", 0);
                reread.addProperty("Remark", "");
                reread.addProperty("Known", false);
                for (String key : new String[]{"FullName", "IdentityId", "BanZhuRen", "ImageFile"}) reread.add(key, request.get(key));
                reread.addProperty("UserRemark", request.has("Remark") ? request.get("Remark").getAsString() : "");
                if (!bank.getAsJsonObject("rereads").has(id(user))) bank.getAsJsonObject("rereads").add(id(user), new JsonArray());
                bank.getAsJsonObject("rereads").getAsJsonArray(id(user)).add(reread);
                return StubServer.Reply.json(msg("001", ""));
            }
            return StubServer.Reply.json(msg("002", "未找到该课程的订单"));
        });
        server.prefix("GET", "uploads/", call -> {
            byte[] file = UPLOADS.get(call.path.substring("uploads/".length()));
            return file == null ? StubServer.Reply.notFound() : new StubServer.Reply(200, "application/octet-stream", file);
        });
    }

    /** Red packets of a user by kind, and the one a recommendation earns. */
    private static void registerRedPackets(final StubServer server, final JsonObject bank) {
        // type 1 unused, 2 expired, 3 used.
        server.rest("GET", "api/MyRedPacketList", call -> {
            JsonObject user = AccountEndpoints.userById(server, call.get("userid"));
            List<JsonObject> rows = new ArrayList<>();
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            JsonArray packets = user == null ? null : bank.getAsJsonObject("redPackets").getAsJsonArray(id(user));
            for (JsonElement each : packets == null ? new JsonArray() : packets) {
                JsonObject packet = each.getAsJsonObject();
                boolean used = packet.get("Used").getAsBoolean();
                boolean expired = !used && packet.get("Expires").getAsString().compareTo(today) < 0;
                int type = used ? 3 : expired ? 2 : 1;
                if (String.valueOf(type).equals(call.get("type"))) {
                    JsonObject row = new JsonObject();
                    row.add("Account", packet.get("Account"));
                    row.add("Remark", packet.get("Remark"));
                    row.addProperty("Timetext", packet.get("Expires").getAsString() + "前");
                    row.add("Xiangmu", packet.get("Xiangmu"));
                    rows.add(row);
                }
            }
            JsonObject reply = msg("001", "");
            reply.addProperty("TotalRecord", rows.size());
            reply.add("Info", page(rows, intOf(call.get("pageindex"), 1), intOf(call.get("pagesize"), 20)));
            return StubServer.Reply.json(reply);
        });
        server.rest("GET", "api/RedPacketCount", call -> {
            JsonObject user = AccountEndpoints.userById(server, call.get("userId"));
            int count = 0;
            JsonArray packets = user == null ? null : bank.getAsJsonObject("redPackets").getAsJsonArray(id(user));
            for (JsonElement each : packets == null ? new JsonArray() : packets) {
                if ("recommend".equals(each.getAsJsonObject().get("Source").getAsString())) count++;
            }
            JsonObject info = new JsonObject();
            info.addProperty("ImgUrl", server.url() + "/" + bank.get("recommendImage").getAsString());
            info.addProperty("redpacketcount", count);
            JsonObject reply = msg("001", "");
            reply.add("Info", info);
            return StubServer.Reply.json(reply);
        });
        server.rest("GET", "api/AddRedPacket", call -> {
            JsonObject user = AccountEndpoints.userById(server, call.get("userid"));
            if (user == null) return StubServer.Reply.json(msg("100", "请先登录"));
            JsonObject template = bank.getAsJsonObject("recommendPacket");
            Calendar expires = Calendar.getInstance();
            expires.add(Calendar.DAY_OF_MONTH, template.get("Days").getAsInt());
            JsonObject packet = new JsonObject();
            packet.add("Account", template.get("Account"));
            packet.add("Remark", template.get("Remark"));
            packet.add("Xiangmu", template.get("Xiangmu"));
            packet.addProperty("Expires", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(expires.getTime()));
            packet.addProperty("Used", false);
            packet.addProperty("Source", "recommend");
            if (!bank.getAsJsonObject("redPackets").has(id(user))) bank.getAsJsonObject("redPackets").add(id(user), new JsonArray());
            bank.getAsJsonObject("redPackets").getAsJsonArray(id(user)).add(packet);
            return StubServer.Reply.json(msg("001", ""));
        });
    }

    /** Class adviser, hotline, exam directory and the problem Q&A. */
    private static void registerServices(final StubServer server, final JsonObject bank) {
        server.rest("GET", "api/banzhuren", call -> {
            JsonObject user = AccountEndpoints.userById(server, call.get("userid"));
            JsonElement adviser = user == null ? null : bank.getAsJsonObject("advisers").get(id(user));
            if (adviser == null) return StubServer.Reply.json(msg("002", "您还没有班主任"));
            JsonObject info = adviser.getAsJsonObject().deepCopy();
            info.addProperty("BanzhurenImg", server.url() + "/" + info.get("BanzhurenImg").getAsString());
            JsonObject reply = msg("001", "");
            reply.add("Info", info);
            return StubServer.Reply.json(reply);
        });
        server.method("NewApp.GetAppPeiZhi", call -> {
            JsonObject reply = AccountEndpoints.errCode("0", "");
            reply.add("KeFuReXian", bank.get("kefuPhone"));
            return StubServer.Reply.json(reply);
        });
        // The directories under parentId (0: the top), level levels deep.
        server.rest("GET", "api/CommonExamDirectory", call -> {
            int parent = intOf(call.get("parentId"), 0);
            JsonArray level = parent == 0 ? bank.getAsJsonArray("directories") : subList(bank.getAsJsonArray("directories"), parent);
            JsonObject reply = msg("001", "");
            reply.add("Info", directories(level == null ? new JsonArray() : level, parent, 1, intOf(call.get("level"), 1)));
            return StubServer.Reply.json(reply);
        });

        server.rest("GET", "api/problemClassify", call -> {
            JsonObject reply = msg("001", "");
            reply.add("Info", bank.getAsJsonArray("problemTypes"));
            return StubServer.Reply.json(reply);
        });
        server.rest("GET", "api/problemList", call -> {
            JsonArray info = new JsonArray();
            for (JsonElement each : bank.getAsJsonArray("problems")) {
                if (each.getAsJsonObject().get("UserId").getAsString().equals(call.get("userid"))) info.add(each);
            }
            JsonObject reply = msg("001", "");
            reply.add("Info", info);
            return StubServer.Reply.json(reply);
        });
        server.rest("GET", "api/problemDetail", call -> {
            for (JsonElement each : bank.getAsJsonArray("problems")) {
                if (each.getAsJsonObject().get("ProblemId").getAsString().equals(call.get("problemId"))) {
                    JsonObject reply = msg("001", "");
                    reply.add("Info", each);
                    return StubServer.Reply.json(reply);
                }
            }
            return StubServer.Reply.json(msg("002", "问题不存在"));
        });
        server.rest("POST", "api/uploadFiles", call -> {
            JsonArray info = new JsonArray();
            for (String url : store(server, call.body)) info.add(url);
            JsonObject reply = msg(info.size() == 0 ? "002" : "001", info.size() == 0 ? "没有上传的文件" : "");
            reply.add("Info", info);
            return StubServer.Reply.json(reply);
        });
        // A new question (or a follow-up with ProblemId) of a user, with its type and content.
        server.rest("POST", "api/sumbmitProblem", call -> {
            JsonElement parsed = new JsonParser().parse(new String(call.body, StandardCharsets.UTF_8));
            JsonObject request = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            JsonObject user = request.has("UserId") ? AccountEndpoints.userById(server, request.get("UserId").getAsString()) : null;
            if (user == null) return StubServer.Reply.json(msg("100", "请先登录"));
            if (!request.has("Content") || request.get("Content").getAsString().trim().isEmpty()) {
                return StubServer.Reply.json(msg("002", "请输入问题内容"));
            }
            JsonArray problems = bank.getAsJsonArray("problems");
            JsonObject ask = new JsonObject();
            ask.add("Content", request.get("Content"));
            ask.addProperty("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            if (request.has("ProblemId")) {
                for (JsonElement each : problems) {
                    if (each.getAsJsonObject().get("ProblemId").getAsString().equals(request.get("ProblemId").getAsString())) {
                        each.getAsJsonObject().getAsJsonArray("Asks").add(ask);
                        return StubServer.Reply.json(msg("001", ""));
                    }
                }
                return StubServer.Reply.json(msg("002", "问题不存在"));
            }
            JsonObject problem = new JsonObject();
            problem.addProperty("ProblemId", problems.size() + 1);
            problem.addProperty("UserId", id(user));
            problem.add("TypeId", request.get("TypeId"));
            problem.add("Asks", new JsonArray());
            problem.getAsJsonArray("Asks").add(ask);
            problems.add(problem);
            return StubServer.Reply.json(msg("001", ""));
        });
    }

    // ---- helpers ----

    private static String id(JsonObject user) {
        return user.get("UserTableId").getAsString();
    }

    /** The REST reply form: MsgCode and ErrMsg. */
    private static JsonObject msg(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("MsgCode", code);
        reply.addProperty("ErrMsg", message);
        return reply;
    }

    /** The exam reply form: MsgCode and MsgContent. */
    private static JsonObject content(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("MsgCode", code);
        reply.addProperty("MsgContent", message);
        return reply;
    }

    private static JsonObject container(JsonObject container) {
        JsonObject reply = content("001", "");
        reply.add("ListContainer", new JsonArray());
        reply.getAsJsonArray("ListContainer").add(container);
        return reply;
    }

    private static int intOf(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonArray page(List<JsonObject> rows, int index, int size) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (index - 1) * size); i < rows.size() && i < index * size; i++) page.add(rows.get(i));
        return page;
    }

    // The exams area's bank and state (ExamsEndpoints): examSpecials, examPapers, examReports,
    // examSpecialPapers, examWrong, examFavourites.

    private static List<JsonObject> rows(StubServer server, String key) {
        List<JsonObject> rows = new ArrayList<>();
        JsonArray array = server.data.has(key) ? server.data.getAsJsonArray(key) : new JsonArray();
        for (JsonElement each : array) rows.add(each.getAsJsonObject());
        return rows;
    }

    private static JsonObject find(StubServer server, String key, String field, int value) {
        for (JsonObject row : rows(server, key)) {
            if (row.get(field).getAsInt() == value) return row;
        }
        return null;
    }

    /** The bank's top-level questions, paper by paper. */
    private static List<JsonObject> questions(StubServer server) {
        List<JsonObject> questions = new ArrayList<>();
        for (JsonObject paper : rows(server, "examPapers")) {
            for (JsonElement each : paper.getAsJsonArray("Subjects")) questions.add(each.getAsJsonObject());
        }
        return questions;
    }

    private static JsonObject question(StubServer server, int sbjId) {
        for (JsonObject q : questions(server)) {
            if (q.get("SbjId").getAsInt() == sbjId) return q;
        }
        throw new IllegalStateException("no question " + sbjId);
    }

    private static int paperOf(StubServer server, int sbjId) {
        for (JsonObject paper : rows(server, "examPapers")) {
            for (JsonElement each : paper.getAsJsonArray("Subjects")) {
                if (each.getAsJsonObject().get("SbjId").getAsInt() == sbjId) return paper.get("PaperID").getAsInt();
            }
        }
        return 0;
    }

    /** Whether a special is the given one or lies under it. */
    private static boolean under(StubServer server, int specialId, int ancestor) {
        for (JsonObject s = find(server, "examSpecials", "SpecialID", specialId); s != null;
             s = find(server, "examSpecials", "SpecialID", s.get("ParentID").getAsInt())) {
            if (s.get("SpecialID").getAsInt() == ancestor) return true;
        }
        return false;
    }

    /**
     * A question as the exam beans read it, numbered no: with the user's saved replies, and with
     * the answers, explanations and the rate of right answers of all users when withAnswers.
     */
    private static JsonObject subject(StubServer server, String userId, JsonObject q, int no,
                                      Map<Integer, JsonObject> replies, boolean withAnswers) {
        int sbjId = q.get("SbjId").getAsInt();
        JsonObject s = part(server, q, replies, withAnswers);
        s.addProperty("NO", no);
        s.addProperty("PaperID", paperOf(server, sbjId));
        s.add("SbjTypeName", q.get("SbjTypeName"));
        s.addProperty("SpecialID", q.get("SpecialID").getAsString());
        s.add("SpecialName", find(server, "examSpecials", "SpecialID", q.get("SpecialID").getAsInt()).get("SpecialName"));
        boolean collected = false;
        for (JsonObject favourite : rows(server, "examFavourites")) {
            collected |= favourite.get("UserID").getAsString().equals(userId) && favourite.get("SbjId").getAsInt() == sbjId;
        }
        s.addProperty("IsCollect", collected ? "1" : "0");
        if (q.has("LstTExamSubjects")) {
            JsonArray subs = new JsonArray();
            for (JsonElement each : q.getAsJsonArray("LstTExamSubjects")) subs.add(part(server, each.getAsJsonObject(), replies, withAnswers));
            s.add("LstTExamSubjects", subs);
        }
        return s;
    }

    private static JsonObject part(StubServer server, JsonObject q, Map<Integer, JsonObject> replies, boolean withAnswers) {
        JsonObject s = new JsonObject();
        for (String key : new String[]{"NO", "SbjId", "SbjType", "SbjContent", "Score", "LstSubjectOptions"}) {
            if (q.has(key)) s.add(key, q.get(key));
        }
        JsonObject reply = replies == null ? null : replies.get(q.get("SbjId").getAsInt());
        s.addProperty("ReplyAnswer", reply == null ? "" : reply.get("ReplyAnswer").getAsString());
        if (reply != null) s.addProperty("UseTime", intOf(reply.get("UseTime").getAsString(), 0));
        if (withAnswers) {
            for (String key : new String[]{"RightAnswer", "ExplainPoint", "LstExplain"}) {
                if (q.has(key)) s.add(key, q.get(key));
            }
            int judged = 0, right = 0;
            for (JsonObject report : rows(server, "examReports")) {
                if (report.get("SaveStatus").getAsInt() != 1) continue;
                for (JsonElement a : report.getAsJsonArray("Answers")) {
                    JsonObject answer = a.getAsJsonObject();
                    if (answer.get("SbjId").getAsInt() != q.get("SbjId").getAsInt() || answer.get("JudgeResult").getAsInt() == 0) continue;
                    judged++;
                    if (answer.get("JudgeResult").getAsInt() == 1) right++;
                }
            }
            s.addProperty("CorrectRate", judged == 0 ? "" : String.valueOf(right * 100 / judged));
        }
        return s;
    }

    /** The special tree under a parent, TotalNum counting its questions (only those given, when given). */
    private static JsonArray tree(StubServer server, int parent, int level, Set<Integer> only) {
        JsonArray out = new JsonArray();
        for (JsonObject special : rows(server, "examSpecials")) {
            if (special.get("ParentID").getAsInt() != parent) continue;
            int id = special.get("SpecialID").getAsInt();
            int total = 0;
            for (JsonObject q : questions(server)) {
                if (under(server, q.get("SpecialID").getAsInt(), id) && (only == null || only.contains(q.get("SbjId").getAsInt()))) total++;
            }
            if (only != null && total == 0) continue;
            JsonObject node = new JsonObject();
            node.addProperty("Level", level);
            node.addProperty("SpecialID", id);
            node.add("SpecialName", special.get("SpecialName"));
            node.addProperty("TotalNum", total);
            JsonArray sub = tree(server, id, level + 1, only);
            node.add("SubClass", sub.size() == 0 ? null : sub);
            out.add(node);
        }
        return out;
    }

    private static JsonElement provinceOf(JsonObject bank, JsonObject paper) {
        JsonElement sort = bank.getAsJsonObject("paperProvinces").get(paper.get("PaperID").getAsString());
        return sort == null ? new com.google.gson.JsonPrimitive(0) : sort;
    }

    /**
     * The user's progress on a bank paper, as the chapter tree shows it: 0 not started, 1 saved,
     * 2 saved with every question answered, 3 handed in.
     */
    private static int operateStatus(StubServer server, String userId, JsonObject paper) {
        JsonObject latest = null;
        for (JsonObject report : rows(server, "examReports")) {
            if (report.get("UserID").getAsString().equals(userId) && "paper".equals(report.get("Kind").getAsString())
                    && report.get("PaperID").equals(paper.get("PaperID"))) latest = report;
        }
        if (latest == null) return 0;
        if (latest.get("SaveStatus").getAsInt() == 1) return 3;
        int parts = 0, done = 0;
        for (JsonElement each : paper.getAsJsonArray("Subjects")) {
            JsonObject q = each.getAsJsonObject();
            parts += q.has("LstTExamSubjects") ? q.getAsJsonArray("LstTExamSubjects").size() : 1;
        }
        for (JsonElement a : latest.getAsJsonArray("Answers")) {
            if (!a.getAsJsonObject().get("ReplyAnswer").getAsString().isEmpty()) done++;
        }
        return done >= parts ? 2 : 1;
    }

    /** The number of lessons in the packages the user bought (paid orders of the home area). */
    private static int boughtLessons(StubServer server, String userId) {
        JsonArray bought = HomeEndpoints.bought(server, AccountEndpoints.userById(server, userId));
        int lessons = 0;
        for (JsonObject pack : rows(server, "classPackages")) {
            if (!bought.contains(pack.get("PackageId"))) continue;
            for (JsonElement c : pack.getAsJsonArray("classes")) {
                if (c.getAsJsonObject().has("lessons")) lessons += c.getAsJsonObject().getAsJsonArray("lessons").size();
            }
        }
        return lessons;
    }

    private static int daysBetween(Calendar from, Calendar to) {
        Calendar a = (Calendar) from.clone();
        int days = 0;
        if (a.after(to)) return -1;
        while (a.get(Calendar.YEAR) != to.get(Calendar.YEAR) || a.get(Calendar.DAY_OF_YEAR) != to.get(Calendar.DAY_OF_YEAR)) {
            a.add(Calendar.DAY_OF_MONTH, 1);
            if (++days > 7) return days;
        }
        return days;
    }

    /** For each order of the user: 1 when it may be re-read, 0 when already applied for. */
    private static List<Integer> offered(JsonObject bank, String userId) {
        List<Integer> exists = new ArrayList<>();
        JsonArray orders = bank.getAsJsonObject("orders").getAsJsonArray(userId);
        JsonArray rereads = bank.getAsJsonObject("rereads").getAsJsonArray(userId);
        for (JsonElement order : orders == null ? new JsonArray() : orders) {
            int mayReread = 1;
            for (JsonElement r : rereads == null ? new JsonArray() : rereads) {
                JsonObject reread = r.getAsJsonObject();
                if (reread.get("PackageID").getAsInt() == order.getAsJsonObject().get("PackageID").getAsInt()
                        && reread.get("ReState").getAsInt() != 2) mayReread = 0;
            }
            exists.add(mayReread);
        }
        return exists;
    }

    private static JsonArray rereads(JsonObject bank, String userId) {
        JsonArray out = new JsonArray();
        JsonArray rereads = bank.getAsJsonObject("rereads").getAsJsonArray(userId);
        List<JsonElement> newest = new ArrayList<>();
        for (JsonElement each : rereads == null ? new JsonArray() : rereads) newest.add(each);
        Collections.reverse(newest);
        for (JsonElement each : newest) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"ReApplyReadID", "PackageName", "AddTime", "ReState", "Remark"}) {
                row.add(key, each.getAsJsonObject().get(key));
            }
            out.add(row);
        }
        return out;
    }

    private static int nextRereadId(JsonObject bank) {
        int max = 800;
        for (Map.Entry<String, JsonElement> each : bank.getAsJsonObject("rereads").entrySet()) {
            for (JsonElement r : each.getValue().getAsJsonArray()) {
                max = Math.max(max, r.getAsJsonObject().get("ReApplyReadID").getAsInt());
            }
        }
        return max + 1;
    }

    private static JsonArray subList(JsonArray directories, int id) {
        for (JsonElement each : directories == null ? new JsonArray() : directories) {
            JsonObject directory = each.getAsJsonObject();
            if (directory.get("DirectoryId").getAsInt() == id) {
                return directory.has("SubList") ? directory.getAsJsonArray("SubList") : new JsonArray();
            }
            JsonArray below = subList(directory.getAsJsonArray("SubList"), id);
            if (below != null) return below;
        }
        return null;
    }

    private static JsonArray directories(JsonArray level, int parent, int depth, int depthWanted) {
        JsonArray out = new JsonArray();
        for (JsonElement each : level) {
            JsonObject directory = each.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("LevelId", depth);
            row.add("DirectoryId", directory.get("DirectoryId"));
            row.add("DirectoryName", directory.get("DirectoryName"));
            row.addProperty("ParentId", parent);
            JsonArray sub = directory.has("SubList") ? directory.getAsJsonArray("SubList") : new JsonArray();
            row.add("SubList", depth < depthWanted ? directories(sub, directory.get("DirectoryId").getAsInt(), depth + 1, depthWanted) : new JsonArray());
            out.add(row);
        }
        return out;
    }

    /** Keeps the files of a multipart body; gives their URLs. */
    private static List<String> store(StubServer server, byte[] body) {
        List<String> urls = new ArrayList<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || lineEnd < 0) return urls;
        String delimiter = "\r\n" + text.substring(0, lineEnd);
        int start = lineEnd + 2;
        while (true) {
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf(delimiter, start);
            if (headersEnd < 0 || next < 0) break;
            String headers = text.substring(start, headersEnd);
            int nameAt = headers.indexOf("filename=\"");
            if (nameAt >= 0) {
                String file = headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
                String name = (UPLOADS.size() + 1) + "-" + file.replaceAll("[^A-Za-z0-9._-]", "_");
                byte[] content = new byte[next - headersEnd - 4];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                UPLOADS.put(name, content);
                urls.add(server.url() + "/uploads/" + name);
            }
            start = next + delimiter.length() + 2;
        }
        return urls;
    }
}
