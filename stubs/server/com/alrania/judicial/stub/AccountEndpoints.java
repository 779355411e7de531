package com.alrania.judicial.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Part of the backend stand-in: the registered users (stubs/data/seed/account.json), logging in
 * and finding the user a call comes from.
 */
class AccountEndpoints {

    static void register(final StubServer server) throws IOException {
        server.load("account");
        // Users.Login: UserName (the phone) and Password; a wrong pair answers an errMsg.
        server.method("Users.Login", call -> {
            JsonObject user = byPhone(server, call.get("UserName"));
            if (user == null || !user.get("PassWord").getAsString().equals(call.get("Password"))) {
                return StubServer.Reply.json(error("1", "用户名或密码错误"));
            }
            JsonObject reply = error("0", "");
            reply.addProperty("Result", "true");
            for (String key : new String[]{"UserTableId", "AuthKey", "NicName", "ImgUrl", "IsQianDingXieYi"}) {
                reply.add(key, user.get(key));
            }
            reply.addProperty("IsVIP", "0");
            return StubServer.Reply.json(reply);
        });
    }

    /** The registered user with this phone, or null. */
    static JsonObject byPhone(StubServer server, String phone) {
        for (JsonElement each : server.data.getAsJsonArray("users")) {
            if (each.getAsJsonObject().get("Mobile").getAsString().equals(phone)) return each.getAsJsonObject();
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
    static JsonObject error(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errCode", code);
        reply.addProperty("errMsg", message);
        return reply;
    }
}
