/*
 * Dims the first step's next button while the code field is empty, re-checked after every edit.
 */
package com.baidu.bcpoem.core.user.watcher;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.bcpoem.core.user.view.impl.RequestLogoutFragment;

/** The first step's "next" button looks active only once a verification code is typed (an empty code is refused on tap). */
public class LogoutHintWatcher implements TextWatcher {
    private final RequestLogoutFragment fragment;

    public LogoutHintWatcher(RequestLogoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Skips the update when the button is not set on the fragment.
        if (fragment.btNextStep1 != null) {
            // Only the look changes: alpha 1 with at least one character and 0.5 when cleared,
            // while the button stays tappable.
            fragment.btNextStep1.setAlpha(s.length() > 0 ? 1f : 0.5f);
        }
    }
}
