/*
 * Outcome of a one-key login: the login data, or a failure message.
 */
package com.daldara.onekeylogin.callback;

import com.daldara.onekeylogin.models.OneKeyLoginDesc;

public interface OneKeyCallBack {

    void onSuccess(OneKeyLoginDesc desc);

    void onFail(String msg);
}
