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
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the question bank and "my" pages of other app versions
 * (stubs/data/seed/otherbank.json, all under the key "otherbank"): the special-practice and
 * wrong-question trees, continuing a saved special paper, chapter directories, province papers
 * and their PDFs, question search, the daily error-prone set, the learning grade, re-read
 * applications with their picture upload, red packets and recommending, the class adviser and
 * hotline, the exam directory and the problem Q&A.
 */
class OtherbankEndpoints {

    /** Uploaded files by name, served under uploads/. */
    private static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();

    static void register(final StubServer server) throws IOException {
        server.load("otherbank");
        final JsonObject bank = server.data.getAsJsonObject("otherbank");

        // Special tree: TotalNum counts the questions of each special; with IsWrong, only the
        // caller's wrong questions, and specials without any are left out.
        server.rest("GET", "api/SpecialGroupLevel", call -> {
            Set<Integer> only = null;
            if (call.get("IsWrong") != null) {
                JsonObject user = AccountEndpoints.user(server, call);
                if (user == null) return StubServer.Reply.json(msg("100", "登录已过期，请重新登录"));
                only = ids(bank.getAsJsonObject("wrong").getAsJsonArray(id(user)));
            }
            JsonObject reply = msg("001", "");
            reply.add("Info", tree(bank, bank.getAsJsonArray("specials"), 1, only));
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

        // The saved (unfinished) special paper of the caller for this special and level.
        server.method("Android.SpecialExam.ContinueSpecialExamPaperSubjects", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.json(content("100", "登录已过期，请重新登录"));
            JsonArray saved = bank.getAsJsonObject("savedSpecialPapers").getAsJsonArray(id(user));
            for (JsonElement each : saved == null ? new JsonArray() : saved) {
                JsonObject paper = each.getAsJsonObject();
                if (paper.get("SpecialID").getAsString().equals(call.get("SpecialID"))
                        && paper.get("SpecialLevel").getAsString().equals(call.get("SpecialLevel"))) {
                    JsonArray subjects = new JsonArray();
                    JsonObject answers = paper.getAsJsonObject("Answers");
                    for (JsonElement sbjId : paper.getAsJsonArray("SbjIds")) {
                        JsonObject q = subject(bank, question(bank, sbjId.getAsInt()), subjects.size() + 1);
                        q.addProperty("PaperID", paper.get("PaperID").getAsInt());
                        JsonElement answer = answers.get(sbjId.getAsString());
                        q.addProperty("ReplyAnswer", answer == null ? "" : answer.getAsString());
                        subjects.add(q);
                    }
                    JsonObject container = new JsonObject();
                    for (String key : new String[]{"PaperID", "PaperName", "ReportID", "TotalUseTime"}) {
                        container.add(key, paper.get(key));
                    }
                    container.addProperty("SubjectsCount", subjects.size());
                    container.add("LstTExamSubjects", subjects);
                    return StubServer.Reply.json(container(container));
                }
            }
            return StubServer.Reply.json(content("002", "没有未完成的专项练习"));
        });

        // Chapter directories of an exam for a paper type.
        server.method("SpecialExam.GetExamByExamPaperType", call -> {
            JsonArray data = new JsonArray();
            for (JsonElement each : bank.getAsJsonArray("chapters")) {
                JsonObject chapter = each.getAsJsonObject();
                if (chapter.get("PaperType").getAsString().equals(call.get("PaperType"))
                        && chapter.get("ExamId").getAsString().equals(call.get("ExamId"))) {
                    JsonObject row = new JsonObject();
                    row.add("DirectoryID", chapter.get("DirectoryID"));
                    row.add("DirectoryName", chapter.get("DirectoryName"));
                    data.add(row);
                }
            }
            JsonObject reply = AccountEndpoints.error("0", "");
            reply.add("ResultData", data);
            return StubServer.Reply.json(reply);
        });

        // Provinces of the past papers, with their paper count and how many users took them.
        server.rest("GET", "api/ProvinceSort", call -> {
            JsonArray info = new JsonArray();
            for (JsonElement each : bank.getAsJsonArray("provinces")) {
                JsonObject province = each.getAsJsonObject().deepCopy();
                int sort = province.get("ProvinceSort").getAsInt();
                int count = 0;
                Set<String> people = new HashSet<>();
                for (JsonElement p : bank.getAsJsonArray("papers")) {
                    JsonObject paper = p.getAsJsonObject();
                    if (!"2".equals(paper.get("PaperType").getAsString()) || paper.get("ProvinceSort").getAsInt() != sort) continue;
                    count++;
                    for (Map.Entry<String, JsonElement> status : bank.getAsJsonObject("paperStatus").entrySet()) {
                        if (status.getValue().getAsJsonObject().has(paper.get("PaperID").getAsString())) people.add(status.getKey());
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

        // A page of papers (past papers of one province, or the stage tests), with the caller's
        // status on each; IsVip 1 only for a free paper (no user here is a VIP).
        server.method("Android.SpecialExam.GetExamPaper", call -> {
            String userId = call.get("UserID");
            JsonObject user = AccountEndpoints.user(server, call);
            if (userId != null && !userId.isEmpty() && user == null) {
                return StubServer.Reply.json(content("100", "登录已过期，请重新登录"));
            }
            JsonObject status = user == null ? null : bank.getAsJsonObject("paperStatus").getAsJsonObject(id(user));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement each : bank.getAsJsonArray("papers")) {
                JsonObject paper = each.getAsJsonObject();
                if (!paper.get("PaperType").getAsString().equals(call.get("PaperType"))
                        || !paper.get("SubjectID").getAsString().equals(call.get("SubjectID"))) continue;
                if (call.get("ProvinceSort") != null && !paper.get("ProvinceSort").getAsString().equals(call.get("ProvinceSort"))) continue;
                JsonObject row = new JsonObject();
                row.add("PaperID", paper.get("PaperID"));
                row.add("PaperName", paper.get("PaperName"));
                JsonElement operate = status == null ? null : status.get(paper.get("PaperID").getAsString());
                row.addProperty("OperateStatus", operate == null ? 0 : operate.getAsInt());
                row.addProperty("IsVip", paper.get("Free").getAsBoolean() ? 1 : 0);
                String pdf = paper.get("Pdf").getAsString();
                // relative to the images host the export downloads from
                row.addProperty("DownUrl", pdf.isEmpty() ? "" : "media/" + pdf);
                rows.add(row);
            }
            JsonObject reply = content("001", "");
            reply.addProperty("ExtData", String.valueOf(rows.size()));
            reply.add("ListContainer", page(rows, intOf(call.get("PageIndex"), 1), intOf(call.get("PageSize"), 15)));
            return StubServer.Reply.json(reply);
        });

        // Questions whose stem contains the text, a page at a time.
        server.rest("GET", "api/SearchResult", call -> {
            String text = call.get("text") == null ? "" : call.get("text").trim();
            List<JsonObject> found = new ArrayList<>();
            if (!text.isEmpty()) {
                for (JsonElement each : bank.getAsJsonArray("questions")) {
                    JsonObject q = each.getAsJsonObject();
                    if (q.get("SbjContent").getAsString().contains(text)) found.add(subject(bank, q, found.size() + 1));
                }
            }
            int size = intOf(call.get("pageSize"), 20);
            JsonObject container = new JsonObject();
            container.add("LstTExamSubjects", page(found, intOf(call.get("pageindex"), 1), size));
            JsonObject reply = container(container);
            reply.addProperty("PageCount", (found.size() + size - 1) / size);
            return StubServer.Reply.json(reply);
        });

        // Today's error-prone set: the questions with the lowest correct rate.
        server.rest("GET", "api/DayWrongExercise", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.json(content("100", "登录已过期，请重新登录"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement each : bank.getAsJsonArray("questions")) all.add(each.getAsJsonObject());
            all.sort((a, b) -> Integer.compare(a.get("CorrectRate").getAsInt(), b.get("CorrectRate").getAsInt()));
            JsonArray subjects = new JsonArray();
            for (JsonObject q : all.subList(0, Math.min(3, all.size()))) subjects.add(subject(bank, q, subjects.size() + 1));
            JsonObject container = new JsonObject();
            container.addProperty("PaperName", "每日易错");
            container.add("LstTExamSubjects", subjects);
            return StubServer.Reply.json(container(container));
        });

        // The learning grade from the user's watched-video log.
        server.rest("GET", "api/UserLevel", call -> {
            JsonObject user = userById(server, call.get("UserId"));
            if (user == null) return StubServer.Reply.json(msg("100", "请先登录"));
            JsonArray log = bank.getAsJsonObject("learnLog").getAsJsonArray(id(user));
            int[] days = new int[7];
            int total = 0;
            Set<String> videos = new HashSet<>();
            for (JsonElement each : log == null ? new JsonArray() : log) {
                JsonObject entry = each.getAsJsonObject();
                int ago = entry.get("daysAgo").getAsInt();
                if (ago < days.length) days[ago] += entry.get("Minutes").getAsInt();
                total += entry.get("Minutes").getAsInt();
                videos.add(entry.get("VideoId").getAsString());
            }
            int max = 10;
            JsonArray weak = new JsonArray();
            SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.CHINA);
            for (int ago = days.length - 1; ago >= 0; ago--) {
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DAY_OF_MONTH, -ago);
                JsonObject bar = new JsonObject();
                bar.addProperty("TimeStr", format.format(day.getTime()));
                bar.addProperty("CurrentMin", days[ago]);
                weak.add(bar);
                max = Math.max(max, (days[ago] + 9) / 10 * 10);
            }
            JsonObject info = new JsonObject();
            info.addProperty("LearnMin", days[0]);
            info.addProperty("MaxLength", max);
            info.addProperty("TodayPercent", Math.min(100, days[0] * 100 / bank.get("dailyGoalMinutes").getAsInt()));
            info.addProperty("TotalPercent", videos.size() * 100 / bank.get("courseVideos").getAsInt());
            info.addProperty("TotalVideoCount", videos.size());
            info.addProperty("WatchVideoLength", total);
            info.add("WeakList", weak);
            JsonObject reply = msg("001", "");
            reply.add("Info", info);
            return StubServer.Reply.json(reply);
        });

        registerReread(server, bank);
        registerRedPackets(server, bank);
        registerServices(server, bank);
    }

    /** Re-read applications: state, offered classes, list, apply, acknowledge, picture upload. */
    private static void registerReread(final StubServer server, final JsonObject bank) {
        // 4 agreement not signed, 5 nothing left to apply for, 3 may apply.
        server.rest("GET", "api/ApplyReread", call -> {
            JsonObject user = userById(server, call.get("userID"));
            JsonArray info = new JsonArray();
            if (user != null) {
                JsonObject state = new JsonObject();
                boolean signed = bank.getAsJsonObject("signedAgreement").has(id(user))
                        && bank.getAsJsonObject("signedAgreement").get(id(user)).getAsBoolean();
                state.addProperty("ReState", !signed ? 4 : offered(bank, id(user)).contains(1) ? 3 : 5);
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
                JsonObject user = userById(server, call.get("UserTableId"));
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
            JsonObject user = userById(server, call.get("userID"));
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
            JsonObject user = userById(server, request.get("UserId").getAsString());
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
        // A picture (opType 1 exam result, 0 head image): stored and served under uploads/.
        server.rest("POST", "api/Upload", call -> {
            JsonObject user = userById(server, call.get("UserId"));
            if (user == null) return StubServer.Reply.json(msg("100", "请先登录"));
            List<String> urls = store(server, call.body);
            if (urls.isEmpty()) return StubServer.Reply.json(msg("002", "没有上传的文件"));
            if ("0".equals(call.get("opType"))) user.addProperty("ImgUrl", urls.get(0));
            JsonObject reply = msg("001", "");
            reply.addProperty("Info", urls.get(0));
            return StubServer.Reply.json(reply);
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
            JsonObject user = userById(server, call.get("userid"));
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
            JsonObject user = userById(server, call.get("userId"));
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
            JsonObject user = userById(server, call.get("userid"));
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
            JsonObject user = userById(server, call.get("userid"));
            JsonElement adviser = user == null ? null : bank.getAsJsonObject("advisers").get(id(user));
            if (adviser == null) return StubServer.Reply.json(msg("002", "您还没有班主任"));
            JsonObject info = adviser.getAsJsonObject().deepCopy();
            info.addProperty("BanzhurenImg", server.url() + "/" + info.get("BanzhurenImg").getAsString());
            JsonObject reply = msg("001", "");
            reply.add("Info", info);
            return StubServer.Reply.json(reply);
        });
        server.method("NewApp.GetAppPeiZhi", call -> {
            JsonObject reply = AccountEndpoints.error("0", "");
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
            JsonObject user = request.has("UserId") ? userById(server, request.get("UserId").getAsString()) : null;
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

    /** The seed user with this table id (calls that send no auth key), or null. */
    private static JsonObject userById(StubServer server, String id) {
        for (JsonElement each : server.data.getAsJsonArray("users")) {
            if (each.getAsJsonObject().get("UserTableId").getAsString().equals(id)) return each.getAsJsonObject();
        }
        return null;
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

    private static Set<Integer> ids(JsonArray array) {
        Set<Integer> ids = new HashSet<>();
        for (JsonElement each : array == null ? new JsonArray() : array) ids.add(each.getAsInt());
        return ids;
    }

    private static JsonObject question(JsonObject bank, int sbjId) {
        for (JsonElement each : bank.getAsJsonArray("questions")) {
            if (each.getAsJsonObject().get("SbjId").getAsInt() == sbjId) return each.getAsJsonObject();
        }
        throw new IllegalStateException("no question " + sbjId);
    }

    /** A question as the exam beans read it, numbered no. */
    private static JsonObject subject(JsonObject bank, JsonObject q, int no) {
        JsonObject s = q.deepCopy();
        s.addProperty("NO", no);
        s.addProperty("SpecialID", q.get("SpecialID").getAsString());
        s.addProperty("SpecialName", specialName(bank.getAsJsonArray("specials"), q.get("SpecialID").getAsInt()));
        s.addProperty("IsCollect", "0");
        s.addProperty("ReplyAnswer", "");
        JsonArray explain = new JsonArray();
        if (q.has("Explain")) {
            JsonObject e = new JsonObject();
            e.addProperty("ExplainTitle", "解析");
            e.add("ExplainContent", q.get("Explain"));
            explain.add(e);
        }
        s.add("LstExplain", explain);
        s.remove("Explain");
        return s;
    }

    private static String specialName(JsonArray specials, int id) {
        for (JsonElement each : specials == null ? new JsonArray() : specials) {
            JsonObject special = each.getAsJsonObject();
            if (special.get("SpecialID").getAsInt() == id) return special.get("SpecialName").getAsString();
            String below = specialName(special.getAsJsonArray("SubClass"), id);
            if (below != null) return below;
        }
        return null;
    }

    /** The special tree with TotalNum per node; only counts the given questions when not null. */
    private static JsonArray tree(JsonObject bank, JsonArray specials, int level, Set<Integer> only) {
        JsonArray out = new JsonArray();
        for (JsonElement each : specials == null ? new JsonArray() : specials) {
            JsonObject special = each.getAsJsonObject();
            JsonObject node = new JsonObject();
            node.addProperty("Level", level);
            node.add("SpecialID", special.get("SpecialID"));
            node.add("SpecialName", special.get("SpecialName"));
            JsonArray sub = tree(bank, special.getAsJsonArray("SubClass"), level + 1, only);
            int total = 0;
            for (JsonElement q : bank.getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject();
                if (question.get("SpecialID").getAsInt() == special.get("SpecialID").getAsInt()
                        && (only == null || only.contains(question.get("SbjId").getAsInt()))) total++;
            }
            for (JsonElement child : sub) total += child.getAsJsonObject().get("TotalNum").getAsInt();
            if (only != null && total == 0) continue;
            node.addProperty("TotalNum", total);
            node.add("SubClass", sub.size() == 0 ? null : sub);
            out.add(node);
        }
        return out;
    }

    /** For each order of the user: 1 when it may be re-read, 0 when already applied for. */
    private static List<Integer> offered(JsonObject bank, String userId) {
        List<Integer> exists = new ArrayList<>();
        JsonArray orders = bank.getAsJsonObject("orders").getAsJsonArray(userId);
        JsonArray rereads = bank.getAsJsonObject("rereads").getAsJsonArray(userId);
        for (JsonElement order : orders == null ? new JsonArray() : orders) {
            int applied = 1;
            for (JsonElement r : rereads == null ? new JsonArray() : rereads) {
                JsonObject reread = r.getAsJsonObject();
                if (reread.get("PackageID").getAsInt() == order.getAsJsonObject().get("PackageID").getAsInt()
                        && reread.get("ReState").getAsInt() != 2) applied = 0;
            }
            exists.add(applied);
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
