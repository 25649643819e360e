package stubs.smart;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a cloud phone's stream node (not rebuilt): a WebSocket server on 127.0.0.1 that
 * speaks the SDK's TLV frames (big-endian type and length, FlatBuffers value). It accepts auth
 * (1000) for sessions the PaaS stand-in opened, answers 1001 and, on play (1002), 1003 followed by
 * the screen info (4000) and the phone's clipboard (4001); it echoes delay probes (2009) and
 * records every frame it receives. No video is produced.
 */
public class StreamPeer extends WebSocketServer {

    /** One received frame. Field slots are read as the SDK's builder writes them. */
    public static final class Frame extends Table {
        public final int type;

        Frame(int type, byte[] value) {
            this.type = type;
            if (value.length >= 4) {
                ByteBuffer bb = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN);
                __reset(bb.getInt(0), bb);
            }
        }

        public int intAt(int slot) {
            int o = __offset(4 + 2 * slot);
            return o != 0 ? bb.getInt(o + bb_pos) : 0;
        }

        /** An absent field reads as the writer's default. */
        public boolean boolAt(int slot, boolean absent) {
            int o = __offset(4 + 2 * slot);
            return o != 0 ? bb.get(o + bb_pos) != 0 : absent;
        }

        public String stringAt(int slot) {
            int o = __offset(4 + 2 * slot);
            return o != 0 ? __string(o + bb_pos) : null;
        }

        public int[] intsAt(int slot) {
            int o = __offset(4 + 2 * slot);
            if (o == 0) {
                return new int[0];
            }
            int[] values = new int[__vector_len(o)];
            for (int i = 0; i < values.length; i++) {
                values[i] = bb.getInt(__vector(o) + 4 * i);
            }
            return values;
        }
    }

    private final CountDownLatch started = new CountDownLatch(1);
    private final Map<String, String> sessions = new HashMap<>();
    private final List<Frame> received = new ArrayList<>();
    private int rotation;
    private int width = 720;
    private int height = 1280;
    private int fps = 30;
    private int bitrate = 4096;
    private String clipboard = "";

    public StreamPeer() throws IOException {
        super(new InetSocketAddress("127.0.0.1", freePort()));
        setReuseAddr(true);
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Starts and waits until the server listens. */
    public StreamPeer startAndWait() throws InterruptedException {
        start();
        started.await(5, TimeUnit.SECONDS);
        return this;
    }

    public synchronized void setScreen(int rotation, int width, int height, int fps, int bitrate) {
        this.rotation = rotation;
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.bitrate = bitrate;
    }

    public synchronized void setClipboard(String text) {
        clipboard = text;
    }

    synchronized void allowSession(String sessionKey, String instanceNo) {
        sessions.put(sessionKey, instanceNo);
    }

    public synchronized List<Frame> received() {
        return new ArrayList<>(received);
    }

    /** The received frames of one type. */
    public synchronized List<Frame> received(int type) {
        List<Frame> out = new ArrayList<>();
        for (Frame f : received) {
            if (f.type == type) {
                out.add(f);
            }
        }
        return out;
    }

    /** Drops every client connection, as a phone node going away would. */
    public void dropClients() {
        for (WebSocket c : getConnections()) {
            c.closeConnection(1006, "peer dropped");
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer message) {
        message.order(ByteOrder.BIG_ENDIAN);
        int type = message.getInt();
        int length = message.getInt();
        byte[] value = new byte[Math.min(length, message.remaining())];
        message.get(value);
        Frame frame = new Frame(type, value);
        synchronized (this) {
            received.add(frame);
        }
        switch (type) {
            case 1000: {
                boolean known;
                synchronized (this) {
                    known = sessions.containsKey(frame.stringAt(0));
                }
                // AuthReply: code (slot 0, 0 = accepted), codecs (slot 5)
                FlatBufferBuilder b = new FlatBufferBuilder();
                int codecs = b.createString("264,265");
                b.startTable(6);
                b.addOffset(5, codecs, 0);
                b.addInt(0, known ? 0 : 1, 0);
                send(conn, 1001, b, b.endTable());
                break;
            }
            case 1002: {
                // PlayReply: code (slot 0, 0 = accepted), no audio codec (slot 7)
                FlatBufferBuilder b = new FlatBufferBuilder();
                b.startTable(10);
                b.addInt(0, 0, 0);
                send(conn, 1003, b, b.endTable());
                sendScreen(conn);
                sendClipboard(conn);
                break;
            }
            case 2009:
                conn.send(frame(2009, value));
                break;
            default:
                break;
        }
    }

    private synchronized void sendScreen(WebSocket conn) {
        // Screen: rotation, fps, bitrate, width, height in slots 0..4
        FlatBufferBuilder b = new FlatBufferBuilder();
        b.startTable(5);
        b.addInt(0, rotation, -1);
        b.addInt(1, fps, 0);
        b.addInt(2, bitrate, 0);
        b.addInt(3, width, 0);
        b.addInt(4, height, 0);
        send(conn, 4000, b, b.endTable());
    }

    private synchronized void sendClipboard(WebSocket conn) {
        // ChannelName: text in slot 0
        FlatBufferBuilder b = new FlatBufferBuilder();
        int text = b.createString(clipboard);
        b.startTable(1);
        b.addOffset(0, text, 0);
        send(conn, 4001, b, b.endTable());
    }

    private static void send(WebSocket conn, int type, FlatBufferBuilder b, int root) {
        b.finish(root);
        conn.send(frame(type, b.sizedByteArray()));
    }

    private static byte[] frame(int type, byte[] value) {
        ByteBuffer buf = ByteBuffer.allocate(8 + value.length);
        buf.putInt(type).putInt(value.length).put(value);
        return buf.array();
    }
}
