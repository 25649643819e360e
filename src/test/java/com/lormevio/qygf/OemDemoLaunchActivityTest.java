/*
 * Robolectric tests of the launch screen. Each test builds the activity through open() and then
 * inspects the views the activity exposes as fields. The first test writes keys into the shared
 * KeyValueStore singleton before the screen is built. The other two fill the four inputs through
 * fill(), click the start button and check three things: the latest toast, that the progress bar
 * stays hidden, and what the click wrote to KeyValueStore.
 */
package com.lormevio.qygf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import com.lormevio.qygf.api.QcpOemSDK;
import com.lormevio.qygf.basic.BasicApp;
import com.lormevio.qygf.ui.act.OemDemoLaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.support.KeyValueStore;

/** The first screen: inputs restored from the last saved keys, start refused without consent or keys. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BasicApp.class)
public class OemDemoLaunchActivityTest {

    /**
     * setup() drives the activity through create, start, resume and visible, so its views are
     * inflated and initialised before any assertion reads them.
     */
    private static OemDemoLaunchActivity open() {
        return Robolectric.buildActivity(OemDemoLaunchActivity.class).setup().get();
    }

    @Test
    public void opensWithTheLastSavedKeys() {
        // These values must be stored before open(), because the assertions expect the inputs to
        // be filled already when the screen is created.
        KeyValueStore.getInstance().putString("appKey", "ak-1");
        KeyValueStore.getInstance().putString("appSecret", "secret-1");
        KeyValueStore.getInstance().putString("desKey", "des-1");
        KeyValueStore.getInstance().putString("userCode", "user-1");

        OemDemoLaunchActivity screen = open();

        assertEquals("ak-1", screen.appKeyInput.getText().toString());
        assertEquals("secret-1", screen.appSecretInput.getText().toString());
        assertEquals("des-1", screen.desKeyInput.getText().toString());
        assertEquals("user-1", screen.userCodeInput.getText().toString());
        // This also pins the version string reported by the QcpOemSDK singleton.
        assertEquals("1.0.3", QcpOemSDK.getInstance().getVersion());
    }

    @Test
    public void startIsRefusedUntilPrivacyIsAgreed() {
        OemDemoLaunchActivity screen = open();
        // The arguments follow fill's order (desKey, userCode, appKey, appSecret). All four are
        // non-empty, so the unchecked consent box is the only reason for refusal.
        fill(screen, "des", "user", "ak", "secret");

        screen.findViewById(R.id.btn_auth).performClick();

        assertEquals("先同意隐私协议", ShadowToast.getTextOfLatestToast());
        // The progress bar stays GONE, showing the refusal happens before any loading is shown.
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        // The default of false makes this pass whether the consent key is absent or stored as
        // false.
        assertFalse(KeyValueStore.getInstance().getBoolean("params_is_agree_privacy", false));
    }

    @Test
    public void startIsRefusedWhenAKeyIsEmpty() {
        OemDemoLaunchActivity screen = open();
        screen.agreePrivacyBox.setChecked(true);
        // The box is checked and only appSecret is empty, so the empty key alone triggers refusal.
        fill(screen, "des", "user", "ak", "");

        screen.findViewById(R.id.btn_auth).performClick();

        assertEquals("请完整填充信息~", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        // Checking the box is passed on to the SDK as consent.
        assertEquals(Boolean.TRUE, KeyValueStore.getInstance().get("params_is_agree_privacy"));
        // When validation fails, no parameters are stored under this key.
        assertNull(KeyValueStore.getInstance().get("qcp_oem_sdk_params"));
    }

    /**
     * The parameter order differs from the on-screen order of the inputs, so callers must pass
     * desKey first and appSecret last.
     */
    private static void fill(OemDemoLaunchActivity screen, String desKey, String userCode, String appKey, String appSecret) {
        set(screen.desKeyInput, desKey);
        set(screen.userCodeInput, userCode);
        set(screen.appKeyInput, appKey);
        set(screen.appSecretInput, appSecret);
    }

    private static void set(EditText input, String text) {
        input.setText(text);
    }
}
