/*
 * Keeps the confirm-password row's icons in step with its text; only afterTextChanged acts, and
 * the other two callbacks stay empty.
 */
package com.baidu.bcpoem.core.user.watcher;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.bcpoem.core.user.activity.ChangePasswordActivity;

/** Shows or hides the delete and visibility icons of one password field as its text changes. */
public class ConfirmPasswordWatcher implements TextWatcher {
    private final ChangePasswordActivity activity;

    public ConfirmPasswordWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Hands the static helper this row's own field and icons; the new and old password rows
        // use their own watchers with their own views.
        ChangePasswordActivity.updateDeleteIcons(activity, activity.mAgainNewPassword, activity.mDeletePwdConfirm, activity.mPasswordVisibleConfirm);
    }
}
