/*
 * Contract for the personal info screen: load the user and withdraw an account deletion.
 */
package com.baidu.bcpoem.core.user.presenter;

/** Loads the user shown on the personal info screen and withdraws a pending account deletion. */
public interface PersonalInfoPresenter2 {
    void loadUserInfo();

    void cancelLogout();
}
