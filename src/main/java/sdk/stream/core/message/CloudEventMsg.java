/*
 * Reads a table holding one event string at key 4, and getEvent returns null when it is absent.
 */
package sdk.stream.core.message;

import java.nio.ByteBuffer;

/** Cloud phone event: event JSON. */
public class CloudEventMsg extends Msg {
    public static CloudEventMsg getRootAsCloudEventMsg(ByteBuffer buffer) {
        return new CloudEventMsg().root(buffer);
    }

    public String getEvent() { return stringField(4); }
}
