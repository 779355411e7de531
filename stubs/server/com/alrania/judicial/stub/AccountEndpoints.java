package com.alrania.judicial.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the registered users (stubs/data/seed/account.json), logging in
 * and finding the user a call comes from; registering with an SMS code, resetting a password,
 * the training agreements, nickname and avatar, the cancel request, and what the main screen
 * asks for (course columns, the activity popup, the version check), plus the policy pages.
 * SMS codes are not sent: the server keeps them in data "smsCodes" and writes them to its log.
 */
class AccountEndpoints {

    private static final Random RANDOM = new Random();
    /** Uploaded avatars, by the path they are served at (upload/avatar/...). */
    private static final Map<String, byte[]> AVATARS = new ConcurrentHashMap<>();

    static void register(final StubServer server) throws IOException {
        server.load("account");
        server.data.add("smsCodes", new JsonObject());
        server.data.add("verifiedPhones", new JsonObject());
        server.data.add("suggestions", new JsonArray());

        // Users.Login: UserName (the phone) and Password; a wrong pair answers an errMsg.
        server.method("Users.Login", call -> {
            JsonObject user = byPhone(server, call.get("UserName"));
            if (user == null || !user.get("PassWord").getAsString().equals(call.get("Password"))) {
                return StubServer.Reply.json(errCode("1", "用户名或密码错误"));
            }
            JsonObject reply = errCode("0", "");
            reply.addProperty("Result", "true");
            for (String key : new String[]{"UserTableId", "AuthKey", "NicName", "ImgUrl"}) {
                reply.add(key, user.get(key));
            }
            reply.addProperty("IsQianDingXieYi", agreements(server, user, false).size() > 0 ? 1 : 0);
            reply.addProperty("IsVIP", "0");
            // the interests the user saved and the subjects of the classes the user has
            reply.add("LikeClass", OthercoursesEndpoints.likeClasses(server, user));
            reply.add("UserClassList", OthercoursesEndpoints.userClasses(server, user));
            return StubServer.Reply.json(reply);
        });

        // Android.Users.SendSMS: Mobile, Type 6 = a code for registering.
        server.method("Android.Users.SendSMS", call -> StubServer.Reply.json(sendCode(server, call.get("Mobile"), "register")));
        // Android.Auth.GetAuthKey: UserName; a code for resetting the password of a registered phone.
        server.method("Android.Auth.GetAuthKey", call -> {
            if (byPhone(server, call.get("UserName")) == null) return StubServer.Reply.json(result(false, "1", "该手机号未注册"));
            return StubServer.Reply.json(sendCode(server, call.get("UserName"), "reset"));
        });
        // Android.Auth.JiaoYanMa: UserName, Code. A right code verifies the phone once; registering
        // an existing phone answers errCode "110".
        server.method("Android.Auth.JiaoYanMa", call -> {
            String phone = call.get("UserName");
            JsonObject sent = server.data.getAsJsonObject("smsCodes").getAsJsonObject(String.valueOf(phone));
            if (sent == null || !sent.get("Code").getAsString().equals(call.get("Code"))) {
                return StubServer.Reply.json(result(false, "1", "验证码错误"));
            }
            String purpose = sent.get("Purpose").getAsString();
            if (purpose.equals("register") && byPhone(server, phone) != null) {
                return StubServer.Reply.json(result(false, "110", "该手机号已注册"));
            }
            server.data.getAsJsonObject("smsCodes").remove(phone);
            server.data.getAsJsonObject("verifiedPhones").addProperty(phone, purpose);
            return StubServer.Reply.json(result(true, "0", ""));
        });
        // Users.Register: UserName, Password, LikeClass, Channel; the phone must have been verified.
        server.method("Users.Register", call -> {
            String phone = call.get("UserName");
            String password = call.get("Password");
            if (byPhone(server, phone) != null) return StubServer.Reply.json(errCode("110", "该手机号已注册"));
            if (!"register".equals(verified(server, phone))) return StubServer.Reply.json(errCode("2", "请先验证手机号"));
            if (password == null || password.length() < 6 || password.length() > 16) {
                return StubServer.Reply.json(errCode("3", "请输入6-16位中英文字符"));
            }
            int id = 1000;
            for (JsonElement each : server.data.getAsJsonArray("users")) {
                id = Math.max(id, each.getAsJsonObject().get("UserTableId").getAsInt());
            }
            JsonObject user = new JsonObject();
            user.addProperty("UserTableId", String.valueOf(id + 1));
            user.addProperty("Mobile", phone);
            user.addProperty("PassWord", password);
            user.addProperty("AuthKey", "key-" + (id + 1));
            user.addProperty("NicName", "学员" + phone.substring(phone.length() - 4));
            user.addProperty("ImgUrl", "");
            user.addProperty("LikeClass", call.get("LikeClass"));
            user.addProperty("Channel", call.get("Channel"));
            server.data.getAsJsonArray("users").add(user);
            server.data.getAsJsonObject("verifiedPhones").remove(phone);
            return StubServer.Reply.json(errCode("0", ""));
        });
        // Android.Users.UpdateUserPwd: Mobile, NewPwd, ConfirmPwd, after the reset code was checked.
        server.method("Android.Users.UpdateUserPwd", call -> {
            String phone = call.get("Mobile");
            JsonObject user = byPhone(server, phone);
            if (user == null) return StubServer.Reply.json(result(false, "1", "该手机号未注册"));
            if (!"reset".equals(verified(server, phone))) return StubServer.Reply.json(result(false, "2", "请先验证手机号"));
            String password = call.get("NewPwd");
            if (password == null || !password.equals(call.get("ConfirmPwd"))) {
                return StubServer.Reply.json(result(false, "3", "两次密码输入不一致"));
            }
            user.addProperty("PassWord", password);
            server.data.getAsJsonObject("verifiedPhones").remove(phone);
            return StubServer.Reply.json(result(true, "0", ""));
        });

        // XieYi (both TGApi.getMyAgreement and TGAPIService.checkAgreement): userID, type 0 to
        // sign or 1 signed; each with the page where it is read and signed.
        server.rest("GET", "api/XieYi", call -> {
            JsonObject user = byId(server, call.get("userID"));
            JsonObject reply = new JsonObject();
            if (user == null) {
                reply.addProperty("MsgCode", "002");
                reply.addProperty("ErrMsg", "用户不存在");
                return StubServer.Reply.json(reply);
            }
            JsonArray info = new JsonArray();
            for (JsonObject each : agreements(server, user, "1".equals(call.get("type")))) {
                JsonObject row = new JsonObject();
                row.add("Title", each.get("Title"));
                row.addProperty("Url", server.url() + "/xieyi/page?id=" + each.get("Id").getAsString()
                        + "&userID=" + user.get("UserTableId").getAsString());
                info.add(row);
            }
            reply.addProperty("MsgCode", "001");
            reply.add("Info", info);
            return StubServer.Reply.json(reply);
        });
        // The agreement page: its text and, while unsigned, a form that signs it.
        server.rest("GET", "xieyi/page", call -> {
            JsonObject agreement = agreement(server, call.get("id"), call.get("userID"));
            if (agreement == null) return StubServer.Reply.notFound();
            String form = agreement.get("Signed").getAsBoolean() ? "<p>已签订</p>"
                    : "<form method=\"post\" action=\"/xieyi/sign\"><input type=\"hidden\" name=\"id\" value=\""
                    + call.get("id") + "\"><input type=\"hidden\" name=\"userID\" value=\"" + call.get("userID")
                    + "\"><button type=\"submit\">同意并签订</button></form>";
            return StubServer.Reply.page(page(agreement.get("Title").getAsString(), agreement.get("Text").getAsString() + form));
        });
        // Signing: the reply page tells the app through its Active bridge (ActiveInterface.agreementback).
        server.rest("POST", "xieyi/sign", call -> {
            JsonObject agreement = agreement(server, call.get("id"), call.get("userID"));
            if (agreement == null) return StubServer.Reply.notFound();
            agreement.addProperty("Signed", true);
            return StubServer.Reply.page(page(agreement.get("Title").getAsString(),
                    "<p>签订成功</p><script>window.Active && Active.agreementback();</script>"));
        });
        // Pages opened in ActivePageActivity: privacy policy, user agreement, activity pages.
        for (Map.Entry<String, JsonElement> e : server.data.getAsJsonObject("pages").entrySet()) {
            final JsonObject content = e.getValue().getAsJsonObject();
            server.rest("GET", e.getKey(), call -> StubServer.Reply.page(page(content.get("title").getAsString(),
                    "<p>" + content.get("text").getAsString() + "</p>")));
        }

        // Product.SubmitCosumerSuggestion: a suggestion (UserTel, TypeID, Content); a request to
        // cancel the account is marked on the user for customer service.
        server.method("Product.SubmitCosumerSuggestion", call -> {
            JsonObject suggestion = new JsonObject();
            for (String key : new String[]{"UserTel", "TypeID", "Content", "AppEdition"}) {
                suggestion.addProperty(key, call.get(key));
            }
            server.data.getAsJsonArray("suggestions").add(suggestion);
            JsonObject user = byPhone(server, call.get("UserTel"));
            if (user != null && String.valueOf(call.get("Content")).contains("注销")) {
                user.addProperty("CancelRequested", true);
            }
            return StubServer.Reply.json(result(true, "0", ""));
        });

        // Main screen: the course columns, the activity of the day (or, with ActivityId, a visit
        // counted) and the version check.
        server.method("Android.Product.GetKeChengLanMu", call -> {
            JsonObject reply = new JsonObject();
            reply.add("LanMuList", server.data.getAsJsonArray("lanMu"));
            return StubServer.Reply.json(reply);
        });
        server.rest("GET", "api/Activity", call -> {
            JsonObject activity = server.data.getAsJsonObject("activity");
            if (call.get("ActivityId") != null) {
                if (activity.get("ActivityId").getAsString().equals(call.get("ActivityId"))) {
                    activity.addProperty("Visits", activity.get("Visits").getAsInt() + 1);
                }
            }
            JsonObject info = activity.deepCopy();
            info.addProperty("NewImage", server.url() + "/" + info.get("NewImage").getAsString());
            JsonObject reply = StartEndpoints.ok();
            reply.add("Info", info);
            return StubServer.Reply.json(reply);
        });
        server.method("Users.AppEdition", call -> {
            JsonObject latest = server.data.getAsJsonObject("appEdition");
            JsonObject reply = latest.deepCopy();
            boolean newer = compare(latest.get("Edition").getAsString(), String.valueOf(call.get("Edition"))) > 0;
            reply.addProperty("errCode", "0");
            reply.addProperty("errMsg", newer ? "" : "已是最新版本");
            reply.addProperty("IsUpdate", newer ? 1 : 2);
            reply.addProperty("DownloadUrl", newer ? server.url() + "/" + latest.get("DownloadUrl").getAsString() : "");
            return StubServer.Reply.json(reply);
        });
        server.prefix("GET", "download/", call -> new StubServer.Reply(200, "application/vnd.android.package-archive",
                ("stand-in package " + call.path).getBytes(StandardCharsets.UTF_8)));

        // POST api/Users {UserTableId, NickName}: sets the nickname; MsgCode "100" for no such user.
        server.rest("POST", "api/Users", call -> {
            JsonObject body = new JsonParser().parse(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject user = byId(server, body.has("UserTableId") ? body.get("UserTableId").getAsString() : null);
            String name = body.has("NickName") ? body.get("NickName").getAsString().trim() : "";
            JsonObject reply = new JsonObject();
            if (user == null) {
                reply.addProperty("MsgCode", "100");
                reply.addProperty("ErrMsg", "登录已失效，请重新登录");
            } else if (name.isEmpty() || name.length() > 12) {
                reply.addProperty("MsgCode", "002");
                reply.addProperty("ErrMsg", "请输入1-12个字的昵称");
            } else {
                user.addProperty("NicName", name);
                JsonObject info = new JsonObject();
                info.addProperty("NickName", name);
                reply.addProperty("MsgCode", "001");
                reply.add("Info", info);
            }
            return StubServer.Reply.json(reply);
        });
        // POST api/Upload?UserId&opType=0, multipart "file": the user's new avatar, served under upload/
        // (opType 1, a re-read application's exam result, is kept the same way but is no avatar).
        server.rest("POST", "api/Upload", call -> {
            JsonObject user = byId(server, call.get("UserId"));
            byte[] file = filePart(call.body);
            JsonObject reply = new JsonObject();
            if (user == null || file == null || file.length == 0) {
                reply.addProperty("MsgCode", "002");
                reply.addProperty("ErrMsg", user == null ? "用户不存在" : "请选择图片");
                return StubServer.Reply.json(reply);
            }
            String path = "upload/avatar/" + user.get("UserTableId").getAsString() + "-" + (AVATARS.size() + 1) + ".png";
            AVATARS.put(path, file);
            if ("0".equals(call.get("opType"))) user.addProperty("ImgUrl", path);
            reply.addProperty("MsgCode", "001");
            reply.addProperty("Info", path);
            return StubServer.Reply.json(reply);
        });
        server.prefix("GET", "upload/", call -> {
            byte[] file = AVATARS.get(call.path);
            return file == null ? StubServer.Reply.notFound() : new StubServer.Reply(200, "image/png", file);
        });
    }

    /** Keeps a new 6-digit code for the phone (it would go out by SMS) and logs it. */
    private static JsonObject sendCode(StubServer server, String phone, String purpose) {
        if (phone == null || !phone.matches("1\\d{10}")) return result(false, "1", "请输入正确的手机号");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject sent = new JsonObject();
        sent.addProperty("Code", code);
        sent.addProperty("Purpose", purpose);
        server.data.getAsJsonObject("smsCodes").add(phone, sent);
        StubServer.log("SMS code for " + phone + " (" + purpose + "): " + code);
        return result(true, "0", "");
    }

    /** What the phone's last checked code was for ("register" or "reset"), or null. */
    private static String verified(StubServer server, String phone) {
        JsonElement purpose = server.data.getAsJsonObject("verifiedPhones").get(String.valueOf(phone));
        return purpose == null ? null : purpose.getAsString();
    }

    /** The user's agreements, signed or still to sign. */
    private static java.util.List<JsonObject> agreements(StubServer server, JsonObject user, boolean signed) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement each : server.data.getAsJsonArray("agreements")) {
            JsonObject agreement = each.getAsJsonObject();
            if (agreement.get("UserTableId").getAsString().equals(user.get("UserTableId").getAsString())
                    && agreement.get("Signed").getAsBoolean() == signed) out.add(agreement);
        }
        return out;
    }

    private static JsonObject agreement(StubServer server, String id, String userId) {
        for (JsonElement each : server.data.getAsJsonArray("agreements")) {
            JsonObject agreement = each.getAsJsonObject();
            if (agreement.get("Id").getAsString().equals(id) && agreement.get("UserTableId").getAsString().equals(userId)) {
                return agreement;
            }
        }
        return null;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    /** Compares dotted versions, e.g. 1.2.0 > 1.1.6. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** The bytes of the first file part of a multipart body, or null. */
    private static byte[] filePart(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int eol = text.indexOf("\r\n");
        if (!text.startsWith("--") || eol < 0) return null;
        String boundary = text.substring(0, eol);
        int part = text.indexOf("filename=");
        if (part < 0) return null;
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        if (start < 4 || end < 0) return null;
        return text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The registered user with this table id (for calls that send no auth key), or null. */
    static JsonObject userById(StubServer server, String id) {
        for (JsonElement each : server.data.getAsJsonArray("users")) {
            if (each.getAsJsonObject().get("UserTableId").getAsString().equals(id)) return each.getAsJsonObject();
        }
        return null;
    }

    /** The registered user with this phone, or null. */
    static JsonObject byPhone(StubServer server, String phone) {
        for (JsonElement each : server.data.getAsJsonArray("users")) {
            if (each.getAsJsonObject().get("Mobile").getAsString().equals(phone)) return each.getAsJsonObject();
        }
        return null;
    }

    /** The registered user with this id, or null. */
    static JsonObject byId(StubServer server, String id) {
        for (JsonElement each : server.data.getAsJsonArray("users")) {
            if (each.getAsJsonObject().get("UserTableId").getAsString().equals(id)) return each.getAsJsonObject();
        }
        return null;
    }

    /**
     * The user a call is made for: its user id (UserTableId, UserId, userID, ...), checked against
     * the auth key where the call sends one. Null for a guest or a wrong key.
     */
    static JsonObject user(StubServer server, StubServer.Call call) {
        String id = first(call, "UserTableId", "UserTableID", "UserId", "UserID", "userId", "userID", "uid");
        String key = first(call, "AuthKey", "UserAuthKey", "authKey", "Authkey");
        for (JsonElement each : server.data.getAsJsonArray("users")) {
            JsonObject user = each.getAsJsonObject();
            if (user.get("UserTableId").getAsString().equals(id)
                    && (key == null || user.get("AuthKey").getAsString().equals(key))) return user;
        }
        return null;
    }

    static String first(StubServer.Call call, String... keys) {
        for (String key : keys) {
            String value = call.get(key);
            if (value != null && !value.isEmpty()) return value;
        }
        return null;
    }

    /** The APIService reply form: errCode and errMsg. */
    static JsonObject errCode(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errCode", code);
        reply.addProperty("errMsg", message);
        return reply;
    }

    /** The reply of the SMS code calls: Result "true" or "false" besides errCode and errMsg. */
    private static JsonObject result(boolean ok, String code, String message) {
        JsonObject reply = errCode(code, message);
        reply.addProperty("Result", ok ? "true" : "false");
        return reply;
    }
}
