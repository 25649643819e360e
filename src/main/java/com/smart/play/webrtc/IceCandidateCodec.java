/*
 * Converts ICE candidates to and from signalling JSON with the keys mid, mlineindex and candidate.
 */
package com.smart.play.webrtc;

import com.smart.webrtc.IceCandidate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ICE candidates as the JSON the signalling carries: {"mid", "mlineindex" (a string), "candidate"}.
 */
public final class IceCandidateCodec {
    private IceCandidateCodec() {
    }

    public static String encode(IceCandidate candidate) {
        JSONObject o = new JSONObject();
        try {
            o.put("mid", candidate.sdpMid);
            // Written as a string, e.g. index 0 becomes "0"; decode parses it back with
            // Integer.parseInt.
            o.put("mlineindex", String.valueOf(candidate.sdpMLineIndex));
            o.put("candidate", candidate.sdp);
        } catch (JSONException e) {
            // A put failure gives an empty JSON object instead of throwing.
            return "{}";
        }
        return o.toString();
    }

    /** null when the text is no candidate. */
    public static IceCandidate decode(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new IceCandidate(o.getString("mid"), Integer.parseInt(o.getString("mlineindex")), o.getString("candidate"));
        } catch (JSONException | NumberFormatException e) {
            return null;
        }
    }
}
