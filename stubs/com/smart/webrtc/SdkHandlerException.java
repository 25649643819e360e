package com.smart.webrtc;

/** Stand-in for the SDK's WebRTC fork (native library, not available here):  the hook through which Java exceptions in native callbacks are reported. */
public class SdkHandlerException {
    public interface WebrtcException {
        void jniCallJavaException(Exception e, String msg);
    }

    public static volatile WebrtcException sWebrtcException;
}
