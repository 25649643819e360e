package com.daldara;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldara.bbsmain.BBSMainActivity;
import com.daldara.bbsmain.BBSSplashActivity;
import com.daldara.privacymodel.view.BBSPrivacyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Start of the forum app under Robolectric with its stand-ins: BBSSplashActivity → BBSMainActivity →
 * the first screen (the privacy consent on a first run). Prints the screen's visible texts and saves
 * it as a PNG (-Dstart.png=FILE, default webbbs-start.png).
 * Run: mvn -o -Dex.daldara=none -Dex.gartavia=none -Dex.kwai=none -Dwip=webbbs test -Dtest=WebbbsStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebbbsStart extends BbsTestBase {

    @Test
    public void start() throws Exception {
        BBSSplashActivity splash = Robolectric.buildActivity(BBSSplashActivity.class).setup().get();
        final BBSMainActivity main = Robolectric.buildActivity(BBSMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent first = shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(BBSPrivacyView.class, first).setup().get();

        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("webbbs first screen (" + screen.getClass().getSimpleName() + "):" + texts);

        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = System.getProperty("start.png", "webbbs-start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
