package com.baidu.bcpoem.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.bcpoem.core.transaction.activity.ActiveLogListActivity;
import com.baidu.bcpoem.core.user.activity.PersonalDataActivity;
import com.baidu.bcpoem.core.user.activity.PersonalInfoActivity;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.core.BcpOemSdk;
import com.baidu.bcpoem.core.device.activity.ChangePadActivity;
import com.baidu.bcpoem.core.device.activity.PadNewInfoActivity;
import com.baidu.bcpoem.core.device.activity.PlayActivity;
import com.baidu.bcpoem.core.device.biz.padgrid.Pad2Item;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadGridItem;
import com.baidu.bcpoem.core.device.dialog.DevManageDialog;
import com.baidu.bcpoem.core.device.dialog.ModifyNameDialog;
import com.baidu.bcpoem.core.device.dialog.PadLineDialog;
import com.baidu.bcpoem.core.device.dialog.NewClipboardDialog;
import com.baidu.bcpoem.core.device.dialog.VideoQualityDialog;
import com.baidu.bcpoem.core.device.adapter.PlayerDeviceListAdapter;
import com.baidu.bcpoem.core.device.view.impl.PadGridListFragment;
import com.baidu.bcpoem.core.device.view.impl.PlayDeviceListFragment;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.core.user.activity.LoginNewUserActivity;
import com.baidu.bcpoem.libcommon.listener.AccelerometerListener;
import com.baidu.packagesdk.R;
import com.nortetec.node.ControlNode;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

import app.Screens;
import sdk.stream.core.message.AvFmtMsg;
import sdk.stream.core.message.ClipboardMsg;
import sdk.stream.core.message.Msg;
import sdk.stream.core.protocol.encoder.MsgEncoder;
import stubs.bcpoem.BcpoemBackend;
import app.Readable;
import java.util.Collections;
import com.baidu.bcpoem.core.transaction.bean.OrderBean;
import com.baidu.bcpoem.core.transaction.activity.OrderDetailsActivity;
import com.baidu.bcpoem.core.common.activity.SettingsActivity;
import com.androidkun.xtablayout.XTabLayout;

/**
 * From the SDK's start as a host calls it: the login screen logs the user in, the home screen
 * shows the pads as tiles, and the tiles open play, the pad menu and the screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginToHomeTest {
    private BcpoemBackend backend;
    private ControlNode node, secondLine;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = BcpoemBackend.start();
        node = new ControlNode(0);
        backend.controlPort = node.getPort();
        secondLine = new ControlNode(0);
        backend.secondControlPort = secondLine.getPort();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        BcpOemSdk.Config config = new BcpOemSdk.Config();
        config.hostAddress = backend.apiUrl() + "/";
        config.sjHost = backend.legacyUrl() + "/";
        config.payHost = config.sjHost;
        config.statisticsHost = config.sjHost;
        config.clientId = "test-client";
        BcpOemSdk.init(app, config);
        DataManager.instance().setToken(app, null);
    }

    @After
    public void tearDown() throws Exception {
        node.close();
        secondLine.close();
        backend.stop();
    }

    @Test
    public void loginScreenAndHomeGridDraw() throws Exception {
        LoginNewUserActivity login = login();
        idle();
        Screens.save(login, "login");
        View title = login.findViewById(R.id.title);
        EditText phone = login.fragment.getView().findViewById(R.id.username);
        assertEquals("登录", ((TextView) title).getText().toString());
        assertTrue(top(title) < top(phone));
        assertTrue(phone.isShown() && phone.getHeight() > 0 && "手机号".contentEquals(phone.getHint()));

        PadGridListFragment grid = home(login);
        Screens.save(grid.getActivity(), "home");
        List<PadGridItem> tiles = grid.getPadItems();
        assertEquals(2, tiles.size()); // the first group's pads: AC100 and the expired AC102
        Pad2Item tile = (Pad2Item) tiles.get(0);
        assertTrue(tile.itemView.isShown() && tile.itemView.getHeight() > 0);
        assertEquals("AC100", tile.tvPadName.getText().toString());
        assertFalse(grid.getView().findViewById(R.id.load_gif_view).isShown());
    }

    @Test
    public void tileOpensPlayThatDrivesThePad() throws Exception {
        backend.moveToGroup("AC101", 1);
        SwPlayFragment play = play("AC100");
        Screens.save(play.getActivity(), "play");
        // Home and Back from the float button's menu, volume from the side keys
        View menu = menu(play);
        Screens.save(play.dialogManager.floatMenuVerticalDialog.getDialog(), "play-menu");
        tap(menu, R.id.layout_home_vertical);
        tap(menu(play), R.id.layout_back_vertical);
        tap(play.getView(), R.id.llt_voice_add);
        tap(play.getView(), R.id.llt_voice_del);
        waitFor(() -> keys().size() == 4);
        assertEquals(Arrays.asList(172, 158, 115, 114), keys());

        // the quality dialog lists the levels; 普通 asks the node for that level's stream
        tap(menu(play), R.id.ll_quality_btn_vertical);
        VideoQualityDialog quality = (VideoQualityDialog) play.getChildFragmentManager().findFragmentByTag("videoQualityDialog");
        Screens.save(quality.getDialog(), "play-quality");
        assertEquals("高清 普通 高速 极速 自动", String.join(" ", texts(quality.getView(), R.id.tv_professional_hd,
                R.id.tv_professional_nor, R.id.tv_professional_fast, R.id.tv_professional_ex_fast, R.id.tv_professional_auto)));
        tap(quality.getView(), R.id.tv_professional_nor);
        ControlNode.Frame level = node.await(MsgEncoder.GROUP_CONTROL, MsgEncoder.CONTROL_AVFMT, 3000);
        assertEquals(2500, AvFmtMsg.getRootAsAvFmtMsg(level.body).getVbitrate());

        // switching to the other pad closes this link and opens a new one, for that pad
        tap(menu(play), R.id.tv_current_pad_name);
        padRow(play, "AC101").performClick();
        assertEquals("AC101", play.dataHolder().mPadCode);
        waitFor(() -> play.playerController.playState.connectState.connected);
        tap(menu(play), R.id.layout_home_vertical);
        waitFor(() -> keys().size() == 5);
    }

    /** An iOS pad's upright menu: its task entry sends the recent-tasks key, not home. */
    @Test
    public void iosMenuTaskEntrySendsRecentTasks() throws Exception {
        SwPlayFragment play = play("AC100");
        play.dataHolder().mPadType = "IOS";
        play.floatViewPresenter.floatView.showControllerAndFunction();
        idle();
        tap(play.dialogManager.verticalFunctionDialog.getView(), R.id.ll_menu_vertical);
        waitFor(() -> !keys().isEmpty());
        idle(300);
        assertEquals(Collections.singletonList(122), keys());
    }

    /** An iOS pad's menu on its side: its task entry sends the recent-tasks key, not home. */
    @Test
    public void iosMenuOnItsSideTaskEntrySendsRecentTasks() throws Exception {
        SwPlayFragment play = play("AC100");
        play.dataHolder().mPadType = "IOS";
        AccelerometerListener.newInstance().onSensorChanged(SensorEventBuilder.newBuilder(
                ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[]{9.8f, 0f, 0f}).build());
        idle();
        play.floatViewPresenter.floatView.showControllerAndFunction();
        idle();
        tap(play.dialogManager.horizontalFunctionDialog.getView(), R.id.ll_menu_horizontal);
        waitFor(() -> !keys().isEmpty());
        idle(300);
        assertEquals(Collections.singletonList(122), keys());
    }

    /** Play's pad list → 分组 lists the groups; a pad of the other group is picked and played. */
    @Test
    public void playPadListPicksAPadOfAnotherGroup() throws Exception {
        SwPlayFragment play = play("AC100");
        tap(menu(play), R.id.tv_current_pad_name);
        padRow(play, "AC100");
        tap(play.switchPadPresenter.padListDialog.getView(), R.id.tv_group_name);
        View groups = play.switchPadPresenter.padListDialog.getDialog().getWindow().getDecorView();
        Screens.save(play.switchPadPresenter.padListDialog.getDialog(), "play-pad-groups");
        assertTrue(Screens.texts(groups).contains("工作(1)"));
        textView(groups, "工作(1)").performClick();
        padRow(play, "AC101").performClick();
        assertEquals("AC101", play.dataHolder().mPadCode);
    }

    /** Play's menu → 线路 lists both lines; the second one opens a link on its node. */
    @Test
    public void lineDialogSwitchesToTheSecondLine() throws Exception {
        SwPlayFragment play = play("AC100");
        tap(menu(play), R.id.tv_line);
        PadLineDialog lines = (PadLineDialog) play.getChildFragmentManager().findFragmentByTag("PadLineDialog");
        Screens.save(lines.getDialog(), "play-lines");
        assertEquals(2, lines.rvList.getAdapter().getItemCount());
        lines.rvList.getChildAt(1).findViewById(R.id.ct_line).performClick();
        assertTrue(secondLine.awaitConnected(true, 5000));
    }

    /** Play with the phone turned on its side (gravity along its x axis): the float button turns by 90 degrees. */
    @Test
    public void playTurnedOnItsSideTurnsTheFloatButton() throws Exception {
        SwPlayFragment play = play("AC100");
        AccelerometerListener.newInstance().onSensorChanged(SensorEventBuilder.newBuilder(
                ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[]{9.8f, 0f, 0f}).build());
        idle();
        assertEquals(90, play.direction);
        assertEquals(90f, play.floatViewPresenter.floatView.getRotation(), 0f);
    }

    @Test
    public void clipboardSnippetGoesToThePad() throws Exception {
        SwPlayFragment play = play("AC100");
        tap(menu(play), R.id.ll_more);
        tap(play.dialogManager.moreVerticalDialog.getView(), R.id.ll_clipboard_vertical);
        NewClipboardDialog clipboard = (NewClipboardDialog) play.getActivity().getSupportFragmentManager().findFragmentByTag("clipboardDialog");
        RecyclerView rows = clipboard.mRvList;
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_list_content)).setText("first snippet");
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_list_content)).setText("second snippet");
        idle();
        Screens.save(clipboard.getDialog(), "play-clipboard");
        assertEquals(2, DataManager.instance().dbFetcher().queryClipboardAll(app).size());
        tap(rows.getChildAt(1), R.id.iv_copy);
        ControlNode.Frame sent = node.await(MsgEncoder.GROUP_OUTPUT, MsgEncoder.OUTPUT_CLIPBOARD, 3000);
        assertEquals("second snippet", ClipboardMsg.getRootAsClipboardMsg(sent.body).getContent());
    }

    @Test
    public void padMenuActionsReachTheBackend() throws Exception {
        backend.moveToGroup("AC101", 1);
        PadGridListFragment grid = home(login());
        DevManageDialog menu = padMenu(grid, "AC100");
        Screens.save(menu.getDialog(), "pad-menu");
        action(menu, "重启");
        waitFor(() -> backend.pad("AC100").get("padStatus").getAsInt() == 2);

        action(padMenu(grid, "AC101"), "恢复出厂");
        waitFor(() -> backend.pad("AC101").get("padStatus").getAsInt() == 2);

        action(padMenu(grid, "AC100"), "修改名称");
        ModifyNameDialog rename = (ModifyNameDialog) grid.getChildFragmentManager().findFragmentByTag("ModifyNameDialog");
        rename.contentEditText.setText("办公机");
        tap(rename.getView(), R.id.tv_ok);
        waitFor(() -> "办公机".equals(backend.pad("AC100").get("padName").getAsString()));

        action(padMenu(grid, "AC101"), "一键新机");
        Activity newPhone = Robolectric.buildActivity(PadNewInfoActivity.class, next(grid.getActivity(), PadNewInfoActivity.class)).setup().get();
        ListView models = newPhone.findViewById(R.id.lv_models);
        waitFor(() -> models.getAdapter() != null && models.getAdapter().getCount() == 2);
        Screens.save(newPhone, "new-phone");
        Thread.sleep(850);
        models.performItemClick(null, 1, 1);
        waitFor(() -> "HUAWEI P30".equals(backend.pad("AC101").get("padModel").getAsString()));
    }

    @Test
    public void replacePhoneOffersTheServersVersions() throws Exception {
        PadGridListFragment grid = home(login());
        action(padMenu(grid, "AC100"), "更换云手机");
        ChangePadActivity change = Robolectric.buildActivity(ChangePadActivity.class, next(grid.getActivity(), ChangePadActivity.class)).setup().get();
        waitFor(() -> change.rvOS.getAdapter().getItemCount() == 2);
        Screens.save(change, "replace-phone");
        assertEquals(View.VISIBLE, change.groupRom.getVisibility());
        change.rvOS.getChildAt(1).findViewById(R.id.cb_name).performClick(); // Android 12
        tap(change.getWindow().getDecorView(), R.id.ll_new_info);
        waitFor(change::isFinishing);
        assertEquals("Android 12", backend.pad("AC100").get("romVersion").getAsString());
    }

    @Test
    public void gridTilesShowThePadsScreenshots() throws Exception {
        PadGridListFragment grid = home(login());
        Pad2Item tile = tile(grid, "AC100");
        // the screenshot rounds are timed: let the clock run
        for (int i = 0; i < 100 && tile.screenShotIv.getVisibility() != View.VISIBLE; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, tile.screenShotIv.getVisibility());
        Screens.save(grid.getActivity(), "home-screenshots");
        assertNotNull(tile.screenShotIv.getDrawable());
    }

    /** The grid asks for screenshots once per interval the server names (5 s): a few times in 10 s. */
    @Test
    public void gridAsksForScreenshotsAtTheServersInterval() throws Exception {
        home(login());
        int before = backend.screenshotRounds();
        for (int i = 0; i < 20; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            idle();
            Thread.sleep(50);
        }
        int rounds = backend.screenshotRounds() - before;
        assertTrue("rounds " + rounds, rounds >= 1 && rounds <= 3);
    }

    @Test
    public void expiredPadsTileLetsTheMainThreadIdle() throws Exception {
        backend.moveToGroup("AC102", 2); // the expired pad comes with the next list, not the first
        PadGridListFragment grid = home(login());
        backend.moveToGroup("AC102", 1);
        tap(grid.getActivity().getWindow().getDecorView(), R.id.iv_pad_refresh);
        waitFor(() -> grid.getPadData().size() == 2 && grid.getPadItems().size() == 2);
        Looper main = Looper.getMainLooper();
        try {
            for (int i = 0; i < 100 && !shadowOf(main).isIdle(); i++) shadowOf(main).runOneTask();
            assertTrue(shadowOf(main).isIdle());
            assertEquals(1, tile(grid, "AC102").pad.getExpireStatus());
        } finally {
            for (PadGridItem tile : grid.getPadItems()) tile.release(); // no timer is left to spin the teardown
        }
    }

    /** From the start, each screen reads: its title on top, a word on every control (PNGs with -Dscreens.dir). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screensShowTitlesAndWords() throws Exception {
        LoginNewUserActivity login = login();
        idle();
        assertReadable(login.getWindow().getDecorView(), "登录", "[手机号] 显示密码 忘记密码 其他登录方式 QQ登录 微信登录 百度登录");
        PadGridListFragment grid = home(login);
        HomeActivity home = (HomeActivity) grid.getActivity();
        XTabLayout tabs = home.findViewById(R.id.txl_main_tab);
        String[][] pages = {{"云手机", "默认分组 全部 刷新 更多"}, {"购买云手机", "安卓云手机 购买新机 续费 激活"},
                {"我的", "头像（点击更换） 昵称 手机号 邮箱 修改密码"}};
        for (int i = 0; i < pages.length; i++) {
            tabs.getTabAt(i).select();
            idle(500);
            Screens.save(home, "bcpoem-home-tab" + i);
            assertReadable(home.getWindow().getDecorView(), pages[i][0], pages[i][1]);
        }
        // the Android card's buttons (renew carries its icon) are one height
        assertEquals(home.findViewById(R.id.tv_android_renew).getHeight(), home.findViewById(R.id.tv_android_new).getHeight());
        // the pad filter row belongs to the pad page only
        assertFalse(home.findViewById(R.id.tv_pad_status).isShown());

        home.findViewById(R.id.change_password).performClick();
        Intent change = shadowOf(home).getNextStartedActivity();
        OrderBean order = new OrderBean();
        order.setOrderId("O-1");
        order.setPayMode("ALIPAY");
        order.setOrderPrice("1999");
        order.setOrderBizType("BUY");
        order.setOrderStatus("FINISH");
        order.setGoodsName("VIP 30天");
        order.setCreateTime(0L);
        order.setItemCount("1");
        Object[][] screens = {{change, "修改密码", "原密码 [请输入旧密码] 新密码 确认新密码 确认修改"},
                {new Intent(app, SettingsActivity.class), "设置", "云手机声音 全屏显示 非WiFi网络提醒 云手机截图清晰度 退出登录"},
                {OrderDetailsActivity.getOrderDetailsIntent(app, order), "购买记录", "删除订单 订单编号 O-1 复制 实付金额 19.99元 支付方式 支付宝"},
                {PersonalInfoActivity.getStartIntent(app, false), "个人信息", "‹ 头像（点击更换） 昵称 手机号 邮箱 个人资料 修改密码"},
                {PersonalDataActivity.getStartIntent(app), "个人资料", "‹ 性别 生日 所在地区 学历 职业"},
                {ActiveLogListActivity.getStartIntent(app), "激活记录", "‹ 激活云手机"}};
        for (Object[] s : screens) {
            Intent intent = (Intent) s[0];
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            idle(300);
            Screens.save(screen, "bcpoem-" + screen.getClass().getSimpleName());
            assertReadable(screen.getWindow().getDecorView(), (String) s[1], (String) s[2]);
        }

        // a pad's new phone and replace screens, its play screen with the menu, more, pad list and professional bars
        tabs.getTabAt(0).select();
        action(padMenu(grid, "AC100"), "一键新机");
        Activity newPhone = Robolectric.buildActivity(PadNewInfoActivity.class, next(home, PadNewInfoActivity.class)).setup().get();
        ListView models = newPhone.findViewById(R.id.lv_models);
        waitFor(() -> models.getAdapter() != null && models.getAdapter().getCount() == 2);
        assertReadable(newPhone.getWindow().getDecorView(), "一键新机", "已选择1台云手机 AC100 Xiaomi");
        action(padMenu(grid, "AC100"), "更换云手机");
        ChangePadActivity replace = Robolectric.buildActivity(ChangePadActivity.class, next(home, ChangePadActivity.class)).setup().get();
        waitFor(() -> replace.rvOS.getAdapter().getItemCount() == 2);
        assertReadable(replace.getWindow().getDecorView(), "更换云手机", "‹ 重新选择 系统版本 Android 确认更换");
        SwPlayFragment play = play(grid, "AC100");
        assertReadable(play.getActivity().getWindow().getDecorView(), "菜单", "菜单");
        menu(play);
        Screens.save(play.dialogManager.floatMenuVerticalDialog.getDialog(), "bcpoem-play-menu");
        assertReadable(play.dialogManager.floatMenuVerticalDialog.getDialog().getWindow().getDecorView(), null,
                "延时： 云手机： AC100 线路： 高速 画质 多任务 主页 返回 专业模式 更多 退出");
        tap(menu(play), R.id.ll_more);
        Screens.save(play.dialogManager.moreVerticalDialog.getDialog(), "bcpoem-play-more");
        assertReadable(play.dialogManager.moreVerticalDialog.getDialog().getWindow().getDecorView(), null, "更多功能 剪贴板 上传文件 重启");
        play.dialogManager.moreVerticalDialog.dismiss();
        tap(menu(play), R.id.tv_current_pad_name);
        padRow(play, "AC100");
        idle(300);
        Screens.save(play.switchPadPresenter.padListDialog.getDialog(), "bcpoem-play-pads");
        assertReadable(play.switchPadPresenter.padListDialog.getDialog().getWindow().getDecorView(), null, "切换云手机 快速切换 分组： 默认分组");
        play.switchPadPresenter.padListDialog.dismiss();
        tap(menu(play), R.id.tv_mode_professional_vertical);
        Screens.save(play.getActivity(), "bcpoem-play-professional");
        assertReadable(play.getActivity().getWindow().getDecorView(), "切换云手机", "AC100 键盘 重启 普通模式 退出 返回 主页 后台 音量+ 音量-");
    }

    private static void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            idle();
            Thread.sleep(20);
        }
    }

    /** The title (if any) is in the top fifth, every word is shown and nothing is unreadable. */
    private static void assertReadable(View root, String title, String words) {
        int top = title == null ? 0 : Readable.top(root, title);
        assertTrue(title + " at " + top, top >= 0 && top < root.getHeight() / 5);
        String texts = Screens.texts(root);
        for (String word : words.split(" ")) assertTrue(word + " missing in" + texts, texts.contains("\n  " + word));
        assertEquals(Collections.emptyList(), Readable.faults(root));
    }

    // ---- helpers ----

    private LoginNewUserActivity login() {
        BcpOemSdk.getInstance().start(app);
        return Robolectric.buildActivity(LoginNewUserActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static Pad2Item tile(PadGridListFragment grid, String code) {
        for (PadGridItem item : grid.getPadItems()) if (code.equals(item.currentPad().getInstanceCode())) return (Pad2Item) item;
        throw new AssertionError("no tile for " + code);
    }

    /** Logs in, taps the pad's tile and opens the play screen it starts; waits for the node's link. */
    private SwPlayFragment play(String code) throws Exception {
        return play(home(login()), code);
    }

    private SwPlayFragment play(PadGridListFragment grid, String code) throws Exception {
        tile(grid, code).clickView.performClick();
        idle();
        Intent intent = next(grid.getActivity(), PlayActivity.class);
        assertNotNull("the tile opened no play screen", intent);
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        assertTrue(node.awaitConnected(true, 5000));
        idle();
        return activity.playFragment;
    }

    /** The float button's menu: open, or opened as a tap on the button opens it. */
    private static View menu(SwPlayFragment play) throws InterruptedException {
        if (play.dialogManager.floatMenuVerticalDialog == null || !play.dialogManager.floatMenuVerticalDialog.isAdded()) {
            play.floatViewPresenter.floatView.showControllerAndFunction();
            idle();
        }
        return play.dialogManager.floatMenuVerticalDialog.getView();
    }

    /** The pad's name in the play screen's pad list dialog (the tap target), once its page has loaded. */
    private static View padRow(SwPlayFragment play, String code) throws Exception {
        final View[] row = new View[1];
        waitFor(() -> {
            for (Fragment f : play.switchPadPresenter.padListDialog.getChildFragmentManager().getFragments()) {
                PlayerDeviceListAdapter pads = f instanceof PlayDeviceListFragment ? ((PlayDeviceListFragment) f).adapter : null;
                for (int i = 0; pads != null && i < pads.getItemCount(); i++) {
                    if (!code.equals(pads.pads.get(i).getInstanceCode())) continue;
                    PlayerDeviceListAdapter.DevListViewHolder holder = pads.createViewHolder(((PlayDeviceListFragment) f).mRvList, 0);
                    pads.bindViewHolder(holder, i);
                    row[0] = holder.tvPadName;
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The key codes the node got, one per key (down and up). */
    private List<Integer> keys() {
        List<Integer> codes = new ArrayList<>();
        for (ControlNode.Frame f : node.received()) {
            if (f.group != MsgEncoder.GROUP_INPUT || f.type != MsgEncoder.INPUT_KEY) continue;
            Msg key = new Msg().root(f.body.duplicate());
            int down = key.__offset(6);
            if (down != 0 && key.bb.get(down + key.bb_pos) != 0) codes.add(key.bb.getInt(key.__offset(4) + key.bb_pos));
        }
        return codes;
    }

    /** The tile's manage button opens the pad menu. */
    private static DevManageDialog padMenu(PadGridListFragment grid, String code) throws InterruptedException {
        Thread.sleep(850);
        tile(grid, code).fabSetting.performClick();
        idle();
        return (DevManageDialog) grid.getFragmentManager().findFragmentByTag("DevManageDialog");
    }

    /** Taps the menu entry with that name. */
    private static void action(DevManageDialog menu, String name) {
        RecyclerView grid = menu.deviceLayout.innerRecyclerView;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView entry = (TextView) grid.getChildAt(i);
            if (name.contentEquals(entry.getText())) {
                entry.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    /** Taps the view (after the SDK's double-tap guard time has passed). */
    private static void tap(View root, int id) throws InterruptedException {
        Thread.sleep(850);
        root.findViewById(id).performClick();
        idle();
    }

    /** The shown view with that text. */
    private static View textView(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return root;
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = textView(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static List<String> texts(View root, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) out.add(((TextView) root.findViewById(id)).getText().toString());
        return out;
    }

    /** Types the account on the login screen, taps 登录 and opens the home screen it starts; waits for the tiles. */
    private PadGridListFragment home(LoginNewUserActivity login) throws Exception {
        View form = login.fragment.getView();
        ((EditText) form.findViewById(R.id.username)).setText(BcpoemBackend.PHONE);
        ((EditText) form.findViewById(R.id.password)).setText(BcpoemBackend.PASSWORD);
        tap(form, R.id.login);
        final Intent[] home = new Intent[1];
        waitFor(() -> (home[0] = next(login, HomeActivity.class)) != null);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home[0]).setup().get();
        final PadGridListFragment[] grid = new PadGridListFragment[1];
        waitFor(() -> (grid[0] = find(activity.getSupportFragmentManager().getFragments())) != null
                && !grid[0].getPadData().isEmpty() && !grid[0].isLoadingPadListData() && !grid[0].getPadItems().isEmpty());
        idle();
        return grid[0];
    }

    private Intent next(Activity from, Class<?> type) {
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (type.getName().equals(i.getComponent().getClassName())) return i;
        }
        Intent i = shadowOf(app).getNextStartedActivity();
        return i != null && type.getName().equals(i.getComponent().getClassName()) ? i : null;
    }

    private static PadGridListFragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof PadGridListFragment) return (PadGridListFragment) f;
            if (f.isAdded()) {
                PadGridListFragment child = find(f.getChildFragmentManager().getFragments());
                if (child != null) return child;
            }
        }
        return null;
    }

    private static int top(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return xy[1];
    }

    /** Runs the main thread's due tasks, a bounded number (a tile timer that re-posts itself never idles). */
    private static void idle() {
        for (int i = 0; i < 500 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            idle();
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
        idle();
    }
}
