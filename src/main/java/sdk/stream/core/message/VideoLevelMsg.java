/*
 * Reads seven slots at vtable offsets 4 to 16. Slot 6 is an unsigned int returned as a long, so a
 * bitrate written as the int 0x90000000 reads back as 2415919104.
 */
package sdk.stream.core.message;

import java.nio.ByteBuffer;

/** Video level: resolution, quality, profile (ubyte), width, height, fps, bitrate (uint). */
public class VideoLevelMsg extends Msg {
    public static VideoLevelMsg getRootAsVideoLevelMsg(ByteBuffer buffer) {
        return new VideoLevelMsg().root(buffer);
    }

    public int getResolution() { return intField(4); }
    public int getQuality() { return intField(6); }
    /**
     * MsgEncoder.encodeVideoLevel never writes slot 2.
     */
    public int getProfile() { return ubyteField(8); }
    public int getWidth() { return intField(10); }
    public int getHeight() { return intField(12); }
    public int getFps() { return intField(14); }
    public long getBitrate() { return uintField(16); }
}
