/*
 * Stand-in for the app's backend server, which can't be had here: the five endpoints that
 * RetrofitService calls, kept in memory, on 127.0.0.1. Sign-in is a plain stand-in: any
 * non-empty mobile and code are accepted. Policy addresses come from addresses.json beside
 * this file. Every answer is a JSON object with a "code" (200 on success) and, on success, "data".
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {
    private final HttpServer server;
    private final JSONObject addresses;
    private final Map<String, JSONObject> users = new HashMap<>();
    private JSONObject current;
    private int nextAutoId = 1;

    public BackendServer(int port) throws IOException, JSONException {
        addresses = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/addresses.json")),
                StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JSONObject answer;
        try {
            answer = answer(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    query(exchange.getRequestURI().getRawQuery()),
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            answer = error(400, "bad request: " + e.getMessage());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String method, String path, Map<String, String> query, String body)
            throws JSONException {
        if (method.equals("GET") && path.equals("/users/login")) {
            String mobile = query.getOrDefault("mobile", "");
            if (mobile.isEmpty() || query.getOrDefault("validationCode", "").isEmpty()) {
                return error(400, "mobile and validation code are required");
            }
            current = users.get(mobile);
            if (current == null) {
                current = new JSONObject().put("mobile", mobile).put("autos", new JSONArray());
                users.put(mobile, current);
            }
            return ok(current);
        }
        if (method.equals("GET") && path.matches("/users/[^/]+/address")) {
            JSONObject address = addresses.optJSONObject(path.split("/")[2]);
            return address == null ? error(404, "unknown quote record") : ok(address);
        }
        if (current == null) {
            return error(401, "not signed in");
        }
        JSONArray autos = current.getJSONArray("autos");
        if (method.equals("GET") && path.equals("/users/detail")) {
            return ok(current);
        }
        if (method.equals("POST") && path.equals("/autos")) {
            JSONObject auto = new JSONObject(body).put("id", nextAutoId++);
            autos.put(auto);
            return ok(auto);
        }
        if (method.equals("PUT") && path.equals("/autos")) {
            JSONObject auto = new JSONObject(body);
            for (int i = 0; i < autos.length(); i++) {
                if (autos.getJSONObject(i).getInt("id") == auto.optInt("id", -1)) {
                    autos.put(i, auto);
                    return ok(auto);
                }
            }
            return error(404, "unknown auto");
        }
        return error(404, "no such endpoint");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static JSONObject ok(Object data) {
        return new JSONObject(Map.of("code", 200, "data", data));
    }

    private static JSONObject error(int code, String message) {
        return new JSONObject(Map.of("code", code, "message", message));
    }
}
