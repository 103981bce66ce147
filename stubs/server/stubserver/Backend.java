// Server replacement for the app's own backend (the *.example hosts, lanzouapi and the image host): entries (main),
// versions (mainversion) with a review state (statuscode 0 = waiting, 1 = published), violations (weigui), daily
// sign-ins, keywords, download counts and images (upload host, QQ avatars, bpic), all in memory, seeded from the seed's "backend" section.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * All state is static and shared by every request; handle and image take the class lock around
 * each use of the maps and lists, so requests run one at a time against the data. lanzouSize reads
 * seedLanzou without that lock.
 */
public class Backend {
    /**
     * Rows per page returned by page.
     */
    static final int PAGE = 10;
    /**
     * mains is keyed by entry id and versions by version id. Insertion order is kept, which sets
     * the order of /main/getcheck rows and the tie order before published's stable sort.
     */
    static final Map<String, JSONObject> mains = new LinkedHashMap<>(), versions = new LinkedHashMap<>();
    /**
     * weigui, logs, downloads and mails are append-only lists. downloads and mails are only
     * written here, never read back.
     */
    static final List<JSONObject> weigui = new ArrayList<>(), logs = new ArrayList<>(), downloads = new ArrayList<>(), mails = new ArrayList<>();
    static final Map<String, byte[]> images = new LinkedHashMap<>();
    /**
     * Replaced by the seed's "lanzou" section when it has one. lanzouSize reads its "shares" array
     * as the fallback for file sizes.
     */
    static JSONObject seedLanzou = new JSONObject();

    /**
     * Seeded entries and versions go through put, which gives each one an id if it has none and
     * turns its dates into millis. Violations and logs only get lowered keys and dates, so they
     * keep whatever ids the seed gave them. Every listed host maps to the same handler, and handle
     * tells them apart by the Host header.
     */
    static void register(Map<String, HttpHandler> hosts, JSONObject seed) {
        JSONObject b = seed.getJSONObject("backend");
        if (b == null) b = new JSONObject();
        for (Object o : list(b, "entries")) put(mains, lower((JSONObject) o));
        for (Object o : list(b, "versions")) put(versions, lower((JSONObject) o));
        for (Object o : list(b, "weigui")) weigui.add(dates(lower((JSONObject) o)));
        for (Object o : list(b, "logs")) logs.add(dates(lower((JSONObject) o)));
        if (seed.getJSONObject("lanzou") != null) seedLanzou = seed.getJSONObject("lanzou");
        JSONObject img = b.getJSONObject("images");
        // Seed images are base64 and are stored under their seed key. image looks up QQ avatars as
        // "qq" plus the nk query value, and other pictures by file name without its extension.
        if (img != null) for (String k : img.keySet()) images.put(k, Base64.getDecoder().decode(img.getString(k)));
        for (String h : "shareapi.softhub.example api.example search-service.example api.route.example share-api.example api.updates.example api.filehub.example lanzouapi.softhub.example img.filehub.example q1.qlogo.cn bpic.588ku.com".split(" "))
            hosts.put(h, Backend::handle);
    }

    /**
     * A missing key gives an empty array, so callers can loop without a null check.
     */
    static JSONArray list(JSONObject o, String k) {
        JSONArray a = o.getJSONArray(k);
        return a == null ? new JSONArray() : a;
    }

    /**
     * Copies with lower-cased keys and drops null values, so a later apply leaves those fields
     * unchanged. Keys that differ only in case collapse into one, and whichever comes later in
     * iteration wins.
     */
    static JSONObject lower(JSONObject o) {
        JSONObject r = new JSONObject();
        for (Map.Entry<String, Object> e : o.entrySet()) if (e.getValue() != null) r.put(e.getKey().toLowerCase(), e.getValue());
        return r;
    }

    /** createdtime/updatedtime kept as epoch millis; seeds give "yyyy-MM-dd HH:mm:ss". */
    static JSONObject dates(JSONObject o) {
        // Missing dates default to the current second.
        long now = now();
        for (String k : new String[]{"createdtime", "updatedtime"}) {
            Object v = o.get(k);
            // Numbers are kept as long millis, and null becomes now. Strings are parsed with time,
            // and a string that does not parse also becomes now.
            o.put(k, v instanceof Number ? ((Number) v).longValue() : v == null ? now : time(v.toString(), now));
        }
        return o;
    }

    /**
     * The record is stored under its id, so a second seed record with the same id replaces the
     * first. dates is applied here, so every entry and version holds numeric times.
     */
    static void put(Map<String, JSONObject> m, JSONObject o) {
        if (o.getString("id") == null) o.put("id", newId());
        m.put(o.getString("id"), dates(o));
    }

    static String newId() {
        // A random UUID gives 32 hex characters once the dashes are removed; the first 24 are
        // kept.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    static long now() {
        // Truncated to whole seconds so stored times survive a fmt/time round trip unchanged, e.g.
        // 1234567 ms becomes 1234000.
        return System.currentTimeMillis() / 1000 * 1000;
    }

    /**
     * Parses in the JVM's default time zone; any failure, including a null string, returns dflt.
     */
    static long time(String s, long dflt) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
        } catch (Exception e) {
            return dflt;
        }
    }

    static String fmt(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    /** A record as sent to the app: dates as "yyyy-MM-dd HH:mm:ss", internal keys dropped. */
    static JSONObject out(JSONObject o) {
        // Every key ending in "time" whose value is a number is formatted, not just createdtime
        // and updatedtime. "keywords" is dropped.
        JSONObject r = new JSONObject(new LinkedHashMap<>());
        for (Map.Entry<String, Object> e : o.entrySet())
            if (!e.getKey().equals("keywords")) r.put(e.getKey(), e.getKey().endsWith("time") && e.getValue() instanceof Number ? fmt(((Number) e.getValue()).longValue()) : e.getValue());
        return r;
    }

    static int status(JSONObject o) {
        // A missing statuscode reads as 0, that is, waiting.
        return o.getIntValue("statuscode");
    }

    /** The newest version of an entry (highest version code, then latest update), published ones only if asked. */
    static JSONObject latest(String mainId, boolean published) {
        // Ranks by version code, then by update time. For example, codes 3 and 5 give 5, and two
        // versions with code 5 give the later-updated one. Returns null if the entry has no
        // matching version.
        return versions.values().stream().filter(v -> mainId.equals(v.getString("bindid")) && (!published || status(v) == 1))
                .max(Comparator.<JSONObject>comparingInt(v -> v.getIntValue("versioncode")).thenComparingLong(v -> v.getLongValue("updatedtime"))).orElse(null);
    }

    /** mainreturn: the entry's fields plus one version's fields under their mainreturn names. */
    static JSONObject merged(JSONObject m, JSONObject v) {
        // out(m) leaves the entry's own id under "id". The version's fields are added under
        // underscore names, and a null version adds none of them.
        JSONObject r = out(m);
        if (v != null) {
            r.put("version_id", v.getString("id"));
            r.put("version_name", v.getString("versionname"));
            r.put("version_code", v.getIntValue("versioncode"));
            r.put("version_type", v.getString("versiontype"));
            r.put("uri", v.getString("uri"));
            r.put("password", v.getString("password"));
            r.put("bind_pname", v.getString("bindpname"));
            r.put("bind_id", v.getString("bindid"));
            r.put("update_log", v.getString("updatelog"));
        }
        return r;
    }

    /** Published entries with their newest published version, newest update first. */
    static List<JSONObject> published() {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject m : mains.values()) {
            // An entry is left out unless it is itself published and has at least one published
            // version.
            JSONObject v = status(m) == 1 ? latest(m.getString("id"), true) : null;
            if (v != null) {
                JSONObject r = merged(m, v);
                // out has already turned updatedtime into a string, so the entry's raw millis are
                // put back. This lets the sort and page compare numbers; listReturn formats them
                // again later.
                r.put("updatedtime", m.getLongValue("updatedtime"));
                l.add(r);
            }
        }
        // Newest entry update first, which is also the order page slices and /v1/getRoute scans.
        l.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("updatedtime")).reversed());
        return l;
    }

    /** One page of rows updated before date; msgcode = how many rows are left from there (page included). */
    static JSONObject page(List<JSONObject> rows, String date) {
        // The date is a cursor: only rows strictly older than it remain. A missing or unparsable
        // date becomes now plus one second, so every row qualifies. For example, with 25 rows and
        // no date, the first 10 come back with msgcode 25; sending the 10th row's time then leaves
        // 15, assuming distinct seconds. Rows sharing the cursor's second are skipped.
        long before = time(date, now() + 1000);
        List<JSONObject> left = rows.stream().filter(r -> r.getLongValue("updatedtime") < before).collect(Collectors.toList());
        return listReturn(left.subList(0, Math.min(PAGE, left.size())), left.size());
    }

    static JSONObject listReturn(List<JSONObject> rows, int msgcode) {
        JSONArray a = new JSONArray();
        for (JSONObject r : rows) a.add(out(r));
        // data holds the array serialised as a JSON string, not a nested array. msgcode carries
        // the count the caller passes in.
        return JSONObject.parseObject("{}").fluentPut("code", 200).fluentPut("msg", "获取成功").fluentPut("msgcode", msgcode).fluentPut("data", a.toJSONString());
    }

    static JSONObject ret(int code, String msg, Object data) {
        return new JSONObject().fluentPut("code", code).fluentPut("msg", msg).fluentPut("data", data);
    }

    /**
     * The id may name a version or an entry. A version id is checked first and resolves through
     * its bindid. Null or unknown ids give null.
     */
    static JSONObject main(String id) {
        if (id == null) return null;
        JSONObject v = versions.get(id);
        return mains.get(v != null ? v.getString("bindid") : id);
    }

    /** Applies the non-null fields of the sent JSON to a record (id and dates stay the server's). */
    static void apply(JSONObject rec, JSONObject sent) {
        // Keys are lowered first, and id, dates, show, keywords and download are skipped, so a
        // client cannot overwrite them. Fields the client leaves out or sends as null keep their
        // stored values.
        for (Map.Entry<String, Object> e : lower(sent).entrySet())
            if (!e.getKey().matches("id|createdtime|updatedtime|show|keywords|download")) rec.put(e.getKey(), e.getValue());
        rec.put("updatedtime", now());
    }

    static void handle(HttpExchange ex) throws java.io.IOException {
        // Any port is stripped from the Host header so the host prefix and suffix checks below
        // work.
        String path = ex.getRequestURI().getPath(), host = ex.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
        // The lanzouapi host answers every path with a file size, whatever the path.
        if (host.startsWith("lanzouapi.")) {
            Map<String, String> q = StubServer.query(ex);
            StubServer.json(ex, 200, new JSONObject().fluentPut("filesize", lanzouSize(q.get("url"), q.get("pwd"))));
            return;
        }
        // The image host and the non-.example hosts (qlogo and bpic) go to image, never to answer.
        if (host.startsWith("img.") || !host.endsWith(".example")) {
            image(ex, host, path);
            return;
        }
        Map<String, String> p = StubServer.params(ex);
        Object r;
        // The lock makes every answer call run on its own, since the shared maps and lists are
        // plain collections.
        synchronized (Backend.class) {
            r = answer(path, p);
        }
        // A null from answer means the path is not known.
        if (r == null) StubServer.send(ex, 404, "text/plain", "not found: " + path);
        else StubServer.json(ex, 200, r);
    }

    static Object answer(String path, Map<String, String> p) {
        String id = p.get("id");
        JSONObject m = main(id), sent = p.get("json") == null ? null : JSON.parseObject(p.get("json"));
        switch (path) {
            case "/main/get": {
                // Returns an empty object unless the entry is published and has a published
                // version.
                JSONObject v = m == null || status(m) != 1 ? null : latest(m.getString("id"), true);
                return v == null ? new JSONObject() : merged(m, v);
            }
            case "/main/gethistory":
                // The id has to be a version id; that version is returned whatever its review
                // state.
                return m == null || !versions.containsKey(id) ? new JSONObject() : merged(m, versions.get(id));
            case "/main/getapply":
                // A version id returns that version. An entry id returns its newest version of any
                // status.
                return m == null ? new JSONObject() : merged(m, versions.containsKey(id) ? versions.get(id) : latest(id, false));
            case "/v1/getClass":
                // A missing value compares as the text "null".
                return page(published().stream().filter(r -> String.valueOf(p.get("value")).equals(r.getString("type"))).collect(Collectors.toList()), p.get("date"));
            case "/v1/search": {
                String q = String.valueOf(p.get("value")).trim().toLowerCase();
                // Substring match, ignoring case, over title, package name, introduction and the
                // keywords array in its JSON form. A blank query matches every row.
                return page(published().stream().filter(r -> (r.getString("title") + " " + r.getString("pname") + " " + r.getString("introduction") + " "
                        + mains.get(r.getString("id")).getJSONArray("keywords")).toLowerCase().contains(q)).collect(Collectors.toList()), p.get("date"));
            }
            case "/v1/getRoute": {
                // Exact package-name match. The first hit is the most recently updated published
                // entry.
                JSONObject r = published().stream().filter(x -> String.valueOf(p.get("PName")).equals(x.getString("pname"))).findFirst().orElse(null);
                return r == null ? ret(404, "未收录该包名", null)
                        : ret(200, "获取成功", new JSONObject().fluentPut("id", r.get("id")).fluentPut("uri", r.get("uri")).fluentPut("password", r.get("password")).toJSONString());
            }
            case "/v1/getUpdate": {
                // The date filter applies only when first is "true"; an unparsable date then
                // counts as 0. Otherwise every published entry is returned, unpaged.
                long since = "true".equals(p.get("first")) ? time(p.get("date"), 0) : Long.MIN_VALUE;
                List<JSONObject> l = published().stream().filter(r -> r.getLongValue("updatedtime") > since).collect(Collectors.toList());
                return listReturn(l, l.size());
            }
            case "/main/getcheck": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject x : mains.values())
                    if (status(x) == 0) l.add(merged(x, latest(x.getString("id"), false)).fluentPut("statuscode", 1));
                for (JSONObject v : versions.values()) {
                    JSONObject x = mains.get(v.getString("bindid"));
                    if (status(v) == 0 && x != null && status(x) == 1)
                        l.add(merged(x, v).fluentPut("id", v.getString("id")).fluentPut("statuscode", 0).fluentPut("updatedtime", fmt(v.getLongValue("updatedtime"))));
                }
                return l;
            }
            case "/main/update": {
                JSONObject x = mains.get(sent.getString("id"));
                if (x == null) return "false";
                // The approval check runs before apply, since apply overwrites statuscode.
                // Publishing an entry also publishes all its waiting versions and stamps them with
                // the entry's upuser.
                boolean approve = status(x) != 1 && sent.getIntValue("statuscode") == 1;
                apply(x, sent);
                if (approve) for (JSONObject v : versions.values())
                    if (x.getString("id").equals(v.getString("bindid")) && status(v) == 0) v.fluentPut("statuscode", 1).fluentPut("upuser", x.getString("upuser"));
                return "true";
            }
            case "/main/delete": {
                // Removing by key means only an entry id works here, not a version id. The entry's
                // versions are removed with it.
                if (mains.remove(id) == null) return "false";
                versions.values().removeIf(v -> id.equals(v.getString("bindid")));
                return "true";
            }
            case "/mainversion/getall": {
                // The id has to be an entry id. Only published versions are returned, newest
                // update first, with formatted dates.
                List<JSONObject> l = versions.values().stream().filter(v -> String.valueOf(id).equals(v.getString("bindid")) && status(v) == 1)
                        .sorted(Comparator.comparingLong((JSONObject v) -> v.getLongValue("updatedtime")).reversed()).map(Backend::out).collect(Collectors.toList());
                return l;
            }
            case "/mainversion/update": {
                JSONObject v = versions.get(sent.getString("id"));
                if (v == null) return "false";
                // When a version is approved, its entry's updatedtime moves to now, so the entry
                // rises to the top of published and shows up in /v1/getUpdate.
                boolean approve = status(v) != 1 && sent.getIntValue("statuscode") == 1;
                apply(v, sent);
                if (approve && mains.containsKey(v.getString("bindid"))) mains.get(v.getString("bindid")).put("updatedtime", now());
                return "true";
            }
            case "/mainversion/delete":
                return versions.remove(id) == null ? "false" : "true";
            case "/v1/version_upload": {
                // The version must bind to an existing entry. apply ignores any id or dates the
                // client sent, so put always assigns a new id and the version starts out waiting.
                if (!mains.containsKey(lower(sent).getString("bindid"))) return ret(400, "资源不存在", null);
                JSONObject v = new JSONObject();
                apply(v, sent);
                put(versions, v.fluentPut("statuscode", 0).fluentPut("createdtime", now()));
                return ret(200, "提交成功，请等待审核", v.getString("id"));
            }
            case "/v1/app_upload": {
                JSONObject s = lower(sent), x = new JSONObject(), v = new JSONObject();
                // Only these entry fields are copied from the upload. The download counter starts
                // at 0.
                for (String k : "type title introduction pname iconuri screenshort uper android_id user_id".split(" ")) if (s.get(k) != null) x.put(k, s.get(k));
                put(mains, x.fluentPut("statuscode", 0).fluentPut("download", 0));
                // Pairs of upload name and stored name, read two at a time by the loop below.
                String[] names = {"version_name", "versionname", "version_code", "versioncode", "version_type", "versiontype", "uri", "uri", "password", "password",
                        "bind_pname", "bindpname", "update_log", "updatelog", "uper", "uper", "android_id", "android_id", "user_id", "user_id"};
                for (int i = 0; i < names.length; i += 2) if (s.get(names[i]) != null) v.put(names[i + 1], s.get(names[i]));
                // The version is bound to the new entry, and both wait for review. /main/getcheck
                // lists the pair as one entry row.
                put(versions, v.fluentPut("bindid", x.getString("id")).fluentPut("statuscode", 0));
                return ret(200, "提交成功，请等待审核", x.getString("id"));
            }
            case "/v1/download/": {
                // bindid may be an entry or a version id, since main resolves either one. The
                // reply carries the new count as a string.
                JSONObject x = main(sent.getString("bindid"));
                if (x == null) return ret(404, "资源不存在", null);
                x.put("download", x.getIntValue("download") + 1);
                downloads.add(dates(lower(sent)));
                return ret(200, "ok", String.valueOf(x.getIntValue("download")));
            }
            case "/v1/getWeigui": {
                // The user's violations, newest created first, unpaged.
                List<JSONObject> l = weigui.stream().filter(w -> String.valueOf(p.get("username")).equals(w.getString("username")))
                        .sorted(Comparator.comparingLong((JSONObject w) -> w.getLongValue("createdtime")).reversed()).collect(Collectors.toList());
                return listReturn(l, l.size());
            }
            case "/v1/addWeigui": {
                JSONObject w = dates(lower(sent));
                // A fresh id always replaces any id the client sent.
                weigui.add(w.fluentPut("id", newId()));
                return ret(200, "提交成功", w.getString("id"));
            }
            case "/v1/sendWeiguiMail": {
                // A mail request is recorded, and answered "true", only for a username that has at
                // least one violation.
                boolean known = weigui.stream().anyMatch(w -> String.valueOf(p.get("username")).equals(w.getString("username")));
                if (known) mails.add(dates(new JSONObject().fluentPut("username", p.get("username")).fluentPut("qq", p.get("qq"))));
                return known ? "true" : "false";
            }
            case "/v1/addKeyword": {
                if (m == null) return ret(404, "资源不存在", null);
                // The keyword list is created on first use. Duplicates are kept, and the entry may
                // be named by its own id or a version id.
                JSONArray k = m.getJSONArray("keywords");
                if (k == null) m.put("keywords", k = new JSONArray());
                k.add(p.get("keyword"));
                return ret(200, "添加成功", k.toJSONString());
            }
            case "/log/add": {
                JSONObject l = dates(lower(sent));
                // One sign-in per user id per calendar day in the server's time zone, compared by
                // the formatted day prefix.
                if (signed(l.getString("userid"))) return new JSONObject().fluentPut("msgcode", 0).fluentPut("msg", "签到失败，您今日已签到");
                logs.add(l);
                return new JSONObject().fluentPut("msgcode", 1).fluentPut("msg", "签到成功");
            }
            case "/log/get":
                // The id parameter is read as the user id here.
                return signed(id) ? new JSONObject().fluentPut("msgcode", 1).fluentPut("msg", "今日已签到") : new JSONObject().fluentPut("msgcode", 0).fluentPut("msg", "今日未签到");
        }
        return null;
    }

    static boolean signed(String userId) {
        // The "yyyy-MM-dd" prefix of the current time.
        String today = fmt(now()).substring(0, 10);
        return logs.stream().anyMatch(l -> String.valueOf(userId).equals(l.getString("userid")) && fmt(l.getLongValue("createdtime")).startsWith(today));
    }

    /** Image host: upload, and the stored images as /i/<key>.png; also QQ avatars ("qq<nk>") and bpic's picture (by file name). */
    static void image(HttpExchange ex, String host, String path) throws java.io.IOException {
        if (host.startsWith("img.") && path.equals("/api/v1/upload")) {
            // The upload must be multipart with a part named "file", otherwise the reply is 400.
            byte[] f = StubServer.multipart(StubServer.body(ex)).get("file");
            if (f == null) {
                StubServer.json(ex, 400, ret(400, "缺少文件", null));
                return;
            }
            // The stored key is random. The link always ends in .png, whatever the bytes are.
            String key = newId();
            synchronized (Backend.class) {
                images.put(key, f);
            }
            StubServer.json(ex, 200, new JSONObject().fluentPut("data", new JSONObject().fluentPut("key", key)
                    .fluentPut("links", new JSONObject().fluentPut("url", "http://img.filehub.example/i/" + key + ".png"))));
            return;
        }
        // On the qlogo host the key is "qq" plus the nk query value. Elsewhere it is the last path
        // segment without a lower-case extension, e.g. "/i/abc.png" gives "abc".
        String key = host.startsWith("q1.") ? "qq" + StubServer.query(ex).get("nk") : path.replaceAll("^.*/|\\.[a-z]+$", "");
        byte[] b;
        synchronized (Backend.class) {
            // On the image host only /i/ paths are served; other hosts serve any path.
            b = host.startsWith("img.") && !path.startsWith("/i/") ? null : images.get(key);
        }
        if (b == null) StubServer.send(ex, 404, "text/plain", "no such image");
        else StubServer.send(ex, 200, "image/png", b);
    }

    /** File size of a Lanzou share: from its share page (文件大小：...), else from the seeded share's bytes. */
    static String lanzouSize(String url, String pwd) {
        try {
            // The share page is fetched live. Any failure, or a page without a size, falls through
            // to the seeded shares.
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestProperty("User-Agent", "Mozilla/5.0");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(out);
            }
            // Matches 大小 followed by a full- or half-width colon, an optional closing span tag,
            // then a number with an optional unit such as "1.5 MB".
            Matcher s = Pattern.compile("大小[：:]\\s*(?:</span>)?\\s*([0-9.]+\\s*[KMGkmg]?B?)").matcher(out.toString(StandardCharsets.UTF_8));
            if (s.find()) return s.group(1).trim();
        } catch (Exception ignored) {
        }
        // The share id is the last path segment once the query and fragment are removed, e.g.
        // ".../abc?x=1" gives "abc".
        String id = String.valueOf(url).replaceAll("[?#].*$", "").replaceAll("^.*/", "");
        for (Object o : list(seedLanzou, "shares")) {
            JSONObject f = (JSONObject) o;
            if (id.equals(f.getString("id"))) {
                // The length of the decoded base64 data takes precedence over a declared size.
                long n = f.containsKey("base64") ? Base64.getDecoder().decode(f.getString("base64")).length : f.getLongValue("size");
                // Sizes of at least 1 MiB are shown in megabytes, otherwise in kilobytes, to one
                // decimal: 1572864 bytes gives "1.5 M" and 2048 gives "2.0 K".
                return n >= 1 << 20 ? String.format("%.1f M", n / 1048576.0) : String.format("%.1f K", n / 1024.0);
            }
        }
        // An empty string when neither the page nor the seed yields a size.
        return "";
    }
}
