/*
 * Reads a play error table: subType at key 4 and code at key 6 read 0 when absent, and msg at key
 * 8 reads null.
 */
package sdk.stream.core.message;

import java.nio.ByteBuffer;

/** Play error: subType, code, msg. */
public class PlayErrorMsg extends Msg {
    public static PlayErrorMsg getRootAsPlayErrorMsg(ByteBuffer buffer) {
        return new PlayErrorMsg().root(buffer);
    }

    public int getSubType() { return intField(4); }
    public int getCode() { return intField(6); }
    public String getMsg() { return stringField(8); }
}
