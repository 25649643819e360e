/*
 * Receives a remote audio and video stream over a WebRTC peer connection that answers an incoming
 * offer, and reports results to a ClientListener as named string events. The static init prepares
 * the library, then create builds an EGL base, a factory (with a Java audio device module), a
 * surface texture helper and the peer connection, in that order, because each later step uses the
 * EGL context or the factory. createAnswer turns the remote offer into a locally set answer and
 * emits "answerSdp"; candidates flow both ways through onIceCandidate and addIceCandidate.
 * Incoming tracks are attached to the renderer given to setRenderer, and the cached audio and
 * video flags are applied to them. Teardown is split across release, stop, stopByChange and
 * destroy, and the stopping and stopped flags silence ICE state events once teardown has begun.
 */
package com.smart.play.webrtc;

import android.content.Context;
import android.text.TextUtils;

import com.smart.log.SmartLog;
import com.smart.videorender.webrtc.drawer.SurfaceViewRenderer;
import com.smart.videorender.webrtc.drawer.WebRtcGlRectDrawer;
import com.smart.webrtc.AudioTrack;
import com.smart.webrtc.BuiltinAudioDecoderFactoryFactory;
import com.smart.webrtc.BuiltinAudioEncoderFactoryFactory;
import com.smart.webrtc.DataChannel;
import com.smart.webrtc.DefaultVideoDecoderFactory;
import com.smart.webrtc.DefaultVideoEncoderFactory;
import com.smart.webrtc.EglBase;
import com.smart.webrtc.IceCandidate;
import com.smart.webrtc.MediaConstraints;
import com.smart.webrtc.MediaStream;
import com.smart.webrtc.PeerConnection;
import com.smart.webrtc.PeerConnectionFactory;
import com.smart.webrtc.RTCStats;
import com.smart.webrtc.RTCStatsCollectorCallback;
import com.smart.webrtc.RTCStatsReport;
import com.smart.webrtc.RendererCommon;
import com.smart.webrtc.RtpReceiver;
import com.smart.webrtc.SdkHandlerException;
import com.smart.webrtc.SdpObserver;
import com.smart.webrtc.SessionDescription;
import com.smart.webrtc.SurfaceTextureHelper;
import com.smart.webrtc.VideoDecoder;
import com.smart.webrtc.VideoTrack;
import com.smart.webrtc.audio.AudioDeviceModule;
import com.smart.webrtc.audio.JavaAudioDeviceModule;

import java.util.ArrayList;
import java.util.Map;

public class WebRtcClient {

    private static final String TAG = "WebRtcClient";

    /**
     * listener belongs to this instance. destroy clears it for this instance only.
     */
    private ClientListener listener;
    private SurfaceViewRenderer renderer;
    private VideoTrack videoTrack;
    /**
     * Set as a side effect of createPeerConnectionFactory and released by stop and stopByChange.
     */
    AudioDeviceModule audioDeviceModule;
    PeerConnectionFactory factory;
    private AudioTrack audioTrack;
    /**
     * Built by create after the factory; release(true) disposes it and sets it to null, so
     * createAnswer and getStats depend on create having run.
     */
    PeerConnection peerConnection;
    /**
     * Shared by the video encoder and decoder factories, the surface texture helper and the
     * renderer, so setRenderer must run after create has filled it.
     */
    EglBase.Context eglBaseContext;
    private EglBase rootEglBase;
    private Context context;

    /**
     * Cached choices that default to on; onAddStream applies them to tracks that arrive later, so
     * a call made before media arrives still takes effect.
     */
    private boolean audioEnabled  =true;
    private boolean videoEnabled  =true;
    /**
     * Set by stop and cleared by create; while it is true, ICE state changes send no event.
     */
    private boolean stopped;
    /**
     * Checked before stopped in onIceConnectionChange; set by stopByChange and cleared by create.
     */
    private boolean stopping =false;

    private SurfaceTextureHelper surfaceTextureHelper;

    public WebRtcClient(ClientListener mListener) {
        listener = mListener;
    }

    /**
     * With true, the peer connection, the factory and the EGL base are also released, and a later
     * create must rebuild everything; with false, only the tracks, renderer, surface helper and
     * audio module go, and the factory and connection stay.
     */
    public void destroy(boolean isChangeResOrPause){
        SmartLog.d(TAG,"onDestroy");
        // release runs first on this thread, before renderer, surface helper and audio module
        // are torn down below.
        release(isChangeResOrPause);
        if(renderer != null) {
            renderer.release();
            renderer = null;
        }
        // stop also sets stopped, so any ICE callback still arriving after destroy sends nothing.
        stop();
        if (isChangeResOrPause && rootEglBase != null) {
            rootEglBase.release();
            rootEglBase = null;
        }
        if(listener != null){
            listener = null;
        }
        if(context != null){
            context = null;
        }

    }


    /**
     * Only a track already received is changed now; the stored flag covers a track that
     * onAddStream picks up later.
     */
    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
        if(audioTrack != null) {
            audioTrack.setEnabled(audioEnabled);
        }
    }

    public void stop() {
        SmartLog.d(TAG,"stop");
        // Set before the disposals so that ICE state callbacks from here on are dropped, even
        // though the peer connection itself is left open.
        stopped = true;
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }

        if(audioDeviceModule != null) {
            audioDeviceModule.release();
            audioDeviceModule = null;
        }

    }

    /**
     * Closes everything; only the track fields are nulled. stopping is set first, so the ICE callbacks
     * fired by close() raise no "iceConnectState" event.
     */
    public void stopByChange() {
        // Raised before anything is closed; a later create clears it and calls release(true),
        // which then disposes the closed connection and the factory.
        stopping = true;
        SmartLog.d(TAG,"stopByChange");

        if(videoTrack != null) {
            videoTrack.dispose();
            videoTrack = null;
        }
        if(audioTrack != null) {
            audioTrack.dispose();
            audioTrack = null;
        }

        if(renderer != null) {
            renderer.release();
        }

        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
        }

        if(audioDeviceModule != null) {
            audioDeviceModule.release();
        }

        if (peerConnection != null) {
            peerConnection.close();
        }

    }

    /**
     * Static and holds no instance state; it runs before create, whose factory building depends on
     * the library having been initialized.
     */
    public static void init(Context context) {
        SmartLog.d(TAG,"init");
        PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(context)
                        .createInitializationOptions());
    }

    /**
     * The report arrives asynchronously on the callback; when no connection exists, the call only
     * logs.
     */
    public void getStats(){
        if(peerConnection != null) {
            peerConnection.getStats(new RTCStatsCollectorCallback() {
                @Override
                public void onStatsDelivered(RTCStatsReport report) {
                    try {
                        Map<String, RTCStats> statsMap = report.getStatsMap();
                        // An entry must have ssrc, packetsReceived, codecId and kind, with kind
                        // equal to "video"; entries for audio or without received packets are
                        // skipped one by one.
                        for (RTCStats stats : statsMap.values()) {
                            Map<String, Object> members = stats.getMembers();
                            if (!members.containsKey("ssrc")) {
                                continue;
                            }
                            if (!members.containsKey("packetsReceived")) {
                                continue;
                            }
                            if (!members.containsKey("codecId")) {
                                continue;
                            }
                            if (!members.containsKey("kind")) {
                                continue;
                            }
                            if (!"video".equals(members.get("kind"))) {
                                continue;
                            }
                            // only the first inbound video entry is reported
                            if(listener != null) {
                                listener.sendEvent("RTCStats", stats.toString());
                            }
                            // Returns after the first match, so at most one "RTCStats" event is
                            // sent per report, and none when no entry passes every check.
                            return;
                        }
                    } catch (Exception e) {
                        SdkHandlerException.WebrtcException webrtcException =  SdkHandlerException.sWebrtcException;
                        if(webrtcException != null){
                            webrtcException.jniCallJavaException(e,"WebRtcClient.getStates.onStatsDelivered");
                        }
                    }
                }
            });
        }else{
            SmartLog.d(TAG,"call getStates() peerConnection is null");
        }
    }

    /**
     * Audio goes through setAudioEnabled so both flags follow the same rule: stored now, applied
     * to the current track if present, and applied again in onAddStream.
     */
    public void setMediaEnabled(boolean audioEnable,boolean videoEnables){
        setAudioEnabled(audioEnable);
        this.videoEnabled = videoEnables;
        if(videoTrack != null) {
            videoTrack.setEnabled(videoEnables);
        }
    }

    /**
     * Both teardown flags are cleared first, so ICE events are reported again for the new
     * connection.
     */
    public void create(Context context, VideoDecoder.ClientCallback decoderListener){
        SmartLog.d(TAG,"onCreate");
        stopping = false;
        stopped = false;
        // Stored before createPeerConnectionFactory, which builds the audio device module from
        // this context.
        this.context = context;
        // Disposes any previous tracks, connection and factory, so calling create twice does not
        // leave the first connection open.
        release(true);
        if (rootEglBase != null) {
            rootEglBase.release();
        }
        rootEglBase = EglBase.create();
        eglBaseContext = rootEglBase.getEglBaseContext();
        // Needs eglBaseContext from the step above, because the video encoder and decoder
        // factories are built on it; decoderListener is passed through to the decoder factory.
        factory = createPeerConnectionFactory(decoderListener);
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBaseContext);
        // Created last, since it calls the factory built above.
        peerConnection = createPeerConnection();
    }

    private PeerConnection createPeerConnection() {
        // The ICE server list is left empty, and TCP candidates are disabled just below.
        ArrayList<PeerConnection.IceServer> iceServers = new ArrayList<>();

        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        rtcConfig.enableCpuOveruseDetection = true;
        rtcConfig.suspendBelowMinBitrate = true;
        rtcConfig.audioJitterBufferFastAccelerate = true;
        // Caps the audio jitter buffer at 20 packets; fast accelerate is enabled alongside it.
        rtcConfig.audioJitterBufferMaxPackets = 20;

        rtcConfig.sdpSemantics =  PeerConnection.SdpSemantics.UNIFIED_PLAN;

        return factory.createPeerConnection(rtcConfig, new PeerConnection.Observer() {
            @Override
            public void onSignalingChange(PeerConnection.SignalingState signalingState) {
                SmartLog.i(TAG, "onSignalingChange " + signalingState);
            }

            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
                try {
                    SmartLog.i(TAG, "onIceConnectionChange " + iceConnectionState + ", isStoped: "+ stopped);
                    // While stopByChange is in progress every state change is ignored, even before
                    // stopped is checked.
                    if(stopping){
                        return;
                    }
                    if (!stopped) {
                        String eventStr = null;
                        // FAILED and CLOSED both map to "iceConnectFailed" and CONNECTED maps to
                        // "iceConnectConnected"; any other state leaves eventStr null, which
                        // TextUtils.isEmpty treats as empty, so nothing is sent.
                        if (PeerConnection.IceConnectionState.FAILED == iceConnectionState ||
                                PeerConnection.IceConnectionState.CLOSED == iceConnectionState) {
                            eventStr = "iceConnectFailed";
                        } else if (PeerConnection.IceConnectionState.CONNECTED == iceConnectionState) {
                            eventStr = "iceConnectConnected";

                        }

                        if (!TextUtils.isEmpty(eventStr) && listener != null) {
                            listener.sendEvent("iceConnectState", eventStr);
                        }
                    }

                } catch (Exception e) {
                    SdkHandlerException.WebrtcException webrtcException =  SdkHandlerException.sWebrtcException;
                    if(webrtcException != null){
                        webrtcException.jniCallJavaException(e,"WebRtcClient.createPeerConnection.onIceConnectionChange");
                    }
                }
            }

            @Override
            public void onIceConnectionReceivingChange(boolean b) {
                SmartLog.i(TAG, "onIceConnectionReceivingChange " + b);
            }

            @Override
            public void onIceGatheringChange(PeerConnection.IceGatheringState
                                                     iceGatheringState) {
                SmartLog.i(TAG, "onIceGatheringChange " + iceGatheringState);

            }

            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                try {
                    SmartLog.i(TAG, "onIceCandidate");
                    // Each local candidate is reported twice: once encoded as text in an
                    // "answerCandidate" event and once as the object itself.
                    if (listener != null && iceCandidate != null) {
                        String candidate = IceCandidateCodec.encode(iceCandidate);
                        listener.sendEvent("answerCandidate", candidate);
                        listener.onIceCandidate(iceCandidate);
                    }
                } catch (Exception e) {
                    SdkHandlerException.WebrtcException webrtcException =  SdkHandlerException.sWebrtcException;
                    if(webrtcException != null){
                        webrtcException.jniCallJavaException(e,"WebRtcClient.createPeerConnection.onIceCandidate");
                    }
                }
            }

            @Override
            public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
                try {
                    SmartLog.i(TAG, "onIceCandidatesRemoved");
                    peerConnection.removeIceCandidates(iceCandidates);
                } catch (Exception e) {
                    SdkHandlerException.WebrtcException webrtcException =  SdkHandlerException.sWebrtcException;
                    if(webrtcException != null){
                        webrtcException.jniCallJavaException(e,"WebRtcClient.createPeerConnection.onIceCandidatesRemoved");
                    }
                }
            }

            @Override
            public void onAddStream(MediaStream mediaStream) {
                try {
                    SmartLog.i(TAG, "onAddStream");

                    // Detaches the renderer from the previous video track before the field is
                    // replaced, so that old track no longer draws to it.
                    if (videoTrack != null) {
                        videoTrack.removeSink(renderer);
                    }

                    AudioTrack localAudioTrack = audioTrack;
                    // Only the first video track and the first audio track of the stream are used;
                    // a stream with no video keeps the current videoTrack field.
                    if (mediaStream.videoTracks.size() > 0) {
                        videoTrack = mediaStream.videoTracks.get(0);
                        videoTrack.addSink(renderer);
                        videoTrack.setEnabled(videoEnabled);
                    }

                    if (mediaStream.audioTracks.size() > 0) {
                        localAudioTrack = mediaStream.audioTracks.get(0);
                        audioTrack = localAudioTrack;
                        audioTrack.setEnabled(audioEnabled);
                    }
                }catch (Exception e){
                    SdkHandlerException.WebrtcException webrtcException =  SdkHandlerException.sWebrtcException;
                    if(webrtcException != null){
                        webrtcException.jniCallJavaException(e,"WebRtcClient.createPeerConnection.onAddStream");
                    }
                }
            }

            @Override
            public void onRemoveStream(MediaStream mediaStream) {
                try {
                    SmartLog.i(TAG, "onRemoveStream");
                    // A stream with no video track throws here, and the exception reaches the
                    // handler in the catch.
                    mediaStream.videoTracks.get(0).removeSink(renderer);
                } catch (Exception e) {
                    SdkHandlerException.WebrtcException webrtcException =  SdkHandlerException.sWebrtcException;
                    if(webrtcException != null){
                        webrtcException.jniCallJavaException(e,"WebRtcClient.createPeerConnection.onRemoveStream");
                    }
                }
            }

            @Override
            public void onDataChannel(DataChannel dataChannel) {
                SmartLog.i(TAG, "onDataChannel");

            }

            @Override
            public void onRenegotiationNeeded() {
                SmartLog.i(TAG, "onRenegotiationNeeded");


            }

            @Override
            public void onAddTrack(RtpReceiver rtpReceiver, MediaStream
                    [] mediaStreams) {
                SmartLog.i(TAG, "onAddTrack ");
            }
        });
    }


    /**
     * Ignored before create, after release(true) has cleared the connection, or for a null
     * candidate.
     */
    public void addIceCandidate(IceCandidate candidate) {
        if (peerConnection != null && candidate != null) {
            SmartLog.i(TAG, "addIceCandidate");
            peerConnection.addIceCandidate(candidate);
        }
    }

    /**
     * Initialization relies on eglBaseContext from create; an IllegalStateException from init is
     * only printed, and scaling, keep-screen-on and the field are still set.
     */
    public void setRenderer(SurfaceViewRenderer renderer){

        try{
            renderer.init(eglBaseContext, null,  EglBase.CONFIG_PLAIN, new WebRtcGlRectDrawer());
        }catch (IllegalStateException exception){
            exception.printStackTrace();
        }
        renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        renderer.setKeepScreenOn(true);
        // onAddStream attaches whatever renderer is stored here when a stream arrives, so this
        // should be set before media starts.
        this.renderer = renderer;
    }

    private void release(boolean ischangeResOrPause){
        // The tracks are always disposed and cleared, whatever the flag, so the next stream starts
        // from empty track fields.
        if (videoTrack  != null) {
            videoTrack .dispose();
            videoTrack .removeSink(renderer);
            videoTrack  = null;
        }
        if (audioTrack != null) {
            audioTrack.dispose();
            audioTrack = null;
        }
        // the connection and factory are only disposed when the flag is set
        if(!ischangeResOrPause) {
            return;
        }
        if (peerConnection != null) {
            SmartLog.i(TAG, "peerConnection close");
            peerConnection.dispose();
            peerConnection = null;
        }
        if (this.factory != null) {
            // The AEC dump is stopped before the factory is disposed.
            this.factory.stopAecDump();
            this.factory.dispose();
            this.factory = null;
        }


    }
    private PeerConnectionFactory createPeerConnectionFactory(VideoDecoder.ClientCallback decoderListener) {

        // Both codec factories use the shared EGL context from create, which must already be set
        // when this runs.
        DefaultVideoEncoderFactory encoderFactory = new DefaultVideoEncoderFactory(this.eglBaseContext, true, true);
        DefaultVideoDecoderFactory decoderFactory = new DefaultVideoDecoderFactory(this.eglBaseContext,decoderListener);

        PeerConnectionFactory.Builder builder ;
        // Assigned to the field as well as handed to the builder, so stop and stopByChange can
        // release it later.
        audioDeviceModule = JavaAudioDeviceModule.builder(context).createAudioDeviceModule();

        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        options.disableEncryption = true;

        options.disableNetworkMonitor = true;

        options.networkIgnoreMask = 1;

        // The builder combines the video codec factories, the options, the audio device module and
        // the built-in audio codec factories into one factory.
        builder = PeerConnectionFactory.builder()
                .setVideoEncoderFactory(encoderFactory)
                .setOptions(options)
                .setAudioDeviceModule(audioDeviceModule)
                .setAudioEncoderFactoryFactory(new BuiltinAudioEncoderFactoryFactory())
                .setAudioDecoderFactoryFactory(new BuiltinAudioDecoderFactoryFactory())
                .setVideoDecoderFactory(decoderFactory);

        return builder.createPeerConnectionFactory();
    }







    /**
     * Needs a connection from create; before it, or after release(true), the first line throws
     * NullPointerException to the caller. The steps chain through callbacks: set the remote offer,
     * then create the answer, then edit and set it locally, then emit "answerSdp". Every failure
     * along the way is only logged.
     */
    public void createAnswer(String sessionDescription) {
        peerConnection.setRemoteDescription(new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                SmartLog.i(TAG, "createAnswer setRemoteDescription onCreateSuccess");

            }

            @Override
            public void onSetSuccess() {
                try {
                    SmartLog.i(TAG, "createAnswer setRemoteDescription onSetSuccess");
                    // Both constraints ask the answer to accept receiving audio and video.
                    MediaConstraints sdpMediaConstraints = new MediaConstraints();
                    sdpMediaConstraints.mandatory.add(
                            new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
                    sdpMediaConstraints.mandatory.add(
                            new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));

                    peerConnection.createAnswer(new SdpObserver() {
                        @Override
                        public void onCreateSuccess(SessionDescription sessionDescription) {
                            try {
                                //修改sdp内容
                                String sdp = sessionDescription.description;
                                String modifiedSDP = sdp.replace("H264/90000\r\n", "H264/90000\r\na=rtcp-fb:100 rrtr\r\na=video-content-type:0X01\r\n");
                                modifiedSDP = modifiedSDP.replace("H265/90000\r\n", "H265/90000\r\na=rtcp-fb:96 rrtr\r\na=video-content-type:0X01\r\n");
                                // The edited text keeps the type of the generated answer, and this
                                // same object is later sent to the listener, so the peer sees
                                // exactly what was set locally.
                                final SessionDescription answer = new SessionDescription(sessionDescription.type, modifiedSDP);
                                //设置sdp
                                peerConnection.setLocalDescription(new SdpObserver() {
                                    @Override
                                    public void onCreateSuccess(SessionDescription sessionDescription) {
                                        SmartLog.i(TAG, "createAnswer setLocalDescription onCreateSuccess");
                                    }
                                    @Override
                                    public void onSetSuccess() {
                                        try {
                                            SmartLog.i(TAG, "createAnswer setLocalDescription onSetSuccess");
                                            if (listener != null) {
                                                // Sent only after the local description is accepted;
                                                // if setting it fails, no "answerSdp" event is sent
                                                // at all.
                                                listener.sendEvent("answerSdp", answer.description);
                                            }
                                        }catch (Exception e){
                                            SdkHandlerException.WebrtcException webrtcException =  SdkHandlerException.sWebrtcException;
                                            if(webrtcException != null){
                                                webrtcException.jniCallJavaException(e,"WebRtcClient.peerConnection.setLocalDescription.onSetSuccess");
                                            }
                                        }

                                    }
                                    @Override
                                    public void onCreateFailure(String error) {
                                        SmartLog.i(TAG, "createAnswer setLocalDescription onCreateFailure " + error);
                                    }

                                    @Override
                                    public void onSetFailure(String error) {
                                        SmartLog.i(TAG, "createAnswer onSetFailure setLocalDescription onSetFailure " + error);
                                    }
                                }, answer);

                            }catch (Exception e){
                                SdkHandlerException.WebrtcException webrtcException =  SdkHandlerException.sWebrtcException;
                                if(webrtcException != null){
                                    webrtcException.jniCallJavaException(e,"WebRtcClient.peerConnection.createAnswer.onCreateSuccess");
                                }
                            }
                        }

                        @Override
                        public void onSetSuccess() {
                            SmartLog.i(TAG, "createAnswer onSetSuccess");
                        }

                        @Override
                        public void onCreateFailure(String error) {
                            SmartLog.i(TAG, "createAnswer onCreateFailure " + error);
                        }

                        @Override
                        public void onSetFailure(String error) {
                            SmartLog.i(TAG, "createAnswer onSetFailure " + error);
                        }
                    }, sdpMediaConstraints);
                } catch (Exception e) {
                    SdkHandlerException.WebrtcException webrtcException =  SdkHandlerException.sWebrtcException;
                    if(webrtcException != null){
                        webrtcException.jniCallJavaException(e,"WebRtcClient.peerConnection.setRemoteDescription.onSetSuccess");
                    }
                }
            }

            @Override
            public void onCreateFailure(String error) {
                SmartLog.i(TAG, "createAnswer setRemoteDescription onCreateFailure error: " + error);
            }

            @Override
            public void onSetFailure(String error) {
                SmartLog.i(TAG, "createAnswer setRemoteDescription onSetFailure error: " + error);

            }
        }, new SessionDescription(SessionDescription.Type.OFFER, sessionDescription));
    }

}
