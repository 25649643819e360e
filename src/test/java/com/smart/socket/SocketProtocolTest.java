/*
 * Checks the socket layer's framing and decoding with no network. MessageBuilder writes frames,
 * the readers read their tables, and JLangSocketDriver hands incoming frames to a DriverListener.
 * Only onMessage records anything; it keeps each type and decoded message in arrival order, so the
 * test can check which reader each type got.
 */
package com.smart.socket;

import static org.junit.Assert.assertEquals;

import com.google.flatbuffers.FlatBufferBuilder;
import com.smart.socket.codec.ChannelNameReader;
import com.smart.socket.codec.ScreenReader;
import com.smart.socket.core.MessageBuilder;
import com.smart.socket.core.driver.DriverListener;
import com.smart.socket.core.driver.JLangSocketDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** TLV framing and the reader each incoming type is decoded with. */
@RunWith(RobolectricTestRunner.class)
public class SocketProtocolTest {
    private final List<SocketMessage> messages = new ArrayList<>();
    private final List<Integer> types = new ArrayList<>();

    private final DriverListener listener = new DriverListener() {
        @Override public void onStatus(boolean status) { }
        @Override public void onRequest(int openCount) { }
        @Override public void onText(int type, String message) { }
        @Override public void onList(int type, String... lists) { }
        @Override public void onData(int type, byte[] data) { }
        @Override public void onError(int type) { }
        @Override public void onMessage(int type, SocketMessage message) {
            types.add(type);
            messages.add(message);
        }
    };

    @Test
    public void framesAreBigEndianTypeAndLengthBeforeATableTheReadersRead() {
        byte[] frame = new MessageBuilder().resolution(60, 8192, 1080, 1920, "s1");
        ByteBuffer buf = ByteBuffer.wrap(frame);
        // ByteBuffer reads big-endian by default, so these two getInt calls prove that the 4-byte
        // type and length are big-endian.
        assertEquals(MessageBuilder.RESOLUTION, buf.getInt());
        // The length counts only the table: the total minus the 8 header bytes.
        assertEquals(frame.length - 8, buf.getInt());
        // The table is decoded from byte 8 on. The reader's getters return the builder's arguments
        // by slot: 60 through getRotation, 8192 through getFps, 1080 through getBitrate and 1920
        // through getWidth.
        ScreenReader status = ScreenReader.parse(ByteBuffer.wrap(Arrays.copyOfRange(frame, 8, frame.length)));
        assertEquals(60, status.getRotation());
        assertEquals(8192, status.getFps());
        assertEquals(1080, status.getBitrate());
        assertEquals(1920, status.getWidth());
    }

    @Test
    public void incomingScreenAndClipboardReachTheListenerWithTheirReaders() {
        JLangSocketDriver driver = new JLangSocketDriver(new MessageBuilder());
        driver.setListener(listener);

        FlatBufferBuilder b = new FlatBufferBuilder();
        // Five slots with only 3 and 4 set, the ones ScreenReader returns as width and height.
        b.startTable(5);
        b.addInt(3, 720, 0);
        b.addInt(4, 1280, 0);
        b.finish(b.endTable());
        // Type 4000 is expected to be decoded with ScreenReader.
        driver.onBinaryMessage(ByteBuffer.wrap(MessageBuilder.frame(4000, b.sizedByteArray())));

        b = new FlatBufferBuilder();
        int text = b.createString("copied");
        b.startTable(1);
        b.addOffset(0, text, 0);
        b.finish(b.endTable());
        // Type 4001, holding a single string, is expected to come out as a ChannelNameReader.
        driver.onBinaryMessage(ByteBuffer.wrap(MessageBuilder.frame(4001, b.sizedByteArray())));

        // Both frames reach onMessage, in the order sent.
        assertEquals(Arrays.asList(4000, 4001), types);
        ScreenReader screen = (ScreenReader) messages.get(0);
        assertEquals(720, screen.getWidth());
        assertEquals(1280, screen.getHeight());
        assertEquals("copied", ((ChannelNameReader) messages.get(1)).getName());
    }

    @Test
    public void keyCodesOutOfRangeAreNotSent() {
        JLangSocketDriver driver = new JLangSocketDriver(new MessageBuilder());
        // The session is set, so the key code is the only unusual thing about these calls.
        driver.setSessionId("s1");
        // 0 and 0x10000 (65536) are both refused with -1.
        assertEquals(-1, driver.writeKey(0, true));
        assertEquals(-1, driver.writeKey(0x10000, true));
    }
}
