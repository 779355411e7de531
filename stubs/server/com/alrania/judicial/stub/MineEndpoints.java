package com.alrania.judicial.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: the "mine" tab (stubs/data/seed/mine.json). The wrong-question
 * book, its redo, the statistics and the answer history are worked out from each user's reports
 * and wrong questions, the records the exams area keeps (ExamsEndpoints, used here to read them and
 * to take redone questions off the wrong list, never to add reports); the statistics count per
 * question type (reportQuestionTypes: the bank's top specials under the app's root). Receiving
 * addresses (receiverAddresses) are kept per user, with the province/city list (addressCities).
 */
class MineEndpoints {

    static void register(final StubServer server, final ExamsEndpoints exams) throws IOException {
        server.load("mine");

        // Reports that still hold wrong questions, newest first; RecordCount a page, ExtData the page count.
        server.method("Exam.GetPaperReportHaveWrong", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.encoded(message("100", "请先登录"));
            JsonArray rows = new JsonArray();
            for (JsonObject report : exams.handedIn(id(user))) {
                int wrong = exams.wrongOf(id(user), report).size();
                if (wrong == 0) continue;
                JsonObject row = new JsonObject();
                row.add("ReportID", report.get("ReportID"));
                row.add("PaperID", report.get("PaperID"));
                row.add("UserID", report.get("UserID"));
                row.add("PaperName", report.get("Title"));
                row.addProperty("SubjectsCount", wrong);
                rows.add(row);
            }
            if (rows.size() == 0) return StubServer.Reply.encoded(message("002", "暂无错题"));
            int size = Math.max(1, number(call.get("RecordCount"), 10));
            JsonObject reply = message("001", "");
            reply.addProperty("ExtData", String.valueOf((rows.size() + size - 1) / size));
            reply.add("ListContainer", page(rows, size, number(call.get("PageNum"), 1)));
            return StubServer.Reply.encoded(reply);
        });

        // The wrong questions of one report still on the book, with the user's old replies.
        server.method("Exam.GetSubjectsWrongExercise", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.encoded(message("100", "请先登录"));
            JsonObject report = null;
            for (JsonObject each : exams.handedIn(id(user))) {
                if (each.get("ReportID").getAsString().equals(call.get("ReportID"))) report = each;
            }
            JsonObject container = new JsonObject();
            JsonArray subjects = new JsonArray();
            if (report != null) {
                container.add("ReportID", report.get("ReportID"));
                container.add("PaperID", report.get("PaperID"));
                container.add("PaperName", report.get("Title"));
                for (JsonObject question : exams.wrongOf(id(user), report)) {
                    JsonObject subject = exams.explanation(id(user), question, ExamsEndpoints.answersOf(report));
                    subject.addProperty("NO", subjects.size() + 1);
                    subjects.add(subject);
                }
            }
            container.addProperty("SubjectsCount", subjects.size());
            container.add("LstTExamSubjects", subjects);
            JsonObject reply = message("001", "");
            JsonArray list = new JsonArray();
            if (subjects.size() > 0) list.add(container);
            reply.add("ListContainer", list);
            return StubServer.Reply.encoded(reply);
        });

        // The redo of wrong questions: each reply is graded, and a question answered right (every
        // part of a case) leaves the user's wrong list.
        server.method("Android.SpecialExam.UpdateSpecialReportWrExc", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.json(message("100", "请先登录"));
            JsonElement answers = call.req.get("LstTExamSubjects");
            if (answers != null && answers.isJsonPrimitive()) answers = new JsonParser().parse(answers.getAsString());
            Map<Integer, String> replies = new HashMap<>();
            if (answers != null && answers.isJsonArray()) {
                for (JsonElement each : answers.getAsJsonArray()) {
                    JsonObject answer = each.isJsonPrimitive() ? new JsonParser().parse(each.getAsString()).getAsJsonObject() : each.getAsJsonObject();
                    replies.put(answer.get("SbjId").getAsInt(), text(answer, "ReplyAnswer"));
                }
            }
            JsonObject reply = message("001", "");
            reply.addProperty("ExtData", String.valueOf(exams.redo(id(user), replies)));
            return StubServer.Reply.json(reply);
        });

        // The summary of all the user's answers: days with hand-ins, answers given, percent right.
        server.method("Android.SpecialExam.GetExamStatisticInfo", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.json(message("100", "请先登录"));
            Set<String> days = new HashSet<>();
            int answered = 0, right = 0;
            for (JsonObject report : exams.handedIn(id(user))) {
                days.add(report.get("CreateTime").getAsString().substring(0, 10));
                for (JsonElement each : report.getAsJsonArray("Answers")) {
                    int judge = each.getAsJsonObject().get("JudgeResult").getAsInt();
                    if (judge != 0) answered++;
                    if (judge == 1) right++;
                }
            }
            JsonObject info = new JsonObject();
            info.add("UserID", user.get("UserTableId"));
            info.addProperty("InsistDays", days.size());
            info.addProperty("AnswerQuantity", answered);
            info.addProperty("CorrectRate", answered == 0 ? 0 : right * 100 / answered);
            JsonObject reply = message("001", "");
            JsonArray list = new JsonArray();
            list.add(info);
            reply.add("ListContainer", list);
            return StubServer.Reply.json(reply);
        });

        // The question types under a root (for the radar), and with IsGetInfo the user's answers
        // and percent right per type, in the same order.
        server.rest("GET", "api/Question", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            JsonObject reply = new JsonObject();
            if (user == null) {
                reply.addProperty("MsgCode", "100");
                reply.addProperty("ErrMsg", "请先登录");
                return StubServer.Reply.json(reply);
            }
            JsonArray info = new JsonArray();
            for (JsonElement each : server.data.getAsJsonArray("reportQuestionTypes")) {
                JsonObject type = each.getAsJsonObject();
                if (!type.get("SpecialParentID").getAsString().equals(call.get("SpecialParentID"))) continue;
                int typeId = type.get("QuestionTypeId").getAsInt();
                JsonObject row = new JsonObject();
                row.addProperty("QuestionTypeId", typeId);
                if (call.get("IsGetInfo") == null) {
                    row.add("QuestionTypeName", exams.special(typeId).get("SpecialName"));
                } else {
                    int answered = 0, right = 0;
                    for (JsonObject report : exams.handedIn(id(user))) {
                        for (JsonElement given : report.getAsJsonArray("Answers")) {
                            JsonObject answer = given.getAsJsonObject();
                            int judge = answer.get("JudgeResult").getAsInt();
                            if (judge == 0 || exams.subjectOf(answer.get("SbjId").getAsInt()) != typeId) continue;
                            answered++;
                            if (judge == 1) right++;
                        }
                    }
                    row.addProperty("AnswerCount", answered);
                    row.addProperty("Rate", answered == 0 ? 0 : Math.round(right * 1000.0 / answered) / 10.0);
                }
                info.add(row);
            }
            reply.addProperty("MsgCode", "001");
            reply.addProperty("ErrMsg", "");
            reply.add("Info", info);
            return StubServer.Reply.json(reply);
        });

        // Answer history, newest first: Type 0 papers (真题), 1 practice (练习); ExtData the total.
        server.method("Android.SpecialExam.GetUserStudyRecordByPage", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.json(message("100", "请先登录"));
            JsonArray rows = new JsonArray();
            for (JsonObject report : exams.handedIn(id(user))) {
                String type = "special".equals(report.get("Kind").getAsString()) ? "1" : "0";
                if (!type.equals(call.get("Type"))) continue;
                JsonObject row = new JsonObject();
                row.add("ReportID", report.get("ReportID"));
                row.add("PaperName", report.get("Title"));
                row.add("CreateTime", report.get("CreateTime"));
                rows.add(row);
            }
            JsonObject reply = rows.size() == 0 ? message("002", "暂无记录") : message("001", "");
            reply.addProperty("ExtData", String.valueOf(rows.size()));
            reply.add("ListContainer", page(rows, Math.max(1, number(call.get("RecordCount"), 10)), number(call.get("PageNum"), 1)));
            return StubServer.Reply.json(reply);
        });

        // Without a user: the provinces and their cities; with UserId and UserAuthKey: the user's addresses.
        server.rest("GET", "api/CityDate", call -> {
            JsonObject reply = new JsonObject();
            if (call.get("UserId") == null) {
                reply.addProperty("MsgCode", "001");
                reply.add("Info", server.data.getAsJsonArray("addressCities"));
                return StubServer.Reply.json(reply);
            }
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null || !user.get("AuthKey").getAsString().equals(call.get("UserAuthKey"))) {
                reply.addProperty("MsgCode", "100");
                reply.addProperty("ErrMsg", "登录已失效，请重新登录");
                return StubServer.Reply.json(reply);
            }
            JsonArray info = new JsonArray();
            for (JsonObject address : addresses(server)) {
                if (address.get("UserId").getAsString().equals(user.get("UserTableId").getAsString())) info.add(address);
            }
            reply.addProperty("MsgCode", "001");
            reply.add("Info", info);
            return StubServer.Reply.json(reply);
        });

        // Adds an address (the JSON body of AddAddressRequest); Status 1 makes it the default.
        server.rest("POST", "api/ReceiverAddress", call -> {
            JsonObject body = new JsonParser().parse(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject user = null;
            for (JsonElement each : server.data.getAsJsonArray("users")) {
                JsonObject candidate = each.getAsJsonObject();
                if (candidate.get("UserTableId").getAsString().equals(text(body, "UserId"))
                        && candidate.get("AuthKey").getAsString().equals(text(body, "UserAuthKey"))) user = candidate;
            }
            if (user == null) return StubServer.Reply.json(message("100", "登录已失效，请重新登录"));
            for (String key : new String[]{"ReceiverName", "Mobile", "Province", "City", "Address"}) {
                if (text(body, key).isEmpty()) return StubServer.Reply.json(message("002", "请填写完整的收货信息"));
            }
            int id = 1;
            for (JsonObject address : addresses(server)) id = Math.max(id, address.get("TableId").getAsInt() + 1);
            JsonObject address = new JsonObject();
            address.addProperty("TableId", id);
            address.addProperty("UserId", text(body, "UserId"));
            for (String key : new String[]{"ReceiverName", "Mobile", "Province", "City", "Address"}) {
                address.addProperty(key, text(body, key));
            }
            address.addProperty("Status", 0);
            server.data.getAsJsonArray("receiverAddresses").add(address);
            if ("1".equals(text(body, "Status"))) makeDefault(server, address);
            return StubServer.Reply.json(message("001", "添加成功"));
        });

        // TableId alone deletes the address; with Status 1 it becomes the user's default.
        server.rest("GET", "api/ReceiverAddress", call -> {
            JsonObject address = null;
            for (JsonObject each : addresses(server)) {
                if (each.get("TableId").getAsString().equals(call.get("TableId"))) address = each;
            }
            if (address == null) return StubServer.Reply.json(message("002", "该地址不存在"));
            if (call.get("Status") == null) {
                server.data.getAsJsonArray("receiverAddresses").remove(address);
                return StubServer.Reply.json(message("001", "删除成功"));
            }
            if ("1".equals(call.get("Status"))) makeDefault(server, address);
            else address.addProperty("Status", 0);
            return StubServer.Reply.json(message("001", "设置成功"));
        });
    }

    private static String id(JsonObject user) {
        return user.get("UserTableId").getAsString();
    }

    private static List<JsonObject> addresses(StubServer server) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement each : server.data.getAsJsonArray("receiverAddresses")) out.add(each.getAsJsonObject());
        return out;
    }

    /** The address becomes its user's only default one. */
    private static void makeDefault(StubServer server, JsonObject address) {
        for (JsonObject each : addresses(server)) {
            if (each.get("UserId").equals(address.get("UserId"))) each.addProperty("Status", each == address ? 1 : 0);
        }
    }

    private static JsonArray page(JsonArray rows, int size, int pageNum) {
        JsonArray out = new JsonArray();
        for (int i = (pageNum - 1) * size; i >= 0 && i < rows.size() && i < pageNum * size; i++) out.add(rows.get(i));
        return out;
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    /** The MsgCode/MsgContent reply form of the question-bank calls. */
    static JsonObject message(String code, String content) {
        JsonObject reply = new JsonObject();
        reply.addProperty("MsgCode", code);
        reply.addProperty("MsgContent", content);
        return reply;
    }
}
