package com.baidu.bcpoem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.bcpoem.core.BcpOemSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubs.bcpoem.BcpoemBackend;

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
            config.hostAddress = backend.apiUrl();
            config.sjHost = backend.legacyUrl();
            config.payHost = config.sjHost;
            config.statisticsHost = config.sjHost;
            BcpOemSdk.init(app, config);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            BcpOemSdk.getInstance().start(host);
            Intent next = shadowOf(host).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = screen.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            StringBuilder texts = new StringBuilder();
            collect(root, texts);
            System.out.println("bcpoem first screen (" + screen.getClass().getSimpleName() + "):" + texts);
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String file = System.getProperty("start.png", "bcpoem-start.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + file);
        } finally {
            backend.stop();
        }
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
