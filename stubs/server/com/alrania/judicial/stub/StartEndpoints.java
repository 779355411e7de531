package com.alrania.judicial.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
        server.prefix("GET", "media/", call -> media(server, call.path.substring("media/".length()),
                call.path.endsWith(".png") ? "image/png" : call.path.endsWith(".mp4") ? "video/mp4" : "text/html; charset=utf-8"));
    }

    /** The file under media/ behind path (see ClassesEndpoints.mediaFile) as type, or 404. */
    static StubServer.Reply media(StubServer server, String path, String type) throws java.io.IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/media/" + ClassesEndpoints.mediaFile(server, path))) {
            return in == null ? StubServer.Reply.notFound() : new StubServer.Reply(200, type, StubServer.readAll(in));
        }
    }

    /** A reply with MsgCode "001", the code the app reads as success. */
    static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("MsgCode", "001");
        return reply;
    }
}
