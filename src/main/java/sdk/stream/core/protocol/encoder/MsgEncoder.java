package sdk.stream.core.protocol.encoder;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Encodes the messages the player sends on the control stream. A frame is a big-endian int id
 * (group << 16 | type) and a big-endian int length, then a FlatBuffers table (the same tables the
 * player reads, see sdk.stream.core.message). Fields are numbered in the order of the arguments.
 */
public class MsgEncoder {
    public static final int GROUP_SHAKE = 1;
    public static final int GROUP_INPUT = 2;
    public static final int GROUP_CONTROL = 3;
    public static final int GROUP_OUTPUT = 4;

    public static final int INPUT_KEY = 1;
    public static final int INPUT_JOYSTICK = 2;
    public static final int INPUT_STRING = 3;
    public static final int INPUT_LOCATION = 4;
    /** Sensors A..F are types 20..25. */
    public static final int INPUT_SENSOR_A = 20;
    public static final int CONTROL_AVFMT = 7;
    public static final int CONTROL_VIDEO_LEVEL = 14;
    public static final int CONTROL_SCREENSHOT = 16;
    public static final int CONTROL_TRANSPARENT = 17;
    public static final int OUTPUT_CLIPBOARD = 5;

    public static int id(int group, int type) {
        return (group << 16) | type;
    }

    public static int groupOf(int id) {
        return id >>> 16;
    }

    public static int typeOf(int id) {
        return id & 0xffff;
    }

    /** Wraps a finished table into a frame. */
    public static byte[] frame(int group, int type, FlatBufferBuilder b) {
        byte[] body = b.sizedByteArray();
        ByteBuffer out = ByteBuffer.allocate(8 + body.length).order(ByteOrder.BIG_ENDIAN);
        out.putInt(id(group, type)).putInt(body.length).put(body);
        return out.array();
    }

    private static byte[] ints(int group, int type, int... values) {
        FlatBufferBuilder b = new FlatBufferBuilder(64);
        b.startTable(values.length);
        for (int i = 0; i < values.length; i++) {
            b.addInt(i, values[i], 0);
        }
        b.finish(b.endTable());
        return frame(group, type, b);
    }

    public static byte[] encodeKey(int keyCode, boolean down) {
        FlatBufferBuilder b = new FlatBufferBuilder(32);
        b.startTable(2);
        b.addInt(0, keyCode, 0);
        b.addBoolean(1, down, false);
        b.finish(b.endTable());
        return frame(GROUP_INPUT, INPUT_KEY, b);
    }

    public static byte[] encodeJoystick(int action, int posX1, int posY1, int posX2, int posY2, int keyMask, int rt, int lt, int rd) {
        return ints(GROUP_INPUT, INPUT_JOYSTICK, action, posX1, posY1, posX2, posY2, keyMask, rt, lt, rd);
    }

    public static byte[] encodeInput(byte[] text) {
        return string(GROUP_INPUT, INPUT_STRING, text);
    }

    /** The clipboard text; trailing NULs of a C string are dropped. */
    public static byte[] encodeClipboard(byte[] text) {
        return string(GROUP_OUTPUT, OUTPUT_CLIPBOARD, text);
    }

    private static byte[] string(int group, int type, byte[] text) {
        int len = text == null ? 0 : text.length;
        while (len > 0 && text[len - 1] == 0) {
            len--;
        }
        FlatBufferBuilder b = new FlatBufferBuilder(32 + len);
        int s = b.createString(new String(text == null ? new byte[0] : text, 0, len, StandardCharsets.UTF_8));
        b.startTable(1);
        b.addOffset(0, s, 0);
        b.finish(b.endTable());
        return frame(group, type, b);
    }

    public static byte[] encodeLocation(float latitude, float longitude, float altitude, float bearing,
                                        float accuracy, float speed, float timestamp, float dspeed, String provider) {
        FlatBufferBuilder b = new FlatBufferBuilder(64);
        int p = b.createString(provider == null ? "" : provider);
        float[] values = {latitude, longitude, altitude, bearing, accuracy, speed, timestamp, dspeed};
        b.startTable(9);
        for (int i = 0; i < values.length; i++) {
            b.addFloat(i, values[i], 0);
        }
        b.addOffset(8, p, 0);
        b.finish(b.endTable());
        return frame(GROUP_INPUT, INPUT_LOCATION, b);
    }

    private static byte[] sensor(int index, float... values) {
        FlatBufferBuilder b = new FlatBufferBuilder(32 + values.length * 4);
        b.startVector(4, values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) {
            b.addFloat(values[i]);
        }
        int v = b.endVector();
        b.startTable(1);
        b.addOffset(0, v, 0);
        b.finish(b.endTable());
        return frame(GROUP_INPUT, INPUT_SENSOR_A + index, b);
    }

    public static byte[] encodeSensorA(float value) { return sensor(0, value); }
    public static byte[] encodeSensorA(float[] values) { return sensor(0, values); }
    public static byte[] encodeSensorB(float value) { return sensor(1, value); }
    public static byte[] encodeSensorB(float[] values) { return sensor(1, values); }
    public static byte[] encodeSensorC(float value) { return sensor(2, value); }
    public static byte[] encodeSensorC(float[] values) { return sensor(2, values); }
    public static byte[] encodeSensorD(float value) { return sensor(3, value); }
    public static byte[] encodeSensorD(float[] values) { return sensor(3, values); }
    public static byte[] encodeSensorE(float value) { return sensor(4, value); }
    public static byte[] encodeSensorE(float[] values) { return sensor(4, values); }
    public static byte[] encodeSensorF(float value) { return sensor(5, value); }
    public static byte[] encodeSensorF(float[] values) { return sensor(5, values); }

    /** An audio (211) or video (212) frame for the phone: subType, data, channel. */
    public static byte[] encodeAv(int subType, byte[] data, int channel, int msgId) {
        FlatBufferBuilder b = new FlatBufferBuilder(32 + (data == null ? 0 : data.length));
        int d = b.createByteVector(data == null ? new byte[0] : data);
        b.startTable(3);
        b.addInt(0, subType, 0);
        b.addOffset(1, d, 0);
        b.addInt(2, channel, 0);
        b.finish(b.endTable());
        return frame(GROUP_INPUT, msgId, b);
    }

    /** A format request, laid out as {@link sdk.stream.core.message.AvFmtMsg}. */
    public static byte[] encodeControl(int code, int afmt, int achannel, int asmprate, int abitrate, int vfmt,
                                       int vprofile, int vwidth, int vheight, int vfps, int vbitrate,
                                       int maxIdr, int minIdr, int bitmode, int level) {
        return ints(GROUP_CONTROL, CONTROL_AVFMT, code, afmt, achannel, asmprate, abitrate, vfmt, vprofile,
                vwidth, vheight, vfps, vbitrate, maxIdr, minIdr, bitmode, level);
    }

    /** Laid out as {@link sdk.stream.core.message.VideoLevelMsg}. */
    public static byte[] encodeVideoLevel(int resolution, int width, int height, int videoQuality, int bitrate, int fps) {
        FlatBufferBuilder b = new FlatBufferBuilder(64);
        b.startTable(7);
        b.addInt(0, resolution, 0);
        b.addInt(1, videoQuality, 0);
        b.addInt(3, width, 0);
        b.addInt(4, height, 0);
        b.addInt(5, fps, 0);
        b.addInt(6, bitrate, 0);
        b.finish(b.endTable());
        return frame(GROUP_CONTROL, CONTROL_VIDEO_LEVEL, b);
    }

    public static byte[] encodeScreenShot(int mode) {
        return ints(GROUP_CONTROL, CONTROL_SCREENSHOT, mode);
    }

    /** A pass-through message: code, msg, the service it is for. */
    public static byte[] encodeTransparent(int code, String msg, String service) {
        FlatBufferBuilder b = new FlatBufferBuilder(64);
        int m = b.createString(msg == null ? "" : msg);
        int s = b.createString(service == null ? "" : service);
        b.startTable(3);
        b.addInt(0, code, 0);
        b.addOffset(1, m, 0);
        b.addOffset(2, s, 0);
        b.finish(b.endTable());
        return frame(GROUP_CONTROL, CONTROL_TRANSPARENT, b);
    }
}
