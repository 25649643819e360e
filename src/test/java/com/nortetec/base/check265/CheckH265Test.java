/*
 * Runs the H.265 capability check against a local HTTP server and checks what the SDK stores.
 * setUp starts a loopback server whose /model-encode-type handler records each request body and
 * replies with whatever answer holds. checkWith clears the stored encode type, fires
 * PlaySdkManager.requestCheckH265 and polls until a value replaces the sentinel. The test points
 * the SDK at that server and checks the stored value for a success reply and for an error reply.
 */
package com.nortetec.base.check265;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.baidu.armvm.api.PlaySdkManager;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.util.CommonUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class CheckH265Test {
    private HttpServer server;
    /**
     * The server's handler thread writes this list and the test thread reads it, hence a
     * thread-safe list; answer is volatile for the same reason.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile String answer;

    @Before
    public void setUp() throws Exception {
        StatisticsHelper.setAllowLogUpload(false);
        // The static application is set here, before checkWith saves or reads the encode type
        // through CommonUtils.
        CommonUtils.sApplication = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, read back later through getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/model-encode-type", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[1024];
                int n;
                while ((n = in.read(buf)) > 0) body.write(buf, 0, n);
            }
            // The body is recorded before the reply goes out, so by the time the check can store a
            // result the request is already counted.
            requests.add(body.toString("UTF-8"));
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            // A fixed length of out.length lets the client read the whole body.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private int checkWith(String serverAnswer) throws InterruptedException {
        answer = serverAnswer;
        // -1 is the sentinel the loop waits on; resetting it also stops a value left by an earlier
        // call from ending the wait at once.
        CommonUtils.saveEncodeType("keyEncodeType", -1);
        int before = requests.size();
        PlaySdkManager.requestCheckH265();
        // Polls at most 300 times at 10 ms, about 3 s; on timeout the value stays -1 and the
        // caller's assertion fails.
        for (int i = 0; i < 300 && CommonUtils.getEncodeType("keyEncodeType") == -1; i++) {
            Thread.sleep(10);
        }
        // Exactly one request per check is expected; a retry or a skipped request both fail here.
        assertEquals(before + 1, requests.size());
        return CommonUtils.getEncodeType("keyEncodeType");
    }

    @Test
    public void checkAsksTheSetUrlAndKeepsTheAnsweredEncodeType() throws Exception {
        PlaySdkManager.setUseWebRtc(false);
        PlaySdkManager.setRequestH265Url("http://127.0.0.1:" + server.getAddress().getPort() + "/model-encode-type");

        // A success reply naming H265 is expected to be stored as 10.
        assertEquals(10, checkWith("{\"code\":0,\"data\":{\"model\":\"m\",\"encodeType\":\"H265\"}}"));
        // The request body names the device model as Robolectric reports Build.MODEL.
        assertTrue(requests.get(0).contains("\"model\":\"" + Build.MODEL + "\""));
        // A non-zero code with no data still stores a value, 2, instead of leaving the sentinel in
        // place.
        assertEquals(2, checkWith("{\"code\":3,\"msg\":\"unknown model\"}"));
    }
}
