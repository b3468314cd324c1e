/*
 * Stand-in for the app's servers (not available): one TLS server on 127.0.0.1:443 that answers every
 * *.example host the app calls (stubs/hosts points them here, stubs/backend/truststore.p12 trusts its
 * certificate). The passport part (auth.example, passport.example) is a plain stand-in for a sign-in
 * service: users, tokens, SMS and captcha codes live in memory, and the codes it "sends" are printed
 * and kept in lastSmsCode / captchaCodes. The app's own API computes its answers from what it is sent
 * and from the files in stubs/backend (financing.json, version.properties, images/).
 */
package example.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    /**
     * Where the data files are; a test may point it at files of its own.
     */
    public static File dataDir = new File("stubs/backend");

    /**
     * The feedback texts posted to /api/feedback/add, as sent (the "req" JSON).
     */
    public static final List<String> feedback = new CopyOnWriteArrayList<>();

    /**
     * Every request answered, as "METHOD host/path".
     */
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    /**
     * Pictures uploaded to /api/feedback/uploadpic, by the name of their URL.
     */
    static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    public static final Passport passport = new Passport();

    /**
     * While set, every request is answered 503, as a server that is down; only a test sets it.
     */
    public static volatile boolean unavailable;

    private static HttpsServer server;

    /**
     * Starts the server once per process; later calls do nothing.
     */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = "standin".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/backend/backend.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (BindException e) {
            throw new IllegalStateException("port 443 is taken: is another backend stand-in running?", e);
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", BackendServer::handle);
        server.start();
        System.out.println("backend stand-in: listening on 127.0.0.1:443");
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            Request request = new Request(exchange);
            requests.add(exchange.getRequestMethod() + " " + host + path);
            System.out.println("backend stand-in: " + exchange.getRequestMethod() + " " + host + path);
            if (unavailable) {
                send(exchange, 503, "text/plain", "unavailable".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/images/")) {
                sendImage(exchange, path.substring("/images/".length()));
            } else if (host.equals("auth.example") || host.equals("passport.example")) {
                Passport.Answer answer = passport.answer(path, request);
                if (answer.image != null) {
                    send(exchange, 200, "image/png", answer.image);
                } else {
                    sendJson(exchange, "{\"code\":" + answer.code + ",\"msg\":" + Json.quote(answer.msg)
                            + ",\"data\":" + answer.data + "}");
                }
            } else {
                sendJson(exchange, api(host + path, request));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /**
     * The app's own API; its success code is "200".
     */
    static String api(String endpoint, Request request) throws IOException {
        switch (endpoint) {
            case "api.example/api/login/checkLogin": {
                String phone = passport.phoneOf(request.header("PPU"));
                return phone == null ? envelope("401", "登录已失效", "null")
                        : envelope("200", "", "{\"phone\":" + Json.quote(phone) + "}");
            }
            case "api.app.example/api/lastVersion": {
                java.util.Properties version = new java.util.Properties();
                try (InputStream in = new FileInputStream(new File(dataDir, "version.properties"))) {
                    version.load(in);
                }
                String type = request.param("appType");
                if (!"2".equals(type)) {
                    return envelope("400", "未知的应用类型", "null");
                }
                if (version.getProperty("appVersionCode") == null) {
                    return envelope("200", "", "null");
                }
                return envelope("200", "", "{\"appVersionCode\":" + Json.quote(version.getProperty("appVersionCode"))
                        + ",\"minAppVersionCode\":" + Json.quote(version.getProperty("minAppVersionCode"))
                        + ",\"downloadUrl\":" + Json.quote(version.getProperty("downloadUrl")) + "}");
            }
            case "finance-api.example/api/cfloanmoney/show": {
                File page = new File(dataDir, "financing.json");
                if (!page.isFile()) {
                    return envelope("500", "理财数据暂不可用", "null");
                }
                return envelope("200", "", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
            }
            case "feedback-api.example/api/feedback/uploadpic": {
                byte[] picture = request.parts.get("pic");
                if (picture == null || picture.length == 0) {
                    return envelope("400", "没有收到图片", "null");
                }
                String name = "feedback-" + (uploads.size() + 1) + ".jpg";
                uploads.put(name, picture);
                return envelope("200", "", Json.quote("https://feedback-api.example/images/" + name));
            }
            case "feedback-api.example/api/feedback/add": {
                String req = request.param("req");
                com.google.gson.JsonElement content = req == null ? null
                        : com.google.gson.JsonParser.parseString(req).getAsJsonObject().get("feedContent");
                if (content == null || content.getAsString().isEmpty()) {
                    return envelope("400", "反馈内容为空", "null");
                }
                if (content.getAsString().length() > 300) {
                    return envelope("413", "反馈内容不能超过300字", "null");
                }
                feedback.add(req);
                return envelope("200", "", "null");
            }
            default:
                return envelope("404", "没有这个接口: " + endpoint, "null");
        }
    }

    static String envelope(String code, String msg, String data) {
        return "{\"code\":" + Json.quote(code) + ",\"msg\":" + Json.quote(msg) + ",\"data\":" + data + "}";
    }

    static void sendImage(HttpExchange exchange, String name) throws IOException {
        byte[] picture = uploads.get(name);
        File file = new File(dataDir, "images/" + name);
        if (picture == null && file.isFile() && !name.contains("..")) {
            picture = Files.readAllBytes(file.toPath());
        }
        if (picture == null) {
            send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", picture);
        }
    }

    static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * What a request carries: headers, the query and form parameters, and multipart file parts.
     */
    static class Request {
        final HttpExchange exchange;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> parts = new HashMap<>();

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            parseQuery(exchange.getRequestURI().getRawQuery());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    body.write(buffer, 0, n);
                }
            }
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                Multipart.parse(body.toByteArray(), type.replaceFirst(".*boundary=([^;\\s]+).*", "$1"), params, parts);
            } else {
                parseQuery(new String(body.toByteArray(), StandardCharsets.UTF_8));
            }
        }

        private void parseQuery(String query) throws IOException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        String param(String name) {
            return params.get(name);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }
}
