/*
 * Mutable holder with public fields and no logic. The top-level fields hold one session's
 * connection and picture settings, and videoLevels holds levels in the same form
 * DataSource.setVideoLevels accepts.
 */
package com.fenvitia.play;

/** What the service answers for playing one cloud phone: its control node, session and picture settings. */
public class SWPlayInfo {
    public int resultCode;
    public String controlIp;
    public int controlPort;
    public int userId;
    public String sessionId;
    public String padCode;
    public int encodeType;
    public int maxFPS;
    public int minFPS;
    public int bitrate;
    public int gop;
    public int resolutionLevel;
    public int videoQuality;
    public int playAudio;
    public VideoLevel[] videoLevels;

    /** One picture level the cloud phone may stream at. */
    public static class VideoLevel {
        public int encodetype;
        public int width;
        public int height;
        public int maxfps;
        public int minfps;
        public int bitrate;
        public int gop;
        public int resolutionLevel;
        public int videoQuality;
        public int maxDelay;
        public int minDelay;

        /**
         * The short form leaves videoQuality, maxDelay and minDelay at 0.
         */
        public VideoLevel(int encodetype, int width, int height, int maxfps, int minfps, int bitrate, int gop,
                          int resolutionLevel) {
            this(encodetype, width, height, maxfps, minfps, bitrate, gop, resolutionLevel, 0, 0, 0);
        }

        /**
         * Stores every argument as given, with no range checks; a zero or negative width, fps or
         * bitrate is kept.
         */
        public VideoLevel(int encodetype, int width, int height, int maxfps, int minfps, int bitrate, int gop,
                          int resolutionLevel, int videoQuality, int maxDelay, int minDelay) {
            this.encodetype = encodetype;
            this.width = width;
            this.height = height;
            this.maxfps = maxfps;
            this.minfps = minfps;
            this.bitrate = bitrate;
            this.gop = gop;
            this.resolutionLevel = resolutionLevel;
            this.videoQuality = videoQuality;
            this.maxDelay = maxDelay;
            this.minDelay = minDelay;
        }
    }
}
