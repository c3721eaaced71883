/*
 * Stand-in for the app's back end (TCConstants.URL + "/api/..."), which can't be had here: a small working
 * replacement on the JDK's com.sun.net.httpserver, its state in memory (Store), seeded from
 * stubs/server-data/standin-seed.json. Every reply is HTTP 200 with {"status":..,"msg":..,"data":..}; 403 for
 * an unknown token; another status with a msg for a refusal. It checks no api_sign. A stream (stream()) is
 * sent while it is live and refused with HTTP 404 when it isn't.
 * Start it in-process with StandInServer.start(0), or on its own with main (port from the first argument,
 * default 8080, the port TCConstants.URL points at by default).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    /** One request: its form parameters (query string, url-encoded or multipart body) and uploaded files. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        /** Uploaded files in the order sent: each part's file name and bytes. */
        public final List<Map.Entry<String, byte[]>> files = new ArrayList<>();

        Request(String path) {
            this.path = path;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    /** A refusal: answered as {"status":status,"msg":msg}. */
    public static class Refusal extends RuntimeException {
        final int status;

        public Refusal(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    public interface Endpoint {
        /** Returns the reply's data (a JSONObject, JSONArray, String or null), or a whole reply made by reply(). */
        Object handle(Request request) throws JSONException;
    }

    public final Store store;
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Endpoint> streams = new HashMap<>();

    private StandInServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        AccountApi.register(this);
        UploadApi.register(this);
        HomeApi.register(this);
        GoodsApi.register(this);
        OrderApi.register(this);
        WalletApi.register(this);
        LiveApi.register(this);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port, Store.seeded());
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + server.url());
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** A stream at path, sent while live answers true for the request (a frame each 200 ms), then ended. */
    public void stream(String path, Endpoint live) {
        streams.put(path, live);
    }

    /** A whole reply, for an endpoint whose status or msg is not the plain 200. */
    public static JSONObject reply(int status, String msg, Object data) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("status", status);
        json.put("msg", msg);
        json.put("data", data == null ? "" : data);
        return json;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject body;
        try {
            Request request = new Request(path);
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] raw = readAll(exchange.getRequestBody());
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), request);
            } else if (path.startsWith("/uploads/")) {
                serveUpload(exchange, path.substring(9));
                return;
            } else if (streams.containsKey(path)) {
                serveStream(exchange, streams.get(path), request);
                return;
            } else {
                parseForm(new String(raw, StandardCharsets.UTF_8), request.params);
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                body = reply(404, "没有这个接口: " + path, null);
            } else {
                Object result;
                synchronized (store) {
                    result = endpoint.handle(request);
                }
                body = result instanceof JSONObject && ((JSONObject) result).has("status")
                        ? (JSONObject) result : reply(200, "成功", result);
            }
        } catch (Refusal refusal) {
            body = jsonOrNull(refusal.status, refusal.getMessage());
        } catch (Exception e) {
            body = jsonOrNull(500, "服务器错误: " + e);
        }
        byte[] out = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static JSONObject jsonOrNull(int status, String msg) {
        try {
            return reply(status, msg, null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(name, value);
        }
    }

    /** Splits a multipart body at its boundary: file parts go to files, the others to params. */
    private static void parseMultipart(byte[] raw, String boundary, Request request) throws IOException {
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                request.files.add(new java.util.AbstractMap.SimpleEntry<>(file.group(1),
                        content.getBytes(StandardCharsets.ISO_8859_1)));
            } else if (name.find()) {
                request.params.put(name.group(1),
                        new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private void serveUpload(HttpExchange exchange, String name) throws IOException {
        byte[] file;
        synchronized (store) {
            file = store.uploads.get(name);
        }
        exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
        try (OutputStream os = exchange.getResponseBody()) {
            if (file != null) {
                os.write(file);
            }
        }
    }

    private void serveStream(HttpExchange exchange, Endpoint live, Request request) throws Exception {
        boolean open = isLive(live, request);
        exchange.sendResponseHeaders(open ? 200 : 404, open ? 0 : -1);
        try {
            for (; open; open = isLive(live, request)) {
                exchange.getResponseBody().write("frame\n".getBytes(StandardCharsets.UTF_8));
                exchange.getResponseBody().flush();
                Thread.sleep(200);
            }
        } catch (IOException | InterruptedException e) {
            // The player left, or the server stops.
        } finally {
            exchange.close();
        }
    }

    private boolean isLive(Endpoint live, Request request) throws JSONException {
        synchronized (store) {
            return Boolean.TRUE.equals(live.handle(request));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
