/*
 * Success and failure callbacks, each with a message string.
 */
package com.daldara.privacymodel.control;

public interface PrivacyClickCallBack {
    void onSuccess(String msg);

    void onFail(String msg);
}
