package com.brivitor.sdk.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brivitor.sdk.BriviTorSdk;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.home.activity.HomeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HttpServer server;
    private final Map<String, String> answers = new HashMap<>();
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path);
            String info = answers.get(path);
            byte[] body = ("{\"resultCode\":0,\"resultInfo\":" + (info == null ? "null" : info) + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("brivitor.host", "http://127.0.0.1:" + server.getAddress().getPort());
        System.setProperty("brivitor.statisticsHost", "http://127.0.0.1:" + server.getAddress().getPort());
        Application app = RuntimeEnvironment.getApplication();
        BriviTorSdk.init(app, true);
        SpHelper.put(app, "userId", 7);
        SpHelper.put(app, "session_id", "s");
        SpHelper.put(app, "access_token", "t");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The hall loads the user's groups and puts "all pads" with the total count first. */
    @Test
    public void homeLoadsGroupsWithAllPadsFirst() throws Exception {
        answers.put("/hsz/pad/post/findGroupList", "[{\"groupId\":3,\"groupName\":\"work\",\"padCount\":2},{\"groupId\":4,\"groupName\":\"play\",\"padCount\":5}]");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> asked.contains("/hsz/pad/post/findGroupList"));
        System.out.println("ASKED " + asked);
        waitFor(() -> home.getGroupDeviceCount() == 7);
        assertEquals(-1, home.getCurrentGroupId());
    }
}
