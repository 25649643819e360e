/*
 * Base for the control-stream readers: root binds a table at the buffer's root, and the typed
 * helpers each read one field by vtable key. An absent field gives 0 or null. Every subclass reads
 * through these helpers, so all readers share one lookup path.
 */
package sdk.stream.core.message;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A FlatBuffers table of the control stream. The player reads some fields straight from the
 * buffer, so the table's position, buffer and field lookups are public here.
 */
public class Msg extends Table {
    /**
     * These public fields hide Table's own bb and bb_pos. __init sets both copies, so binding
     * through __reset alone would leave the helpers reading stale values.
     */
    public ByteBuffer bb;
    public int bb_pos;

    public void __init(int i, ByteBuffer buffer) {
        __reset(i, buffer);
        bb = buffer;
        bb_pos = i;
    }

    /** Points this table at the root table of buffer. */
    public <T extends Msg> T root(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        __init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        @SuppressWarnings("unchecked") T self = (T) this;
        return self;
    }

    @Override
    public int __offset(int vtableOffset) {
        return super.__offset(vtableOffset);
    }

    @Override
    public String __string(int offset) {
        return super.__string(offset);
    }

    protected int intField(int vtableOffset) {
        int o = __offset(vtableOffset);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    protected long uintField(int vtableOffset) {
        // Masks to the low 32 bits, so the int -1 becomes 4294967295L.
        return intField(vtableOffset) & 0xffffffffL;
    }

    protected int ubyteField(int vtableOffset) {
        int o = __offset(vtableOffset);
        return o != 0 ? bb.get(o + bb_pos) & 0xff : 0;
    }

    protected String stringField(int vtableOffset) {
        int o = __offset(vtableOffset);
        return o != 0 ? __string(o + bb_pos) : null;
    }
}
