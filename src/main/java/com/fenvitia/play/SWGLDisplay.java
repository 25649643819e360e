/*
 * Adds no behaviour to SWVideoDisplay; it only gives this display its own type.
 */
package com.fenvitia.play;

import android.content.Context;

/** Display of the hardware-decoding player (plain stand-in, see SWVideoDisplay). */
public class SWGLDisplay extends SWVideoDisplay {

    public SWGLDisplay(Context context) {
        super(context);
    }
}
