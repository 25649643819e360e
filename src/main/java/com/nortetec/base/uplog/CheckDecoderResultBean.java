/*
 * Collects the decoder check results through setters and serializes them with getJsonString, which
 * returns a JSONObject rather than a string. Each field is written under its own name as the key.
 */
package com.nortetec.base.uplog;

import org.json.JSONObject;

/** What the H.264/H.265 decoder check found, for the report. */
public class CheckDecoderResultBean {
    private boolean supportH265;
    private String h264DecoderName, h265DecoderName, errorMsg;
    private int h264MaxWidth, h264MaxHeight, h265MaxWidth, h265MaxHeight;

    public void setSupportH265(boolean v) { supportH265 = v; }
    public boolean isSupportH265() { return supportH265; }
    public void setH264DecoderName(String v) { h264DecoderName = v; }
    public void setH264MaxWidth(int v) { h264MaxWidth = v; }
    public void setH264MaxHeight(int v) { h264MaxHeight = v; }
    public void setH265DecoderName(String v) { h265DecoderName = v; }
    public void setH265MaxWidth(int v) { h265MaxWidth = v; }
    public void setH265MaxHeight(int v) { h265MaxHeight = v; }
    public void setErrorMsg(String v) { errorMsg = v; }

    public JSONObject getJsonString() {
        JSONObject o = new JSONObject();
        try {
            o.put("supportH265", supportH265);
            // JSONObject.put with a null value removes the key, so decoder names or errorMsg left
            // unset are missing from the output rather than null.
            o.put("h264DecoderName", h264DecoderName);
            // Unset sizes are written as 0.
            o.put("h264MaxWidth", h264MaxWidth);
            o.put("h264MaxHeight", h264MaxHeight);
            o.put("h265DecoderName", h265DecoderName);
            o.put("h265MaxWidth", h265MaxWidth);
            o.put("h265MaxHeight", h265MaxHeight);
            o.put("errorMsg", errorMsg);
        } catch (Exception e) {
            // values are plain
        }
        return o;
    }
}
