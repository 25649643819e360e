/*
 * Runs the app's start sequence from the splash through the host to the first-run consent screen,
 * then hands that screen to Screens.start for its text and image output.
 */
package com.daldara;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.daldara.bbsmain.BBSMainActivity;
import com.daldara.bbsmain.BBSSplashActivity;
import com.daldara.privacymodel.view.BBSPrivacyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.Screens;

/**
 * Start of the forum app under Robolectric with its stand-ins: BBSSplashActivity → BBSMainActivity →
 * the first screen (the privacy consent on a first run). Prints the screen's visible texts and saves
 * it as a PNG (-Dstart.png=FILE, default webbbs-start.png).
 * Run: mvn -B test -Dtest=WebbbsStart -Dsurefire.failIfNoSpecifiedTests=false -Dstart.png=FILE
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebbbsStart extends BbsTestBase {

    @Test
    public void start() throws Exception {
        // The splash starts the host, and its started intent is reused so the host receives the
        // same extras.
        BBSSplashActivity splash = Robolectric.buildActivity(BBSSplashActivity.class).setup().get();
        final BBSMainActivity main = Robolectric.buildActivity(BBSMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // The host starts its first screen later, so the test waits for that start before taking
        // the intent.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent first = shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(BBSPrivacyView.class, first).setup().get();

        Screens.start(screen, "webbbs", "webbbs-start.png");
    }
}
