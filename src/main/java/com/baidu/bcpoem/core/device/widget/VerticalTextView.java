/*
 * Puts each character of the text on its own line by rewriting the text in setText.
 */
package com.baidu.bcpoem.core.device.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text written top to bottom, one character a line (the pad name beside a horizontal menu). */
public class VerticalTextView extends AppCompatTextView {
    public VerticalTextView(Context context) {
        super(context);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null, empty or one-character text is set as given.
        if (text == null || text.length() < 2) {
            super.setText(text, type);
            return;
        }
        // Example: "abc" becomes a, b and c on three lines. The result is a plain StringBuilder,
        // so any styling spans on the given text are dropped.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i > 0) sb.append('\n');
            sb.append(text.charAt(i));
        }
        super.setText(sb, type);
    }
}
