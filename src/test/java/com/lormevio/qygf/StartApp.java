/*
 * Builds the first screen under Robolectric with native graphics and hands it to Screens.start
 * with a label and a default PNG file name.
 */
package com.lormevio.qygf;

import com.lormevio.qygf.basic.BasicApp;
import com.lormevio.qygf.ui.act.OemDemoLaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.Screens;

/**
 * Start of the app under Robolectric: BasicApp, then its first screen OemDemoLaunchActivity. Prints
 * the screen's visible texts (and input hints) and saves it as a PNG (-Dstart.png=FILE, default
 * app-start.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BasicApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // setup() resumes the activity and makes it visible, so its views are laid out before
        // Screens.start reads and draws them.
        OemDemoLaunchActivity screen = Robolectric.buildActivity(OemDemoLaunchActivity.class).setup().get();
        Screens.start(screen, "app", "app-start.png");
    }
}
