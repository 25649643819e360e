/*
 * Pairs each driver error with a fixed numeric code and a short text. Both are set once in the
 * constant list and read through the two getters.
 */
package com.smart.socket.error;

/**
 * Error codes the socket driver reports to its listener.
 */
public enum ErrorCode {
    WS_NETWORK_STATE_ERR(60510001, "websocket address or network error"),
    PROTOCOL_AUTH_ERR(60510002, "auth refused"),
    PROTOCOL_PLAY_ERR(60510003, "play refused"),
    PROTOCOL_ANSWER_ERR(60510004, "answer refused"),
    WS_NETWORK_DELAY_R_ERR(60510005, "no delay echo for 5 s"),
    WS_NETWORK_STATE_RETRY_ERR(60510006, "reconnect attempts used up");

    private final int code;
    private final String msg;

    ErrorCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Codes run consecutively from 60510001 in declaration order.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
