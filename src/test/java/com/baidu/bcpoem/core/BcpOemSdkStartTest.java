/*
 * Checks that start, with no one logged in, opens LoginNewUserActivity, and that this screen
 * attaches its login fragment with the 登录 button. The hosts point at the loopback address and no
 * backend runs, because the test only checks which screen comes first and how it reads before any
 * request is answered.
 */
package com.baidu.bcpoem.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.core.user.activity.LoginNewUserActivity;
import com.baidu.packagesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A host calls init and start: with nobody logged in, the login screen comes first. */
@RunWith(RobolectricTestRunner.class)
public class BcpOemSdkStartTest {

    @Test
    public void startWithoutLoginShowsLoginScreen() {
        Application app = RuntimeEnvironment.getApplication();
        BcpOemSdk.Config config = new BcpOemSdk.Config();
        config.hostAddress = "http://127.0.0.1:9/";
        config.sjHost = "http://127.0.0.1:9/";
        config.payHost = config.sjHost;
        config.statisticsHost = config.sjHost;
        BcpOemSdk.init(app, config);
        // Clears any saved token, so start has no session and must choose the login screen.
        DataManager.instance().setToken(app, null);

        // start is given the Application, so the intent is read from the application's shadow
        // below.
        BcpOemSdk.getInstance().start(app);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginNewUserActivity.class.getName(), next.getComponent().getClassName());
        LoginNewUserActivity login = Robolectric.buildActivity(LoginNewUserActivity.class, next).setup().get();
        // Idling runs the pending fragment transaction. Without it, fragment would not yet be
        // added when it is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(login.fragment);
        assertTrue(login.fragment.isAdded());
        TextView button = login.findViewById(R.id.login);
        assertEquals("登录", button.getText().toString());
    }
}
