/*
 * Encodes frames with MsgEncoder and reads them back, either directly through the message tables
 * or through BaseProtocol.onFrame with a listener that records each call. It checks header ids,
 * field slots, and that a truncated frame is refused.
 */
package com.baidu.armvm.webrtcsdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk.stream.core.message.Msg;
import sdk.stream.core.message.VideoLevelMsg;
import sdk.stream.core.protocol.base.BaseProtocol;
import sdk.stream.core.protocol.callback.ControlCallback;
import sdk.stream.core.protocol.encoder.MsgEncoder;

public class ControlFramesTest {

    private static ByteBuffer body(byte[] frame) {
        // Checks the length header against the real body size, then copies the body so that table
        // offsets start at 0.
        assertEquals(frame.length - 8, ByteBuffer.wrap(frame).getInt(4));
        return ByteBuffer.wrap(Arrays.copyOfRange(frame, 8, frame.length));
    }

    @Test
    public void videoLevelAndSensorFramesCarryTheirFields() {
        // 0x9000_0000 overflows a signed int, so this checks that the bitrate comes back unsigned
        // as a long.
        byte[] frame = MsgEncoder.encodeVideoLevel(3, 1080, 1920, 2, 0x9000_0000, 60);
        assertEquals(MsgEncoder.id(MsgEncoder.GROUP_CONTROL, MsgEncoder.CONTROL_VIDEO_LEVEL), ByteBuffer.wrap(frame).getInt(0));
        VideoLevelMsg level = VideoLevelMsg.getRootAsVideoLevelMsg(body(frame));
        assertEquals(3, level.getResolution());
        assertEquals(2, level.getQuality());
        assertEquals(1080, level.getWidth());
        assertEquals(1920, level.getHeight());
        assertEquals(60, level.getFps());
        assertEquals(0x9000_0000L, level.getBitrate());

        Msg sensor = new Msg().root(body(MsgEncoder.encodeSensorB(new float[]{1.5f, -2f, 3f})));
        // __offset(4) is slot 0's position within the table, and adding bb_pos makes it absolute.
        // The offset stored there is relative to its own position, which the next line follows to
        // the vector.
        int vector = sensor.__offset(4) + sensor.bb_pos;
        vector += sensor.bb.getInt(vector);
        // A vector starts with its element count, so the second float sits 4 + 4 bytes past that
        // start.
        assertEquals(3, sensor.bb.getInt(vector));
        assertEquals(-2f, sensor.bb.getFloat(vector + 8), 0f);
    }

    @Test
    public void framesAreHandedOnByGroupAndBrokenOnesRefused() {
        List<String> got = new ArrayList<>();
        BaseProtocol protocol = new BaseProtocol(new ControlCallback() {
            @Override public void onShakeResponse(int type, Object msg) { got.add("shake " + type); }
            @Override public void onInputResponse(int type, Object msg) { got.add("input " + type); }
            @Override public void onControlResponse(int type, Object msg) { got.add("control " + type + " " + msg.getClass().getSimpleName()); }
            @Override public void onOutputResponse(int type, Object msg) { got.add("output " + type + " " + msg.getClass().getSimpleName()); }
        });
        assertTrue(protocol.onFrame(MsgEncoder.encodeControl(7, 0, 0, 0, 0, 2, 0, 720, 1280, 30, 4096, 60, 60, 1, 2)));
        assertTrue(protocol.onFrame(MsgEncoder.encodeClipboard("x".getBytes())));
        assertTrue(protocol.onFrame(MsgEncoder.encodeKey(4, true)));
        byte[] cut = MsgEncoder.encodeKey(4, true);
        // Dropping one byte makes the length header one more than the bytes left, so onFrame
        // refuses the frame and the listener hears nothing.
        assertFalse(protocol.onFrame(Arrays.copyOf(cut, cut.length - 1)));
        // "control 7" comes from CONTROL_AVFMT, "output 5" from OUTPUT_CLIPBOARD and "input 1"
        // from INPUT_KEY, in send order.
        assertEquals(Arrays.asList("control 7 AvFmtMsg", "output 5 ClipboardMsg", "input 1"), got);
    }
}
