/*
 * Picks which configured ANR timeout applies to a stall by searching the printed stack trace of a
 * watchdog error for configured service or receiver names. It falls back to the normal timeout
 * when neither matches. trowable2String supplies the text, and getMainThreadStackTrace trims it to
 * everything after the first "Caused by".
 */
package com.jalvinia.libblockmonitor;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ANRErrorUtil {

    /**
     * Throws IllegalArgumentException when the throwable is null, cannot be printed, or has no
     * "Caused by" section. Services are checked before receivers, so a trace naming both gets
     * anrDefService. Matching is plain substring containment.
     */
    public static int getANRTimeoutDef(Throwable t, int anrDefNormal, String[] services,
            int anrDefService, String[] receivers, int anrDefReceiver) throws IllegalArgumentException {
        String mainStacktrace = getMainThreadStackTrace(t);
        if (TextUtils.isEmpty(mainStacktrace)) {
            throw new IllegalArgumentException("mainStacktrace can't be empty");
        }
        // When all three timeouts are equal, the search cannot change the result, so it is
        // skipped.
        if (anrDefNormal == anrDefService && anrDefNormal == anrDefReceiver) {
            return anrDefNormal;
        }
        // 如果是service，用ANR_TIMEOUT_SERVICE
        if (services != null && services.length > 0) {
            for (String s : services) {
                if (mainStacktrace.contains(s)) {
                    return anrDefService;
                }
            }
        }

        // 如果是receiver，用ANR_TIMEOUT_RECEIVER
        if (receivers != null && receivers.length > 0) {
            for (String r : receivers) {
                if (mainStacktrace.contains(r)) {
                    return anrDefReceiver;
                }
            }
        }

        // 如果都不是，用ANR_TIMEOUT
        return anrDefNormal;
    }

    private static String getMainThreadStackTrace(Throwable t) {
        String stackTrace = trowable2String(t);
        if (TextUtils.isEmpty(stackTrace) || stackTrace.startsWith("get string format")) {
            return null;
        }

        // A limit of 2 splits only at the first "Caused by", so any later nested causes stay
        // inside s[1].
        String[] s = stackTrace.split("Caused by", 2);
        if (s.length <= 1) {
            return "";
        }
        return "Caused by: " + s[1];
    }

    /**
     * Returns null for a null throwable. If printing fails, it returns a "get string format..."
     * message instead of throwing, and getMainThreadStackTrace treats that prefix as having no
     * trace.
     */
    public static String trowable2String(Throwable t) {
        if (t == null) {
            return null;
        }

        StringWriter sw = null;
        PrintWriter pw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            return sw.toString();
        } catch (Exception e) {
            return "get string format throwable failed: " + e.getMessage();
        } finally {
            if (sw != null) {
                try {
                    sw.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (pw != null) {
                try {
                    pw.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
