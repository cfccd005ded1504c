// Stand-in for the app's backend server: guest and WeChat login, logout, account removal,
// token refresh and token lifetime under /api/user/, plus the home page the home tab shows.
// Users and tokens live in memory only; it binds to the loopback address.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Routes each request: a GET for / or /home.html gets the fixed page, a POST under /api/user/ goes
 * to api with the parsed body and the raw Authorization header as the token, and anything else
 * gets 404. A body that is empty or not a JSON object becomes an empty object. Both logins need no
 * token. The other four calls need a live token, and an expired one is dropped when it is used.
 * Every known call answers HTTP 200 with a code/msg JSON wrapper, even on failure.
 */
public class StandInServer {
    private static final long TOKEN_LIFETIME_MS = 7L * 24 * 60 * 60 * 1000;
    private static final String HOME_PAGE = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
            + "<title>首页</title></head>\n<body><h1>首页</h1><p>欢迎使用</p></body></html>\n";

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final AtomicLong counter = new AtomicLong(1);
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();   // userId -> user
    private final Map<String, Token> tokens = new ConcurrentHashMap<>();       // token -> owner
    private final Map<String, String> wechatUsers = new ConcurrentHashMap<>(); // code -> userId
    private final HttpServer server;

    private static final class Token {
        final String userId;
        final long expiresAt;

        Token(String userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println(start(port).url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("GET".equals(method) && ("/".equals(path) || "/home.html".equals(path))) {
                send(ex, 200, "text/html; charset=utf-8", HOME_PAGE);
            } else if ("POST".equals(method) && path.startsWith("/api/user/")) {
                JsonObject reply = api(path.substring("/api/user/".length()), readBody(ex),
                        ex.getRequestHeaders().getFirst("Authorization"));
                if (reply == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "Not Found");
                } else {
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply));
                }
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not Found");
            }
        } finally {
            ex.close();
        }
    }

    /** Returns the reply for one API call, or null for an unknown endpoint. */
    private JsonObject api(String name, JsonObject body, String token) {
        switch (name) {
            case "guestLogin": {
                if (text(body, "loginApp").isEmpty()) return fail("400", "缺少参数 loginApp");
                JsonObject user = newUser(null, String.valueOf(1 + random.nextInt(24)));
                user.addProperty("roleId", "0");
                return ok(login(user));
            }
            case "wechatLogin": {
                String code = text(body, "code");
                if (code.isEmpty()) return fail("400", "缺少参数 code");
                JsonObject user;
                synchronized (wechatUsers) {
                    String id = wechatUsers.get(code);
                    user = id == null ? null : users.get(id);
                    if (user == null) {
                        user = newUser("微信用户" + code.substring(0, Math.min(4, code.length())), null);
                        String userId = user.get("userId").getAsString();
                        user.addProperty("headUrl", url() + "avatar/" + userId + ".png");
                        wechatUsers.put(code, userId);
                    }
                }
                return ok(login(user));
            }
            case "loginOut":
            case "userOff":
            case "refresh":
            case "ttl":
                break;
            default:
                return null;
        }
        Token t = token == null ? null : tokens.get(token);
        if (t == null || t.expiresAt <= System.currentTimeMillis()) {
            if (t != null) tokens.remove(token);
            return fail("401", "登录已失效，请重新登录");
        }
        switch (name) {
            case "loginOut":
                tokens.remove(token);
                return ok(null);
            case "userOff":
                users.remove(t.userId);
                tokens.values().removeIf(x -> x.userId.equals(t.userId));
                wechatUsers.values().removeIf(id -> id.equals(t.userId));
                return ok(null);
            case "refresh": {
                tokens.remove(token);
                return ok(gson.toJsonTree(issueToken(t.userId)));
            }
            default: // ttl
                return ok(gson.toJsonTree((t.expiresAt - System.currentTimeMillis()) / 1000));
        }
    }

    private JsonObject newUser(String nickname, String headUrl) {
        JsonObject user = new JsonObject();
        // 13-digit time-like prefix from a counter plus 6 random digits: a 19-digit numeric id.
        String userId = (1_000_000_000_000L + counter.getAndIncrement())
                + String.format("%06d", random.nextInt(1_000_000));
        user.addProperty("userId", userId);
        if (nickname != null) user.addProperty("nickname", nickname);
        if (headUrl != null) user.addProperty("headUrl", headUrl);
        user.addProperty("adOpen", 0);
        users.put(userId, user);
        return user;
    }

    /** Issues a new token for the user and returns a copy of the user carrying it. */
    private JsonObject login(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.addProperty("accessToken", issueToken(user.get("userId").getAsString()));
        return copy;
    }

    private String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Token(userId, System.currentTimeMillis() + TOKEN_LIFETIME_MS));
        return token;
    }

    private static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString().trim() : "";
    }

    private JsonObject readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            String s = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonObject o = gson.fromJson(s, JsonObject.class);
            return o != null ? o : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("msg", "ok");
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, String body)
            throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
