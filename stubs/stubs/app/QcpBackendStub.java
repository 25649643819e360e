/*
 * Stand-in for the app's cloud-phone backend (the instance/*, user/*, index/* API of QcpOemEnv) and for
 * its OSS bucket. Not the real service: a plain HTTP server on 127.0.0.1 that reads each request as
 * com.lormevio.qygf.net.ParamsRequestInterceptor sends it (signature "s", 3DES-CBC "msg" keyed by the
 * partner's desKey with "roundStr" as IV) and answers {"code","msg","data"} from a small in-memory state
 * that the requests change: partners, users, phones (grade, status, expiry), groups, CDK codes, STS data,
 * screenshot/upload/issue tasks. OSS requests (path style /bucket/key, as the served OSS SDK sends them to
 * an IP endpoint, on a second port) store objects in memory. Screenshots and images are PNGs drawn here.
 * start() sets the system properties "qcp.oem.host" and "qcp.oss.endpoint" that point the app at it;
 * main() runs it alone: java stubs.app.QcpBackendStub [port].
 */
package stubs.app;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class QcpBackendStub {

    /** The one partner this backend knows (what a host app types into the demo launch screen). */
    public static final String APP_KEY = "local-app-key";
    public static final String APP_SECRET = "local-app-secret";
    public static final String DES_KEY = "local-des-key-0123456789";
    /** Unused CDK codes at start: code -> grade and hours. */
    public static final String CDK_VIP = "CDKVIP24H0001";
    public static final String CDK_GVIP = "CDKGVIP72H002";
    public static final String BUCKET = "ppysj";
    public static final int CODE_OK = 0;
    public static final int CODE_FAIL = 1;
    public static final int CODE_AUTH = 401;

    private static final String[][] GRADES = {{"1", "VIP", "1"}, {"2", "GVIP", "2"}, {"3", "KVIP", "3"}};
    private static final int DAILY_CHANGES = 3;
    private static QcpBackendStub running;

    private final HttpServer server;
    private final ServerSocket ossSocket;
    private final String base;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, String[]> partners = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String[]> cdks = new LinkedHashMap<>();
    private final Map<String, Long> stsTokens = new HashMap<>();
    private final Map<String, Task> tasks = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, Map<Integer, byte[]>> multiparts = new HashMap<>();
    private int seq = 1000;
    private int controlNodePort;
    private volatile long groupListDelayMs;

    static final class User {
        String partnerCode, customerCode, nickName;
        boolean certified;
        int changesLeft = DAILY_CHANGES;
        final List<Phone> phones = new ArrayList<>();
        final List<Group> groups = new ArrayList<>();
        final List<JsonObject> cdkLog = new ArrayList<>();
    }

    static final class Phone {
        String id, code, grade, name, uToken;
        int supplierId, status, priorityStatus;
        long expireAt, busyUntil, shotAt;
        String shotTask;
    }

    static final class Group {
        int id;
        String name;
        final List<String> codes = new ArrayList<>();
    }

    /** An issue ("send-instance") or upload ("instance-upload") task, done once readyAt has passed. */
    static final class Task {
        String id, userCode, phoneCode, grade, objectKey, md5;
        boolean renew;
        long hours, readyAt;
        Boolean result;
    }

    private QcpBackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        partners.put(APP_KEY, new String[]{APP_SECRET, DES_KEY});
        cdks.put(CDK_VIP, new String[]{"VIP", "24"});
        cdks.put(CDK_GVIP, new String[]{"GVIP", "72"});
        server.start();
        ossSocket = new ServerSocket(port == 0 ? 0 : port + 1, 50, InetAddress.getByName("127.0.0.1"));
        Thread oss = new Thread(this::acceptOss, "oss-stand-in");
        oss.setDaemon(true);
        oss.start();
    }

    /** The local control node (play stand-in) that the device JSON of BD-type phones names. */
    public synchronized QcpBackendStub controlNode(int port) {
        controlNodePort = port;
        return this;
    }

    /** The group list answers this late (other requests are answered meanwhile), as a slow network would. */
    public QcpBackendStub groupListDelay(long ms) {
        groupListDelayMs = ms;
        return this;
    }

    /** The OSS endpoint (path-style, as the SDK uses for an IP host). */
    public String ossEndpoint() {
        return "http://127.0.0.1:" + ossSocket.getLocalPort();
    }

    /** Starts the stand-in once per class loader on a free port and points the app's settings at it. */
    public static synchronized QcpBackendStub start() throws IOException {
        if (running == null) {
            running = new QcpBackendStub(0);
        }
        System.setProperty("qcp.oem.host", running.base);
        System.setProperty("qcp.oss.endpoint", running.ossEndpoint());
        return running;
    }

    public static void main(String[] args) throws IOException {
        QcpBackendStub stub = new QcpBackendStub(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("QcpBackendStub listening on " + stub.base + ", OSS on " + stub.ossEndpoint() + " (appKey "
                + APP_KEY + ", appSecret " + APP_SECRET + ", desKey " + DES_KEY + ")");
    }

    public String baseUrl() {
        return base;
    }

    public void stop() throws IOException {
        server.stop(0);
        ossSocket.close();
        synchronized (QcpBackendStub.class) {
            if (running == this) running = null;
        }
    }

    // ───────────────────────── HTTP ─────────────────────────

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/img/") || path.startsWith("/shot/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.equals("/service.html")) {
                send(ex, 200, "text/html; charset=utf-8", "<html><body>客服</body></html>".getBytes(StandardCharsets.UTF_8));
            } else {
                if (path.endsWith("instance/user-group-list")) Thread.sleep(groupListDelayMs);
                JsonObject res;
                synchronized (this) {
                    res = api(path.replaceAll("^/+", ""), query(ex.getRequestURI().getRawQuery()), body);
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(res).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject api(String path, Map<String, String> q, byte[] body) throws Exception {
        String[] partner = partners.get(q.get("appkey"));
        if (partner == null) return fail(CODE_FAIL, "appkey无效");
        String nonce = String.valueOf(q.get("nonce"));
        String signed = "appkey" + q.get("appkey") + "auth_ver1nonce" + nonce
                + "&appkey=" + q.get("appkey") + "&auth_ver=1&nonce=" + nonce + partner[0];
        if (!md5(signed.getBytes(StandardCharsets.UTF_8)).equals(q.get("s"))) return fail(CODE_FAIL, "签名错误");
        JsonObject p;
        try {
            String msg = query(new String(body, StandardCharsets.UTF_8)).get("msg");
            Cipher c = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(partner[1].getBytes(StandardCharsets.UTF_8), 24), "DESede"),
                    new IvParameterSpec(q.get("roundStr").getBytes(StandardCharsets.UTF_8)));
            p = JsonParser.parseString(new String(c.doFinal(Base64.getDecoder().decode(msg)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return fail(CODE_FAIL, "参数解密失败");
        }
        if (path.equals("user/sync-user-info")) return syncUser(q.get("appkey"), s(p, "userCode"));
        User u = users.get(s(p, "userCode"));
        if (u == null) return fail(CODE_AUTH, "登录已失效，请重新授权");
        tick(u);
        switch (path) {
            case "user/get-user-info": {
                JsonObject o = new JsonObject();
                o.addProperty("headImgUrl", base + "img/avatar.png");
                o.addProperty("nickName", u.nickName);
                o.addProperty("unionId", u.customerCode);
                return ok(o);
            }
            case "user/certification":
                if (s(p, "realName").isEmpty() || !idNumberValid(s(p, "idNumber"))) return fail(CODE_FAIL, "姓名或身份证号码有误");
                u.certified = true;
                return ok(new JsonArray());
            case "index/merchant-setting": {
                JsonObject o = new JsonObject();
                o.addProperty("customerServiceSwitch", "1");
                o.addProperty("customerServiceUrl", base + "service.html");
                o.addProperty("customerServiceCode", base + "img/service-qr.png");
                o.addProperty("customerServiceNote", "工作日 9:00-18:00");
                return ok(o);
            }
            case "instance/grade-list": {
                JsonArray a = new JsonArray();
                for (String[] g : GRADES) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", g[0]);
                    o.addProperty("grade_name", g[1]);
                    o.addProperty("level", g[2]);
                    o.addProperty("grade_image", base + "img/grade-" + g[1] + ".png");
                    o.addProperty("goods_image", base + "img/grade-" + g[1] + ".png");
                    o.addProperty("setting_image", base + "img/grade-" + g[1] + ".png");
                    a.add(o);
                }
                return ok(a);
            }
            case "instance/customer-instance-data": {
                List<Phone> list = new ArrayList<>();
                List<String> codes = csv(s(p, "instanceCode"));
                for (Phone ph : u.phones) {
                    if (!codes.isEmpty() && !codes.contains(ph.code)) continue;
                    if (!s(p, "grade").isEmpty() && !s(p, "grade").equals(ph.grade) && !s(p, "grade").equals(gradeId(ph.grade))) continue;
                    list.add(ph);
                }
                String sort = s(p, "sort");
                if (sort.equalsIgnoreCase("ASC") || sort.equalsIgnoreCase("DESC")) {
                    Comparator<Phone> byTime = Comparator.comparingLong(ph -> ph.expireAt);
                    list.sort(sort.equalsIgnoreCase("ASC") ? byTime : byTime.reversed());
                }
                JsonArray a = new JsonArray();
                for (Phone ph : list) a.add(phoneJson(ph));
                return ok(a);
            }
            case "instance/user-group-list": {
                // the default group 0 first, holding the phones in no group the user made
                Group none = new Group();
                none.name = "默认分组";
                for (Phone ph : u.phones) none.codes.add(ph.code);
                for (Group g : u.groups) none.codes.removeAll(g.codes);
                JsonArray a = new JsonArray();
                List<Group> all = new ArrayList<>(u.groups);
                all.add(0, none);
                for (Group g : all) {
                    JsonObject o = new JsonObject();
                    o.addProperty("group_id", g.id);
                    o.addProperty("name", g.name);
                    JsonArray members = new JsonArray();
                    for (String code : g.codes) members.add(phoneJson(phone(u, code)));
                    o.add("instanceList", members);
                    o.addProperty("num", g.codes.size());
                    o.addProperty("sort", all.indexOf(g));
                    a.add(o);
                }
                return ok(a);
            }
            case "instance/save-user-group": {
                String name = s(p, "groupName").trim();
                if (name.isEmpty()) return fail(CODE_FAIL, "分组名称不能为空");
                Group g = null;
                if (s(p, "groupId").equals("0")) {
                    // into the default group: out of the user's groups
                    for (String code : csv(s(p, "instance_id"))) for (Group other : u.groups) other.codes.remove(code);
                    return ok(new JsonArray());
                }
                if (!s(p, "groupId").isEmpty()) {
                    g = group(u, s(p, "groupId"));
                    if (g == null) return fail(CODE_FAIL, "分组不存在");
                }
                for (Group other : u.groups) {
                    if (other != g && other.name.equals(name)) return fail(CODE_FAIL, "分组名称已存在");
                }
                List<String> codes = csv(s(p, "instance_id"));
                for (String code : codes) if (phone(u, code) == null) return fail(CODE_FAIL, "云机不存在：" + code);
                if (g == null) {
                    g = new Group();
                    g.id = ++seq;
                    u.groups.add(g);
                }
                g.name = name;
                for (String code : codes) {
                    for (Group other : u.groups) other.codes.remove(code);
                    g.codes.add(code);
                }
                return ok(new JsonArray());
            }
            case "instance/delete-user-group": {
                Group g = group(u, s(p, "groupId"));
                if (g == null) return fail(CODE_FAIL, "分组不存在");
                u.groups.remove(g);
                return ok(new JsonArray());
            }
            case "instance/save-instance-notes":
            case "instance/batch-save-instance-notes": {
                String name = s(p, "name").trim();
                if (name.isEmpty()) return fail(CODE_FAIL, "名称不能为空");
                List<Phone> list = phones(u, s(p, "instanceCode"));
                if (list == null) return fail(CODE_FAIL, "云机不存在");
                for (Phone ph : list) ph.name = name;
                return ok(new JsonObject());
            }
            case "instance/restart-device":
            case "instance/reset-instance":
            case "instance/resetting-device": {
                List<Phone> list = phones(u, s(p, "instanceCode"));
                if (list == null) return fail(CODE_FAIL, "云机不存在");
                for (Phone ph : list) {
                    if (ph.status == -5) return fail(CODE_FAIL, "云机休眠中，请先唤醒");
                    if (ph.status == 3 || ph.status == 4) return fail(CODE_FAIL, "云机正在重启或重置中");
                }
                boolean restart = path.equals("instance/restart-device");
                for (Phone ph : list) {
                    ph.status = restart ? 4 : 3;
                    ph.busyUntil = now() + (restart ? 3000 : 5000);
                    ph.shotTask = null;
                    if (!restart) ph.uToken = "ut-" + (++seq);
                }
                return ok(new JsonObject());
            }
            case "instance/activation-instance": {
                Phone ph = phone(u, s(p, "instanceCode"));
                if (ph == null) return fail(CODE_FAIL, "云机不存在");
                if (ph.status != -5) return fail(CODE_FAIL, "云机未休眠");
                ph.status = 0;
                return ok(new JsonObject());
            }
            case "instance/change-bind-switch": {
                JsonObject o = new JsonObject();
                o.addProperty("switch", true);
                o.addProperty("num", u.changesLeft);
                return ok(o);
            }
            case "instance/customer-change-bind": {
                Phone ph = phone(u, s(p, "instance_code"));
                if (ph == null) return fail(CODE_FAIL, "云机不存在");
                if ("2".equals(s(p, "type"))) {
                    if (ph.priorityStatus != 2) return fail(CODE_FAIL, "设备正常，无需更换");
                } else {
                    if (u.changesLeft < 1) return fail(CODE_FAIL, "今日更换次数已用完");
                    u.changesLeft--;
                }
                ph.priorityStatus = 0;
                ph.status = 0;
                ph.uToken = "ut-" + (++seq);
                ph.shotTask = null;
                return ok(new JsonArray());
            }
            case "instance/get-service-token": {
                Phone ph = phone(u, s(p, "instanceCode"));
                if (ph == null) return fail(CODE_FAIL, "云机不存在");
                if (ph.expireAt <= now()) return fail(CODE_FAIL, "云机已到期");
                if (ph.status != 0 || ph.priorityStatus == 2) return fail(CODE_FAIL, "云机当前不可用");
                JsonObject o = phoneJson(ph);
                o.addProperty("supplierId", String.valueOf(ph.supplierId));
                o.addProperty("pkgName", "com.lormevio.qygf");
                if (ph.supplierId == 3) {
                    JsonObject t = new JsonObject();
                    t.addProperty("accessKey", "ak-" + ph.code);
                    t.addProperty("accessSecretKey", "sk-" + ph.uToken);
                    t.addProperty("expireTime", String.valueOf(ph.expireAt / 1000));
                    o.add("serviceToken", t);
                } else {
                    // BgsSdk takes this token as the device JSON: a new session on the control node
                    JsonObject device = new JsonObject();
                    device.addProperty("padCode", ph.code);
                    device.addProperty("sessionId", "s" + (++seq));
                    device.addProperty("userId", Integer.parseInt(ph.id));
                    device.addProperty("webrtcMode", "");
                    device.addProperty("webRtcControlIp", "127.0.0.1");
                    device.addProperty("webRtcControlPort", controlNodePort);
                    device.addProperty("webRtcGatewayIp", "127.0.0.1");
                    device.addProperty("webRtcGatewayPort", controlNodePort);
                    o.addProperty("serviceToken", gson.toJson(device));
                }
                JsonArray a = new JsonArray();
                a.add(o);
                return ok(a);
            }
            case "instance/screenshot":
            case "instance/get-screenshot": {
                boolean take = path.equals("instance/screenshot");
                JsonArray done = new JsonArray();
                JsonArray failed = new JsonArray();
                for (String code : csv(s(p, "instanceCode"))) {
                    Phone ph = phone(u, code);
                    if (ph == null || ph.status != 0 || ph.priorityStatus == 2 || (!take && ph.shotTask == null)) {
                        failed.add(code);
                        continue;
                    }
                    if (take) {
                        ph.shotTask = "shot-" + (++seq);
                        ph.shotAt = now();
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("instance_id", code);
                    o.addProperty("task_id", ph.shotTask);
                    if (!take) {
                        o.addProperty("status", 1);
                        o.addProperty("url", base + "shot/" + code + ".png?t=" + ph.shotTask);
                    }
                    done.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("successList", done);
                if (take) o.add("failList", failed);
                return ok(o);
            }
            case "instance/get-upload-data": {
                String token = "sts-" + (++seq) + "-" + Long.toHexString(System.nanoTime());
                long expires = now() + 3600_000L;
                stsTokens.put(token, expires);
                JsonObject o = new JsonObject();
                o.addProperty("accessKeyId", "STS.local" + seq);
                o.addProperty("accessKeySecret", md5(token.getBytes(StandardCharsets.UTF_8)));
                o.addProperty("securityToken", token);
                o.addProperty("expiration", iso(expires));
                o.addProperty("bucket", BUCKET);
                o.addProperty("endpoint", ossEndpoint());
                return ok(o);
            }
            case "instance/instance-upload": {
                JsonObject o = new JsonObject();
                JsonArray done = new JsonArray();
                JsonArray failed = new JsonArray();
                Phone ph = phone(u, s(p, "instanceCode"));
                String url = s(p, "file_url");
                if (ph == null || ph.status != 0 || url.isEmpty() || s(p, "file_md5").isEmpty()) {
                    failed.add(s(p, "instanceCode"));
                } else {
                    Task t = newTask(u, ph.code, 2000);
                    t.objectKey = url.replaceFirst("^[a-z]+://[^/]+/", "");
                    t.md5 = s(p, "file_md5");
                    JsonObject item = new JsonObject();
                    item.addProperty("instance_id", ph.code);
                    item.addProperty("task_id", t.id);
                    done.add(item);
                }
                o.add("successList", done);
                o.add("failList", failed);
                return ok(o);
            }
            case "instance/get-instance-task-status": {
                JsonArray done = new JsonArray();
                JsonArray failed = new JsonArray();
                for (String id : csv(s(p, "taskCode"))) {
                    Task t = tasks.get(id);
                    if (t == null || t.objectKey == null || !t.userCode.equals(u.customerCode)) {
                        failed.add(id);
                        continue;
                    }
                    if (t.result == null && now() >= t.readyAt) {
                        byte[] data = objects.get(BUCKET + "/" + t.objectKey);
                        t.result = data != null && md5(data).equalsIgnoreCase(t.md5) && phone(u, t.phoneCode) != null;
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("instance_id", t.phoneCode);
                    o.addProperty("task_id", t.id);
                    o.addProperty("task_status", t.result == null ? 0 : t.result ? 1 : 2);
                    done.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("successList", done);
                o.add("failList", failed);
                return ok(o);
            }
            case "instance/use-cdk": {
                String[] cdk = cdks.get(s(p, "cdk").trim());
                if (cdk == null) return fail(CODE_FAIL, "兑换码无效或已被使用");
                Phone ph;
                boolean renew = "2".equals(s(p, "type"));
                if (renew) {
                    ph = phone(u, s(p, "instanceCode"));
                    if (ph == null) return fail(CODE_FAIL, "请选择要续费的云机");
                    if (!ph.grade.equals(cdk[0])) return fail(CODE_FAIL, "兑换码等级与云机不符");
                    ph.expireAt = Math.max(ph.expireAt, now()) + Long.parseLong(cdk[1]) * 3600_000L;
                } else {
                    ph = addPhone(u, cdk[0], 1, 0, Long.parseLong(cdk[1]));
                }
                cdks.remove(s(p, "cdk").trim());
                JsonObject log = new JsonObject();
                log.addProperty("type", renew ? "续费" : "新机");
                log.addProperty("grade", base + "img/grade-" + cdk[0] + ".png");
                log.addProperty("gradeName", cdk[0]);
                log.addProperty("instanceCode", ph.code);
                log.addProperty("cdk", s(p, "cdk").trim());
                log.addProperty("createTime", now() / 1000);
                u.cdkLog.add(0, log);
                JsonObject o = new JsonObject();
                o.addProperty("grade", cdk[0]);
                o.addProperty("time", Long.parseLong(cdk[1]) * 3600);
                return ok(o);
            }
            case "instance/get-cdk-log": {
                JsonArray a = new JsonArray();
                for (JsonObject log : u.cdkLog) a.add(log);
                return ok(a);
            }
            case "instance/send-instance": {
                long hours = parseInt(s(p, "sendTime"), 0);
                if (hours <= 0) return fail(CODE_FAIL, "时长无效");
                if (gradeId(s(p, "grade")) == null) return fail(CODE_FAIL, "等级不存在");
                boolean renew = "2".equals(s(p, "type"));
                if (renew && phone(u, s(p, "instanceCode")) == null) return fail(CODE_FAIL, "请选择要续时的云机");
                Task t = newTask(u, renew ? s(p, "instanceCode") : "", 1500);
                t.grade = s(p, "grade");
                t.hours = hours;
                t.renew = renew;
                JsonObject o = new JsonObject();
                JsonArray ids = new JsonArray();
                ids.add(t.id);
                o.add("taskIds", ids);
                return ok(o);
            }
            case "instance/send-instance-status": {
                Task t = tasks.get(s(p, "taskId"));
                if (t == null || t.grade == null || !t.userCode.equals(u.customerCode)) return fail(CODE_FAIL, "任务不存在");
                if (t.result == null && now() >= t.readyAt) {
                    Phone ph = t.renew ? phone(u, t.phoneCode) : addPhone(u, t.grade, 1, 0, t.hours);
                    if (ph != null && t.renew) ph.expireAt = Math.max(ph.expireAt, now()) + t.hours * 3600_000L;
                    t.result = ph != null;
                    if (ph != null) t.phoneCode = ph.code;
                }
                JsonObject o = new JsonObject();
                o.addProperty("status", t.result == null ? 0 : t.result ? 1 : 2);
                o.addProperty("instance_id", t.phoneCode);
                return ok(o);
            }
            default:
                return fail(CODE_FAIL, "接口不存在：" + path);
        }
    }

    private JsonObject syncUser(String appKey, String partnerCode) {
        if (partnerCode.isEmpty()) return fail(CODE_FAIL, "用户信息为空");
        User u = null;
        for (User each : users.values()) {
            if (each.partnerCode.equals(appKey + "/" + partnerCode)) u = each;
        }
        if (u == null) {
            u = new User();
            u.partnerCode = appKey + "/" + partnerCode;
            u.customerCode = "C" + (++seq);
            u.nickName = "用户" + partnerCode;
            users.put(u.customerCode, u);
            addPhone(u, "VIP", 1, 0, 5 * 24);
            addPhone(u, "GVIP", 3, 0, 12 * 24);
            addPhone(u, "KVIP", 4, -5, 24);
            addPhone(u, "VIP", 6, 0, 3 * 24).priorityStatus = 2;
        }
        JsonObject o = new JsonObject();
        o.addProperty("customer_code", u.customerCode);
        o.addProperty("merchant_customer_code", appKey);
        return ok(o);
    }

    // ───────────────────────── OSS ─────────────────────────
    // On its own socket: the OSS SDK reads headers such as "Content-Type" and "ETag" in their exact
    // case, which com.sun.net.httpserver does not keep.

    private void acceptOss() {
        while (!ossSocket.isClosed()) {
            try {
                final Socket socket = ossSocket.accept();
                new Thread(() -> serveOss(socket), "oss-stand-in").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serveOss(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] request = readLine(in).split(" ");
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                headers.put(line.substring(0, line.indexOf(':')).trim(), line.substring(line.indexOf(':') + 1).trim());
            }
            byte[] body = new byte[parseInt(headers.containsKey("Content-Length") ? headers.get("Content-Length") : "0", 0)];
            new DataInputStream(in).readFully(body);
            URI uri = new URI(request[1]);
            Object[] reply;
            synchronized (this) {
                reply = oss(request[0], uri.getPath().substring(1), query(uri.getRawQuery()), headers, body);
            }
            byte[] out = reply[2] == null || request[0].equals("HEAD") ? new byte[0] : (byte[]) reply[2];
            String head = "HTTP/1.1 " + reply[0] + " OSS\r\nContent-Type: application/xml\r\nx-oss-request-id: local\r\n"
                    + (reply[1] == null ? "" : "ETag: \"" + reply[1] + "\"\r\n")
                    + "Content-Length: " + out.length + "\r\nConnection: close\r\n\r\n";
            OutputStream os = s.getOutputStream();
            os.write(head.getBytes(StandardCharsets.UTF_8));
            os.write(out);
            os.flush();
        } catch (Exception e) {
            // the client sees the connection drop and retries or fails
        }
    }

    /** One OSS request: {status, ETag or null, body or null}. */
    private Object[] oss(String method, String key, Map<String, String> q, Map<String, String> headers, byte[] body) throws IOException {
        String token = headers.get("x-oss-security-token");
        Long expires = token == null ? null : stsTokens.get(token);
        if (expires == null || expires < now() || !headers.containsKey("Authorization")) {
            return xml(403, "<Error><Code>InvalidAccessKeyId</Code><Message>STS token invalid</Message></Error>");
        }
        String bucket = key.substring(0, key.indexOf('/'));
        String object = key.substring(key.indexOf('/') + 1);
        if (method.equals("HEAD") || method.equals("GET") && !q.containsKey("uploadId")) {
            byte[] data = objects.get(key);
            if (data == null) return xml(404, "<Error><Code>NoSuchKey</Code><Message>no such key</Message></Error>");
            return new Object[]{200, md5(data).toUpperCase(Locale.ROOT), data};
        }
        if (method.equals("PUT") && !q.containsKey("uploadId")) {
            objects.put(key, body);
            return new Object[]{200, md5(body).toUpperCase(Locale.ROOT), null};
        }
        if (method.equals("POST") && q.containsKey("uploads")) {
            String uploadId = "up" + (++seq);
            multiparts.put(uploadId, new TreeMap<Integer, byte[]>());
            return xml(200, "<InitiateMultipartUploadResult><Bucket>" + bucket + "</Bucket><Key>" + object
                    + "</Key><UploadId>" + uploadId + "</UploadId></InitiateMultipartUploadResult>");
        }
        Map<Integer, byte[]> parts = multiparts.get(q.get("uploadId"));
        if (parts == null) return xml(404, "<Error><Code>NoSuchUpload</Code><Message>no such upload</Message></Error>");
        if (method.equals("PUT")) {
            parts.put(Integer.parseInt(q.get("partNumber")), body);
            return new Object[]{200, md5(body).toUpperCase(Locale.ROOT), null};
        }
        if (method.equals("GET")) {
            StringBuilder list = new StringBuilder("<ListPartsResult><Bucket>" + bucket + "</Bucket><Key>" + object
                    + "</Key><UploadId>" + q.get("uploadId") + "</UploadId><IsTruncated>false</IsTruncated>");
            for (Map.Entry<Integer, byte[]> part : parts.entrySet()) {
                list.append("<Part><PartNumber>").append(part.getKey()).append("</PartNumber><ETag>\"")
                        .append(md5(part.getValue()).toUpperCase(Locale.ROOT)).append("\"</ETag><Size>")
                        .append(part.getValue().length).append("</Size></Part>");
            }
            return xml(200, list.append("</ListPartsResult>").toString());
        }
        if (method.equals("DELETE")) {
            multiparts.remove(q.get("uploadId"));
            return new Object[]{204, null, null};
        }
        Matcher m = Pattern.compile("<PartNumber>(\\d+)</PartNumber>").matcher(new String(body, StandardCharsets.UTF_8));
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        while (m.find()) {
            byte[] part = parts.get(Integer.parseInt(m.group(1)));
            if (part == null) return xml(400, "<Error><Code>InvalidPart</Code><Message>part missing</Message></Error>");
            whole.write(part);
        }
        multiparts.remove(q.get("uploadId"));
        objects.put(key, whole.toByteArray());
        String etag = md5(whole.toByteArray()).toUpperCase(Locale.ROOT);
        return xml(200, "<CompleteMultipartUploadResult><Location>" + key + "</Location><Bucket>" + bucket
                + "</Bucket><Key>" + object + "</Key><ETag>\"" + etag + "\"</ETag></CompleteMultipartUploadResult>");
    }

    private static Object[] xml(int status, String xml) {
        return new Object[]{status, null, xml.getBytes(StandardCharsets.UTF_8)};
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) throw new IOException("connection closed");
            if (c != '\r') line.write(c);
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    // ───────────────────────── state helpers ─────────────────────────

    /** Time-driven changes: restarts and resets finish, expired phones fall asleep. */
    private void tick(User u) {
        for (Phone ph : u.phones) {
            if ((ph.status == 3 || ph.status == 4) && now() >= ph.busyUntil) ph.status = 0;
            if (ph.status == 0 && ph.expireAt <= now()) ph.status = -5;
        }
    }

    private Phone addPhone(User u, String grade, int supplierId, int status, long hours) {
        Phone ph = new Phone();
        ph.id = String.valueOf(++seq);
        ph.code = "AC" + seq;
        ph.grade = grade;
        ph.name = "";
        ph.uToken = "ut-" + seq;
        ph.supplierId = supplierId;
        ph.status = status;
        ph.expireAt = now() + hours * 3600_000L;
        u.phones.add(ph);
        return ph;
    }

    private Task newTask(User u, String phoneCode, long delayMs) {
        Task t = new Task();
        t.id = "T" + (++seq);
        t.userCode = u.customerCode;
        t.phoneCode = phoneCode;
        t.readyAt = now() + delayMs;
        tasks.put(t.id, t);
        return t;
    }

    private JsonObject phoneJson(Phone ph) {
        JsonObject o = new JsonObject();
        o.addProperty("id", ph.id);
        o.addProperty("instanceCode", ph.code);
        o.addProperty("gradeName", ph.grade);
        o.addProperty("userInstanceName", ph.name);
        o.addProperty("uToken", ph.uToken);
        o.addProperty("supplier_id", ph.supplierId);
        o.addProperty("status", ph.status);
        o.addProperty("normal_status", ph.priorityStatus);
        o.addProperty("instanceStatus", ph.status);
        o.addProperty("expireTimeInt", ph.expireAt / 1000);
        o.addProperty("expireTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(ph.expireAt)));
        o.addProperty("surplusTime", Math.max(0, (ph.expireAt - now()) / 1000));
        return o;
    }

    private static Phone phone(User u, String code) {
        for (Phone ph : u.phones) if (ph.code.equals(code)) return ph;
        return null;
    }

    /** All phones of a comma-separated code list, or null when one is unknown or none is given. */
    private static List<Phone> phones(User u, String codes) {
        List<Phone> list = new ArrayList<>();
        for (String code : csv(codes)) {
            Phone ph = phone(u, code);
            if (ph == null) return null;
            list.add(ph);
        }
        return list.isEmpty() ? null : list;
    }

    private static Group group(User u, String id) {
        for (Group g : u.groups) if (String.valueOf(g.id).equals(id)) return g;
        return null;
    }

    private static String gradeId(String gradeOrId) {
        for (String[] g : GRADES) if (g[1].equals(gradeOrId) || g[0].equals(gradeOrId)) return g[0];
        return null;
    }

    /** Mainland ID numbers: 17 digits and the ISO 7064 check character. */
    private static boolean idNumberValid(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    // ───────────────────────── wire helpers ─────────────────────────

    private JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", CODE_OK);
        o.addProperty("msg", "success");
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<String> csv(String value) {
        List<String> list = new ArrayList<>();
        for (String part : value.split(",")) if (!part.trim().isEmpty()) list.add(part.trim());
        return list;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            map.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return map;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String iso(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain picture: avatars one colour, a grade badge its name, a screenshot the phone's state and time. */
    private synchronized byte[] png(String path) throws IOException {
        Matcher grade = Pattern.compile("/img/grade-([^.]+)\\.png").matcher(path);
        BufferedImage img = grade.matches() ? new BufferedImage(96, 48, BufferedImage.TYPE_INT_RGB)
                : new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x4A90D9 ^ (path.hashCode() & 0x3F3F3F)));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        if (grade.matches()) {
            g.setColor(Color.WHITE);
            g.setFont(g.getFont().deriveFont(java.awt.Font.BOLD, 22f));
            g.drawString(grade.group(1), 8, 32);
        }
        Matcher m = Pattern.compile("/shot/([^.]+)\\.png").matcher(path);
        if (m.matches()) {
            for (User u : users.values()) {
                Phone ph = phone(u, m.group(1));
                if (ph != null) {
                    g.setColor(Color.WHITE);
                    g.drawString(ph.name.isEmpty() ? ph.code : ph.name, 6, 20);
                    g.drawString(new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(new Date(ph.shotAt)), 6, 40);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean empty = body == null;
        ex.sendResponseHeaders(status, empty ? -1 : body.length);
        if (!empty) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
        }
        ex.close();
    }
}
