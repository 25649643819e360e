/*
 * Carries doReNewLink's result: onSuccess with the download url, onFail with a reason.
 */
package com.daldara.apprenew.control;

public interface ReNewLinkCallBack {

    void onSuccess(String msg);

    void onFail(String msg);

}
