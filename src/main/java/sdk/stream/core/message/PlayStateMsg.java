/*
 * Reads a play state table: an int code at key 4 (0 when absent), then extra and msg strings at
 * keys 6 and 8 (null when absent).
 */
package sdk.stream.core.message;

import java.nio.ByteBuffer;

/** Play state: code, extra, msg. */
public class PlayStateMsg extends Msg {
    public static PlayStateMsg getRootAsPlayStateMsg(ByteBuffer buffer) {
        return new PlayStateMsg().root(buffer);
    }

    public int getCode() { return intField(4); }
    public String getExtra() { return stringField(6); }
    public String getMsg() { return stringField(8); }
}
