/*
 * Receives the server status after a youth-mode password is set; 1 means success.
 */
package com.daldara.teenagermodel.controller;

public interface BbsCreateWhetherYouthPwdResult {
    void onSuccess(int errorCode);
}
