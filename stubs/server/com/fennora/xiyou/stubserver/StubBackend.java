package com.fennora.xiyou.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server (the "/home/api/" HTTP JSON API), for tests and the start
 * launcher. The JDK's HttpServer on 127.0.0.1 at a free port, state in memory. This class carries
 * the HTTP side: form and multipart parsing, the PHPSESSID session, dispatch to one handler per
 * endpoint, the {"status","msg","data"} envelope, and the files served back under /files/.
 */
public class StubBackend {

    /** A rule broken: answered with this status (not 200) and msg. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** A success answer with its own msg. */
    static class Reply {
        final String msg;
        final Object data;

        Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    interface Endpoint {
        Object call(Req r);
    }

    /** An uploaded file part. */
    static class Upload {
        String field;
        String filename;
        String contentType;
        byte[] bytes;
    }

    /** One request: its fields (names looked up case-insensitively), files and session. */
    class Req {
        final Map<String, String> fields = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final List<Upload> files = new ArrayList<>();
        String sessionId;
        String newSessionId;

        String str(String name) {
            String v = fields.get(name);
            return v == null ? "" : v.trim();
        }

        String need(String name, String msg) {
            String v = str(name);
            if (v.isEmpty()) {
                throw new Fail(400, msg);
            }
            return v;
        }

        int intv(String name, int def) {
            try {
                return (int) Double.parseDouble(str(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double dbl(String name, double def) {
            try {
                return Double.parseDouble(str(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The logged-in user named by this field, or 401. */
        Store.User user(String name) {
            Store.User u = store.users.get(str(name));
            if (u == null) {
                throw new Fail(401, "请先登录");
            }
            store.seen(u, this);
            return u;
        }

        /** The user named by this field, or null (anonymous browsing). */
        Store.User optUser(String name) {
            Store.User u = store.users.get(str(name));
            if (u != null) {
                store.seen(u, this);
            }
            return u;
        }

        /** The session map, created (and sent as a cookie) when the request has none. */
        Map<String, String> session() {
            Map<String, String> s = sessionId == null ? null : sessions.get(sessionId);
            if (s == null) {
                newSessionId = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
                sessionId = newSessionId;
                s = new HashMap<>();
                sessions.put(sessionId, s);
            }
            return s;
        }
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    final Map<String, Endpoint> endpoints = new HashMap<>();
    final Map<String, Map<String, String>> sessions = new HashMap<>();
    /** The last code texted to each phone: what its owner reads in the SMS. */
    final Map<String, String> texts = new HashMap<>();
    final Store store;
    Activities acts;
    private HttpServer server;
    private ExecutorService executor;

    private StubBackend() {
        store = new Store(this);
    }

    /** Starts a fresh backend (seeded from seed.json) on 127.0.0.1 at a free port. */
    public static StubBackend start() {
        StubBackend b = new StubBackend();
        try {
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        b.store.origin = "http://127.0.0.1:" + b.server.getAddress().getPort();
        b.store.seed();
        new Accounts(b);
        b.acts = new Activities(b);
        new Groups(b);
        new Catalog(b);
        b.server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                b.handle(ex);
            }
        });
        b.executor = Executors.newFixedThreadPool(4);
        b.server.setExecutor(b.executor);
        b.server.start();
        return b;
    }

    /** {@code http://127.0.0.1:<port>/home/api/}, the value for BaseUrl.baseLink. */
    public String baseUrl() {
        return store.origin + "/home/api/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last verification code texted to the phone, as its owner reads it in the SMS. */
    public String textedCode(String tel) {
        synchronized (store) {
            return texts.get(tel);
        }
    }

    /** Sets the version the Version endpoint answers (tests of the update check). */
    public void setVersion(int versioncode, String url) {
        synchronized (store) {
            store.versionCode = versioncode;
            store.versionUrl = url;
        }
    }

    /** Moves an activity's start to now, as if its time had come (tests of what follows the start). */
    public void startNow(int hid) {
        synchronized (store) {
            store.activities.get(hid).time2 = Store.now();
        }
    }

    void on(String endpoint, Endpoint e) {
        endpoints.put(endpoint, e);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            if (!path.startsWith("/home/api/")) {
                send(ex, 404, "text/plain", "not found".getBytes(UTF8), null);
                return;
            }
            String name = path.substring("/home/api/".length());
            Endpoint e = endpoints.get(name);
            if (e == null) {
                send(ex, 404, "text/plain", ("no endpoint " + name).getBytes(UTF8), null);
                return;
            }
            Req r = parse(ex);
            Map<String, Object> answer = new LinkedHashMap<>();
            synchronized (store) {
                try {
                    Object out = e.call(r);
                    answer.put("status", 200);
                    if (out instanceof Reply) {
                        answer.put("msg", ((Reply) out).msg);
                        answer.put("data", ((Reply) out).data);
                    } else {
                        answer.put("msg", "成功");
                        answer.put("data", out);
                    }
                } catch (Fail f) {
                    answer.put("status", f.status);
                    answer.put("msg", f.getMessage());
                }
            }
            String cookie = r.newSessionId == null ? null : "PHPSESSID=" + r.newSessionId + "; path=/";
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(UTF8), cookie);
        } catch (RuntimeException re) {
            send(ex, 500, "text/plain", String.valueOf(re).getBytes(UTF8), null);
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Store.StoredFile f;
        synchronized (store) {
            f = store.files.get(name);
        }
        if (f == null) {
            send(ex, 404, "text/plain", "no file".getBytes(UTF8), null);
        } else {
            send(ex, 200, f.contentType, f.bytes, null);
        }
    }

    private void send(HttpExchange ex, int code, String type, byte[] body, String cookie) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (cookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", cookie);
        }
        ex.sendResponseHeaders(code, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("PHPSESSID")) {
                    r.sessionId = kv[1];
                }
            }
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseUrlEncoded(query, r);
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, type, r);
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, UTF8), r);
        }
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseUrlEncoded(String s, Req r) throws UnsupportedEncodingException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            String k = URLDecoder.decode(kv[0], "UTF-8");
            String v = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
            if (!k.isEmpty()) {
                r.fields.put(k, v);
            }
        }
    }

    private static void parseMultipart(byte[] body, String type, Req r) {
        String boundary = null;
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) {
                boundary = p.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        // Latin-1 maps each byte to one char, so offsets in the string are byte offsets.
        String all = new String(body, LATIN1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int next = all.indexOf(delim, start);
            if (next < 0) {
                break;
            }
            String part = all.substring(start, next);
            if (part.startsWith("\r\n")) {
                part = part.substring(2);
            }
            if (part.endsWith("\r\n")) {
                part = part.substring(0, part.length() - 2);
            }
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd >= 0) {
                String head = part.substring(0, headEnd);
                byte[] content = part.substring(headEnd + 4).getBytes(LATIN1);
                String name = null;
                String filename = null;
                String ctype = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        name = param(line, "name");
                        filename = param(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        ctype = line.substring("content-type:".length()).trim();
                    }
                }
                if (name != null) {
                    name = new String(name.getBytes(LATIN1), UTF8);
                    if (filename != null) {
                        Upload u = new Upload();
                        u.field = name;
                        u.filename = new String(filename.getBytes(LATIN1), UTF8);
                        u.contentType = ctype;
                        u.bytes = content;
                        r.files.add(u);
                    } else if (!name.isEmpty()) {
                        r.fields.put(name, new String(content, UTF8));
                    }
                }
            }
            pos = next;
        }
    }

    private static String param(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }
}
