/*
 * Connects a socket driver to the player. Socket callbacks from the shared SocketManager driver
 * arrive on socketListener, which turns them into numbered Messages. EventHandler handles those
 * Messages on a dedicated HandlerThread; it updates play state, statistics and tracking, and it
 * calls the PlayerCallback. On the "tcp" path, incoming video packets and Opus audio packets wait
 * in static queues until popVideoFrame and popAudioFrame pull them, and audio is decoded to PCM
 * only when pulled. Outgoing input and media (touch, keys, sensors, text, location, SDP,
 * candidates, audio and video) go to the driver while the per-instance lock sLockDataSource is
 * held, and PCM audio is Opus-encoded in 1280-byte chunks first. startPlay chooses the host, port
 * and protocol, connects through connectWs and then sends the stream parameters; stop,
 * stopByChange and reStart tear down or rebuild the handler thread, the timers and the connection.
 */
package com.smart.play;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusEncoder;
import io.github.jaredmdobson.concentus.OpusException;
import io.github.jaredmdobson.concentus.OpusPacketInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;

import com.smart.socket.SocketMessage;
import com.smart.play.AvStreamCallback;
import com.smart.play.MediaFormatUtil;
import com.smart.base.state.CommonStates;
import com.smart.base.tracking.TrackingInfo;
import com.smart.base.tracking.TrackingUtil;
import app.util.MessageHelper;

import com.smart.base.InternalListener;
import com.smart.base.PlayParams;
import com.smart.base.PlayerCallback;
import com.smart.base.config.ConfigHelper;
import com.smart.base.player.PlayerNative;
import com.smart.base.stats.InstanceInfo;
import com.smart.base.stats.StatsReporter;
import com.smart.base.stats.StatsSession;
import com.smart.base.stats.report.reconnect.ReconnectTracker;
import com.smart.log.SmartLog;
import com.smart.socket.SocketManager;
import com.smart.socket.codec.ChannelNameReader;
import com.smart.socket.codec.ControlMessage;
import com.smart.socket.codec.LabelReader;
import com.smart.socket.codec.MessageHeaderReader;
import com.smart.socket.codec.MetricsReader;
import com.smart.socket.codec.OfferReplyReader;
import com.smart.socket.codec.SensorRequestReader;
import com.smart.socket.codec.ReplyMessage1099;
import com.smart.socket.codec.ReplyMessage2013;
import com.smart.socket.codec.ReplyMessage4006;
import com.smart.socket.codec.ReplyMessage4008;
import com.smart.socket.codec.PlayReplyReader;
import com.smart.socket.codec.ScreenReader;
import com.smart.socket.codec.StreamStateReader;
import com.smart.socket.codec.CandidateAccessor;
import com.smart.socket.core.BaseDriver;
import com.smart.socket.core.driver.DriverListener;
import com.smart.socket.error.ErrorCode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartPlayDataSource extends DataSource {
    /**
     * Static, so every instance shares it. onError increments it for each network-delay error and
     * gives up with a disconnect once it passes 10. start, reStart, resetStats and the connected
     * event (what 2) set it back to 0.
     */
    private static int reconnectCount;/* 重连次数计数*/
    /**
     * handleVideoStreamChanged sets this to "video/avc", or to "video/hevc" when videoCodecType is
     * 265. Because it is static, the instance that most recently saw a valid stream change decides
     * its value.
     */
    public static String videoMimeType;
    /**
     * Shared by all instances. The first startPlay creates it, connectWs uses it to trace the
     * chosen host and port, and release closes it and clears it.
     */
    private static TraceLogger sTraceLogger;

    /* 缓存待播放的音频数据 */
    private static Queue<DecoderInputBuffer> sAudioQueue;
    /**
     * onData fills both queues from driver callbacks and creates them on the first packet.
     * popVideoFrame and popAudioFrame drain them under the lock. ConcurrentLinkedQueue allows the
     * producer and the consumer to run on different threads. The queues are static, so stop does
     * not empty them and they are shared between instances.
     */
    private static Queue<DecoderInputBuffer> sVideoQueue;
    public PlayerCallback eventListener;
    private EventHandler eventHandler;
    /**
     * Bound to the main looper and handles only WEB_RTC_CREATE. It is null when no main looper
     * exists, and stop sets it back to null; reStart creates a new one.
     */
    private WebrtcCreateHandler mainHandler;
    /**
     * setNoOpsTimeOut creates this on the handler thread's looper only when a timeout is positive.
     * Until then, resetTime does nothing.
     */
    private Handler timeOutHandler;
    private HandlerThread handlerThread;
    private SdkEventSender sdkEventSender;
    private int id;
    /**
     * Starts at 264, and setPlayParams overwrites it. handleVideoStreamChanged compares it with
     * 265 to choose the HEVC MIME type; any other value gives AVC.
     */
    private int videoCodecType = 264;
    private int audioCodecType;
    /**
     * Created in the 1003 play reply when the audio codec type is 1, using the sample rate and
     * channel count sent by the server. popAudioFrame decodes every queued audio packet with it.
     */
    private OpusDecoder opusDecoder = null;
    /**
     * Created the first time encodeAudio runs, for 16000 Hz stereo in VOIP mode, and then reused
     * for every later chunk.
     */
    private OpusEncoder opusEncoder = null;
    /**
     * Cleared on the first audio packet, so setupAudioStreamChanged runs once per instance however
     * many packets follow.
     */
    private boolean fAudioUnhandled = true;
    /**
     * The MIME type most recently announced to internalListener. It starts null, so the first
     * announcement counts as a new MIME but not as a change.
     */
    private String sLastVideoMime;
    private PlayParams dataSourceConfig = null;
    /**
     * Set only by the driver's onStatus callback. requestReconnect refuses to reconnect while it
     * is true.
     */
    private boolean connection = false;
    /**
     * The message code that WebrtcCreateHandler reacts to. stop and stopByChange remove pending
     * messages with this code.
     */
    private final static int WEB_RTC_CREATE = 10001;
    /**
     * 不操作的超时时间
     */
    private long foregroundTimeOut, backgroundTimeOut;
    /**
     * Created from timeOutHandler's message 0 when the matching timeout is positive. resetTime
     * restarts one of them and cancels the other. stop cancels both and drops them; stopByChange
     * only cancels them.
     */
    private CountDownTimer foreGroundCountDownTimer, backgroundCountDownTimer;
    public boolean isReconnectable = false;// 重连控制 false:允许重连 true:不允许重连
    /**
     * Holds the last delay that the driver reported through text event 2009. It stays -1 until
     * then, and both stats JSON builders include it.
     */
    private int netDelay = -1;

    /**
     * The flag is stored before the lock is taken, so it takes effect whether or not writeApi
     * exists; the locked block only decides whether to log. The EventHandler's reconnect path
     * (what 26) sets it to false just before calling requestReconnect.
     */
    @Override
    public void setReconnectable(boolean t) {
        Log.e("sDataSource", "setReconnectable: " + t);
        isReconnectable = t;
        synchronized (sLockDataSource) {
            if (null != writeApi && t) {
                return;
            }
            Log.e("sDataSource", "writeApi is null, Reconnect set error");
        }
    }

    /**
     * WS回调监听
     */
    DriverListener socketListener = new DriverListener() {
        // Records whether the driver reports an open socket. requestReconnect reads this to avoid
        // reconnecting over a live connection.
        @Override
        public void onStatus(boolean t) {
            connection = t;
        }

        // Every error is recorded with ReconnectTracker first. Once reconnectCount is above 10,
        // any code ends the session through handleDisconnect with the retry error. Otherwise only
        // the network-delay code schedules a reconnect. Example: with the count at 3, a delay
        // error makes it 4 and posts what 26 with the code in arg1 and arg2 and 4 in obj. Other
        // codes are only recorded.
        @Override
        public void onError(int code) {
            SmartLog.i("sDataSource", "onDisconnect errCode=" + code);
            Message engineMsg = eventHandler.obtainMessage();
            ReconnectTracker.getInstance().setErrorCode("" + code);
            if (reconnectCount > 10) {
                SmartPlayDataSource.this.handleDisconnect(ErrorCode.WS_NETWORK_STATE_RETRY_ERR.getCode(), ErrorCode.WS_NETWORK_STATE_RETRY_ERR.getMsg());
            } else if (code == ErrorCode.WS_NETWORK_DELAY_R_ERR.getCode()) {
                reconnectCount++;
                engineMsg.arg1 = ErrorCode.WS_NETWORK_DELAY_R_ERR.getCode();
                engineMsg.arg2 = code;
                engineMsg.obj = reconnectCount;
                engineMsg.what = 26;
                eventHandler.sendMessage(engineMsg);
                SmartLog.i("sDataSource", "重连次数=" + reconnectCount);
                ReconnectTracker.getInstance().setReconnectCount(reconnectCount);
            }
        }

        // Marks the source as started. When errCode is above 1, it posts what 1 with arg1 = 1,
        // which sets the pause state and the last time, and records the reconnect success time. In
        // full mode, the listener is asked for video directly; in every other mode the connected
        // event (what 2) is posted instead.
        @Override
        public void onRequest(int errCode) {
            started = true;
            if (errCode > 1) {
                Message engineMsg = eventHandler.obtainMessage();
                engineMsg.what = 1;
                engineMsg.arg1 = 1;
                engineMsg.arg2 = 0;
                eventHandler.sendMessage(engineMsg);
                ReconnectTracker.getInstance().setReconnectSuccessTime(System.currentTimeMillis());
            }
            if (dataSourceConfig != null && dataSourceConfig.isFullMode()) {
                eventListener.sendVideoRequest();
            } else {
                Message engineMsg = eventHandler.obtainMessage();
                engineMsg.what = 2;
                eventHandler.sendMessage(engineMsg);
            }
        }

        // Treats a host-list callback like a request callback and passes the list type through as
        // the error code. The host and port strings are not read here.
        @Override
        public void onList(int type, String... hostPorts) {
            onRequest(type);
        }

        // Converts each driver message into one EventHandler message, and each case casts msg to
        // the reader type for its event code. The message is obtained before the switch, so an
        // unknown code obtains a Message and never sends it. The handler runs on handlerThread,
        // which keeps listener calls off the driver's thread.
        @Override
        public void onMessage(int engineSocketEvent, SocketMessage msg) {
            Message engineMsg = eventHandler.obtainMessage();
            switch (engineSocketEvent) {
                // For a play reply, what 4 carries the protocol type. EventHandler answers the
                // reply only when the protocol is not "tcp". On "tcp", audio decoding and the size
                // event are set up here instead.
                case 1003: {
                    PlayReplyReader session = (PlayReplyReader) msg;
                    engineMsg.what = 4;
                    engineMsg.obj = mProtocolType;
                    eventHandler.sendMessage(engineMsg);
                    if ("tcp".equals(mProtocolType)) {
                        audioCodecType = session.getAudioCodecType();
                        // Only codec type 1 gets an Opus decoder. If construction throws, the
                        // failure is only logged, and opusDecoder keeps its previous value.
                        if (audioCodecType == 0x01) {// opus解码
                            int sampleRate = session.getSampleRate();
                            int channel = session.getChannels();
                            try {
                                opusDecoder = new OpusDecoder(sampleRate, channel);// 参数1：采样率，参数2：声道数
                                SmartLog.i("TAG", "OpusDecoder init success");
                            } catch (Exception e) {
                                SmartLog.e("sDataSource", String.format("OpusDecoder init err,aCode:%d,sampleRate:%d,channel:%d", audioCodecType, sampleRate, channel));
                                e.printStackTrace();
                            }
                        }
                        // Reports the size stored from the last 4000 status. Before any status has
                        // arrived, both values are whatever the base class holds.
                        if (eventHandler != null) {
                            Message msgSize = eventHandler.obtainMessage();
                            msgSize.what = 999;
                            msgSize.arg1 = videoWidth;
                            msgSize.arg2 = videoHeight;
                            eventHandler.sendMessage(msgSize);
                        }
                    }
                    break;
                }
                // A server-side failure. The code is stored in InstanceInfo and handed to
                // EventHandler case 3, which may end the session through handleDisconnect.
                case 1099: {
                    ReplyMessage1099 answer = (ReplyMessage1099) msg;
                    engineMsg.what = 3;
                    engineMsg.arg1 = answer.getCode();
                    engineMsg.obj = "推流服务异常，连接断开[1099:code=" + answer.getCode() + ",msg=" + answer.getMessage() + "]";
                    InstanceInfo.setAnswerCode(answer.getCode());
                    eventHandler.sendMessage(engineMsg);
                    break;
                }
                // A zero code passes the remote SDP to case 5 on the handler thread. The error
                // callback runs directly on the driver's thread.
                case 1005: {
                    OfferReplyReader offer = (OfferReplyReader) msg;
                    SmartLog.i("sDataSource", "OfferR code=" + offer.getCode() + ",msg=" + offer.getMessage());
                    // A non-zero code means the offer failed, so no SDP is forwarded.
                    if (offer.getCode() != 0) {
                        eventListener.onOfferError(1);
                    } else {
                        engineMsg.what = 5;
                        engineMsg.obj = offer.getSdp();
                        eventHandler.sendMessage(engineMsg);
                    }
                    break;
                }
                // Packs the candidate as JSON with keys mid, mlineindex and candidate. mlineindex
                // is stored as a string, so a consumer reading the JSON gets text rather than a
                // number.
                case 1008: {
                    CandidateAccessor candidate = (CandidateAccessor) msg;
                    Map<String, Object> map = new HashMap<>();
                    map.put("mid", candidate.getMid());
                    map.put("mlineindex", String.valueOf(candidate.getMLineIndex()));
                    map.put("candidate", candidate.getCandidate());
                    JSONObject jCandidate = new JSONObject(map);
                    engineMsg.what = 7;
                    engineMsg.obj = jCandidate.toString();
                    eventHandler.sendMessage(engineMsg);
                    break;
                }
                // Case 6 passes arg1 (1007) to sdkEventSender.sendAnswer.
                case 1007:
                    engineMsg.what = 6;
                    engineMsg.arg1 = 1007;
                    eventHandler.sendMessage(engineMsg);
                    break;
                // A server command. arg1 is always 1, obj holds the payload and the Bundle key
                // "msg" holds the message. Case 15 forwards these to onMessage.
                case 2007: {
                    ControlMessage controlInfo = (ControlMessage) msg;
                    engineMsg.what = 15;
                    engineMsg.arg1 = 1;
                    engineMsg.obj = controlInfo.getPayload();
                    Bundle controlBundle = new Bundle();
                    controlBundle.putString("msg", controlInfo.getMessage());
                    engineMsg.setData(controlBundle);
                    eventHandler.sendMessage(engineMsg);
                    break;
                }
                // Same layout as 2007, but arg1 carries the code, obj the label and "msg" the
                // name. Case 16 forwards them to onMessageDetail.
                case 2008: {
                    MessageHeaderReader monitorInfo = (MessageHeaderReader) msg;
                    engineMsg.what = 16;
                    engineMsg.arg1 = monitorInfo.getCode();
                    engineMsg.obj = monitorInfo.getLabel();
                    Bundle monitorBundle = new Bundle();
                    monitorBundle.putString("msg", monitorInfo.getName());
                    engineMsg.setData(monitorBundle);
                    eventHandler.sendMessage(engineMsg);
                    break;
                }
                // An accepted APPLY_CTRL_ANSWER also posts the connected event (what 2) ahead of
                // the text. The text is forwarded as what 24 even when parsing fails, because the
                // JSONException is caught before that step.
                case 2011: {
                    LabelReader applyControlInfo = (LabelReader) msg;
                    try {
                        JSONObject jo = new JSONObject(applyControlInfo.getText());
                        if ("APPLY_CTRL_ANSWER".equals(jo.getString("messageType")) && jo.getBoolean("accept")) {
                            Message msgPlay = eventHandler.obtainMessage();
                            msgPlay.what = 2;
                            eventHandler.sendMessage(msgPlay);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    engineMsg.what = 24;
                    engineMsg.obj = applyControlInfo.getText();
                    eventHandler.sendMessage(engineMsg);
                    break;
                }
                // Case 18 passes the name to onClipboard.
                case 4001: {
                    ChannelNameReader channel = (ChannelNameReader) msg;
                    engineMsg.what = 18;
                    engineMsg.obj = channel.getName();
                    eventHandler.sendMessage(engineMsg);
                    break;
                }
                // Stores the reported width and height on the instance before posting, so
                // handleVideoStreamChanged and the later stats JSON see the new size. Rotation,
                // fps, bitrate, width and height go to case 14 as JSON.
                case 4000: {
                    ScreenReader status = (ScreenReader) msg;
                    Map<String, Object> statusMap = new HashMap<>();
                    statusMap.put("rotation", status.getRotation());
                    statusMap.put("fps", status.getFps());
                    statusMap.put("bitrate", status.getBitrate());
                    statusMap.put("width", status.getWidth());
                    statusMap.put("height", status.getHeight());
                    videoWidth = status.getWidth();
                    videoHeight = status.getHeight();
                    engineMsg.what = 14;
                    engineMsg.obj = new JSONObject(statusMap).toString();
                    eventHandler.sendMessage(engineMsg);
                    // On "tcp", the reported fps becomes both the value shown in stats and the cap
                    // that case 22 uses for the measured frame rate. The video format is then
                    // rebuilt, and a what 204 stats message built from the reported values
                    // follows.
                    if ("tcp".equals(mProtocolType)) {
                        fpsReport = status.getFps();
                        fpsSample = status.getFps();
                        bitrateReport = status.getBitrate();
                        handleVideoStreamChanged();
                        Message msg204 = eventHandler.obtainMessage();
                        msg204.what = 204;
                        msg204.obj = buildStatsJsonFromValues(status.getBitrate(), status.getFps(), status.getWidth(), status.getHeight());
                        eventHandler.sendMessage(msg204);
                    }
                    break;
                }
                // Case 20 receives the sensor type in arg1 and the state in obj.
                case 4003: {
                    SensorRequestReader sensorInfo = (SensorRequestReader) msg;
                    engineMsg.what = 20;
                    engineMsg.arg1 = sensorInfo.getType();
                    engineMsg.obj = sensorInfo.getState();
                    eventHandler.sendMessage(engineMsg);
                    break;
                }
                // Case 11 receives the type in arg1 and the state in arg2.
                case 4005: {
                    StreamStateReader inputDevice = (StreamStateReader) msg;
                    engineMsg.what = 11;
                    engineMsg.arg1 = inputDevice.getType();
                    engineMsg.arg2 = inputDevice.getState();
                    eventHandler.sendMessage(engineMsg);
                    break;
                }
                // Repacked as JSON with type, state and samplerate; case 12 parses these again
                // before passing them to PlayerNative.
                case 4006: {
                    ReplyMessage4006 replyMessage4006 = (ReplyMessage4006) msg;
                    Map<String, Object> replyMessage4006Map = new HashMap<>();
                    replyMessage4006Map.put("type", replyMessage4006.getType());
                    replyMessage4006Map.put("state", replyMessage4006.getState());
                    replyMessage4006Map.put("samplerate", replyMessage4006.getSampleRate());
                    engineMsg.what = 12;
                    engineMsg.obj = new JSONObject(replyMessage4006Map).toString();
                    eventHandler.sendMessage(engineMsg);
                    break;
                }
                // Repacked as JSON with type, state, width and height for case 13. arg1 is not set
                // here.
                case 4007: {
                    MetricsReader replyMessage4007 = (MetricsReader) msg;
                    Map<String, Object> replyMessage4007Map = new HashMap<>();
                    replyMessage4007Map.put("type", replyMessage4007.getType());
                    replyMessage4007Map.put("state", replyMessage4007.getState());
                    replyMessage4007Map.put("width", replyMessage4007.getWidth());
                    replyMessage4007Map.put("height", replyMessage4007.getHeight());
                    engineMsg.what = 13;
                    engineMsg.obj = new JSONObject(replyMessage4007Map).toString();
                    eventHandler.sendMessage(engineMsg);
                    break;
                }
                // Case 27 passes the state in arg1 to onInputCursor.
                case 4008: {
                    ReplyMessage4008 stateTCP = (ReplyMessage4008) msg;
                    engineMsg.what = 27;
                    engineMsg.arg1 = stateTCP.getState();
                    eventHandler.sendMessage(engineMsg);
                    break;
                }
                // Case 25 unboxes obj as an Integer, so getValue is expected to return an Integer
                // or null.
                case 2013: {
                    ReplyMessage2013 value = (ReplyMessage2013) msg;
                    engineMsg.what = 25;
                    engineMsg.obj = value.getValue();
                    eventHandler.sendMessage(engineMsg);
                    break;
                }
                default:
                    break;
            }
        }

        // Only event 2009 is handled. msg must be a decimal integer, because Integer.parseInt
        // throws on anything else. The value is cached in netDelay for the stats JSON and posted
        // as what 22, which also updates the measured fps on "tcp".
        @Override
        public void onText(int engineSocketEvent, String msg) {
            Message engineMsg = eventHandler.obtainMessage();
            if (engineSocketEvent == 2009) {
                engineMsg.what = 22;
                engineMsg.arg2 = Integer.parseInt(msg);
                netDelay = engineMsg.arg2;
                eventHandler.sendMessage(engineMsg);
            }
        }

        // Media packets are only kept on the "tcp" protocol; other protocols drop 4009 and 4010
        // data here.
        @Override
        public void onData(int code, byte[] bt) {
            switch (code) {
                case 4009:
                    if ("tcp".equals(mProtocolType)) {
                        long endTime = System.currentTimeMillis();
                        // Sends stats at most once a second. Example: with the previous report at
                        // time T, packets at T+400 and T+900 ms send nothing, and a packet at
                        // T+1001 ms sends a report and becomes the new T.
                        if (endTime - lastNetDelayReportTime > 1000) {
                            lastNetDelayReportTime = System.currentTimeMillis();
                            String info = buildStatsJson(bt);
                            if (info != null) {
                                Message engineMsg = eventHandler.obtainMessage();
                                engineMsg.what = 204;
                                engineMsg.obj = info;
                                eventHandler.sendMessage(engineMsg);
                            }
                        }
                        if (sVideoQueue == null) {
                            sVideoQueue = new ConcurrentLinkedQueue<>();
                        }
                        // Packets of 24 bytes or fewer are not queued. The size check still runs
                        // afterwards.
                        if (bt.length > 24) {
                            DecoderInputBuffer dib = new DecoderInputBuffer(bt);
                            sVideoQueue.offer(dib);
                        }
                        // The check follows the offer, so after this step the queue never holds
                        // more than 2048 entries.
                        if (sVideoQueue.size() > 2048) {//队列过长时丢弃最早的一帧
                            sVideoQueue.poll();
                        }
                    }
                    break;
                case 4010:
                    if ("tcp".equals(mProtocolType)) {
                        if (sAudioQueue == null) {
                            sAudioQueue = new ConcurrentLinkedQueue<>();
                        }
                        // Audio packets of 20 bytes or fewer are skipped. The cap below is 1024
                        // and, like the video cap, drops the oldest entry.
                        if (bt.length > 20) {
                            DecoderInputBuffer dib = new DecoderInputBuffer(bt);
                            sAudioQueue.offer(dib);
                        }

                        if (sAudioQueue.size() > 1024) {
                            sAudioQueue.poll();
                        }

                        // 首次收到音频帧时配置音频格式
                        if (fAudioUnhandled) {
                            fAudioUnhandled = false;
                            // The format is fixed at quality 2, 48000 Hz and 2 channels, whatever
                            // the play reply reported.
                            setupAudioStreamChanged(2, 48000, 2);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts a fresh handler thread for EventHandler, prepares the main-thread handler and
     * registers socketListener with the SocketManager singleton, so that driver callbacks reach
     * this instance. writeApi is final and assigned only here.
     */
    public SmartPlayDataSource(int id, PlayerCallback eventListener) {
        super();
        this.id = id;
        handlerThread = new HandlerThread("SmartDataSourceHandlerThread");
        handlerThread.start();
        eventHandler = new EventHandler(this, handlerThread.getLooper());
        sdkEventSender = new SdkEventSender();
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper != null) {
            mainHandler = new WebrtcCreateHandler(mainLooper);
        }
        this.eventListener = eventListener;
        synchronized (sLockDataSource) {
            writeApi = SocketManager.getInstance();
            writeApi.setListener(socketListener);
        }
    }

    /**
     * Works only when the stored width and height are both in 1..65535; otherwise nothing is
     * updated. It publishes the size, chooses the MIME type, rebuilds the TCP video format, posts
     * the size event 999 and tells the stream listener about the rotation and the stream change.
     */
    private void handleVideoStreamChanged() {
        SmartLog.i("sDataSource", "id:" + id + ", onVideoStreamChanged, videoWidth(" + this.videoWidth
                + ") or videoHeight(" + this.videoHeight + ") invalid");
        int videoWidth = this.videoWidth;
        if (videoWidth > 0 && videoWidth <= 65535) {
            int videoHeight = this.videoHeight;
            if (videoHeight > 0 && videoHeight <= 65535) {
                InstanceInfo.setVideoWidth(videoWidth);
                InstanceInfo.setVideoHeight(this.videoHeight);
                SmartLog.i("videoStreamChanged spsType: " + 32 + ", ppsType: " + 33);
                videoMimeType = "video/avc";
                if (videoCodecType == 265) {
                    videoMimeType = "video/hevc";
                }
                TrackingInfo baseInfo = this.baseInfo;
                if (baseInfo != null) {
                    baseInfo.setDecodeType("H264HardDecode");
                }
                boolean isChangeVideoDecodeType = this.isChangeVideoDecodeType;
                boolean mimeChanged = false;
                int rotation = 1;
                if (isChangeVideoDecodeType) {
                    TrackingUtil.updateDecodeMode(this.baseInfo, true);
                    this.isChangeVideoDecodeType = false;
                }
                // mimeChanged is true only when an earlier MIME existed and differs. Example: null
                // then "video/avc" gives false, while "video/avc" then "video/hevc" gives true.
                if (!videoMimeType.equals(sLastVideoMime)) {
                    mimeChanged = !TextUtils.isEmpty(sLastVideoMime);
                    String mime = sLastVideoMime = videoMimeType;
                    InternalListener internalListener = this.internalListener;
                    if (internalListener != null) {
                        internalListener.onVideoMimeChanged(mime);
                    }
                }
                setTcpVideoFormat(MediaFormatUtil.VideoFormat.create(videoMimeType, this.videoWidth, this.videoHeight, 0.0F, null));
                Handler eventHandler = this.eventHandler;
                if (eventHandler != null) {
                    Message message = eventHandler.obtainMessage();
                    message.what = 999;
                    message.arg1 = this.videoWidth;
                    message.arg2 = this.videoHeight;
                    this.eventHandler.sendMessage(message);
                }
                // Landscape frames keep rotation 1. When the width is not larger than the height,
                // the portrait rotation comes from VideoStreamUtils.
                if (this.videoWidth <= this.videoHeight) {
                    rotation = VideoStreamUtils.getPortraitRotation();
                }
                if (this.mOnVideoStreamChangedListener != null) {
                    SmartLog.d(20, "nativeOnVideoStreamChanged videoWidth: " + this.videoWidth + ", videoHeight: "
                            + this.videoHeight);
                    this.mOnVideoStreamChangedListener.onRotationChanged(this, rotation);
                }
                DataSource.OnVideoStreamChangedListener listener = this.mOnVideoStreamChangedListener;
                if (listener != null) {
                    listener.onVideoStreamChanged(this, this.videoWidth, this.videoHeight, mimeChanged);
                }
            }
        }
    }

    /**
     * Passes the request type to the driver and returns the driver's result.
     */
    @Override
    public int aAVTransReq(int type) {
        synchronized (sLockDataSource) {
            return writeApi.requestAvTrans(type);
        }
    }

    @Deprecated
    public void setTouchState(int touchState) {
        synchronized (sLockDataSource) {
            this.touchState = touchState;
        }
    }

    @Override
    void setId(int id) {
        // Updates the base class and the local copy. getId reads the local copy under the same
        // lock.
        super.setId(id);
        synchronized (sLockDataSource) {
            this.id = id;
        }
    }

    @Override
    public int getId() {
        synchronized (sLockDataSource) {
            return this.id;
        }
    }

    @Override
    protected long getRef() {
        // Returns the ref field, which starts at 0.
        return ref;
    }

    @Override
    public void handleDisconnect(int code, String msg) {
        // Setting isErrCodeReport first makes EventHandler case 3 skip later error reports for
        // this session. start and reStart clear it again.
        isErrCodeReport = true;
        InternalListener internalListener = this.internalListener;
        if (internalListener != null) {
            internalListener.onDisconnected(code);
        }
        PlayerCallback listener = eventListener;
        if (listener != null) {
            listener.onDisconnect(false, code, msg);
        }
    }

    @Override
    protected void onReconnect(int count, int errorCode) {
        PlayerCallback listener = eventListener;
        if (listener != null) {
            listener.onReconnect(count, errorCode);
        }
    }

    @Override
    protected void release() {
        // Closes the shared trace logger, which affects every instance because it is static, and
        // closes the driver. The handler thread and the timers are left to stop.
        super.release();
        SmartLog.i("sDataSource", "id:" + id + ", sDataSource release");
        if (sTraceLogger != null) {
            sTraceLogger.close();
            sTraceLogger = null;
        }
        synchronized (sLockDataSource) {
            writeApi.close();
        }
    }

    @Override
    public int writeSensor(int sensorType, float x, float y, float z) {
        synchronized (sLockDataSource) {
            if (writeApi != null) {
                return writeApi.sendSensor(sensorType, x, y, z);
            } else {
                return -1;
            }
        }
    }

    /**
     * Clears the frame-rate, bitrate and timing statistics in InstanceInfo and the shared
     * reconnect counter. EventHandler case 2 calls it too, so every successful connection starts
     * the counters from zero.
     */
    private static void resetStats() {
        InstanceInfo.setFrameRateStat(0);
        InstanceInfo.setBitrateStat(0);
        InstanceInfo.setFirstFrameTime(0L);
        InstanceInfo.setLastTime(0L);
        InstanceInfo.setStartTime(0L);
        reconnectCount = 0;
    }

    public boolean isSocketClosed() {
        // With no driver the socket is treated as closed.
        if (writeApi != null) {
            return writeApi.isClosed();
        }
        return true;
    }

    @Deprecated
    public int setVideoQualityPreset(int preset) {
        int vQuality = 1;
        int bitrate = 2048;
        int frameRate = 30;
        int height = 1280, width = 720;
        switch (preset) {
            case 1:
                bitrate = 8192;
                frameRate = 60;
                height = 1920;
                width = 1080;
                break;
            case 2:
                bitrate = 4096;
                break;
            case 3:
                bitrate = 1024;
                break;
            default:
                break;
        }
        return setVideoLevel(width, height, vQuality, bitrate, frameRate);
    }

    /**
     * 拼接当前视频统计为json数据
     *
     * @return json string
     */
    private String buildStatsJson(byte[] bt) {
        // The values come from the instance's size and netDelay and from the static fps and
        // bitrate counters, stamped with the current time. A failed put is only logged, so the
        // string returned may lack later keys.
        JSONObject statsJson = new JSONObject();
        try {
            statsJson.put("width", videoWidth);
            statsJson.put("height", videoHeight);
            statsJson.put("fps", fpsReport);
            statsJson.put("bitrate", bitrateReport);
            statsJson.put("netDelay", netDelay);
            statsJson.put("lastDelayTime", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return statsJson.toString();
    }

    /**
     * 拼接value为json数据
     *
     * @param bitrate,fps,width,height
     * @return json string
     */
    private String buildStatsJsonFromValues(int bitrate, int fps, int width, int height) {
        // Same keys as buildStatsJson, but width, height, fps and bitrate come from the arguments,
        // which the 4000 status handler passes in.
        JSONObject statsJson = new JSONObject();
        try {
            statsJson.put("width", width);
            statsJson.put("height", height);
            statsJson.put("fps", fps);
            statsJson.put("bitrate", bitrate);
            statsJson.put("netDelay", netDelay);
            statsJson.put("lastDelayTime", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return statsJson.toString();
    }

    @Override
    @Deprecated
    protected void collectDecodeTime(int cost) {
        // Each call adds one decoded frame on "tcp". Case 22 reads the total and resets it about
        // once a second.
        SmartLog.i("sDataSource", "collectDecodeTime " + cost);
        if ("tcp".equals(mProtocolType)) {
            synchronized (decodedFrameCount) {
                decodedFrameCount = decodedFrameCount + 1;
            }
        }
    }

    @Override
    protected int start() {
        // Resets the statistics, the reconnect counter, the inactivity timer and the error-report
        // flag before asking the driver to connect, and returns the driver's result.
        synchronized (sLockDataSource) {
            resetStats();
            reconnectCount = 0;
            resetTime(true);
            isErrCodeReport = false;
            return writeApi.startConnect();
        }
    }

    @Override
    public int reStart() {
        // Returns -3 when the source has not started. Otherwise it rebuilds the handler thread,
        // EventHandler and the main handler (stop drops them), resets the same state as start and
        // returns the driver's reconnect result.
        int result = -3;
        synchronized (sLockDataSource) {
            if (started) {
                started = true;
                // stop() quits the handler thread and clears started. The restart then recreates
                // the handlers and reconnects the driver.
                stop();
                handlerThread = new HandlerThread("SmartDataSourceHandlerThread");
                handlerThread.start();
                eventHandler = new EventHandler(this, handlerThread.getLooper());
                Looper mainLooper = Looper.getMainLooper();
                if (mainLooper != null) {
                    mainHandler = new WebrtcCreateHandler(mainLooper);
                }
                resetStats();
                reconnectCount = 0;
                resetTime(true);
                isErrCodeReport = false;
                result = writeApi.reconnect();
            }
        }
        return result;
    }

    /**
     * Returns -1 while the socket reports a connection or while reconnecting is disabled;
     * otherwise returns the driver's reconnect result.
     */
    @Override
    public int requestReconnect() {
        SmartLog.i("sDataSource", "sds requestReconnect!connection=" + connection + " reconnectAble="
                + isReconnectable);
        if (connection) {
            SmartLog.i("sDataSource", "sds websocket is connecting! Abandon the connection!");
            return -1;
        }
        if (!isReconnectable) {
            return writeApi.reconnect();
        }
        return -1;
    }

    /**
     * Full teardown: clears started, drops pending WebRTC creation and timeout messages, closes
     * the driver, cancels and drops both timers and quits the handler thread. eventHandler is
     * emptied of messages but kept, while timeOutHandler and mainHandler are set to null, so
     * sendMessageTo on the main handler does nothing after this.
     */
    @Override
    protected void stop() {
        synchronized (sLockDataSource) {
            started = false;
            SmartLog.ex("hard decode stop stack: ", new Exception("sds stop track"));
            if (mainHandler != null) {
                mainHandler.removeMessages(WEB_RTC_CREATE);
                mainHandler = null;
            }
            if (null != timeOutHandler) {
                timeOutHandler.removeCallbacksAndMessages(null);
                timeOutHandler = null;
            }
            writeApi.close();
            if (backgroundCountDownTimer != null) {
                backgroundCountDownTimer.cancel();
                backgroundCountDownTimer = null;
            }
            if (foreGroundCountDownTimer != null) {
                foreGroundCountDownTimer.cancel();
                foreGroundCountDownTimer = null;
            }
            if (handlerThread != null) {
                handlerThread.quit();
                handlerThread = null;
            }
            if (eventHandler != null) {
                eventHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void sendWebrtcCandidate(String id, int label, String candidate) {
        synchronized (sLockDataSource) {
            // The driver takes the candidate first, then the mid and the line index, with a fixed
            // trailing argument of 1.
            writeApi.sendCandidate(candidate, id, label, 1);
        }
    }

    @Override
    public void sendWebrtcSdp(String data) {
        synchronized (sLockDataSource) {
            // Passes the local SDP string to the driver under the lock.
            writeApi.sendSdp(data);
        }
    }

    /**
     * 帧类型为2时先做opus编码再发送，其余直接发送
     *
     * @param frameType
     * @param data
     * @return
     */
    @Override
    public int sendAudio(int frameType, byte[] data) {
        // For frameType 2, encodeAudio takes the same lock again; Java monitors are reentrant, so
        // this does not block.
        synchronized (sLockDataSource) {
            switch (frameType) {
                case 2:
                    return encodeAudio(data);
                default:
                    return writeApi.sendAudioData(data);
            }
        }
    }

    @Override
    public int sendVideo(int frameType, byte[] data) {
        synchronized (sLockDataSource) {
            return writeApi.sendVideoData(data);
        }
    }

    /**
     * Rejects sample rates outside 8000..96000 and channel counts outside 1..2 with only a log
     * entry. Otherwise it sets an Opus audio format and notifies the audio listener.
     */
    private void setupAudioStreamChanged(int audioQuality, int sampleFrequency, int audioChannels) {
        if (sampleFrequency < 8000 || sampleFrequency > 96000 || audioChannels <= 0 || audioChannels > 2) {
            SmartLog.i("sDataSource", "id:" + id + ", onAudioStreamChanged, sampleRate(" + sampleFrequency
                    + ") or channelCount(" + audioChannels + ") invalid");
            return;
        }
        // Index 4 (44100 Hz) is used when the rate is not in SAMPLE_RATES. Example: 48000 matches
        // index 3.
        int sampleRateId = 4;
        for (int i = 0; i < SAMPLE_RATES.length; i++) {
            if (SAMPLE_RATES[i] == sampleFrequency) {
                sampleRateId = i;
                break;
            }
        }
        // 音频格式头：编码类型、采样率索引与声道数
        byte[] headerWithCodec = new byte[2];
        // Byte 0 holds audioQuality + 1 in bits 3..7 and the upper bits of the rate index in its
        // low bits. Byte 1 holds the index's lowest bit in bit 7 and the channel count in bits
        // 3..6. Example: quality 2, 48000 Hz and 2 channels give 0x19 and 0x90.
        headerWithCodec[0] = (byte) ((audioQuality + 1) << 3 | sampleRateId >> 1);
        headerWithCodec[1] = (byte) ((sampleRateId << 7 & 0x80) | audioChannels << 3);

        ArrayList<byte[]> headers = new ArrayList<>(1);
        headers.add(headerWithCodec);
        setAudioFormat(MediaFormatFactory.createAudioFormat("audio/opus", audioChannels, sampleFrequency, audioQuality, null));
        DataSource.OnAudioStreamChangedListener listener = this.mOnAudioStreamChangedListener;
        if (listener != null) {
            listener.onAudioStreamChanged(this);
        }
    }

    /**
     * @param enable 禁麦
     * @return
     */
    public int setWebsocketMute(boolean enable) {
        // Returns -1 when there is no driver; otherwise returns the driver's result.
        if (writeApi != null) {
            return writeApi.setMute(enable);
        }
        return -1;
    }

    public int connectWs(String url, int port, int type, String sessionId, int accessToken, String appId,
                         String version, String closeTime, int inputFrequency, int audioEncodingBitrate, String clientIp, int caseType) {
        synchronized (sLockDataSource) {
            // The instance's host and port replace the arguments only when host is non-null and
            // port is above 0. The chosen pair goes to the trace logger and to InstanceInfo.
            String paasHost = host != null && this.port > 0 ? host : url;
            int paasPort = host != null && this.port > 0 ? this.port : port;
            if (sTraceLogger != null) {
                sTraceLogger.trace(paasHost + ":" + paasPort);
            }
            InstanceInfo.setSessionInfo(version, appId, paasHost, paasPort, sessionId, accessToken);
            // type 1 selects the wss scheme and every other value selects ws. The URL argument is
            // replaced with scheme, host and port before it reaches the driver.
            url = "ws://" + paasHost + ":" + paasPort;
            if (type == 1) {
                url = "wss://" + paasHost + ":" + paasPort;
            }
            return writeApi.connectSocket(url, version, appId, clientIp, closeTime, inputFrequency, audioEncodingBitrate, caseType);
        }
    }

    public void setPlayMode(int mode) {
        synchronized (sLockDataSource) {
            return;
        }
    }

    public int setVideoLevelFromArgs(int codecType, int audioQuality, int width, int height, int videoQuality, int videoBitrate, int videoFrameRate) {
        return setVideoLevel(width, height, videoQuality, videoBitrate, videoFrameRate);
    }

    @Override
    @Deprecated
    protected void collectVideoRenderer() {
    }

    /**
     * InstanceInfo records the requested bitrate, fps and quality before the driver call, so the
     * statistics show the request even if the driver rejects it.
     */
    public int setVideoLevel(int width, int height, int videoQuality, int videoBitrate, int videoFrameRate) {

        SmartLog.d("sDataSource", "setVideoLevel: width=" + width
                + ", height= " + height
                + ",videoQuality=" + videoQuality
                + ",bitrate=" + videoBitrate
                + ",fps=" + videoFrameRate);

        synchronized (sLockDataSource) {
            InstanceInfo.setBitrate(videoBitrate);
            InstanceInfo.setFps(videoFrameRate);
            InstanceInfo.setVideoQuality(videoQuality);
            return writeApi.setVideoParams(width, height, videoQuality, videoBitrate, videoFrameRate);
        }
    }

    /**
     * Stores the codec type before sending, so a later handleVideoStreamChanged chooses HEVC when
     * it is 265.
     */
    public int setPlayParams(int videoCodecType, int width, int height, int videoFrameRate, int videoBitrate, int encodeMode, String sessionId, String extraData) {
        synchronized (sLockDataSource) {
            Log.d("sDataSource", "set_PlayParams extraData : " + extraData);
            this.videoCodecType = videoCodecType;
            return writeApi.setPlayParams(videoCodecType, width, height, videoFrameRate, videoBitrate, encodeMode, sessionId, extraData);
        }
    }

    @Override
    public void setRotation(int autoRotation, int userRotation) {
        synchronized (sLockDataSource) {
            // Passes the automatic and the user rotation to the driver under the lock.
            writeApi.setRotationParam(autoRotation, userRotation);
        }
    }

    @Override
    public void setInputChange(int type) {
        synchronized (sLockDataSource) {
            // Passes the input mode type to the driver under the lock.
            writeApi.setInputMode(type);
        }
    }

    @Override
    protected void stopByChange() {
        synchronized (sLockDataSource) {
            writeApi.close();
            if (backgroundCountDownTimer != null) {
                backgroundCountDownTimer.cancel();
            }
            if (foreGroundCountDownTimer != null) {
                foreGroundCountDownTimer.cancel();
            }
            if (mainHandler != null) {
                mainHandler.removeMessages(WEB_RTC_CREATE);
            }
            if (eventHandler != null) {
                eventHandler.removeCallbacksAndMessages(null);
                eventHandler = null;
            }
            if (null != timeOutHandler) {
                timeOutHandler.removeCallbacksAndMessages(null);
            }
            if (handlerThread != null) {
                handlerThread.quit();
            }
        }
    }

    /**
     * Static, so it reaches the instance only through mDataSource, and runs on handlerThread.
     * Every socket event goes through handleMessage, which updates state and calls the player
     * callback off the driver's thread.
     */
    private static class EventHandler extends Handler {
        /**
         * Counts errors from the native AV callbacks created in cases 12 and 13. Only the first
         * error of this handler is reported to StatsReporter; later errors are only logged.
         */
        int errorCount = 0;
        private SmartPlayDataSource mDataSource;

        EventHandler(SmartPlayDataSource source, Looper looper) {
            super(looper);
            mDataSource = source;
            errorCount = 0;
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle bundle;
            Log.e("sDataSource", "EventHandler handleMessage: " + msg.what + ";msg.obj" + msg.obj);
            // The Bundle is read once for every message. Only cases 15 and 16 use it, reading the
            // key "msg".
            bundle = msg.getData();
            switch (msg.what) {
                // Any first or reconnected request marks the pause state as 1. When arg1 is 1 (a
                // reconnect), the last time is set to now, and the statistics session is marked as
                // connected.
                case 1:
                    if (mDataSource != null && null != mDataSource.commonStates && mDataSource.commonStates.getPlayState() != null) {
                        mDataSource.commonStates.getPlayState().setPauseState(1);
                    }
                    if (msg.arg1 == 1) {
                        if (mDataSource != null && null != mDataSource.commonStates) {
                            mDataSource.commonStates.setLastTime(System.currentTimeMillis());
                        }
                    }
                    if (mDataSource != null && mDataSource.eventListener != null) {
                        StatsSession.setConnected(true);
                    }
                    break;
                // The connected event. pauseType comes from the connect state, and case 0 means a
                // first connection. A pause state other than 1 becomes 2. The listener hears
                // onConnected. A non-zero pauseType recreates the WebRTC client and records a
                // handshake state of 0 with its connect time.
                case 2: {
                    int pauseType = (mDataSource != null && mDataSource.commonStates != null && mDataSource.commonStates.getPlayState() != null) ? mDataSource.commonStates.getPlayState().getConnectState() : 0;
                    SmartLog.i("sDataSource", "handleMessage, DS_EVENT_ON_CONNECTED!!" + pauseType);
                    if (mDataSource != null && null != mDataSource.commonStates) {
                        mDataSource.commonStates.setLastTime(-1L);
                    }
                    // Reconnect tracking is recorded only when InstanceInfo holds a reconnect
                    // count above 0; the time taken is measured from its reconnect start time.
                    if (mDataSource != null && InstanceInfo.getReconnectCount() > 0) {
                        TrackingUtil.recordReconnect(mDataSource.sdkTrackingData, InstanceInfo.getReconnectCount(), System.currentTimeMillis() - InstanceInfo.getReconnectStartTime());
                    }
                    int pauseState = 0;
                    if (mDataSource != null && null != mDataSource.commonStates && mDataSource.commonStates.getPlayState() != null) {
                        pauseState = mDataSource.commonStates.getPlayState().getPauseState();
                    }
                    if (pauseState != 1) {
                        if (mDataSource != null && null != mDataSource.commonStates && mDataSource.commonStates.getPlayState() != null) {
                            mDataSource.commonStates.getPlayState().setPauseState(2);
                        }
                    }
                    if (mDataSource != null && null != mDataSource.eventListener) {
                        mDataSource.eventListener.onConnected();
                    }
                    if (pauseType != 0) {
                        if (mDataSource != null) {
                            mDataSource.onReCreateWebrtcClient();
                        }
                        if (mDataSource != null && mDataSource.baseInfo != null) {
                            SmartLog.i("sDataSource", "PLAY_ONWSSHAKE_SUCCESSED state: 0, reconnectNum: 1");
                            mDataSource.baseInfo.setState(0);
                            if (msg.arg1 == 0) {
                                mDataSource.baseInfo.setConnectTime(System.currentTimeMillis() - mDataSource.baseInfo.getStartTime());
                            }
                        }
                    }
                    // Clears the statistics and the shared reconnect counter once the connection
                    // is up, so onError counts toward its limit of 10 again from zero.
                    resetStats();
                    if (mDataSource != null) {
                        reconnectCount = 0;
                    }
                    break;
                }
                // Ignored when there is no listener or the state is stopped. The error code is
                // always stored. It is reported and turned into a disconnect only while not paused
                // (pause state other than 1) and before any earlier disconnect report.
                case 3:
                    if (mDataSource.eventListener != null) {
                        if (null != mDataSource.commonStates && !mDataSource.commonStates.isStopped()) {
                            if (mDataSource.isChangeVideoDecodeType) {
                                TrackingUtil.updateDecodeMode(mDataSource.baseInfo, false);
                                mDataSource.isChangeVideoDecodeType = false;
                            }
                            mDataSource.commonStates.setErrorCode(msg.arg1);
                            int pauseState = mDataSource.commonStates.getPlayState() != null ? mDataSource.commonStates.getPlayState().getPauseState() : 0;
                            if (pauseState != 1 && !mDataSource.isErrCodeReport) {
                                StatsReporter.reportErrorCode(msg.arg1);
                                // With H264 required, error 60520008 asks internalListener for
                                // H264 and leaves the switch without calling handleDisconnect.
                                if (60520008 == msg.arg1 && VideoStreamUtils.isH264Required()) {
                                    if (null != mDataSource && null != mDataSource.internalListener) {
                                        mDataSource.internalListener.onRequest("requestH264");
                                    }
                                    break;
                                }
                                String message = null;
                                if (null != msg.obj) {
                                    message = (String) msg.obj;
                                }
                                if (mDataSource != null) {
                                    mDataSource.handleDisconnect(msg.arg1, message);
                                }
                            }
                        }
                    }
                    break;
                case 4:
                    SmartLog.d("sDataSource", "DS_EVENT_ON_PLAY_RES msg=" + msg.obj);
                    // The play reply is answered with an empty payload for every protocol other
                    // than "tcp".
                    if (!"tcp".equals(msg.obj)) {
                        mDataSource.writeApi.sendPlayResponse("");
                    }
                    break;
                case 5:
                    // 远端sdp
                    mDataSource.onWebrtcSdp((String) msg.obj);
                    break;
                case 6:
                    SmartLog.d("sDataSource", "ANSWER_R");
                    // Forwards the answer code (1007 from onMessage) to the SDK event sender.
                    mDataSource.sdkEventSender.sendAnswer(msg.arg1);
                    break;
                case 7:
                    mDataSource.onWebrtcCandidate((String) msg.obj);
                    break;
                // Passes the type and state straight to onStreamState.
                case 11:
                    Log.e("sDataSource", "handleMessage: type:" + msg.arg1 + "state:" + msg.arg2);
                    if (mDataSource.eventListener != null) {
                        mDataSource.eventListener.onStreamState(msg.arg1, msg.arg2);
                    }
                    break;
                // Parses type, state and samplerate, keeping 0 for any key that fails. With a
                // listener, the native layer gets event 211 and a callback; the SDK event sender
                // is used only when PlayerNative.sendEvent returns false. Without a listener the
                // else branch calls nothing, because its test needs a listener too.
                case 12: {
                    JSONObject jObject;
                    int type = 0;
                    int state = 0;
                    int rate = 0;

                    try {
                        jObject = new JSONObject((String) msg.obj);
                        type = jObject.getInt("type");
                        state = jObject.getInt("state");
                        rate = jObject.getInt("samplerate");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (mDataSource.eventListener != null) {
                        if (!PlayerNative.sendEvent(211, state, (String) msg.obj, new AvStreamCallback() {

                            @Override
                            public void onAudioFrame(byte[] data) {
                                // Frames passed back by the native layer as audio frames are sent
                                // with frameType 3, which is not 2, so they go raw rather than
                                // through encodeAudio.
                                mDataSource.sendAudio(3, data);
                            }

                            @Override
                            public void onInfo(String info) {
                                SmartLog.i("sDataSource", info);
                            }

                            @Override
                            public void onError(String error) {
                                SmartLog.i("sDataSource", "onErr sErrNum: " + errorCount);
                                if (errorCount == 0) {
                                    StatsReporter.reportErrorWithMessage(60520005, "sDataSource " + error);
                                }
                                errorCount++;
                            }

                            @Override
                            public void onAudioHeader(int audioObjectType, int audioChanelType, int sampleFrequencyIndex) {
                                if (mDataSource != null) {
                                    mDataSource.sendAudioHead(audioObjectType, audioChanelType, sampleFrequencyIndex);
                                }
                            }

                            @Override
                            public void onVideoHeader(int videoChanelValue, int videoQuality, int videoBitrate, byte[] spsbs, byte[] ppsbs) {
                                if (mDataSource != null) {
                                    mDataSource.sendVideoHead(videoChanelValue, videoQuality, videoBitrate, spsbs, ppsbs);
                                }
                            }

                            // Routes native AV data: 211 goes to sendAudio, 199 and 212 go to
                            // sendVideo, and other types are dropped.
                            @Override
                            public void onAvData(int avType, int frameType, byte[] data) {
                                SmartLog.d(12, "sendAVData avType: " + avType + ", frameType: " + frameType + ", len: " + data.length);
                                switch (avType) {
                                    case 211:
                                        if (mDataSource != null) {
                                            mDataSource.sendAudio(frameType, data);
                                        }
                                        break;
                                    case 199:
                                    case 212:
                                        if (mDataSource != null) {
                                            mDataSource.sendVideo(frameType, data);
                                        }
                                        break;
                                }
                            }

                            @Override
                            public void onException(Exception exception, String message) {
                                SmartLog.ex("sDataSource " + message, exception);
                            }

                            @Override
                            public void onNotice(String message) {
                                if (mDataSource != null && mDataSource.eventListener != null) {
                                    mDataSource.eventListener.onNotice(message);
                                }
                            }
                        })) {
                            mDataSource.sdkEventSender.sendAudioEvent(type, state, rate);
                        }
                    } else if (mDataSource.eventListener != null && !PlayerNative.sendEvent(211, 0, (String) msg.obj, null)) {
                        mDataSource.sdkEventSender.sendAudioEvent(type, state, rate);
                    }
                    break;
                }
                // sendVideoEvent runs once before the native call. With a listener, the native
                // event is 199 for type 1 and 212 for any other type, and a false return from
                // sendEvent sends the video event a second time.
                case 13: {
                    JSONObject jObject;
                    int type = 0;
                    int state = 0;
                    int videoWidth = 0;
                    int videoHeight = 0;
                    try {
                        jObject = new JSONObject((String) msg.obj);
                        type = jObject.getInt("type");
                        state = jObject.getInt("state");
                        videoWidth = jObject.getInt("width");
                        videoHeight = jObject.getInt("height");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mDataSource.sdkEventSender.sendVideoEvent(212, state, videoWidth, videoHeight);
                    SmartLog.d(12, "PLAY_ONSENSORINPUT_ON type:" + msg.arg1 + " on param:" + msg.obj);
                    if (mDataSource.eventListener != null) {
                        if (!PlayerNative.sendEvent(type == 1 ? 199 : 212, state, (String) msg.obj, new AvStreamCallback() {

                            @Override
                            public void onAudioFrame(byte[] data) {
                                mDataSource.sendAudio(3, data);
                            }

                            @Override
                            public void onInfo(String info) {
                                SmartLog.i("sDataSource", info);
                            }

                            @Override
                            public void onError(String error) {
                                SmartLog.i("sDataSource", "onErr sErrNum: " + errorCount);
                                if (errorCount == 0) {
                                    StatsReporter.reportErrorWithMessage(60520005, "sDataSource " + error);
                                }
                                errorCount++;
                            }

                            @Override
                            public void onAudioHeader(int audioObjectType, int audioChanelType, int sampleFrequencyIndex) {
                                if (mDataSource != null) {
                                    mDataSource.sendAudioHead(audioObjectType, audioChanelType, sampleFrequencyIndex);
                                }
                            }

                            @Override
                            public void onVideoHeader(int videoChanelValue, int videoQuality, int videoBitrate, byte[] spsbs, byte[] ppsbs) {
                                if (mDataSource != null) {
                                    mDataSource.sendVideoHead(videoChanelValue, videoQuality, videoBitrate, spsbs, ppsbs);
                                }
                            }

                            @Override
                            public void onAvData(int avType, int frameType, byte[] data) {
                                SmartLog.d(12, "sendAVData avType: " + avType + ", frameType: " + frameType + ", len: " + data.length);
                                switch (avType) {
                                    case 211:
                                        if (mDataSource != null) {
                                            mDataSource.sendAudio(frameType, data);
                                        }
                                        break;
                                    case 199:
                                    case 212:
                                        if (mDataSource != null) {
                                            mDataSource.sendVideo(frameType, data);
                                        }
                                        break;
                                }
                            }

                            @Override
                            public void onException(Exception exception, String message) {
                                SmartLog.ex("sDataSource " + message, exception);
                            }

                            @Override
                            public void onNotice(String message) {
                                if (mDataSource != null && mDataSource.eventListener != null) {
                                    mDataSource.eventListener.onNotice(message);
                                }
                            }
                        }
                        )) {
                            mDataSource.sdkEventSender.sendVideoEvent(212, state, videoWidth, videoHeight);
                        }
                    } else if (mDataSource.eventListener != null && !PlayerNative.sendEvent(msg.arg1, state, (String) msg.obj, null)) {
                        mDataSource.sdkEventSender.sendVideoEvent(212, state, videoWidth, videoHeight);
                    }
                    break;
                }
                // Rotation from the 4000 status is stored in VideoStreamUtils, passed to the
                // stream listener and the player listener, and forwarded with fps, bitrate and
                // size to the SDK event sender. Keys that fail to parse keep the value 0.
                case 14: {
                    int rotateType = 0;
                    int decodeFPS = 0;
                    int mediaBitrate = 0;
                    int videoWidth = 0;
                    int videoHeight = 0;
                    try {
                        JSONObject object = new JSONObject((String) msg.obj);
                        rotateType = object.getInt("rotation");
                        decodeFPS = object.getInt("fps");
                        mediaBitrate = object.getInt("bitrate");
                        videoWidth = object.getInt("width");
                        videoHeight = object.getInt("height");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    VideoStreamUtils.setVideoRotation(rotateType);
                    if (mDataSource.mOnVideoStreamChangedListener != null) {
                        mDataSource.mOnVideoStreamChangedListener.onRotationChanged(mDataSource, rotateType);
                    }
                    if (mDataSource.eventListener != null) {
                        mDataSource.eventListener.onVideoRotation(rotateType);
                    }
                    mDataSource.sdkEventSender.sendStreamEvent(rotateType, decodeFPS, mediaBitrate, videoWidth, videoHeight);
                    break;
                }
                case 15:
                    // 收到server命令
                    if (mDataSource.eventListener != null) {
                        // Non-string payloads reach the listener as null.
                        mDataSource.eventListener.onMessage(msg.arg1, bundle.getString("msg", null), (msg.obj instanceof String) ? (String) msg.obj : null);
                    }
                    break;
                case 16:
                    if (mDataSource.eventListener != null) {
                        // The code, the name and a string label are passed on; any other label
                        // type becomes null.
                        mDataSource.eventListener.onMessageDetail(msg.arg1, bundle.getString("msg", null), (msg.obj instanceof String) ? (String) msg.obj : null);
                    }
                    break;
                case 18:
                    if (mDataSource.eventListener != null) {
                        // Non-string names become null before onClipboard.
                        String content = msg.obj instanceof String ? (String) msg.obj : null;
                        mDataSource.eventListener.onClipboard(content);
                    }
                    break;
                case 19:
                    if (mDataSource.eventListener != null) {
                        // Passes arg1 and arg2 to onPlayStateChanged.
                        mDataSource.eventListener.onPlayStateChanged(msg.arg1, msg.arg2);
                    }
                    break;
                case 20:
                    if (mDataSource.eventListener != null) {
                        // The state in obj is cast to String, so a non-string value would throw
                        // ClassCastException.
                        mDataSource.eventListener.onSensorInfluenceRequest(msg.arg1, (String) msg.obj);
                    }
                    break;
                // Reports the delay from arg2. On "tcp", the measured fps is refreshed at most
                // once a second.
                case 22:
                    if (mDataSource.eventListener != null) {
                        mDataSource.eventListener.onNetDelay(msg.arg2);
                    }
                    if ("tcp".equals(mProtocolType)) {
                        if (System.currentTimeMillis() - lastFpsReportTime >= 1000) {
                            synchronized (decodedFrameCount) {
                                // The measured fps is the number of frames decoded since the last
                                // refresh, capped at the fps reported by the server. Example: 35
                                // decoded with 30 reported gives 30, and 22 decoded gives 22.
                                fpsReport = decodedFrameCount > fpsSample ? fpsSample : decodedFrameCount;
                                decodedFrameCount = 0;
                                lastFpsReportTime = System.currentTimeMillis();
                            }
                        }
                    }
                    break;
                // APPLY_CTRL goes to onControlApply, and APPLY_CTRL_ANSWER goes to onControlAnswer
                // with its accept flag. Other message types and parse failures are only logged or
                // ignored.
                case 24:
                    if (mDataSource.eventListener != null) {
                        String data = (String) msg.obj;
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String messageType = jsonObject.getString("messageType");
                            if ("APPLY_CTRL".equals(messageType)) {
                                mDataSource.eventListener.onControlApply(data);
                            } else if ("APPLY_CTRL_ANSWER".equals(messageType)) {
                                try {
                                    mDataSource.eventListener.onControlAnswer(data, jsonObject.getBoolean("accept"));
                                } catch (Exception e) {
                                    Log.e("sDataSource", "paas msg convert err");
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            Log.e("sDataSource", "paas msg convert err");
                            e.printStackTrace();
                        }
                    }
                    break;
                case 25: {
                    Object position = msg.obj;
                    // A null position becomes -1.
                    int value = position == null ? -1 : ((Integer) position).intValue();
                    mDataSource.eventListener.onInputPosition(value);
                    break;
                }
                case 26:
                    // The reconnect path. When not paused (pause state other than 1), it reports
                    // the attempt, turns reconnecting back on and asks for a reconnect, then
                    // records the start time. When paused, only the error code and the
                    // disconnected flag are stored.
                    SmartLog.d("sDataSource", "DS_WEBSOCKET_DISCONNECTED msg=" + msg.arg2 + ",pauseState:"
                            + (mDataSource != null ? (Object) Integer.valueOf(mDataSource.commonStates.getPlayState().getPauseState()) : "null"));
                    if (mDataSource != null && mDataSource.commonStates.getPlayState().getPauseState() != 1) {
                        mDataSource.onReconnect((Integer) msg.obj, msg.arg1);
                        mDataSource.setReconnectable(false);
                        mDataSource.requestReconnect();
                        ReconnectTracker.getInstance().setReconnectStartTime(System.currentTimeMillis());
                        break;
                    }
                    mDataSource.commonStates.setErrorCode(msg.arg1);
                    mDataSource.commonStates.setDisconnected(true);
                    break;
                case 27:
                    Log.e("sDataSource", "DS_EVENT_ON_INPUT_CURSOR: state:" + msg.arg1);
                    // Passes the cursor state to onInputCursor.
                    mDataSource.eventListener.onInputCursor(msg.arg1);
                    break;
                case 204: {
                    // Stats JSON from onData or the 4000 status is parsed into InstanceInfo and
                    // recorded for tracking. Non-"tcp" protocols route it to onGetWebrtcPlayInfo
                    // and "tcp" routes it to onStatusInfo.
                    String obj = (String) msg.obj;
                    SmartLog.i("sDataSource", "tcp status info " + obj);
                    InstanceInfo.setStatus(StatsSession.parse(obj));
                    if (null != mDataSource) {
                        TrackingUtil.recordStatusInfo(mDataSource.sdkTrackingData, obj);
                        if (!"tcp".equals(mProtocolType)) {
                            mDataSource.onGetWebrtcPlayInfo(obj);
                        } else if (null != mDataSource.eventListener) {
                            mDataSource.eventListener.onStatusInfo(obj);
                        }
                    }
                    break;
                }
                // Handshake result. State 0 with a reconnect count of 1 also recreates the WebRTC
                // client, and state 0 records the time since the tracking start as the connect
                // time.
                case 250:
                    if (msg.arg1 == 0 && msg.arg2 == 1) {
                        if (mDataSource != null) {
                            mDataSource.onReCreateWebrtcClient();
                        }
                    }
                    if (mDataSource != null && mDataSource.baseInfo != null) {
                        SmartLog.i("sDataSource", "PLAY_ONWSSHAKE_SUCCESSED state: " + msg.arg1 + ", reconnectNum: " + msg.arg2);
                        mDataSource.baseInfo.setState(msg.arg1);
                        if (msg.arg1 == 0) {
                            mDataSource.baseInfo.setConnectTime(System.currentTimeMillis() - mDataSource.baseInfo.getStartTime());
                        }
                    }
                    break;
                // Same pattern for the TCP link. State 0 records the TCP connect time from the
                // tracking start.
                case 253:
                    if (mDataSource != null && mDataSource.baseInfo != null) {
                        SmartLog.i("sDataSource", "PLAY_TCP_CONNECTED state: " + msg.arg1 + ", reconnectNum: " + msg.arg2);
                        mDataSource.baseInfo.setTcpState(msg.arg1);
                        if (msg.arg1 == 0) {
                            mDataSource.baseInfo.setTcpConnectTime(System.currentTimeMillis() - mDataSource.baseInfo.getStartTime());
                        }
                    }
                    break;
                case 999:
                    // Passes the stream width and height to the listener.
                    if (mDataSource.eventListener != null) {
                        mDataSource.eventListener.onResourceWidthHeight(msg.arg1, msg.arg2);
                    }
                    break;
                case 10002:
                    // Asks the instance to query its WebRTC state.
                    if (mDataSource != null) {
                        mDataSource.onGetWebrtcState();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Inactivity timer. Type 2 is the foreground timer and type 1 the background timer, and the
     * type is reported as the error code when the timer runs out.
     */
    private final class NoOpsCountDownTimer extends CountDownTimer {
        private int mType = -1;

        public NoOpsCountDownTimer(int type, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mType = type;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks come once a second (the interval set in setNoOpsTimeOut) and are only logged.
            SmartLog.d(14, "MyCountDownTimer onTick mType: " + mType + ", millisUntilFinished: " + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // Does nothing without a listener. Otherwise it stops the whole source and, if the
            // state is not already stopped, stores the type as the error code and reports the
            // timeout in milliseconds.
            if (null != eventListener) {
                long milliSecond = foregroundTimeOut;
                if (mType == 1) {
                    milliSecond = backgroundTimeOut;
                }
                SmartLog.d(14, "MyCountDownTimer onFinish mType: " + mType + ", milliSecond: " + milliSecond);
                stop();
                CommonStates commonStates = SmartPlayDataSource.this.commonStates;
                if (commonStates != null && !commonStates.isStopped()) {
                    SmartPlayDataSource.this.commonStates.setErrorCode(mType);
                    eventListener.onTimeOut(mType, milliSecond);
                }
            }
        }
    }

    /**
     * Returns 1 with decoded PCM in bd.data, or -1 for a null target, an empty queue or a failed
     * decode. A packet that fails to decode has already been polled, so it is lost.
     */
    @Override
    protected int popAudioFrame(DecoderInputBuffer bd, int offset) {
        synchronized (sLockDataSource) {
            if (bd == null) {
                return -1;
            }

            if (sAudioQueue != null && sAudioQueue.size() > 0) {
                DecoderInputBuffer buf = sAudioQueue.poll();
                if (buf != null) {
                    try {
                        int numberOfSamples = OpusPacketInfo.getNumSamples(opusDecoder, buf.data, 0,
                                buf.data.length);
                        // Sized for 16-bit samples on two channels: samples per channel times 2
                        // bytes times 2 channels. Example: a 960-sample packet needs 3840 bytes.
                        byte[] b = new byte[numberOfSamples * 2 * 2];
                        opusDecoder.decode(buf.data, 0, buf.data.length, b, 0, numberOfSamples, false);
                        bd.data = b;
                        return 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return -1;
                    }
                }
            }
            return -1;
        }
    }

    /**
     * Moves the oldest queued video packet into bd.data without copying the array. It returns 1 on
     * success and -1 when the target is null or no packet is queued; length is not read.
     */
    @Override
    protected int popVideoFrame(DecoderInputBuffer bd, Integer length) {
        synchronized (sLockDataSource) {
            if (bd == null) {
                return -1;
            }
            DecoderInputBuffer buf = null;
            if (sVideoQueue != null && !sVideoQueue.isEmpty()) {
                buf = sVideoQueue.poll();
            }
            if (buf != null) {
                bd.data = buf.data;
                return 1;
            } else {
                return -1;
            }
        }
    }

    /**
     * Screen sharing returns -1 whatever opCode is passed.
     */
    @Override
    public int screenSharing(int opCode) {
        synchronized (sLockDataSource) {
            return -1;
        }
    }

    /**
     * Passes the audio object type, the channel type and the sample frequency index to the driver.
     */
    @Override
    public int sendAudioHead(int audioObjectType, int audioChanelType, int sampleFrequencyIndex) {
        synchronized (sLockDataSource) {
            return writeApi.sendAudioParams(audioObjectType, audioChanelType, sampleFrequencyIndex);
        }
    }

    @Override
    public int sendVideoHead(int cmd, int width, int height, byte[] sps, byte[] pps) {
        synchronized (sLockDataSource) {
            // SPS and PPS are joined in that order into one array for the driver. Both must be
            // non-null.
            byte[] spsPps = new byte[sps.length + pps.length];
            System.arraycopy(sps, 0, spsPps, 0, sps.length);
            System.arraycopy(pps, 0, spsPps, sps.length, pps.length);
            return writeApi.sendVideoHeader(cmd, width, height, spsPps);
        }
    }

    @Override
    public int sendCopy(String content) {
        synchronized (sLockDataSource) {
            return writeApi.sendClipboard(content);
        }
    }

    @Override
    public int sendInputLocation(float latitude, float longitude, float altitude, float floor,
                                 float horizontal_accuracy, float vertical_accuracy, float speed, float bearing, String time) {
        synchronized (sLockDataSource) {
            SmartLog.i("sDataSource", String.format("input location:longitude:%s,latitude:%s,altitude:%s,"
                            + "floor:%s,horizontalaccuracy:%s,verticalaccuracy:%s,speed:%s,direction:%s,"
                            + "timestamp:%s",
                    longitude, longitude, altitude, floor, horizontal_accuracy, vertical_accuracy,
                    speed, bearing, time));
            // Latitude, longitude, altitude, floor, both accuracies, speed and bearing go to the
            // driver in that order. The time string only appears in the log.
            return writeApi.sendLocation(latitude, longitude, altitude, floor, horizontal_accuracy,
                    vertical_accuracy, speed, bearing);
        }
    }

    @Override
    public int sendString(String text) {
        synchronized (sLockDataSource) {
            // Passes the text to the driver and returns its result.
            return writeApi.sendText(text);
        }
    }

    @Override
    public int sendTransparentMsgReq(int type, String msg, String service) {
        synchronized (sLockDataSource) {
            // Sends the message and the service name to the driver; type is not passed on.
            return writeApi.sendTransparent(msg, service);
        }
    }

    @Override
    public int sendTransparentMsgRes(int spsType, int ppsType, String sps) {
        synchronized (sLockDataSource) {
            // Sends an empty first argument with sps as the second.
            return writeApi.sendTransparent("", sps);
        }
    }

    /**
     * Returns -5 without sending when control is not allowed. Every key sent restarts the
     * foreground inactivity timer. Action 1 is sent as a press and any other action as a release.
     */
    @Override
    public int sendKeyEvent(int action, int key) {
        if (null != commonStates && !commonStates.isControlAllowed()) {
            return -5;
        }
        synchronized (sLockDataSource) {
            SmartLog.i("sDataSource", "action : " + action + ", scanCode : " + key);
            resetTime(true);
            return writeApi.sendKey(key, action == 1);
        }
    }

    /**
     * Sends a press and then a release of the same code. Only the release result is returned.
     */
    @Override
    public int requestBack() {
        sendKeyEvent(1, 158);
        return sendKeyEvent(2, 158);
    }

    @Override
    public int requestHome() {
        // Same press-then-release pattern with its own key code.
        sendKeyEvent(1, 172);
        return sendKeyEvent(2, 172);
    }

    @Override
    public int requestMenu() {
        // Same press-then-release pattern with its own key code.
        sendKeyEvent(1, 139);
        return sendKeyEvent(2, 139);
    }

    /**
     * @param action Motion action code.
     * @param counts Number of pointers to send
     * @param x      The x coordinate of the touch event, in pixels. Pass this value relative to the View passed to onTouchEvent
     * @param y      the y coordinate of the touch event, in pixels. Pass this value relative to the View passed to onTouchEvent
     * @param z      Deprecated.
     * @param index  Pointer index for the action (0 to counts-1)
     * @param event
     */
    @Override
    public void onTouchEvent(int action, int counts, int[] x, int[] y, float[] z, int[] index, MotionEvent event) {
        // Every touch restarts the foreground inactivity timer. x and y must hold at least one
        // element, because the log reads index 0. Down and pointer-down map to touch code 0, move
        // maps to 2, up and cancel to 1, and scroll to 4.
        resetTime(true);
        SmartLog.d(16, "eventAction: " + action + ", x: " + x[0] + ", y: " + y[0]);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case 5://ACTION_POINTER_DOWN = 5;
                sendTouchEvent(0, counts, x, y, z, index, event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On up or cancel, the coordinates of every active pointer become -1 before
                // sending, which marks them as lifted.
                Arrays.fill(x, 0, counts, -1);
                Arrays.fill(y, 0, counts, -1);
                Arrays.fill(z, 0, counts, -1.0F);
                sendTouchEvent(1, counts, x, y, z, index, event);
                break;
            case MotionEvent.ACTION_MOVE:
                sendTouchEvent(2, counts, x, y, z, index, event);
                break;
            // Only touchState 0 or 2 sends a pointer-up. The pointer id of the lifted pointer
            // marks that slot with -1 when it lies in 0..counts-1; other states send nothing.
            case 6://ACTION_POINTER_UP = 6;
                switch (touchState) {
                    case 0:
                    case 2:
                        int pointer_index = event.getPointerId(event.getActionIndex());
                        if (pointer_index >= 0 && pointer_index < counts) {
                            x[pointer_index] = -1;
                            y[pointer_index] = -1;
                            z[pointer_index] = -1.0F;
                        }
                        sendTouchEvent(1, counts, x, y, z, index, event);
                        break;
                }
                break;
            // Hover moves are only logged, and only in mouse mode.
            case MotionEvent.ACTION_HOVER_MOVE: {
                if (VideoStreamUtils.isMouseMode()) {
                    synchronized (sLockDataSource) {
                        SmartLog.d(16, "mouse move x: " + x[0] + ", y: " + y[0]);
                    }
                }
                break;
            }
            // z[0] and z[1] carry the scroll values from VideoStreamUtils, so z needs at least two
            // elements. The counts argument is replaced by 2 for a negative vertical axis and by 3
            // otherwise.
            case MotionEvent.ACTION_SCROLL:
                z[0] = VideoStreamUtils.getScrollX();
                z[1] = VideoStreamUtils.getScrollY();
                float v = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                //当手指滑动滚轮设备往下滚动(向后滚)时候该AXIS_VSCROLL的值为负
                //当手指滑动滚轮设备往上滚动(向前滚)时候该AXIS_VSCROLL的值为正
                int scrollIndex;
                if (v < 0) {
                    scrollIndex = 2;
                } else {
                    scrollIndex = 3;
                }
                SmartLog.d(16,
                        "ACTION_SCROLL step: " + z[0] + ", num: " + z[1] + ", index: " + scrollIndex);
                sendTouchEvent(4, scrollIndex, x, y, z, index, event);
                break;
            default:
                break;
        }
    }

    /**
     * 向server发送鼠标触屏事件
     *
     * @param action 事件类型
     * @param counts 有效值的index
     * @param x      事件坐标
     * @param y      事件坐标
     * @param z      触摸的大小
     * @param index  触摸的索引
     * @param event  事件信息
     */
    protected void sendTouchEvent(int action, int counts, int[] x, int[] y, float[] z, int[] index, MotionEvent event) {
        // When control is not allowed, nothing goes to the driver and the listener receives -2 as
        // the result. Otherwise the driver's result is passed to onTouch together with the arrays.
        Log.d("sDataSource", "sendTouchEvent:ret==mEventHandler " + eventHandler);
        if (null != commonStates && !commonStates.isControlAllowed()) {
            if (eventHandler != null && eventHandler.mDataSource != null) {
                eventHandler.mDataSource.eventListener.onTouch(-2, counts, x, y, z, index, event);
            }
            Log.e("sDataSource", "sendTouchEvent:ret== 不允许控制");
            return;
        }
        int ret = 0;
        synchronized (sLockDataSource) {
            ret = writeApi.sendTouch(action, counts, x, y);
        }
        if (eventHandler != null && eventHandler.mDataSource != null) {
            eventListener.onTouch(ret, counts, x, y, z, index, event);
        }
    }

    @Override
    public int sendTransparentMsgReq(int type, byte[] data, String service) {
        synchronized (sLockDataSource) {
            // Base64.DEFAULT adds line breaks to long output. The service name is passed first and
            // the encoded data second.
            String string = Base64.encodeToString(data, Base64.DEFAULT);
            return writeApi.sendTransparent(service, string);
        }
    }

    @Override
    public void setNoOpsTimeOut(long foreGroundTimeOut, long backgroundTimeOut) {
        // Arguments are in seconds and stored in milliseconds; example: 300 becomes 300000.
        // handlerThread must be running, because the handler is built on its looper. Message 0 is
        // sent right away to create the timers.
        this.foregroundTimeOut = foreGroundTimeOut * 1000;
        this.backgroundTimeOut = backgroundTimeOut * 1000;
        SmartLog.d(14, "setNoOpsTimeOut mForeGroundTimeOut: " + this.foregroundTimeOut + ", mBackgroundTimeOut: mBackgroundTimeOut" + this.backgroundTimeOut);
        if (this.foregroundTimeOut > 0 || this.backgroundTimeOut > 0) {
            this.timeOutHandler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    SmartLog.d(14, "msg.what: " + msg.what + ", msg.obj： " + msg.obj
                            + ", mForeGroundCountDownTimer: " + String.valueOf(foreGroundCountDownTimer)
                            + ", mBackgroundCountDownTimer: " + String.valueOf(backgroundCountDownTimer));
                    switch (msg.what) {
                        // Builds a timer only for each positive timeout. A zero foreground or
                        // background value leaves that timer null, and resetTime then skips it.
                        case 0:
                            if (SmartPlayDataSource.this.foregroundTimeOut > 0) {
                                foreGroundCountDownTimer = new NoOpsCountDownTimer(2, foregroundTimeOut, 1 * 1000);
                            }
                            if (SmartPlayDataSource.this.backgroundTimeOut > 0) {
                                backgroundCountDownTimer = new NoOpsCountDownTimer(1, backgroundTimeOut, 1 * 1000);
                            }
                            break;
                        // A true flag (foreground) restarts the foreground timer and cancels the
                        // background one; false does the opposite. Only one timer runs at a time.
                        case 1:
                            if ((Boolean) msg.obj) {
                                if (foreGroundCountDownTimer != null) {
                                    foreGroundCountDownTimer.cancel();
                                    foreGroundCountDownTimer.start();
                                }
                                if (backgroundCountDownTimer != null) {
                                    backgroundCountDownTimer.cancel();
                                }
                            } else {
                                if (foreGroundCountDownTimer != null)
                                    foreGroundCountDownTimer.cancel();
                                if (backgroundCountDownTimer != null) {
                                    backgroundCountDownTimer.cancel();
                                    backgroundCountDownTimer.start();
                                }
                            }
                        default:
                            break;
                    }
                }
            };
            MessageHelper.sendEmptyMessage(timeOutHandler, 0);
        }
    }

    @Override
    public void resetTime(boolean inForeGround) {
        // Does nothing until setNoOpsTimeOut has created the handler. Otherwise it posts message 1
        // with the foreground flag, so the timers are changed on the handler thread.
        SmartLog.d(14, "resetTime isResume: " + inForeGround + ", mTimeOutHandler: " + this.timeOutHandler);
        if (timeOutHandler != null) {
            Message msg = timeOutHandler.obtainMessage();
            msg.what = 1;
            msg.obj = inForeGround;
            timeOutHandler.sendMessage(msg);
        }
    }

    public int startPlay(PlayParams engineParams, String sessionId, int apiLevel, int type,
                         PlayParams.StreamLevel stream, int lineType) {
        // A non-zero error code in the parameters is returned at once, before any state changes.
        if (engineParams.getErrorCode() != 0) {
            return engineParams.getErrorCode();
        }
        dataSourceConfig = engineParams;
        connectionMode = apiLevel;
        if (sTraceLogger == null) {
            sTraceLogger = new TraceLogger(this.commonStates.getPlayState());
        }
        sTraceLogger.setAppId(engineParams.getAppId());
        sTraceLogger.setUserId(String.valueOf(engineParams.getUserId()));
        sTraceLogger.setKey(engineParams.getKey());
        sTraceLogger.setPassword(engineParams.getPassword());
        String host = engineParams.getHost();
        int port = engineParams.getPort();
        int caseType;
        // The protocol defaults to "tcp". "tcpP2P" switches to the first endpoint's host and port
        // only when both are usable, and it stays "tcp" otherwise. "p2p" and "gw" set their own
        // type and connection mode. caseType is 1 for both P2P protocols and 2 otherwise.
        mProtocolType = "tcp";
        if ("tcpP2P".equals(engineParams.getProtocol())) {
            PlayParams.Endpoint[] endpoints = engineParams.getEndpoints();
            if (endpoints != null && endpoints.length > 0) {
                PlayParams.Endpoint endpoint = endpoints[0];
                if (endpoint != null) {
                    String ip = endpoint.host;
                    int udpPort = endpoint.port;
                    if (!TextUtils.isEmpty(ip) && udpPort > 0) {
                        host = ip;
                        port = udpPort;
                        mProtocolType = "tcpP2P";
                    }
                }
            }
            caseType = 1;
        } else if ("p2p".equals(engineParams.getProtocol())) {
            PlayParams.Endpoint[] endpoints = engineParams.getEndpoints();
            if (endpoints != null && endpoints.length > 0) {
                PlayParams.Endpoint endpoint = endpoints[0];
                if (endpoint != null && endpoint.enabled) {
                    String ip = endpoint.address;
                    int udpPort = endpoint.p2pPort;
                    if (!TextUtils.isEmpty(ip) && udpPort > 0) {
                        host = ip;
                        port = udpPort;
                    }
                }
            }
            // For "p2p" the ws or wss choice comes from mUseWs, not from the caller: mUseWs gives
            // 0, which becomes ws, and otherwise 1, which becomes wss in connectWs.
            type = mUseWs ? 0 : 1;
            connectionMode = 3;
            mProtocolType = "p2p";
            caseType = 1;
        } else {
            if ("gw".equals(engineParams.getProtocol())) {
                host = engineParams.getGwHost();
                port = engineParams.getGwPort();
                type = mUseWs ? 0 : 1;
                connectionMode = 4;
                mProtocolType = "gw";
            }
            caseType = 2;
        }

        InstanceInfo.setProtocolType(mProtocolType);

        int userType = 0;
        if (null != commonStates) {
            userType = commonStates.getUserType();
        }

        // The user type comes from commonStates and is 0 without it. Stream setup runs only when
        // connectWs returns 0; any other result is returned as it is.
        int result = connectWs(host, port, type, engineParams.getUserId(), userType,
                engineParams.getKey(), engineParams.getAppId(), "2.1.6.001",
                2, lineType, "", caseType);
        if (result == 0) {
            int width = engineParams.getWidth();
            int height = engineParams.getHeight();
            int bitrate = engineParams.getBitrate();
            int gop = engineParams.getDuration();
            int frameRate = engineParams.getFps();
            engineParams.prepareVideo();
            engineParams.prepareAudio();
            String userId = engineParams.getAppId();
            engineParams.prepareBuffers();
            boolean isDecode = (engineParams.getMode() == 1);
            // Size and bitrate are chosen in order: PlayParams first, then the first stream level,
            // then the stream argument under a non-default config, which also sets the fps and
            // gop, then PlayParams again when touchState is 1. The last match wins.
            PlayParams.StreamLevel[] streams = engineParams.getStreamLevels();
            if (streams != null && streams.length > 0 && streams[0] != null) {
                width = streams[0].width;
                height = streams[0].height;
                bitrate = streams[0].bitrate;
            }
            if (!ConfigHelper.isDefaultConfig() && stream != null) {
                gop = stream.duration;
                width = stream.width;
                height = stream.height;
                frameRate = stream.fps;
                int streamGop = stream.gop;
                bitrate = stream.bitrate;
                int streamDelay = stream.delay;
            }
            if (1 == touchState && engineParams != null) {
                gop = engineParams.getDuration();
                width = engineParams.getWidth();
                height = engineParams.getHeight();
                frameRate = engineParams.getFps();
                engineParams.prepareVideo();
                bitrate = engineParams.getBitrate();
                engineParams.prepareAudio();
                engineParams.prepareBuffers();
                isDecode = (engineParams.getMode() == 1);
                engineParams.prepareCodec();
            }
            InstanceInfo.setVideoWidth(width);
            InstanceInfo.setVideoHeight(height);
            InstanceInfo.setFps(frameRate);
            InstanceInfo.setBitrate(bitrate);
            // The tracking record is created once, on the first successful start, and later starts
            // keep it.
            if (baseInfo == null && sdkTrackingData != null) {
                baseInfo = sdkTrackingData.create();
                baseInfo.setSessionId(sessionId);
                baseInfo.setAppId(userId);
                baseInfo.setDuration((long) gop);
                baseInfo.setResolution(width + "x" + height);
                baseInfo.setFps(frameRate);
                baseInfo.setBitrate(bitrate);
                if (engineParams != null) {
                    baseInfo.setHost(engineParams.getKey());
                }
                baseInfo.setProtocol(mProtocolType);
            }

            // Mode 1 in PlayParams selects encode mode 3 and any other mode selects 1.
            int videoEncodeMode = 1;
            if (isDecode) {
                videoEncodeMode = 3;
            }

            // The codec type comes from the SharedSdkParams config and is also stored in
            // videoCodecType by setPlayParams.
            result = setPlayParams(ConfigHelper.getConfigValue("com.matrix.play.SharedSdkParams",
                    "keyEncodeType"), width, height, frameRate,
                    bitrate, videoEncodeMode, sessionId, "");
            if (engineParams != null) {
                sendVideoParams(engineParams.getStreamLevels());
                if (connectionMode == 4) {
                    setGateWayControlInfo(engineParams.getGatewayToken(), engineParams.getGatewayId());
                }
            }
        }
        return result;
    }

    /**
     * 组播
     *
     * @param streamLevel
     * @return
     */
    @Deprecated
    public int sendVideoParams(PlayParams.StreamLevel[] streamLevel) {
        // Lays out 11 ints per stream level in native byte order, 44 bytes each. Example: 3 levels
        // allocate 132 bytes. Null levels are skipped and leave their space unused. The method
        // returns -1 whatever the input.
        synchronized (sLockDataSource) {
            if (streamLevel != null) {
                ByteBuffer buf = ByteBuffer.allocate(streamLevel.length * 11 * 4);
                buf.order(ByteOrder.nativeOrder());
                for (int i = 0; i < streamLevel.length; i++) {
                    PlayParams.StreamLevel sl = streamLevel[i];
                    if (sl == null) continue;
                    sl.minQp = 150;
                    sl.maxQp = 100;
                    buf.putInt(sl.getStreamId());
                    buf.putInt(sl.getSliceType());
                    buf.putInt(sl.getQuality());
                    buf.putInt(sl.getBitrate());
                    buf.putInt(sl.getBitrate());
                    buf.putInt(sl.getDuration());
                    buf.putInt(sl.getHeight());
                    buf.putInt(sl.getFrameRate());
                    buf.putInt(sl.getDelay());
                    buf.putInt(sl.getGop());
                    buf.putInt(sl.maxQp);
                }
            }
        }
        return -1;
    }

    /**
     * The shared SocketManager, assigned in the constructor. Callers hold sLockDataSource when
     * they use it, apart from a few null checks and reconnect calls.
     */
    private final BaseDriver writeApi;

    /**
     * 累计编码后遗留下来的字节内容
     */
    private byte[] pcmHexBytes;


    /**
     * 按1280字节分块进行opus编码并发送，余下字节留待下次拼接
     *
     * @return
     */
    public int encodeAudio(byte[] pcm) {
        synchronized (sLockDataSource) {
            // PCM left from the last call goes first, so chunks span call boundaries.
            if (pcmHexBytes != null && pcmHexBytes.length > 0) {
                byte[] newInput = new byte[pcmHexBytes.length + pcm.length];
                System.arraycopy(pcmHexBytes, 0, newInput, 0, pcmHexBytes.length);
                System.arraycopy(pcm, 0, newInput, pcmHexBytes.length, pcm.length);
                pcm = newInput;
            }
            // Example: 3000 bytes make 2 chunks with 440 bytes left over. Less than 1280 bytes
            // makes no chunks, and all of it is kept.
            int encode_loop = pcm.length / 1280;

            byte[] tmp = new byte[1280];
            // Each chunk is encoded into a buffer of encode_loop × 320 bytes and only the encoded
            // bytes are sent.
            byte[] out = new byte[encode_loop * 320];
            int res = pcm.length % 1280;
            try {
                if (opusEncoder == null) {
                    // 1280 bytes of 16-bit stereo is 320 samples per channel, which is one 20 ms
                    // frame at 16000 Hz.
                    opusEncoder = new OpusEncoder(16000, 2, OpusApplication.OPUS_APPLICATION_VOIP);// 参数1：采样率，参数2：声道数
                }
                for (int i = 0; i < encode_loop; i++) {
                    System.arraycopy(pcm, i * 1280, tmp, 0, 1280);
                    // Each chunk is encoded into out and only the len bytes produced are sent. An
                    // encode error stops the loop, and the error is only logged.
                    int len = opusEncoder.encode(tmp, 0, 320, out, 0, out.length);//pcm data to opus
                    writeApi.sendAudioData(Arrays.copyOf(out, len));
                }
            } catch (OpusException e) {
                SmartLog.e("sDataSource", "opus encode error: " + e.getMessage());
            }
            // The leftover is computed from the combined input, so it is kept even when encoding
            // failed; the method returns 0 in either case.
            if (res > 0) {
                pcmHexBytes = new byte[res];
                System.arraycopy(pcm, encode_loop * 1280, pcmHexBytes, 0, res);
            } else {
                pcmHexBytes = null;
            }

            return 0;
        }
    }

    /**
     * Returns -1 without a driver; otherwise returns the driver's result for the session key.
     */
    @Override
    @Deprecated
    public int setSessionId(String sessionId) {
        synchronized (sLockDataSource) {
            if (null == writeApi) {
                Log.e("sDataSource", "writeApi is null, setSessionId error: ");
                return -1;
            }
            return writeApi.setSessionKey(sessionId);
        }
    }

    /**
     * Returned by getRef and starts at 0.
     */
    private long ref = 0;

    /**
     * Set through setTouchState. It governs pointer-up handling in onTouchEvent and the parameter
     * override in startPlay.
     */
    private int touchState = 0;
    /**
     * 主要的连接信息
     */
    private String host = null;
    /**
     * Used by connectWs in place of the caller's host and port only when host is non-null and port
     * is above 0.
     */
    private int port = 0;

    /**
     * startPlay sets it from apiLevel, or to 3 for "p2p" and 4 for "gw"; a value of 4 triggers the
     * gateway control info.
     */
    public int connectionMode = -1;

    /**
     * A lock object per instance, guarding driver calls and the instance's id, while the static
     * queues and counters are shared between instances.
     */
    private final byte[] sLockDataSource = new byte[0];
    /**
     * Static, so every instance reads and writes the same frame and bitrate counters. fpsSample
     * holds the server-reported cap that case 22 applies.
     */
    private static Integer fpsReport = 0;
    private static Integer decodedFrameCount = 0;
    private static Integer fpsSample = decodedFrameCount;
    private static Integer bitrateReport = 0;
    private static Long lastFpsReportTime = System.currentTimeMillis();
    private static Long lastNetDelayReportTime = System.currentTimeMillis();
    /**
     * Indexed by setupAudioStreamChanged to find the rate index; the table runs from 96000 (index
     * 0) down to 8000 (index 11).
     */
    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000,
            24000, 22050, 16000, 12000, 11025, 8000};

    static {
        System.currentTimeMillis();
    }

    /**
     * Targets the main handler or the event handler. When the target is null (after stop or
     * stopByChange), the message is dropped without notice.
     */
    protected void sendMessageDelayed(boolean isMainHandler, Message msg, long delayMillis) {
        if (isMainHandler) {
            if (null != mainHandler) {
                mainHandler.sendMessageDelayed(msg, delayMillis);
            }
        } else {
            if (null != eventHandler) {
                eventHandler.sendMessageDelayed(msg, delayMillis);
            }
        }
    }

    /**
     * Same routing as sendMessageDelayed, without a delay.
     */
    protected void sendMessageTo(boolean isMainHandler, Message msg) {
        if (isMainHandler) {
            if (null != mainHandler) {
                mainHandler.sendMessage(msg);
            }
        } else {
            if (null != eventHandler) {
                eventHandler.sendMessage(msg);
            }
        }
    }


    /**
     * Runs on the main looper. Only WEB_RTC_CREATE is acted on, and its arg1 is passed to
     * onCreateWebrtcClient.
     */
    private class WebrtcCreateHandler extends android.os.Handler {
        public WebrtcCreateHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WEB_RTC_CREATE) {
                onCreateWebrtcClient(msg.arg1);
            }
        }
    }
}
