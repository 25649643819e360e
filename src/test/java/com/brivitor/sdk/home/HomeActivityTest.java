package com.brivitor.sdk.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.androidkun.xtablayout.XTabLayout;
import com.brivitor.sdk.BriviTorSdk;
import com.brivitor.sdk.R;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.activity.PlayActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.Screens;
import stubs.brivitor.BrivitorBackend;
import stubs.brivitor.ControlNode;

/**
 * The hall (HomeActivity) of a signed-in user and the screens it opens, against the backend
 * stand-in; a pad plays through the play core's stand-in (stubs.brivitor.ShadowSWDataSource, registered
 * for every run) and ControlNode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {
    private BrivitorBackend server;
    private ControlNode node;

    @Before
    public void setUp() throws Exception {
        server = new BrivitorBackend().start();
        node = new ControlNode();
        server.controlPort = node.getPort();
        System.setProperty("brivitor.host", server.url());
        System.setProperty("brivitor.statisticsHost", server.url());
        System.setProperty("brivitor.h5Host", server.url());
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
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // clicks are debounced on a static time that outlives a test while the clock starts anew
        Field lastClick = ClickUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        node.close();
    }

    /** Runs the main looper (its clock too) until the condition holds; requests run on real threads (30 s, for a loaded machine). */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(condition.getAsBoolean());
    }

    private void idle(int ms) throws InterruptedException {
        for (int i = 0; i < ms; i += 25) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /** The hall, laid out before it resumes and asks for its data (as on a device, where the answers come after the first frame). */
    private HomeActivity start() throws InterruptedException {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        controller.create().start().postCreate(null).visible();
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivity home = controller.resume().get();
        idle(100);
        return home;
    }

    /** Draws the window a few frames over half a second (the host draws no frames itself; drawer slides run on them). */
    private void frames(Activity activity) throws InterruptedException {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            idle(50);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Draws the view a few frames over half a second (its scroll animations run on them). */
    private void frames(View view) throws InterruptedException {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            idle(50);
            view.draw(canvas);
        }
    }

    /** The first shown view of that id under the root. */
    private static View find(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown text view showing exactly that text under the root. */
    private static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown dialog of that type among the fragments of the manager and their children. */
    private static <T extends DialogFragment> T dialog(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
            T child = f.isAdded() ? dialog(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** A tap a second after the last one (the SDK drops taps that come quicker). */
    private void tap(View view) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view != null && view.isShown());
        view.performClick();
        idle(200);
    }

    /** The hall's first pad card → the play screen of that pad, connected to the control node. */
    private PlayActivity openPlay(HomeActivity home) throws Exception {
        waitFor(() -> find(home.getWindow().getDecorView(), R.id.click_view) != null);
        tap(find(home.getWindow().getDecorView(), R.id.click_view));
        // not on Wi-Fi: the data warning is confirmed first
        waitFor(() -> dialog(home.getSupportFragmentManager(), com.brivitor.sdk.device.dialog.EnterDialog.class) != null);
        tap(dialog(home.getSupportFragmentManager(), com.brivitor.sdk.device.dialog.EnterDialog.class).getDialog().findViewById(R.id.tv_ok));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), next.getComponent().getClassName());
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, next).setup().get();
        waitFor(() -> node.isConnected() && !play.findViewById(R.id.loading).isShown());
        return play;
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

    /** The activation records page on at their end, page after page (20 a page). */
    @Test
    public void activationRecordsLoadEachNextPage() throws Exception {
        for (int i = 0; i < 45; i++) {
            server.activationLog.add(new JSONObject().fluentPut("logId", "L" + i).fluentPut("activationTypeName", "新增")
                    .fluentPut("activationCode", "AC" + i).fluentPut("createTime", 0L).fluentPut("opearteType", 1));
        }
        ActiveLogListActivity records = Robolectric.buildActivity(ActiveLogListActivity.class).setup().get();
        ActiveListAdapter adapter = (ActiveListAdapter) records.mRecyclerView.getAdapter();
        for (int rows : new int[]{20, 40, 45}) {
            waitFor(() -> adapter.getAdapterItemCount() == rows);
            records.mRecyclerView.scrollBy(0, 100000);
        }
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

    /** The in-play menu; when it is closed, the float button's tap (down and up in place) opens it. */
    private com.brivitor.sdk.device.dialog.FloatMenuVerticalDialog openMenu(PlayActivity play) throws Exception {
        return openMenu(play, com.brivitor.sdk.device.dialog.FloatMenuVerticalDialog.class);
    }

    /** The in-play menu of that type (upright or landscape); when it is closed, the float button's tap opens it. */
    private <T extends DialogFragment> T openMenu(PlayActivity play, Class<T> type) throws Exception {
        if (dialog(play.getSupportFragmentManager(), type) != null) {
            return dialog(play.getSupportFragmentManager(), type);
        }
        // the float button drops a tap within 600 ms of the last by the wall clock, which the test's taps outrun
        com.brivitor.sdk.base.widget.ClickGuard.lastClickTime = 0;
        View button = play.findViewById(R.id.imageView_close);
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        waitFor(() -> dialog(play.getSupportFragmentManager(), type) != null);
        return dialog(play.getSupportFragmentManager(), type);
    }

    /** A finger's tap (down and up in place) at x, y of the view, a second after the last tap. */
    private void touch(View view, float x, float y) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(200);
    }

    /** Where the view shows in its window, turned as its parents turn it; asserts that it shows whole. */
    private static android.graphics.Rect shownWhole(View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(view.isShown() && view.getGlobalVisibleRect(shown));
        // turned, the rectangle is rounded outwards: a pixel more on each side
        assertTrue(Math.abs(shown.width() * shown.height() - view.getWidth() * view.getHeight()) <= 2 * (view.getWidth() + view.getHeight()));
        return shown;
    }

    /** Ink (not fully transparent pixels) the view draws. */
    private static int ink(View view) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        int ink = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                ink += android.graphics.Color.alpha(bitmap.getPixel(x, y)) > 0 ? 1 : 0;
            }
        }
        return ink;
    }

    /** A pad card opens the play screen through the play core; its menu's keys, quality, line and pad switch reach the pads. */
    @Test
    public void playScreenMenuReachesThePad() throws Exception {
        server.pads.get(0).padName = "Rover Seven Pro Max";
        server.pads.get(1).padName = "Rover Eight Pro Max Ultra";
        HomeActivity home = start();
        PlayActivity play = openPlay(home);
        Screens.save(play, "play");
        com.brivitor.sdk.device.dialog.FloatMenuVerticalDialog menu = openMenu(play);
        // the latency the player measures shows; the pad name's switch word within the screen
        waitFor(() -> ((TextView) menu.getDialog().findViewById(R.id.tv_network_speed_horizontal)).getText().toString().matches("\\d+ms"));
        Screens.save(menu.getDialog(), "play_menu");
        // the pad name is drawn in columns (top to bottom), taller than wide
        View name = menu.getDialog().findViewById(R.id.tv_current_pad_name);
        assertTrue(name instanceof com.brivitor.sdk.device.widget.VerticalTextView && name.isShown());
        assertTrue(name.getHeight() > name.getWidth() && ink(name) > 0);
        View switchPad = menu.getDialog().findViewById(R.id.ll_switch_pad);
        int[] at = new int[2];
        switchPad.getLocationOnScreen(at);
        assertTrue(at[0] + switchPad.getWidth() < menu.getDialog().getWindow().getDecorView().getWidth());
        // upright, the menu's keys keep within the screen and nothing in it is unreadable
        View back = menu.getDialog().findViewById(R.id.layout_back_horizontal);
        back.getLocationOnScreen(at);
        assertTrue(at[0] + back.getWidth() <= menu.getDialog().getWindow().getDecorView().getWidth());
        assertEquals(java.util.Collections.emptyList(), app.Readable.faults(menu.getDialog().getWindow().getDecorView()));
        tap(menu.getDialog().findViewById(R.id.layout_home_horizontal));
        waitFor(() -> node.received().contains("KEY 3 172"));
        // quality: 高清 is level 1 of the stream
        tap(openMenu(play).getDialog().findViewById(R.id.ll_quality_btn_horizontal));
        DialogFragment quality = dialog(play.getSupportFragmentManager(), com.brivitor.sdk.device.dialog.VideoQualityDialog.class);
        Screens.save(quality.getDialog(), "play_quality");
        tap(quality.getDialog().findViewById(R.id.tv_professional_hd));
        waitFor(() -> node.received().contains("LEVEL 1"));
        // line: another line logs in again
        tap(openMenu(play).getDialog().findViewById(R.id.tv_line));
        DialogFragment lines = dialog(play.getSupportFragmentManager(), com.brivitor.sdk.device.dialog.PadLineDialog.class);
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) lines.getDialog().findViewById(R.id.rv_list)).getChildCount() == 4);
        Screens.save(lines.getDialog(), "play_lines");
        tap(((ViewGroup) lines.getDialog().findViewById(R.id.rv_list)).getChildAt(1).findViewById(R.id.ct_line));
        waitFor(() -> node.received().stream().filter(l -> l.startsWith("LOGIN")).count() == 2);
        // pad switch: the other pad logs in
        tap(openMenu(play).getDialog().findViewById(R.id.ll_current_pad_name));
        DialogFragment pads = dialog(play.getSupportFragmentManager(), com.brivitor.sdk.device.dialog.PadListDialog.class);
        waitFor(() -> find(pads.getDialog().getWindow().getDecorView(), R.id.tv_pad_name) != null);
        Screens.save(pads.getDialog(), "play_pads");
        tap(((ViewGroup) find(pads.getDialog().getWindow().getDecorView(), R.id.tv_pad_name).getParent().getParent()).getChildAt(1).findViewById(R.id.tv_pad_name));
        waitFor(() -> node.received().contains("LOGIN " + server.userId + " " + server.sessionId + " VM2002"));
        // professional mode: the key bars stay on screen
        tap(openMenu(play).getDialog().findViewById(R.id.tv_mode_professional_horizontal));
        waitFor(() -> play.findViewById(R.id.bottom_bar).isShown());
        Screens.save(play, "play_professional");
        // a long pad name keeps to one line, cut short, and leaves the line its words (no one-letter column)
        TextView padName = play.findViewById(R.id.tv_current_pad_name);
        TextView line = play.findViewById(R.id.tv_network_speed);
        assertTrue(padName.getLayout().getEllipsisCount(0) > 0 && padName.getLineCount() == 1);
        assertTrue(line.getText().toString().startsWith("默认线路") && line.getLayout().getLineEnd(0) >= "默认线路".length());
        tap(play.findViewById(R.id.professional_back));
        waitFor(() -> node.received().contains("KEY 3 158"));
    }

    /** An iOS pad's menu: its task entry sends the recent-tasks key, not home. */
    @Test
    public void iosMenuTaskEntrySendsRecentTasks() throws Exception {
        server.pads.get(0).padType = "IOS";
        PlayActivity play = openPlay(start());
        tap(openMenu(play, com.brivitor.sdk.device.dialog.FloatMenuVerticalIOSDialog.class).getDialog().findViewById(R.id.ll_menu_horizontal));
        waitFor(() -> node.received().contains("KEY 3 122"));
        assertFalse(node.received().contains("KEY 3 172"));
    }

    /** Turned to landscape, the menu shows whole, turned: its keys and quality are tapped where they show and reach the pad; a tap beside it closes it. */
    @Test
    public void landscapeMenuShowsWholeAndReachesThePad() throws Exception {
        PlayActivity play = openPlay(start());
        // the phone on its side: gravity along its x axis
        com.brivitor.sdk.libcommon.listener.AccelerometerListener.newInstance().onSensorChanged(org.robolectric.shadows.SensorEventBuilder.newBuilder(
                org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER), new float[]{9.8f, 0f, 0f}).build());
        idle(100);
        Class<com.brivitor.sdk.device.dialog.FloatMenuHorizontalDialog> landscape = com.brivitor.sdk.device.dialog.FloatMenuHorizontalDialog.class;
        android.app.Dialog menu = openMenu(play, landscape).getDialog();
        Screens.save(menu, "play_menu_landscape");
        assertEquals(90f, menu.findViewById(R.id.rl_dialog_container).getRotation(), 0f);
        for (int id : new int[]{R.id.tv_current_pad_name, R.id.ll_switch_pad, R.id.tv_line, R.id.ll_quality_btn_horizontal, R.id.tv_mode_professional_horizontal,
                R.id.ll_more_horizontal, R.id.ll_exit_horizontal, R.id.layout_menu_horizontal, R.id.layout_home_horizontal, R.id.layout_back_horizontal}) {
            shownWhole(menu.findViewById(id));
        }
        android.graphics.Rect home = shownWhole(menu.findViewById(R.id.layout_home_horizontal));
        touch(menu.getWindow().getDecorView(), home.exactCenterX(), home.exactCenterY());
        waitFor(() -> node.received().contains("KEY 3 172"));
        menu = openMenu(play, landscape).getDialog();
        android.graphics.Rect back = shownWhole(menu.findViewById(R.id.layout_back_horizontal));
        touch(menu.getWindow().getDecorView(), back.exactCenterX(), back.exactCenterY());
        waitFor(() -> node.received().contains("KEY 3 158"));
        menu = openMenu(play, landscape).getDialog();
        android.graphics.Rect quality = shownWhole(menu.findViewById(R.id.ll_quality_btn_horizontal));
        touch(menu.getWindow().getDecorView(), quality.exactCenterX(), quality.exactCenterY());
        DialogFragment levels = dialog(play.getSupportFragmentManager(), com.brivitor.sdk.device.dialog.VideoQualityDialog.class);
        tap(levels.getDialog().findViewById(R.id.tv_professional_hd));
        waitFor(() -> node.received().contains("LEVEL 1"));
        // a tap beside the panel closes the menu
        menu = openMenu(play, landscape).getDialog();
        touch(menu.getWindow().getDecorView(), 5, 5);
        waitFor(() -> dialog(play.getSupportFragmentManager(), landscape) == null);
    }

    /** Turned on its side and back upright (leaning a little left), the play menu opens upright again. */
    @Test
    public void turnedBackUprightMenuOpensUpright() throws Exception {
        PlayActivity play = openPlay(start());
        for (float[] gravity : new float[][]{{9.8f, 0f, 0f}, {0.85f, 9.76f, 0f}}) {
            com.brivitor.sdk.libcommon.listener.AccelerometerListener.newInstance().onSensorChanged(org.robolectric.shadows.SensorEventBuilder.newBuilder(
                    org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER), gravity).build());
            idle(100);
        }
        assertTrue(openMenu(play).getDialog().isShowing());
    }

    /** The in-play "more" menu: a text copied on this phone goes to the pad's clipboard; reboot reaches the backend and ends play. */
    @Test
    public void playMoreMenuSendsClipboardAndReboots() throws Exception {
        // below Android 10 the SDK keeps what the user copies (its ClipboardService); here the service runs as it does there
        Robolectric.setupService(com.brivitor.sdk.device.service.ClipboardService.class);
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("text", "你好 cloud"));
        PlayActivity play = openPlay(start());
        tap(openMenu(play).getDialog().findViewById(R.id.ll_more_horizontal));
        DialogFragment more = dialog(play.getSupportFragmentManager(), com.brivitor.sdk.device.dialog.FloatMenuMoreVerticalDialog.class);
        Screens.save(more.getDialog(), "play_more");
        tap(more.getDialog().findViewById(R.id.ll_clipboard_vertical));
        DialogFragment texts = dialog(play.getSupportFragmentManager(), com.brivitor.sdk.device.dialog.ClipboardDialog.class);
        waitFor(() -> find(texts.getDialog().getWindow().getDecorView(), R.id.tv_list_content) != null);
        Screens.save(texts.getDialog(), "play_clipboard");
        tap((View) find(texts.getDialog().getWindow().getDecorView(), R.id.tv_list_content).getParent().getParent().getParent());
        String sent = "COPY " + java.util.Base64.getEncoder().encodeToString("你好 cloud\0".getBytes());
        waitFor(() -> node.received().contains(sent));
        tap(openMenu(play).getDialog().findViewById(R.id.ll_more_horizontal));
        tap(dialog(play.getSupportFragmentManager(), com.brivitor.sdk.device.dialog.FloatMenuMoreVerticalDialog.class).getDialog().findViewById(R.id.ll_reboot_vertical));
        waitFor(() -> server.commands.contains("reboot VM2001") && play.isFinishing());
    }

    /** The play menu's clipboard dialog over the texts newest first ("newer text" above "older text"); returns its list. */
    private View openClipboard() throws Exception {
        com.brivitor.sdk.basic.data.db.room.dao.ClipboardDao dao = com.brivitor.sdk.basic.data.db.room.database.RFDatabase
                .getInstance(RuntimeEnvironment.getApplication()).getClipboardDao();
        // the database is kept from test to test
        for (com.brivitor.sdk.basic.data.db.room.entity.ClipboardEntity entity : dao.getAll()) {
            dao.delete(entity);
        }
        com.brivitor.sdk.basic.data.db.room.entity.ClipboardEntity older = new com.brivitor.sdk.basic.data.db.room.entity.ClipboardEntity("older text");
        older.createTime = 1000;
        dao.insert(older);
        dao.insert(new com.brivitor.sdk.basic.data.db.room.entity.ClipboardEntity("newer text"));
        PlayActivity play = openPlay(start());
        tap(openMenu(play).getDialog().findViewById(R.id.ll_more_horizontal));
        tap(dialog(play.getSupportFragmentManager(), com.brivitor.sdk.device.dialog.FloatMenuMoreVerticalDialog.class).getDialog().findViewById(R.id.ll_clipboard_vertical));
        View list = dialog(play.getSupportFragmentManager(), com.brivitor.sdk.device.dialog.ClipboardDialog.class).getDialog().findViewById(R.id.rv_list);
        waitFor(() -> findText(list, "older text") != null && findText(list, "newer text") != null);
        return list;
    }

    /** The row (swipe layout) that shows the text. */
    private static View clipboardRow(View list, String text) {
        return (View) findText(list, text).getParent().getParent().getParent();
    }

    /** A locked text is not deleted: it stays, and the row swiped open for it closes its menu. */
    @Test
    public void clipboardLockedTextStaysAndItsRowCloses() throws Exception {
        View list = openClipboard();
        tap(clipboardRow(list, "newer text").findViewById(R.id.tv_look_view));
        waitFor(() -> findText(list, "newer text") != null);
        com.brivitor.sdk.base.widget.swipemenu.SwipeMenuLayout row = (com.brivitor.sdk.base.widget.swipemenu.SwipeMenuLayout) clipboardRow(list, "newer text");
        // the user's swipe; the menu slides open as the list is drawn
        row.smoothOpenRightMenu();
        frames(list);
        assertTrue(row.getScrollX() > 0);
        tap(row.findViewById(R.id.tv_right_view));
        frames(list);
        assertTrue(findText(list, "newer text") != null);
        assertEquals(0, row.getScrollX());
    }

    /** A deleted text leaves the clipboard list at once, and clearing all empties it. */
    @Test
    public void clipboardDeleteAndClearAllLeaveTheList() throws Exception {
        View list = openClipboard();
        View dialog = list.getRootView();
        tap(clipboardRow(list, "older text").findViewById(R.id.tv_right_view));
        assertTrue(findText(list, "older text") == null && findText(list, "newer text") != null);
        tap(dialog.findViewById(R.id.tv_clean));
        assertTrue(dialog.findViewById(R.id.ll_page_vacancy).isShown());
    }

    /** The pad asks for this phone's gravity sensor: its readings reach the control node. */
    @Test
    public void padSensorRequestSendsReadings() throws Exception {
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
        android.hardware.Sensor gravity = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_GRAVITY);
        shadowOf(sensors).addSensor(gravity);
        openPlay(start());
        node.requestSensor(android.hardware.Sensor.TYPE_GRAVITY, true);
        waitFor(() -> !shadowOf(sensors).getListeners().isEmpty());
        // the SDK sends every second reading
        for (int i = 0; i < 2; i++) {
            shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder(gravity, new float[]{0.5f, 9.8f, 0.1f}).build());
        }
        waitFor(() -> node.received().contains("INPUT gravity 0.5 9.8 0.1"));
    }

    /** The play menu's 更多 → Root switches root on and off again; off keeps root on offer. */
    @Test
    public void playMoreMenuSwitchesRootOnAndOff() throws Exception {
        PlayActivity play = openPlay(start());
        for (int status : new int[]{1, 0}) {
            tap(openMenu(play).getDialog().findViewById(R.id.ll_more_horizontal));
            android.app.Dialog more = dialog(play.getSupportFragmentManager(), com.brivitor.sdk.device.dialog.FloatMenuMoreVerticalDialog.class).getDialog();
            tap(more.findViewById(R.id.ll_root_vertical));
            waitFor(() -> server.pads.get(0).rootStatus == status);
        }
        tap(openMenu(play).getDialog().findViewById(R.id.ll_more_horizontal));
        android.app.Dialog more = dialog(play.getSupportFragmentManager(), com.brivitor.sdk.device.dialog.FloatMenuMoreVerticalDialog.class).getDialog();
        Screens.save(more, "play_more_root_off");
        assertTrue(more.findViewById(R.id.ll_root_vertical).isShown());
    }

    /** 设置 → 云手机截图清晰度 lists its choices a row each; the picked one is shown on the settings page. */
    @Test
    public void settingsChoiceListPicksScreenshotDefinition() throws Exception {
        HomeActivity home = start();
        ((XTabLayout) home.findViewById(R.id.txl_main_tab)).getTabAt(2).getCustomView().performClick();
        tap(home.findViewById(R.id.ll_item_setting));
        com.brivitor.sdk.common.activity.SettingsActivity settings = Robolectric.buildActivity(
                com.brivitor.sdk.common.activity.SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        tap(settings.findViewById(R.id.rl_dev_screenshot_definition));
        android.app.Dialog list = dialog(settings.getSupportFragmentManager(), com.brivitor.sdk.basic.dialog.CommonListDialog.class).getDialog();
        Screens.save(list, "settings_screenshot_definition");
        View row = findText(list.getWindow().getDecorView(), "标清");
        assertTrue(row.getHeight() * 3 <= list.findViewById(R.id.rv_dialog_list).getHeight() && list.getWindow().getDecorView().getWidth() >= row.getWidth());
        assertTrue(list.findViewById(R.id.rv_dialog_list).getWidth() >= 280 * settings.getResources().getDisplayMetrics().density);
        tap(row);
        assertEquals("标清", ((TextView) settings.findViewById(R.id.tv_dev_screenshot_definition)).getText().toString());
    }

    /** A card's gear opens the pad's manage panel; its reboot and rename reach the backend, an empty name is refused. */
    @Test
    public void padManagePanelRebootsAndRenames() throws Exception {
        HomeActivity home = start();
        waitFor(() -> find(home.getWindow().getDecorView(), R.id.fab_setting) != null);
        tap(find(home.getWindow().getDecorView(), R.id.fab_setting));
        DialogFragment panel = dialog(home.getSupportFragmentManager(), com.brivitor.sdk.device.dialog.DevManageDialog.class);
        Screens.save(panel.getDialog(), "manage_panel");
        assertEquals("云号：VM2001", ((TextView) panel.getDialog().findViewById(R.id.tv_device_no)).getText().toString());
        tap((View) findText(panel.getDialog().getWindow().getDecorView(), "重启").getParent());
        waitFor(() -> server.commands.contains("reboot VM2001"));

        tap(find(home.getWindow().getDecorView(), R.id.fab_setting));
        panel = dialog(home.getSupportFragmentManager(), com.brivitor.sdk.device.dialog.DevManageDialog.class);
        tap((View) findText(panel.getDialog().getWindow().getDecorView(), "修改名称").getParent());
        DialogFragment rename = dialog(home.getSupportFragmentManager(), com.brivitor.sdk.device.dialog.ModifyNameDialog.class);
        TextView field = rename.getDialog().findViewById(R.id.msg_content);
        field.setText("  ");
        tap(rename.getDialog().findViewById(R.id.tv_ok));
        Screens.save(rename.getDialog(), "manage_rename_empty");
        assertEquals("名称不能为空", ((TextView) rename.getDialog().findViewById(R.id.tips)).getText().toString());
        field.setText("工作机");
        tap(rename.getDialog().findViewById(R.id.tv_ok));
        waitFor(() -> "工作机".equals(server.pads.get(0).padName));

        // Root switches the pad's root on
        tap(find(home.getWindow().getDecorView(), R.id.fab_setting));
        panel = dialog(home.getSupportFragmentManager(), com.brivitor.sdk.device.dialog.DevManageDialog.class);
        Screens.save(panel.getDialog(), "manage_panel_root");
        tap((View) findText(panel.getDialog().getWindow().getDecorView(), "Root").getParent());
        waitFor(() -> server.pads.get(0).rootStatus == 1);
    }

    /** List mode: entering a pad with an outdated app reminds of it; 一键更新 updates it on the pad, then the pad plays. */
    @Test
    public void listModeEnterRemindsOfUpdateThenPlays() throws Exception {
        server.pads.get(0).apps.put("com.example.notes", "1.0");
        HomeActivity home = start();
        tap(home.findViewById(R.id.iv_pad_more));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_dev_list_mode));
        waitFor(() -> find(home.getWindow().getDecorView(), R.id.tv_control_pad) != null);
        tap(find(home.getWindow().getDecorView(), R.id.tv_control_pad));
        waitFor(() -> dialog(home.getSupportFragmentManager(), com.brivitor.sdk.device.dialog.UpdateAppRemindDialog.class) != null);
        android.app.Dialog remind = dialog(home.getSupportFragmentManager(), com.brivitor.sdk.device.dialog.UpdateAppRemindDialog.class).getDialog();
        tap(find(remind.getWindow().getDecorView(), R.id.iv_update_app));
        Screens.save(remind, "list_update_remind");
        tap(remind.findViewById(R.id.tv_submit_update_app));
        waitFor(() -> "2.0".equals(server.pads.get(0).apps.get("com.example.notes")));
        // then the pad plays, once entering is confirmed (and the data warning, as off Wi-Fi)
        waitFor(() -> dialog(home.getSupportFragmentManager(), com.brivitor.sdk.device.dialog.EnterPadDialog.class) != null);
        tap(dialog(home.getSupportFragmentManager(), com.brivitor.sdk.device.dialog.EnterPadDialog.class).getDialog().findViewById(R.id.btnConfirm));
        waitFor(() -> dialog(home.getSupportFragmentManager(), com.brivitor.sdk.device.dialog.EnterDialog.class) != null);
        tap(dialog(home.getSupportFragmentManager(), com.brivitor.sdk.device.dialog.EnterDialog.class).getDialog().findViewById(R.id.tv_ok));
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> node.isConnected() && !play.findViewById(R.id.loading).isShown());
    }

    /** The update reminder, turned with its screen, still offers the outdated app. */
    @Test
    public void updateReminderKeepsItsAppsWhenTurned() {
        com.brivitor.sdk.device.bean.UpdateAppInfoBean notes = new com.brivitor.sdk.device.bean.UpdateAppInfoBean();
        notes.setPackageName("com.example.notes");
        notes.setSelect(true);
        com.brivitor.sdk.device.bean.UpdateAppBean apps = new com.brivitor.sdk.device.bean.UpdateAppBean();
        apps.setNeedUpdateApps(new java.util.ArrayList<>(java.util.Collections.singletonList(notes)));
        ActivityController<androidx.fragment.app.FragmentActivity> host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        new com.brivitor.sdk.device.dialog.UpdateAppRemindDialog(apps).show(host.get().getSupportFragmentManager(), "remind");
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.notes", ((com.brivitor.sdk.device.dialog.UpdateAppRemindDialog)
                host.get().getSupportFragmentManager().findFragmentByTag("remind")).getSelectPageNames());
    }

    /** A message dialog shown when its screen turns closes itself instead of stopping the app. */
    @Test
    public void messageDialogClosesWhenTurned() {
        ActivityController<androidx.fragment.app.FragmentActivity> host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        new com.brivitor.sdk.base.uibase.dialog.helper.DialogHelper<>(new com.brivitor.sdk.base.uibase.dialog.config.MessageDialogConfig()
                .setContent("继续吗"), new com.brivitor.sdk.base.uibase.dialog.template.MessageTemplate())
                .show(host.get());
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : host.get().getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof com.brivitor.sdk.base.uibase.dialog.helper.DialogBasic);
        }
    }

    /** More → 列表模式: the hall lists its pads as rows, the loading dots gone. */
    @Test
    public void listModeShowsThePads() throws Exception {
        HomeActivity home = start();
        tap(home.findViewById(R.id.iv_pad_more));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(popup.findViewById(R.id.ll_dev_list_mode));
        waitFor(() -> findText(home.getWindow().getDecorView(), "云手机2") != null);
        Screens.save(home, "hall_list_mode");
        assertTrue(Screens.texts(home.getWindow().getDecorView()).contains("\n  控制\n  管理"));
        assertFalse(home.findViewById(R.id.ll_loading).isShown());
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) home.findViewById(R.id.rcv_pad_list)).getAdapter().getItemCount() - 1);
    }

    /** The hall asks for the pads' states as it opens: the status filter has its counts at once and filters by them. */
    @Test
    public void statusFilterHasCountsFromTheStart() throws Exception {
        server.pads.get(1).expireTime = System.currentTimeMillis() - 1000;
        HomeActivity home = start();
        waitFor(() -> findText(home.getWindow().getDecorView(), "云手机2") != null);
        tap(home.findViewById(R.id.tv_pad_status));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.save(popup, "hall_status_filter");
        assertEquals("全部设备（2）", ((TextView) popup.findViewById(R.id.tv_dev_all)).getText().toString());
        assertEquals("到期设备（1）", ((TextView) popup.findViewById(R.id.tv_dev_expire)).getText().toString());
        tap(popup.findViewById(R.id.rl_dev_expire));
        assertEquals("到期设备", home.tvPadStatus.getText().toString());
        waitFor(() -> findText(home.getWindow().getDecorView(), "云手机1") == null && findText(home.getWindow().getDecorView(), "云手机2") != null);
    }

    /** The side drawer lists the groups one per row; a group without pads empties the hall. Group management shows its groups. */
    @Test
    public void groupDrawerAndGroupManagement() throws Exception {
        server.groups.put(11, "工作");
        HomeActivity home = start();
        waitFor(() -> findText(home.getWindow().getDecorView(), "云手机1") != null);
        tap(home.findViewById(R.id.tv_pad_group));
        frames(home);
        assertTrue(home.drawerLayout.isDrawerOpen(android.view.Gravity.START));
        Screens.save(home, "hall_groups_drawer");
        assertEquals(3, home.rvDevGroup.getChildCount());
        tap(findText(home.rvDevGroup, "工作"));
        waitFor(() -> !home.drawerLayout.isDrawerOpen(android.view.Gravity.START) && home.findViewById(R.id.ll_group_no_pad).isShown()
                && findText(home.getWindow().getDecorView(), "云手机1") == null);
        Screens.save(home, "hall_group_empty");

        tap(home.findViewById(R.id.iv_pad_more));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_dev_group_manage));
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity manage = Robolectric.buildActivity(next.getComponent().getClassName().equals(com.brivitor.sdk.device.activity.GroupManageActivity.class.getName())
                ? com.brivitor.sdk.device.activity.GroupManageActivity.class : null, next).setup().get();
        waitFor(() -> findText(manage.getWindow().getDecorView(), "默认分组") != null);
        android.widget.ExpandableListView groups = manage.findViewById(R.id.expandable_list_view);
        groups.performItemClick(groups.getChildAt(0), 0, groups.getItemIdAtPosition(0));
        waitFor(() -> findText(manage.getWindow().getDecorView(), "云手机2") != null);
        Screens.save(manage, "group_manage");
        // a ticked pad moves to 工作 through the group picker (title bar, a row a group with its count, 移入)
        tap(find(manage.getWindow().getDecorView(), R.id.cb_select));
        tap(manage.findViewById(R.id.tv_submit));
        Activity pick = Robolectric.buildActivity(com.brivitor.sdk.device.activity.SelectGroupActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        waitFor(() -> findText(pick.getWindow().getDecorView(), "工作") != null);
        Screens.save(pick, "move_group");
        assertTrue(Screens.texts(pick.getWindow().getDecorView()).contains("返回\n  选择分组\n  默认分组\n  共2台\n  移入\n  工作\n  共0台\n  移入"));
        tap(((View) findText(pick.getWindow().getDecorView(), "工作").getParent().getParent()).findViewById(R.id.tv_more_group));
        DialogFragment confirm = dialog(((androidx.fragment.app.FragmentActivity) pick).getSupportFragmentManager(), com.brivitor.sdk.basic.dialog.NewCommonDialog.class);
        tap(confirm.getDialog().findViewById(R.id.ok));
        waitFor(() -> server.pads.get(0).groupId == 11);
    }

    /** 批量操作 → 一键新机 lists the GVIP/KVIP pads; ticking a group with a faulty pad ticks its healthy ones. */
    @Test
    public void batchNewPhoneListsGradesAndTicksHealthyPads() throws Exception {
        server.addPad("5", 30);
        server.addPad("6", 30).padStatus = 2;
        HomeActivity home = start();
        tap(home.findViewById(R.id.tv_pad_group_op));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_pad_new_info));
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity select = Robolectric.buildActivity(com.brivitor.sdk.device.activity.BatchOpSelectPadsActivity.class, next).setup().get();
        waitFor(() -> findText(select.getWindow().getDecorView(), "共2台 ") != null);
        tap(select.findViewById(R.id.fl_select));
        waitFor(() -> findText(select.getWindow().getDecorView(), "已选择1台云手机") != null);
        Screens.save(select, "batch_new_phone");
        // the chosen pad gets a new brand and model from the pickers
        tap(select.findViewById(R.id.tv_submit));
        Activity newInfo = Robolectric.buildActivity(com.brivitor.sdk.device.activity.PadNewInfoActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        // the brands come by request; without them the brand tap only says so
        Field brands = com.brivitor.sdk.device.activity.PadNewInfoActivity.class.getDeclaredField("brands");
        brands.setAccessible(true);
        waitFor(() -> {
            try {
                return !((java.util.List<?>) brands.get(newInfo)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        tap(newInfo.findViewById(R.id.tv_phone_brand));
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        tap(newInfo.findViewById(R.id.tv_phone_model));
        Screens.save(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog(), "new_phone_models");
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Screens.save(newInfo, "new_phone_model_picked");
        tap(newInfo.findViewById(R.id.ll_new_info));
        waitFor(() -> "Xiaomi Mi 10".equals(server.pads.get(2).model));
    }

    /** 批量操作 → 上传文件: two apps of this phone, ticked on the upload page, reach each picked pad's upload server. */
    @Test
    public void batchUploadSendsTwoApksToEachPad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (String name : new String[]{"notes", "maps"}) {
            java.io.File file = new java.io.File(app.getCacheDir(), name + ".apk");
            byte[] data = new byte[200 * 1024];
            new java.util.Random(name.hashCode()).nextBytes(data);
            java.nio.file.Files.write(file.toPath(), data);
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = "com.example." + name;
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.sourceDir = file.getPath();
            info.applicationInfo.nonLocalizedLabel = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = start();
        // the hall has the phone's apps read (its UserPkgReaderService, run as the system would)
        Intent reader = shadowOf(app).getNextStartedService();
        assertEquals(com.brivitor.sdk.home.service.UserPkgReaderService.class.getName(), reader.getComponent().getClassName());
        Robolectric.buildService(com.brivitor.sdk.home.service.UserPkgReaderService.class, reader).create().startCommand(0, 1);
        tap(home.findViewById(R.id.tv_pad_group_op));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.layout_pad_upload));
        Activity select = Robolectric.buildActivity(com.brivitor.sdk.device.activity.BatchOpSelectPadsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> select.findViewById(R.id.fl_select) != null && select.findViewById(R.id.fl_select).isShown());
        tap(select.findViewById(R.id.fl_select));
        waitFor(() -> findText(select.getWindow().getDecorView(), "已选择2台云手机") != null);
        tap(select.findViewById(R.id.tv_submit));
        Activity upload = Robolectric.buildActivity(com.brivitor.sdk.device.activity.UploadManageActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        // the host app itself is one of the phone's apps too
        waitFor(() -> findText(upload.getWindow().getDecorView(), "已安装(3)") != null);
        android.widget.ExpandableListView groups = upload.findViewById(R.id.expandable_list_view);
        groups.expandGroup(1);
        idle(200);
        for (String name : new String[]{"notes", "maps"}) {
            tap((View) findText(upload.getWindow().getDecorView(), name).getParent());
        }
        Screens.save(upload, "upload_apks");
        tap(upload.findViewById(R.id.upload_apk));
        waitFor(() -> shadowOf(upload).peekNextStartedActivity() != null);
        Activity transfers = Robolectric.buildActivity(com.brivitor.sdk.device.activity.UploadingListActivity.class, shadowOf(upload).getNextStartedActivity()).setup().get();
        waitFor(() -> server.uploads.size() == 4);
        Screens.save(transfers, "upload_transfers");
        for (BrivitorBackend.Pad pad : server.pads) {
            assertEquals(java.util.Arrays.asList("maps", "notes"), new java.util.ArrayList<>(new java.util.TreeSet<>(pad.files)));
        }
    }

    /** 批量操作 → 恢复出厂: the confirm button counts down from 5 to its label; cancelling or turning the phone during a countdown leaves the screen working. */
    @Test
    public void batchResetCountdownSurvivesCancelAndTurning() throws Exception {
        HomeActivity home = start();
        tap(home.findViewById(R.id.tv_pad_group_op));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_pad_recovery));
        ActivityController<com.brivitor.sdk.device.activity.BatchOpSelectPadsActivity> controller =
                Robolectric.buildActivity(com.brivitor.sdk.device.activity.BatchOpSelectPadsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        waitFor(() -> find(controller.get().getWindow().getDecorView(), R.id.fl_select) != null);
        tap(controller.get().findViewById(R.id.fl_select));
        waitFor(() -> findText(controller.get().getWindow().getDecorView(), "已选择2台云手机") != null);
        Class<com.brivitor.sdk.basic.dialog.CommonTimingDialog> timing = com.brivitor.sdk.basic.dialog.CommonTimingDialog.class;
        // cancelled while it counts down
        tap(controller.get().findViewById(R.id.tv_submit));
        assertEquals("恢复出厂(5)", ((TextView) dialog(controller.get().getSupportFragmentManager(), timing).getDialog().findViewById(R.id.ok)).getText().toString());
        tap(dialog(controller.get().getSupportFragmentManager(), timing).getDialog().findViewById(R.id.cancel));
        idle(2000);
        // the phone turns while it counts down (the screen comes back without it)
        tap(controller.get().findViewById(R.id.tv_submit));
        controller.recreate();
        idle(2000);
        // asked again, it counts down to its label
        waitFor(() -> find(controller.get().getWindow().getDecorView(), R.id.fl_select) != null);
        tap(controller.get().findViewById(R.id.fl_select));
        waitFor(() -> findText(controller.get().getWindow().getDecorView(), "已选择2台云手机") != null);
        tap(controller.get().findViewById(R.id.tv_submit));
        idle(6000);
        TextView ok = dialog(controller.get().getSupportFragmentManager(), timing).getDialog().findViewById(R.id.ok);
        assertEquals("恢复2台云手机出厂设置", ok.getText().toString());
        assertTrue(ok.isEnabled());
    }

    /** 激活云手机 with a code: the first use adds a pad; the same code again is refused with the backend's message. */
    @Test
    public void reusedActivationCodeShowsTheRefusal() throws Exception {
        HomeActivity home = start();
        for (String expected : new String[]{"激活成功", "激活码已使用"}) {
            XTabLayout tabs = home.findViewById(R.id.txl_main_tab);
            tabs.getTabAt(1).getCustomView().performClick();
            tap(home.findViewById(R.id.iv_activation_add_pad));
            Activity add = Robolectric.buildActivity(com.brivitor.sdk.transaction.activity.AddActivationPadActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            ((TextView) add.findViewById(R.id.activation_code)).setText("ACT-GVIP-7");
            tap(add.findViewById(R.id.apply));
            waitFor(() -> expected.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            if (expected.equals("激活码已使用")) {
                Screens.save(add, "activation_reused");
            }
        }
        assertEquals(3, server.pads.size());
    }

    /** A card's 续费 opens the pay page of the H5 host; the page makes an order, which stays unpaid. */
    @Test
    public void renewOpensThePayPage() throws Exception {
        HomeActivity home = start();
        waitFor(() -> find(home.getWindow().getDecorView(), R.id.fl_renew) != null);
        tap(find(home.getWindow().getDecorView(), R.id.fl_renew));
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity web = Robolectric.buildActivity(com.brivitor.sdk.web.activity.WebActivity.class, next).setup().get();
        idle(200);
        android.webkit.WebView view = (android.webkit.WebView) findByType(web.getWindow().getDecorView(), android.webkit.WebView.class);
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/h5app/demoPayWeb/template.html?client=android&padCode=VM2001"));
        // what the page's view shows comes from the stand-in (the host's WebView renders nothing)
        String page = new String(readAll(new java.net.URL(url).openStream()), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(page, page.contains("续费 云手机1（VM2001）") && page.contains("状态：待支付"));
        assertEquals("unpaid", server.orders.get(0).getString("status"));
        Screens.save(web, "renew_pay_page");
    }

    private static View findByType(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findByType(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        try (java.io.InputStream input = in) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = input.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
