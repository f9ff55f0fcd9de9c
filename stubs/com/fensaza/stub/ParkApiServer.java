package com.fensaza.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the park API servers (lb-auth.parking.example/skyauth, lb-mine.parking.example/skymine,
 * lb-map.parking.example/skymap): one HTTP server on 127.0.0.1 with in-memory state, one
 * {@link Handler} per path ({@link #handle}), dispatched by the path alone, so the three hosts land
 * here. Params come from the query (GET) or the form body (POST), the token from the "skytkn"
 * header. Every answer is the app's ResultBean JSON {"code", "rs", "msg"}: 200 with the handler's
 * result as rs, or the code of the {@link Fail} it threw (1404 unknown or expired token, 1406 token
 * not logged in, 1403 wrong login code); a Fail of 404 is HTTP 404, and a byte[] result is sent as
 * the body itself (a file).
 * It also plays the outside world for a run: the SMS gateway ({@link #smsCode}), token expiry
 * ({@link #expireToken}), and messages to a user's app over the long-connection stand-in
 * ({@link #sendTo}); every token it issues is made known to that MessageServer.
 * {@link #start} sets the system property "park.api.base", which the HTTP client stand-in
 * (com.e.a) puts in place of the scheme, host and port of every URL. See StandIns to start both.
 */
public class ParkApiServer {

    /** One path's work: returns the answer's rs, or throws Fail for an error answer. */
    public interface Handler {
        Object handle(Request request) throws Fail;
    }

    /** An error answer: {"code": code, "msg": message}. */
    public static class Fail extends Exception {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A call: its params and its token. */
    public class Request {
        private final Map<String, String> params;
        /** The "skytkn" header, or null. */
        public final String token;

        Request(Map<String, String> params, String token) {
            this.params = params;
            this.token = token;
        }

        /** A param that must be there and not empty. */
        public String param(String name) throws Fail {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Fail(400, "缺少参数 " + name);
            }
            return value;
        }

        /** A param, or the default when it is missing. */
        public String param(String name, String orElse) {
            String value = params.get(name);
            return value == null ? orElse : value;
        }

        /** The token of the call: issued and not expired, else 1404. */
        public ParkToken token() throws Fail {
            ParkToken found = token == null ? null : tokens.get(token);
            if (found == null) {
                throw new Fail(1404, "token无效");
            }
            return found;
        }

        /** The user the call's token is logged in as: 1404 for a bad token, 1406 when not logged in. */
        public ParkUser user() throws Fail {
            ParkToken found = token();
            if (found.phone == null) {
                throw new Fail(1406, "未登录");
            }
            return users.get(found.phone);
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> handlers = new HashMap<>();
    /** Device key (the app's encoded imei) to the device's token. */
    private final Map<String, ParkToken> devices = new HashMap<>();
    private final Map<String, ParkToken> tokens = new HashMap<>();
    private final Map<String, ParkUser> users = new HashMap<>();
    /** "phone/pushType" to the last code sent for it. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Class<?>, Object> parts = new HashMap<>();
    private final Map<String, String> lastSmsCodes = new HashMap<>();
    private final MessageServer messages;
    private long lastUserId = 10000;
    private HttpServer http;

    public ParkApiServer(MessageServer messages) {
        this.messages = messages;
        handle("/skyauth/token/get.shtml", this::getToken);
        handle("/skyauth/sms/send.shtml", this::sendSms);
        handle("/skyauth/oauth/login.shtml", this::login);
        handle("/skyauth/oauth/logout.shtml", this::logout);
        handle("/skymine/userInfo/getUserInfo", Request::user);
    }

    /** Serves a path (such as "/skymap/org/startOrder") with the handler. */
    public void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Binds 127.0.0.1 on the port (0 picks a free one), sets "park.api.base" and returns it. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        System.setProperty("park.api.base", base);
        return base;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public MessageServer messages() {
        return messages;
    }

    /** The last SMS code sent to the phone (any pushType), or null: the run reads its "SMS" here. */
    public synchronized String smsCode(String phone) {
        return lastSmsCodes.get(phone);
    }

    /** Whether the code is the last one sent to the phone for the pushType; a right code is used up. */
    public synchronized boolean checkSmsCode(String phone, String pushType, String code) {
        return code != null && smsCodes.remove(phone + "/" + pushType, code);
    }

    /** The user with that phone, or null before the first login; its fields may be changed. */
    public synchronized ParkUser user(String phone) {
        return users.get(phone);
    }

    /** The user with that phone, made as a first login makes it when there is none: a run sets its fields before the login. */
    public synchronized ParkUser addUser(String phone) {
        ParkUser user = users.get(phone);
        if (user == null) {
            user = new ParkUser(++lastUserId, phone);
            users.put(phone, user);
        }
        return user;
    }

    /**
     * Expires a token: calls carrying it answer 1404 and its verify on the long connection fails.
     * The device's next token/get gets a new token, still logged in as the same user.
     */
    public synchronized void expireToken(String token) {
        if (tokens.remove(token) != null) {
            messages.removeToken(token);
        }
    }

    /** Keeps an area's part of the stand-in (OrderApi, TeamApi, ...), which runs reach by its class. */
    public synchronized <T> T part(Class<T> type, T part) {
        parts.put(type, part);
        return part;
    }

    /** The area's part installed on this server, or null. */
    public synchronized <T> T part(Class<T> type) {
        return type.cast(parts.get(type));
    }

    /** The phone of the user the token is logged in as, or null. */
    public synchronized String phoneOf(String token) {
        ParkToken t = tokens.get(token);
        return t == null ? null : t.phone;
    }

    /** Sends a JSON message over the long connection to the apps logged in as the user; returns how many got it. */
    public synchronized int sendTo(String phone, String json) {
        int sent = 0;
        for (ParkToken t : tokens.values()) {
            if (phone.equals(t.phone)) {
                sent += messages.push(t.token, json);
            }
        }
        return sent;
    }

    private Object getToken(Request r) throws Fail {
        String imei = r.param("imei");
        ParkToken device = devices.get(imei);
        if (device == null || !tokens.containsKey(device.token)) {
            String phone = device == null ? null : device.phone;
            device = new ParkToken(UUID.randomUUID().toString().replace("-", ""), imei,
                    Integer.parseInt(r.param("clientType", "2")), phone);
            devices.put(imei, device);
            tokens.put(device.token, device);
            messages.addToken(device.token);
        }
        return device;
    }

    private Object sendSms(Request r) throws Fail {
        r.token();
        sendSmsCode(r.param("mobile"), r.param("pushType", ""));
        return null;
    }

    /** The SMS gateway: sends a new code to the phone for the pushType. */
    public synchronized void sendSmsCode(String phone, String pushType) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone + "/" + pushType, code);
        lastSmsCodes.put(phone, code);
    }

    /** Moves the user to a new phone number, with the tokens logged in as it; false when that number has a user. */
    public synchronized boolean changeMobile(String phone, String newPhone) {
        if (users.containsKey(newPhone)) return false;
        ParkUser user = users.remove(phone);
        user.mobile = newPhone;
        users.put(newPhone, user);
        for (ParkToken t : tokens.values()) {
            if (phone.equals(t.phone)) t.bind(newPhone);
        }
        return true;
    }

    private Object login(Request r) throws Fail {
        ParkToken token = r.token();
        String phone = r.param("mobile");
        if (!checkSmsCode(phone, "2", r.param("captcha", null))) {
            throw new Fail(1403, "验证码错误");
        }
        ParkUser user = addUser(phone);
        user.deviceToken = r.param("deviceToken", null);
        token.bind(phone);
        return user;
    }

    private Object logout(Request r) throws Fail {
        r.token().bind(null);
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Handler handler = handlers.get(exchange.getRequestURI().getPath());
            if (handler == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            if ("POST".equals(exchange.getRequestMethod())) {
                parseForm(readAll(exchange.getRequestBody()), params);
            }
            JsonObject answer = new JsonObject();
            byte[] raw = null;
            synchronized (this) {
                try {
                    Object rs = handler.handle(new Request(params, exchange.getRequestHeaders().getFirst("skytkn")));
                    if (rs instanceof byte[]) raw = (byte[]) rs; // a file, sent as it is
                    answer.addProperty("code", 200);
                    if (raw == null) answer.add("rs", gson.toJsonTree(rs));
                    answer.addProperty("msg", "成功");
                } catch (Fail fail) {
                    if (fail.code == 404) { // not found, as for an unknown path
                        exchange.sendResponseHeaders(404, -1);
                        return;
                    }
                    answer.addProperty("code", fail.code);
                    answer.addProperty("msg", fail.getMessage());
                }
            }
            byte[] body = raw != null ? raw : answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", raw != null ? "application/octet-stream" : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** Adds the first value of each name in a www-form-urlencoded string. */
    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!params.containsKey(name)) params.put(name, value);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
