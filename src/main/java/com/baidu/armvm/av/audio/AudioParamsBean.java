/*
 * Defaults are 44,100 Hz, one channel and 64,000 bits per second, with saving off.
 */
package com.baidu.armvm.av.audio;

/** How the mic is recorded and encoded (AAC). */
public class AudioParamsBean {
    public int sampleRate = 44100;
    public int channelCount = 1;
    public int bitRate = 64000;
    public boolean isSaveAudioData;
}
