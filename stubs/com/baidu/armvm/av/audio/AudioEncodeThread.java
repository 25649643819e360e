package com.baidu.armvm.av.audio;

import com.baidu.armvm.av.AVCallback;

/** Stand-in for the mic capture + AAC encoder thread (capture is not rebuilt): records nothing. */
public class AudioEncodeThread extends Thread {
    private volatile boolean quit;

    public AudioEncodeThread(AudioParamsBean params) {
        super("AudioEncodeThread");
    }

    public void setAvCallcack(AVCallback callback) {}
    public void setPause(boolean pause) {}
    public void startMediaCodec() {}
    public void releaseMediaCodec() {}

    public void quit() { quit = true; }

    @Override
    public void run() {}
}
