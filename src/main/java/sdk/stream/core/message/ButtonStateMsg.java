/*
 * Reads a button table: an int button at key 4 and a state byte at key 6. The byte is read
 * unsigned, so 0xFF gives 255.
 */
package sdk.stream.core.message;

import java.nio.ByteBuffer;

/** Button state: button, state (ubyte). */
public class ButtonStateMsg extends Msg {
    public static ButtonStateMsg getRootAsButtonStateMsg(ByteBuffer buffer) {
        return new ButtonStateMsg().root(buffer);
    }

    public int getButton() { return intField(4); }
    public int getState() { return ubyteField(6); }
}
