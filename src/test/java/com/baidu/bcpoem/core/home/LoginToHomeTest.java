package com.baidu.bcpoem.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.baidu.bcpoem.basic.data.DataManager;
import com.androidkun.xtablayout.XTabLayout;
import com.baidu.bcpoem.core.BcpOemSdk;
import com.baidu.bcpoem.core.common.activity.SettingsActivity;
import com.baidu.bcpoem.core.transaction.activity.OrderDetailsActivity;
import com.baidu.bcpoem.core.transaction.bean.OrderBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.device.activity.PlayActivity;
import com.baidu.bcpoem.core.device.view.impl.PadListFragment;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.core.user.activity.LoginNewUserActivity;
import com.baidu.packagesdk.R;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.Readable;
import app.Screens;

import stubs.bcpoem.BcpoemBackend;

/** The login screen logs the user in; the home screen lists the pads; a pad opens in the play screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginToHomeTest {
    private BcpoemBackend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = BcpoemBackend.start();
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
    public void tearDown() {
        backend.stop();
    }

    /** From the start: the login screen logs the user in and opens the home screen. */
    private HomeActivity logIntoHome() throws Exception {
        BcpOemSdk.getInstance().start(app);
        Intent next = shadowOf(app).getNextStartedActivity();
        LoginNewUserActivity login = Robolectric.buildActivity(LoginNewUserActivity.class, next).setup().get();
        View screen = login.fragment.getView();
        ((EditText) screen.findViewById(R.id.username)).setText(BcpoemBackend.PHONE);
        ((EditText) screen.findViewById(R.id.password)).setText(BcpoemBackend.PASSWORD);
        Thread.sleep(850); // the login button ignores a tap within 800 ms of the last one
        screen.findViewById(R.id.login).performClick();

        Intent home = null;
        long end = System.currentTimeMillis() + 10000;
        while (home == null) {
            shadowOf(Looper.getMainLooper()).idle();
            home = shadowOf(login).getNextStartedActivity();
            if (home == null) home = shadowOf(app).getNextStartedActivity();
            if (System.currentTimeMillis() > end) fail("home not opened");
            Thread.sleep(20);
        }
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    @Test
    public void loginListsPadsAndOpensOneInPlay() throws Exception {
        HomeActivity homeActivity = logIntoHome();
        // the pad page lists the account's pads
        long end = System.currentTimeMillis() + 10000;
        PadListFragment pads = null;
        while (pads == null || pads.getPadData().isEmpty() || pads.isLoadingPadListData()) {
            shadowOf(Looper.getMainLooper()).idle();
            pads = find(homeActivity.getSupportFragmentManager().getFragments());
            if (System.currentTimeMillis() > end) fail("pads not listed");
            Thread.sleep(20);
        }

        // entering control of the first pad (what its row or tile does) opens the play screen on it
        pads.onEnterControlClick(0);
        Intent play = shadowOf(homeActivity).getNextStartedActivity();
        while (play != null && !PlayActivity.class.getName().equals(play.getComponent().getClassName())) {
            play = shadowOf(homeActivity).getNextStartedActivity();
        }
        PadBean pad = play.getExtras().getParcelable(PlayActivity.PAD_TAG);
        assertEquals(pads.getPadData().get(0).getInstanceCode(), pad.getInstanceCode());
        assertEquals("127.0.0.1", pad.getControlBean().getControlList().get(0).getControlInfoList().get(0).getControlIp());
        PlayActivity playActivity = Robolectric.buildActivity(PlayActivity.class, play).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(playActivity.isFinishing());
        // the play screen starts the player on the pad's line
        assertTrue(playActivity.playFragment.isStartFlag());
    }

    /** From the start, each screen reads: its title on top, a word on every control (PNGs with -Dscreens.dir). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screensShowTitlesAndWords() throws Exception {
        HomeActivity home = logIntoHome();
        XTabLayout tabs = home.findViewById(R.id.txl_main_tab);
        String[][] pages = {{"云手机", "默认分组 全部状态 刷新 更多"}, {"购买云手机", "安卓云手机 购买新机 续费 激活"},
                {"我的", "头像（点击更换） 昵称 手机号 邮箱 修改密码"}};
        for (int i = 0; i < pages.length; i++) {
            tabs.getTabAt(i).select();
            idle(500);
            Screens.save(home, "bcpoem-home-tab" + i);
            assertReadable(home.getWindow().getDecorView(), pages[i][0], pages[i][1]);
        }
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
                {OrderDetailsActivity.getOrderDetailsIntent(app, order), "购买记录", "删除订单 订单编号 O-1 复制 实付金额 19.99元 支付方式 支付宝"}};
        for (Object[] s : screens) {
            Intent intent = (Intent) s[0];
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            idle(300);
            Screens.save(screen, "bcpoem-" + screen.getClass().getSimpleName());
            assertReadable(screen.getWindow().getDecorView(), (String) s[1], (String) s[2]);
        }
    }

    private static void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The title is in the top fifth, every word is shown and nothing is unreadable. */
    private static void assertReadable(View root, String title, String words) {
        int top = Readable.top(root, title);
        assertTrue(title + " at " + top, top >= 0 && top < root.getHeight() / 5);
        String texts = Screens.texts(root);
        for (String word : words.split(" ")) assertTrue(word + " missing in" + texts, texts.contains("\n  " + word));
        assertEquals(Collections.emptyList(), Readable.faults(root));
    }

    private static PadListFragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof PadListFragment) return (PadListFragment) f;
            if (f.isAdded()) {
                PadListFragment child = find(f.getChildFragmentManager().getFragments());
                if (child != null) return child;
            }
        }
        return null;
    }
}
