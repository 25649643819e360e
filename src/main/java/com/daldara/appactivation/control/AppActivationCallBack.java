/*
 * Receives the outcome of the activation report: onSuccess with the server message, otherwise
 * onFail.
 */
package com.daldara.appactivation.control;

public interface AppActivationCallBack {

    void onSuccess(String msg);


    void onFail(String msg);


}
