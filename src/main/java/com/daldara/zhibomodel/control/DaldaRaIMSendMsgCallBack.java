/*
 * Outcome of sending a chat message: the sent text, or a failure reason.
 */
package com.daldara.zhibomodel.control;

public interface DaldaRaIMSendMsgCallBack {

    void onSuccess(String msg);

    void onFail(String msg);
}
