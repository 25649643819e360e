/*
 * Outcome of a user-center request: the response string, or a failure message.
 */
package com.daldara.userinfo;

public interface BBsUserCenterCallBack {

    void onSuccess(String res);

    void onFail(String msg);
}
