/*
 * Runs the SDK's start as a host does, against a local BrivitorBackend and a ControlNode whose
 * port the backend gets as controlPort, and prints what startBriviTor reported. When the start
 * launches a screen, that activity is built from the launched intent and laid out before resume.
 * It then gets about three seconds of requests and looper time and is handed to Screens.start.
 */
package com.brivitor.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.brivitor.BrivitorBackend;
import stubs.brivitor.ControlNode;

import app.Screens;

/**
 * Start of the brivitor SDK as a host app uses it: init, consent, startBriviTor with an
 * authorization code (-Dbrivitor.code, default TP-CODE-1; empty shows the -3 refusal) against the
 * backend stand-in on 127.0.0.1, its pads' control node (ControlNode) running so that a pad can play
 * (the play core's stand-in is registered for every run). Prints the first screen's visible texts and saves it as a PNG
 * (-Dstart.png=FILE, default brivitor-start.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartBrivitor {

    @Test
    public void start() throws Exception {
        BrivitorBackend backend = new BrivitorBackend().start();
        ControlNode node = new ControlNode();
        // The backend is given the node's port before the SDK first talks to it.
        backend.controlPort = node.getPort();
        // The backend and the node are closed in finally, also when an exception or the early
        // return ends the run.
        try {
            System.setProperty("brivitor.host", backend.url());
            System.setProperty("brivitor.statisticsHost", backend.url());
            Application app = RuntimeEnvironment.getApplication();
            BriviTorSdk.init(app, true);
            BriviTorSdk.getInstance().agreePrivacy(true);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            final String[] result = new String[1];
            // getProperty gives TP-CODE-1 only when brivitor.code is unset; -Dbrivitor.code= with
            // no value passes an empty code.
            BriviTorSdk.getInstance().startBriviTor(host, System.getProperty("brivitor.code", "TP-CODE-1"),
                    new BriviTorSdk.StartBriviTorCallback() {
                        @Override
                        public void error(int errorCode, String errorMessage) {
                            result[0] = "error " + errorCode + ": " + errorMessage;
                        }

                        @Override
                        public void started() {
                            result[0] = "started";
                        }
                    });
            // Up to 500 rounds of 20 ms, about 10 s; a start that never answers prints null
            // instead of failing.
            for (int i = 0; i < 500 && result[0] == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("startBriviTor: " + result[0]);
            Intent next = shadowOf(host).getNextStartedActivity();
            // Nothing was launched, as after a refusal, so there is no screen to build.
            if (next == null) return;
            // The window is laid out (the pager attaches its pages) before onResume sends the first
            // requests, as on a device where the answers come later than the first frame.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            // Created, started and made visible before resume, so the window is laid out before
            // the first answers arrive.
            controller.create().start().postCreate(null).visible();
            shadowOf(Looper.getMainLooper()).idle();
            Activity screen = controller.resume().get();
            // 150 rounds of 20 ms real sleep, each also moving the looper clock 20 ms: about 3 s
            // for answers and delayed work to land.
            for (int i = 0; i < 150; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            }
            Screens.start(screen, "brivitor", "brivitor-start.png");
        } finally {
            backend.stop();
            node.close();
        }
    }
}
