/*
 * Receives driver events: connection status, open count, and text, string lists, raw bytes, parsed
 * messages or error codes tagged by message type.
 */
package com.smart.socket.core.driver;

import com.smart.socket.SocketMessage;

public interface DriverListener {
    void onStatus(boolean status);

    void onRequest(int openCount);

    void onText(int type, String message);

    void onList(int type, String... lists);

    void onData(int type, byte[] bArr);

    void onMessage(int type, SocketMessage message);

    void onError(int type);
}
