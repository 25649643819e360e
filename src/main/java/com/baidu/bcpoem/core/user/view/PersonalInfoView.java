/*
 * Callbacks a personal info screen receives for loading user info and for cancleLogout, each with
 * its outcome.
 */
package com.baidu.bcpoem.core.user.view;

import com.baidu.bcpoem.basic.bean.UserInfo;

/** Results of the personal info requests. */
public interface PersonalInfoView {
    void getUserInfoLoginOut(String msg);

    void getUserInfoSuccess(UserInfo info);

    void cancleLogoutFail(String msg);

    void cancleLogoutSuccess(String msg);
}
