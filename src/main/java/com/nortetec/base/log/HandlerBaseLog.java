/*
 * Holds one shared log sink object; volatile makes a sink set on one thread visible to readers on
 * others.
 */
package com.nortetec.base.log;

/** Where the WebRTC engine's own log goes (the sink set by the player, or nowhere). */
public class HandlerBaseLog {
    private static volatile Object logSink;

    public static void setLogSink(Object sink) { logSink = sink; }

    public static Object getLogSink() { return logSink; }
}
