/*
 * Walks a laid-out view tree depth first, either to flag controls a user could not read or to find
 * where a text sits. Every view that is not VISIBLE is skipped together with its whole subtree.
 * Each fault is one line that names the view by its resource entry name or, failing that, by its
 * class.
 */
package app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Test helper: what a user could not read on a laid-out screen. */
public final class Readable {

    private Readable() {
    }

    /**
     * Shown buttons, check boxes, radio buttons and switches without a word, empty fields without a
     * hint, and shown texts or controls that are 0 px high.
     */
    public static List<String> faults(View root) {
        List<String> faults = new ArrayList<>();
        collect(root, faults);
        return faults;
    }

    /** The top (in the window, px) of the first shown text that starts so, or -1. */
    public static int top(View view, String text) {
        // Checks run in pre-order, so a matching parent wins over its children and earlier
        // siblings win over later ones. The result is the y of the view's top-left corner in its
        // window.
        if (view.getVisibility() != View.VISIBLE) return -1;
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            return at[1];
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                int top = top(((ViewGroup) view).getChildAt(i), text);
                if (top >= 0) return top;
            }
        }
        return -1;
    }

    private static void collect(View view, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Ids from the app's own resource package carry 0x7f in their top byte and are named by
        // their entry. Framework ids and NO_ID fall back to the class's simple name.
        String name = view.getId() >>> 24 != 0x7f ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            boolean empty = tv.getText().length() == 0;
            // An EditText is never checked as a button, and a hint that is null or empty counts as
            // missing.
            if (view instanceof EditText && empty && (tv.getHint() == null || tv.getHint().length() == 0)) {
                faults.add(name + ": field without a hint");
            } else if ((view instanceof Button || view instanceof CompoundButton) && empty) {
                faults.add(name + ": control without a word");
            }
            // Heights are read as laid out, so before a layout pass every text with content would
            // be flagged.
            if (!empty && view.getHeight() == 0) faults.add(name + ": text 0 px high");
        } else if (view.isClickable() && view.getHeight() == 0 && !(view instanceof ViewGroup)) {
            faults.add(name + ": control 0 px high");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), faults);
            }
        }
    }
}
