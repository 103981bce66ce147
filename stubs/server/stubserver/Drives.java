// Server replacement for the two cloud drives (test class path, registered by StubServer): 123pan (www.123pan.com API,
// the S3 endpoint file.123pan.com and the file bytes), Lanzou (share pages on www.lanzoux.com, ajaxm.php, the redirect
// and the file hosts *.lanzoug.com) and woozooo (pc.woozooo.com login page, up.woozooo.com upload, whose files become
// Lanzou shares). Data in memory, seeded from the sections "pan123", "lanzou" and "woozooo" of the seed file.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Drives {
    static final String BUCKET = "pan123", LZ = "https://www.lanzoux.com", LZDL = "https://repayment.lanzoug.com";
    final Map<String, byte[]> blobs = new ConcurrentHashMap<>();          // "bucket/key" -> bytes (S3 objects, Lanzou files)
    final Map<String, Map<Integer, byte[]>> parts = new ConcurrentHashMap<>(); // S3 uploadId -> parts
    final Map<String, JSONObject> pacc = new ConcurrentHashMap<>(), pshares = new ConcurrentHashMap<>(),
            lshares = new ConcurrentHashMap<>(), wacc = new ConcurrentHashMap<>(), wfiles = new ConcurrentHashMap<>();
    final Map<Integer, JSONObject> pfiles = new ConcurrentHashMap<>();
    final AtomicInteger ids = new AtomicInteger(8000000), wids = new AtomicInteger(150000000);

    public static void register(Map<String, HttpHandler> hosts, JSONObject seed) {
        Drives d = new Drives();
        JSONObject p = obj(seed, "pan123"), l = obj(seed, "lanzou"), w = obj(seed, "woozooo");
        for (JSONObject a : list(p, "accounts")) d.pacc.put(a.getString("passport"), a);
        for (JSONObject f : list(p, "files")) {
            int id = f.getIntValue("id");
            byte[] b = bytes(f);
            d.blobs.put(BUCKET + "/seed/" + id, b);
            d.pfiles.put(id, o("FileId", id, "FileName", f.getString("name"), "Size", b.length, "Etag", md5(b),
                    "S3KeyFlag", f.getString("owner") + "-0", "owner", f.getString("owner"), "blob", BUCKET + "/seed/" + id, "done", true));
            d.ids.set(Math.max(d.ids.get(), id));
        }
        for (JSONObject s : list(p, "shares")) d.pshares.put(s.getString("key"), o("file", s.getIntValue("file"), "pwd", str(s, "pwd")));
        for (JSONObject s : list(l, "shares")) {
            d.blobs.put("lz/" + s.getString("id"), bytes(s));
            d.lshares.put(s.getString("id"), o("id", s.getString("id"), "name", s.getString("name"), "pwd", str(s, "pwd"), "off", s.getBooleanValue("off")));
        }
        for (JSONObject a : list(w, "accounts")) d.wacc.put(a.getString("uid"), a);
        hosts.put("www.123pan.com", wrap(d::pan));
        hosts.put("file.123pan.com", wrap(d::file123));
        hosts.put("www.lanzoux.com", wrap(d::lanzou));
        for (String h : "repayment i02 i11 i13 i31 i41 i42 i51 i52 i61 i62 i71 i72 i81 i82 i91 i93".split(" "))
            hosts.put(h + ".lanzoug.com", wrap(d::lanzoug));
        hosts.put("up.woozooo.com", wrap(d::woozooo));
        hosts.put("pc.woozooo.com", wrap(d::login));
    }

    interface H { void h(HttpExchange x, String path, Map<String, String> q, byte[] body) throws Exception; }

    static HttpHandler wrap(H h) {
        return x -> {
            try {
                h.h(x, x.getRequestURI().getPath(), form(x.getRequestURI().getRawQuery()), x.getRequestBody().readAllBytes());
            } catch (Exception e) {
                e.printStackTrace();
                try { send(x, 500, "text/plain", "error".getBytes()); } catch (Exception ignored) { }
            } finally { x.close(); }
        };
    }

    // ---------------- 123pan API ----------------
    void pan(HttpExchange x, String p, Map<String, String> q, byte[] body) throws Exception {
        String text = new String(body, UTF_8);
        Map<String, String> f = text.startsWith("{") ? new HashMap<>() : form(text);
        if (p.equals("/api/user/sign_in")) {
            JSONObject a = pacc.get(str(f, "passport"));
            if (a == null || !a.getString("password").equals(f.get("password"))) { json(x, o("code", 5113, "message", "账号或密码错误")); return; }
            json(x, o("code", 200, "message", "success", "data", o("token", token(a), "expire",
                    OffsetDateTime.now(ZoneOffset.ofHours(8)).plusDays(30).withNano(0).toString(),
                    "refresh_token_expire_time", System.currentTimeMillis() / 1000 + 30 * 86400L, "login_type", 1)));
            return;
        }
        if (p.equals("/b/api/share/get")) {
            JSONObject s = pshares.get(str(q, "shareKey").replace(".html", "")), fl = s == null ? null : pfiles.get(s.getIntValue("file"));
            if (fl == null) { json(x, o("code", 5103, "message", "分享页面不存在")); return; }
            if (!s.getString("pwd").isEmpty() && !s.getString("pwd").equals(q.get("SharePwd"))) { json(x, o("code", 5103, "message", "提取码错误")); return; }
            json(x, o("code", 0, "message", "ok", "data", o("Next", "-1", "Len", 1, "IsFirst", true, "Expired", false,
                    "InfoList", List.of(o("FileId", fl.get("FileId"), "FileName", fl.get("FileName"), "Type", 0, "Size", fl.get("Size"),
                            "Etag", fl.get("Etag"), "S3KeyFlag", fl.get("S3KeyFlag"), "DownloadUrl", "")))));
            return;
        }
        if (p.equals("/b/api/share/download/info")) {
            JSONObject j = text.startsWith("{") ? JSON.parseObject(text) : new JSONObject(new HashMap<>(f));
            JSONObject s = pshares.get(String.valueOf(j.getString("ShareKey")).replace(".html", ""));
            if (s == null || s.getIntValue("file") != j.getIntValue("FileID")) { json(x, o("code", 5103, "message", "分享不存在")); return; }
            String direct = "https://file.123pan.com/d/" + s.getIntValue("file");
            json(x, o("code", 0, "message", "success", "data", o("DownloadURL",
                    "https://file.123pan.com/dl?params=" + Base64.getEncoder().encodeToString(direct.getBytes(UTF_8)))));
            return;
        }
        String auth = str(x.getRequestHeaders(), "authorization").replace("Bearer ", "");
        JSONObject a = pacc.values().stream().filter(v -> token(v).equals(auth)).findFirst().orElse(null);
        if (a == null) { json(x, o("code", 401, "message", "token is expired")); return; }
        String user = a.getString("passport");
        switch (p) {
            case "/api/file/upload_request" -> {
                String etag = str(f, "etag");
                JSONObject same = pfiles.values().stream().filter(v -> v.getBooleanValue("done") && etag.equals(v.getString("Etag"))).findFirst().orElse(null);
                int id = ids.incrementAndGet();
                String blob = same != null ? same.getString("blob") : BUCKET + "/" + user + "/" + id;
                JSONObject nf = o("FileId", id, "FileName", f.get("fileName"), "Size", same != null ? same.get("Size") : 0, "Etag", etag,
                        "S3KeyFlag", user + "-0", "owner", user, "blob", blob, "done", same != null);
                pfiles.put(id, nf);
                if (same != null) json(x, o("code", 0, "message", "ok", "data", o("AccessKeyId", "", "SecretAccessKey", "", "SessionToken", "",
                        "FileId", id, "Reuse", true, "Info", info(nf))));
                else json(x, o("code", 0, "message", "ok", "data", o("AccessKeyId", "AK" + id, "SecretAccessKey", sha("sk" + id),
                        "SessionToken", sha("st" + id), "Expiration", OffsetDateTime.now(ZoneOffset.ofHours(8)).plusHours(1).withNano(0).toString(),
                        "EndPoint", "https://file.123pan.com", "Bucket", BUCKET, "Key", blob.substring(BUCKET.length() + 1), "FileId", id, "Reuse", false)));
            }
            case "/api/file/upload_complete" -> {
                JSONObject fl = pfiles.get(Integer.parseInt(str(f, "fileId")));
                byte[] b = fl == null || !user.equals(fl.get("owner")) ? null : blobs.get(fl.getString("blob"));
                if (b == null) { json(x, o("code", 5060, "message", "文件不存在")); return; }
                fl.put("done", true); fl.put("Size", b.length); fl.put("Etag", md5(b));
                json(x, o("code", 0, "message", "ok", "data", o("Info", info(fl))));
            }
            case "/api/share/create" -> {
                JSONObject fl = pfiles.get(Integer.parseInt(str(f, "fileIdList").split(",")[0]));
                if (fl == null || !fl.getBooleanValue("done") || !user.equals(fl.get("owner"))) { json(x, o("code", 5066, "message", "文件不存在")); return; }
                String key = sha("share" + fl.get("FileId") + "/" + pshares.size()).substring(0, 8);
                pshares.put(key, o("file", fl.get("FileId"), "pwd", str(f, "sharePwd")));
                json(x, o("code", 0, "message", "ok", "data", o("ShareId", pshares.size(), "ShareKey", key)));
            }
            default -> send(x, 404, "text/plain", "not found".getBytes());
        }
    }

    static JSONObject info(JSONObject fl) {
        return o("FileId", fl.get("FileId"), "FileName", fl.get("FileName"), "Type", 0, "Size", fl.get("Size"), "Etag", fl.get("Etag"), "S3KeyFlag", fl.get("S3KeyFlag"));
    }

    static String token(JSONObject a) { return sha("123:" + a.getString("passport") + ":" + a.getString("password")); }

    // ---------------- file.123pan.com: direct links and the S3 endpoint (path style) ----------------
    void file123(HttpExchange x, String p, Map<String, String> q, byte[] body) throws Exception {
        String m = x.getRequestMethod(), k = p.substring(1);
        if (m.equals("GET") && p.startsWith("/d/")) {
            JSONObject fl = pfiles.get(Integer.parseInt(p.substring(3)));
            byte[] b = fl == null || !fl.getBooleanValue("done") ? null : blobs.get(fl.getString("blob"));
            if (b == null) send(x, 404, "text/plain", "not found".getBytes());
            else download(x, "\"", fl.getString("FileName"), b);   // 123pan quotes the name, as servers usually do
        } else if (m.equals("GET") && p.equals("/dl")) {
            x.getResponseHeaders().set("Location", new String(Base64.getDecoder().decode(x.getRequestURI().getRawQuery().replace("params=", "")), UTF_8));
            x.sendResponseHeaders(302, -1);
        } else if (m.equals("PUT")) {
            body = unchunk(x, body);
            if (q.containsKey("uploadId")) {
                Map<Integer, byte[]> up = parts.get(q.get("uploadId"));
                if (up == null) { s3error(x, "NoSuchUpload"); return; }
                up.put(Integer.parseInt(q.get("partNumber")), body);
            } else blobs.put(k, body);
            x.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            x.sendResponseHeaders(200, -1);
        } else if (m.equals("POST") && q.containsKey("uploads")) {
            String id = sha(k + System.nanoTime());
            parts.put(id, new TreeMap<>());
            xml(x, "<InitiateMultipartUploadResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\"><Bucket>" + k.split("/")[0]
                    + "</Bucket><Key>" + k.substring(k.indexOf('/') + 1) + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
        } else if (m.equals("POST") && q.containsKey("uploadId")) {
            Map<Integer, byte[]> up = parts.remove(q.get("uploadId"));
            if (up == null) { s3error(x, "NoSuchUpload"); return; }
            java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
            for (byte[] b : up.values()) all.write(b);
            blobs.put(k, all.toByteArray());
            // This ETag is the MD5 of the joined bytes followed by "-" and the part count, while
            // S3 hashes the concatenated binary MD5s of the parts, so for the same upload the two
            // values differ.
            xml(x, "<CompleteMultipartUploadResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\"><Location>https://file.123pan.com/" + k
                    + "</Location><Bucket>" + k.split("/")[0] + "</Bucket><Key>" + k.substring(k.indexOf('/') + 1) + "</Key><ETag>\""
                    + md5(all.toByteArray()) + "-" + up.size() + "\"</ETag></CompleteMultipartUploadResult>");
        } else s3error(x, "MethodNotAllowed");
    }

    /** The SDK signs each chunk (aws-chunked: "<hex size>;chunk-signature=..\r\n<data>\r\n" .. size 0); keeps the data. */
    static byte[] unchunk(HttpExchange x, byte[] b) {
        if (!str(x.getRequestHeaders(), "x-amz-content-sha256").startsWith("STREAMING-")) return b;
        java.io.ByteArrayOutputStream o = new java.io.ByteArrayOutputStream();
        String s = new String(b, ISO_8859_1);
        for (int i = 0, e, n; (n = Integer.parseInt(s.substring(i, e = s.indexOf("\r\n", i)).split(";")[0], 16)) > 0; i = e + 4 + n) o.write(b, e + 2, n);
        return o.toByteArray();
    }

    static void xml(HttpExchange x, String s) throws Exception {
        send(x, 200, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + s).getBytes(UTF_8));
    }

    static void s3error(HttpExchange x, String code) throws Exception {
        send(x, code.equals("NoSuchUpload") ? 404 : 405, "application/xml",
                ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + code + "</Message></Error>").getBytes(UTF_8));
    }

    // ---------------- Lanzou share host ----------------
    void lanzou(HttpExchange x, String p, Map<String, String> q, byte[] body) throws Exception {
        if (p.endsWith("/ajaxm.php")) {                              // the password path posts to "//ajaxm.php"
            Map<String, String> f = multipart(x, body);
            JSONObject s = lshares.values().stream().filter(v -> sign(v).equals(u(f.get("sign")))).findFirst().orElse(null);
            if (s == null || s.getBooleanValue("off")) json(x, o("zt", 0, "dom", "", "url", "", "inf", "已超时，请刷新"));
            else if (!s.getString("pwd").isEmpty() && !s.getString("pwd").equals(u(f.get("p")))) json(x, o("zt", 0, "dom", "", "url", "", "inf", "密码不正确"));
            else json(x, o("zt", 1, "dom", LZDL, "url", "?" + dltoken(s), "inf", s.getString("name")));
            return;
        }
        if (p.equals("/")) { html(x, "<script></script>"); return; }
        boolean tp = p.startsWith("/tp/"), fn = p.equals("/fn");
        JSONObject s = lshares.get(fn ? String.valueOf(x.getRequestURI().getRawQuery()) : p.substring(tp ? 4 : 1));
        String info = s == null ? "" : "<span>文件大小：" + size(blobs.get("lz/" + s.get("id")).length) + "</span>";    // read by the backend's lanzouapi
        if (s == null || s.getBooleanValue("off")) html(x, "<div class=\"off\"><div class=\"off0\"><div class=\"off1\"></div></div>来晚啦...文件取消分享了</div>");
        else if (fn) html(x, "<script>var ajaxdata = '?" + sha("ad" + s.get("id")).substring(0, 12) + "';\nvar kdns = 'kd" + sha("kd" + s.get("id")).substring(0, 6)
                + "';\nvar skdklds = '" + sign(s) + "';</script>");
        else if (tp) html(x, "<div class=\"n_file\">" + s.getString("name") + "</div><script></script><script>var skdklds = '" + sign(s) + "';</script>");
        else if (s.getString("pwd").isEmpty()) html(x, "<div class=\"b\">" + s.getString("name") + "</div>" + info + "<iframe class=\"ifr2\" src=\"fn?" + s.get("id") + "\"></iframe>");
        else html(x, "<div class=\"b\">" + s.getString("name") + "</div>" + info + "<input id=\"pwd\" placeholder=\"输入密码\"><div class=\"passwddiv-btn\">提交</div>");
    }

    static String size(long n) { return n >= 1 << 20 ? String.format("%.1f M", n / 1048576.0) : String.format("%.1f K", n / 1024.0); }

    static String sign(JSONObject s) { return sha("sign" + s.get("id")) + sha("sign2" + s.get("id")).substring(0, 8); }

    static String dltoken(JSONObject s) { return sha("dl" + s.get("id")).substring(0, 32); }

    // ---------------- *.lanzoug.com: redirect and file bytes ----------------
    void lanzoug(HttpExchange x, String p, Map<String, String> q, byte[] body) throws Exception {
        if (p.startsWith("/f/")) {
            JSONObject s = lshares.get(p.substring(3));
            if (s == null || s.getBooleanValue("off")) send(x, 404, "text/plain", "not found".getBytes());
            else download(x, "", s.getString("name"), blobs.get("lz/" + s.get("id")));
            return;
        }
        String raw = x.getRequestURI().getRawQuery(), tok = raw != null ? raw : p.substring(p.lastIndexOf('/') + 1);
        JSONObject s = lshares.values().stream().filter(v -> dltoken(v).equals(tok)).findFirst().orElse(null);
        if (s == null) { send(x, 404, "text/plain", "not found".getBytes()); return; }
        x.getResponseHeaders().set("Location", LZDL + ":443/f/" + s.get("id"));
        x.sendResponseHeaders(302, -1);
    }

    // ---------------- woozooo: upload API and login page ----------------
    void woozooo(HttpExchange x, String p, Map<String, String> q, byte[] body) throws Exception {
        JSONObject a = wacc.get(str(cookies(x), "ylogin"));
        Map<String, String> f = multipart(x, body);
        if (p.equals("/fileup.php") && a != null && f.containsKey("upload_file")) {
            byte[] b = f.get("upload_file").getBytes(ISO_8859_1);
            String id = String.valueOf(wids.incrementAndGet()), fid = "i" + sha("wz" + id + a.get("uid")).substring(0, 10), name = u(f.get("upload_file.filename"));
            String size = size(b.length);
            JSONObject wf = o("id", id, "f_id", fid, "uid", a.get("uid"), "folder", str(f, "folder_id_bb_n"), "name", name, "size", size);
            wfiles.put(id, wf);
            blobs.put("lz/" + fid, b);
            lshares.put(fid, o("id", fid, "name", name, "pwd", sha("pw" + fid).substring(0, 4), "off", false));
            json(x, o("zt", "1", "text", List.of(o("icon", "apk", "id", id, "f_id", fid, "name_all", name, "name", name, "size", size,
                    "time", "刚刚", "onof", "1", "downs", "0", "is_newd", LZ))));
        } else if (p.equals("/doupload.php") && a != null && "22".equals(f.get("task")) && wfiles.containsKey(str(f, "file_id"))
                && a.get("uid").equals(wfiles.get(f.get("file_id")).get("uid"))) {
            JSONObject wf = wfiles.get(f.get("file_id"));
            json(x, o("zt", "1", "info", o("pwd", lshares.get(wf.getString("f_id")).get("pwd"), "onof", "1", "f_id", wf.get("f_id"), "taoc", "",
                    "is_newd", LZ, "name", wf.get("name"), "name_all", wf.get("name"), "size", wf.get("size"), "downs", "0"), "text", List.of()));
        } else json(x, o("zt", "0", "text", List.of()));
    }

    void login(HttpExchange x, String p, Map<String, String> q, byte[] body) throws Exception {
        String form = "<form method=\"post\" action=\"/account.php\"><input name=\"username\" placeholder=\"用户名\">"
                + "<input name=\"password\" type=\"password\" placeholder=\"密码\"><button type=\"submit\">登录</button></form>";
        if (p.equals("/account.php") && x.getRequestMethod().equals("POST")) {
            Map<String, String> f = form(new String(body, UTF_8));
            JSONObject a = wacc.values().stream().filter(v -> v.getString("username").equals(f.get("username"))
                    && v.getString("password").equals(f.get("password"))).findFirst().orElse(null);
            if (a == null) { html(x, "<p>账号或密码错误</p>" + form); return; }
            x.getResponseHeaders().add("Set-Cookie", "ylogin=" + a.get("uid") + "; Path=/");
            x.getResponseHeaders().add("Set-Cookie", "folder_id_c=" + a.get("folder") + "; Path=/");
            x.getResponseHeaders().set("Location", "/mydisk.php");
            x.sendResponseHeaders(302, -1);
        } else if (p.equals("/mydisk.php") && wacc.containsKey(str(cookies(x), "ylogin"))) html(x, "<p>已登录</p>");
        else html(x, form);
    }

    // ---------------- helpers ----------------
    static void download(HttpExchange x, String quote, String name, byte[] b) throws Exception {
        x.getResponseHeaders().set("Content-Disposition", "attachment; filename=" + quote + URLEncoder.encode(name, UTF_8).replace("+", "%20") + quote);
        send(x, 200, "application/vnd.android.package-archive", b);
    }

    static void send(HttpExchange x, int code, String type, byte[] b) throws Exception {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        x.getResponseBody().write(b);
    }

    static void json(HttpExchange x, JSONObject j) throws Exception { send(x, 200, "application/json; charset=utf-8", j.toJSONString().getBytes(UTF_8)); }

    static void html(HttpExchange x, String body) throws Exception {
        send(x, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>").getBytes(UTF_8));
    }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static JSONObject obj(JSONObject j, String k) { return j != null && j.getJSONObject(k) != null ? j.getJSONObject(k) : new JSONObject(); }

    static List<JSONObject> list(JSONObject j, String k) { return j.getJSONArray(k) == null ? List.of() : j.getJSONArray(k).toJavaList(JSONObject.class); }

    static String str(Map<String, ?> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : v instanceof List<?> l ? String.valueOf(l.get(0)) : String.valueOf(v);
    }

    /** File bytes from the seed: "base64", or "size" bytes generated from the string "gen". */
    static byte[] bytes(JSONObject f) {
        if (f.containsKey("base64")) return Base64.getDecoder().decode(f.getString("base64"));
        byte[] b = new byte[f.getIntValue("size")];
        for (int i = 0, off = 0; off < b.length; i++, off += 32) {
            byte[] h = digest("SHA-256", (f.getString("gen") + "#" + i).getBytes(UTF_8));
            System.arraycopy(h, 0, b, off, Math.min(32, b.length - off));
        }
        return b;
    }

    static byte[] digest(String alg, byte[] b) {
        try { return MessageDigest.getInstance(alg).digest(b); } catch (Exception e) { throw new RuntimeException(e); }
    }

    static String hex(byte[] b) { return HexFormat.of().formatHex(b); }

    static String md5(byte[] b) { return hex(digest("MD5", b)); }

    static String sha(String s) { return hex(digest("SHA-256", s.getBytes(UTF_8))); }

    static String u(String iso) { return iso == null ? null : new String(iso.getBytes(ISO_8859_1), UTF_8); }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
            String[] p = kv.split("=", 2);
            m.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
        }
        return m;
    }

    static Map<String, String> cookies(HttpExchange x) {
        Map<String, String> m = new HashMap<>();
        for (String c : str(x.getRequestHeaders(), "Cookie").split(";")) {
            String[] p = c.trim().split("=", 2);
            if (p.length == 2) m.put(p[0], p[1]);
        }
        return m;
    }

    /** multipart/form-data fields as ISO-8859-1 strings (one char per byte); "name.filename" holds a file part's name. */
    static Map<String, String> multipart(HttpExchange x, byte[] body) {
        String ct = str(x.getRequestHeaders(), "Content-Type");
        if (!ct.contains("boundary=")) return form(new String(body, UTF_8));
        Map<String, String> m = new HashMap<>();
        String s = new String(body, ISO_8859_1), b = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : s.split(Pattern.quote(b))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!n.find()) continue;
            m.put(n.group(1), part.substring(h + 4, part.length() - 2));
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
            if (fn.find()) m.put(n.group(1) + ".filename", fn.group(1));
        }
        return m;
    }
}
