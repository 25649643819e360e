package com.smart.webrtc.audio;

import android.content.Context;

/** Stand-in for the SDK's WebRTC fork (native library, not available here):  Java audio device module. */
public class JavaAudioDeviceModule implements AudioDeviceModule {
    public static class Builder {
        public AudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule();
        }
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    @Override
    public void release() {
    }
}
