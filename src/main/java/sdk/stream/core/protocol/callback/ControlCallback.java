/*
 * BaseProtocol.onFrame calls exactly one of these per accepted frame, on its caller's thread, and
 * msg may be null.
 */
package sdk.stream.core.protocol.callback;

/** Receives the decoded messages of the control stream, by group; msg is the message table. */
public interface ControlCallback {
    void onShakeResponse(int type, Object msg);

    void onInputResponse(int type, Object msg);

    void onControlResponse(int type, Object msg);

    void onOutputResponse(int type, Object msg);
}
