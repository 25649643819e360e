/*
 * Reads a table whose only field, an int code at key 4, reads 0 when absent.
 */
package sdk.stream.core.message;

import java.nio.ByteBuffer;

/** Input result: code (int). */
public class InputResultMsg extends Msg {
    public static InputResultMsg getRootAsInputResultMsg(ByteBuffer buffer) {
        return new InputResultMsg().root(buffer);
    }

    public int getCode() { return intField(4); }
}
