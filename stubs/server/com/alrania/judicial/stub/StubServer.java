package com.alrania.judicial.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's backend server (the real one is not to be had here): a small HTTP server
 * on 127.0.0.1 that answers the app's two APIs, the APIService.aspx methods of http/TGAPIService
 * (method, v and a Base64-of-GBK JSON req) and the REST paths under api/ of http/TGApi. Its state
 * lives in memory, seeded from stubs/data/seed/*.json, a file an area. A call no endpoint answers gets 404.
 * start() points the app at it through the system property judicial.server.
 */
public class StubServer {
    public static final String PROPERTY = "judicial.server";
    static final Charset GBK = Charset.forName("GBK");

    /** One endpoint: answers a decoded call. */
    public interface Endpoint {
        Reply handle(Call call) throws Exception;
    }

    private static StubServer instance;

    private final HttpServer http;
    private final Map<String, Endpoint> methods = new HashMap<>();
    private final Map<String, Endpoint> rest = new HashMap<>();
    private final Map<String, Endpoint> prefixes = new LinkedHashMap<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
    /** The server's data, changed by the calls that write. */
    public final JsonObject data;

    private StubServer() throws IOException {
        // the areas register below; each loads its own seed
        data = new JsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        StartEndpoints.register(this);
        AccountEndpoints.register(this);
        HomeEndpoints.register(this);
        OthercoursesEndpoints.register(this);
        ClassesEndpoints.register(this);
        MineEndpoints.register(this, ExamsEndpoints.register(this));
        MockEndpoints.register(this);
        OtherbankEndpoints.register(this);
        http.start();
    }

    /** Adds the seed data of one area, stubs/data/seed/<name>.json, to data. */
    public void load(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed/" + name + ".json")) {
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) data.add(e.getKey(), e.getValue());
        }
    }

    /** Starts the one server of this JVM, or gives the running one, and points the app at it. */
    public static synchronized StubServer start() throws IOException {
        if (instance == null) {
            instance = new StubServer();
            log("listening on " + instance.url());
        }
        System.setProperty(PROPERTY, instance.url());
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Answers an APIService.aspx method, e.g. "Users.Login"; gives back the endpoint it had. */
    public Endpoint method(String name, Endpoint endpoint) {
        return methods.put(name.toLowerCase(Locale.ROOT), endpoint);
    }

    /** Answers a REST call, e.g. rest("GET", "api/config", ...). */
    public void rest(String verb, String path, Endpoint endpoint) {
        rest.put(verb + " " + path.toLowerCase(Locale.ROOT), endpoint);
    }

    /** Answers every REST path that starts with the prefix, e.g. prefix("GET", "media/", ...). */
    public void prefix(String verb, String prefix, Endpoint endpoint) {
        prefixes.put(verb + " " + prefix.toLowerCase(Locale.ROOT), endpoint);
    }

    /** Every call received, oldest first. */
    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    static void log(String line) {
        System.out.println("stub-server: " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = decode(exchange);
            calls.add(call);
            Endpoint endpoint = call.method != null
                    ? methods.get(call.method.toLowerCase(Locale.ROOT))
                    : rest.get(call.verb + " " + call.path.toLowerCase(Locale.ROOT));
            for (Map.Entry<String, Endpoint> e : prefixes.entrySet()) {
                if (endpoint == null && (call.verb + " " + call.path.toLowerCase(Locale.ROOT)).startsWith(e.getKey())) endpoint = e.getValue();
            }
            reply = endpoint == null ? Reply.notFound() : endpoint.handle(call);
            log(call + " -> " + reply.status);
        } catch (Exception e) {
            log("failed: " + e);
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Call decode(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
        }
        String method = null;
        JsonObject req = new JsonObject();
        if (path.toLowerCase(Locale.ROOT).endsWith("apiservice.aspx")) {
            method = params.get("method");
            if (params.containsKey("req")) req = decodeReq(params.get("req"));
        }
        return new Call(exchange.getRequestMethod(), path, method, params, req, body);
    }

    /** req is Base64 of the GBK bytes of a JSON object (URL-encoded once more by some callers). */
    static JsonObject decodeReq(String req) throws IOException {
        if (req.contains("%")) req = URLDecoder.decode(req, "UTF-8");
        String json = new String(Base64.getMimeDecoder().decode(req), GBK);
        JsonElement element = new JsonParser().parse(json.isEmpty() ? "{}" : json);
        if (element.isJsonObject()) return element.getAsJsonObject();
        JsonObject merged = new JsonObject();  // a JSON array of one-key objects
        for (JsonElement each : element.getAsJsonArray()) {
            for (Map.Entry<String, JsonElement> e : each.getAsJsonObject().entrySet()) merged.add(e.getKey(), e.getValue());
        }
        return merged;
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** One decoded request. */
    public static class Call {
        public final String verb, path, method;
        public final Map<String, String> params;
        /** The decoded req of an APIService.aspx call; empty for a REST call. */
        public final JsonObject req;
        public final byte[] body;

        Call(String verb, String path, String method, Map<String, String> params, JsonObject req, byte[] body) {
            this.verb = verb;
            this.path = path;
            this.method = method;
            this.params = params;
            this.req = req;
            this.body = body;
        }

        /** A field of req, or else a query or form parameter; null when absent. */
        public String get(String key) {
            JsonElement value = req.get(key);
            if (value != null && !value.isJsonNull()) return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            return params.get(key);
        }

        @Override
        public String toString() {
            return verb + " " + path + (method == null ? "" : " method=" + method + " req=" + req);
        }
    }

    /** An answer: JSON, JSON sent the way decodeWithGB32 reads it, or a page. */
    public static class Reply {
        static final Gson GSON = new Gson();
        final int status;
        final String contentType;
        final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(Object value) {
            String text = value instanceof String ? (String) value : GSON.toJson(value);
            return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        /** Base64 of the GBK bytes of the JSON, as TGHttpBase64.decodeWithGB32 expects. */
        public static Reply encoded(Object value) {
            String text = value instanceof String ? (String) value : GSON.toJson(value);
            return new Reply(200, "text/plain", Base64.getEncoder().encode(text.getBytes(GBK)));
        }

        public static Reply page(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply notFound() {
            return new Reply(404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
        }
    }
}
