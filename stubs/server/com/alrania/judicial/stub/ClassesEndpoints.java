package com.alrania.judicial.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the backend stand-in: free classes and their lessons, the free-class ad and feedback,
 * the live classes with each user's bookings, the live room's calls, study time sent by the
 * player, and the packages with their classes, lessons and replays (stubs/data/seed/classes.json),
 * which the home area sells: a user has the packages of their paid orders there. Times of live
 * lessons are minutes from now, so a lesson is live, over (a replay) or to come whenever the
 * server runs. The videos are the files under media/ (also on the video CDN path cdn/lessons/);
 * each package lesson has its own path lessons/<ClassId>, served from the media folder that
 * lessonMedia names for it.
 */
class ClassesEndpoints {
    private static final String TIME = "yyyy-MM-dd HH:mm";

    static void register(final StubServer server) throws IOException {
        server.load("classes");

        // Free classes of an exam, one page: allCount and data.
        server.method("NewApp.GetShiTingClassList", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement each : server.data.getAsJsonArray("freeClasses")) {
                JsonObject c = each.getAsJsonObject();
                if (!c.get("ExamId").getAsString().equals(call.get("ExamId"))) continue;
                JsonObject row = c.deepCopy();
                row.remove("lessons");
                rows.add(row);
            }
            JsonObject reply = AccountEndpoints.errCode("0", "");
            reply.addProperty("allCount", rows.size());
            reply.add("data", page(rows, call));
            return StubServer.Reply.json(reply);
        });

        // The lessons of a free class, their play paths under media/ of this server.
        server.method("NewApp.GetShiTingList", call -> {
            JsonObject c = find(server.data.getAsJsonArray("freeClasses"), "ClassID", call.get("ClassId"));
            JsonArray data = new JsonArray();
            if (c == null) {
                JsonObject reply = AccountEndpoints.errCode("1", "课程不存在");
                reply.add("data", data);
                return StubServer.Reply.json(reply);
            }
            int index = 0;
            for (JsonElement each : c.getAsJsonArray("lessons")) {
                JsonObject lesson = each.getAsJsonObject().deepCopy();
                lesson.add("ClassId", c.get("ClassID"));
                lesson.addProperty("ClassType", 2);
                lesson.add("ClassTypeName", c.get("ClassTypeName"));
                lesson.addProperty("ListIndex", ++index);
                lesson.addProperty("IsAllow", 1);
                lesson.addProperty("BoFangUrl", server.url() + "/media/");
                for (String key : new String[]{"HighPath", "MidPath"}) {
                    if (!lesson.has(key)) lesson.addProperty(key, "");
                }
                data.add(lesson);
            }
            JsonObject reply = AccountEndpoints.errCode("0", "");
            reply.addProperty("allCount", data.size());
            reply.add("data", data);
            return StubServer.Reply.json(reply);
        });

        // The ad of the free-class screen; Switch 1 shows it.
        server.rest("GET", "api/AppADControl", call -> {
            JsonObject info = server.data.getAsJsonObject("freeClassAd").deepCopy();
            info.addProperty("NewImage", server.url() + "/" + info.get("NewImage").getAsString());
            info.addProperty("NewSrc", server.url() + "/" + info.get("NewSrc").getAsString());
            JsonObject reply = StartEndpoints.ok();
            reply.add("Info", info);
            return StubServer.Reply.json(reply);
        });

        // Feedback on a free class (ClassType 2) or a live class (1); the content is required.
        server.method("Feedback.AppFeedback.InsertFeedback", call -> {
            if (isEmpty(call.get("FeedbackContent"))) {
                JsonObject reply = AccountEndpoints.errCode("1", "反馈内容不能为空");
                reply.addProperty("Result", "false");
                return StubServer.Reply.json(reply);
            }
            server.data.getAsJsonArray("classFeedbacks").add(call.req.deepCopy());
            JsonObject reply = AccountEndpoints.errCode("0", "");
            reply.addProperty("Result", "true");
            return StubServer.Reply.json(reply);
        });

        // The live room's settings: Result "true" offers the consult button.
        server.method("AppCommons.CommonConfig.getConfigCommons", call -> {
            JsonObject reply = AccountEndpoints.errCode("0", "");
            reply.add("Result", server.data.getAsJsonObject("liveConfig").get("ConsultOn"));
            return StubServer.Reply.json(reply);
        });

        // Live classes grouped by day, earliest first, each with the calling user's status; IsMyClass=1 gives
        // only the ones the user booked.
        server.rest("GET", "api/LiveClassList", call -> {
            String userId = call.get("UserId");
            boolean mine = "1".equals(call.get("IsMyClass"));
            List<JsonObject> seeds = new ArrayList<>();
            for (JsonElement each : server.data.getAsJsonArray("liveLessons")) seeds.add(each.getAsJsonObject());
            seeds.sort((a, b) -> a.get("startMinutes").getAsInt() - b.get("startMinutes").getAsInt());
            JsonArray groups = new JsonArray();
            JsonObject group = null;
            for (JsonObject seed : seeds) {
                JsonObject lesson = liveLesson(server, seed, userId);
                if (mine && lesson.get("Statue").getAsInt() != 2) continue;
                String day = lesson.get("LiveTime").getAsString().substring(0, 10);
                if (group == null || !group.get("day").getAsString().equals(day)) {
                    group = new JsonObject();
                    group.addProperty("day", day);
                    group.addProperty("Title", new SimpleDateFormat("M月d日 EEEE", Locale.CHINA).format(
                            new SimpleDateFormat(TIME, Locale.CHINA).parse(lesson.get("LiveTime").getAsString())));
                    group.add("LiveLists", new JsonArray());
                    groups.add(group);
                }
                group.getAsJsonArray("LiveLists").add(lesson);
            }
            JsonObject reply = StartEndpoints.ok();
            reply.add("Info", groups);
            return StubServer.Reply.json(reply);
        });

        // Books ("1") or cancels ("0") a live lesson to come; Info.Statue is its new status.
        server.rest("POST", "api/Appointment", call -> {
            JsonObject body = body(call);
            String userId = body.get("UserId").getAsString();
            JsonObject seed = find(server.data.getAsJsonArray("liveLessons"), "LiveId", body.get("LiveId").getAsString());
            if (seed == null) return StubServer.Reply.json(message("002", "直播课不存在"));
            JsonObject reply;
            if (byId(server, userId) == null) {
                reply = message("002", "请先登录");
            } else if (status(seed, false) != 4) {
                reply = message("003", "该直播课不可预约");
            } else {
                JsonObject bookings = server.data.getAsJsonObject("liveBookings");
                if (!bookings.has(userId)) bookings.add(userId, new JsonArray());
                JsonArray mine = bookings.getAsJsonArray(userId);
                mine.remove(seed.get("LiveId"));
                if ("1".equals(body.get("Status").getAsString())) mine.add(seed.get("LiveId"));
                reply = message("001", "");
            }
            JsonObject info = new JsonObject();
            info.add("Statue", liveLesson(server, seed, userId).get("Statue"));
            reply.add("Info", info);
            return StubServer.Reply.json(reply);
        });

        // Which live lessons are on now.
        server.rest("GET", "api/LiveClassMultiple", call -> {
            JsonArray on = new JsonArray();
            for (JsonElement each : server.data.getAsJsonArray("liveLessons")) {
                if (status(each.getAsJsonObject(), false) == 1) on.add(each.getAsJsonObject().get("LiveId"));
            }
            JsonObject reply = message("001", "");
            reply.add("Info", on);
            return StubServer.Reply.json(reply);
        });

        // A registered user's phone entering a live room: a live of the open-class list is open to
        // every registered user, the live lesson of a package only to its buyers.
        server.rest("POST", "api/LiveRoom", call -> {
            JsonObject body = body(call);
            String phone = body.has("UserPhone") ? body.get("UserPhone").getAsString() : "";
            String liveId = body.has("LiveId") ? body.get("LiveId").getAsString() : "";
            JsonObject user = AccountEndpoints.byPhone(server, phone);
            if (user == null) return StubServer.Reply.json(message("002", "用户不存在"));
            if (find(server.data.getAsJsonArray("liveLessons"), "LiveId", liveId) == null) {
                JsonObject c = liveClass(server, liveId);
                JsonObject refused = new JsonObject();
                if (c == null) return StubServer.Reply.json(message("003", "直播不存在"));
                if (ownedClass(server, user, c.get("ClassId").getAsString(), refused) == null) {
                    return StubServer.Reply.json(message("003", refused.get("errMsg").getAsString()));
                }
            }
            server.data.getAsJsonArray("liveRoomPhones").add(body);
            return StubServer.Reply.json(message("001", ""));
        });

        // Study time of a logged-in user (UserId + UserAuthKey): the latest record per lesson.
        server.rest("POST", "api/UserLearn", call -> {
            JsonObject body = body(call);
            JsonObject user = byId(server, body.has("UserId") ? body.get("UserId").getAsString() : "");
            if (user == null || !body.has("UserAuthKey")
                    || !user.get("AuthKey").getAsString().equals(body.get("UserAuthKey").getAsString())) {
                return StubServer.Reply.json(message("002", "请先登录"));
            }
            JsonObject all = server.data.getAsJsonObject("studyTime");
            String id = user.get("UserTableId").getAsString();
            if (!all.has(id)) all.add(id, new JsonObject());
            for (JsonElement each : body.getAsJsonArray("info")) {
                JsonObject record = each.getAsJsonObject();
                all.getAsJsonObject(id).add(record.get("LessonId").getAsString(), record);
            }
            return StubServer.Reply.json(message("001", ""));
        });

        // The packages the user bought, pinned first; PackageId + IsSettop 1/2 pins or unpins one.
        server.method("Android.Product.GetUserPackageListNew", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.json(AccountEndpoints.errCode("100", "登录已失效，请重新登录"));
            String id = user.get("UserTableId").getAsString();
            JsonArray bought = HomeEndpoints.bought(server, user);
            JsonArray pins = array(server.data.getAsJsonObject("packagePins"), id);
            JsonElement packageId = call.req.get("PackageId");
            if (packageId != null && bought.contains(packageId)) {
                pins.remove(packageId);
                if ("1".equals(call.get("IsSettop"))) pins.add(packageId);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (int i = pins.size() - 1; i >= 0; i--) rows.add(packageRow(server, pins.get(i).getAsString(), 1));
            for (JsonElement each : bought) {
                if (!pins.contains(each)) rows.add(packageRow(server, each.getAsString(), 0));
            }
            JsonObject reply = AccountEndpoints.errCode("0", "");
            reply.addProperty("TotalCount", String.valueOf(rows.size()));
            reply.add("PackageList", page(rows, call));
            return StubServer.Reply.json(reply);
        });

        // The classes of one type (1 recorded, 2 live) in a package the user bought.
        server.method("Android.Product.GetUserPackageDetailNew", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.json(AccountEndpoints.errCode("100", "登录已失效，请重新登录"));
            List<JsonObject> rows = new ArrayList<>();
            JsonObject reply = AccountEndpoints.errCode("0", "");
            if (HomeEndpoints.bought(server, user).contains(new JsonPrimitive(String.valueOf(call.get("PackageId"))))) {
                JsonObject pack = find(server.data.getAsJsonArray("classPackages"), "PackageId", call.get("PackageId"));
                for (JsonElement each : pack.getAsJsonArray("classes")) {
                    JsonObject c = each.getAsJsonObject();
                    if (!c.get("ClassType").getAsString().equals(call.get("Type"))) continue;
                    JsonObject row = c.deepCopy();
                    row.remove("lessons");
                    row.remove("TeacherName");
                    row.addProperty("TeacherNum", "1");
                    JsonArray imgs = new JsonArray();
                    JsonObject img = new JsonObject();
                    img.addProperty("ImgUrl", "media/start.png");
                    imgs.add(img);
                    row.add("TeacherImgs", imgs);
                    rows.add(row);
                }
            } else {
                reply.addProperty("errMsg", "未购买该课程");
            }
            reply.addProperty("TotalCount", String.valueOf(rows.size()));
            reply.add("ClassList", page(rows, call));
            return StubServer.Reply.json(reply);
        });

        // The lessons of a recorded class.
        server.method("Android.Product.GetLuBoClassListNew", call -> lessons(server, call, null));
        // The lessons of a live class: Type 3 the replays (over), else the ones to come.
        server.method("Android.Product.GetZhiBolist", call -> lessons(server, call, "3".equals(call.get("Type"))));
    }

    /**
     * The lessons of ClassID for the calling user, who must own an unexpired package holding the
     * class; over selects replays (true), lessons to come (false) or all (null).
     */
    private static StubServer.Reply lessons(StubServer server, StubServer.Call call, Boolean over) throws Exception {
        JsonObject user = AccountEndpoints.user(server, call);
        if (user == null) return StubServer.Reply.json(AccountEndpoints.errCode("100", "登录已失效，请重新登录"));
        JsonObject reply = AccountEndpoints.errCode("0", "");
        List<JsonObject> rows = new ArrayList<>();
        JsonObject c = ownedClass(server, user, call.get("ClassID"), reply);
        if (c != null) {
            for (JsonElement each : c.getAsJsonArray("lessons")) {
                JsonObject lesson = each.getAsJsonObject().deepCopy();
                if (lesson.has("startMinutes")) {
                    int start = lesson.remove("startMinutes").getAsInt();
                    int end = start + lesson.remove("minutes").getAsInt();
                    lesson.addProperty("PlayTime", at(start));
                    if (over != null && over != end < 0) continue;
                }
                lesson.add("TeacherName", c.get("TeacherName"));
                lesson.addProperty("TeacherImg", "media/start.png");
                for (String key : new String[]{"BoFangUrl", "TSTopUrl", "HighPath", "MidPath", "JiangYiUrl"}) {
                    if (!lesson.has(key)) lesson.addProperty(key, "");
                }
                // an mp4 is a whole address on this server; the other paths are relative to the CDN
                String mp4 = lesson.get("BoFangUrl").getAsString();
                if (!mp4.isEmpty()) lesson.addProperty("BoFangUrl", server.url() + "/" + mp4);
                rows.add(lesson);
            }
        }
        reply.addProperty("TotalCount", String.valueOf(rows.size()));
        reply.add("ClassList", page(rows, call));
        return StubServer.Reply.json(reply);
    }

    /** The class if it is in a package the user bought and that has not expired; else a reason in reply. */
    private static JsonObject ownedClass(StubServer server, JsonObject user, String classId, JsonObject reply) {
        JsonArray bought = HomeEndpoints.bought(server, user);
        String reason = "未购买该课程";
        for (JsonElement each : server.data.getAsJsonArray("classPackages")) {
            JsonObject pack = each.getAsJsonObject();
            JsonObject c = find(pack.getAsJsonArray("classes"), "ClassId", classId);
            if (c == null || !bought.contains(pack.get("PackageId"))) continue;
            if (!expired(pack)) return c;
            reason = "课程已过期";
        }
        reply.addProperty("errMsg", reason);
        return null;
    }

    /** The class of a package holding the live lesson liveId, or null. */
    private static JsonObject liveClass(StubServer server, String liveId) {
        for (JsonElement pack : server.data.getAsJsonArray("classPackages")) {
            for (JsonElement each : pack.getAsJsonObject().getAsJsonArray("classes")) {
                JsonObject c = each.getAsJsonObject();
                if (c.get("ClassType").getAsString().equals("2") && find(c.getAsJsonArray("lessons"), "ClassId", liveId) != null) return c;
            }
        }
        return null;
    }

    private static JsonObject packageRow(StubServer server, String packageId, int settop) {
        JsonObject pack = find(server.data.getAsJsonArray("classPackages"), "PackageId", packageId);
        JsonObject row = new JsonObject();
        for (String key : new String[]{"PackageId", "PackageName", "PackageImage", "ImgUrl", "TeacherNum"}) {
            row.add(key, pack.get(key));
        }
        row.addProperty("IsExpire", expired(pack));
        row.addProperty("Settop", settop);
        return row;
    }

    private static boolean expired(JsonObject pack) {
        return pack.get("expires").getAsString().compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())) < 0;
    }

    /** A live lesson as the list shows it to userId: times from now and its status. */
    private static JsonObject liveLesson(StubServer server, JsonObject seed, String userId) {
        JsonObject lesson = seed.deepCopy();
        int start = lesson.remove("startMinutes").getAsInt();
        int end = start + lesson.remove("minutes").getAsInt();
        lesson.addProperty("LiveTime", at(start));
        lesson.addProperty("EndTime", at(end));
        boolean booked = userId != null && array(server.data.getAsJsonObject("liveBookings"), userId).contains(seed.get("LiveId"));
        lesson.addProperty("Statue", status(seed, booked));
        if (lesson.has("WebUrlMP4")) lesson.addProperty("WebUrlMP4", server.url() + "/" + lesson.get("WebUrlMP4").getAsString());
        return lesson;
    }

    /** 1 live now, 2 booked, 3 over (replay), 4 bookable. */
    private static int status(JsonObject seed, boolean booked) {
        int start = seed.get("startMinutes").getAsInt();
        int end = start + seed.get("minutes").getAsInt();
        if (end < 0) return 3;
        if (start <= 0) return 1;
        return booked ? 2 : 4;
    }

    private static String at(int minutesFromNow) {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date(System.currentTimeMillis() + minutesFromNow * 60000L));
    }

    /** Rows of page PageIndex (from 1) of PageSize. */
    private static JsonArray page(List<JsonObject> rows, StubServer.Call call) {
        int size = Integer.parseInt(call.get("PageSize"));
        int from = (Integer.parseInt(call.get("PageIndex")) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, rows.size()); i++) out.add(rows.get(i));
        return out;
    }

    /** The file under media/ behind a path: lessons/<ClassId>/rest is rest in the lesson's media folder. */
    static String mediaFile(StubServer server, String path) {
        String[] parts = path.split("/", 3);
        JsonElement folder = parts.length == 3 && parts[0].equals("lessons") ? server.data.getAsJsonObject("lessonMedia").get(parts[1]) : null;
        return folder == null ? path : "lessons/" + folder.getAsString() + "/" + parts[2];
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement each : items) {
            if (each.getAsJsonObject().get(key).getAsString().equals(value)) return each.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject byId(StubServer server, String userId) {
        return find(server.data.getAsJsonArray("users"), "UserTableId", userId);
    }

    /** The array under key, created empty when missing. */
    private static JsonArray array(JsonObject parent, String key) {
        if (!parent.has(key)) parent.add(key, new JsonArray());
        return parent.getAsJsonArray(key);
    }

    private static JsonObject body(StubServer.Call call) {
        return new JsonParser().parse(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The api/* reply form: MsgCode and ErrMsg. */
    private static JsonObject message(String code, String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("MsgCode", code);
        reply.addProperty("ErrMsg", text);
        return reply;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
