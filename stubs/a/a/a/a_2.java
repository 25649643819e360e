package a.a.a;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Adapter: the obfuscated FlatBuffers builder names the codec writers call, mapped onto the served
 * com.google.flatbuffers FlatBufferBuilder.
 */
public class a_2 extends FlatBufferBuilder {
    public a_2() {
        super();
    }

    public a_2(int initialSize) {
        super(initialSize);
    }

    /** startTable */
    public void g(int numFields) {
        startTable(numFields);
    }

    /** addInt */
    public void a(int slot, int value, int defaultValue) {
        addInt(slot, value, defaultValue);
    }

    /** addOffset */
    public void b(int slot, int offset, int defaultValue) {
        addOffset(slot, offset, defaultValue);
    }

    /** addLong */
    public void a(int slot, long value, long defaultValue) {
        addLong(slot, value, defaultValue);
    }

    /** addBoolean */
    public void a(int slot, boolean value, boolean defaultValue) {
        addBoolean(slot, value, defaultValue);
    }

    /** endTable */
    public int a() {
        return endTable();
    }
}
