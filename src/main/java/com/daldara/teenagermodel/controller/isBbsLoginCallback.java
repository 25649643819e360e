/*
 * Reports a login flag through either onSuccess or onFail.
 */
package com.daldara.teenagermodel.controller;

public interface isBbsLoginCallback {
    public void onSuccess(boolean isBbsLogin);
    public void onFail(boolean isBbsLogin);
}
