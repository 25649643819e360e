/*
 * Reads a clipboard table whose single string at key 4 is returned, or null when it is absent.
 */
package sdk.stream.core.message;

import java.nio.ByteBuffer;

/** Clipboard: content. */
public class ClipboardMsg extends Msg {
    public static ClipboardMsg getRootAsClipboardMsg(ByteBuffer buffer) {
        return new ClipboardMsg().root(buffer);
    }

    public String getContent() { return stringField(4); }
}
