/*
 * Contract the password screen calls with the old, new and repeated password.
 */
package com.baidu.bcpoem.core.user.presenter;

/** Changes the account password. */
public interface ChangePasswordPresenter {
    void changePassword(String oldPassword, String newPassword, String confirmPassword);
}
