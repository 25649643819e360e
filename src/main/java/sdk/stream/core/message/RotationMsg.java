/*
 * Reads a rotation table whose only field, slot 0 at vtable offset 4, holds an unsigned byte.
 */
package sdk.stream.core.message;

import java.nio.ByteBuffer;

/** Rotation: rotation (ubyte). */
public class RotationMsg extends Msg {
    public static RotationMsg getRootAsRotationMsg(ByteBuffer buffer) {
        return new RotationMsg().root(buffer);
    }

    public int getRotation() { return ubyteField(4); }
}
