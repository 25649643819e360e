/*
 * Robolectric tests of the first start: splash to host, the privacy consent that gates the forum,
 * and the splash ad that shows once consent is stored. Consent is kept in the bbs_privacy
 * preferences under privacy_ok, and tests that skip the consent page write it true before building
 * the host. Progress is read from the intents the shadows recorded, the WebView's last loaded URL,
 * and the server's activation records.
 */
package com.daldara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.daldara.bbsmain.BBSMainActivity;
import com.daldara.bbsmain.BBSSplashActivity;
import com.daldara.bbsmain.BBSSplashDialog;
import com.daldara.privacymodel.view.BBSPrivacyView;
import com.daldara.webbbs.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebbbsStartTest extends BbsTestBase {

    /** Splash hands over to the host, the host asks for consent, agreeing starts the forum. */
    @Test
    public void firstStartAsksPrivacyThenStartsForum() throws Exception {
        BBSSplashActivity splash = Robolectric.buildActivity(BBSSplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BBSMainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it has started the host.
        assertTrue(splash.isFinishing());

        final BBSMainActivity main = Robolectric.buildActivity(BBSMainActivity.class, next).setup().get();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent privacy = shadowOf(main).getNextStartedActivity();
        // The consent page is started with the server's policy page as its link extra.
        assertEquals(server.url() + "protocol/policy.html", privacy.getStringExtra("link"));

        BBSPrivacyView view = Robolectric.buildActivity(BBSPrivacyView.class, privacy).setup().get();
        view.findViewById(R.id.bbs_privacy_agree_bt).performClick();
        // Agreeing must store consent, show the splash dialog, report exactly one activation, and
        // load the forum home in the host's WebView.
        assertTrue(app.getSharedPreferences("bbs_privacy", 0).getBoolean("privacy_ok", false));
        assertTrue(dialog(BBSSplashDialog.class).isShowing());
        waitFor(() -> server.activations.size() == 1);
        assertEquals(server.url(), shadowOf((WebView) main.findViewById(R.id.bbs_main_webview)).getLastLoadedUrl());
    }

    /** Without the policy link the consent page shows the error text; refusing keeps the app closed. */
    @Test
    public void refusingPrivacyDoesNotStartForum() throws Exception {
        // Points the web host at loopback port 1, so the policy link is not reached and the
        // consent page must fall back to a plain-text data URL.
        com.daldara.utils.BbsWebAction.host = "http://127.0.0.1:1/";
        final BBSMainActivity main = Robolectric.buildActivity(BBSMainActivity.class).setup().get();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        BBSPrivacyView view = Robolectric.buildActivity(BBSPrivacyView.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(shadowOf((WebView) view.findViewById(R.id.bbs_privacy_content)).getLastLoadedUrl().startsWith("data:text/plain"));
        view.findViewById(R.id.bbs_privacy_cancel_bt).performClick();
        // The cancel button opens a confirm dialog, and its exit button is found by its text.
        clickButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出应用");
        // The default here is true, so the check passes only if privacy_ok was actually stored as
        // false.
        assertFalse(app.getSharedPreferences("bbs_privacy", 0).getBoolean("privacy_ok", true));
        assertTrue(server.activations.isEmpty());
    }

    /** A clicked type-1 splash ad opens its link in the forum page. */
    @Test
    public void splashAdClickOpensItsLink() throws Exception {
        // Stored consent skips the consent page, so the host goes straight to the splash ad.
        app.getSharedPreferences("bbs_privacy", 0).edit().putBoolean("privacy_ok", true).commit();
        server.splashAd = new JSONObject().put("name", "ad").put("banner", server.url() + "none.png")
                .put("type", "1").put("url", "http://127.0.0.1/ad-page").put("game_id", "7");
        final BBSMainActivity main = Robolectric.buildActivity(BBSMainActivity.class).setup().get();
        final BBSSplashDialog dialog = dialog(BBSSplashDialog.class);
        // Waiting for the countdown text makes sure the ad is up and counting before the tap.
        waitFor(() -> "跳过3".contentEquals(((android.widget.TextView) dialog.findViewById(R.id.splash_pass_text)).getText()));
        dialog.findViewById(R.id.bbs_splash_imageview).performClick();
        final WebView web = main.findViewById(R.id.bbs_main_webview);
        // A type-1 ad must open its url in the host's WebView and close the splash.
        waitFor(() -> "http://127.0.0.1/ad-page".equals(shadowOf(web).getLastLoadedUrl()));
        assertFalse(dialog.isShowing());
    }

    /** A clicked splash ad of another type (neither link nor game) closes the splash. */
    @Test
    public void splashAdOfAnotherTypeClosesWhenClicked() throws Exception {
        app.getSharedPreferences("bbs_privacy", 0).edit().putBoolean("privacy_ok", true).commit();
        // A type-3 ad has no url or game id; a tap on it must only close the dialog.
        server.splashAd = new JSONObject().put("name", "ad").put("banner", server.url() + "none.png").put("type", "3");
        Robolectric.buildActivity(BBSMainActivity.class).setup();
        final BBSSplashDialog dialog = dialog(BBSSplashDialog.class);
        waitFor(() -> "跳过3".contentEquals(((android.widget.TextView) dialog.findViewById(R.id.splash_pass_text)).getText()));
        dialog.findViewById(R.id.bbs_splash_imageview).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    /**
     * Walks the view tree depth first and clicks every TextView (Buttons included) whose text
     * equals the given text, not just the first match; contentEquals compares the CharSequence
     * without converting it.
     */
    static void clickButton(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) clickButton(group.getChildAt(i), text);
        }
    }
}
