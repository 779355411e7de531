/*
 * Loads the "othercourses" seed data into the server, then registers NewApp methods and REST
 * routes that read it through server.data. Each handler resolves the caller with
 * AccountEndpoints.user and filters the seed arrays (courseExams, enrollments, lessons,
 * learnRecords, classDocs, electives) by that user's UserTableId, exam and class type, building
 * fresh Gson replies. NewApp methods answer in the errCode/Result form from ok or errorInt, while
 * the REST routes use StartEndpoints.ok. Lesson lists are cut into 1-based pages by page, which
 * raises a zero or unparsable index or size to 1. SetUserLikeClass writes LikeClass onto the
 * shared user record, and likeClasses later reads it back from there.
 */
package com.alrania.judicial.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;

/**
 * Part of the backend stand-in: the course screens of other app versions (stubs/data/seed/othercourses.json).
 * The classes a user is enrolled in (GetChooseClass, their lessons, notes and the expiry of a cached
 * lesson), the last lessons played (GetChooseClassShiChang, GetLearnRecord), the interest
 * categories and each user's choice of them (LikeClass on the account area's user record, which
 * the login answers with the user's classes), the course columns and the elective packages. Lesson
 * videos (m3u8 with segments) and the notes and handout PDFs are files under media/.
 */
class OthercoursesEndpoints {

    static void register(final StubServer server) throws IOException {
        server.load("othercourses");

        // 首页选课: the user's classes of one subject, grouped by exam; a guest has none.
        server.method("NewApp.GetChooseClass", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (expired(call, user)) return StubServer.Reply.json(AccountEndpoints.errCode("100", "登录已过期，请重新登录"));
            int subject = number(call.get("SubjectId"));
            JsonArray classList = new JsonArray();
            for (JsonElement e : array(server, "courseExams")) {
                JsonObject exam = e.getAsJsonObject();
                if (exam.get("SubjectId").getAsInt() != subject) continue;
                JsonArray types = new JsonArray();
                for (JsonElement t : exam.getAsJsonArray("ClassTypes")) {
                    int classType = t.getAsJsonObject().get("ClassType").getAsInt();
                    if (enrollment(server, user, exam.get("ExamId").getAsInt(), classType) == null) continue;
                    JsonObject type = t.getAsJsonObject().deepCopy();
                    type.addProperty("Type", 1);
                    // "1" while the class has a lesson the user has not started
                    type.addProperty("IsLearn", hasUnstarted(server, user, exam.get("ExamId").getAsInt(), classType) ? "1" : "0");
                    types.add(type);
                }
                if (types.size() == 0) continue;
                JsonObject group = new JsonObject();
                group.add("ExamId", exam.get("ExamId"));
                group.add("ExamName", exam.get("ExamName"));
                group.addProperty("Type", 1);
                group.add("ClassTypeList", types);
                classList.add(group);
            }
            JsonObject data = new JsonObject();
            data.addProperty("CloseDown", "0");
            data.add("ClassList", classList);
            JsonObject reply = ok();
            reply.addProperty("ExpendData", 0);
            reply.add("ResultData", data);
            return StubServer.Reply.json(reply);
        });

        // 学习时长 card: the hours the user has watched in the subject and the lesson played last.
        server.method("NewApp.GetChooseClassShiChang", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (expired(call, user)) return StubServer.Reply.json(AccountEndpoints.errCode("100", "登录已过期，请重新登录"));
            int subject = number(call.get("SubjectId"));
            JsonObject last = null;
            int seconds = 0;
            for (JsonObject record : records(server, user)) {
                JsonObject lesson = lesson(server, record.get("LessonId").getAsInt());
                if (lesson == null || subjectOf(server, lesson.get("ExamId").getAsInt()) != subject) continue;
                seconds += record.get("PlayPosition").getAsInt();
                if (last == null || record.get("Order").getAsInt() > last.get("Order").getAsInt()) last = record;
            }
            JsonObject data = new JsonObject();
            if (last != null) {
                JsonObject lesson = lesson(server, last.get("LessonId").getAsInt());
                JsonObject lessonObj = new JsonObject();
                lessonObj.add("LessonId", lesson.get("LessonId"));
                lessonObj.add("LessonName", lesson.get("LessonName"));
                lessonObj.add("TsTopUrl", lesson.get("TsTopUrl"));
                lessonObj.add("PlayPosition", last.get("PlayPosition"));
                JsonObject top = new JsonObject();
                top.addProperty("TotalLearnHour", seconds / 3600);
                top.add("LessonObj", lessonObj);
                data.add("TopInfo", top);
            }
            JsonObject reply = ok();
            reply.add("ResultData", data);
            return StubServer.Reply.json(reply);
        });

        // 课程列表: a page of the lessons of a class the user is enrolled in.
        server.method("NewApp.GetClassLessonListNewOne", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (expired(call, user)) return StubServer.Reply.json(AccountEndpoints.errCode("100", "登录已过期，请重新登录"));
            int exam = number(call.get("SubjectId"));
            int classType = number(call.get("ClassType"));
            JsonArray all = new JsonArray();
            if (enrollment(server, user, exam, classType) != null) {
                for (JsonElement e : array(server, "lessons")) {
                    JsonObject lesson = e.getAsJsonObject();
                    if (lesson.get("ExamId").getAsInt() != exam || lesson.get("ClassType").getAsInt() != classType) continue;
                    JsonObject row = lessonRow(server, lesson, user);
                    row.add("EExamId", lesson.get("ExamId"));
                    row.add("ClassId", lesson.get("ClassId"));
                    row.add("KeShi", lesson.get("KeShi"));
                    row.addProperty("HFStatus", "0");
                    all.add(row);
                }
            }
            JsonObject data = page(all, number(call.get("PageIndex")), number(call.get("PageSize")));
            JsonObject reply = ok();
            reply.add("ResultData", data);
            return StubServer.Reply.json(reply);
        });

        // 听课记录: the lessons the user has played, grouped by exam, latest first.
        server.method("NewApp.GetLearnRecord", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.json(AccountEndpoints.errCode("100", "登录已过期，请重新登录"));
            JsonArray groups = new JsonArray();
            for (JsonElement e : array(server, "courseExams")) {
                JsonObject exam = e.getAsJsonObject();
                JsonArray lessons = new JsonArray();
                java.util.List<JsonObject> mine = records(server, user);
                mine.sort((a, b) -> b.get("Order").getAsInt() - a.get("Order").getAsInt());
                for (JsonObject record : mine) {
                    JsonObject lesson = lesson(server, record.get("LessonId").getAsInt());
                    if (lesson == null || lesson.get("ExamId").getAsInt() != exam.get("ExamId").getAsInt()) continue;
                    JsonObject row = lessonRow(server, lesson, user);
                    row.addProperty("PlayPosition", String.valueOf(record.get("PlayPosition").getAsInt()));
                    row.add("TSTopUrl", row.remove("TsTopUrl"));
                    lessons.add(row);
                }
                if (lessons.size() == 0) continue;
                JsonObject group = new JsonObject();
                group.add("ExamId", exam.get("ExamId"));
                group.add("ExamName", exam.get("ExamName"));
                group.add("LessonList", page(lessons, number(call.get("PageIndex")), number(call.get("PageSize"))).get("LessonList"));
                groups.add(group);
            }
            JsonObject reply = ok();
            reply.add("LessonData", groups);
            return StubServer.Reply.json(reply);
        });

        // 感兴趣的课程: the categories and their directories.
        server.method("NewApp.GetLikeClassList", call -> {
            JsonObject reply = ok();
            reply.add("ResultData", array(server, "likeClassCategories"));
            return StubServer.Reply.json(reply);
        });

        // Saves the user's interest directories ("Class", ids joined by commas).
        server.method("NewApp.SetUserLikeClass", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.json(errorInt(100, "登录已过期，请重新登录"));
            String classes = call.get("Class");
            if (classes == null || classes.isEmpty()) return StubServer.Reply.json(errorInt(1, "请选择感兴趣课程"));
            for (String id : classes.split(",")) {
                if (directory(server, number(id)) == null) return StubServer.Reply.json(errorInt(1, "课程不存在"));
            }
            // on the user record, where registering put them and the login reads them
            user.addProperty("LikeClass", classes);
            return StubServer.Reply.json(errorInt(0, "保存成功"));
        });

        // 导出笔记: the handouts of a class the user is enrolled in.
        server.rest("GET", "api/classDoc", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            int exam = number(call.get("examId"));
            int classType = number(call.get("classTypeId"));
            JsonArray info = new JsonArray();
            if (enrollment(server, user, exam, classType) != null) {
                for (JsonElement e : array(server, "classDocs")) {
                    JsonObject doc = e.getAsJsonObject();
                    if (doc.get("ExamId").getAsInt() != exam || doc.get("ClassType").getAsInt() != classType) continue;
                    JsonObject row = new JsonObject();
                    row.add("JiangyiTitle", doc.get("JiangyiTitle"));
                    row.add("JiangyiUrl", doc.get("JiangyiUrl"));
                    row.add("Extension", doc.get("Extension"));
                    // no host of its own: the file comes from the app's images host
                    row.addProperty("YuMin", "");
                    info.add(row);
                }
            }
            JsonObject reply = StartEndpoints.ok();
            reply.add("Info", info);
            return StubServer.Reply.json(reply);
        });

        // 缓存播放: whether the user's class of a cached lesson has expired (or was never bought).
        server.rest("GET", "XueXi/Learn", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            JsonObject lesson = lesson(server, number(call.get("lessonId")));
            JsonObject enrolled = lesson == null ? null
                    : enrollment(server, user, lesson.get("ExamId").getAsInt(), lesson.get("ClassType").getAsInt());
            boolean expire = enrolled == null || LocalDate.parse(enrolled.get("Expire").getAsString()).isBefore(LocalDate.now());
            JsonObject info = new JsonObject();
            info.addProperty("IsExpire", expire);
            JsonObject reply = StartEndpoints.ok();
            reply.add("Info", info);
            return StubServer.Reply.json(reply);
        });

        // The lesson videos on the video CDN (TGApplication.aliCdn, <server>/cdn/), the same files as media/lessons/.
        server.prefix("GET", "cdn/lessons/", call -> StartEndpoints.media(server, call.path.substring("cdn/".length()),
                call.path.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "video/mp2t"));

        // 选课: the electives of a tag, or with ElectiveId the packages under one elective.
        server.rest("GET", "api/Elective", call -> {
            int tag = number(call.get("tagId"));
            String electiveId = call.get("ElectiveId");
            JsonArray all = new JsonArray();
            for (JsonElement e : array(server, "electives")) {
                JsonObject elective = e.getAsJsonObject();
                if (!elective.getAsJsonArray("Tags").contains(new com.google.gson.JsonPrimitive(tag))) continue;
                if (electiveId == null) {
                    all.add(electiveRow(server, elective, elective));
                } else if (elective.get("ElectiveId").getAsInt() == number(electiveId)) {
                    for (JsonElement p : elective.getAsJsonArray("Packages")) {
                        JsonObject row = electiveRow(server, elective, p.getAsJsonObject());
                        row.addProperty("LevelType", 0);
                        all.add(row);
                    }
                }
            }
            int pageIndex = Math.max(1, number(call.get("PageIndex")));
            int pageSize = Math.max(1, number(call.get("PageSize")));
            JsonObject reply = StartEndpoints.ok();
            reply.addProperty("PageIndex", pageIndex);
            reply.addProperty("PageSize", pageSize);
            reply.addProperty("TotalCount", all.size());
            reply.addProperty("PageCount", (all.size() + pageSize - 1) / pageSize);
            JsonArray info = new JsonArray();
            for (int i = (pageIndex - 1) * pageSize; i < Math.min(all.size(), pageIndex * pageSize); i++) info.add(all.get(i));
            reply.add("Info", info);
            return StubServer.Reply.json(reply);
        });
    }

    /** A call that names a user whose key does not match: the login has expired. */
    private static boolean expired(StubServer.Call call, JsonObject user) {
        return user == null && AccountEndpoints.first(call, "UserTableId") != null;
    }

    private static JsonObject ok() {
        JsonObject reply = AccountEndpoints.errCode("0", "");
        reply.addProperty("Result", "true");
        return reply;
    }

    /** EmptyBean's form: errCode as a number. */
    private static JsonObject errorInt(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errCode", code);
        reply.addProperty("errMsg", message);
        reply.addProperty("Result", code == 0 ? "true" : "false");
        return reply;
    }

    private static int number(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray array(StubServer server, String key) {
        return server.data.getAsJsonArray(key);
    }

    private static JsonObject enrollment(StubServer server, JsonObject user, int exam, int classType) {
        if (user == null) return null;
        for (JsonElement e : array(server, "enrollments")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("UserTableId").getAsString().equals(user.get("UserTableId").getAsString())
                    && row.get("ExamId").getAsInt() == exam && row.get("ClassType").getAsInt() == classType) return row;
        }
        return null;
    }

    private static JsonObject lesson(StubServer server, int lessonId) {
        for (JsonElement e : array(server, "lessons")) {
            if (e.getAsJsonObject().get("LessonId").getAsInt() == lessonId) return e.getAsJsonObject();
        }
        return null;
    }

    private static int subjectOf(StubServer server, int exam) {
        for (JsonElement e : array(server, "courseExams")) {
            if (e.getAsJsonObject().get("ExamId").getAsInt() == exam) return e.getAsJsonObject().get("SubjectId").getAsInt();
        }
        return 0;
    }

    /** The user's interests (LikeClass on the user record, ids joined by commas) as LikeClassBean rows. */
    static JsonArray likeClasses(StubServer server, JsonObject user) {
        JsonArray rows = new JsonArray();
        String ids = user.has("LikeClass") && !user.get("LikeClass").isJsonNull() ? user.get("LikeClass").getAsString() : "";
        for (String id : ids.split(",")) {
            JsonObject row = directoryRow(server, number(id));
            if (row != null) rows.add(row);
        }
        return rows;
    }

    /** The subjects of the classes the user is enrolled in (enrollments, by their exam's SubjectId). */
    static JsonArray userClasses(StubServer server, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : array(server, "enrollments")) {
            JsonObject enrolled = e.getAsJsonObject();
            if (!enrolled.get("UserTableId").getAsString().equals(user.get("UserTableId").getAsString())) continue;
            JsonObject row = directoryRow(server, subjectOf(server, enrolled.get("ExamId").getAsInt()));
            if (row != null && !rows.contains(row)) rows.add(row);
        }
        return rows;
    }

    /** An interest directory in the form of LikeClassBean, or null. */
    private static JsonObject directoryRow(StubServer server, int id) {
        JsonObject directory = directory(server, id);
        if (directory == null) return null;
        JsonObject row = new JsonObject();
        row.addProperty("DirectoryID", id);
        row.add("DirectoryName", directory.get("DirectoryName"));
        return row;
    }

    private static JsonObject directory(StubServer server, int id) {
        for (JsonElement c : array(server, "likeClassCategories")) {
            for (JsonElement d : c.getAsJsonObject().getAsJsonArray("ExamList")) {
                if (d.getAsJsonObject().get("DirectoryId").getAsInt() == id) return d.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's play records (none for a guest). */
    private static java.util.List<JsonObject> records(StubServer server, JsonObject user) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        if (user == null) return out;
        for (JsonElement e : array(server, "learnRecords")) {
            JsonObject record = e.getAsJsonObject();
            if (record.get("UserTableId").getAsString().equals(user.get("UserTableId").getAsString())) out.add(record);
        }
        return out;
    }

    private static int playPosition(StubServer server, JsonObject user, int lessonId) {
        for (JsonObject record : records(server, user)) {
            if (record.get("LessonId").getAsInt() == lessonId) return record.get("PlayPosition").getAsInt();
        }
        return 0;
    }

    private static boolean hasUnstarted(StubServer server, JsonObject user, int exam, int classType) {
        for (JsonElement e : array(server, "lessons")) {
            JsonObject lesson = e.getAsJsonObject();
            if (lesson.get("ExamId").getAsInt() == exam && lesson.get("ClassType").getAsInt() == classType
                    && playPosition(server, user, lesson.get("LessonId").getAsInt()) == 0) return true;
        }
        return false;
    }

    /** A lesson as the lists show it; its video lies under media/ of this server. */
    private static JsonObject lessonRow(StubServer server, JsonObject lesson, JsonObject user) {
        JsonObject row = new JsonObject();
        row.add("LessonId", lesson.get("LessonId"));
        row.add("LessonName", lesson.get("LessonName"));
        row.addProperty("PlayPosition", playPosition(server, user, lesson.get("LessonId").getAsInt()));
        row.addProperty("BoFangUrl", server.url() + "/media/");
        row.add("TsTopUrl", lesson.get("TsTopUrl"));
        row.add("MidPath", lesson.get("MidPath"));
        row.add("HighPath", lesson.get("HighPath"));
        return row;
    }

    /** One page (1-based) of rows, as LessonList with TotalPage. */
    private static JsonObject page(JsonArray all, int pageIndex, int pageSize) {
        pageIndex = Math.max(1, pageIndex);
        pageSize = Math.max(1, pageSize);
        JsonArray rows = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(all.size(), pageIndex * pageSize); i++) rows.add(all.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("TotalPage", (all.size() + pageSize - 1) / pageSize);
        data.add("LessonList", rows);
        return data;
    }

    /** An elective (or one of its packages) with its tags named as api/pkTg names them. */
    private static JsonObject electiveRow(StubServer server, JsonObject elective, JsonObject item) {
        JsonObject row = new JsonObject();
        row.add("ElectiveId", elective.get("ElectiveId"));
        for (String key : new String[]{"PackageId", "PackageName", "StartEndTimeStr", "StopDay", "LastSeat",
                "MinPrice", "MaxPrice", "OriginalPrice", "TeacherList"}) {
            row.add(key, item.get(key));
        }
        row.add("LevelType", elective.get("LevelType"));
        JsonArray tags = new JsonArray();
        for (JsonElement t : elective.getAsJsonArray("Tags")) {
            for (JsonElement named : array(server, "pkTags")) {
                if (named.getAsJsonObject().get("tagId").getAsInt() == t.getAsInt()) tags.add(named);
            }
        }
        row.add("PkTag", tags);
        return row;
    }
}
