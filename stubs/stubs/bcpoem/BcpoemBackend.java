/*
 * Stand-in for the bcpoem SDK's backend (the /client-api API, the legacy "39" /hsz and /fingerauth API,
 * the pay gateway, the /bd-collector stats endpoint, the /upload/*.html upload server and the grid
 * screenshots, the grades' tab icons under /grade/, the host's web pages under /pages/NAME). Not the real service: a plain HTTP server on 127.0.0.1 with two ports sharing one
 * state. "api" is what the SDK's hostAddress names (requests there carry MCI-ACCESS-TOKEN and, as the
 * client sends them, no cliSign); "legacy" is for sjHost, payHost and statisticsHost, where the
 * client's GlobalApiParamInterceptor adds its global params and cliSign, which is checked here.
 * It answers {"code","msg","data","ts"} (legacy: {"code","resultCode","msg","resultInfo"}) from a small
 * in-memory state the requests change: a user with a password, login devices, pads with grade,
 * status and expiry, groups, activation codes, goods, orders (unpaid until a test calls pay()),
 * uploads (the files each pad received) and screenshot tasks, the user's profile and the area list,
 * published client versions and statements (tests publish new ones). A host points
 * BcpOemSdk.Config.hostAddress at apiUrl() (no trailing slash: the client appends "/client-api/..."
 * to it) and sjHost, payHost, statisticsHost at legacyUrl().
 * main() runs it alone: java stubs.bcpoem.BcpoemBackend [apiPort].
 */
package stubs.bcpoem;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class BcpoemBackend {
    public static final String MERCHANT_ID = "10012";
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "pass1234";
    /** Unused activation codes at start: code -> grade name, days. */
    public static final String CODE_VIP = "ACTVIP0001";
    public static final String CODE_GVIP = "ACTGVIP002";
    /** The key the client's GlobalApiParamInterceptor signs with. */
    static final String SIGN_KEY = "YOUR_SIGN_KEY";
    static final int NOT_LOGIN = 11100001, TOKEN_INVALID = 11100016, REFRESH_EXPIRED = 11100017, TOKEN_REFRESH = 11100018;
    static final int BAD_PARAM = 10001, BAD_SIGN = 10002, BAD_PASSWORD = 10003, NOT_FOUND = 10004, REFUSED = 10005;
    static final long DAY = 24L * 3600 * 1000;
    /** The system versions a pad can be replaced with. */
    static final String[] ROMS = {"Android 10", "Android 12"};

    private final HttpServer api;
    private final HttpServer legacy;
    private final Gson gson = new Gson();
    /** Where pads' control nodes listen, the first and the second line (the play stand-ins' ports; 0 when none runs). */
    public volatile int controlPort, secondControlPort;
    /** The upload mode this server names: 0 slices through user/file/*, 1 BOS. */
    public volatile int uploadMode;

    // ---- state ----
    private String password = PASSWORD;
    private String nickName = "云手机用户", email = "", avatarUrl = "";
    private long deleteRequested; // when the account deletion was asked for (ms); 0: none pending
    /** The code the last user/get-delete-account-verify-code sent to the user's phone (what the SMS says); null before. */
    public volatile String deleteCode;
    private final JsonObject profile = new JsonObject(); // sex, birthday, education, profession, area ids
    /** Areas: province id -> {name, city id -> {name, region id -> name}}. */
    private final Map<Integer, Object[]> areas = new LinkedHashMap<>();
    private final List<JsonObject> releases = new ArrayList<>(); // published client versions, oldest first
    private final Map<String, JsonObject> statements = new LinkedHashMap<>(); // code -> {version, title, content}
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, Object[]> loginDevices = new LinkedHashMap<>(); // id -> {ident, name, time}
    private final Map<String, Pad> pads = new LinkedHashMap<>();
    private final Map<Long, String> groups = new LinkedHashMap<>();
    private final Map<String, Object[]> codes = new LinkedHashMap<>(); // code -> {grade, days, usedOn}
    private final List<JsonObject> activationLog = new ArrayList<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>(); // fileTrack -> bytes
    private final Map<String, String> fileMd5 = new HashMap<>(); // md5 -> fileTrack
    private final Map<String, byte[]> padFiles = new HashMap<>(); // padCode/fileName -> bytes on the pad
    private final Map<Long, JsonObject> uploadTasks = new LinkedHashMap<>();
    private final Map<String, String> shotTasks = new HashMap<>(); // taskId -> padCode
    private final List<String> statEvents = new ArrayList<>();
    private final java.util.Set<String> usedCodes = new java.util.HashSet<>(); // one-time login codes
    private long nextId = 100;
    private int shotRounds; // screenshot requests

    static final class Session {
        String accessToken, refreshToken, sessionId, deviceId;
        boolean due;
    }

    static final class Pad {
        String code, name, grade, brand = "Xiaomi", model = "MI 9";
        int padGrade, resets;
        long groupId = 1, expire, bootUntil, bindTime = System.currentTimeMillis();
        String rom = ROMS[0];
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public BcpoemBackend(int apiPort) throws IOException {
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        api = HttpServer.create(new InetSocketAddress(lo, apiPort), 0);
        legacy = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        api.createContext("/", ex -> serve(ex, false));
        legacy.createContext("/", ex -> serve(ex, true));
        groups.put(1L, "默认分组");
        groups.put(2L, "工作");
        addPad("VIP", 1, 30, 1);
        addPad("VIP", 1, 3, 2);
        addPad("GVIP", 5, -1, 1); // already expired
        codes.put(CODE_VIP, new Object[]{"VIP", 30, null});
        codes.put(CODE_GVIP, new Object[]{"GVIP", 7, null});
        area(44, "广东省", 4403, "深圳市", 440305, "南山区");
        area(44, "广东省", 4403, "深圳市", 440304, "福田区");
        area(44, "广东省", 4401, "广州市", 440106, "天河区");
        area(11, "北京市", 1101, "北京市", 110108, "海淀区");
        publishVersion("1.0", 1, 0);
        statement("privacy", "隐私政策", "我们如何使用您的信息");
        statement("agreement", "用户协议", "使用本服务的约定");
    }

    public static BcpoemBackend start() throws IOException {
        BcpoemBackend b = new BcpoemBackend(0);
        b.api.start();
        b.legacy.start();
        return b;
    }

    public static void main(String[] args) throws IOException {
        BcpoemBackend b = new BcpoemBackend(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        b.api.start();
        b.legacy.start();
        System.out.println("hostAddress=" + b.apiUrl() + " sjHost/payHost/statisticsHost=" + b.legacyUrl());
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + api.getAddress().getPort();
    }

    public String legacyUrl() {
        return "http://127.0.0.1:" + legacy.getAddress().getPort();
    }

    public void stop() {
        api.stop(0);
        legacy.stop(0);
    }

    /** A test's own call: the next request with each current access token gets "refresh due". */
    public synchronized void makeTokensDue() {
        for (Session s : sessions.values()) s.due = true;
    }

    /** A test's own call: the order is paid (nothing else pays). */
    public synchronized void pay(String orderId) {
        JsonObject o = orders.get(orderId);
        if (o == null || !"NON_PAYMENT".equals(o.get("orderStatus").getAsString())) return;
        o.addProperty("orderStatus", "FINISH");
        o.addProperty("orderStatusStr", "已完成");
        o.addProperty("finishTime", System.currentTimeMillis());
        int days = o.get("onlineDays").getAsInt() * o.get("itemCount").getAsInt();
        if ("RENEWAL".equals(o.get("orderBizType").getAsString())) {
            for (JsonElement c : o.getAsJsonArray("instanceCodes")) {
                Pad p = pads.get(c.getAsString());
                if (p != null) p.expire = Math.max(p.expire, System.currentTimeMillis()) + days * DAY;
            }
        } else {
            Pad p = addPad(o.get("gradeName").getAsString(), 1, days, 1);
            o.getAsJsonArray("itemVoList").add(obj("instanceCode", p.code, "instanceName", p.name, "bizStatus", "SUCCESS"));
        }
    }

    /** Each order's status (NON_PAYMENT, FINISH) and business type, oldest first. */
    public synchronized List<String> orderStates() {
        List<String> out = new ArrayList<>();
        for (JsonObject o : orders.values()) out.add(o.get("orderBizType").getAsString() + " " + o.get("orderStatus").getAsString());
        return out;
    }

    /** A test's own call: a new client version is published (updateLevel 2 forces the update). */
    public synchronized void publishVersion(String versionName, int versionCode, int updateLevel) {
        releases.add(obj("versionName", versionName, "versionCode", versionCode, "updateLevel", updateLevel,
                "updateTitle", "版本 " + versionName, "updateContent", "更新内容", "downloadUrl", legacyUrl() + "/files/app-" + versionName + ".apk",
                "md5", md5(versionName), "packageSize", "1024"));
    }

    /** A test's own call: a statement's text changes and its version goes up (new codes start at 1). */
    public synchronized void statement(String code, String title, String content) {
        JsonObject old = statements.get(code);
        statements.put(code, obj("statementCode", code, "version", old == null ? 1 : old.get("version").getAsInt() + 1,
                "title", title, "content", content));
    }

    @SuppressWarnings("unchecked")
    private void area(int provinceId, String province, int cityId, String city, int regionId, String region) {
        Object[] p = areas.computeIfAbsent(provinceId, k -> new Object[]{province, new LinkedHashMap<Integer, Object[]>()});
        Object[] c = ((Map<Integer, Object[]>) p[1]).computeIfAbsent(cityId, k -> new Object[]{city, new LinkedHashMap<Integer, String>()});
        ((Map<Integer, String>) c[1]).put(regionId, region);
    }

    /** The area file as the client reads it: <areas><province id name><city id name><region id name/>. */
    @SuppressWarnings("unchecked")
    private String areasXml() {
        StringBuilder x = new StringBuilder("<areas>");
        for (Map.Entry<Integer, Object[]> p : areas.entrySet()) {
            x.append("<province id=\"").append(p.getKey()).append("\" name=\"").append(p.getValue()[0]).append("\">");
            for (Map.Entry<Integer, Object[]> c : ((Map<Integer, Object[]>) p.getValue()[1]).entrySet()) {
                x.append("<city id=\"").append(c.getKey()).append("\" name=\"").append(c.getValue()[0]).append("\">");
                for (Map.Entry<Integer, String> r : ((Map<Integer, String>) c.getValue()[1]).entrySet())
                    x.append("<region id=\"").append(r.getKey()).append("\" name=\"").append(r.getValue()).append("\"/>");
                x.append("</city>");
            }
            x.append("</province>");
        }
        return x.append("</areas>").toString();
    }

    /** The profile with the names of its province, city and region. */
    @SuppressWarnings("unchecked")
    private JsonObject profileJson() {
        JsonObject o = profile.deepCopy();
        Object[] p = profile.has("provinceId") ? areas.get(profile.get("provinceId").getAsInt()) : null;
        Object[] c = p != null && profile.has("cityId") ? ((Map<Integer, Object[]>) p[1]).get(profile.get("cityId").getAsInt()) : null;
        if (p != null) o.addProperty("provinceName", (String) p[0]);
        if (c != null) o.addProperty("cityName", (String) c[0]);
        if (c != null && profile.has("regionId")) o.addProperty("regionName", ((Map<Integer, String>) c[1]).get(profile.get("regionId").getAsInt()));
        return o;
    }

    /** -1, 0, 1 as version a is older, the same or newer than b ("1.2.10" > "1.2.9"). */
    private static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int m = i < x.length ? parseInt(x[i]) : 0, n = i < y.length ? parseInt(y[i]) : 0;
            if (m != n) return m < n ? -1 : 1;
        }
        return 0;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** What the pad holds under that file name after an upload (null when nothing came). */
    public synchronized byte[] storedFile(String padCode, String fileName) {
        return padFiles.get(padCode + "/" + fileName);
    }

    /** The BOS object the client appended to (the BOS stand-in's folder, bucket "bcpoem"); null when absent. */
    private static byte[] bosObject(String key) {
        String dir = System.getProperty("bcpoem.bos.dir", new java.io.File(System.getProperty("java.io.tmpdir"), "bcpoem-bos").getPath());
        try {
            return java.nio.file.Files.readAllBytes(new java.io.File(new java.io.File(dir, "bcpoem"), String.valueOf(key)).toPath());
        } catch (IOException e) {
            return null;
        }
    }

    /** A test's own call: the pad is in that group (as if the user had moved it before). */
    public synchronized void moveToGroup(String code, long groupId) {
        pads(code).get(0).groupId = groupId;
    }

    /** The pad as the pad list answers it (a test's look at what the requests changed). */
    public synchronized JsonObject pad(String code) {
        return padJson(pads(code).get(0));
    }

    /** How many times the client asked for screenshots. */
    public synchronized int screenshotRounds() {
        return shotRounds;
    }

    public synchronized int statEventCount() {
        return statEvents.size();
    }

    private Pad addPad(String grade, int padGrade, int days, long groupId) {
        Pad p = new Pad();
        p.code = "AC" + (nextId++);
        p.name = p.code;
        p.grade = grade;
        p.padGrade = padGrade;
        p.expire = System.currentTimeMillis() + days * DAY;
        p.groupId = groupId;
        pads.put(p.code, p);
        return p;
    }

    // ---- transport ----

    private void serve(HttpExchange ex, boolean signed) throws IOException {
        byte[] out;
        String type = "application/json;charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Map<String, String> query = parse(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> form = ctype.contains("x-www-form-urlencoded")
                    ? parse(new String(body, StandardCharsets.UTF_8)) : new HashMap<>();
            Map<String, String> params = new LinkedHashMap<>(form); // form fields or multipart parts
            if (ctype.contains("multipart/")) params.putAll(multipart(body, ctype));
            JsonObject json = new JsonObject();
            if (ctype.contains("json") && body.length > 0) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) json = e.getAsJsonObject();
            }
            if (path.startsWith("/shot/") || path.startsWith("/files/") || path.startsWith("/grade/")) {
                out = image(path);
                type = "image/png";
            } else if (path.startsWith("/pages/")) { // the host's web pages (agreements, official site)
                String name = path.substring("/pages/".length());
                out = ("<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html;charset=utf-8";
            } else {
                boolean old = path.startsWith("/hsz/") || path.startsWith("/fingerauth/") || path.startsWith("/upload/");
                JsonObject env = new JsonObject();
                try {
                    if (signed && !path.startsWith("/bd-collector/")) checkSign(query, form);
                    Object data;
                    synchronized (this) {
                        data = old ? legacy(path, params, query)
                                : route(path, json, query, params, ex.getRequestHeaders().getFirst("MCI-ACCESS-TOKEN"), body);
                    }
                    env.addProperty("code", 0);
                    if (old) env.addProperty("resultCode", 0);
                    env.addProperty("msg", "success");
                    env.add(old ? "resultInfo" : "data", gson.toJsonTree(data));
                    // the upload server's answers carry their fields (uploadId) at the top level too
                    if (path.startsWith("/upload/") && data instanceof JsonObject)
                        for (Map.Entry<String, JsonElement> e : ((JsonObject) data).entrySet()) env.add(e.getKey(), e.getValue());
                } catch (Fail f) {
                    env.addProperty("code", f.code);
                    env.addProperty("msg", f.getMessage());
                    if (old) env.addProperty("resultCode", f.code);
                    if (old) env.addProperty("resultInfo", f.getMessage());
                }
                env.addProperty("ts", System.currentTimeMillis());
                out = env.toString().getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
        } catch (Exception e) {
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, out.length);
        }
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** cliSign = md5(sorted "k=v&..." of query and form params + key)[8:24], as the client signs (all but the stats url). */
    private static void checkSign(Map<String, String> query, Map<String, String> form) {
        String sign = String.valueOf(query.get("cliSign"));
        TreeMap<String, String> all = new TreeMap<>(form);
        all.putAll(query);
        all.remove("cliSign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : all.entrySet()) sb.append('&').append(e.getKey()).append('=').append(e.getValue());
        String expect = sb.length() == 0 ? "" : md5(sb.substring(1) + SIGN_KEY).substring(8, 24);
        if (!expect.equals(sign)) throw new Fail(BAD_SIGN, "签名错误");
    }

    // ---- /client-api ----

    private Object route(String path, JsonObject j, Map<String, String> q, Map<String, String> f, String auth, byte[] body) {
        String p = path.replaceFirst("^/client-api/", "");
        switch (p) {
            case "/bd-collector/core/app/collect.html":
                if (!MERCHANT_ID.equals(f.get("merchantId")) && !MERCHANT_ID.equals(q.get("merchantId"))) throw new Fail(REFUSED, "商户不存在");
                statEvents.add(f.containsKey("body") ? f.get("body") : new String(body, StandardCharsets.UTF_8));
                return null;
            case "user/account-login": {
                if (!MERCHANT_ID.equals(str(j, "merchantId"))) throw new Fail(REFUSED, "商户不存在");
                if (!PHONE.equals(str(j, "phone")) || !password.equals(str(j, "password")))
                    throw new Fail(BAD_PASSWORD, "账号或密码错误");
                return login(str(j, "deviceIdentification"), str(j, "deviceName"), "password");
            }
            case "user/third-party-login":
                if (!MERCHANT_ID.equals(q.get("merchantId")) || empty(q.get("code")) || !usedCodes.add(q.get("code")))
                    throw new Fail(REFUSED, "授权码无效");
                return login(q.get("deviceIdentification"), q.get("deviceName"), "code");
            case "user/refresh-token": {
                for (Session s : sessions.values()) {
                    if (s.refreshToken.equals(str(j, "refreshToken"))) {
                        sessions.remove(s.accessToken);
                        return issue(s);
                    }
                }
                throw new Fail(REFRESH_EXPIRED, "登录已过期");
            }
            case "version/check": {
                // the newest release newer than the client's version; the highest update level among those
                JsonObject newest = null;
                int level = 0;
                for (JsonObject r : releases) {
                    if (compareVersions(str(r, "versionName"), str(j, "clientVersion")) <= 0) continue;
                    newest = r;
                    level = Math.max(level, r.get("updateLevel").getAsInt());
                }
                if (newest == null) return obj("hasNew", false, "versionName", str(j, "clientVersion"), "updateLevel", 0);
                JsonObject o = newest.deepCopy();
                o.addProperty("hasNew", true);
                o.addProperty("updateLevel", level);
                return o;
            }
            case "statement/check": {
                // the statements whose version differs from what the client holds (key code, value version)
                JsonArray changed = new JsonArray();
                Map<String, String> held = new HashMap<>();
                if (j.has("statementConfigs") && j.get("statementConfigs").isJsonArray())
                    for (JsonElement e : j.getAsJsonArray("statementConfigs")) held.put(str(e.getAsJsonObject(), "key"), str(e.getAsJsonObject(), "value"));
                for (JsonObject st : statements.values())
                    if (!st.get("version").getAsString().equals(held.get(str(st, "statementCode")))) changed.add(st.get("statementCode"));
                return changed;
            }
            case "statement/get-config": {
                JsonArray a = new JsonArray();
                if (j.has("statementCodes") && j.get("statementCodes").isJsonArray())
                    for (JsonElement c : j.getAsJsonArray("statementCodes")) if (statements.containsKey(c.getAsString())) a.add(statements.get(c.getAsString()));
                return a;
            }
            case "area/allAreas.html":
                return areasXml();
            default:
        }
        Session s = auth(auth);
        switch (p) {
            case "user/v2/login-user":
            case "user/person-info": {
                JsonObject o = profileJson();
                for (Map.Entry<String, JsonElement> e : obj("userID", 1, "phone", PHONE, "nickName", nickName, "userEmail", email,
                        "avatarUrl", avatarUrl, "deleteTime", deleteRequested > 0 ? now() : null,
                        "deleteFinishTime", deleteRequested > 0 ? String.valueOf(deleteRequested + 7 * DAY) : null).entrySet()) o.add(e.getKey(), e.getValue());
                return o;
            }
            case "user/update":
            case "user/person-info-update":
                if (j.has("nickName")) {
                    if (empty(str(j, "nickName"))) throw new Fail(BAD_PARAM, "昵称不能为空");
                    nickName = str(j, "nickName");
                }
                if (j.has("email")) email = str(j, "email");
                if (j.has("avatarUrl")) avatarUrl = str(j, "avatarUrl");
                for (String k : new String[]{"sex", "birthday", "profession", "qualifications"})
                    if (j.has(k) && !j.get(k).isJsonNull()) profile.add(k, j.get(k));
                if (j.has("provinceId") && !j.get("provinceId").isJsonNull()) {
                    if (!areas.containsKey(j.get("provinceId").getAsInt())) throw new Fail(BAD_PARAM, "地区不存在");
                    for (String k : new String[]{"provinceId", "cityId", "regionId"})
                        if (j.has(k)) profile.add(k, j.get(k));
                }
                return null;
            case "user/upload-img-new": {
                String track = "avatar" + (nextId++);
                files.put(track, filePart(body));
                return obj("url", legacyUrl() + "/files/" + track + ".png");
            }
            case "user/reset-password":
                if (!password.equals(str(j, "password"))) throw new Fail(BAD_PASSWORD, "原密码错误");
                if (empty(str(j, "newPassword"))) throw new Fail(BAD_PARAM, "新密码不能为空");
                password = str(j, "newPassword");
                return null;
            case "user/login-device-list": {
                JsonArray a = new JsonArray();
                for (Map.Entry<String, Object[]> e : loginDevices.entrySet())
                    a.add(obj("loginDeviceRecordId", e.getKey(), "deviceIdentification", e.getValue()[0],
                            "deviceName", e.getValue()[1], "loginMethod", e.getValue()[3], "loginTime", e.getValue()[2]));
                return a;
            }
            case "user/remove-login-device": {
                Object[] d = loginDevices.remove(str(j, "loginDeviceRecordId"));
                if (d == null) throw new Fail(NOT_FOUND, "设备不存在");
                sessions.values().removeIf(x -> d[0].equals(x.deviceId));
                return null;
            }
            case "user/get-delete-account-verify-code":
                deleteCode = String.valueOf(100000 + new java.util.Random().nextInt(900000));
                return null;
            case "user/delete-account":
                if (deleteCode == null || !deleteCode.equals(str(j, "verifyCode"))) throw new Fail(BAD_PARAM, "验证码错误");
                deleteRequested = System.currentTimeMillis();
                return null;
            case "user/cancel-delete-account":
                deleteRequested = 0;
                return null;
            case "merchant/merchant-configs":
            case "merchant/pay-enable-config":
                return obj("payEnableConfig", 1, "clientInstanceReplaceEnabled", 1);
            case "merchant/screenshot-configs":
                return obj("interval", 5000, "pollInterval", 1000, "scale", 50, "fullQuality", 60); // ms
            case "system/phone-permission-config":
                return obj("microphone", 1, "camera", 1, "gravity", 1, "location", 1);
            case "system/file-upload-mode":
                return obj("uploadMode", uploadMode);
            case "system/instance-model-list": {
                JsonArray a = new JsonArray();
                a.add(obj("brand", "Xiaomi", "models", arr(obj("model", "MI 9", "modelName", "小米9"))));
                a.add(obj("brand", "HUAWEI", "models", arr(obj("model", "P30", "modelName", "P30"))));
                return a;
            }
            case "resource/group-list": {
                JsonArray a = new JsonArray();
                for (Map.Entry<Long, String> g : groups.entrySet()) {
                    int n = 0;
                    for (Pad pad : pads.values())
                        if (pad.groupId == g.getKey() && (!j.has("gradeName") || pad.grade.equals(str(j, "gradeName")))) n++;
                    a.add(obj("groupId", g.getKey(), "groupName", g.getValue(), "padCount", n, "conditionsInstanceCount", n, "unionType", 0));
                }
                return a;
            }
            case "resource/group-add": {
                String name = groupName(j, -1);
                long id = nextId++;
                groups.put(id, name);
                return obj("groupId", id);
            }
            case "resource/group-update":
                group(j);
                groups.put(j.get("groupId").getAsLong(), groupName(j, j.get("groupId").getAsLong()));
                return null;
            case "resource/group-remove": {
                long id = group(j);
                if (id == 1) throw new Fail(REFUSED, "默认分组不能删除");
                groups.remove(id);
                for (Pad pad : pads.values()) if (pad.groupId == id) pad.groupId = 1;
                return null;
            }
            case "resource/group-move": {
                long id = j.get("newGroupId").getAsLong();
                if (!groups.containsKey(id)) throw new Fail(NOT_FOUND, "分组不存在");
                for (Pad pad : pads(j)) pad.groupId = id;
                return null;
            }
            case "resource/instance-list":
                return deviceList(j);
            case "resource/instance-grade-to-count": {
                Map<String, Integer> n = new LinkedHashMap<>();
                for (Pad pad : pads.values()) n.merge(pad.grade, 1, Integer::sum);
                JsonArray a = new JsonArray();
                for (Map.Entry<String, Integer> e : n.entrySet()) a.add(obj("gradeName", e.getKey(), "count", e.getValue()));
                return a;
            }
            case "resource/instance-count-statistics": {
                JsonArray total = new JsonArray(), expired = new JsonArray(), fresh = new JsonArray();
                for (Pad pad : pads.values()) {
                    if (!empty(q.get("groupId")) && !q.get("groupId").equals(String.valueOf(pad.groupId))) continue;
                    total.add(pad.code);
                    if (pad.expire < System.currentTimeMillis()) expired.add(pad.code);
                    if (System.currentTimeMillis() - pad.bindTime < DAY) fresh.add(pad.code);
                }
                return obj("totalInstances", total, "expireInstances", expired, "newInstances", fresh,
                        "faultInstances", new JsonArray(), "maintInstances", new JsonArray(), "disablePadList", expired);
            }
            case "resource/instance-reboot":
            case "resource/instance-reset":
            case "resource/instance-new":
            case "resource/instance-replace":
            case "resource/normal-instance-replace": {
                List<Pad> list = j.has("instanceCode") ? pads(str(j, "instanceCode")) : pads(j);
                for (Pad pad : list) {
                    if (pad.expire < System.currentTimeMillis()) throw new Fail(REFUSED, "云手机已过期");
                }
                for (Pad pad : list) {
                    pad.bootUntil = System.currentTimeMillis() + 3000;
                    if (p.endsWith("reset")) pad.resets++;
                    if (p.endsWith("new")) {
                        pad.brand = str(j, "brandName");
                        pad.model = str(j, "modelName");
                    }
                    if (p.endsWith("replace") && j.has("romVersions") && j.getAsJsonArray("romVersions").size() > 0)
                        pad.rom = j.getAsJsonArray("romVersions").get(0).getAsString();
                }
                return null;
            }
            case "resource/get-replaceable-instance-config": {
                pads(j);
                JsonArray roms = new JsonArray();
                for (String r : ROMS) roms.add(r);
                return obj("allRomVersions", roms, "allZones", arr(obj("zoneId", 1, "zoneName", "本地", "availableRomVersions", roms)),
                        "dayLimitPerDevice", 3, "remainHours", 0);
            }
            case "resource/user-instance-rename": {
                if (empty(str(j, "instanceName"))) throw new Fail(BAD_PARAM, "名称不能为空");
                pads(str(j, "instanceCode")).get(0).name = str(j, "instanceName");
                return null;
            }
            case "resource/instance-model-param": {
                Pad pad = pads(str(j, "instanceCode")).get(0);
                return obj("brand", pad.brand, "model", pad.model, "instanceCode", pad.code);
            }
            case "resource/session-connect-info": {
                Pad pad = pads(str(j, "instanceCode")).get(0);
                if (pad.expire < System.currentTimeMillis()) throw new Fail(REFUSED, "云手机已过期");
                return obj("instanceCode", pad.code, "controlIp", "127.0.0.1", "controlPort", controlPort,
                        "controlCode", "CC" + pad.code, "sessionId", s.sessionId);
            }
            case "resource/screenshot": {
                shotRounds++;
                JsonArray a = new JsonArray();
                for (Pad pad : pads(j)) {
                    String id = "T" + (nextId++);
                    shotTasks.put(id, pad.code);
                    a.add(obj("padCode", pad.code, "taskId", id));
                }
                return a;
            }
            case "resource/screenshot-result": {
                JsonArray a = new JsonArray();
                for (JsonElement t : j.getAsJsonArray("taskIds")) {
                    String pad = shotTasks.remove(t.getAsString());
                    if (pad != null)
                        a.add(obj("padCode", pad, "taskId", t.getAsString(), "taskStatus", 1,
                                "url", legacyUrl() + "/shot/" + pad + ".png?t=" + nextId++));
                }
                return a;
            }
            case "resource/activation-code-bind": {
                JsonArray ok = new JsonArray(), fail = new JsonArray();
                for (JsonElement c : j.getAsJsonArray("activationCodes")) {
                    Object[] code = codes.get(c.getAsString());
                    if (code == null || code[2] != null) {
                        fail.add(obj("activationCode", c.getAsString(), "activationMsg", code == null ? "激活码无效" : "激活码已使用"));
                        continue;
                    }
                    Pad pad = addPad((String) code[0], "GVIP".equals(code[0]) ? 5 : 1, (Integer) code[1], 1);
                    code[2] = pad.code;
                    log(c.getAsString(), pad.code, "bind");
                    ok.add(obj("activationCode", c.getAsString(), "instanceCode", pad.code, "activationMsg", "激活成功"));
                }
                if (ok.size() == 0) throw new Fail(REFUSED, fail.size() > 0 ? fail.get(0).getAsJsonObject().get("activationMsg").getAsString() : "激活码无效");
                return obj("activateSuccess", ok, "activateFail", fail);
            }
            case "resource/activation-code-renew": {
                Object[] code = codes.get(str(j, "activationCode"));
                if (code == null || code[2] != null) throw new Fail(REFUSED, code == null ? "激活码无效" : "激活码已使用");
                Pad pad = pads(str(j, "instanceCode")).get(0);
                if (!pad.grade.equals(code[0])) throw new Fail(REFUSED, "激活码与云手机等级不符");
                pad.expire = Math.max(pad.expire, System.currentTimeMillis()) + (Integer) code[1] * DAY;
                code[2] = pad.code;
                log(str(j, "activationCode"), pad.code, "renew");
                return obj("activateSuccess", arr(obj("activationCode", str(j, "activationCode"), "instanceCode", pad.code, "activationMsg", "续费成功")));
            }
            case "resource/activation-record-page":
                return page(activationLog, j);
            case "goods/type-info-list": {
                JsonArray a = new JsonArray();
                for (String g : new String[]{"VIP", "GVIP"}) {
                    if (j.has("gradeName") && !empty(str(j, "gradeName")) && !g.equals(str(j, "gradeName"))) continue;
                    int base = "VIP".equals(g) ? 1 : 3;
                    a.add(obj("goodsTypeId", g, "typeName", g + "云手机", "gradeName", g,
                            "goodsTypeIcons", arr(obj("iconName", "goods_type_icon2", "iconUrl", legacyUrl() + "/grade/" + g + "-on.png"),
                                    obj("iconName", "goods_type_icon1", "iconUrl", legacyUrl() + "/grade/" + g + "-off.png")),
                            "goodsList", arr(goods(g, base * 100 + 1, 1, 990 * base), goods(g, base * 100 + 30, 30, 2990 * base))));
                }
                return a;
            }
            case "pay/pay-mode":
                return arr(obj("payMode", "ALIPAY", "payModeName", "支付宝", "chooseStatus", 1, "os", "SDK"),
                        obj("payMode", "WECHAT_PAY", "payModeName", "微信支付", "chooseStatus", 0, "os", "SDK"));
            case "order/pay/gateway":
                return gateway(j);
            case "order/status": {
                JsonObject o = order(str(j, "orderId"));
                boolean paid = "FINISH".equals(o.get("orderStatus").getAsString());
                return obj("orderId", o.get("orderId").getAsString(), "orderStatus", o.get("orderStatus").getAsString(),
                        "paymentResult", paid ? "ACCOUNT_PAID" : "PAYMENT_ING");
            }
            case "order/list": {
                List<JsonObject> newestFirst = new ArrayList<>(orders.values());
                java.util.Collections.reverse(newestFirst);
                return page(newestFirst, j);
            }
            case "order/delete-record": {
                if (j.has("allOrder") && j.get("allOrder").getAsInt() == 1) orders.clear();
                else for (JsonElement id : j.getAsJsonArray("orderIds")) order(id.getAsString()).addProperty("deleted", true);
                orders.values().removeIf(o -> o.has("deleted"));
                return null;
            }
            case "user/file/check-upload": {
                String track = fileMd5.get(str(j, "md5"));
                if (track == null) throw new Fail(NOT_FOUND, "文件不存在");
                return obj("fileTrack", track, "expireTime", System.currentTimeMillis() + 7 * DAY);
            }
            case "user/file/slice-upload": {
                String track = empty(str(j, "fileTrack")) ? "F" + (nextId++) : str(j, "fileTrack");
                byte[] old = files.containsKey(track) ? files.get(track) : new byte[0];
                byte[] add = java.util.Base64.getMimeDecoder().decode(String.valueOf(str(j, "fileData")));
                byte[] all = new byte[old.length + add.length];
                System.arraycopy(old, 0, all, 0, old.length);
                System.arraycopy(add, 0, all, old.length, add.length);
                files.put(track, all);
                if (j.has("finish") && j.get("finish").getAsInt() == 1) {
                    if (!md5(all).equalsIgnoreCase(str(j, "md5"))) throw new Fail(REFUSED, "文件校验失败");
                    fileMd5.put(str(j, "md5"), track);
                }
                return obj("fileTrack", track, "expireTime", System.currentTimeMillis() + 7 * DAY);
            }
            case "user/file/upload-to-pad":
                return uploadTasks(j, files.get(str(j, "fileTrack")));
            case "user/file/bos-upload":
                return uploadTasks(j, bosObject(str(j, "bosFilePath")));
            case "user/file/query-upload": {
                JsonArray a = new JsonArray();
                for (JsonElement id : j.getAsJsonArray("taskIdList")) {
                    JsonObject t = uploadTasks.get(id.getAsLong());
                    if (t == null) continue;
                    a.add(t.deepCopy());
                    t.addProperty("status", t.get("autoInstall").getAsInt() == 1 ? 5 : 1); // done by the next query
                }
                return a;
            }
            case "system/get-bos-config":
            case "user/file/get-all-permission-bos-config":
                return obj("accessKey", UUID.randomUUID().toString(), "secretAccessKey", UUID.randomUUID().toString(),
                        "sessionToken", UUID.randomUUID().toString(), "endpoint", legacyUrl(), "bucketName", "bcpoem",
                        "bosFilePath", j.has("bosFilePath") ? str(j, "bosFilePath") : "upload/" + UUID.randomUUID() + "/" + str(j, "fileName"));
            case "user/file/check-bos": {
                if (!fileMd5.containsKey("bos:" + str(j, "md5"))) throw new Fail(NOT_FOUND, "文件不存在");
                return obj("bosFilePath", fileMd5.get("bos:" + str(j, "md5")));
            }
            default:
                throw new Fail(NOT_FOUND, "no such api: " + path);
        }
    }

    private Object login(String ident, String device, String method) {
        if (empty(ident)) throw new Fail(BAD_PARAM, "设备标识为空");
        String id = null;
        for (Map.Entry<String, Object[]> e : loginDevices.entrySet()) if (ident.equals(e.getValue()[0])) id = e.getKey();
        if (id == null) id = "D" + (nextId++);
        loginDevices.put(id, new Object[]{ident, device, now(), method});
        Session s = new Session();
        s.sessionId = UUID.randomUUID().toString();
        s.deviceId = ident;
        return issue(s);
    }

    private Object issue(Session s) {
        s.accessToken = UUID.randomUUID().toString();
        s.refreshToken = UUID.randomUUID().toString();
        s.due = false;
        sessions.put(s.accessToken, s);
        return obj("accessToken", s.accessToken, "refreshToken", s.refreshToken, "sessionId", s.sessionId,
                "userId", "1", "unionLogin", false, "expiresIn", 7200);
    }

    private Session auth(String header) {
        if (empty(header)) throw new Fail(NOT_LOGIN, "请先登录");
        Session s = sessions.get(header.replaceFirst("^Bearer ", ""));
        if (s == null) throw new Fail(TOKEN_INVALID, "登录已失效");
        if (s.due) throw new Fail(TOKEN_REFRESH, "token需要刷新");
        return s;
    }

    private JsonObject deviceList(JsonObject j) {
        JsonArray list = new JsonArray(), controls = new JsonArray();
        List<String> codesFilter = new ArrayList<>();
        if (j.has("instanceCodes") && j.get("instanceCodes").isJsonArray())
            for (JsonElement c : j.getAsJsonArray("instanceCodes")) codesFilter.add(c.getAsString());
        String vague = str(j, "vagueValue");
        for (Pad p : pads.values()) {
            if (j.has("groupId") && j.get("groupId").getAsLong() != p.groupId) continue;
            if (j.has("gradeName") && !p.grade.equals(str(j, "gradeName"))) continue;
            if (!codesFilter.isEmpty() && !codesFilter.contains(p.code)) continue;
            if (!empty(vague) && !p.code.contains(vague) && !p.name.contains(vague)) continue;
            list.add(padJson(p));
            JsonObject node = obj("controlIp", "127.0.0.1", "controlPort", controlPort);
            controls.add(obj("controlCode", "CC" + p.code, "padCode", p.code, "padType", "ANDROID", "padStatus", status(p),
                    "controlList", arr(obj("controlCode", "CC" + p.code, "controlInfoList",
                            arr(node, obj("controlIp", "127.0.0.1", "controlPort", secondControlPort))))));
        }
        return obj("padList", list, "controlList", controls, "totalNumber", list.size(), "totalPage", 1,
                "pageSize", list.size(), "currentPage", 1, "timeStamp", System.currentTimeMillis());
    }

    private int status(Pad p) {
        return p.bootUntil > System.currentTimeMillis() ? 2 : 1; // 2: booting after reboot/reset, 1: running
    }

    private JsonObject padJson(Pad p) {
        long left = p.expire - System.currentTimeMillis();
        boolean expired = left <= 0;
        return obj("instanceCode", p.code, "userPadId", p.code, "padId", p.code, "userInstanceName", p.name,
                "padName", p.name, "gradeName", p.grade, "padGrade", p.padGrade, "padStatus", status(p),
                "validStatus", expired ? 0 : 1, "expireStatus", expired ? 1 : 0, "recoveryStatus", expired ? "0" : "1",
                "maintainStatus", 0, "expireTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(p.expire)),
                "expireTimeLong", p.expire, "leftTime", leftTime(left), "groupId", p.groupId,
                "mountStatus", 2, "controlCode", "CC" + p.code, "uploadServer", legacyUrl(), "padType", "ANDROID",
                "romVersion", p.rom, "padModel", p.brand + " " + p.model, "bindTime", p.bindTime);
    }

    /** The time left as the client shows it ("29天23小时", "5小时12分钟"). */
    private static String leftTime(long ms) {
        long minutes = Math.max(0, ms) / 60000, hours = minutes / 60, days = hours / 24;
        return days > 0 ? days + "天" + hours % 24 + "小时" : hours + "小时" + minutes % 60 + "分钟";
    }

    private List<Pad> pads(JsonObject j) {
        List<Pad> out = new ArrayList<>();
        for (JsonElement c : j.getAsJsonArray("instanceCodes")) out.addAll(pads(c.getAsString()));
        if (out.isEmpty()) throw new Fail(BAD_PARAM, "请选择云手机");
        return out;
    }

    private List<Pad> pads(String code) {
        Pad p = pads.get(code);
        if (p == null) throw new Fail(NOT_FOUND, "云手机不存在");
        List<Pad> l = new ArrayList<>();
        l.add(p);
        return l;
    }

    private long group(JsonObject j) {
        if (!j.has("groupId") || !groups.containsKey(j.get("groupId").getAsLong())) throw new Fail(NOT_FOUND, "分组不存在");
        return j.get("groupId").getAsLong();
    }

    private String groupName(JsonObject j, long self) {
        String name = str(j, "groupName") == null ? "" : str(j, "groupName").trim();
        if (name.isEmpty()) throw new Fail(BAD_PARAM, "分组名称不能为空");
        for (Map.Entry<Long, String> g : groups.entrySet())
            if (g.getValue().equals(name) && g.getKey() != self) throw new Fail(REFUSED, "分组名称已存在");
        return name;
    }

    private void log(String code, String pad, String type) {
        // activationType "bind" or "renew"; opearteType their codes 1 and 2; activateTime in ms
        activationLog.add(0, obj("logId", nextId++, "activationCode", code, "instanceCode", pad, "activateTime", System.currentTimeMillis(),
                "activationType", type, "opearteType", "bind".equals(type) ? 1 : 2));
    }

    private static JsonObject goods(String grade, int id, int days, int price) {
        return obj("goodsId", id, "goodsCode", grade + days, "goodsName", grade + " " + days + "天", "price", price,
                "originalPrice", price, "onlineTime", days, "showPrice", price);
    }

    private Object gateway(JsonObject j) {
        JsonObject o;
        if (j.has("orderId")) {
            o = order(str(j, "orderId"));
            if (!"NON_PAYMENT".equals(o.get("orderStatus").getAsString())) throw new Fail(REFUSED, "订单状态不可支付");
        } else {
            int goodsId = j.get("goodsId").getAsInt(), num = Math.max(1, j.get("goodsNum").getAsInt());
            String grade = goodsId >= 300 ? "GVIP" : "VIP";
            int days = goodsId % 100, price = (days == 1 ? 990 : 2990) * (goodsId >= 300 ? 3 : 1);
            if (days != 1 && days != 30) throw new Fail(NOT_FOUND, "商品不存在");
            JsonArray pads = j.has("instanceCodes") ? j.getAsJsonArray("instanceCodes") : new JsonArray();
            JsonArray items = new JsonArray();
            for (JsonElement c : pads) {
                Pad p = pads(c.getAsString()).get(0);
                items.add(obj("instanceCode", p.code, "instanceName", p.name, "bizStatus", "WAIT"));
            }
            String id = "O" + (nextId++);
            o = obj("orderId", id, "goodsId", goodsId, "goodsName", grade + " " + days + "天", "gradeName", grade,
                    "itemCount", num, "onlineDays", days, "orderPrice", price * num, "realFee", price * num, "favourableFee", 0,
                    "payMode", str(j, "payMode"), "createTime", System.currentTimeMillis(), "orderStatus", "NON_PAYMENT", "orderStatusStr", "待支付",
                    "orderBizType", pads.size() > 0 ? "RENEWAL" : "BUY", "instanceCodes", pads, "itemVoList", items,
                    "padCode", pads.size() > 0 ? pads.get(0).getAsString() : "");
            orders.put(id, o);
        }
        String id = o.get("orderId").getAsString();
        Object payInfo = "WECHAT_PAY".equals(str(j, "payMode"))
                ? obj("partnerid", MERCHANT_ID, "prepayid", "wx" + id, "noncestr", UUID.randomUUID().toString(),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", md5(id))
                : "out_trade_no=" + id + "&total_amount=" + o.get("orderPrice").getAsInt() / 100.0;
        return obj("orderId", id, "orderPrice", o.get("orderPrice"), "payInfo", payInfo);
    }

    private JsonObject order(String id) {
        JsonObject o = orders.get(id);
        if (o == null) throw new Fail(NOT_FOUND, "订单不存在");
        return o;
    }

    /** The file goes to each pad (from the slice upload's track, the BOS object or the upload server's copy). */
    private JsonArray uploadTasks(JsonObject j, byte[] data) {
        JsonArray a = new JsonArray();
        for (JsonElement c : j.getAsJsonArray("padCodeList")) {
            Pad p = pads(c.getAsString()).get(0);
            if (p.expire < System.currentTimeMillis()) throw new Fail(REFUSED, "云手机已过期");
            if (data == null) throw new Fail(NOT_FOUND, "文件不存在");
            long id = nextId++;
            if (j.has("bosFilePath")) fileMd5.put("bos:" + str(j, "md5"), str(j, "bosFilePath"));
            padFiles.put(p.code + "/" + str(j, "fileName"), data);
            uploadTasks.put(id, obj("taskId", id, "padCode", p.code, "fileName", str(j, "fileName"), "status", 4,
                    "autoInstall", j.has("autoInstall") ? j.get("autoInstall").getAsInt() : 0));
            a.add(obj("padCode", p.code, "taskId", id));
        }
        return a;
    }

    private static JsonArray page(List<JsonObject> all, JsonObject j) {
        int page = j.has("page") ? Math.max(1, j.get("page").getAsInt()) : 1;
        int rows = j.has("rows") ? Math.max(1, j.get("rows").getAsInt()) : 20;
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(all.size(), page * rows); i++) a.add(all.get(i));
        return a;
    }

    // ---- legacy 39 API (form params sessionId/userId/accessToken) ----

    private Object legacy(String path, Map<String, String> f, Map<String, String> q) {
        if (path.startsWith("/hsz/oauth/post/checkLogin")) {
            if (empty(f.get("threeNineCode")) || !usedCodes.add(f.get("threeNineCode"))) throw new Fail(REFUSED, "授权码无效");
            JsonObject t = (JsonObject) login(f.get("padUnique"), f.get("machineName"), "union");
            t.addProperty("unionLogin", true);
            return t;
        }
        Session s = null;
        Map<String, String> auth = f.containsKey("sessionId") ? f : q; // GETs carry the session in the query
        for (Session x : sessions.values()) if (x.sessionId.equals(auth.get("sessionId")) && "1".equals(auth.get("userId"))) s = x;
        if (s == null) throw new Fail(NOT_LOGIN, "请先登录");
        JsonObject j = new JsonObject();
        switch (path) {
            case "/hsz/pad/post/allPadList":
            case "/hsz/pad/post/getGroupDetail":
            case "/hsz/pad/post/findSimplePadList":
            case "/hsz/pad/post/findAllSimplePadList": {
                String g = f.get("groupId");
                if (!empty(g) && !"-1".equals(g)) j.addProperty("groupId", Long.parseLong(g));
                JsonObject d = deviceList(j);
                JsonArray all = d.getAsJsonArray("padList");
                int page = Integer.parseInt(f.getOrDefault("pageNo", f.getOrDefault("pageNum", "1")));
                int size = Integer.parseInt(f.getOrDefault("pageSize", "1000"));
                JsonArray part = new JsonArray();
                for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) part.add(all.get(i));
                d.add("padList", part);
                d.addProperty("currentPage", page);
                return d;
            }
            case "/hsz/pad/post/findGroupList":
                return route("/client-api/resource/group-list", j, q, f, "Bearer " + s.accessToken, null);
            case "/hsz/pad/post/addGroup":
                j.addProperty("groupName", f.get("groupName"));
                return route("/client-api/resource/group-add", j, q, f, "Bearer " + s.accessToken, null);
            case "/hsz/pad/post/updateGroupName":
                j.addProperty("groupId", Long.parseLong(f.get("groupId")));
                j.addProperty("groupName", f.get("groupName"));
                return route("/client-api/resource/group-update", j, q, f, "Bearer " + s.accessToken, null);
            case "/hsz/pad/post/delGroup":
                j.addProperty("groupId", Long.parseLong(f.get("groupId")));
                return route("/client-api/resource/group-remove", j, q, f, "Bearer " + s.accessToken, null);
            case "/hsz/pad/post/addPad2Group":
                j.addProperty("newGroupId", Long.parseLong(f.get("groupId")));
                j.add("instanceCodes", split(f.get("userPadIds")));
                return route("/client-api/resource/group-move", j, q, f, "Bearer " + s.accessToken, null);
            case "/hsz/pad/post/padReboot":
            case "/hsz/pad/post/padReset":
                j.add("instanceCodes", split(f.get("padIds")));
                return route(path.endsWith("Reboot") ? "/client-api/resource/instance-reboot" : "/client-api/resource/instance-reset",
                        j, q, f, "Bearer " + s.accessToken, null);
            case "/hsz/pad/post/app/screenshot": {
                j.add("instanceCodes", split(f.get("padCodes")));
                JsonArray tasks = (JsonArray) route("/client-api/resource/screenshot", j, q, f, "Bearer " + s.accessToken, null);
                JsonArray ids = new JsonArray();
                for (JsonElement t : tasks) ids.add(t.getAsJsonObject().get("taskId"));
                j.add("taskIds", ids);
                return route("/client-api/resource/screenshot-result", j, q, f, "Bearer " + s.accessToken, null);
            }
            case "/hsz/resource/post/uploadList": {
                JsonArray a = new JsonArray();
                List<String> codes = new ArrayList<>();
                for (JsonElement c : split(f.get("padIds"))) codes.add(c.getAsString());
                for (JsonObject t : uploadTasks.values()) if (codes.contains(t.get("padCode").getAsString())) a.add(t);
                return a;
            }
            case "/hsz/config/get/cloudFuncPermSwitch":
                return route("/client-api/system/phone-permission-config", j, q, f, "Bearer " + s.accessToken, null);
            case "/fingerauth/mobileModel/list.html":
                return route("/client-api/system/instance-model-list", j, q, f, "Bearer " + s.accessToken, null);
            case "/hsz/pad/post/padGradeCount":
                return route("/client-api/resource/instance-grade-to-count", j, q, f, "Bearer " + s.accessToken, null);
            case "/fingerauth/pad/getPhoneInfo.html":
                j.addProperty("instanceCode", f.get("padId"));
                return route("/client-api/resource/instance-model-param", j, q, f, "Bearer " + s.accessToken, null);
            case "/fingerauth/pad/renewPadInfo.html":
            case "/hsz/pad/post/renewPadInfo":
                j.add("instanceCodes", split(f.containsKey("padIds") ? f.get("padIds") : f.get("padId")));
                j.addProperty("brandName", f.containsKey("brandName") ? f.get("brandName") : "");
                j.addProperty("modelName", f.containsKey("modelName") ? f.get("modelName") : f.get("phoneModel"));
                return route("/client-api/resource/instance-new", j, q, f, "Bearer " + s.accessToken, null);
            case "/hsz/pad/post/checkDepthRestart":
                pads(f.get("padId"));
                return obj("depthRestartStatus", 0);
            case "/hsz/pad/post/findControlCode":
                return deviceList(j).get("controlList");
            case "/hsz/pad/post/findPadStatisticInfo":
                if (!empty(f.get("groupId"))) q.put("groupId", f.get("groupId"));
                return route("/client-api/resource/instance-count-statistics", j, q, f, "Bearer " + s.accessToken, null);
            case "/fingerauth/pad/upPadName.html":
                j.addProperty("instanceCode", f.get("padCode"));
                j.addProperty("instanceName", f.get("padName"));
                return route("/client-api/resource/user-instance-rename", j, q, f, "Bearer " + s.accessToken, null);
            case "/fingerauth/pad/padMountStatus.html":
                pads(f.get("userPadId"));
                return obj("mountStatus", 2);
            case "/fingerauth/pad/getPadInfoByUserPadId.html":
                return padJson(pads(f.get("userPadId")).get(0));
            case "/hsz/assets/post/userActivationCodeLog":
                j.addProperty("page", Integer.parseInt(f.getOrDefault("pageNum", "1")));
                j.addProperty("rows", Integer.parseInt(f.getOrDefault("pageSize", "20")));
                return page(activationLog, j);
            case "/upload/selectCount.html": {
                int n = 0;
                for (JsonObject t : uploadTasks.values()) if (pads(f.get("padCode")).get(0).code.equals(t.get("padCode").getAsString())) n++;
                return String.valueOf(n);
            }
            case "/upload/speedUpload.html":
            case "/upload/resumeUpload.html": {
                pads(f.get("padCode"));
                if (path.endsWith("resumeUpload.html")) {
                    String key = f.get("padCode") + "/" + f.get("md5");
                    byte[] old = files.containsKey(key) ? files.get(key) : new byte[0];
                    if (!String.valueOf(old.length).equals(f.get("start"))) throw new Fail(REFUSED, "上传位置不符");
                    byte[] add = java.util.Base64.getMimeDecoder().decode(String.valueOf(f.get("fileData")));
                    byte[] all = java.util.Arrays.copyOf(old, old.length + add.length);
                    System.arraycopy(add, 0, all, old.length, add.length);
                    files.put(key, all);
                    if (!"1".equals(f.get("finish"))) throw new Fail(2, "继续上传"); // resultCode 2: send the next block
                    if (!md5(all).equalsIgnoreCase(f.get("md5"))) throw new Fail(REFUSED, "文件校验失败");
                    fileMd5.put(f.get("md5"), key);
                }
                // -1: the server lacks the file, the client then uploads it
                if (!fileMd5.containsKey(f.get("md5"))) throw new Fail(-1, "文件不存在");
                j.add("padCodeList", split(f.get("padCode")));
                j.addProperty("fileName", f.get("fileName"));
                j.addProperty("autoInstall", "1".equals(f.get("autoInstall")) ? 1 : 0);
                JsonObject task = uploadTasks(j, files.get(fileMd5.get(f.get("md5")))).get(0).getAsJsonObject();
                task.addProperty("uploadId", task.get("taskId").getAsString());
                return task;
            }
            default:
                throw new Fail(NOT_FOUND, "no such api: " + path);
        }
    }

    // ---- helpers ----

    /** A one-colour PNG: screenshots are tinted by the pad's status (running / booting); a grade's tab icon shows its name. */
    private byte[] image(String path) throws IOException {
        String code = path.replaceAll("^.*/", "").replace(".png", "");
        if (path.startsWith("/grade/")) return gradeIcon(code.replaceAll("-o(n|ff)$", ""), code.endsWith("-on"));
        int rgb;
        synchronized (this) {
            if (path.startsWith("/files/") && files.containsKey(code)) return files.get(code);
            Pad p = pads.get(code);
            rgb = p == null ? 0x808080 : status(p) == 2 ? 0x303030 : 0x4A90D9;
        }
        BufferedImage img = new BufferedImage(36, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 36; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    /** The grade's name, white on blue when its tab is chosen, grey on light grey when not. */
    private static byte[] gradeIcon(String grade, boolean chosen) throws IOException {
        BufferedImage img = new BufferedImage(240, 80, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(chosen ? 0x4A90D9 : 0xDDDDDD));
        g.fillRect(0, 0, 240, 80);
        g.setColor(new java.awt.Color(chosen ? 0xFFFFFF : 0x666666));
        g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 44));
        g.drawString(grade, (240 - g.getFontMetrics().stringWidth(grade)) / 2, 56);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    /** The file's bytes in a multipart body (from the blank line after its filename to the next boundary). */
    private static byte[] filePart(byte[] body) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int start = s.indexOf("\r\n\r\n", Math.max(0, s.indexOf("filename="))) + 4;
        int end = s.lastIndexOf("\r\n--");
        return start < 4 || end < start ? body : s.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The parts of a multipart body: name -> text. */
    private static Map<String, String> multipart(byte[] body, String ctype) {
        Map<String, String> m = new LinkedHashMap<>();
        String s = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : s.split(java.util.regex.Pattern.quote("--" + ctype.replaceAll(".*boundary=\"?([^\";]+).*", "$1")))) {
            int h = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher n = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (h < 0 || !n.find() || n.start() > h) continue;
            String v = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
            m.put(n.group(1), new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static JsonArray split(String csv) {
        JsonArray a = new JsonArray();
        if (csv != null) for (String s : csv.split(",")) if (!s.trim().isEmpty()) a.add(s.trim());
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        Gson g = new Gson();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : g.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    private static String str(JsonObject j, String k) {
        return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsString() : null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String raw) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            m.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
