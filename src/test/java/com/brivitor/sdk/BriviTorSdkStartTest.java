/*
 * Checks that startBriviTor refuses an empty authorization code: after init and privacy consent
 * the callback reports error -3 with its message, and the host activity starts nothing.
 */
package com.brivitor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A host calls init, consent and start; without an authorization code the start is refused. */
@RunWith(RobolectricTestRunner.class)
public class BriviTorSdkStartTest {

    @Test
    public void startWithoutCodeIsRefusedWithMinus3() {
        // Both hosts are set before init and pointed at port 9 on the loopback address; the
        // refusal asserted below must come without any answer from them.
        System.setProperty("brivitor.host", "http://127.0.0.1:9");
        System.setProperty("brivitor.statisticsHost", "http://127.0.0.1:9");
        Application app = RuntimeEnvironment.getApplication();
        BriviTorSdk.init(app, false);
        BriviTorSdk.getInstance().agreePrivacy(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the anonymous callback store its outcome, since a captured local
        // must be effectively final.
        final String[] result = new String[1];
        BriviTorSdk.getInstance().startBriviTor(host, "", new BriviTorSdk.StartBriviTorCallback() {
            @Override
            public void error(int errorCode, String errorMessage) {
                result[0] = errorCode + ":" + errorMessage;
            }

            @Override
            public void started() {
                result[0] = "started";
            }
        });
        // Asserted right after the call with no looper idling, so the refusal has to reach the
        // callback before startBriviTor returns.
        assertEquals("-3:授权信息获取失败", result[0]);
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
