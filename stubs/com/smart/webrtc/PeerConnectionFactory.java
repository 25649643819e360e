package com.smart.webrtc;

import android.content.Context;

import com.smart.webrtc.audio.AudioDeviceModule;

/** Stand-in for the SDK's WebRTC fork (native library, not available here): the peer connection factory. */
public class PeerConnectionFactory {
    public static class InitializationOptions {
        public static class Builder {
            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions();
            }
        }

        public static Builder builder(Context context) {
            return new Builder();
        }
    }

    public static class Options {
        public boolean disableEncryption;
        public boolean disableNetworkMonitor;
        public int networkIgnoreMask;
    }

    public static class Builder {
        private Options options;

        /**
         * These setters ignore the factories and module they are given.
         */
        public Builder setVideoEncoderFactory(DefaultVideoEncoderFactory f) { return this; }
        public Builder setVideoDecoderFactory(DefaultVideoDecoderFactory f) { return this; }
        public Builder setAudioEncoderFactoryFactory(BuiltinAudioEncoderFactoryFactory f) { return this; }
        public Builder setAudioDecoderFactoryFactory(BuiltinAudioDecoderFactoryFactory f) { return this; }
        public Builder setAudioDeviceModule(AudioDeviceModule m) { return this; }

        public Builder setOptions(Options options) {
            this.options = options;
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            return new PeerConnectionFactory();
        }
    }

    /**
     * Loads nothing, whereas WebRTC loads its native library here and needs this call before any
     * factory is built.
     */
    public static void initialize(InitializationOptions options) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration config, PeerConnection.Observer observer) {
        return new PeerConnection(observer);
    }

    public void stopAecDump() {
    }

    public void dispose() {
    }
}
