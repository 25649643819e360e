/* Stand-in for the forum backend (/interface/* of BbsWebAction) and the JuHe ad-report server, on
 * 127.0.0.1. It checks each request's sign the way the client makes it (md5 of the fields in the
 * order sent + "&key=" + key; JuHe: sha256 of data + secret) and answers {status, msg, data} from
 * the in-memory state below, which the requests change. Point the app at it with
 * BbsWebAction.host = url() and JuHeWebAction.host = url(). */
package com.daldara.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class BbsForumServer {
    /** The sign keys the app's requests use. */
    public static final String[] SIGN_KEYS = {"Mjg3NTg0NDI", "YOUR_SIGN_KEY"};
    public static final String JUHE_SECRET = "YOUR_JUHE_AD_SECRET";

    public static class User {
        public final String id;
        public String phone;
        public String youthPassword;
        public int whetherYouth;
        public final Set<String> following = new HashSet<>();
        public int unreadNotices;

        User(String id) {
            this.id = id;
        }
    }

    private HttpServer http;
    public final Map<String, User> users = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** One-key login tokens the number-auth service would vouch for: token -> phone. */
    public final Map<String, String> oneKeyTokens = new HashMap<>();
    /** Live rooms by anchor id; each is the data of live-room. */
    public final Map<String, JSONObject> rooms = new HashMap<>();
    /** Applets by appId; each is the data of get-applet-info. */
    public final Map<String, JSONObject> applets = new HashMap<>();
    /** Kuaishou config by posType. */
    public final Map<String, JSONObject> kuaishou = new HashMap<>();
    /** Splash ad (data of app-open-ad), or null for none. */
    public JSONObject splashAd;
    /** Latest app: version code, renew_type, version name, content; apk bytes served at /download/app.apk. */
    public int latestVersionCode = 0;
    public String renewType = "1";
    public String latestVersionName = "";
    public String renewContent = "";
    public byte[] apk = new byte[2048];
    /** What the app reported: activations, video time logs, JuHe reports (decoded data). */
    public final List<Map<String, String>> activations = new ArrayList<>();
    public final List<Map<String, String>> videoTimeLogs = new ArrayList<>();
    public final List<String> juheReports = new ArrayList<>();
    /** JuHe forced update: version code and download url, or 0. */
    public int juheLatestCode = 0;
    public String juheDownloadUrl = "";

    public synchronized BbsForumServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Adds a user and signs them in; returns {accessToken, refreshToken}. */
    public synchronized String[] login(String userId) {
        User user = users.get(userId);
        if (user == null) {
            user = new User(userId);
            users.put(userId, user);
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, userId);
        refreshTokens.put(refresh, userId);
        return new String[]{access, refresh};
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json;charset=UTF-8";
        try {
            if (path.equals("/download/app.apk")) {
                out = apk;
                type = "application/vnd.android.package-archive";
            } else if (path.startsWith("/protocol/")) {
                out = "<html><body>用户协议与隐私政策</body></html>".getBytes(StandardCharsets.UTF_8);
                type = "text/html;charset=UTF-8";
            } else {
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                String auth = ex.getRequestHeaders().getFirst("AUTHORIZATION");
                JSONObject answer;
                synchronized (this) {
                    answer = path.startsWith("/juhe/") ? juhe(path.substring(6), body)
                            : path.startsWith("/interface/") ? forum(path.substring(11), parse(body), auth) : null;
                }
                if (answer == null) {
                    ex.sendResponseHeaders(404, -1);
                    ex.close();
                    return;
                }
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            out = ("{\"status\":0,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject forum(String endpoint, Map<String, String> p, String auth) throws Exception {
        if (!signOk(p)) {
            return fail("签名错误");
        }
        User user = auth == null ? null : users.get(accessTokens.get(auth));
        switch (endpoint) {
            case "refresh-token": {
                String userId = refreshTokens.remove(p.get("refreshToken"));
                if (userId == null) return fail("refreshToken 无效");
                String[] t = login(userId);
                return ok(tokens(t));
            }
            case "user-center": {
                if (user == null) return fail("未登录");
                return ok(new JSONObject().put("userId", user.id).put("phone", user.phone).put("whetherYouth", user.whetherYouth));
            }
            case "create-youth-password": {
                if (user == null) return fail("未登录");
                user.youthPassword = p.get("password");
                user.whetherYouth = 1;
                return ok(new JSONObject());
            }
            case "verify-youth-password": {
                if (user == null) return fail("未登录");
                if (user.youthPassword == null || !user.youthPassword.equals(p.get("password"))) return fail("密码错误");
                user.whetherYouth = 0;
                return ok(new JSONObject());
            }
            case "protocol-list":
                return ok(new JSONArray().put(new JSONObject().put("type", p.get("type")).put("link", url() + "protocol/" + p.get("type") + ".html")));
            case "app-renew": {
                int version = Integer.parseInt(p.get("version"));
                boolean renew = latestVersionCode > version;
                return ok(new JSONObject().put("renewFlag", renew ? "1" : "0").put("renew_type", renewType)
                        .put("new_version", latestVersionName).put("content", renewContent).put("url", url() + "download/app.apk"));
            }
            case "app-activation":
                activations.add(p);
                return ok(new JSONObject()).put("msg", "激活成功");
            case "app-open-ad":
                return splashAd == null ? fail("暂无广告") : ok(splashAd);
            case "live-room": {
                JSONObject room = rooms.get(p.get("user_id"));
                if (room == null || room.optInt("is_live") != 1) {
                    return fail("主播未开播").put("data", new JSONObject().put("is_anchor", room == null ? 0 : 1).put("is_live", 0));
                }
                String id = room.optString("id");
                JSONObject data = new JSONObject(room.toString()).put("focusFlag", user != null && user.following.contains(id) ? 1 : 0)
                        .put("focusMe", followers(id));
                return ok(data);
            }
            case "follow":
            case "un-follow": {
                if (user == null) return fail("未登录");
                if (endpoint.equals("follow")) user.following.add(p.get("id"));
                else user.following.remove(p.get("id"));
                return ok(new JSONObject().put("focusMe", followers(p.get("id"))));
            }
            case "get-applet-info": {
                JSONObject applet = applets.get(p.get("appId"));
                return applet == null ? fail("小程序不存在") : ok(applet);
            }
            case "ali-yun-mobile-login": {
                String phone = oneKeyTokens.remove(p.get("token"));
                if (phone == null) return fail("一键登录验证失败");
                String userId = null;
                for (User u : users.values()) if (phone.equals(u.phone)) userId = u.id;
                if (userId == null) userId = String.valueOf(10000 + users.size());
                String[] t = login(userId);
                users.get(userId).phone = phone;
                return ok(tokens(t).put("userId", userId).put("state", 1));
            }
            case "kuaishou-config": {
                JSONObject config = kuaishou.get(p.get("posType"));
                return config == null ? fail("未配置") : ok(config);
            }
            case "short-video-time-log":
                if (user != null) p.put("userId", user.id);
                videoTimeLogs.add(p);
                return ok(new JSONObject());
            case "notify-list": {
                if (user == null) return fail("未登录");
                return ok(new JSONArray()).put("total", user.unreadNotices);
            }
            default:
                return null;
        }
    }

    private JSONObject juhe(String endpoint, String body) throws Exception {
        int at = body.lastIndexOf("&sign=");
        if (!body.startsWith("data=") || at < 0) return new JSONObject().put("success", "false");
        String data = body.substring(5, at);
        if (!sha256(data + JUHE_SECRET).equals(body.substring(at + 6))) {
            return new JSONObject().put("success", "false").put("msg", "sign error");
        }
        String decoded = new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8);
        if (endpoint.equals("ad-report")) {
            juheReports.add(decoded);
            return new JSONObject().put("success", "true");
        }
        Map<String, String> p = parse(decoded);
        if (juheLatestCode > Integer.parseInt(p.get("code_var"))) {
            return new JSONObject().put("success", "true")
                    .put("data", new JSONObject().put("download_url", juheDownloadUrl).toString());
        }
        return new JSONObject().put("success", "false");
    }

    private int followers(String id) {
        int n = 0;
        for (User u : users.values()) if (u.following.contains(id)) n++;
        return n;
    }

    private JSONObject tokens(String[] t) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        return new JSONObject().put("accessToken", t[0]).put("accessExpire", now + 7200)
                .put("refreshToken", t[1]).put("refreshExpire", now + 30 * 86400);
    }

    private static boolean signOk(Map<String, String> p) {
        String sign = p.get("sign");
        if (sign == null) return false;
        StringBuilder fields = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (e.getKey().equals("sign")) continue;
            fields.append(fields.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        for (String key : SIGN_KEYS) {
            if (md5(fields + "&key=" + key).equals(sign)) return true;
        }
        return false;
    }

    private static JSONObject ok(Object data) throws Exception {
        return new JSONObject().put("status", 1).put("msg", "ok").put("data", data);
    }

    private static JSONObject fail(String msg) throws Exception {
        return new JSONObject().put("status", 0).put("msg", msg);
    }

    /** Form fields in the order sent; values are taken as sent (the app does not URL-encode). */
    private static Map<String, String> parse(String body) {
        Map<String, String> p = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) bos.write(buf, 0, len);
        return bos.toByteArray();
    }

    private static String md5(String s) {
        return hex("MD5", s);
    }

    private static String sha256(String s) {
        return hex("SHA-256", s);
    }

    private static String hex(String algorithm, String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
