/*
 * Slot 0 holds the int code and slots 1 and 2 hold the strings, at vtable offsets 4, 6 and 8.
 * BaseProtocol.decode picks this table for CONTROL_TRANSPARENT.
 */
package sdk.stream.core.message;

import java.nio.ByteBuffer;

/** Transparent message: code, msg, service (as MsgEncoder.encodeTransparent writes it). */
public class TransparentMsg extends Msg {
    public static TransparentMsg getRootAsTransparentMsg(ByteBuffer buffer) {
        return new TransparentMsg().root(buffer);
    }

    public int getCode() { return intField(4); }
    public String getMsg() { return stringField(6); }
    public String getService() { return stringField(8); }
}
