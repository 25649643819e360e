/*
 * Reads a scale table whose slot 0 is a float; when that field is absent the getter returns 0.5.
 */
package sdk.stream.core.message;

import java.nio.ByteBuffer;

/** Scale: scale (float). */
public class ScaleMsg extends Msg {
    public static ScaleMsg getRootAsScaleMsg(ByteBuffer buffer) {
        return new ScaleMsg().root(buffer);
    }

    public float getScale() { int o = __offset(4); return o != 0 ? bb.getFloat(o + bb_pos) : 0.5f; }
}
