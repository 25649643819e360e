/*
 * Starts the SDK the way a host app does and captures the first screen it opens. A fresh
 * BcpoemBackend runs on the local machine, every host the SDK is given points at it, and the
 * backend is stopped in the finally block even when a step fails. After init, start is called with
 * an ordinary activity. The screen it asks for is then built from its recorded intent, the main
 * looper is run for a while so answers from the backend can arrive, and the result is handed to
 * Screens.start.
 */
package com.baidu.bcpoem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.bcpoem.core.BcpOemSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.bcpoem.BcpoemBackend;

import app.Screens;

/**
 * Start of the bcpoem SDK as a host app uses it: init with its hosts on the backend stand-in on
 * 127.0.0.1, then start, which opens the login screen (nobody logged in yet). Prints the first
 * screen's visible texts and saves it as a PNG (-Dstart.png=FILE, default bcpoem-start.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartBcpoem {

    @Test
    public void start() throws Exception {
        BcpoemBackend backend = BcpoemBackend.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            BcpOemSdk.Config config = new BcpOemSdk.Config();
            // The pay and statistics hosts reuse the legacy host, and the page URLs hang off it,
            // so every request and every page the first screen needs goes to this one backend.
            config.hostAddress = backend.apiUrl();
            config.sjHost = backend.legacyUrl();
            config.payHost = config.sjHost;
            config.statisticsHost = config.sjHost;
            config.officialWebsite = backend.legacyUrl() + "/pages/official";
            config.userAgreementUrl = backend.legacyUrl() + "/pages/user-agreement";
            config.privacyPolicyUrl = backend.legacyUrl() + "/pages/privacy-policy";
            config.vipServicePrivacyUrl = backend.legacyUrl() + "/pages/vip-agreement";
            BcpOemSdk.init(app, config);
            // A plain activity acts as the host. start receives it, so Robolectric records the
            // intent on this activity's shadow rather than on the application's.
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            BcpOemSdk.getInstance().start(host);
            Intent next = shadowOf(host).getNextStartedActivity();
            // The class name is taken from the recorded intent instead of being fixed, so the test
            // captures whatever screen start chose, built with that same intent and its extras.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // About a second of real time in 20 ms steps. Each step idles the main looper, so
            // answers from the backend that arrive on other threads get delivered before the
            // screen is captured.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Screens.start(screen, "bcpoem", "bcpoem-start.png");
        } finally {
            backend.stop();
        }
    }
}
