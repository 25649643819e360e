/*
 * Opens the play screen's input row: the layer that hides the keyboard is made visible, the input
 * field takes focus and the input method is asked to show the keyboard. showSubmitInputDialog
 * empties the field first, so each entry starts blank, and then reuses showLocalKeyboard.
 * PlayerController.submitInput sends the text and closes the row.
 */
package com.baidu.bcpoem.core.device.biz.play.input;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.content.Context;

import com.baidu.bcpoem.core.device.biz.play.PlayBizPresenter;

/**
 * Text input for the pad: the local keyboard types into the input row of the play screen, whose
 * text is then sent to the pad (submit).
 */
public class InputPresenter extends PlayBizPresenter {
    public void showLocalKeyboard() {
        if (!alive() || host().etInput == null) {
            return;
        }
        if (host().flHideKeyboard != null) host().flHideKeyboard.setVisibility(View.VISIBLE);
        // Focus comes before showSoftInput because the keyboard attaches to the view that has
        // focus.
        host().etInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) host().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(host().etInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void showSubmitInputDialog() {
        if (!alive() || host().etInput == null) {
            return;
        }
        if (host().flHideKeyboard != null) host().flHideKeyboard.setVisibility(View.VISIBLE);
        // The field is cleared here, so text left from an earlier entry is never sent again.
        host().etInput.setText("");
        showLocalKeyboard();
    }
}
