package com.brivitor.sdk.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.androidkun.xtablayout.XTabLayout;
import com.brivitor.sdk.BriviTorSdk;
import com.brivitor.sdk.R;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.home.activity.HomeActivity;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.transaction.activity.ActiveLogListActivity;
import com.brivitor.sdk.transaction.adapter.ActiveListAdapter;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.brivitor.BrivitorBackend;

/** The hall (HomeActivity) of a signed-in user, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private BrivitorBackend server;

    @Before
    public void setUp() throws Exception {
        server = new BrivitorBackend().start();
        System.setProperty("brivitor.host", server.url());
        System.setProperty("brivitor.statisticsHost", server.url());
        Application app = RuntimeEnvironment.getApplication();
        BriviTorSdk.init(app, true);
        final String[] result = new String[1];
        BriviTorSdk.getInstance().startBriviTor(app, "TP-CODE-1", new BriviTorSdk.StartBriviTorCallback() {
            @Override
            public void error(int errorCode, String errorMessage) {
                result[0] = errorMessage;
            }

            @Override
            public void started() {
                result[0] = "started";
            }
        });
        waitFor(() -> result[0] != null);
        assertEquals("started", result[0]);
        // clicks are debounced on a static time that outlives a test while the clock starts anew
        Field lastClick = ClickUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private HomeActivity start() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The hall loads the user's groups and puts "all pads" with the total count first. */
    @Test
    public void homeLoadsGroupsWithAllPadsFirst() throws Exception {
        server.groups.put(11, "工作");
        server.pads.get(1).groupId = 11;
        server.addPad("1", 30).groupId = 11;
        HomeActivity home = start();
        waitFor(() -> home.getGroupDeviceCount() == 3);
        assertEquals(-1, home.getCurrentGroupId());
        XTabLayout tabs = home.findViewById(R.id.txl_main_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("我的", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.indicator_text)).getText().toString());
    }

    /** After sign-in the hall tells once about pads needing care: here one disabled and one expired. */
    @Test
    public void signInNoticeListsPadsNeedingCare() throws Exception {
        server.pads.get(0).expireTime = System.currentTimeMillis() - 1000;
        server.pads.get(1).enableStatus = "0";
        HomeActivity home = start();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("PadStatisticDialog") != null);
        View notice = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("PadStatisticDialog")).getDialog().getWindow().getDecorView();
        assertEquals("禁用设备(1)", ((TextView) notice.findViewById(R.id.tv_pad_stat_1)).getText().toString());
        assertEquals("到期设备(1)", ((TextView) notice.findViewById(R.id.tv_pad_stat_2)).getText().toString());
    }

    /** "激活记录" on the me page opens the activation records, which list what the server holds. */
    @Test
    public void mePageOpensActivationRecords() throws Exception {
        for (String code : new String[]{"AC1", "AC2"}) {
            server.activationLog.add(0, new JSONObject().fluentPut("logId", code).fluentPut("activationTypeName", "新增")
                    .fluentPut("activationCode", code).fluentPut("createTime", 0L).fluentPut("opearteType", 1));
        }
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
        assertEquals("AC1", ((TextView) row.itemView.findViewById(R.id.tv_active_code)).getText().toString());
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
        String key = "key_dev_grid_model_" + server.userId;
        SpHelper.put(app, key, 4);
        assertFalse(home.checkAndSetPadGridRow(12));
        assertTrue(home.checkAndSetPadGridRow(7));
        assertEquals(3, SpHelper.get(app, key, 0));
        assertTrue(home.checkAndSetPadGridRow(4));
        assertEquals(2, SpHelper.get(app, key, 0));
    }
}
