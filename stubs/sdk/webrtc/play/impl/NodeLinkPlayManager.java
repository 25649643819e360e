package sdk.webrtc.play.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.armvm.mciwebrtc.IceCandidate;
import com.baidu.armvm.webrtcsdk.base.APlayManager;
import com.baidu.armvm.webrtcsdk.drawer.SurfaceViewRenderer;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.SwDataSourceListener;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

import sdk.stream.core.protocol.ProtocolRegistry;
import sdk.stream.core.protocol.base.BaseProtocol;

/**
 * Stand-in for the WebRTC players (the WebRTC engine is not rebuilt): instead of a data channel it
 * opens a plain TCP link to the control node of setParams (else to the connect address), writes
 * the control frames there and reads the node's frames through {@link BaseProtocol}. No video.
 * Events go to the listener on the main thread: onConnected, or onDisconnected(true, 20002) when
 * the link fails or the node closes it. While paused, the node's frames wait until resume().
 * A level index asks for the offered video level of that resolution level.
 */
public abstract class NodeLinkPlayManager extends APlayManager {
    public static final int LINK_FAILED = 20002;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String controlIp;
    private int controlPort;
    private volatile Socket socket;
    private volatile boolean paused;
    private volatile boolean stopped;
    private final Object pauseLock = new Object();
    private SWPlayInfo.VideoLevel[] videoLevels;
    private int videoLevel = -1;

    protected NodeLinkPlayManager(SurfaceViewRenderer renderer, Context context) {
        super(renderer, context);
    }

    @Override
    public void setParams(String ip, int port, String padCode, String userId, String hardwareId, String token) {
        controlIp = ip;
        controlPort = port;
        mPadCode = padCode;
    }

    /** The offered levels; setVideoLevel(level, ..) asks for the one of that resolution level. */
    @Override
    public void setVideoLevels(SWPlayInfo.VideoLevel[] levels) {
        videoLevels = levels;
    }

    @Override
    public void setVideoLevel(int level, boolean flag) {
        SWPlayInfo.VideoLevel[] levels = videoLevels;
        if (levels == null) {
            return;
        }
        for (SWPlayInfo.VideoLevel l : levels) {
            if (l != null && l.resolutionLevel == level) {
                videoLevel = level;
                setVideoLevel(l);
                return;
            }
        }
    }

    @Override
    public int getVideoLevel() {
        return videoLevel;
    }

    @Override
    public int setToken(String token) {
        return 0;
    }

    @Override
    public void connect(String host) {
        String h = controlIp;
        int p = controlPort;
        if (h == null || p <= 0) {
            String address = host.contains("//") ? host.substring(host.indexOf("//") + 2) : host;
            int colon = address.lastIndexOf(':');
            h = address.substring(0, colon);
            p = Integer.parseInt(address.substring(colon + 1));
        }
        final String ip = h;
        final int port = p;
        stopped = false;
        new Thread(() -> link(ip, port), "node-link").start();
    }

    private void link(String ip, int port) {
        BaseProtocol protocol = new BaseProtocol(this);
        mBaseProtocol = protocol;
        ProtocolRegistry.Holder.INSTANCE.register(mPadCode == null ? ip + ":" + port : mPadCode, protocol);
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(ip, port), 5000);
            socket = s;
            post(l -> l.onConnected());
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (!stopped) {
                byte[] head = new byte[8];
                in.readFully(head);
                int len = ByteBuffer.wrap(head).getInt(4);
                byte[] frame = new byte[8 + len];
                System.arraycopy(head, 0, frame, 0, 8);
                in.readFully(frame, 8, len);
                waitWhilePaused();
                main.post(() -> protocol.onFrame(frame));
            }
        } catch (IOException | InterruptedException e) {
            if (!stopped) {
                post(l -> l.onDisconnected(true, LINK_FAILED));
            }
        } finally {
            socket = null;
        }
    }

    private void waitWhilePaused() throws InterruptedException {
        synchronized (pauseLock) {
            while (paused && !stopped) {
                pauseLock.wait();
            }
        }
    }

    private interface Event {
        void send(SwDataSourceListener listener);
    }

    private void post(Event event) {
        main.post(() -> {
            SwDataSourceListener l = mSwDataSourceListener;
            if (l != null) {
                event.send(l);
            }
        });
    }

    @Override
    public void sendData(byte[] data) {
        Socket s = socket;
        if (data == null || s == null) {
            return;
        }
        try {
            synchronized (this) {
                OutputStream out = s.getOutputStream();
                out.write(data);
                out.flush();
            }
        } catch (IOException e) {
            post(l -> l.onDisconnected(true, LINK_FAILED));
        }
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
        }
    }

    @Override
    public void stop() {
        super.stop();
        stopped = true;
        resume();
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                // closing anyway
            }
        }
    }

    @Override
    public void onWebRtcCallBack(String msgType, String msgData) {}

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {}
}
