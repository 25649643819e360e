/*
 * Adds no behaviour to SWVideoDisplay; it only gives this display its own type.
 */
package com.fenvitia.play;

import android.content.Context;

/** Display of the software-decoding player (plain stand-in, see SWVideoDisplay). */
public class SWViewDisplay extends SWVideoDisplay {

    public SWViewDisplay(Context context) {
        super(context);
    }
}
