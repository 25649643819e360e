/*
 * Dumps what a screen shows, for test logs. collect walks the visible view tree and gathers
 * non-empty texts and the hints of empty fields. save and start print these and, when a file is
 * wanted, use draw to lay the tree out at a fixed size and write it as a PNG. draw re-measures and
 * re-lays out the live tree, so the views keep that size after it returns.
 */
package app;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Test helper: the visible texts of a screen, and (with -Dscreens.dir=DIR and a test class under
 * {@code @GraphicsMode(NATIVE)}) the screen drawn into DIR/NAME.png, so a run can be looked at; the
 * starts print and draw their program's first screen.
 */
public final class Screens {

    private Screens() {
    }

    /** Visible texts (and the hints of empty fields, in brackets) of the view tree, one per line. */
    public static String texts(View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        return texts.toString();
    }

    public static void save(Activity activity, String name) {
        save(activity.getWindow().getDecorView(), name);
    }

    public static void save(Dialog dialog, String name) {
        save(dialog.getWindow().getDecorView(), name);
    }

    /** Prints the texts and, when screens.dir is set, draws the view at 720x1280 into a PNG. */
    public static void save(View root, String name) {
        // Every entry starts with a newline and two spaces, so the printed list begins on the line
        // after the name.
        System.out.println("screen " + name + ":" + texts(root));
        String dir = System.getProperty("screens.dir");
        // With the property unset or empty, only the texts are printed and nothing is drawn.
        if (dir == null || dir.isEmpty()) return;
        // A root that was never laid out has width and height 0, so it is drawn at 720x1280
        // instead.
        draw(root, new File(dir, name + ".png"), root.getWidth() > 0 ? root.getWidth() : 720,
                root.getHeight() > 0 ? root.getHeight() : 1280);
    }

    /** A program's first screen: prints its texts and draws it into -Dstart.png (else defaultFile). */
    public static void start(Activity screen, String program, String defaultFile) {
        View root = screen.getWindow().getDecorView();
        System.out.println(program + " first screen (" + screen.getClass().getSimpleName() + "):" + texts(root));
        // Unlike save, start always draws, at 720x1280 whatever the window's size.
        draw(root, new File(System.getProperty("start.png", defaultFile)), 720, 1280);
    }

    private static void draw(View root, File file, int width, int height) {
        // EXACTLY forces the root to the given size, and layout places it at the origin, so the
        // whole tree fits the bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Missing folders are created; a bare file name has no parent and lands in the working
        // directory.
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // Any write failure fails the test as an unchecked exception, and try-with-resources
            // has already closed the stream by then.
            throw new IllegalStateException(e);
        }
        System.out.println("saved " + file);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (tv.getText().length() > 0) {
                texts.append("\n  ").append(tv.getText());
            } else if (view instanceof EditText && tv.getHint() != null) {
                texts.append("\n  [").append(tv.getHint()).append("]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
