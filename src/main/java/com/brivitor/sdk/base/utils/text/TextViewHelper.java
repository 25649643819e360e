/*
 * Colours the tail of a string in a TextView with a span; a null view or null text does nothing.
 */
package com.brivitor.sdk.base.utils.text;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextViewHelper {

    /** Shows the text with the part after the first comma (or the second half) in the accent colour. */
    public static void setTwoDifColorText(Context context, TextView textView, String text) {
        if (textView == null || text == null) {
            return;
        }
        // The full-width comma is looked for first, even when an ASCII comma comes earlier.
        int split = text.indexOf('，');
        if (split < 0) {
            split = text.indexOf(',');
        }
        if (split < 0) {
            split = text.length() / 2;
        }
        SpannableString span = new SpannableString(text);
        // The colour starts at the comma itself, so "ab，cd" colours "，cd"; with no comma, "abcd"
        // colours "cd".
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF3424A")), split, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
