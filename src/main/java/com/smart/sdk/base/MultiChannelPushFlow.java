/*
 * Sends an accept-or-refuse answer to one user's request, with the outcome reported through
 * CallBack as success or error(message).
 */
package com.smart.sdk.base;

/**
 * Shared control of one phone by several users: answering another user's request for control.
 */
public interface MultiChannelPushFlow {
    interface CallBack {
        void success();

        void error(String msg);
    }

    void sendApplyCtrlAnswer(String applyUserId, boolean isAccept, CallBack callBack);
}
