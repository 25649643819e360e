/*
 * Carries three ints as a small JSON object. toJsonString writes width, height and samples under
 * those keys and parse reads the same keys back, so the key names in both methods must stay
 * matched.
 */
package com.nortetec.base.bean;

import org.json.JSONObject;

/** The phone's camera/mic request: picture size and audio sample rate. */
public class AVResponseBean {
    private int width;
    private int height;
    private int samples;

    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getSamples() { return samples; }
    public void setSamples(int samples) { this.samples = samples; }

    public String toJsonString() {
        JSONObject o = new JSONObject();
        try {
            // put returns the same object, so the three writes chain into one statement, and the
            // result always has exactly these three keys.
            o.put("width", width).put("height", height).put("samples", samples);
        } catch (Exception e) {
            // values are plain
        }
        return o.toString();
    }

    /** Reads toJsonString()'s form; null when it is no JSON object. */
    public static AVResponseBean parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            AVResponseBean bean = new AVResponseBean();
            // optInt gives 0 for a missing or non-numeric key, so a JSON object without width
            // still parses, with width 0; only text that is not a JSON object yields null.
            bean.width = o.optInt("width");
            bean.height = o.optInt("height");
            bean.samples = o.optInt("samples");
            return bean;
        } catch (Exception e) {
            return null;
        }
    }
}
