/*
 * Binds only the loopback address, so only a player on the same machine can reach it, and it
 * answers nothing by itself: frames are only recorded, and replies go out only through send.
 */
package com.nortetec.node;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import sdk.stream.core.protocol.encoder.MsgEncoder;

/**
 * Stand-in for a cloud phone's control node: listens on 127.0.0.1, takes the player's connection
 * (the control address of the device JSON), records each control frame it receives
 * (see MsgEncoder) and can send frames back. Run alone: java com.nortetec.node.ControlNode [port]
 * prints what it receives.
 */
public class ControlNode implements Closeable {

    /** A received frame: its group and type, and the FlatBuffers body. */
    public static class Frame {
        public final int group;
        public final int type;
        public final ByteBuffer body;

        Frame(int id, byte[] body) {
            this.group = MsgEncoder.groupOf(id);
            this.type = MsgEncoder.typeOf(id);
            this.body = ByteBuffer.wrap(body);
        }

        @Override
        public String toString() {
            return "group " + group + " type " + type + " (" + body.remaining() + " bytes)";
        }
    }

    private final ServerSocket server;
    private final List<Frame> frames = new ArrayList<>();
    private volatile Socket client;
    private volatile boolean closedByPeer;
    private volatile boolean echo;

    public ControlNode(int port) throws IOException {
        server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::serve, "control-node");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                client = s;
                closedByPeer = false;
                DataInputStream in = new DataInputStream(s.getInputStream());
                while (true) {
                    int id = in.readInt();
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    Frame frame = new Frame(id, body);
                    if (echo) {
                        System.out.println("control node got " + frame);
                    }
                    synchronized (frames) {
                        frames.add(frame);
                        frames.notifyAll();
                    }
                }
            } catch (IOException e) {
                synchronized (frames) {
                    closedByPeer = !server.isClosed();
                    client = null;
                    frames.notifyAll();
                }
            }
        }
    }

    /** The first frame of group/type received so far, waiting up to timeoutMs for it; null if none came. */
    public Frame await(int group, int type, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (frames) {
            while (true) {
                for (Frame f : frames) {
                    if (f.group == group && f.type == type) {
                        return f;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                frames.wait(left);
            }
        }
    }

    public List<Frame> received() {
        synchronized (frames) {
            return new ArrayList<>(frames);
        }
    }

    /** Whether the player is connected, waiting up to timeoutMs for the state to become connected. */
    public boolean awaitConnected(boolean connected, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (frames) {
            while ((client != null) != connected && System.currentTimeMillis() < end) {
                frames.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            return (client != null) == connected;
        }
    }

    public boolean isClosedByPeer() {
        return closedByPeer;
    }

    /** Sends a frame (made with MsgEncoder.frame) to the connected player. */
    public void send(byte[] frame) throws IOException {
        Socket s = client;
        if (s == null) {
            throw new IOException("no player connected");
        }
        OutputStream out = s.getOutputStream();
        synchronized (this) {
            out.write(frame);
            out.flush();
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
        Socket s = client;
        if (s != null) {
            s.close();
        }
    }

    public static void main(String[] args) throws Exception {
        ControlNode node = new ControlNode(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        node.echo = true;
        System.out.println("control node listening on 127.0.0.1:" + node.getPort());
        Thread.currentThread().join();
    }
}
