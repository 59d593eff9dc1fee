// Stand-in for the app's backend (its real server can't be had here): a small HTTP server on the JDK's
// com.sun.net.httpserver. The app reaches it through the JVM proxy settings, so requests come in proxy
// form (GET http://host/Api/... HTTP/1.1) for any of the hosts the code names; it routes on the path alone.
// Run: mvn test-compile exec:java -Dexec.mainClass=backend.BackendServer -Dexec.classpathScope=test
// (port: -Dbackend.port, default 18080); in a test: BackendServer s = BackendServer.start(0); s.port(); s.stop().
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    /** A file part of a multipart request. */
    static final class Upload {
        String filename = "", type = "";
        byte[] bytes;
    }

    private final HttpServer http;
    private final Api api;
    private final Files files;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static void main(String[] args) throws IOException {
        BackendServer s = start(Integer.getInteger("backend.port", 18080));
        System.out.println("[backend] stand-in server listening on port " + s.port());
    }

    /** Starts a server with a fresh copy of the data set on port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    private BackendServer(int port) throws IOException {
        api = new Api(Data.load());
        files = new Files(api);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** For a test's own use only (no request, start or file reaches it): records a purchase. */
    public void buy(String uid, String book, String money) {
        synchronized (api) {
            api.buy(uid, book, money);
        }
    }

    /** For a test's own use only: makes the user VIP. */
    public void makeVip(String uid) {
        synchronized (api) {
            api.d.user(uid).level = "2";
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.toLowerCase(Locale.ROOT).startsWith("/api/")) {
                Map<String, String> p = new LinkedHashMap<>();
                Map<String, Upload> up = new LinkedHashMap<>();
                form(uri.getRawQuery(), p);
                body(ex.getRequestHeaders().getFirst("Content-Type"), body, p, up);
                String route = path.substring(5).toLowerCase(Locale.ROOT).replaceAll("/+$", "");
                System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " " + p + (up.isEmpty() ? "" : " files " + up.keySet()));
                Map<String, Object> r;
                synchronized (api) {
                    r = api.call(route, p, up);
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
            } else {
                Files.File f;
                synchronized (api) {
                    f = files.get(path);
                }
                if (f == null) send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.type, f.bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Parameters of a url-encoded form, a multipart form or a JSON object body. */
    private static void body(String type, byte[] body, Map<String, String> p, Map<String, Upload> up) throws UnsupportedEncodingException {
        String t = type == null ? "" : type.toLowerCase(Locale.ROOT);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (t.startsWith("multipart/")) {
            multipart(body, type.replaceAll("(?i)^.*boundary=\"?([^\";]+)\"?.*$", "$1"), p, up);
        } else if (t.contains("json") || text.startsWith("{")) {
            JsonElement e = JsonParser.parseString(text.isEmpty() ? "{}" : text);
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> x : ((JsonObject) e).entrySet()) {
                    JsonElement v = x.getValue();
                    p.put(x.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            form(text, p);
        }
    }

    private static void form(String s, Map<String, String> p) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?<![a-z])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    /** Splits a multipart body; bytes are kept 1:1 through ISO-8859-1. */
    private static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, Upload> up) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = NAME.matcher(head), file = FILENAME.matcher(head), type = PART_TYPE.matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                Upload u = new Upload();
                u.filename = file.group(1);
                u.type = type.find() ? type.group(1) : "";
                u.bytes = bytes;
                up.put(name.group(1), u);
            } else {
                p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
