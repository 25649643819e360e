/*
 * Outcome of a follow request: a message on success, or one on failure.
 */
package com.daldara.zhibomodel.control;

public interface FollowCallBack {

    void onSuccess(String msg);

    void onFail(String msg);
}
