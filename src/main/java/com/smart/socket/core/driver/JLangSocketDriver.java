/*
 * Runs one websocket session for a remote stream and forwards what the server sends to a
 * DriverListener. connect stores the credentials and opens a WSClient; onOpen sends auth; each
 * binary frame is split into type, length and value and dispatched by type in handleMessage. A
 * successful auth reply sets authenticated, which startPlay waits on before sending the play
 * request, and starts a delay-ping thread and a monitor thread that share lastDelayTime and the
 * stopped and sendDelay flags. The write methods build frames with MessageBuilder and send them on
 * the current client, most of them under the shared lock. stop sets stopped, which ends the
 * background loops, and restart reconnects to the same URI only while not stopped.
 */
package com.smart.socket.core.driver;

import android.util.Log;

import com.smart.log.SmartLog;
import com.smart.socket.WSClient;
import com.smart.socket.core.BaseDriver;
import com.smart.socket.core.MessageBuilder;
import com.smart.socket.error.CommandException;
import com.smart.socket.error.ErrorCode;
import com.smart.socket.codec.ChannelNameReader;
import com.smart.socket.codec.ChannelRootReader;
import com.smart.socket.codec.AuthReplyReader;
import com.smart.socket.codec.ConfigRootReader;
import com.smart.socket.codec.DelayMessage;
import com.smart.socket.codec.LabelReader;
import com.smart.socket.codec.LabelRootReader;
import com.smart.socket.codec.MessageHeaderReader;
import com.smart.socket.codec.MetricsReader;
import com.smart.socket.codec.OfferReplyReader;
import com.smart.socket.codec.AnswerReplyReader;
import com.smart.socket.codec.PacketRootReader;
import com.smart.socket.codec.SensorRequestReader;
import com.smart.socket.codec.ReplyMessage1099;
import com.smart.socket.codec.ReplyMessage2013;
import com.smart.socket.codec.ReplyMessage4006;
import com.smart.socket.codec.ReplyMessage4008;
import com.smart.socket.codec.SdpMessage;
import com.smart.socket.codec.PlayReplyReader;
import com.smart.socket.codec.SessionRootReader;
import com.smart.socket.codec.ScreenReader;
import com.smart.socket.codec.StreamStateReader;
import com.smart.socket.codec.CandidateAccessor;
import com.smart.socket.codec.ControlMessage;

import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;

/**
 * As WSClient.Listener it receives the client's onOpen, onBinaryMessage, onClose and onStatus
 * callbacks and feeds them to the listener set by setListener.
 */
public class JLangSocketDriver extends BaseDriver implements WSClient.Listener {
    /**
     * Parsed from the url in connect and reused by restart to build a new client.
     */
    private URI uri;
    private String url;
    private String token;
    private String sessionId;
    private int vcodec;
    private int width;
    private int height;
    private int fps;
    private int bitrate;
    /**
     * Extra play text taken from the token argument of setPlayParams; writePlay sends an empty
     * string in its place when it is null.
     */
    private String extra = "";
    /**
     * Counts socket opens since the last connect: reset there and bumped in onOpen, so the first
     * open reports 1 and a reconnect after restart reports 2.
     */
    private int openCount = 0;
    private WSClient client;
    /**
     * Set by onOpen and cleared by onClose and stop; sendAuth only sends while it is true.
     */
    private boolean open = false;
    private DriverListener listener;
    /**
     * Pauses the delay pings while false; onClose clears it, and onOpen or a successful auth set
     * it again.
     */
    private volatile boolean sendDelay = true;
    private Thread delayThread;
    /**
     * Ends the DelayTask and MonitorTask loops once true; connect, setPlayParams and onOpen clear
     * it.
     */
    private volatile boolean stopped = false;
    /**
     * Empty array used only as the monitor that serialises most sends and the start, stop and
     * restart steps.
     */
    private final byte[] lock = new byte[0];
    /**
     * Time of the last delay reply (type 2009); MonitorTask compares it with the clock to detect a
     * stalled link. It starts at construction time so the first check has a base.
     */
    private long lastDelayTime = System.currentTimeMillis();
    /**
     * Gates only writeKey and writeTouch; every other write ignores it.
     */
    private boolean commandEnabled = true;
    /**
     * Set by a successful 1001 reply on the socket thread and polled by startPlay; volatile so the
     * polling thread sees the change.
     */
    private volatile boolean authenticated = false;
    private String appId;
    private String clientId;
    private int codecType;
    private int protocolVersion;
    private int audioType;
    private Thread monitorThread;
    private MessageBuilder builder;
    // bit flags tested against the play type in writeAvPlay
    private int playFlag = 1;
    private int recordFlag = 2;

    /**
     * The builder formats every outgoing frame; this class only chooses the field values and sends
     * the bytes.
     */
    public JLangSocketDriver(MessageBuilder b) {
        this.builder = b;
    }

    /**
     * Builds the auth frame from the values stored by connect and sends it only while the socket
     * is open. onOpen calls it right after setting open, so each new connection authenticates
     * before any play request.
     */
    private void sendAuth() {
        byte[] msg = builder.auth(sessionId, token, clientId, codecType, protocolVersion,appId, audioType);
        if (open) {
            SmartLog.d("JLangDriver", "websocket request content- auth(), sessionId=" + sessionId);
            this.client.Send(msg);
        }
    }
    /**
     * Sends the play request with the stored play parameters and the vcodec that the auth reply
     * may have changed. It takes no lock itself; startPlay calls it while holding lock.
     */
    public void writePlay() {
        Log.d("JLangDriver", "websocket request content- writePlay(),vcodec=" + this.vcodec);

        byte[] msg = builder.play(this.vcodec, this.bitrate, this.fps, this.width, this.height, 1, 0, 0, this.extra == null ? "" : this.extra, "",sessionId);
        // For audioType 2 the frame is rebuilt with 48000 and 2 in place of the two zero values;
        // any other audioType keeps the first frame.
        if(audioType==2)
        {
            msg = builder.play(this.vcodec, this.bitrate, this.fps, this.width, this.height, 1, 48000, 2, this.extra == null ? "" : this.extra, "",sessionId);
        }
        client.Send(msg);
    }

    @Override
    public int setCommandEnabled(boolean enabled) {
        this.commandEnabled = enabled;
        return 0;
    }

    @Override
    public int startPlay() {
        SmartLog.e("JLangDriver", "start !");
        // Holds lock while it polls authenticated without sleeping, so other locked writes wait
        // until auth arrives or 15000 ms pass. The auth reply sets the flag in handleMessage,
        // which takes no lock, so the wait can end.
        synchronized (lock) {
            long start = System.currentTimeMillis();
            while (!authenticated) {
                // The timeout also returns 0, and in that case no play frame is sent.
                if (System.currentTimeMillis() - start > 15000) {
                    return 0;
                }
            }
            writePlay();
            return 0;
        }
    }

    @Override
    public void stop() {
        Log.d("JLangDriver", "websocket request content- stop(), stop=" + this.stopped);
        synchronized (lock) {
            // Clearing authenticated makes a later startPlay wait again instead of sending play at
            // once; stopped ends both background loops at their next check.
            open = false;
            authenticated = false;
            if (client != null) {
                client.Release();
            }
            stopped = true;
        }
    }

    @Override
    public boolean isCommandEnabled() {
        return commandEnabled;
    }

    @Override
    public int setSessionId(String sid) {
        this.sessionId = sid;
        return 0;
    }

    @Override
    public void setListener(DriverListener driverListener) {
        this.listener = driverListener;
    }

    @Override
    public int restart() {
        Log.d("JLangDriver", "websocket request content- reStart() stop=" + this.stopped);
        synchronized (lock) {
            if (stopped) {
                return 0;
            }

            if (client != null && !client.isConnected()) {
                client = new WSClient(uri, this);
                client.Connect();
                // Cleared so startPlay waits for the new connection's auth reply.
                authenticated = false;
                startPlay();
            }
        }
        return 0;
    }

    @Override
    public int connect(String url, String token, String sessionId, String appId, String clientId, int codecType, int protocolVersion, int audioType) {
        this.url = url;
        this.token = token;
        this.sessionId = sessionId;
        this.appId = appId;
        this.clientId = clientId;
        this.codecType = codecType;
        this.protocolVersion = protocolVersion;
        this.audioType = audioType;

        this.openCount = 0;
        this.stopped = false;

        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            // Error format
            listener.onError(ErrorCode.WS_NETWORK_STATE_ERR.getCode());
            SmartLog.e("JLangDriver", "host format error!" + e);
            return -1;
        }
        SmartLog.e("JLangDriver", "websocket create connect!");
        client = new WSClient(uri, this);
        client.Connect();
        return 0;
    }

    @Override
    public int writeOffer(String iceServers) {
        Log.d("JLangDriver", "websocket request content- write offer,iceServer=" + iceServers);
        synchronized (lock) {
            byte[] msg = builder.offer("", sessionId);
            client.Send(msg);
        }
        return 0;
    }

    @Override
    public int writeClipboard(String str) {
        Log.d("JLangDriver", "write clipboard,str=" + str);
        synchronized (lock) {
            byte[] msg = builder.clipboard(str, sessionId);
            client.Send(msg);
        }
        return 0;
    }

    @Override
    public int writeString(String str) {
        Log.d("JLangDriver", "write string,str=" + str);
        synchronized (lock) {
            byte[] msg = builder.string(str, sessionId);
            client.Send(msg);
        }
        return 0;
    }

    @Override
    public int writeAnswer(String sdp) {
        Log.d("JLangDriver", "websocket request content- write answer");
        synchronized (lock) {
            byte[] msg = builder.answer(sdp, sessionId);
            client.Send(msg);
        }
        return 0;
    }

    @Override
    public int writeAvPlay(int playType) {
        Log.d("JLangDriver", "websocket request content- write av play,playType=" + playType);
        synchronized (lock) {
            // Bit 2 of playType selects record and bit 1 selects play. For example, playType=3
            // enables both, playType=1 enables play only, and playType=0 enables neither.
            byte[] msg = builder.avPlay((recordFlag & playType) != 0, (playFlag & playType) != 0, sessionId);
            client.Send(msg);
        }
        return 0;
    }

    @Override
    public int writeMicData(byte[] data) {
        Log.d("JLangDriver", "write mic data");
        if (data == null || data.length == 0) {
            return -1;
        }
        Log.d("JLangDriver", "data length=" + data.length);
        byte[] msg = builder.media(MessageBuilder.MIC_DATA, data);
        client.Send(msg);
        return 0;
    }

    @Override
    public int setPlayParams(int vcodec, int width, int height, int fps, int bitrate, int duration, String token, String url) {
        this.vcodec = vcodec;
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.bitrate = bitrate;
        this.extra = token;
        stopped = false;
        return 0;
    }

    /**
     * Called from onBinaryMessage with the frame's type key and value bytes; each known key is
     * parsed by its reader and handed to the listener under the same key. Most cases call listener
     * without a null check, so a listener must be set before data arrives.
     */
    private void handleMessage(int key, byte[] msg) {
        Log.i("MsgReceiver", String.format("service convert message type-[%s], size=%d", key, msg.length));
        ByteBuffer data = ByteBuffer.wrap(msg);
        switch (key) {
            // A code of 0 means auth succeeded. vcodec stays 265 only when the caller asked for
            // 265 and the codecs list "265"; any other non-empty codec list forces 264, and an
            // empty one leaves vcodec unchanged.
            case 1001:
                AuthReplyReader authR = AuthReplyReader.parse(data);
                Log.i("JLangDriver", "authR code=" + authR.getCode()+";codecs="+authR.getCodecs());
                if (authR.getCode() == 0) {
                    // After stop the listener calls are skipped, but authenticated and the
                    // background threads below are still set up.
                    if (listener != null &&!stopped)
                    {
                       final String s = authR.getCodecs();
                        Log.i("JLangDriver", "AuthR,codecs=" + s+".");
                        String[] codecs = null;
                        if(s!=null&&s.isEmpty()==false)
                        {
                            if(s.contains("265")&&vcodec==265)
                            {
                                Log.i("JLangDriver", "remote support H265，sdk support");
                                vcodec = 265;
                            }else vcodec = 264;
                            codecs = s.split(",");
                            listener.onList(openCount,codecs);
                        }

                        // onList already counts as the request, so the connect is reported once.
                        if (codecs == null) {
                            listener.onRequest(openCount);
                        }
                    }
                    // A delay thread and a monitor thread start on a successful auth, unless the
                    // ones from an earlier session are still running, in which case they are kept
                    // until stopped is set.
                    authenticated = true;
                    sendDelay = true;
                    if (delayThread == null || !delayThread.isAlive()) {
                        delayThread = new Thread(new DelayTask());
                        delayThread.start();
                    }
                    if (monitorThread == null || !monitorThread.isAlive()) {
                        monitorThread = new Thread(new MonitorTask());
                        monitorThread.start();
                    }
                } else {
                    // A non-zero auth code reports PROTOCOL_AUTH_ERR and closes the socket; a
                    // waiting startPlay keeps polling until its timeout.
                    authenticated = false;
                    listener.onError(ErrorCode.PROTOCOL_AUTH_ERR.getCode());
                    client.Close();
                }
                break;
            case 1003:
                PlayReplyReader playR = PlayReplyReader.parse(data);
                // Code 0 forwards the reply; any other code reports PROTOCOL_PLAY_ERR and closes
                // the socket.
                if (playR.getCode() == 0) {
                    listener.onMessage(1003, playR);
                } else {
                    listener.onError(ErrorCode.PROTOCOL_PLAY_ERR.getCode());
                    client.Close();
                }
                break;
            case 1008:
                // The log below runs only when parse returns a value.
                CandidateAccessor iceCandidateR = CandidateAccessor.parse(data);
                if(iceCandidateR!=null)
                {
                    listener.onMessage(1008, iceCandidateR);
                    Log.i("MsgConverter", String.format("service response candidate=%s,mid=%s,mLineIndex=%s,completed=%s",
                            iceCandidateR.getCandidate(), iceCandidateR.getMid(),
                            iceCandidateR.getMLineIndex(), iceCandidateR.getCompleted()));
                }
                break;
            case 2007:
                ControlMessage transMsgR = ControlMessage.parse(data);
                listener.onMessage(2007, transMsgR);
                break;
            case 4000:
                ScreenReader screenR = ScreenReader.parse(data);
                if (screenR == null) {
                    SmartLog.d("MsgConverter", "'OUTPUT_SCREEN' is null");
                } else {
                    SmartLog.d("MsgConverter", String.format("{OUTPUT_SCREEN:{rotation:%d, fps:%d, bitrate:%d, width:%d, height:%d}}",
                            screenR.getRotation(), screenR.getFps(), screenR.getBitrate(), screenR.getWidth(), screenR.getHeight()));
                }
                // screenR is forwarded even when null, so the listener must accept a null message
                // for key 4000.
                listener.onMessage(4000, screenR);
                break;
            case 2001:
                PacketRootReader hubStreamR = PacketRootReader.parse(data);
                listener.onMessage(2001, hubStreamR);
                break;
            case 1007:
                AnswerReplyReader answerR = AnswerReplyReader.parse(data);
                // Value 0 forwards the answer reply; any other value reports PROTOCOL_ANSWER_ERR
                // and closes the socket.
                if (answerR.getValue() == 0) {
                    listener.onMessage(1007, answerR);
                } else {
                    listener.onError(ErrorCode.PROTOCOL_ANSWER_ERR.getCode());
                    client.Close();
                }
                break;
            case 2008:
                MessageHeaderReader transfer = MessageHeaderReader.parse(data);
                listener.onMessage(2008, transfer);
                break;
            case 4001:
                ChannelNameReader clipboardR = ChannelNameReader.parse(data);
                listener.onMessage(4001, clipboardR);
                break;
            case 4002:
                ConfigRootReader configR = ConfigRootReader.parse(data);
                listener.onMessage(4002, configR);
                break;
            case 4003:
                SensorRequestReader sensorRequestR = SensorRequestReader.parse(data);
                listener.onMessage(4003, sensorRequestR);
                break;
            case 2005:
                SessionRootReader memoUpdateR = SessionRootReader.parse(data);
                listener.onMessage(2005, memoUpdateR);
                break;
            case 4005:
                StreamStateReader streamStateR = StreamStateReader.parse(data);
                listener.onMessage(4005, streamStateR);
                break;
            case 1009:
                LabelReader memoDeleteR = LabelReader.parse(data);
                listener.onMessage(1009, memoDeleteR);
                break;
            case 4004:
                ChannelNameReader nameR = ChannelNameReader.parse(data);
                // Keys 4001 and 4004 both parse with ChannelNameReader; the listener tells them
                // apart by key.
                listener.onMessage(key, nameR);
                break;
            case 4007:
                MetricsReader memoPromR = MetricsReader.parse(data);
                listener.onMessage(4007, memoPromR);
                break;
            case 2003:
                MessageHeaderReader memoInsertR = MessageHeaderReader.parse(data);
                listener.onMessage(2003, memoInsertR);
                break;
            case 1005:
                OfferReplyReader offerR = OfferReplyReader.parse(data);
                listener.onMessage(key, offerR);
                break;
            case 2011:
                LabelReader msgCteR = LabelReader.parse(data);
                listener.onMessage(key, msgCteR);
                break;
            case 4006:
                ReplyMessage4006 validateR = ReplyMessage4006.parse(data);
                listener.onMessage(4006, validateR);
                break;
            case 2013:
                ReplyMessage2013 sensorR = ReplyMessage2013.parse(data);
                listener.onMessage(2013, sensorR);
                break;
            case 4008:
                ReplyMessage4008 CounterR = ReplyMessage4008.parse(data);
                listener.onMessage(4008, CounterR);
                break;
            case 1099:
                ReplyMessage1099 cPrefer = ReplyMessage1099.parse(data);
                listener.onMessage(1099, cPrefer);
                break;
            case 2009:
                DelayMessage delayM = DelayMessage.parse(data);
                Log.d("MsgConverter", "CONTROL_DELAY,time=" + delayM.getTime() + ",sessionId=" + delayM.getSessionId());
                // The reply echoes the time DelayTask sent: with a send at 1000 ms and this
                // arrival at 1120 ms, delay is (1120 - 1000) / 2 = 60.
                long now = System.currentTimeMillis();
                // half of the round trip time
                int delay = (int) ((now - delayM.getTime()) / 2);
                SmartLog.d("MsgConverter", "delayTime=" + delay);
                // Refreshing lastDelayTime here is what keeps MonitorTask from reporting a delay
                // error.
                lastDelayTime = now;
                listener.onText(2009, String.valueOf(delay));
                // The computed delay goes back to the server through delayReport with offset 0 and
                // an empty string.
                writeStringCommand(0, "", delay);
                break;
            case 4009:
                // Keys 4009 and 4010 pass the raw value bytes on without parsing.
                listener.onData(key, msg);
                break;
            case 4010:
                listener.onData(key, msg);
                break;

            default:
                // Any key this switch lacks is logged and closes the connection.
                SmartLog.e("MsgConverter", "hubStream 推送一个未知类型的消息，type=" + key);
                client.Close();
                break;
        }

    }

    @Override
    public int writeResolution(int width, int height, int videoQuality, int bitrate, int fps) {
        byte[] msg = builder.resolution(fps, bitrate, width, height, sessionId);
        Log.d("JLangDriver", String.format("websocket request content- width=%s,height=%s,videoQuality=%s,bitrate=%s,fps=%s", width, height, videoQuality, bitrate, fps));
        synchronized (lock) {
            client.Send(msg);
        }
        return 0;
    }


    @Override
    public int writeKey(int keyCode, boolean down) {
        if (commandEnabled == false) {
            Log.d("JLangDriver", "keyBoard command is disabled");
            return 0;
        }
        Log.d("JLangDriver", "write keyboard,action=" + keyCode + ",isDown=" + down);
        synchronized (lock) {
            byte[] msg = null;
            try {
                if (sessionId != null && !sessionId.isEmpty()) {
                    msg = builder.key(keyCode, down, sessionId);
                } else return -1;
            } catch (CommandException e) {
                e.printStackTrace();
                return -1;
            }
            client.Send(msg);
        }
        return 0;
    }

    /**
     * Time of the last touch move actually sent; only type 2 reads and updates it.
     */
    long lastTouchTime = 0;

    @Override
    public int writeTouch(int type, int count, int[] xArr, int[] yArr) {
        if (commandEnabled == false) {
            Log.d("JLangDriver", "touch command is disabled");
            return 0;
        }
        // At most 8 points are sent, so a count of 12 becomes 8. xArr and yArr must hold at least
        // count entries, since the log loop reads them.
        count = count > 8 ? 8 : count;

        // Types 0 and 2 need at least one point; other types pass through even with a zero or
        // negative count.
        if ((count <= 0 && (type == 0 || type == 2))) {
            return -1;
        }
        for (int i = 0; i < count; i++) {
            Log.d("JLangDriver", "writeTouch, type:" + type + ", x-" + i + ":" + xArr[i] + ", y-" + i + ":" + yArr[i]);
        }
        // touch moves are throttled to one per 20 ms
        if (type == 2) {
            long t = System.currentTimeMillis();
            // A move 20 ms or less after the last sent one is dropped with 0: with the last at
            // 1000, a move at 1020 is dropped, and one at 1021 is sent and becomes the new base.
            if (t - lastTouchTime <= 20) {
                return 0;
            }
            lastTouchTime = t;
        }
        byte[] msg = builder.touch(type, count, xArr, yArr, sessionId);
        client.Send(msg);
        return 0;
    }

    @Override
    public int writeCandidate(String candidate, String mid, int mLineIndex, int completed) {
        Log.d("JLangDriver", "websocket request content- write candidate,candidate=" + candidate + ",mid=" + mid + ",mLineIndex=" + mLineIndex + ",completed=" + completed);
        synchronized (lock) {
            byte[] msg = builder.candidate(candidate, mid, mLineIndex, completed, sessionId);
            client.Send(msg);
        }
        return 0;
    }

    @Override
    public int writeMsgTrans(String message, String service) {
        Log.d("JLangDriver", "write msg trans ,message=" + message + ",service=" + service);
        synchronized (lock) {
            byte[] msg = builder.transMsg(message, service, sessionId);
            client.Send(msg);
        }
        return 0;
    }

    @Override
    public int writeLocation(float longitude, float latitude, float altitude, float floor, float horizontalAccuracy, float verticalAccuracy, float speed, float direction) {
        Log.d("JLangDriver", "write locations,longitude=" + longitude + ",latitude=" + latitude + ",altitude=" + altitude + ",floor=" + floor + ",horizontalAccuracy=" + horizontalAccuracy + ",verticalAccuracy=" + verticalAccuracy + ",speed=" + speed + ",direction=" + direction);
        synchronized (lock) {
            byte[] msg = builder.location(longitude, latitude, altitude, floor, horizontalAccuracy, verticalAccuracy, speed, direction, sessionId);
            client.Send(msg);
        }
        return 0;
    }

    @Override
    public int writeSensor(int type, float x, float y, float z) {
        Log.d("JLangDriver", "write sensor,type=" + type + ",x=" + x + ",y=" + y + ",z=" + z);
        synchronized (lock) {
            byte[] msg = builder.sensor(type, x, y, z, sessionId);
            client.Send(msg);
        }
        return 0;
    }

    /**
     * Sends a ping time that the server echoes in a 2009 reply; DelayTask calls it about once a
     * second.
     */
    public void writeDelay(long time) {
        synchronized (lock) {
            Log.d("JLangDriver", "write delay,time=" + time + ",sessionId=" + sessionId);
            byte[] msg = builder.delay(time, sessionId);
            client.Send(msg);
        }
    }

    @Override
    public int writeMicHead(int type, int sampleRate, int channel) {
        Log.d("JLangDriver", "write mic head,type=" + type + ",sampleRate=" + sampleRate + ",channel=" + channel);

        byte[] msg = builder.micHead(type, sampleRate, channel);
        client.Send(msg);
        return 0;
    }

    @Override
    public int writeCameraHead(int type, int width, int height, byte[] spsPps) {
        Log.d("JLangDriver", "write camera head");
        if (spsPps == null || spsPps.length == 0) {
            return -1;
        }
        Log.d("JLangDriver", "type=" + type + ",width=" + width + ",height=" + height + ",spspps length=" + spsPps.length);
        byte[] msg = builder.cameraHead(type, width, height, spsPps);
        client.Send(msg);
        return 0;
    }

    @Override
    public int writeCameraData(byte[] data) {
        Log.d("JLangDriver", "write camera data");
        if (data == null || data.length == 0) {
            return -1;
        }
        Log.d("JLangDriver", "data length=" + data.length);
        byte[] msg = builder.media(MessageBuilder.CAMERA_DATA, data);
        client.Send(msg);
        return 0;
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        open = true;
        sendDelay = true;
        this.openCount++;
        SmartLog.d("JLangDriver", "websocket request content- open()");
        sendAuth();
        this.stopped = false;
    }

    @Override
    public void onTextMessage(String message) {
        SmartLog.d("JLangDriver", "service response message=" + message);
    }

    @Override
    public void onBinaryMessage(ByteBuffer data) {
        int type = data.getInt();
        int length = data.getInt();
        if (data.remaining() < length) {
            throw new IllegalArgumentException("TLV data is corrupted: not enough bytes for value.");
        }
        byte[] value = new byte[length];
        data.get(value);
        handleMessage(type, value);
    }

    @Override
    public void onClose(int closecode, String reason, boolean remote) {
        Log.e("JLangDriver", String.format("websocket on close,code=%d,reason=%s,remote=%b", closecode, reason, remote));
        this.open = false;
        sendDelay = false;
        if (closecode != 60501000) {
            if (listener != null) {
                listener.onError(closecode);
            }
        }
    }

    @Override
    public void onStatus(boolean status) {
        if (listener != null) {
            listener.onStatus(status);
        }
    }

    /**
     * Called after each 2009 reply to report the computed delay; offset and str pass straight to
     * delayReport.
     */
    public void writeStringCommand(int offset, String str, int delay) {
        synchronized (lock) {
            byte[] msg = builder.delayReport(offset, str, delay, sessionId);
            client.Send(msg);
        }
    }

    @Override
    public void writeCommand(int command, int value) {
        synchronized (lock) {
            byte[] msg = builder.command(command, value);
            client.Send(msg);
        }
    }

    @Override
    public void writeRequest(int request) {
        byte[] msg = builder.request(request, sessionId);
        synchronized (lock) {
            client.Send(msg);
        }
    }

    /**
     * Runs until stopped: while sendDelay is true it sleeps about 1 s and then sends the current
     * time as a ping. While sendDelay is false the loop keeps checking without sleeping, and an
     * interrupt only cuts the sleep short.
     */
    class DelayTask implements Runnable {

        @Override
        public void run() {
            Log.d("JLangDriver", "Start sending delay commands");
            while (!stopped) {
                if (sendDelay == true) {
                    try {
                        Thread.sleep(1 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    long now = System.currentTimeMillis();
                    // Rechecked after the sleep so a stop during the wait sends no further ping.
                    if (!stopped) writeDelay(now);
                }
            }
            Log.d("JLangDriver", "Stop sending delay commands");
        }
    }

    /**
     * Checks about once a second whether a 2009 reply came within the last 5000 ms; if not, it
     * reports WS_NETWORK_DELAY_R_ERR, with no null check on listener, and resets lastDelayTime. A
     * reply last seen at 0 is therefore reported at the check near 6000 and again near 12000, not
     * on every check.
     */
    class MonitorTask implements Runnable {
        @Override
        public void run() {
            while (!stopped) {
                try {
                    Thread.sleep(1 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (System.currentTimeMillis() - lastDelayTime > 5 * 1000) {
                    listener.onError(ErrorCode.WS_NETWORK_DELAY_R_ERR.getCode());
                    lastDelayTime = System.currentTimeMillis();
                }
            }
        }
    }
}
