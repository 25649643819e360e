/*
 * Dismisses a dialog only while it is still showing.
 */
package com.brivitor.sdk.libcommon.uiutil;

import android.app.Dialog;

public class ItemPadView {

    /** Closes a dialog that is still showing, so its window does not leak. */
    public static void release(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                // Exceptions from dismissing, such as a window that is already gone, are
                // swallowed.
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }
}
