/*
 * Holds one log entry, fixed at construction and stamped with the time it was built. toString
 * flattens it into one JSON object and unwraps each small value type to its string.
 */
package com.kwai.adclient.kscommerciallogger.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One commercial log record: where it comes from (tag, category, business), what happened (event
 * code, hit flag) and the raw and corrected log bodies.
 */
public class LogRecord {

    /**
     * Wraps a string so that an event code cannot be passed where a business type or hit flag is
     * expected.
     */
    public static class EventCode {
        public final String value;

        public EventCode(String value) {
            this.value = value;
        }
    }

    public static class BusinessType {
        public final String value;

        public BusinessType(String value) {
            this.value = value;
        }
    }

    public static class HitFlag {
        private final String value;

        public HitFlag(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private final String category;
    private final String tag;
    private final EventCode eventCode;
    private final BusinessType businessType;
    private final HitFlag hitFlag;
    private final long timestamp;
    /**
     * Kept by reference, so later changes to these objects show in the getters and in toString.
     */
    private final JSONObject originLog;
    private final JSONObject correctedLog;

    public LogRecord(String category, String tag, EventCode eventCode, BusinessType businessType, HitFlag hitFlag,
                     JSONObject originLog, JSONObject correctedLog) {
        this.category = category;
        this.tag = tag;
        this.eventCode = eventCode;
        this.businessType = businessType;
        this.hitFlag = hitFlag;
        // Taken when the record is built, in milliseconds since the epoch, not when the event
        // happened or is written.
        this.timestamp = System.currentTimeMillis();
        this.originLog = originLog;
        this.correctedLog = correctedLog;
    }

    public String getCategory() {
        return category;
    }

    public String getTag() {
        return tag;
    }

    public EventCode getEventCode() {
        return eventCode;
    }

    public BusinessType getBusinessType() {
        return businessType;
    }

    public HitFlag getHitFlag() {
        return hitFlag;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public JSONObject getOriginLog() {
        return originLog;
    }

    public JSONObject getCorrectedLog() {
        return correctedLog;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("category", category);
            json.put("tag", tag);
            // A missing wrapper is written as an empty string, so these keys are always present.
            json.put("event_code", eventCode == null ? "" : eventCode.value);
            json.put("biz", businessType == null ? "" : businessType.value);
            json.put("hit_flag", hitFlag == null ? "" : hitFlag.getValue());
            json.put("timestamp", timestamp);
            // org.json drops a key whose value is null, so an absent body, category or tag leaves
            // its key out.
            json.put("origin_log", originLog);
            json.put("corrected_log", correctedLog);
        } catch (JSONException e) {
            // If a put fails, the stack trace is printed and the keys added so far are still
            // returned.
            e.printStackTrace();
        }
        return json.toString();
    }
}
