// Server replacements (test class path only): one in-process server on 127.0.0.1:80 (http) and :443 (https, stubs/tls)
// that dispatches each request by its Host header to the stand-ins of the app's own backend (Backend), LeanCloud
// (Lean) and the cloud drives (Drives). stubs/hosts points the app's host names here. Data lives in memory, seeded
// from a JSON file (default stubs/seed.json); every answer is computed from that store and the request.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    static final Map<String, HttpHandler> hosts = new ConcurrentHashMap<>();
    static boolean started;

    public static String projectDir() {
        return System.getProperty("user.dir");
    }

    public static void ensureStarted() {
        start(System.getProperty("stubs.seed", projectDir() + "/stubs/seed.json"));
    }

    public static synchronized void start(String seedPath) {
        if (started || System.getProperty("stubserver.started") != null) return; // once per JVM, also across Robolectric class loaders
        try {
            JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
            Backend.register(hosts, seed);
            Lean.register(hosts, seed);
            Drives.register(hosts, seed);
            ExecutorService pool = Executors.newFixedThreadPool(16, r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            });
            InetAddress lo = InetAddress.getLoopbackAddress();
            HttpServer http = HttpServer.create(new InetSocketAddress(lo, 80), 100);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, 443), 100);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            char[] pw = "changeit".toCharArray();
            try (InputStream in = new FileInputStream(projectDir() + "/stubs/tls/server.p12")) {
                ks.load(in, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            for (HttpServer s : new HttpServer[]{http, https}) {
                s.createContext("/", StubServer::dispatch);
                s.setExecutor(pool);
                s.start();
            }
            started = true;
            System.setProperty("stubserver.started", seedPath);
        } catch (Exception e) {
            throw new IllegalStateException("stub servers did not start: " + e, e);
        }
    }

    public static void main(String[] args) {
        if (System.getProperty("jdk.net.hosts.file") == null) System.setProperty("jdk.net.hosts.file", projectDir() + "/stubs/hosts");
        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", projectDir() + "/stubs/tls/truststore.p12");
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        }
        start(args.length > 0 ? args[0] : projectDir() + "/stubs/seed.json");
        System.out.println("stub servers on 127.0.0.1:80 and :443 for " + hosts.keySet());
        while (true) {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Requests are routed only by the Host header with any trailing port removed and lower-cased,
     * so "API.Example:443" looks up "api.example"; an unknown host gets a 404, and anything a
     * handler throws becomes a 500 whose body is the exception text.
     */
    static void dispatch(HttpExchange ex) {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
            HttpHandler h = hosts.get(host);
            if (h == null) send(ex, 404, "text/plain", "no such host: " + host);
            else h.handle(ex);
        } catch (Throwable e) {
            try {
                send(ex, 500, "text/plain", String.valueOf(e));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    // ---- helpers shared by the handlers ----

    public static byte[] body(HttpExchange ex) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(out);
        return out.toByteArray();
    }

    /** Decoded url-encoded pairs of a query string or form body. */
    public static Map<String, String> pairs(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String p : s.split("&")) {
            int i = p.indexOf('=');
            String k = i < 0 ? p : p.substring(0, i), v = i < 0 ? "" : p.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    public static Map<String, String> query(HttpExchange ex) {
        return pairs(ex.getRequestURI().getRawQuery());
    }

    /** Query parameters plus the fields of a url-encoded body. */
    public static Map<String, String> params(HttpExchange ex) throws java.io.IOException {
        Map<String, String> m = query(ex);
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            m.putAll(pairs(new String(body(ex), StandardCharsets.UTF_8)));
        }
        return m;
    }

    /** Parts of a multipart/form-data body: name -> bytes (the boundary is the body's first line). */
    public static Map<String, byte[]> multipart(byte[] b) {
        Map<String, byte[]> m = new HashMap<>();
        String s = new String(b, StandardCharsets.ISO_8859_1);
        int eol = s.indexOf("\r\n");
        if (eol < 0) return m;
        String sep = s.substring(0, eol);
        for (int i = 0; (i = s.indexOf(sep + "\r\n", i)) >= 0; ) {
            int head = i + sep.length() + 2, data = s.indexOf("\r\n\r\n", head), end = s.indexOf("\r\n" + sep, data);
            if (data < 0 || end < 0) break;
            java.util.regex.Matcher n = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(s.substring(head, data));
            if (n.find()) m.put(n.group(1), java.util.Arrays.copyOfRange(b, data + 4, end));
            i = end + 2;
        }
        return m;
    }

    public static void send(HttpExchange ex, int code, String type, String text) throws java.io.IOException {
        send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange ex, int code, String type, byte[] b) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }

    public static void json(HttpExchange ex, int code, Object o) throws java.io.IOException {
        send(ex, code, "application/json; charset=utf-8", o instanceof String ? (String) o : JSON.toJSONString(o));
    }
}
