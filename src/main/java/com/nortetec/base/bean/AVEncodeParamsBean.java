/*
 * Plain public encode settings with defaults: 640x480 video at 1024*1024 = 1048576 bit/s and 30
 * fps, and mono 44100 Hz audio at 64000 bit/s.
 */
package com.nortetec.base.bean;

/** How the SDK encodes the camera and mic it sends to the phone. */
public class AVEncodeParamsBean {
    public int width = 640;
    public int height = 480;
    public int videoBitrate = 1024 * 1024;
    public int fps = 30;
    public int iFrameInterval = 1;
    public long repeatPreviousFrameAfter = 100000;
    public boolean isSaveVideoData;
    public int audioBitrate = 64000;
    public int sampleRate = 44100;
    public int channelCount = 1;
    public boolean isSaveAudioData;
}
