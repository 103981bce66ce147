// Server replacement for LeanCloud's REST API v1.1 (host leancloud.softhub.example), as the cn.leancloud storage-core
// SDK calls it: /1.1/login, /1.1/users (sign-up and _User queries), /1.1/users/me (by X-LC-Session),
// /1.1/classes/<name>[/<id>] (create, get, query with where-equality/order/limit/skip/count, update, delete) and
// /1.1/batch. Objects live in memory per class, seeded from the seed's "leancloud" section.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

public class Lean {
    static final Map<String, Map<String, JSONObject>> classes = new LinkedHashMap<>();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /** An error reply: HTTP status, LeanCloud code and message. */
    static class Err extends RuntimeException {
        final int http, code;

        Err(int http, int code, String msg) {
            super(msg);
            this.http = http;
            this.code = code;
        }
    }

    static void register(Map<String, HttpHandler> hosts, JSONObject seed) {
        JSONObject l = seed.getJSONObject("leancloud");
        if (l != null) for (String c : l.keySet())
            for (Object o : l.getJSONArray(c)) {
                JSONObject x = (JSONObject) o;
                if (c.equals("_User") && x.get("sessionToken") == null) x.put("sessionToken", token());
                store(c, x, x.getString("createdAt"));
            }
        hosts.put("leancloud.softhub.example", Lean::handle);
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "").substring(0, 1);
    }

    static Map<String, JSONObject> table(String c) {
        return classes.computeIfAbsent(c, k -> new LinkedHashMap<>());
    }

    static JSONObject store(String c, JSONObject o, String at) {
        String now = ISO.format(Instant.now());
        if (o.getString("objectId") == null) o.put("objectId", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        o.put("createdAt", at != null ? at : now);
        if (o.getString("updatedAt") == null) o.put("updatedAt", o.getString("createdAt"));
        table(c).put(o.getString("objectId"), o);
        return o;
    }

    /** The object as others see it: no password, and no session token unless it is the user's own. */
    static JSONObject pub(JSONObject o, boolean own) {
        JSONObject r = (JSONObject) o.clone();
        r.remove("password");
        if (!own) r.remove("sessionToken");
        return r;
    }

    static void handle(HttpExchange ex) throws java.io.IOException {
        String method = ex.getRequestMethod(), body = new String(StubServer.body(ex), StandardCharsets.UTF_8);
        int status = 200;
        Object r;
        try {
            synchronized (Lean.class) {
                r = call(method, ex.getRequestURI().getPath(), StubServer.query(ex), body.isEmpty() ? new JSONObject() : JSON.parseObject(body),
                        ex.getRequestHeaders().getFirst("X-LC-Session") != null ? ex.getRequestHeaders().getFirst("X-LC-Session") : StubServer.query(ex).get("session_token"));
            }
            if (method.equals("POST") && r instanceof JSONObject && ((JSONObject) r).containsKey("createdAt") && !ex.getRequestURI().getPath().endsWith("/login"))
                status = 201;
        } catch (Err e) {
            status = e.http;
            r = new JSONObject().fluentPut("code", e.code).fluentPut("error", e.getMessage());
        }
        StubServer.json(ex, status, r);
    }

    static Object call(String method, String path, Map<String, String> q, JSONObject body, String session) {
        String[] s = path.replaceAll("^/1\\.1/|/$", "").split("/");
        if (s[0].equals("login")) return login(body.isEmpty() ? new JSONObject(new LinkedHashMap<>(q)) : body);
        if (s[0].equals("batch")) return batch(body.getJSONArray("requests"), session);
        if (s[0].equals("users") && s.length == 2 && s[1].equals("me")) {
            JSONObject u = table("_User").values().stream().filter(x -> session != null && session.equals(x.getString("sessionToken"))).findFirst().orElse(null);
            if (u == null) throw new Err(400, 211, "Could not find user.");
            return pub(u, true);
        }
        String c, id;
        if (s[0].equals("users")) {
            c = "_User";
            id = s.length > 1 ? s[1] : null;
        } else if (s[0].equals("classes") && s.length > 1) {
            c = s[1];
            id = s.length > 2 ? s[2] : null;
        } else throw new Err(404, 404, "Not found: " + path);
        Map<String, JSONObject> t = table(c);
        JSONObject o = id == null ? null : t.get(id);
        if (id != null && o == null) throw new Err(404, 101, "Object is not found.");
        switch (method) {
            case "GET":
                return id != null ? pub(o, false) : query(c, q);
            case "POST":
                if (id != null) break;
                if (c.equals("_User")) {
                    if (body.getString("username") == null || body.getString("username").isEmpty()) throw new Err(400, 200, "Username is missing or empty");
                    if (body.getString("password") == null || body.getString("password").isEmpty()) throw new Err(400, 201, "Password is missing or empty");
                    if (t.values().stream().anyMatch(u -> body.getString("username").equals(u.getString("username"))))
                        throw new Err(400, 202, "Username has already been taken.");
                    body.put("sessionToken", token());
                }
                body.remove("objectId");
                return pub(store(c, body, null), c.equals("_User"));
            case "PUT":
                if (id == null) break;
                body.keySet().removeAll(List.of("objectId", "createdAt", "updatedAt", "sessionToken"));
                o.putAll(body);
                o.put("updatedAt", ISO.format(Instant.now()));
                return pub(o, Objects.equals(session, o.getString("sessionToken")));
            case "DELETE":
                if (id == null) break;
                t.remove(id);
                return new JSONObject();
        }
        throw new Err(405, 107, "Method not allowed: " + method + " " + path);
    }

    static JSONObject login(JSONObject b) {
        JSONObject u = table("_User").values().stream().filter(x -> Objects.equals(b.getString("username"), x.getString("username"))).findFirst().orElse(null);
        if (u == null) throw new Err(400, 211, "Could not find user.");
        if (!Objects.equals(b.getString("password"), u.getString("password"))) throw new Err(400, 210, "The username and password mismatch.");
        return pub(u, true);
    }

    static JSONArray batch(JSONArray requests, String session) {
        JSONArray out = new JSONArray();
        for (Object o : requests) {
            JSONObject r = (JSONObject) o;
            try {
                JSONObject b = r.getJSONObject("body");
                out.add(new JSONObject().fluentPut("success", call(r.getString("method"), r.getString("path"), new LinkedHashMap<>(), b == null ? new JSONObject() : b, session)));
            } catch (Err e) {
                out.add(new JSONObject().fluentPut("error", new JSONObject().fluentPut("code", e.code).fluentPut("error", e.getMessage())));
            }
        }
        return out;
    }

    static JSONObject query(String c, Map<String, String> q) {
        JSONObject where = q.get("where") == null ? new JSONObject() : JSON.parseObject(q.get("where"));
        // The where filter here only matches each key by exact equality of its JSON value, so
        // operator objects such as {"$gt": 5} or {"$in": [...]} are compared as literal values and
        // match nothing useful, unlike LeanCloud, whose REST queries evaluate those operators.
        List<JSONObject> l = table(c).values().stream().filter(o -> where.entrySet().stream().allMatch(w -> Objects.equals(JSON.toJSON(w.getValue()), JSON.toJSON(o.get(w.getKey())))))
                .collect(Collectors.toList());
        Comparator<JSONObject> cmp = null;
        if (q.get("order") != null) for (String k : q.get("order").split(",")) {
            String f = k.trim().replaceFirst("^-", "");
            Comparator<JSONObject> one = (a, b) -> compare(a.get(f), b.get(f));
            if (k.trim().startsWith("-")) one = one.reversed();
            cmp = cmp == null ? one : cmp.thenComparing(one);
        }
        if (cmp != null) l.sort(cmp);
        // The limit defaults to 100 as in LeanCloud, but this stub applies no upper cap and treats
        // a negative limit as zero, whereas LeanCloud limits a query to at most 1000 results.
        int skip = q.get("skip") == null ? 0 : Integer.parseInt(q.get("skip")), limit = q.get("limit") == null ? 100 : Integer.parseInt(q.get("limit"));
        JSONArray res = new JSONArray();
        for (JSONObject o : l.subList(Math.min(skip, l.size()), Math.min(l.size(), skip + Math.max(0, limit)))) res.add(pub(o, false));
        JSONObject r = new JSONObject().fluentPut("results", res);
        if ("1".equals(q.get("count")) || "true".equals(q.get("count"))) r.put("count", l.size());
        return r;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof JSONObject && ((JSONObject) a).containsKey("iso")) a = ((JSONObject) a).getString("iso");
        if (b instanceof JSONObject && ((JSONObject) b).containsKey("iso")) b = ((JSONObject) b).getString("iso");
        return a.toString().compareTo(b.toString());
    }
}
