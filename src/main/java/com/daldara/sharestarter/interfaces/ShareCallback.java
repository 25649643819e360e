/*
 * Reports how a share ended: onSuccess, or onFail with an error message.
 */
package com.daldara.sharestarter.interfaces;

public interface ShareCallback {
    public void onSuccess();
    public void onFail(String errorMsg);
}
