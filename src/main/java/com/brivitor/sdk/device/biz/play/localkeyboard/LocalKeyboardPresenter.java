/*
 * Shows this phone's soft keyboard for the play screen's input box and makes the hide-keyboard
 * layer visible. After a text is sent, the box is cleared. Both steps do nothing when the fragment
 * is gone or has no input box. There is no model.
 */
package com.brivitor.sdk.device.biz.play.localkeyboard;

import android.view.View;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.brivitor.sdk.base.utils.KeyboardUtil;

/** Typing on this phone's keyboard into the cloud phone: the input box shows with the keyboard, and empties after sending. */
public class LocalKeyboardPresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {

    public void showLocalKeyboard() {
        if (!isHostSurvival() || mHostFragment.etInput == null) {
            return;
        }
        mHostFragment.flHideKeyboard.setVisibility(View.VISIBLE);
        KeyboardUtil.showKeyboard(mContext, mHostFragment.etInput);
    }

    /** The text was sent: the box is emptied for the next text. */
    public void showSubmitInputStrDialog() {
        if (isHostSurvival() && mHostFragment.etInput != null) {
            // Clearing the box is the only thing this method does.
            mHostFragment.etInput.setText("");
        }
    }

    @Override
    public BaseFragBizModel getBizModel() {
        return null;
    }
}
