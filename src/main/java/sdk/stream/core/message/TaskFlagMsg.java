/*
 * Reads a table with two strings in slots 0 and 1 and an int in slot 2. BaseProtocol.decode picks
 * it for output type 7.
 */
package sdk.stream.core.message;

import java.nio.ByteBuffer;

/** Task with flag: category, desc, appId. */
public class TaskFlagMsg extends Msg {
    public static TaskFlagMsg getRootAsTaskFlagMsg(ByteBuffer buffer) {
        return new TaskFlagMsg().root(buffer);
    }

    public String getCategory() { return stringField(4); }
    public String getDesc() { return stringField(6); }
    public int getAppId() { return intField(8); }
}
