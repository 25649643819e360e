package com.smart.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;

import com.smart.play.api.SdkView;
import com.smart.socket.core.MessageBuilder;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.smart.PaasServer;
import stubs.smart.StreamPeer;

/** The app's job: load the SDK, init, start through the PaaS API and play from the stream peer. */
@RunWith(RobolectricTestRunner.class)
public class CloudPhoneSdkTest {
    private static StreamPeer peer;
    private static PaasServer paas;

    @BeforeClass
    public static void startStandIns() throws Exception {
        peer = new StreamPeer().startAndWait();
        paas = new PaasServer(peer);
        System.setProperty("smart.sdk.apiHost", paas.url());
        System.setProperty("smart.sdk.statHost", paas.url());
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        paas.stop();
        peer.stop(1000);
    }

    private static void waitFor(Object state, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(String.valueOf(state), condition.getAsBoolean());
    }

    @Test
    public void connectsAndReceivesScreenInfo() throws Exception {
        paas.addAccessKey("ak-1", "sk-1");
        paas.addPhone("phone-7", "user-1");
        peer.setScreen(1, 1080, 1920, 60, 8192);
        peer.setClipboard("from phone");

        final List<String> events = new CopyOnWriteArrayList<>();
        HashMap<String, Object> load = new HashMap<>();
        load.put("loadCallback", new SdkLoadCallback() {
            @Override public void onLoadSuccess() { events.add("loaded"); }
            @Override public void onLoadFail(int code, String message) { events.add("loadFail " + code); }
        });
        CloudPhoneSdk.load(RuntimeEnvironment.getApplication(), load);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final CloudPhoneSdk sdk = new CloudPhoneSdk(activity);
        SdkView view = new SdkView(activity);
        view.layout(0, 0, 540, 960);
        view.getYsDisplay().layout(0, 0, 540, 960);
        HashMap<String, Object> config = new HashMap<>();
        config.put("sdkView", view);
        config.put("uid", "user-1");
        config.put("instanceNo", "phone-7");
        config.put("useSSL", false);
        config.put("width", 720);
        config.put("height", 1280);
        config.put("bitrate", 4096);
        config.put("fps", 30);
        config.put("sdkCallback", new SdkCallback() {
            @Override public void onInitSuccess() { sdk.start("ak-1", "sk-1"); }
            @Override public void onInitFail(int code, String msg) { events.add("initFail " + code); }
            @Override public void onConnectSuccess() { events.add("connected"); }
            @Override public void onConnectFail(int code, String msg) { events.add("connectFail " + code + " " + msg); }
            @Override public void onStop() { events.add("stopped"); }
            @Override public void onPhoneRotation(int orientation) { events.add("rotation " + orientation); }
            @Override public void onChangeResolution(int w, int h) { events.add("size " + w + "x" + h); }
            @Override public void onOutCopy(String data) { events.add("clip " + data); }
            @Override public void onReconnect(int code) { events.add("reconnect " + code); }
            @Override public void onInfo(String info) {
                try {
                    JSONObject o = new JSONObject(info);
                    events.add("info " + o.getInt("width") + "x" + o.getInt("height") + "@" + o.getInt("fps"));
                } catch (Exception e) {
                    events.add("bad info " + info);
                }
            }
        });
        sdk.init(config);

        waitFor(events, () -> events.contains("clip from phone") && events.contains("size 1080x1920"));
        assertTrue(events.toString(), events.contains("loaded"));
        assertEquals(events.toString(), 1, events.stream().filter("connected"::equals).count());
        assertTrue(events.toString(), events.contains("rotation 1"));
        waitFor(events, () -> events.contains("info 1080x1920@60"));
        // the peer accepted the session the PaaS call opened, and the SDK asked to play
        assertEquals(1, peer.received(MessageBuilder.PLAY).size());

        sdk.back();
        waitFor(events, () -> peer.received(MessageBuilder.KEY).size() == 2);
        List<StreamPeer.Frame> keys = peer.received(MessageBuilder.KEY);
        assertEquals(158, keys.get(0).intAt(0));
        assertTrue(keys.get(0).boolAt(1, false));
        assertFalse(keys.get(1).boolAt(1, false));

        // a tap in the middle of the view lands in the middle of the 1080x1920 screen
        view.getYsDisplay().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 270, 480, 0));
        waitFor(events, () -> !peer.received(MessageBuilder.TOUCH).isEmpty());
        StreamPeer.Frame touch = peer.received(MessageBuilder.TOUCH).get(0);
        assertEquals(0, touch.intAt(0));
        assertEquals(540, touch.intsAt(2)[0]);
        assertEquals(960, touch.intsAt(3)[0]);

        sdk.pause();
        sdk.resume();
        waitFor(events, () -> peer.received(MessageBuilder.AV_PLAY).size() == 2);
        assertFalse(peer.received(MessageBuilder.AV_PLAY).get(0).boolAt(1, true));
        assertTrue(peer.received(MessageBuilder.AV_PLAY).get(1).boolAt(1, true));

        sdk.sendCopy("to phone");
        waitFor(events, () -> !peer.received(MessageBuilder.CLIPBOARD).isEmpty());
        assertEquals("to phone", peer.received(MessageBuilder.CLIPBOARD).get(0).stringAt(0));

        sdk.setStreamProfile(1280, 720, 30, 2048);
        waitFor(events, () -> !peer.received(MessageBuilder.RESOLUTION).isEmpty());
        StreamPeer.Frame level = peer.received(MessageBuilder.RESOLUTION).get(0);
        assertEquals(30, level.intAt(0));
        assertEquals(2048, level.intAt(1));
        assertEquals(1280, level.intAt(2));
        assertEquals(720, level.intAt(3));

        // the node goes away: with no delay echo the SDK reconnects and plays again
        peer.dropClients();
        waitFor(events, () -> peer.received(MessageBuilder.PLAY).size() == 2);
        assertTrue(events.toString(), events.contains("reconnect 60510005"));

        sdk.stop();
        waitFor(events, () -> events.contains("stopped"));
        assertTrue(events.toString(), events.stream().noneMatch(e -> e.startsWith("connectFail") || e.startsWith("initFail")));
    }

    /** Init again after a stop on the same object, with input mode 1, reports its result. */
    @Test
    public void initWithInputModeOneAfterStop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CloudPhoneSdk sdk = new CloudPhoneSdk(activity);
        final List<String> events = new CopyOnWriteArrayList<>();
        HashMap<String, Object> config = new HashMap<>();
        config.put("sdkView", new SdkView(activity));
        config.put("uid", "user-1");
        config.put("width", 720);
        config.put("height", 1280);
        config.put("bitrate", 4096);
        config.put("fps", 30);
        config.put("inputMode", 1);
        config.put("sdkCallback", new SdkCallback() {
            @Override public void onInitSuccess() { events.add("init"); }
            @Override public void onInitFail(int code, String msg) { events.add("initFail " + code); }
            @Override public void onConnectSuccess() { }
            @Override public void onConnectFail(int code, String msg) { }
            @Override public void onStop() { events.add("stopped"); }
            @Override public void onPhoneRotation(int orientation) { }
            @Override public void onChangeResolution(int w, int h) { }
            @Override public void onOutCopy(String data) { }
            @Override public void onReconnect(int code) { }
            @Override public void onInfo(String info) { }
        });
        sdk.init(config);
        sdk.stop();
        sdk.init(config);
        assertEquals(Arrays.asList("init", "stopped", "init"), events);
    }
}
