/*
 * Lets a float menu that can't be cancelled still close on back. Returning true consumes both the
 * down and the up event of the back key; returning false for any other key passes it on.
 */
package com.baidu.bcpoem.core.device.listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

/**
 * Keys reaching a float menu (which can't be cancelled): the back key closes the menu, every
 * other key is left to the play screen.
 */
public class FloatMenuKeyListener implements DialogInterface.OnKeyListener {
    private final BaseDialog dialog;

    public FloatMenuKeyListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Dismisses only on key release, so one press closes the menu once. The isAdded check
        // skips a menu that is already gone.
        if (event.getAction() == KeyEvent.ACTION_UP && dialog.isAdded()) {
            dialog.dismiss();
        }
        return true;
    }
}
