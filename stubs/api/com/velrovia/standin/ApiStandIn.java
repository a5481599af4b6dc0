/*
 * Stand-in for the college's API server, used by tests and the start example. It keeps its
 * data in memory, loaded from api-data.json, and answers the signed form POSTs the app sends.
 */
package com.velrovia.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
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
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiStandIn {

    static final String APP_ID = "YOUR_APP_ID";
    static final String AGENT_TOKEN = "YOUR_AGENT_TOKEN";
    static final String DATA = "api-data.json";
    static final String[] PROFILE = {"name", "email", "phone", "year", "course_id", "roll_no", "section", "sem"};

    private final HttpServer server;
    private final ExecutorService executor;
    private final JSONObject config;
    private final Map<String, JSONArray> tables = new HashMap<>();
    private final List<JSONObject> accounts = new ArrayList<>();
    private final List<JSONObject> enquiries = new ArrayList<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private ApiStandIn(int port) throws IOException, JSONException {
        JSONObject data = new JSONObject(new String(resource(DATA), StandardCharsets.UTF_8));
        config = data.getJSONObject("config");
        JSONObject rows = data.getJSONObject("tables");
        for (Iterator<String> it = rows.keys(); it.hasNext(); ) {
            String name = it.next();
            tables.put(name, rows.getJSONArray(name));
        }
        JSONArray list = data.getJSONArray("accounts");
        for (int i = 0; i < list.length(); i++) {
            accounts.add(list.getJSONObject(i));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v1/", this::handleApi);
        server.createContext("/files/", this::handleFile);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    /** Binds 127.0.0.1 on the port (0 picks a free one) and returns the running server. */
    public static ApiStandIn start(int port) {
        try {
            return new ApiStandIn(port);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot start the API stand-in", e);
        }
    }

    public static void main(String[] args) {
        ApiStandIn api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in listening at " + api.apiUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String apiUrl() {
        return baseUrl() + "/v1/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public synchronized JSONObject config() {
        return config;
    }

    public synchronized JSONArray table(String name) {
        return tables.get(name);
    }

    public synchronized JSONObject account(String email) {
        for (JSONObject a : accounts) {
            if (a.optString("email").equalsIgnoreCase(email)) return a;
        }
        return null;
    }

    public synchronized List<JSONObject> enquiries() {
        return new ArrayList<>(enquiries);
    }

    public synchronized int requests(String action) {
        Integer n = counts.get(action);
        return n == null ? 0 : n;
    }

    // ---- HTTP ----

    private void handleApi(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, message(405, "POST only"));
                return;
            }
            Map<String, String> form = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            String action = form.containsKey("action") ? form.get("action") : "";
            String appId = ex.getRequestHeaders().getFirst("X-APP-ID");
            String agent = ex.getRequestHeaders().getFirst("X-AGENT-TOKEN");
            String token = ex.getRequestHeaders().getFirst("X-ACCESS-TOKEN");
            if (!APP_ID.equals(appId) || !AGENT_TOKEN.equals(agent)
                    || !sha1(APP_ID + "_" + AGENT_TOKEN + "_" + action).equals(form.get("signature"))) {
                send(ex, 403, message(403, "Invalid signature"));
                return;
            }
            String body;
            synchronized (this) {
                counts.put(action, requests(action) + 1);
                body = answer(action, form, token == null ? "" : token);
            }
            send(ex, 200, body);
        } catch (Exception e) {
            send(ex, 500, message(500, String.valueOf(e)));
        }
    }

    private void handleFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes = name.matches("[\\w.-]+") && !name.startsWith(".") ? resourceOrNull("files/" + name) : null;
        if (!"GET".equals(ex.getRequestMethod()) || bytes == null) {
            send(ex, 404, message(404, "Not found"));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- Actions (called with the lock held) ----

    private String answer(String action, Map<String, String> form, String token) throws JSONException {
        switch (action) {
            case "config":
                return config.toString();
            case "login":
                return login(form);
            case "register":
                return register(form, token);
            case "forgot":
                return account(form.get("email")) != null
                        ? message(200, "Password reset instructions sent to " + form.get("email"))
                        : message(404, "No account with that email");
            case "enquiry":
                return enquiry(form);
            default:
                return tables.containsKey(action) ? page(action, form, token).toString()
                        : message(404, "Unknown action");
        }
    }

    private JSONArray page(String name, Map<String, String> form, String token) throws JSONException {
        JSONArray out = new JSONArray();
        boolean student = name.startsWith("st_");
        if (student && sessionAccount(token) == null) return out;
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = tables.get(name);
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (!student || (row.optString("course_id").equals(field(form, "course_id"))
                    && row.optString("sem").equals(field(form, "sem")))) {
                rows.add(row);
            }
        }
        // Newest first (id descending), the order in which the app pages through a table.
        rows.sort((a, b) -> Long.compare(number(b.optString("id"), 0), number(a.optString("id"), 0)));
        int start = (int) Math.max(0, number(form.get("start"), 0));
        int limit = (int) Math.max(0, number(form.get("limit"), 20));
        for (int i = start; i < rows.size() && i < (long) start + limit; i++) {
            JSONObject row = rows.get(i);
            JSONObject copy = new JSONObject();
            for (Iterator<String> it = row.keys(); it.hasNext(); ) {
                String key = it.next();
                copy.put(key, row.optString(key).replace("{base}", baseUrl()));
            }
            out.put(copy);
        }
        return out;
    }

    private String login(Map<String, String> form) throws JSONException {
        JSONObject a = account(form.get("email"));
        if (a == null || !a.optString("password").equals(form.get("password"))) {
            return message(401, "Invalid email or password");
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        a.put("session_token", hex(bytes));
        JSONObject reply = new JSONObject(message(200, "Login successful"));
        reply.put("session_token", a.getString("session_token"));
        reply.put("id", a.optString("id"));
        for (String key : PROFILE) {
            reply.put(key, a.optString(key));
        }
        return reply.toString();
    }

    private String register(Map<String, String> form, String token) throws JSONException {
        JSONObject self = sessionAccount(token);
        boolean edit = self != null && !form.containsKey("password");
        String email = field(form, "email");
        JSONObject owner = account(email);
        if (owner != null && owner != self) {
            return message(409, "Email already registered");
        }
        if (edit) {
            copyProfile(form, self);
            return message(200, "Profile updated");
        }
        if (email.isEmpty() || field(form, "password").isEmpty()) {
            return message(400, "Email and password are required");
        }
        long id = 0;
        for (JSONObject a : accounts) {
            id = Math.max(id, number(a.optString("id"), 0));
        }
        JSONObject a = new JSONObject();
        a.put("id", String.valueOf(id + 1));
        a.put("password", form.get("password"));
        copyProfile(form, a);
        accounts.add(a);
        return message(200, "Registration successful");
    }

    private String enquiry(Map<String, String> form) throws JSONException {
        if (field(form, "name").isEmpty() || field(form, "email").isEmpty() || field(form, "message").isEmpty()) {
            return message(400, "Name, email and message are required");
        }
        JSONObject e = new JSONObject();
        for (String key : new String[]{"name", "email", "phone", "purpose", "message"}) {
            e.put(key, field(form, key));
        }
        enquiries.add(e);
        return message(200, "Thank you, your enquiry has been received");
    }

    // ---- Helpers ----

    private JSONObject sessionAccount(String token) {
        if (token == null || token.isEmpty()) return null;
        for (JSONObject a : accounts) {
            if (token.equals(a.optString("session_token"))) return a;
        }
        return null;
    }

    private static void copyProfile(Map<String, String> form, JSONObject a) throws JSONException {
        for (String key : PROFILE) {
            if (form.containsKey(key)) a.put(key, form.get(key));
        }
        if (form.containsKey("deviceID")) a.put("deviceID", form.get("deviceID"));
    }

    private static String field(Map<String, String> form, String key) {
        String v = form.get(key);
        return v == null ? "" : v.trim();
    }

    private static long number(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String message(int code, String text) {
        try {
            return new JSONObject().put("status_code", code).put("message", text).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    static String sha1(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] resource(String name) throws IOException {
        byte[] bytes = resourceOrNull(name);
        if (bytes == null) throw new IOException("Missing " + name);
        return bytes;
    }

    /** Reads from the class path (the build puts stubs/api on the test class path). */
    private static byte[] resourceOrNull(String name) throws IOException {
        InputStream in = ApiStandIn.class.getClassLoader().getResourceAsStream(name);
        if (in == null) return null;
        try (InputStream stream = in) {
            return readAll(stream);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
