/*
 * Wraps input to the view in a BaseInputConnection that has no edit buffer of its own.
 */
package com.brivitor.sdk.base.widget;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;

/** Input connection of the player surface: soft keyboard text arrives at the surface as key events. */
public class PlayerInputConnection extends BaseInputConnection {

    public PlayerInputConnection(View targetView) {
        // false selects the non-editor mode of BaseInputConnection.
        super(targetView, false);
    }
}
