/*
 * Parses the device JSON into a mutable holder read through getters. parse reads every scalar with
 * an opt call, so absent keys fall back to null, an empty string or 0, and then fills the two
 * arrays. Only the video levels can be replaced later, through setVideoLevels. parseVideoLevels
 * can also be used on its own.
 */
package com.nortetec.base;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The device JSON: where the cloud phone's control node and gateway are, the session and the
 * video levels it offers. Keys are the property names, e.g.
 * {"padCode":"P1","sessionId":"s","userId":7,"webRtcControlIp":"127.0.0.1","webRtcControlPort":9000,
 * "webRtcGatewayIp":"127.0.0.1","webRtcGatewayPort":9000,"webrtcMode":"","controlTactics":"webrtc",
 * "videoLevels":[{"width":720,"height":1280,"bitrate":4096,"maxFps":30}],
 * "webrtcRemoteLists":[{"enabled":true,"controlIp":"..","controlPort":1,"gatewayIp":"..","gatewayPort":1}]}
 */
public class SWPlayInfo {

    /**
     * Every field is 0 when its key is absent or when the array element is not an object.
     */
    public static class VideoLevel {
        public int resolutionLevel;
        public int width;
        public int height;
        public int bitrate;
        public int maxFps;
        public int gop;
        public int encodeType;
        public int videoQuality;

        @Override
        public String toString() {
            // Meant for logs. The example level in the class comment prints
            // VideoLevel{resolutionLevel=0, width=720, height=1280, bitrate=4096, maxFps=30,
            // gop=0, encodeType=0, videoQuality=0}.
            return "VideoLevel{resolutionLevel=" + resolutionLevel + ", width=" + width + ", height=" + height
                    + ", bitrate=" + bitrate + ", maxFps=" + maxFps + ", gop=" + gop + ", encodeType=" + encodeType
                    + ", videoQuality=" + videoQuality + "}";
        }
    }

    /**
     * One alternative route. enabled reads false, ports 0 and IPs null when their keys are absent.
     */
    public static class WebrtcRemote {
        public boolean enabled;
        public String controlIp;
        public int controlPort;
        public String gatewayIp;
        public int gatewayPort;
    }

    private String padCode;
    private String sessionId;
    private long userId;
    private String packageName;
    private String webRtcControlIp;
    private int webRtcControlPort;
    private String webRtcGatewayIp;
    private int webRtcGatewayPort;
    private String webrtcMode;
    private String controlTactics;
    private VideoLevel[] videoLevels;
    private WebrtcRemote[] webrtcRemoteLists;

    /** Reads the device JSON; null when it is no JSON object. */
    public static SWPlayInfo parse(String json) {
        // Any failure, from malformed JSON to one bad remote entry, makes the whole result null
        // rather than partly filled.
        try {
            JSONObject o = new JSONObject(json);
            SWPlayInfo info = new SWPlayInfo();
            // Absent strings stay null. webrtcMode and controlTactics fall back to the empty
            // string instead, so those two are never null.
            info.padCode = o.optString("padCode", null);
            info.sessionId = o.optString("sessionId", null);
            // Absent numbers read as 0; for example, a missing userId gives 0.
            info.userId = o.optLong("userId");
            info.packageName = o.optString("packageName", null);
            info.webRtcControlIp = o.optString("webRtcControlIp", null);
            info.webRtcControlPort = o.optInt("webRtcControlPort");
            info.webRtcGatewayIp = o.optString("webRtcGatewayIp", null);
            info.webRtcGatewayPort = o.optInt("webRtcGatewayPort");
            info.webrtcMode = o.optString("webrtcMode", "");
            info.controlTactics = o.optString("controlTactics", "");
            JSONArray levels = o.optJSONArray("videoLevels");
            // Left null when the key is absent or not an array, so callers must tell null apart
            // from an empty [].
            if (levels != null) {
                info.videoLevels = parseVideoLevels(levels);
            }
            JSONArray remotes = o.optJSONArray("webrtcRemoteLists");
            if (remotes != null) {
                info.webrtcRemoteLists = new WebrtcRemote[remotes.length()];
                for (int i = 0; i < remotes.length(); i++) {
                    // getJSONObject throws on a non-object element, which lands in the catch and
                    // returns null. Video levels tolerate such elements instead.
                    JSONObject r = remotes.getJSONObject(i);
                    WebrtcRemote remote = new WebrtcRemote();
                    remote.enabled = r.optBoolean("enabled");
                    remote.controlIp = r.optString("controlIp", null);
                    remote.controlPort = r.optInt("controlPort");
                    remote.gatewayIp = r.optString("gatewayIp", null);
                    remote.gatewayPort = r.optInt("gatewayPort");
                    info.webrtcRemoteLists[i] = remote;
                }
            }
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public static VideoLevel[] parseVideoLevels(JSONArray array) {
        // The result always has one entry per element. A non-object element, such as a number,
        // yields a level with every field 0.
        VideoLevel[] levels = new VideoLevel[array.length()];
        for (int i = 0; i < array.length(); i++) {
            JSONObject l = array.optJSONObject(i);
            VideoLevel level = new VideoLevel();
            if (l != null) {
                level.resolutionLevel = l.optInt("resolutionLevel");
                level.width = l.optInt("width");
                level.height = l.optInt("height");
                level.bitrate = l.optInt("bitrate");
                level.maxFps = l.optInt("maxFps");
                level.gop = l.optInt("gop");
                level.encodeType = l.optInt("encodeType");
                level.videoQuality = l.optInt("videoQuality");
            }
            levels[i] = level;
        }
        return levels;
    }

    public String getPadCode() { return padCode; }
    public String getSessionId() { return sessionId; }
    public long getUserId() { return userId; }
    public String getPackageName() { return packageName; }
    public String getWebRtcControlIp() { return webRtcControlIp; }
    public int getWebRtcControlPort() { return webRtcControlPort; }
    public String getWebRtcGatewayIp() { return webRtcGatewayIp; }
    public int getWebRtcGatewayPort() { return webRtcGatewayPort; }
    public String getWebrtcMode() { return webrtcMode; }
    public String getControlTactics() { return controlTactics; }
    /**
     * The getters return the stored arrays themselves, so a caller's edits show up in this object.
     */
    public VideoLevel[] getVideoLevels() { return videoLevels; }
    public void setVideoLevels(VideoLevel[] videoLevels) { this.videoLevels = videoLevels; }
    public WebrtcRemote[] getWebrtcRemoteLists() { return webrtcRemoteLists; }
}
