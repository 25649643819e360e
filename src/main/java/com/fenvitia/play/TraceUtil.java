/*
 * Wraps android.os.Trace. Names are cut to 127 characters because Trace.beginSection rejects
 * longer ones, and each beginSection needs a matching endSection on the same thread.
 */
package com.fenvitia.play;

import android.os.Trace;

/** Marks sections of the decode path in system traces. */
public final class TraceUtil {

    public static void beginSection(String name) {
        Trace.beginSection(name.length() > 127 ? name.substring(0, 127) : name);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
