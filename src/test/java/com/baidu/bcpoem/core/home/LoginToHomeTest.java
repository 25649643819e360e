package com.baidu.bcpoem.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.core.BcpOemSdk;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.core.user.activity.LoginNewUserActivity;
import com.baidu.packagesdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.bcpoem.BcpoemBackend;

/** The login screen logs the user in and the home screen follows. */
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
    public void loginOpensHome() throws Exception {
        BcpOemSdk.getInstance().start(app);
        Intent next = shadowOf(app).getNextStartedActivity();
        LoginNewUserActivity login = Robolectric.buildActivity(LoginNewUserActivity.class, next).setup().get();
        android.view.View screen = login.fragment.getView();
        ((EditText) screen.findViewById(R.id.input_username)).setText(BcpoemBackend.PHONE);
        ((EditText) screen.findViewById(R.id.input_password)).setText(BcpoemBackend.PASSWORD);
        screen.findViewById(R.id.login).performClick();

        Intent home = null;
        long end = System.currentTimeMillis() + 10000;
        while (home == null) {
            shadowOf(Looper.getMainLooper()).idle();
            home = shadowOf(login).getNextStartedActivity();
            if (home == null) home = shadowOf(app).getNextStartedActivity();
            if (System.currentTimeMillis() > end) { android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast(); fail("home not opened " + (t == null ? "no toast" : ((android.widget.TextView) t.getView().findViewById(R.id.tv_toast)).getText()) + " finishing=" + login.isFinishing()); }
            Thread.sleep(20);
        }
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
