/*
 * Reads a device table: an int code at key 4 (0 when absent) and a string at key 6 (null when
 * absent).
 */
package sdk.stream.core.message;

import java.nio.ByteBuffer;

/** Device event: code, msg. */
public class DeviceMsg extends Msg {
    public static DeviceMsg getRootAsDeviceMsg(ByteBuffer buffer) {
        return new DeviceMsg().root(buffer);
    }

    public int getCode() { return intField(4); }
    public String getMsg() { return stringField(6); }
}
