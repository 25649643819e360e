/*
 * Keeps one process-wide logger that sends each LogRecord to a LogWriter and, if one is set, to a
 * LogListener. getInstance creates the single instance through Holder on first use. init stores
 * the writer, the listener, the user extras and the debug and send flags, which the getters
 * return. log passes a record to write, which writes its tag and event code at info level, and
 * then gives the listener the record's category and string form. log reports a null record through
 * the writer, so init should run first.
 */
package com.kwai.adclient.kscommerciallogger;

import com.kwai.adclient.kscommerciallogger.model.LogRecord;
import com.kwai.adclient.kscommerciallogger.output.LogListener;
import com.kwai.adclient.kscommerciallogger.output.LogWriter;

import org.json.JSONObject;

/**
 * 商业化日志总类
 * <p>
 * 负责初始化设置，并将日志记录发送给输出和监听器
 */

public final class CommercialLogger {

    /**
     * Creates the instance on the first getInstance call and returns that same object on every
     * later call.
     */
    static final class Holder {
        private static CommercialLogger instance = null;

        public static CommercialLogger getInstance() {
            if (instance == null) {
                instance = new CommercialLogger();
            }
            return instance;
        }
    }

    public static CommercialLogger getInstance() {
        return Holder.getInstance();
    }


    private boolean isDebug = false;

    private boolean sendEnabled = false;

    private LogWriter writer;

    private LogListener listener;

    private JSONObject extras;

    private CommercialLogger() {
    }

    /**
     * Replaces all five settings at once, so calling it again drops the earlier writer and
     * listener. A null listener turns off callbacks.
     */
    public final void init(LogWriter logWriter, LogListener logListener, JSONObject userInfo, boolean isDebug, boolean sendEnabled) {
        this.writer = logWriter;
        this.listener = logListener;
        this.extras = userInfo;
        this.isDebug = isDebug;
        this.sendEnabled = sendEnabled;
    }

    public final JSONObject getExtras() {
        return extras;
    }

    public final boolean isDebug() {
        return isDebug;
    }

    public final boolean isSendEnabled() {
        return sendEnabled;
    }

    public final void log(LogRecord rtLog) {
        if (rtLog == null) {
            writer.error("KSCommercialLogger", "rl rtLog is null please check it");
            return;
        }
        write(rtLog);
        // The listener is optional. It still receives the record when write returned early because
        // there is no writer.
        if (listener != null) {
            listener.onRecord(rtLog.getCategory(), rtLog.toString());
        }
    }

    private void write(LogRecord rtLog) {
        if (writer == null) {
            return;
        }
        String tag = rtLog.getTag();
        // A missing event code becomes an empty string, so the writer gets "" instead of the call
        // failing.
        String eventCode = rtLog.getEventCode() == null ? "" : rtLog.getEventCode().value;

        String businessType;
        if (rtLog.getBusinessType() == null) {
            businessType = "";
        } else {
            businessType = rtLog.getBusinessType().value;
        }

        String hitFlag;
        if (rtLog.getHitFlag() == null) {
            hitFlag = "";
        } else {
            hitFlag = rtLog.getHitFlag().getValue();
        }

        long timestamp = rtLog.getTimestamp();

        String originLog = LogUtils.format(rtLog.getOriginLog());
        String correctedLog = LogUtils.format(rtLog.getCorrectedLog());

        // Of everything prepared above, only the tag and the event code reach the writer.
        writer.info(tag, eventCode);
    }

}
