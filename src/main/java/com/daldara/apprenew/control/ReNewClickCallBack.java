/*
 * Tells checkReNew's caller whether an update is needed: onSuccess if so, onFail otherwise or on
 * error.
 */
package com.daldara.apprenew.control;

public interface ReNewClickCallBack {

    void onSuccess(String msg);


    void onFail(String msg);


}
