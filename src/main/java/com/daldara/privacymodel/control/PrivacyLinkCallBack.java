/*
 * Receives the fetched privacy link, or a failure message.
 */
package com.daldara.privacymodel.control;

public interface PrivacyLinkCallBack {
    void onSuccess(String msg);

    void onFail(String msg);
}
