/*
 * Plain TextView subclass with the constructors for code and for XML inflation, adding no
 * behaviour of its own.
 */
package com.daldara.zhibomodel.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Gift count label ("x3") of the live room.
 */
public class BBSMagicTextView extends TextView {

    public BBSMagicTextView(Context context) {
        super(context);
    }

    public BBSMagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
