/*
 * Reads the same three-slot layout as TaskFlagMsg, two strings and then an int.
 * BaseProtocol.decode picks it for output type 8.
 */
package sdk.stream.core.message;

import java.nio.ByteBuffer;

/** Task: category, desc, appId. */
public class TaskMsg extends Msg {
    public static TaskMsg getRootAsTaskMsg(ByteBuffer buffer) {
        return new TaskMsg().root(buffer);
    }

    public String getCategory() { return stringField(4); }
    public String getDesc() { return stringField(6); }
    public int getAppId() { return intField(8); }
}
