package com.nortetec.commonplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.Surface;

import com.baidu.armvm.api.SdkView;
import com.baidu.armvm.videodecoder.AVideoDecoder;
import com.baidu.armvm.videodecoder.IVideoDecoderCallBack;
import com.baidu.armvm.videodecoder.TcpVideoDecoder;
import com.baidu.armvm.videodecoder.VideoDecodeStatus;
import com.google.flatbuffers.FlatBufferBuilder;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.node.ControlNode;
import com.nortetec.play.SWViewDisplay;
import com.nortetec.play.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import sdk.stream.core.message.AvFmtMsg;
import sdk.stream.core.message.ClipboardMsg;
import sdk.stream.core.message.Msg;
import sdk.stream.core.protocol.encoder.MsgEncoder;

@RunWith(RobolectricTestRunner.class)
public class BgsSdkTest {
    private ControlNode node;
    private BgsSdk sdk;
    private final List<String> events = new ArrayList<>();

    private final BgsSdkCallback callback = new BgsSdkCallback() {
        @Override public void onInitSuccess() { events.add("init"); }
        @Override public void onInitFail(int code, String msg) { events.add("initFail " + code); }
        @Override public void onConnectSuccess() { events.add("connected"); }
        @Override public void onConnectFail(int code, String msg) { events.add("connectFail " + code); }
        @Override public void onStopped() { events.add("stopped"); }
        @Override public void onOutputClipper(String content) { events.add("clip " + content); }
        @Override public void onRequestPermission(String permission) { events.add("permission " + permission); }
    };

    @Before
    public void setUp() throws Exception {
        StatisticsHelper.setAllowLogUpload(false);
        node = new ControlNode(0);
    }

    @After
    public void tearDown() throws Exception {
        if (sdk != null) {
            sdk.stopPhone();
        }
        node.close();
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** init + startPhone with a device JSON whose control node is the local one. */
    private void startPhone(boolean sdkCollectAudio) throws Exception {
        HashMap<String, Object> config = new HashMap<>();
        config.put("isReport", false);
        BgsSdk.preLoad(RuntimeEnvironment.getApplication(), config);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = new BgsSdk(activity);
        HashMap<String, Object> params = new HashMap<>();
        params.put("sdkView", new SdkView(activity));
        params.put("sdkCallback", callback);
        params.put("useSdkCollectAudio", sdkCollectAudio);
        assertEquals(0, sdk.init(params));
        String device = "{\"padCode\":\"P1\",\"sessionId\":\"s1\",\"userId\":7,\"webrtcMode\":\"\","
                + "\"webRtcControlIp\":\"127.0.0.1\",\"webRtcControlPort\":" + node.getPort() + ","
                + "\"webRtcGatewayIp\":\"127.0.0.1\",\"webRtcGatewayPort\":" + node.getPort() + ","
                + "\"videoLevels\":[{\"resolutionLevel\":2,\"width\":1080,\"height\":1920,\"bitrate\":8192,\"maxFps\":60}]}";
        sdk.startPhone(device);
        waitFor(() -> events.contains("connected"));
        assertEquals("init", events.get(0));
        assertTrue(node.awaitConnected(true, 1000));
    }

    /** The host stands in for the WebRTC library's load (robolectric.properties), so preload succeeds. */
    @Test
    public void preLoadReportsTheSdkReady() {
        List<String> results = new ArrayList<>();
        HashMap<String, Object> config = new HashMap<>();
        config.put("isReport", false);
        config.put("preLoadListener", (PreLoadListener) (code, msg) -> results.add(code + " " + msg));
        BgsSdk.preLoad(RuntimeEnvironment.getApplication(), config);
        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).startsWith("0 "));
    }

    @Test
    public void startPhoneWithoutAViewFailsInit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = new BgsSdk(activity);
        HashMap<String, Object> params = new HashMap<>();
        params.put("sdkCallback", callback);
        assertEquals(20103, sdk.init(params));
        assertEquals(-1, sdk.startPhone("{}"));
        assertEquals("initFail 20103", events.get(0));
        sdk = null;
    }

    @Test
    public void noNodeListeningIsAConnectFailure() throws Exception {
        int port = node.getPort();
        node.close();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = new BgsSdk(activity);
        HashMap<String, Object> params = new HashMap<>();
        params.put("sdkView", new SdkView(activity));
        params.put("sdkCallback", callback);
        sdk.init(params);
        sdk.startPhone("{\"padCode\":\"P1\",\"webRtcControlIp\":\"127.0.0.1\",\"webRtcControlPort\":" + port
                + ",\"webRtcGatewayIp\":\"127.0.0.1\",\"webRtcGatewayPort\":" + port + "}");
        waitFor(() -> events.contains("connectFail 20002"));
        assertFalse(events.contains("connected"));
    }

    @Test
    public void keysReachTheNodeAsDownAndUp() throws Exception {
        startPhone(false);
        sdk.sendKeyEvent(-1, 158);
        waitFor(() -> node.received().size() >= 2);
        List<ControlNode.Frame> keys = node.received();
        for (int i = 0; i < 2; i++) {
            Msg key = new Msg().root(keys.get(i).body);
            assertEquals(MsgEncoder.INPUT_KEY, keys.get(i).type);
            assertEquals(158, key.bb.getInt(key.__offset(4) + key.bb_pos));
            int down = key.__offset(6);
            assertEquals(i == 0, down != 0 && key.bb.get(down + key.bb_pos) != 0);
        }
    }

    /** A joystick report reaches the node with every value the host gave, in order. */
    @Test
    public void joystickReachesTheNodeWithAllItsValues() throws Exception {
        startPhone(false);
        assertEquals(0, sdk.sendJoystickInput(0, 1, 2, 10, 20, 30, 40));
        Msg joystick = new Msg().root(node.await(MsgEncoder.GROUP_INPUT, MsgEncoder.INPUT_JOYSTICK, 2000).body);
        List<Integer> values = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            int field = joystick.__offset(4 + 2 * i);
            values.add(field == 0 ? 0 : joystick.bb.getInt(field + joystick.bb_pos));
        }
        assertEquals(Arrays.asList(0, 1, 2, 0, 0, 10, 20, 30, 40), values);
    }

    @Test
    public void clipboardGoesBothWays() throws Exception {
        startPhone(false);
        sdk.copyToRemote("hello\0".getBytes());
        ControlNode.Frame sent = node.await(MsgEncoder.GROUP_OUTPUT, MsgEncoder.OUTPUT_CLIPBOARD, 2000);
        assertEquals("hello", ClipboardMsg.getRootAsClipboardMsg(sent.body).getContent());

        FlatBufferBuilder b = new FlatBufferBuilder();
        int text = b.createString("from phone\0");
        b.startTable(1);
        b.addOffset(0, text, 0);
        b.finish(b.endTable());
        node.send(MsgEncoder.frame(MsgEncoder.GROUP_OUTPUT, MsgEncoder.OUTPUT_CLIPBOARD, b));
        waitFor(() -> events.contains("clip from phone"));
    }

    @Test
    public void transparentMessageReachesTheNode() throws Exception {
        startPhone(false);
        sdk.sendTransparentMsgReq(17, "{\"a\":1}", "rr-script");
        ControlNode.Frame f = node.await(MsgEncoder.GROUP_CONTROL, MsgEncoder.CONTROL_TRANSPARENT, 2000);
        Msg m = new Msg().root(f.body);
        assertEquals(17, m.bb.getInt(m.__offset(4) + m.bb_pos));
        assertEquals("{\"a\":1}", m.__string(m.__offset(6) + m.bb_pos));
        assertEquals("rr-script", m.__string(m.__offset(8) + m.bb_pos));
    }

    @Test
    public void streamConfigAndVideoLevelReachTheNode() throws Exception {
        startPhone(false);
        sdk.setStreamConfig(720, 1280, 4096, 30);
        AvFmtMsg fmt = AvFmtMsg.getRootAsAvFmtMsg(node.await(MsgEncoder.GROUP_CONTROL, MsgEncoder.CONTROL_AVFMT, 2000).body);
        assertEquals(2, fmt.getCode());
        assertEquals(720, fmt.getVwidth());
        assertEquals(1280, fmt.getVheight());
        assertEquals(30, fmt.getVfps());
        assertEquals(4096, fmt.getVbitrate());

        sdk.setVideoLevel(2);
        waitFor(() -> node.received().size() >= 2);
        AvFmtMsg level = AvFmtMsg.getRootAsAvFmtMsg(node.received().get(1).body);
        assertEquals(1080, level.getVwidth());
        assertEquals(60, level.getVfps());
        assertEquals(2, sdk.getVideoLevel());
    }

    @Test
    public void pauseHoldsTheNodesMessagesAndStopClosesTheLink() throws Exception {
        startPhone(false);
        sdk.pause();
        FlatBufferBuilder b = new FlatBufferBuilder();
        int text = b.createString("later");
        b.startTable(1);
        b.addOffset(0, text, 0);
        b.finish(b.endTable());
        node.send(MsgEncoder.frame(MsgEncoder.GROUP_OUTPUT, MsgEncoder.OUTPUT_CLIPBOARD, b));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(events.contains("clip later"));
        sdk.resume();
        waitFor(() -> events.contains("clip later"));

        sdk.stopPhone();
        assertTrue(node.awaitConnected(false, 2000));
        assertTrue(events.contains("stopped"));
        sdk = null;
    }

    @Test
    public void phonesMicRequestAsksForThePermission() throws Exception {
        startPhone(true);
        FlatBufferBuilder b = new FlatBufferBuilder();
        b.startTable(5);
        b.addInt(0, 211, 0);
        b.addInt(1, 1, 0);
        b.addInt(4, 16000, 0);
        b.finish(b.endTable());
        node.send(MsgEncoder.frame(MsgEncoder.GROUP_CONTROL, 24, b));
        waitFor(() -> events.contains("permission " + Manifest.permission.RECORD_AUDIO));
        assertNull(node.await(MsgEncoder.GROUP_INPUT, 211, 100));
        assertNotNull(sdk.getSdkTrackingData());
    }

    /** A frame the soft display renders marks the first video as received, which ends the no-video check. */
    @Test
    @Config(instrumentedPackages = "com.nortetec.play")
    public void softDisplaysFirstRenderedFrameMarksVideoReceived() throws Exception {
        Util.setIsFirstVideoReceive(false);
        SWViewDisplay display = new SWViewDisplay(RuntimeEnvironment.getApplication());
        Method postRender = SWViewDisplay.class.getDeclaredMethod("nativePostRender");
        postRender.setAccessible(true);
        postRender.invoke(display);
        assertTrue(Util.isFirstVideoReceive());
        display.release(true);
        Util.setIsFirstVideoReceive(false);
    }

    /** After a render error the player releases the hard decoder and starts it again. */
    @Test
    public void hardDecoderStartsAgainAfterARenderError() throws Exception {
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> { }));
        List<Integer> errors = new CopyOnWriteArrayList<>();
        IVideoDecoderCallBack failingRenderer = new IVideoDecoderCallBack() {
            @Override public void onError(int method, Exception exception) { errors.add(method); }
            @Override public void onFirstFrame(int videoWidth, int videoHeight) { }
            @Override public void onFrameChanged(MediaFormat format) { throw new IllegalStateException("render"); }
        };
        TcpVideoDecoder decoder = new TcpVideoDecoder(TcpVideoDecoder.VideoFormat.createVideoSampleFormat(
                "video/avc", 720, 1280, 30, null), failingRenderer);
        Surface surface = new Surface(new SurfaceTexture(0));
        assertEquals(VideoDecodeStatus.OK, decoder.initDecode(surface));
        waitFor(() -> errors.contains(AVideoDecoder.DECODE_RENDER_ABNORMAL));

        decoder.release();
        assertEquals(VideoDecodeStatus.OK, decoder.initDecode(surface));
        decoder.release();
    }
}
