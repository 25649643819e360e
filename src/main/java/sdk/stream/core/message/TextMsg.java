/*
 * Reads a table with one string in slot 0; decode picks it for output type 0.
 */
package sdk.stream.core.message;

import java.nio.ByteBuffer;

/** Text: text. */
public class TextMsg extends Msg {
    public static TextMsg getRootAsTextMsg(ByteBuffer buffer) {
        return new TextMsg().root(buffer);
    }

    public String getText() { return stringField(4); }
}
