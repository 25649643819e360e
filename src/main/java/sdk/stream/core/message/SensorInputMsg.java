/*
 * Reads a sensor request table of five int fields in slots 0 to 4, at vtable offsets 4 to 12.
 * BaseProtocol.decode builds it for control type 24.
 */
package sdk.stream.core.message;

import java.nio.ByteBuffer;

/** A sensor request of the phone (camera, mic ...): type, state, width, height, samples. */
public class SensorInputMsg extends Msg {
    public static SensorInputMsg getRootAsSensorInputMsg(ByteBuffer buffer) {
        return new SensorInputMsg().root(buffer);
    }

    public int getType() { return intField(4); }
    public int getState() { return intField(6); }
    public int getWidth() { return intField(8); }
    public int getHeight() { return intField(10); }
    public int getSamples() { return intField(12); }
}
