/*
 * Encodes every outgoing request as a byte array ready to send. Each public method collects its
 * strings, with null turned into an empty string, and builds a FlatBuffers table. It then hands
 * the root to finish, which completes the buffer and wraps it in a type-and-length frame; mic and
 * camera payloads skip the table and are framed as they are. Each call uses its own
 * FlatBufferBuilder and the class holds no fields, so calls share no state.
 */
package com.smart.socket.core;

import com.google.flatbuffers.FlatBufferBuilder;
import com.smart.socket.codec.AuthWriter;
import com.smart.socket.codec.AvPlayWriter;
import com.smart.socket.codec.MessageHeaderWriter;
import com.smart.socket.codec.PacketHeaderWriter;
import com.smart.socket.codec.PlayWriter;
import com.smart.socket.codec.ResolutionWriter;
import com.smart.socket.codec.CandidateAccessor;
import com.smart.socket.error.CommandException;

import java.nio.ByteBuffer;

/**
 * Builds the outgoing frames: a big-endian {@code int type, int length} header followed by the
 * value, a FlatBuffers table (little-endian) or, for mic and camera data, the raw bytes. The last
 * field of each table is the sending time in milliseconds.
 */
public class MessageBuilder {
    public static final int AUTH = 1000;
    public static final int PLAY = 1002;
    public static final int OFFER = 1004;
    public static final int ANSWER = 1006;
    public static final int CANDIDATE = 1008;
    public static final int DELAY = 2009;
    public static final int DELAY_REPORT = 2010;
    public static final int CLIPBOARD = 3001;
    public static final int STRING = 3002;
    public static final int KEY = 3003;
    public static final int TOUCH = 3004;
    public static final int SENSOR = 3005;
    public static final int LOCATION = 3006;
    public static final int TRANS_MSG = 3007;
    public static final int RESOLUTION = 3008;
    public static final int AV_PLAY = 3009;
    public static final int MIC_HEAD = 3010;
    public static final int MIC_DATA = 3011;
    public static final int CAMERA_HEAD = 3012;
    public static final int CAMERA_DATA = 3013;
    public static final int COMMAND = 3014;
    public static final int REQUEST = 3015;

    /** Wraps a value into one TLV frame. */
    public static byte[] frame(int type, byte[] value) {
        // ByteBuffer.allocate gives big-endian order, so type and length are written high byte
        // first while the FlatBuffers payload inside stays little-endian. Example: a 20-byte value
        // gives a 28-byte array, with the type in bytes 0 to 3 and the length 20 in bytes 4 to 7.
        ByteBuffer buf = ByteBuffer.allocate(8 + value.length);
        buf.putInt(type);
        buf.putInt(value.length);
        buf.put(value);
        // The backing array is exactly full at this point, so array() returns the whole frame with
        // no trailing space.
        return buf.array();
    }

    private static byte[] finish(int type, FlatBufferBuilder builder, int root) {
        // finish must come before sizedByteArray, which copies only the finished bytes and not the
        // builder's spare space.
        builder.finish(root);
        return frame(type, builder.sizedByteArray());
    }

    private static String orEmpty(String s) {
        // Null arguments are sent as empty strings, so createString always receives a string.
        return s == null ? "" : s;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    /** auth: session, token, client id, codec type, protocol version, app id, audio type. */
    public byte[] auth(String sessionId, String token, String clientId, int codecType, int protocolVersion, String appId, int audioType) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        // All strings are created before the table is written, because FlatBuffers does not allow
        // another object to be built while a table is open.
        int sid = b.createString(orEmpty(sessionId));
        int tok = b.createString(orEmpty(token));
        int cid = b.createString(orEmpty(clientId));
        int app = b.createString(orEmpty(appId));
        return finish(AUTH, b, AuthWriter.writeAuth(b, sid, tok, cid, codecType, protocolVersion, app, audioType, now()));
    }

    /** play: codec, bitrate, fps, width, height, mode, audio sample rate and channels, extra, url, session. */
    public byte[] play(int vcodec, int bitrate, int fps, int width, int height, int mode, int sampleRate, int channels,
                    String extra, String url, String sessionId) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int ex = b.createString(orEmpty(extra));
        int u = b.createString(orEmpty(url));
        int sid = b.createString(orEmpty(sessionId));
        return finish(PLAY, b, PlayWriter.writePlay(b, vcodec, bitrate, fps, width, height, mode, sampleRate, channels,
                ex, u, sid, now()));
    }

    private byte[] header(int type, String text, String sessionId) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int t = b.createString(orEmpty(text));
        int sid = b.createString(orEmpty(sessionId));
        return finish(type, b, MessageHeaderWriter.writeHeader(b, t, sid, now()));
    }

    private byte[] packet(int type, String text, String sessionId) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int t = b.createString(orEmpty(text));
        int sid = b.createString(orEmpty(sessionId));
        return finish(type, b, PacketHeaderWriter.writeHeader(b, t, sid, now()));
    }

    /** offer request carrying the ICE servers. */
    public byte[] offer(String iceServers, String sessionId) {
        return header(OFFER, iceServers, sessionId);
    }

    /** answer SDP. */
    public byte[] answer(String sdp, String sessionId) {
        return header(ANSWER, sdp, sessionId);
    }

    /** clipboard text. */
    public byte[] clipboard(String text, String sessionId) {
        return packet(CLIPBOARD, text, sessionId);
    }

    /** text typed into the phone. */
    public byte[] string(String text, String sessionId) {
        return packet(STRING, text, sessionId);
    }

    /** ICE candidate: candidate, mid, m-line index, completed flag. */
    public byte[] candidate(String candidate, String mid, int mLineIndex, int completed, String sessionId) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int c = b.createString(orEmpty(candidate));
        int m = b.createString(orEmpty(mid));
        int sid = b.createString(orEmpty(sessionId));
        return finish(CANDIDATE, b, CandidateAccessor.writeCandidate(b, c, m, mLineIndex, completed, sid, now()));
    }

    /** key: Linux scan code and down/up. */
    public byte[] key(int keyCode, boolean down, String sessionId) throws CommandException {
        // Accepts 1 through 65535, so both 0 and 0x10000 (65536) are rejected. The exception is
        // thrown before any builder is allocated.
        if (keyCode <= 0 || keyCode > 0xFFFF) {
            throw new CommandException("invalid key code " + keyCode);
        }
        FlatBufferBuilder b = new FlatBufferBuilder();
        int sid = b.createString(orEmpty(sessionId));
        // Slots are 0 key code, 1 down flag, 2 session and 3 time. A down value of false equals
        // the default and is left out, so a reader gets false back.
        b.startTable(4);
        b.addLong(3, now(), 0L);
        b.addOffset(2, sid, 0);
        b.addInt(0, keyCode, 0);
        b.addBoolean(1, down, false);
        return finish(KEY, b, b.endTable());
    }

    /** touch: action (0 down, 1 up, 2 move), pointer count, x and y per pointer. */
    public byte[] touch(int action, int count, int[] xArr, int[] yArr, String sessionId) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int sid = b.createString(orEmpty(sessionId));
        // Only the first count coordinates are copied. Both arrays must hold at least that many
        // entries, or arraycopy throws IndexOutOfBoundsException, and a count of 0 gives empty
        // vectors.
        int n = Math.max(0, count);
        int[] xs = new int[n];
        int[] ys = new int[n];
        System.arraycopy(xArr, 0, xs, 0, n);
        System.arraycopy(yArr, 0, ys, 0, n);
        // Both vectors are finished before startTable, for the same reason the session string is
        // created first.
        int xv = intVector(b, xs);
        int yv = intVector(b, ys);
        // Slots are 0 action, 1 count, 2 x vector, 3 y vector, 4 session and 5 time.
        b.startTable(6);
        b.addLong(5, now(), 0L);
        b.addOffset(4, sid, 0);
        b.addOffset(3, yv, 0);
        b.addOffset(2, xv, 0);
        b.addInt(1, count, 0);
        b.addInt(0, action, 0);
        return finish(TOUCH, b, b.endTable());
    }

    private static int intVector(FlatBufferBuilder b, int[] values) {
        // Elements are 4 bytes wide with 4-byte alignment. The builder writes from the back, so
        // elements are added last to first: {10, 20, 30} is added as 30, 20, 10 and reads back as
        // 10, 20, 30.
        b.startVector(4, values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) {
            b.addInt(values[i]);
        }
        return b.endVector();
    }

    /** sensor: type and three axes. */
    public byte[] sensor(int type, float x, float y, float z, String sessionId) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int sid = b.createString(orEmpty(sessionId));
        // Slots are 0 type, 1 x, 2 y, 3 z, 4 session and 5 time. An axis of exactly 0 equals the
        // default and is left out, and it reads back as 0.
        b.startTable(6);
        b.addLong(5, now(), 0L);
        b.addOffset(4, sid, 0);
        b.addFloat(3, z, 0);
        b.addFloat(2, y, 0);
        b.addFloat(1, x, 0);
        b.addInt(0, type, 0);
        return finish(SENSOR, b, b.endTable());
    }

    /** location: longitude, latitude, altitude, floor, accuracies, speed, direction. */
    public byte[] location(float longitude, float latitude, float altitude, float floor, float horizontalAccuracy,
                    float verticalAccuracy, float speed, float direction, String sessionId) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int sid = b.createString(orEmpty(sessionId));
        float[] values = {longitude, latitude, altitude, floor, horizontalAccuracy, verticalAccuracy, speed, direction};
        // Slots 0 to 7 follow the order of values, longitude first and direction last. Slot 8 is
        // the session and slot 9 the time, which is why the table has ten slots.
        b.startTable(10);
        b.addLong(9, now(), 0L);
        b.addOffset(8, sid, 0);
        for (int i = values.length - 1; i >= 0; i--) {
            b.addFloat(i, values[i], 0);
        }
        return finish(LOCATION, b, b.endTable());
    }

    /** pass-through message for a service inside the phone. */
    public byte[] transMsg(String message, String service, String sessionId) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int m = b.createString(orEmpty(message));
        int s = b.createString(orEmpty(service));
        int sid = b.createString(orEmpty(sessionId));
        // Slots are 0 message, 1 service, 2 session and 3 time.
        b.startTable(4);
        b.addLong(3, now(), 0L);
        b.addOffset(2, sid, 0);
        b.addOffset(1, s, 0);
        b.addOffset(0, m, 0);
        return finish(TRANS_MSG, b, b.endTable());
    }

    /** video level: fps, bitrate, width, height. */
    public byte[] resolution(int fps, int bitrate, int width, int height, String sessionId) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int sid = b.createString(orEmpty(sessionId));
        return finish(RESOLUTION, b, ResolutionWriter.writeResolution(b, fps, bitrate, width, height, sid, now()));
    }

    /** audio/video upload switch: record (mic/camera to the phone) and play (phone audio to us). */
    public byte[] avPlay(boolean record, boolean play, String sessionId) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int sid = b.createString(orEmpty(sessionId));
        return finish(AV_PLAY, b, AvPlayWriter.writeAvPlay(b, record, play, sid, now()));
    }

    /** mic stream header: codec type, sample rate, channels. */
    public byte[] micHead(int type, int sampleRate, int channels) {
        return ints(MIC_HEAD, type, sampleRate, channels);
    }

    /** camera stream header: codec type, width, height and the SPS/PPS bytes. */
    public byte[] cameraHead(int type, int width, int height, byte[] spsPps) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        // The SPS/PPS vector is created before the table opens. Slots are 0 type, 1 width, 2
        // height, 3 bytes and 4 time, with no session field.
        int v = b.createByteVector(spsPps);
        b.startTable(5);
        b.addLong(4, now(), 0L);
        b.addOffset(3, v, 0);
        b.addInt(2, height, 0);
        b.addInt(1, width, 0);
        b.addInt(0, type, 0);
        return finish(CAMERA_HEAD, b, b.endTable());
    }

    /** raw media frame (3011 mic, 3013 camera). */
    public byte[] media(int type, byte[] data) {
        // Adds no table and no session: the bytes follow the 8-byte header exactly as given, so a
        // 1000-byte payload becomes a 1008-byte frame.
        return frame(type, data);
    }

    /** delay probe; the peer echoes it back as is. */
    public byte[] delay(long time, String sessionId) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int sid = b.createString(orEmpty(sessionId));
        // Slot 0 holds the caller's time rather than now(), and no sending time is added, so the
        // value sent is exactly the one passed in.
        b.startTable(2);
        b.addLong(0, time, 0L);
        b.addOffset(1, sid, 0);
        return finish(DELAY, b, b.endTable());
    }

    /** measured delay reported back to the peer. */
    public byte[] delayReport(int offset, String text, int delay, String sessionId) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int t = b.createString(orEmpty(text));
        int sid = b.createString(orEmpty(sessionId));
        // Slots are 0 offset, 1 text, 2 delay and 3 session, and this table carries no sending
        // time.
        b.startTable(4);
        b.addOffset(3, sid, 0);
        b.addInt(2, delay, 0);
        b.addOffset(1, t, 0);
        b.addInt(0, offset, 0);
        return finish(DELAY_REPORT, b, b.endTable());
    }

    /** control command with one value. */
    public byte[] command(int command, int value) {
        return ints(COMMAND, command, value);
    }

    /** request by number. */
    public byte[] request(int request, String sessionId) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int sid = b.createString(orEmpty(sessionId));
        // Uses two slots only, 0 request and 1 session, with no sending time.
        b.startTable(2);
        b.addOffset(1, sid, 0);
        b.addInt(0, request, 0);
        return finish(REQUEST, b, b.endTable());
    }

    /**
     * Shared by micHead and command: value i goes to slot i, and the time goes to the slot after
     * the last value. Example: command(4, 1) writes 4 to slot 0, 1 to slot 1 and the time to slot
     * 2.
     */
    private static byte[] ints(int type, int... values) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        b.startTable(values.length + 1);
        b.addLong(values.length, now(), 0L);
        for (int i = values.length - 1; i >= 0; i--) {
            // A value of 0 equals the default and is omitted, so a reader gets 0 back either way.
            b.addInt(i, values[i], 0);
        }
        return finish(type, b, b.endTable());
    }
}
