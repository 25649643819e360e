/*
 * Generic two-way callback that reports either a success message or a failure message, both as
 * strings.
 */
package com.daldara.callback;

public interface BBSCommonCb {

    void onSuccess(String msg);

    void onFail(String msg);
}
