package sdk.webrtc.play.impl.log;

/** Stand-in for the WebRTC engine's log sink (the engine is not rebuilt). */
public class BaseLogSink {
}
