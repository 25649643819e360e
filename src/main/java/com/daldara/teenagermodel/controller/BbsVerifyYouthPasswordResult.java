/*
 * Receives the server status after password verification; 1 means success.
 */
package com.daldara.teenagermodel.controller;

public interface BbsVerifyYouthPasswordResult {
    void onSuccess(int errorCode);
}
