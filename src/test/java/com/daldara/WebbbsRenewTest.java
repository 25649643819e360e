package com.daldara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.daldara.appactivation.control.BBSappActivationController;
import com.daldara.apprenew.control.BBSappReNewController;
import com.daldara.apprenew.control.ReNewClickCallBack;
import com.daldara.apprenew.view.BBSappLiuLiangTipView;
import com.daldara.apprenew.view.BBSappReNewView;
import com.daldara.apprenew.view.BBSappRuoReNewView;
import com.daldara.webbbs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.Screens;

@RunWith(RobolectricTestRunner.class)
public class WebbbsRenewTest extends BbsTestBase {

    /**
     * Shared by every checkReNew call in a test; it has to be reset to null before a second check,
     * or the wait would return at once.
     */
    private final String[] outcome = new String[1];

    /**
     * Returns the activity only after either callback has fired, so the dialogs and intents it
     * starts are ready to inspect.
     */
    private Activity checkReNew() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BBSappReNewController.getInstance().checkReNew(activity, new ReNewClickCallBack() {
            @Override
            public void onSuccess(String msg) {
                outcome[0] = "renew";
            }

            @Override
            public void onFail(String msg) {
                outcome[0] = "none";
            }
        });
        waitFor(() -> outcome[0] != null);
        return activity;
    }

    /** Forced update: the dialog cannot be skipped, warns about mobile data, downloads the APK and hands it to the installer. */
    @Test
    public void forcedUpdateDownloadsAndInstalls() throws Exception {
        // Code 31 is newer than the app's 30, and renew type "1" makes the update forced.
        server.latestVersionCode = 31;
        server.latestVersionName = "6.1.0";
        // Storage is reported as mounted and package installs are allowed, so the flow can get as
        // far as the installer intent.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        server.renewType = "1";
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        final Activity activity = checkReNew();
        assertEquals("renew", outcome[0]);
        BBSappReNewView view = dialog(BBSappReNewView.class);
        assertEquals("应用最新版本为：6.1.0", ((TextView) view.findViewById(R.id.bbs_renew_new_version)).getText().toString());
        // Back is ignored on a forced update, so the dialog stays open.
        view.onBackPressed();
        assertTrue(view.isShowing());
        view.findViewById(R.id.bbs_renew_bt).performClick();
        // on mobile data the app asks first
        dialog(BBSappLiuLiangTipView.class).findViewById(R.id.bbs_renew_bt).performClick();
        // The download runs on a real thread, so the test polls until the install intent has been
        // started.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer is opened by viewing the downloaded file with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** From the start, the update check and the activation report carry the manifest's version (6.0.30, code 30). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startReportsTheAppVersion() throws Exception {
        server.latestVersionCode = 31;
        server.latestVersionName = "6.0.31";
        startForum();
        // Both waits are needed: the renew dialog and the single activation report come from
        // separate requests that run during startup.
        waitFor(() -> dialog(BBSappReNewView.class) != null && server.activations.size() == 1);
        BBSappReNewView view = dialog(BBSappReNewView.class);
        Screens.save(view, "renew_version");
        assertEquals("你当前使用的版本为：6.0.30", ((TextView) view.findViewById(R.id.bbs_renew_current_version)).getText().toString());
        // The activation carries the version code, 30, as version_bag.
        assertEquals("30", server.activations.get(0).get("version_bag"));
    }

    /** Weak update can be put off; an up-to-date app shows nothing. */
    @Test
    public void weakUpdateCanBeSkippedAndCurrentAppShowsNothing() throws Exception {
        server.latestVersionCode = 31;
        // Renew type "3" gives the weak dialog, which has a not-now button.
        server.renewType = "3";
        checkReNew();
        BBSappRuoReNewView weak = dialog(BBSappRuoReNewView.class);
        weak.findViewById(R.id.bbs_renew_notnow_bt).performClick();
        assertFalse(weak.isShowing());

        // Version 0 is never newer, so the second check ends in onFail; the model is cleared, as
        // startServer does, so the check starts over.
        server.latestVersionCode = 0;
        outcome[0] = null;
        BBSappReNewController.model = null;
        checkReNew();
        assertEquals("none", outcome[0]);
    }

    /** The activation report goes out on the first run only. */
    @Test
    public void activationIsReportedOnFirstRunOnly() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BBSappActivationController.getInstance().checkAppActivation(activity);
        waitFor(() -> server.activations.size() == 1);
        // The second call should not report again; settle gives any report that was sent time to
        // arrive before the count is checked.
        BBSappActivationController.getInstance().checkAppActivation(activity);
        settle();
        assertEquals(1, server.activations.size());
        assertNotNull(server.activations.get(0).get("device_info"));
    }
}
