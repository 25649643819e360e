package com.baidu.bcpoem.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.core.BcpOemSdk;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.device.activity.PlayActivity;
import com.baidu.bcpoem.core.device.view.impl.PadListFragment;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.core.user.activity.LoginNewUserActivity;
import com.baidu.packagesdk.R;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @Test
    public void loginListsPadsAndOpensOneInPlay() throws Exception {
        BcpOemSdk.getInstance().start(app);
        Intent next = shadowOf(app).getNextStartedActivity();
        LoginNewUserActivity login = Robolectric.buildActivity(LoginNewUserActivity.class, next).setup().get();
        View screen = login.fragment.getView();
        ((EditText) screen.findViewById(R.id.username)).setText(BcpoemBackend.PHONE);
        ((EditText) screen.findViewById(R.id.password)).setText(BcpoemBackend.PASSWORD);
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
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // the pad page lists the account's pads
        end = System.currentTimeMillis() + 10000;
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
