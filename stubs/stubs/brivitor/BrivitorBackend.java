/* Stand-in for the brivitor SDK's backend on 127.0.0.1: the /hsz, /fingerauth, /fingerlogin and
 * /fingercommand API, the pads' upload server (/upload/*), the statistics collector
 * (/bd-collector/*) and the H5 pay page (/h5app/*: each visit makes an unpaid order). It checks
 * each request the way the SDK builds it (cliSign = md5 of the sorted query + form fields and the
 * sign key, chars 8..24; checkLogin's parm = AES of the login JSON under key + timestamp and
 * s = md5(parm + salt)) and answers {resultCode, resultInfo} from the in-memory
 * state below, which the requests change. Each pad has its own upload server (url()/us/<padId>), which
 * takes only that pad's files. Point the SDK at it before BriviTorSdk.init with -Dbrivitor.host=URL,
 * -Dbrivitor.statisticsHost=URL and -Dbrivitor.h5Host=URL (URL = url()). */
package stubs.brivitor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BrivitorBackend {
    /** The keys the SDK's requests are signed with (GlobalApiParamInterceptor, DataManager.checkLogin). */
    public static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";
    public static final String PARM_KEY = "PARM_ENCRYPT_KEY_PLACEHOLDER";
    public static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";
    static final long DAY = 24L * 3600 * 1000;
    static final int SESSION_OUT = 1100001, NEED_CAPTCHA = 1102005, WRONG_CAPTCHA = 1102006;

    public static class Pad {
        public int padId, groupId, padStatus = 1, maintStatus, rootStatus = 0, mountStatus = 2, reboots, resets;
        public String userPadId, padCode, padName, grade = "1", padType = "ANDROID", enableStatus = "1", model = "";
        public long expireTime, bindTime = System.currentTimeMillis();
        /** Apps on the pad: package -> version. */
        public final Map<String, String> apps = new LinkedHashMap<>();
        public final List<String> files = new ArrayList<>();
    }

    public static class Code {
        final String grade;
        final int days;
        boolean used;

        Code(String grade, int days) {
            this.grade = grade;
            this.days = days;
        }
    }

    private HttpServer http;
    private java.util.concurrent.ExecutorService pool;
    private String url;
    /** Codes a host app hands to startBriviTor (threeNineCode) -> the one user. */
    public final List<String> authCodes = new ArrayList<>(Arrays.asList("TP-CODE-1"));
    public final int userId = 1001;
    public String phone = "13800000000", sessionId, accessToken, refreshToken;
    public int logins;
    public final List<Pad> pads = new ArrayList<>();
    public final Map<Integer, String> groups = new LinkedHashMap<>();
    public final Map<String, Code> codes = new LinkedHashMap<>();
    public final List<JSONObject> activationLog = new ArrayList<>();
    public int failedActivations;
    /** Text of the last image captcha served, or null when none is asked for. */
    public String captcha;
    /** Newest version of each app the market knows. */
    public final Map<String, String> market = new HashMap<>();
    public final Map<String, String> config = new HashMap<>();
    /** Stored files by md5 + sha; upload history; uploads in progress. */
    public final Map<String, byte[]> store = new HashMap<>();
    public final List<JSONObject> uploads = new ArrayList<>();
    private final Map<String, ByteArrayOutputStream> partial = new HashMap<>();
    /** Orders the pay page made (orderId, padCode, amount, status: "unpaid" until paid). */
    public final List<JSONObject> orders = new ArrayList<>();
    /** Commands sent to pads ("reboot P1", "reset P1", ...), and statistics events received. */
    public final List<String> commands = new ArrayList<>();
    public final List<JSONObject> events = new ArrayList<>();
    private int nextPadId = 2001, nextGroupId = 11, nextUploadId = 1;

    public BrivitorBackend() {
        groups.put(10, "默认分组");
        addPad("1", 30);
        addPad("3", 90);
        codes.put("ACT-VIP-30", new Code("1", 30));
        codes.put("ACT-GVIP-7", new Code("3", 7));
        market.put("com.example.notes", "2.0");
        config.put("buy_flow_version", "1");
        for (String name : new String[]{"microphone", "camera", "focus_induction", "spirit_level", "map_sensing",
                "light_sensor", "pressure_sensing", "temperature_sensing"}) {
            config.put(name, "1");
        }
    }

    public synchronized Pad addPad(String grade, int days) {
        Pad p = new Pad();
        p.padId = nextPadId++;
        p.userPadId = String.valueOf(p.padId + 5000);
        p.padCode = "VM" + p.padId;
        p.padName = "云手机" + (pads.size() + 1);
        p.grade = grade;
        p.groupId = 10;
        p.expireTime = System.currentTimeMillis() + days * DAY;
        pads.add(p);
        return p;
    }

    public synchronized BrivitorBackend start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool = Executors.newFixedThreadPool(4));
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        return this;
    }

    public String url() {
        return url;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
        }
    }

    public synchronized Pad pad(String id) {
        for (Pad p : pads) {
            if (id.equals(p.padCode) || id.equals(p.userPadId) || id.equals(String.valueOf(p.padId))) {
                return p;
            }
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json;charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            // each pad's upload server is /us/<padId> here; it serves only that pad
            String uploadServer = path.startsWith("/us/") ? path.substring(4, path.indexOf('/', 4)) : null;
            path = uploadServer != null ? path.substring(path.indexOf('/', 4)) : path;
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> form = ctype.startsWith("application/x-www-form-urlencoded")
                    ? parseForm(new String(body, StandardCharsets.UTF_8)) : new HashMap<String, String>();
            Map<String, String> parts = ctype.startsWith("multipart/form-data") ? parseMultipart(body, ctype) : form;
            Object answer;
            if (path.startsWith("/screenshot/")) {
                type = "image/png";
                answer = image(path.substring(12).replace(".png", ""));
            } else if (path.startsWith("/bd-collector/")) {
                synchronized (this) {
                    events.add(form.isEmpty() ? JSON.parseObject(new String(body, StandardCharsets.UTF_8)) : new JSONObject(new HashMap<String, Object>(form)));
                }
                answer = ok("success");
            } else if (path.equals("/h5app/demoPayWeb/template.html")) {
                type = "text/html;charset=utf-8";
                answer = payPage(query.get("padCode"));
            } else if (!query.containsKey("cliSign") || !query.get("cliSign").equals(sign(form, query))) {
                answer = fail(1100002, "签名错误");
            } else {
                Map<String, String> p = new HashMap<>(query);
                p.putAll(parts);
                answer = uploadServer != null && p.get("padCode") != null && (pad(p.get("padCode")) == null
                        || !uploadServer.equals(String.valueOf(pad(p.get("padCode")).padId)))
                        ? fail(1107001, "文件服务器不属于该云手机") : route(path, p);
            }
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = type.startsWith("text/html") ? type : "image/png";
            } else {
                out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            out = JSON.toJSONString(fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized Object route(String path, Map<String, String> p) throws Exception {
        if (path.equals("/hsz/oauth/post/checkLogin")) {
            return checkLogin(p);
        }
        if (path.equals("/hsz/resource/get/imageCode")) {
            captcha = String.valueOf(1000 + new java.util.Random().nextInt(9000));
            return image(captcha);
        }
        if (sessionId == null || !sessionId.equals(p.get("sessionId")) || !String.valueOf(userId).equals(p.get("userId"))
                || (p.containsKey("accessToken") && !accessToken.equals(p.get("accessToken")))) {
            return fail(SESSION_OUT, "登录已失效，请重新登录");
        }
        long now = System.currentTimeMillis();
        Pad pad = pad(first(p, "padCode", "userPadId", "padId"));
        switch (path) {
            case "/hsz/user/post/findUserInfo":
                return ok(new JSONObject().fluentPut("userId", userId).fluentPut("userName", phone)
                        .fluentPut("mobilePhone", phone).fluentPut("nickName", "用户" + userId).fluentPut("headImage", ""));
            case "/hsz/pad/post/findPadList": {
                List<Pad> list = filter(p.get("groupId"), p.get("padProperty"), null);
                int size = Integer.parseInt(p.get("pageSize")), from = (Integer.parseInt(p.get("pageNum")) - 1) * size;
                JSONArray page = new JSONArray();
                for (int i = Math.max(from, 0); i < Math.min(from + size, list.size()); i++) {
                    page.add(padJson(list.get(i)));
                }
                JSONArray nodes = new JSONArray();
                nodes.add(new JSONObject().fluentPut("controlCode", "CC1").fluentPut("controlInfoList", Arrays.asList(
                        new JSONObject().fluentPut("controlIp", "127.0.0.1").fluentPut("controlPort", controlPort)
                                .fluentPut("cmccLine", "127.0.0.1:" + controlPort).fluentPut("cuLine", "127.0.0.1:" + controlPort)
                                .fluentPut("ctLine", "127.0.0.1:" + controlPort))));
                return ok(new JSONObject().fluentPut("timeStamp", now).fluentPut("padList", page).fluentPut("controlList", nodes)
                        .fluentPut("videoList", new JSONArray()));
            }
            case "/hsz/pad/post/padGradeCount": {
                // grade codes as the SDK reads them: 1 VIP, 2 experience, 3 SVIP, 5 GVIP, 6 KVIP
                Map<String, String> names = new HashMap<>();
                names.put("1", "vipCount");
                names.put("2", "experienceCount");
                names.put("3", "svipCount");
                names.put("5", "gvipCount");
                names.put("6", "kvipCount");
                JSONObject counts = new JSONObject();
                for (String n : names.values()) {
                    counts.put(n, 0);
                }
                for (Pad x : pads) {
                    if (x.padType.equals(p.get("padType")) && names.containsKey(x.grade)) {
                        String n = names.get(x.grade);
                        counts.put(n, counts.getIntValue(n) + 1);
                    }
                }
                return ok(counts);
            }
            case "/hsz/pad/post/findControlCode":
                return ok(Arrays.asList("CC1"));
            case "/hsz/pad/get/idcDomainInfo":
                return ok(Arrays.asList(new JSONObject().fluentPut("id", "1").fluentPut("idcCode", "IDC1").fluentPut("idcName", "本机")
                        .fluentPut("idcDomainName", "127.0.0.1").fluentPut("cmccLine", "127.0.0.1:" + controlPort)
                        .fluentPut("cuLine", "127.0.0.1:" + controlPort).fluentPut("ctLine", "127.0.0.1:" + controlPort)
                        .fluentPut("defaultLine", "127.0.0.1:" + controlPort)));
            case "/hsz/pad/post/findGroupList": {
                JSONArray list = new JSONArray();
                for (Map.Entry<Integer, String> g : groups.entrySet()) {
                    list.add(new JSONObject().fluentPut("groupId", g.getKey()).fluentPut("groupName", g.getValue())
                            .fluentPut("padCount", filter(String.valueOf(g.getKey()), "0", p.get("padGrade")).size()));
                }
                return ok(list);
            }
            case "/hsz/pad/post/getGroupDetail": {
                JSONArray list = new JSONArray();
                for (Pad x : filter(p.get("groupId"), "0", p.get("padGrade"))) {
                    list.add(padJson(x));
                }
                return ok(list);
            }
            case "/hsz/pad/post/addGroup":
            case "/hsz/pad/post/updateGroupName": {
                String name = p.get("groupName");
                if (name == null || name.trim().isEmpty() || groups.containsValue(name)) {
                    return fail(1105001, "分组名称为空或已存在");
                }
                int id = path.endsWith("addGroup") ? nextGroupId++ : Integer.parseInt(p.get("groupId"));
                if (!path.endsWith("addGroup") && !groups.containsKey(id)) {
                    return fail(1105002, "分组不存在");
                }
                groups.put(id, name);
                return ok(new JSONObject().fluentPut("groupId", id));
            }
            case "/hsz/pad/post/delGroup": {
                int id = Integer.parseInt(p.get("groupId"));
                if (id == 10 || groups.remove(id) == null) {
                    return fail(1105003, "该分组不能删除");
                }
                for (Pad x : pads) {
                    if (x.groupId == id) {
                        x.groupId = 10;
                    }
                }
                return ok("删除成功");
            }
            case "/hsz/pad/post/addPad2Group": {
                int id = Integer.parseInt(p.get("groupId"));
                List<Pad> chosen = pads(p.get("userPadIds"));
                if (!groups.containsKey(id) || chosen == null) {
                    return fail(1105004, "分组或云手机不存在");
                }
                for (Pad x : chosen) {
                    x.groupId = id;
                }
                return ok("移动成功");
            }
            case "/hsz/pad/post/findPadStatisticInfo": {
                String[] keys = {"padGroupList", "expirePadList", "faultPadList", "disablePadList", "maintPadList", "newbuyPadList"};
                JSONObject info = new JSONObject();
                for (int i = 0; i < keys.length; i++) {
                    List<String> list = new ArrayList<>();
                    for (Pad x : filter(p.get("groupId"), String.valueOf(i), null)) {
                        list.add(x.padCode);
                    }
                    info.put(keys[i], list);
                }
                return ok(info);
            }
            case "/hsz/pad/post/findAllSimplePadList": {
                JSONArray list = new JSONArray();
                for (Pad x : pads) {
                    list.add(padJson(x));
                }
                return ok(list);
            }
            case "/hsz/pad/post/app/screenshot": {
                JSONArray list = new JSONArray();
                for (String code : p.get("padCodes").split(",")) {
                    Pad x = pad(code);
                    if (x != null) {
                        list.add(new JSONObject().fluentPut("padCode", x.padCode).fluentPut("screenFrequency", 5)
                                .fluentPut("screenshotImgUrl", url + "/screenshot/" + x.padCode + ".png?t=" + now));
                    }
                }
                return ok(list);
            }
            case "/hsz/pad/post/padReboot":
            case "/hsz/pad/post/padReset":
            case "/hsz/pad/post/renewPadInfo":
            case "/hsz/pad/post/padRoot": {
                List<Pad> chosen = pads(p.get("padIds"));
                if (chosen == null || chosen.isEmpty()) {
                    return fail(1106001, "云手机不存在");
                }
                for (Pad x : chosen) {
                    if (x.padStatus != 1 || x.maintStatus == 1 || !"1".equals(x.enableStatus) || x.expireTime < now) {
                        return fail(1106002, x.padName + "状态异常，无法操作");
                    }
                }
                for (Pad x : chosen) {
                    if (path.endsWith("padRoot")) {
                        x.rootStatus = "open".equals(p.get("operationType")) ? 1 : 0;
                    } else if (path.endsWith("renewPadInfo")) {
                        x.model = p.get("brandName") + " " + p.get("modelName");
                    }
                    command(path.endsWith("padReset") ? "reset" : path.endsWith("padRoot") ? "root" : "reboot", x);
                }
                return ok("操作成功");
            }
            case "/fingercommand/command/reboot.html":
            case "/fingercommand/command/resetPad.html":
                if (pad == null) {
                    return fail(1106001, "云手机不存在");
                }
                command(path.contains("reset") ? "reset" : "reboot", pad);
                return ok(path.contains("reset") ? "恢复出厂设置指令已发送" : "重启指令已发送");
            case "/fingerauth/pad/padMountStatus.html":
                if (pad == null) {
                    return fail(1106001, "云手机不存在");
                }
                JSONObject mount = new JSONObject().fluentPut("mountStatus", pad.mountStatus);
                pad.mountStatus = 2; // mounting ends by the next poll
                return ok(mount);
            case "/fingerauth/pad/upPadName.html":
                if (pad == null || p.get("padName") == null || p.get("padName").trim().isEmpty()) {
                    return fail(1106003, "名称不能为空");
                }
                pad.padName = p.get("padName");
                return ok("修改成功");
            case "/fingerauth/pad/getPadInfoByUserPadId.html":
                return pad == null ? fail(1106001, "云手机不存在") : ok(padJson(pad));
            case "/fingerlogin/pad/renewalPad.html":
                if (pad == null || pad.padStatus == 1) {
                    return fail(1106004, "该云手机无需更换");
                }
                pad.padCode = "VM" + nextPadId++;
                pad.padStatus = 1;
                if (!"true".equals(p.get("migratingDesktopIcon"))) {
                    pad.apps.clear();
                }
                return ok(new JSONObject().fluentPut("padCode", pad.padCode).fluentPut("padName", pad.padName));
            case "/fingerauth/mobileModel/list.html":
                return ok(Arrays.asList(new JSONObject().fluentPut("brandName", "Xiaomi").fluentPut("models", Arrays.asList(
                        new JSONObject().fluentPut("modelName", "Mi 9").fluentPut("modelCode", "M9"),
                        new JSONObject().fluentPut("modelName", "Mi 10").fluentPut("modelCode", "M10")))));
            case "/hsz/assets/post/activatePad":
                return activate(p, now);
            case "/hsz/assets/post/userActivationCodeLog": {
                int size = Integer.parseInt(p.get("pageSize")), from = (Integer.parseInt(p.get("pageNum")) - 1) * size;
                return ok(activationLog.subList(Math.min(Math.max(from, 0), activationLog.size()), Math.min(from + size, activationLog.size())));
            }
            case "/hsz/resource/post/uploadList": {
                List<String> ids = Arrays.asList(String.valueOf(p.get("padIds")).split(","));
                JSONArray list = new JSONArray();
                for (JSONObject u : uploads) {
                    if (ids.contains(u.getString("padId")) || ids.contains(u.getString("userPadId"))) {
                        list.add(u);
                    }
                }
                return ok(new JSONObject().fluentPut("currentPage", 1).fluentPut("pageSize", p.get("pageSize"))
                        .fluentPut("totalNumber", list.size()).fluentPut("totalPage", 1).fluentPut("uploadList", list));
            }
            case "/hsz/config/get/configValue":
                return ok(new JSONObject().fluentPut("configCode", p.get("configCode")).fluentPut("configValue", config.get(p.get("configCode"))));
            case "/hsz/config/get/cloudFuncPermSwitch":
                return ok(new JSONObject(new HashMap<String, Object>(config)));
            case "/hsz/market/post/findUpdateAppRemind":
            case "/hsz/market/post/needUpdateApp": {
                if (pad == null) {
                    return fail(1106001, "云手机不存在");
                }
                List<String> wanted = Arrays.asList(String.valueOf(p.get("packageNames")).split(","));
                JSONArray need = new JSONArray(), installed = new JSONArray();
                for (Map.Entry<String, String> app : pad.apps.entrySet()) {
                    String newest = market.get(app.getKey());
                    if (path.endsWith("needUpdateApp") && newest != null && wanted.contains(app.getKey())) {
                        app.setValue(newest);
                    }
                    JSONObject a = new JSONObject().fluentPut("appName", app.getKey()).fluentPut("packageName", app.getKey())
                            .fluentPut("versionName", app.getValue());
                    (newest != null && newest.compareTo(app.getValue()) > 0 ? need : installed).add(a);
                }
                return ok(new JSONObject().fluentPut("needUpdateApps", need).fluentPut("installApps", installed));
            }
            case "/upload/selectCount.html":
                return ok(String.valueOf(monthUploads(now)));
            case "/upload/speedUpload.html": {
                byte[] data = store.get(p.get("md5") + p.get("sha"));
                if (pad == null || data == null) {
                    return fail(-1, "请上传文件");
                }
                return ok(uploaded(pad, p, data.length, now).getString("fileName") + "秒传成功");
            }
            case "/upload/resumeUpload.html": {
                if (pad == null) {
                    return fail(1106001, "云手机不存在");
                }
                String key = pad.padCode + "/" + p.get("fileName") + "/" + p.get("fileTrack");
                ByteArrayOutputStream buf = partial.get(key);
                if (buf == null || "0".equals(p.get("start"))) {
                    partial.put(key, buf = new ByteArrayOutputStream());
                }
                if (buf.size() != Long.parseLong(p.get("start"))) {
                    return fail(3, "分块偏移不符，已收到" + buf.size());
                }
                buf.write(Base64.getDecoder().decode(p.get("fileData")));
                if (!"1".equals(p.get("finish"))) {
                    return fail(2, "继续上传");
                }
                partial.remove(key);
                byte[] data = buf.toByteArray();
                String md5 = hex("MD5", data);
                if (p.get("md5") != null && !p.get("md5").isEmpty() && !p.get("md5").equals(md5)) {
                    return fail(4, "文件校验失败");
                }
                store.put(md5 + hex("SHA-1", data), data);
                JSONObject u = uploaded(pad, p, data.length, now);
                return new JSONObject().fluentPut("resultCode", 0).fluentPut("resultInfo", "上传成功").fluentPut("uploadId", u.getString("uploadId"));
            }
            case "/upload/getUploadRank.html": {
                Map<String, Integer> count = new HashMap<>();
                for (JSONObject u : uploads) {
                    if (u.getString("packageName") != null && !u.getString("packageName").isEmpty()) {
                        count.merge(u.getString("packageName"), 1, Integer::sum);
                    }
                }
                List<String> rank = new ArrayList<>(count.keySet());
                rank.sort((a, b) -> count.get(b) - count.get(a));
                return ok(rank);
            }
            default:
                return fail(404, "no such api: " + path);
        }
    }

    /** The H5 pay page (renew padCode, or buy a new pad): a new unpaid order and its pay links. */
    private synchronized byte[] payPage(String padCode) {
        Pad pad = padCode == null ? null : pad(padCode);
        JSONObject order = new JSONObject().fluentPut("orderId", "OD" + (orders.size() + 1)).fluentPut("padCode", pad == null ? "" : pad.padCode)
                .fluentPut("amount", "30.00").fluentPut("status", "unpaid");
        orders.add(order);
        String html = "<html><head><meta charset=\"utf-8\"><title>" + (pad == null ? "购买云手机" : "续费云手机") + "</title></head><body>"
                + "<h3>" + (pad == null ? "购买云手机" : "续费 " + pad.padName + "（" + pad.padCode + "）") + "</h3>"
                + "<p>订单号：" + order.getString("orderId") + "</p><p>金额：¥" + order.getString("amount") + "</p><p>状态：待支付</p>"
                + "<a href=\"weixin://wap/pay?orderId=" + order.getString("orderId") + "\">微信支付</a> "
                + "<a href=\"alipays://platformapi/startapp?orderId=" + order.getString("orderId") + "\">支付宝支付</a></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    /** Port of the control node the pad list hands out (a stream peer the test may run); 0 for none. */
    public int controlPort = 0;

    private Object checkLogin(Map<String, String> p) throws Exception {
        String parm = p.get("parm");
        if (parm == null || !hex("MD5", (parm + SIGN_SALT).getBytes(StandardCharsets.UTF_8)).equals(p.get("s"))) {
            return fail(1101050, "参数校验失败");
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        byte[] k = MessageDigest.getInstance("SHA-256").digest((PARM_KEY + p.get("timestamp")).getBytes(StandardCharsets.UTF_8));
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(k, 16), "AES"));
        JSONObject login = JSON.parseObject(new String(cipher.doFinal(Base64.getDecoder().decode(parm)), StandardCharsets.UTF_8));
        if (!"5".equals(login.getString("thirdType")) || !"5".equals(p.get("thirdType"))) {
            return fail(1101051, "不支持的登录方式");
        }
        if (!authCodes.contains(p.get("threeNineCode"))) {
            return fail(1101049, "授权码无效");
        }
        logins++;
        sessionId = UUID.randomUUID().toString();
        accessToken = UUID.randomUUID().toString();
        refreshToken = UUID.randomUUID().toString();
        return ok(new JSONObject().fluentPut("userId", userId).fluentPut("sessionId", sessionId).fluentPut("accessToken", accessToken)
                .fluentPut("refreshToken", refreshToken).fluentPut("mobilePhone", phone).fluentPut("opid", "op" + userId)
                .fluentPut("isFirstLogin", logins == 1 ? 1 : 0).fluentPut("isApplyTaste", 0));
    }

    private Object activate(Map<String, String> p, long now) {
        if (failedActivations >= 3) {
            if (p.get("verificationCode") == null || captcha == null) {
                return fail(NEED_CAPTCHA, "请输入图形验证码");
            }
            if (!p.get("verificationCode").equals(captcha)) {
                captcha = null;
                return fail(WRONG_CAPTCHA, "图形验证码错误");
            }
        }
        Code code = codes.get(p.get("activationCodes"));
        boolean renew = "2".equals(p.get("activationType"));
        List<Pad> targets = renew ? pads(p.get("userPadIds")) : null;
        if (code == null || code.used || (renew && (targets == null || targets.isEmpty()))) {
            failedActivations++;
            return fail(1104001, code == null ? "激活码不存在" : code.used ? "激活码已使用" : "请选择云手机");
        }
        failedActivations = 0;
        captcha = null;
        code.used = true;
        List<String> padCodes = new ArrayList<>();
        if (renew) {
            for (Pad x : targets) {
                x.expireTime = Math.max(x.expireTime, now) + code.days * DAY;
                padCodes.add(x.padCode);
            }
        } else {
            Pad x = addPad(code.grade, code.days);
            if (p.get("groupId") != null && groups.containsKey(Integer.parseInt(p.get("groupId")))) {
                x.groupId = Integer.parseInt(p.get("groupId"));
            }
            padCodes.add(x.padCode);
        }
        activationLog.add(0, new JSONObject().fluentPut("logId", String.valueOf(activationLog.size() + 1))
                .fluentPut("activationTypeName", renew ? "续费" : "新增").fluentPut("activationCode", p.get("activationCodes"))
                .fluentPut("createTime", now).fluentPut("opearteType", renew ? 2 : 1));
        return ok(new JSONObject().fluentPut("padCodes", padCodes));
    }

    private void command(String what, Pad x) {
        commands.add(what + " " + x.padCode);
        if (what.equals("reboot")) {
            x.reboots++;
        } else if (what.equals("reset")) {
            x.resets++;
            x.apps.clear();
            x.files.clear();
            x.rootStatus = 0;
            x.mountStatus = 1;
        }
    }

    private int monthUploads(long now) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        int n = 0;
        for (JSONObject u : uploads) {
            n += u.getLongValue("createTime") >= c.getTimeInMillis() ? 1 : 0;
        }
        return n;
    }

    private JSONObject uploaded(Pad pad, Map<String, String> p, long size, long now) {
        String pkg = p.get("packageName");
        pad.files.add(p.get("fileName"));
        if ("1".equals(p.get("autoInstall")) && pkg != null && !pkg.isEmpty()) {
            pad.apps.put(pkg, "1.0");
        }
        JSONObject u = new JSONObject().fluentPut("uploadId", String.valueOf(nextUploadId++)).fluentPut("fileName", p.get("fileName"))
                .fluentPut("fileSize", size).fluentPut("userPadName", pad.padName).fluentPut("padCode", pad.padCode)
                .fluentPut("padId", String.valueOf(pad.padId)).fluentPut("userPadId", pad.userPadId).fluentPut("packageName", pkg)
                .fluentPut("createTime", now).fluentPut("createTimeStr", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(now))
                .fluentPut("uploadStatus", "1").fluentPut("uploadStatusStr", "上传成功").fluentPut("readState", 0);
        uploads.add(0, u);
        return u;
    }

    /** Pads of a group (0, -1 or empty: all) in a status mode (0 all, 1 expired, 2 fault, 3 disabled, 4 maintenance, 5 bought in the last 3 days) of the grades of a comma list (empty: all). */
    private List<Pad> filter(String group, String mode, String grade) {
        long now = System.currentTimeMillis();
        List<Pad> list = new ArrayList<>();
        for (Pad x : pads) {
            boolean[] modes = {true, x.expireTime < now, x.padStatus != 1, !"1".equals(x.enableStatus), x.maintStatus == 1,
                    now - x.bindTime < 3 * DAY};
            int m = mode == null || mode.equals("-1") ? 0 : Integer.parseInt(mode);
            boolean inGroup = group == null || group.isEmpty() || group.equals("0") || group.equals("-1") || group.equals(String.valueOf(x.groupId));
            if (inGroup && modes[m] && (grade == null || grade.isEmpty() || Arrays.asList(grade.split(",")).contains(x.grade))) {
                list.add(x);
            }
        }
        return list;
    }

    /** The pads named by a comma list of ids, or null when one is unknown. */
    private List<Pad> pads(String ids) {
        List<Pad> list = new ArrayList<>();
        for (String id : String.valueOf(ids).split(",")) {
            Pad x = pad(id.trim());
            if (x == null) {
                return null;
            }
            list.add(x);
        }
        return list;
    }

    private JSONObject padJson(Pad x) {
        long now = System.currentTimeMillis();
        long left = Math.max(0, x.expireTime - now);
        return new JSONObject().fluentPut("padId", x.padId).fluentPut("userPadId", x.userPadId).fluentPut("padCode", x.padCode)
                .fluentPut("padName", x.padName).fluentPut("userPadName", x.padName).fluentPut("padGrade", x.grade)
                .fluentPut("padType", x.padType).fluentPut("padStatus", x.padStatus).fluentPut("enableStatus", x.enableStatus)
                .fluentPut("maintStatus", x.maintStatus).fluentPut("groupId", x.groupId).fluentPut("userPadGroupId", x.groupId)
                .fluentPut("roomName", groups.get(x.groupId)).fluentPut("padExpireTime", x.expireTime).fluentPut("expireTime", x.expireTime)
                .fluentPut("leftTimeInHour", (int) (left / 3600000)).fluentPut("leftTimeInMinute", (int) (left / 60000 % 60))
                .fluentPut("leftTime", left / DAY + "天" + left / 3600000 % 24 + "小时")
                .fluentPut("uploadServer", url + "/us/" + x.padId).fluentPut("controlCode", "CC1").fluentPut("controlProtocol", "2.0")
                .fluentPut("idcCode", "IDC1").fluentPut("rootStatus", x.rootStatus).fluentPut("mountStatus", x.mountStatus)
                .fluentPut("bindTime", x.bindTime).fluentPut("padModel", x.model).fluentPut("isControl", "0");
    }

    /** A small PNG: the pad's screen with its code (green when usable, grey otherwise) or the captcha's text. */
    private byte[] image(String what) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(72, 128, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        Pad x = pad(what);
        g.setColor(x == null ? java.awt.Color.WHITE : x.padStatus == 1 ? new java.awt.Color(0x4CAF50) : java.awt.Color.GRAY);
        g.fillRect(0, 0, 72, 128);
        g.setColor(java.awt.Color.BLACK);
        g.drawString(x == null ? what : x.padCode, 4, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** cliSign as GlobalApiParamInterceptor makes it: sorted form and query fields (query wins), md5, chars 8..24. */
    static String sign(Map<String, String> form, Map<String, String> query) throws Exception {
        TreeMap<String, String> all = new TreeMap<>(form);
        all.putAll(query);
        all.remove("cliSign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : all.entrySet()) {
            sb.append('&').append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.length() == 0 ? "" : hex("MD5", (sb.substring(1) + SIGN_KEY).getBytes(StandardCharsets.UTF_8)).substring(8, 24);
    }

    static String hex(String algorithm, byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static String first(Map<String, String> p, String... keys) {
        for (String k : keys) {
            if (p.get(k) != null && !p.get(k).isEmpty()) {
                return p.get(k);
            }
        }
        return "";
    }

    private static JSONObject ok(Object info) {
        return new JSONObject().fluentPut("resultCode", 0).fluentPut("resultInfo", info);
    }

    private static JSONObject fail(int code, String msg) {
        return new JSONObject().fluentPut("resultCode", code).fluentPut("resultInfo", msg);
    }

    private static Map<String, String> parseForm(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                map.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return map;
    }

    /** The text parts of a multipart body (the SDK's block upload sends every field, the block too, as text). */
    private static Map<String, String> parseMultipart(byte[] body, String ctype) {
        String boundary = "--" + ctype.substring(ctype.indexOf("boundary=") + 9).replace("\"", "");
        Map<String, String> map = new HashMap<>();
        for (String part : new String(body, StandardCharsets.UTF_8).split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head > 0 && name > 0 && name < head) {
                String value = part.substring(head + 4);
                map.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                        value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
        return map;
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
