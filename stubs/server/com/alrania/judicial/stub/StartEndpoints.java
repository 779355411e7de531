package com.alrania.judicial.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Part of the backend stand-in: what the launcher asks for on every start (api/config, api/pkTg,
 * api/appstartnew) and the media files under media/.
 */
class StartEndpoints {

    static void register(final StubServer server) throws java.io.IOException {
        server.load("start");
        server.rest("GET", "api/config", call -> StubServer.Reply.json(ok()));
        server.rest("GET", "api/pkTg", call -> {
            JsonObject reply = ok();
            reply.add("Info", server.data.getAsJsonArray("pkTags"));
            return StubServer.Reply.json(reply);
        });
        server.rest("GET", "api/appstartnew", call -> {
            JsonArray info = new JsonArray();
            for (JsonElement each : server.data.getAsJsonArray("startNews")) {
                JsonObject news = each.getAsJsonObject().deepCopy();
                news.addProperty("Column1", server.url() + "/" + news.get("Column1").getAsString());
                info.add(news);
            }
            JsonObject reply = ok();
            reply.add("Info", info);
            return StubServer.Reply.json(reply);
        });
        server.prefix("GET", "media/", call -> {
            InputStream in = StubServer.class.getResourceAsStream("/media/" + ClassesEndpoints.mediaFile(server, call.path.substring("media/".length())));
            if (in == null) return StubServer.Reply.notFound();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            in.close();
            String type = call.path.endsWith(".png") ? "image/png" : call.path.endsWith(".mp4") ? "video/mp4" : "text/html; charset=utf-8";
            return new StubServer.Reply(200, type, out.toByteArray());
        });
    }

    /** A reply with MsgCode "001", the code the app reads as success. */
    static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("MsgCode", "001");
        return reply;
    }
}
