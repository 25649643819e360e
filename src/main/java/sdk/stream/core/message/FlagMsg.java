/*
 * Reads a table with a single int at key 4, returned as 0 when absent.
 */
package sdk.stream.core.message;

import java.nio.ByteBuffer;

/** A flag answer: flag (int). */
public class FlagMsg extends Msg {
    public static FlagMsg getRootAsFlagMsg(ByteBuffer buffer) {
        return new FlagMsg().root(buffer);
    }

    public int getFlag() { return intField(4); }
}
