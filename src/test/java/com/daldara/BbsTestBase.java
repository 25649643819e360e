/*
 * Base class for the forum's Robolectric tests: before each test it starts a local forum server,
 * points both web-action hosts at it and resets the app's static controller state, and after each
 * test it waits out any splash countdown thread and stops the server. Because the app sends its
 * requests on real threads, subclasses use waitFor and settle to pump the main looper until the
 * answers have been delivered, dialog to find what was shown, startForum to go through the splash
 * with consent already given, and loginAs to sign in a user.
 */
package com.daldara;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.daldara.appactivation.control.BBSappActivationController;
import com.daldara.bbsmain.BBSMainActivity;
import com.daldara.bbsmain.BBSSplashActivity;
import com.daldara.apprenew.control.BBSappReNewController;
import com.daldara.apprenew.view.BBSappUpdateingView;
import com.daldara.popBack.control.PopController;
import com.daldara.privacymodel.control.BBSPrivacyController;
import com.daldara.standin.BbsForumServer;
import com.daldara.teenagermodel.controller.BBSTeenagerController;
import com.daldara.utils.BbsWebAction;
import com.gartavia.utils.JuHeWebAction;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Starts the forum stand-in, points the app at it and clears the app's singletons between tests. */
public abstract class BbsTestBase {
    protected BbsForumServer server;
    protected Application app;

    /**
     * The hosts are set before any app code runs, so every request made during the test goes to
     * this test's server.
     */
    @Before
    public void startServer() throws Exception {
        server = new BbsForumServer().start();
        BbsWebAction.host = server.url();
        JuHeWebAction.host = server.url();
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the app's check for this permission passes without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // These static fields would otherwise carry state from the previous test, such as a model
        // that was already loaded or a download that had already finished.
        BBSPrivacyController.model = null;
        BBSappReNewController.model = null;
        BBSappActivationController.model = null;
        BBSTeenagerController.teenagerController = null;
        PopController.popController = null;
        BBSappUpdateingView.downloadFinish = false;
    }

    @After
    public void stopServer() throws InterruptedException {
        // a splash countdown still running ends here: its message is dropped with this test's looper
        // instead of reaching the next test's update check
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // A thread is recognised by its stack trace mentioning BBSSplashDialog, and each wait
            // is capped at five seconds so a thread that never ends cannot hang the suite.
            if (java.util.Arrays.toString(t.getStackTrace()).contains("BBSSplashDialog")) t.join(5000);
        }
        // The server is stopped only after the wait, so a countdown that is still running cannot
        // call a server that is already closed.
        server.stop();
    }

    /** Runs the main looper until the condition holds (the app's requests run on real threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten-second deadline; each round idles the main looper so results posted from worker
        // threads are delivered, then sleeps 20 ms before checking the condition again.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
        // One more idle after the condition holds runs anything that was posted together with the
        // result the condition saw.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets answers already on their way reach the app. */
    protected static void settle() throws Exception {
        // A fixed 300 ms pause with no condition: it gives replies already in flight time to
        // arrive, but it does not prove that any of them did.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest shown dialog of the given type, or null. */
    protected static <T> T dialog(Class<T> type) {
        // Every shown dialog is scanned and the last match is kept, so a later dialog of the same
        // type wins.
        T found = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) found = type.cast(d);
        }
        return found;
    }

    /** The program's start with the consent given: BBSSplashActivity hands over to the forum host. */
    protected BBSMainActivity startForum() {
        // Stores the consent flag so the splash skips the privacy step and goes straight on to the
        // main activity.
        app.getSharedPreferences("bbs_privacy", 0).edit().putBoolean("privacy_ok", true).commit();
        BBSSplashActivity splash = Robolectric.buildActivity(BBSSplashActivity.class).setup().get();
        shadowOf(splash).getNextStartedActivityForResult(); // Robolectric keeps each start twice
        // The main activity is built from the intent the splash started, so it receives whatever
        // extras the splash passed on.
        return Robolectric.buildActivity(BBSMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** Signs userId in on the server and stores the tokens as the app does after a login. */
    protected String[] loginAs(android.app.Activity activity, String userId) {
        // The server's two tokens go in as the third and fifth arguments of saveUserInfo, and both
        // are returned to the caller.
        String[] t = server.login(userId);
        com.daldara.userinfo.BBSUserInfoController.instance().saveUserInfo(activity, userId, t[0], "0", t[1], "0");
        return t;
    }
}
