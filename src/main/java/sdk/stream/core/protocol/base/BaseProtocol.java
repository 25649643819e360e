/*
 * Turns raw control-stream frames back into messages. onFrame checks the 8-byte header, splits the
 * id into group and type, lets decode choose a table class by group and type, and then calls the
 * listener method for that group. decode works on a slice of the frame, so table offsets start at
 * the first body byte.
 */
package sdk.stream.core.protocol.base;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import sdk.stream.core.message.AvFmtMsg;
import sdk.stream.core.message.ButtonStateMsg;
import sdk.stream.core.message.ClipboardMsg;
import sdk.stream.core.message.CloudEventMsg;
import sdk.stream.core.message.DeviceMsg;
import sdk.stream.core.message.FlagMsg;
import sdk.stream.core.message.InputResultMsg;
import sdk.stream.core.message.Msg;
import sdk.stream.core.message.PlayErrorMsg;
import sdk.stream.core.message.PlayStateMsg;
import sdk.stream.core.message.RotationMsg;
import sdk.stream.core.message.ScaleMsg;
import sdk.stream.core.message.SensorInputMsg;
import sdk.stream.core.message.TaskFlagMsg;
import sdk.stream.core.message.TaskMsg;
import sdk.stream.core.message.TextMsg;
import sdk.stream.core.message.TransparentMsg;
import sdk.stream.core.message.VideoLevelMsg;
import sdk.stream.core.protocol.callback.ControlCallback;
import sdk.stream.core.protocol.encoder.MsgEncoder;

/**
 * Decodes the frames of the control stream (see {@link MsgEncoder}) into their message tables and
 * hands each to the listener by group.
 */
public class BaseProtocol {
    /**
     * onFrame reads this once per frame into a local, so a change to it during dispatch cannot
     * make the null check and the call see different listeners.
     */
    public ControlCallback listener;

    public BaseProtocol(ControlCallback listener) {
        this.listener = listener;
    }

    /** Decodes one whole frame; returns false when it is no frame. */
    public boolean onFrame(byte[] frame) {
        if (frame == null || frame.length < 8) {
            return false;
        }
        ByteBuffer head = ByteBuffer.wrap(frame).order(ByteOrder.BIG_ENDIAN);
        int id = head.getInt(0);
        int len = head.getInt(4);
        // The length header must match the bytes after the header exactly. A frame cut short by
        // one byte, or one with trailing bytes, is refused before anything is decoded.
        if (len != frame.length - 8) {
            return false;
        }
        // slice() makes index 0 the first body byte, which the table readers rely on; the body
        // shares the frame's array.
        ByteBuffer body = ByteBuffer.wrap(frame, 8, len).slice();
        // Example: id 0x00040005 gives group 4 and type 5, an output clipboard frame.
        int group = MsgEncoder.groupOf(id);
        int type = MsgEncoder.typeOf(id);
        Object msg = decode(group, type, body);
        // The body has already been decoded at this point. With no listener, a frame counts as
        // handled whatever its group.
        ControlCallback l = listener;
        if (l == null) {
            return true;
        }
        switch (group) {
            case MsgEncoder.GROUP_SHAKE:
                l.onShakeResponse(type, msg);
                break;
            case MsgEncoder.GROUP_INPUT:
                l.onInputResponse(type, msg);
                break;
            case MsgEncoder.GROUP_CONTROL:
                l.onControlResponse(type, msg);
                break;
            case MsgEncoder.GROUP_OUTPUT:
                l.onOutputResponse(type, msg);
                break;
            // An unknown group is refused only when a listener is set, and its body was still
            // decoded.
            default:
                return false;
        }
        return true;
    }

    /** The table of a frame body; a generic {@link Msg} for types without their own table. */
    public static Object decode(int group, int type, ByteBuffer body) {
        // Fewer than four bytes cannot hold the FlatBuffers root offset, so the listener then
        // receives a null msg.
        if (body.remaining() < 4) {
            return null;
        }
        // Types without a case fall through to this plain Msg, which ControlFramesTest still reads
        // through __offset and bb.
        Msg msg = new Msg();
        if (group == MsgEncoder.GROUP_INPUT && type == 11) {
            msg = new InputResultMsg();
        } else if (group == MsgEncoder.GROUP_CONTROL) {
            switch (type) {
                case MsgEncoder.CONTROL_AVFMT: msg = new AvFmtMsg(); break;
                case MsgEncoder.CONTROL_VIDEO_LEVEL: msg = new VideoLevelMsg(); break;
                case 15: msg = new FlagMsg(); break;
                case MsgEncoder.CONTROL_TRANSPARENT: msg = new TransparentMsg(); break;
                case 24: msg = new SensorInputMsg(); break;
                case 25: msg = new PlayStateMsg(); break;
                case 26: msg = new PlayErrorMsg(); break;
                case 102: msg = new ButtonStateMsg(); break;
                default: break;
            }
        } else if (group == MsgEncoder.GROUP_OUTPUT) {
            switch (type) {
                case 0: msg = new TextMsg(); break;
                case 1: msg = new RotationMsg(); break;
                case 4: msg = new ScaleMsg(); break;
                case MsgEncoder.OUTPUT_CLIPBOARD: msg = new ClipboardMsg(); break;
                case 7: msg = new TaskFlagMsg(); break;
                case 8: msg = new TaskMsg(); break;
                case 9: msg = new DeviceMsg(); break;
                case 11: msg = new CloudEventMsg(); break;
                default: break;
            }
        }
        return msg.root(body);
    }
}
