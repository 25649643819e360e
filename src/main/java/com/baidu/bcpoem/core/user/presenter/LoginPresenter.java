/*
 * Contract for starting a login from a filled request bean.
 */
package com.baidu.bcpoem.core.user.presenter;

import com.baidu.bcpoem.basic.bean.LoginRequestBean;

/** Logs in with an account and password. */
public interface LoginPresenter {
    void login(LoginRequestBean requestBean);
}
