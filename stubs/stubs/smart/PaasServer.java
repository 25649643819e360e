package stubs.smart;

import app.http.HashUtils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the cloud phone PaaS API of the com.smart SDK (not rebuilt): an HTTP server on
 * 127.0.0.1. It checks each request's signature against the access keys it knows, and
 * /sdk/instance/phone-connect hands out a new stream session on the local {@link StreamPeer}.
 * Apply-ctrl requests and statistics are recorded.
 */
public class PaasServer {
    private final HttpServer server;
    private final StreamPeer peer;
    private final Map<String, String> secrets = new HashMap<>();
    private final Map<String, String> phones = new HashMap<>();
    private final List<String> requests = new ArrayList<>();

    public PaasServer(StreamPeer peer) throws IOException {
        this.peer = peer;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void addAccessKey(String accessKey, String secretKey) {
        secrets.put(accessKey, secretKey);
    }

    /** A phone the given user may connect to. */
    public synchronized void addPhone(String instanceNo, String userId) {
        phones.put(instanceNo, userId);
    }

    /** Paths and bodies received, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = read(ex.getRequestBody());
        synchronized (this) {
            requests.add(path + " " + body);
        }
        JSONObject reply;
        try {
            if (path.startsWith("/stat/")) {
                reply = new JSONObject().put("code", 0);
            } else if (!signed(ex, body)) {
                reply = new JSONObject().put("code", 60309012).put("msg", "signature or access key refused");
            } else if (path.equals("/sdk/instance/phone-connect")) {
                reply = connect(new JSONObject(body));
            } else if (path.equals("/sdk/instance/apply-ctrl") || path.equals("/sdk/instance/apply-ctrl-answer")) {
                reply = new JSONObject().put("code", 0);
            } else {
                reply = new JSONObject().put("code", 404).put("msg", "unknown path " + path);
            }
        } catch (JSONException e) {
            reply = new JSONObject();
            try {
                reply.put("code", 400).put("msg", "bad request body");
            } catch (JSONException ignored) {
                // plain values
            }
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized boolean signed(HttpExchange ex, String body) {
        String key = ex.getRequestHeaders().getFirst("Platform-Access-Key");
        String time = ex.getRequestHeaders().getFirst("Platform-Request-DateTime");
        String signature = ex.getRequestHeaders().getFirst("Platform-Request-Signature");
        String secret = key == null ? null : secrets.get(key);
        if (secret == null || time == null || signature == null) {
            return false;
        }
        return signature.equals(HashUtils.hmacSha256(time + "#" + HashUtils.sha256(body), secret));
    }

    private synchronized JSONObject connect(JSONObject req) throws JSONException {
        String instanceNo = req.optString("instanceNo");
        String owner = phones.get(instanceNo);
        if (owner == null || !owner.equals(req.optString("userId"))) {
            return new JSONObject().put("code", 60309001).put("msg", "no such phone for this user");
        }
        String sessionKey = UUID.randomUUID().toString();
        peer.allowSession(sessionKey, instanceNo);
        JSONObject stream = new JSONObject()
                .put("webSocketDomain", "127.0.0.1:" + peer.getPort())
                .put("sessionKey", sessionKey)
                .put("userId", owner)
                .put("appId", instanceNo)
                .put("connectType", "tcp")
                .put("routes", "4")
                .put("sslMode", 0);
        return new JSONObject().put("code", 0).put("data", new JSONObject().put("streamInfo", stream));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
