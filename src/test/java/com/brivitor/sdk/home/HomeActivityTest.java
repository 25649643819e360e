package com.brivitor.sdk.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.brivitor.sdk.BriviTorSdk;
import com.brivitor.sdk.R;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.home.activity.HomeActivity;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.transaction.activity.ActiveLogListActivity;
import com.brivitor.sdk.transaction.adapter.ActiveListAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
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
        // clicks are debounced on a static time that outlives a test while the clock starts anew
        Field lastClick = ClickUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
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

    /** Starts the hall; views of the other SDK fork (com.baidu.*) in the shared layouts inflate as plain views. */
    private HomeActivity start() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        controller.get().getLayoutInflater().setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                return name.startsWith("com.baidu.") ? new View(context, attrs) : null;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
        return controller.setup().get();
    }

    /** The hall loads the user's groups and puts "all pads" with the total count first. */
    @Test
    public void homeLoadsGroupsWithAllPadsFirst() throws Exception {
        answers.put("/hsz/pad/post/findGroupList", "[{\"groupId\":3,\"groupName\":\"work\",\"padCount\":2},{\"groupId\":4,\"groupName\":\"play\",\"padCount\":5}]");
        HomeActivity home = start();
        waitFor(() -> asked.contains("/hsz/pad/post/findGroupList"));
        waitFor(() -> home.getGroupDeviceCount() == 7);
        assertEquals(-1, home.getCurrentGroupId());
        XTabLayout tabs = home.findViewById(R.id.txl_main_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("我的", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.indicator_text)).getText().toString());
    }

    /** "激活记录" on the me page opens the activation records, which list what the server holds. */
    @Test
    public void mePageOpensActivationRecords() throws Exception {
        answers.put("/hsz/assets/post/userActivationCodeLog",
                "[{\"logId\":\"1\",\"activationTypeName\":\"VIP\",\"activationCode\":\"AC1\",\"createTime\":0,\"opearteType\":1},"
                        + "{\"logId\":\"2\",\"activationTypeName\":\"GVIP\",\"activationCode\":\"AC2\",\"createTime\":0,\"opearteType\":1}]");
        HomeActivity home = start();
        XTabLayout tabs = home.findViewById(R.id.txl_main_tab);
        tabs.getTabAt(2).getCustomView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.rl_item_activation_order).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActiveLogListActivity.class.getName(), next.getComponent().getClassName());

        ActiveLogListActivity records = Robolectric.buildActivity(ActiveLogListActivity.class, next).setup().get();
        waitFor(() -> ((ActiveListAdapter) records.mRecyclerView.getAdapter()).getAdapterItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ActiveListAdapter.ActiveViewHolder row = (ActiveListAdapter.ActiveViewHolder) records.mRecyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("AC2", ((TextView) row.itemView.findViewById(R.id.tv_active_code)).getText().toString());
        assertEquals(View.GONE, records.mLoadLayout.getVisibility());
    }

    /** A second back press within 1.5 s leaves the hall and signs the user out; the first only warns. */
    @Test
    public void leavingHallSignsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
        assertEquals(0, SpHelper.get(app, "userId", -1));
    }

    /** Four pads a row is kept only from 10 pads on: 7 pads drop it to 3 a row, 4 pads to 2. */
    @Test
    public void gridRowFollowsPadCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = start();
        SpHelper.put(app, "key_dev_grid_model_7", 4);
        assertFalse(home.checkAndSetPadGridRow(12));
        assertTrue(home.checkAndSetPadGridRow(7));
        assertEquals(3, SpHelper.get(app, "key_dev_grid_model_7", 0));
        assertTrue(home.checkAndSetPadGridRow(4));
        assertEquals(2, SpHelper.get(app, "key_dev_grid_model_7", 0));
    }
}
