/*
 * Wraps a Java-WebSocket client so the rest of the code deals only with a Listener. Open, text,
 * binary and close events are forwarded unchanged. Connect raises a connecting flag, and the flag
 * is cleared when the socket opens or closes. Outgoing binary frames go through Send, which checks
 * the open state first. Events arrive on the library's connection thread, not the caller's.
 */
package com.smart.socket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;

/**
 * One WebSocket connection (Java-WebSocket) handing its events to a {@link Listener}.
 */
public class WSClient {

    public interface Listener {
        void onOpen(ServerHandshake handshake);

        void onTextMessage(String message);

        void onBinaryMessage(ByteBuffer data);

        void onClose(int code, String reason, boolean remote);

        /** true while the connection attempt runs, false once it opened or failed. */
        void onStatus(boolean connecting);
    }

    private final Listener listener;
    private final WebSocketClient client;

    public WSClient(URI uri, Listener listener) {
        this.listener = listener;
        this.client = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                // The flag is cleared before onOpen, so the listener already sees the attempt as
                // finished while it handles the open.
                WSClient.this.listener.onStatus(false);
                WSClient.this.listener.onOpen(handshake);
            }

            @Override
            public void onMessage(String message) {
                WSClient.this.listener.onTextMessage(message);
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                WSClient.this.listener.onBinaryMessage(bytes);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // The flag is cleared again on close, whichever side ended the connection.
                WSClient.this.listener.onStatus(false);
                WSClient.this.listener.onClose(code, reason, remote);
            }

            @Override
            public void onError(Exception ex) {
            }
        };
    }

    public void Connect() {
        // The listener hears true before connect() runs, because the library opens the connection
        // in the background and returns at once.
        listener.onStatus(true);
        client.connect();
    }

    public boolean isConnected() {
        return client.isOpen();
    }

    /** Frames sent while the socket is not open are dropped. */
    public void Send(byte[] data) {
        if (data != null && client.isOpen()) {
            client.send(data);
        }
    }

    public void Close() {
        client.close();
    }

    public void Release() {
        client.close();
    }
}
