/*
 * Parses a connect reply into stream settings and answers which connection routes it supports.
 * parse returns an object even for a bad reply: it fills fields one after another and, on a JSON
 * or number error, stops and sets errorCode, keeping whatever it read before. Callers then pick a
 * route with hasRoute and markRoute, and prepareVideo and prepareCodec let the first video level
 * override the stream size, rate, bitrate and codec.
 */
package com.smart.base;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stream settings of one connect, parsed from the PaaS phone-connect reply
 * ({@code {"code":0,"data":{"streamInfo":{...}}}}). streamInfo holds the WebSocket address
 * ({@code webSocketDomain}, "host:port"), the session key and password, the offered routes
 * ({@code routes} in order of preference: 1 p2p, 2 tcpP2P, 3 gw, 4 tcp), p2p/tcpP2P endpoints, the
 * gateway address and token, and the video levels.
 */
public class PlayParams {

    /** One video level: size, frame rate, bitrate and codec. */
    public static class StreamLevel {
        public int levelId;
        public int streamId;
        public int sliceType;
        public int quality;
        public int width;
        public int height;
        public int fps;
        public int bitrate;
        public int duration;
        public int gop;
        public int delay;
        public int decodeType;
        /**
         * parse never reads minQp or maxQp, so they stay 0 unless set directly.
         */
        public int minQp;
        public int maxQp;

        public int getLevelId() { return levelId; }
        public int getStreamId() { return streamId; }
        public int getSliceType() { return sliceType; }
        public int getQuality() { return quality; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public int getFps() { return fps; }
        /**
         * Same value as getFps.
         */
        public int getFrameRate() { return fps; }
        public int getBitrate() { return bitrate; }
        public int getDuration() { return duration; }
        public int getGop() { return gop; }
        public int getDelay() { return delay; }
        public int getDecodeType() { return decodeType; }

        public void setDecodeType(int decodeType) {
            this.decodeType = decodeType;
        }

        public static StreamLevel parse(JSONObject o) {
            StreamLevel l = new StreamLevel();
            // Each optInt falls back to 0. levelId falls back to "id" and decodeType to
            // "encodeType", so {"id":2,"encodeType":1} gives levelId 2 and decodeType 1.
            l.levelId = o.optInt("levelId", o.optInt("id"));
            l.streamId = o.optInt("streamId");
            l.sliceType = o.optInt("sliceType");
            l.quality = o.optInt("quality");
            l.width = o.optInt("width");
            l.height = o.optInt("height");
            l.fps = o.optInt("fps");
            l.bitrate = o.optInt("bitrate");
            l.duration = o.optInt("duration");
            l.gop = o.optInt("gop");
            l.delay = o.optInt("delay");
            l.decodeType = o.optInt("decodeType", o.optInt("encodeType"));
            return l;
        }
    }

    /** A direct (p2p or tcpP2P) address of the phone. */
    public static class Endpoint {
        /**
         * host and port serve tcpP2P, and address and p2pPort serve p2p, which is how hasRoute
         * checks them.
         */
        public String host;
        public int port;
        public String address;
        public int p2pPort;
        public boolean enabled;
    }

    private int errorCode;
    private String host;
    private int port;
    private String playUrl;
    private String serverHost;
    private int sslMode;
    private String key;
    private String password;
    private String appId;
    private String userId;
    private String sessionId;
    private String connectType;
    private String protocol;
    private String[] routes;
    private Endpoint[] endpoints;
    private String gwHost;
    private int gwPort;
    private String gatewayToken;
    private String gatewayId;
    private int inputMode;
    private int mode;
    private boolean fullMode;
    /**
     * Defaults used when streamInfo gives no value; prepareVideo can still replace them with the
     * first level's values.
     */
    private int width = 720;
    private int height = 1280;
    private int fps = 30;
    private int bitrate = 2048;
    private int duration;
    /**
     * parse never sets this, so it stays 0 until setDecodeType or prepareCodec sets it.
     */
    private int decodeType;
    private StreamLevel[] videoLevels;

    /** Never null: a reply that cannot be read gives errorCode 502002. */
    public static PlayParams parse(String content) {
        PlayParams p = new PlayParams();
        try {
            JSONObject root = new JSONObject(content);
            // With a "data" member, settings are read from data.streamInfo; without one, the whole
            // root is taken as streamInfo. A "data" member lacking "streamInfo" throws and ends in
            // errorCode 502002.
            JSONObject info = root.has("data") ? root.getJSONObject("data").getJSONObject("streamInfo") : root;
            p.playUrl = info.optString("webSocketDomain", "");
            String address = p.playUrl.replaceFirst("^wss?://", "");
            int colon = address.lastIndexOf(':');
            if (colon > 0) {
                p.host = address.substring(0, colon);
                // A port that is not a number throws NumberFormatException, which the
                // RuntimeException catch below handles.
                p.port = Integer.parseInt(address.substring(colon + 1).replaceAll("/.*$", ""));
            } else {
                p.host = address;
                // Without a colon, the whole address is the host and the port comes from a
                // separate "port" field, 0 when absent. An empty webSocketDomain therefore gives
                // an empty host.
                p.port = info.optInt("port");
            }
            // Defaults to the host parsed above.
            p.serverHost = info.optString("serverHost", p.host);
            p.sslMode = info.optInt("sslMode", 0);
            // The key comes from sessionKey, else token, else an empty string.
            p.key = info.optString("sessionKey", info.optString("token", ""));
            p.password = info.optString("password", "");
            p.appId = info.optString("appId", "");
            p.userId = info.optString("userId", "");
            p.sessionId = info.optString("sessionId", "");
            p.connectType = info.optString("connectType", "tcp");
            p.inputMode = info.optInt("inputMode");
            p.mode = info.optInt("mode");
            p.fullMode = info.optBoolean("fullMode");
            p.width = info.optInt("width", p.width);
            p.height = info.optInt("height", p.height);
            p.fps = info.optInt("fps", p.fps);
            p.bitrate = info.optInt("bitrate", p.bitrate);
            p.duration = info.optInt("duration");
            // Null when absent, which hasRoute("gw") treats as no gateway.
            p.gwHost = info.optString("gwHost", null);
            p.gwPort = info.optInt("gwPort");
            p.gatewayToken = info.optString("gatewayToken", "");
            p.gatewayId = info.optString("gatewayId", "");
            String routes = info.optString("routes", "");
            // Comma-separated, so "p2p,tcp" gives ["p2p","tcp"]. An empty or missing value gives
            // an empty array, while a failure before this point leaves routes null.
            p.routes = routes.isEmpty() ? new String[0] : routes.split(",");
            JSONArray eps = info.optJSONArray("endpoints");
            if (eps != null) {
                // Stays null when absent; hasRoute only ever looks at the first entry.
                p.endpoints = new Endpoint[eps.length()];
                for (int i = 0; i < eps.length(); i++) {
                    JSONObject o = eps.getJSONObject(i);
                    Endpoint e = new Endpoint();
                    e.host = o.optString("host", null);
                    e.port = o.optInt("port");
                    e.address = o.optString("address", null);
                    e.p2pPort = o.optInt("p2pPort");
                    e.enabled = o.optBoolean("enabled");
                    p.endpoints[i] = e;
                }
            }
            JSONArray levels = info.optJSONArray("videoLevels");
            if (levels != null) {
                // Stays null when absent, which the prepare methods check for.
                p.videoLevels = new StreamLevel[levels.length()];
                for (int i = 0; i < levels.length(); i++) {
                    p.videoLevels[i] = StreamLevel.parse(levels.getJSONObject(i));
                }
            }
        } catch (JSONException | RuntimeException e) {
            // Fields set before the failure keep their values, so with a non-zero errorCode the
            // other getters may hold partial data.
            p.errorCode = 502002;
        }
        return p;
    }

    /** Whether the reply offers everything the route needs. */
    public boolean hasRoute(String route) {
        // tcp and gw each need a non-empty host and a positive port of their own; p2p and tcpP2P
        // look only at the first endpoint.
        if ("tcp".equals(route)) {
            return host != null && !host.isEmpty() && port > 0;
        }
        if ("gw".equals(route)) {
            return gwHost != null && !gwHost.isEmpty() && gwPort > 0;
        }
        if (endpoints == null || endpoints.length == 0 || endpoints[0] == null) {
            return false;
        }
        Endpoint e = endpoints[0];
        if ("p2p".equals(route)) {
            // p2p also needs the endpoint enabled: an endpoint with an address and p2pPort 9000
            // but enabled false gives false.
            return e.enabled && e.address != null && !e.address.isEmpty() && e.p2pPort > 0;
        }
        if ("tcpP2P".equals(route)) {
            return e.host != null && !e.host.isEmpty() && e.port > 0;
        }
        // Any other route name, including null, gives false.
        return false;
    }

    /** Records the chosen route; the data source connects by it. */
    public void markRoute(String route) {
        // Only stored; nothing here checks the route against hasRoute or the offered routes.
        this.protocol = route;
    }

    public String getProtocol() { return protocol; }
    public String[] getRoutes() { return routes; }
    public int getErrorCode() { return errorCode; }
    public String getHost() { return host; }
    public int getPort() { return port; }
    public String getPlayUrl() { return playUrl; }
    public String getServerHost() { return serverHost; }
    public int getSslMode() { return sslMode; }
    public String getKey() { return key; }
    public String getPassword() { return password; }
    public String getAppId() { return appId; }
    public String getUserId() { return userId; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getConnectType() { return connectType; }
    public Endpoint[] getEndpoints() { return endpoints; }
    public String getGwHost() { return gwHost; }
    public int getGwPort() { return gwPort; }
    public String getGatewayToken() { return gatewayToken; }
    public String getGatewayId() { return gatewayId; }
    public int getInputMode() { return inputMode; }
    public int getMode() { return mode; }
    public boolean isFullMode() { return fullMode; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getFps() { return fps; }
    public int getBitrate() { return bitrate; }
    public int getDuration() { return duration; }
    public int getDecodeType() { return decodeType; }
    public void setDecodeType(int decodeType) { this.decodeType = decodeType; }
    public StreamLevel[] getVideoLevels() { return videoLevels; }
    public void setVideoLevels(StreamLevel[] videoLevels) { this.videoLevels = videoLevels; }
    /**
     * Same array as getVideoLevels.
     */
    public StreamLevel[] getStreamLevels() { return videoLevels; }

    /** The first video level, when the reply has one, sets the stream size, rate and bitrate. */
    public void prepareVideo() {
        if (videoLevels != null && videoLevels.length > 0 && videoLevels[0] != null) {
            StreamLevel l = videoLevels[0];
            // Only positive values replace the current ones, and width and height only as a pair.
            // A level of 1080x1920 with fps 0 sets the size to 1080x1920 and keeps fps 30.
            if (l.width > 0 && l.height > 0) {
                width = l.width;
                height = l.height;
            }
            if (l.fps > 0) {
                fps = l.fps;
            }
            if (l.bitrate > 0) {
                bitrate = l.bitrate;
            }
        }
    }

    public void prepareAudio() {
    }

    public void prepareBuffers() {
    }

    /** The first level's codec becomes the stream codec when none was set. */
    public void prepareCodec() {
        // Only a decodeType of 0 or below is replaced, so a value set with setDecodeType wins. A
        // null first level changes nothing.
        if (decodeType <= 0 && videoLevels != null && videoLevels.length > 0 && videoLevels[0] != null) {
            decodeType = videoLevels[0].decodeType;
        }
    }
}
