/*
 * Answers HTTP requests under /achievement/ from a JSON catalog file and an in-memory progress
 * map, routing on the path segments after BASE. A four-segment catalog GET needs no token. The
 * user paths need a session_token in the Authorization header, and either take a six-segment GET
 * of progress or a four-segment POST upload. Uploads merge into PROGRESS by keeping the larger
 * step, capped at count_step, so a repeated or lower upload never lowers progress. The upload that
 * finds every entry other than type 99 full also completes the unfinished type-99 entry and
 * returns it under "platinum". The catalog is re-read from disk on each call, so edits to it take
 * effect without a restart. JSON and argument failures become 400 error envelopes.
 */
package apphost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the achievement API (not the real service), served by StubServer under
 * /achievement/: the catalog comes from stubs/data/achievements.json, each user's progress is kept
 * (in memory, for the life of the process) from the uploads it receives, and the icons are one
 * placeholder picture. A request without a session token (an unknown user) or with a bad body gets
 * the error envelope {"success":false,"data":{"code","error","error_description","msg"}}.
 */
public class AchievementApiStub implements HttpHandler {
    static final String BASE = "/achievement/api/v1/clients/";
    static final String CATALOG = "stubs/data/achievements.json";
    static final String ICON = "stubs/data/achievement_icon.png";
    /** user id to achievement id to {completed_step, complete_time, full_completed}. */
    public static final Map<String, Map<String, JSONObject>> PROGRESS = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean get = "GET".equals(exchange.getRequestMethod());
        try {
            if (path.startsWith("/achievement/icons/") && get) {
                byte[] png = Files.readAllBytes(Paths.get(ICON));
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(png);
                }
                return;
            }
            // {clientId}/achievements/languages/{locale} or {clientId}/users/{userId}/achievements[/languages/{locale}]
            String[] p = path.startsWith(BASE) ? path.substring(BASE.length()).split("/") : new String[0];
            if (p.length == 4 && p[1].equals("achievements") && p[2].equals("languages") && get) {
                ok(exchange, new JSONObject().put("list", catalog()));
            } else if (p.length >= 4 && p[1].equals("users") && p[3].equals("achievements")) {
                String session = sessionToken(exchange.getRequestHeaders().getFirst("Authorization"));
                if (session == null) {
                    error(exchange, 401, "unauthorized", "unknown user: no session token");
                } else if (p.length == 6 && get) {
                    ok(exchange, new JSONObject().put("list", userList(p[2])));
                } else if (p.length == 4 && "POST".equals(exchange.getRequestMethod())) {
                    ok(exchange, upload(p[2], new JSONObject(StubServer.readBody(exchange)).getJSONArray("list")));
                } else {
                    error(exchange, 404, "not_found", path);
                }
            } else {
                error(exchange, 404, "not_found", path);
            }
        } catch (JSONException | IllegalArgumentException e) {
            error(exchange, 400, "bad_request", e.getMessage());
        }
    }

    /** The catalog, icons as URLs on this server. */
    static JSONArray catalog() throws IOException, JSONException {
        JSONArray list = new JSONObject(new String(Files.readAllBytes(Paths.get(CATALOG)), StandardCharsets.UTF_8)).getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject config = list.getJSONObject(i).getJSONObject("achievement_config_out_dto");
            config.put("achievement_icon", StubServer.baseUrl() + "achievement/" + config.getString("achievement_icon"));
        }
        return list;
    }

    /** The catalog entries the user has progress on, with that progress. */
    static JSONArray userList(String userId) throws IOException, JSONException {
        Map<String, JSONObject> records = PROGRESS.getOrDefault(userId, Map.of());
        JSONArray catalog = catalog();
        JSONArray list = new JSONArray();
        for (int i = 0; i < catalog.length(); i++) {
            JSONObject bean = catalog.getJSONObject(i);
            JSONObject record = records.get(bean.getString("achievement_id"));
            if (record != null) {
                for (String key : new String[]{"completed_step", "complete_time", "full_completed"}) {
                    bean.put(key, record.get(key));
                }
                list.put(bean);
            }
        }
        return list;
    }

    /**
     * Keeps the higher step of each uploaded record (capped at the achievement's count_step). When
     * every other achievement is complete, the platinum one (type 99) is completed too and answered.
     */
    static JSONObject upload(String userId, JSONArray uploads) throws IOException, JSONException {
        Map<String, JSONObject> records = PROGRESS.computeIfAbsent(userId, id -> new ConcurrentHashMap<>());
        JSONArray catalog = catalog();
        Map<String, JSONObject> byId = new java.util.HashMap<>();
        for (int i = 0; i < catalog.length(); i++) {
            byId.put(catalog.getJSONObject(i).getString("achievement_id"), catalog.getJSONObject(i));
        }
        for (int i = 0; i < uploads.length(); i++) {
            JSONObject upload = uploads.getJSONObject(i);
            JSONObject bean = byId.get(upload.getString("achievement_id"));
            if (bean == null) {
                throw new IllegalArgumentException("unknown achievement_id " + upload.getString("achievement_id"));
            }
            JSONObject old = records.get(bean.getString("achievement_id"));
            int step = Math.min(bean.getInt("count_step"), Math.max(upload.getInt("completed_step"), old == null ? 0 : old.getInt("completed_step")));
            records.put(bean.getString("achievement_id"), new JSONObject().put("completed_step", step)
                    .put("complete_time", upload.optLong("complete_time")).put("full_completed", step >= bean.getInt("count_step")));
        }
        JSONObject data = new JSONObject();
        JSONObject platinum = null;
        boolean othersDone = true;
        for (JSONObject bean : byId.values()) {
            JSONObject record = records.get(bean.getString("achievement_id"));
            boolean done = record != null && record.getBoolean("full_completed");
            if (bean.getInt("achievement_type") == 99) {
                platinum = done ? null : bean;
            } else {
                othersDone &= done;
            }
        }
        if (platinum != null && othersDone) {
            JSONObject record = new JSONObject().put("completed_step", platinum.getInt("count_step"))
                    .put("complete_time", System.currentTimeMillis()).put("full_completed", true);
            records.put(platinum.getString("achievement_id"), record);
            data.put("platinum", platinum);
        }
        return data;
    }

    /** The session token in an "Authorization: TDS ...,session_token=..." header, or null. */
    static String sessionToken(String authorization) {
        int at = authorization == null ? -1 : authorization.indexOf("session_token=");
        String token = at < 0 ? null : authorization.substring(at + "session_token=".length());
        return token == null || token.isEmpty() || token.equals("null") ? null : token;
    }

    static void ok(HttpExchange exchange, JSONObject data) throws IOException, JSONException {
        StubServer.respond(exchange, 200, new JSONObject().put("success", true).put("data", data).toString());
    }

    static void error(HttpExchange exchange, int code, String error, String description) throws IOException {
        try {
            JSONObject data = new JSONObject().put("code", code).put("error", error)
                    .put("error_description", description).put("msg", description);
            StubServer.respond(exchange, code, new JSONObject().put("success", false).put("data", data).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
