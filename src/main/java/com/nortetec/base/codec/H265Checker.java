/*
 * Passes the SDK's H.265 settings on to CheckH265: the request URL, the timeout, and manual or
 * automatic checks.
 */
package com.nortetec.base.codec;

import com.nortetec.base.check265.CheckH265;

/** The SDK's H.265 settings, carried out by {@link CheckH265}. */
public class H265Checker {
    private static boolean autoCheck;

    /** Asks the H.265 model service now, whatever the last answer's age. */
    public static void requestCheck() {
        CheckH265.requestCheckH265();
    }

    /** With auto check on, the SDK asks at once when the last answer is older than a day. */
    public static void setAutoCheck(boolean value) {
        autoCheck = value;
        if (value) {
            // Turning auto check on also calls CheckH265.getH265SupportInfo at once; turning it
            // off only clears the flag.
            CheckH265.getH265SupportInfo();
        }
    }

    public static void setRequestTimeout(long timeoutMs) {
        // The timeout is narrowed to int before it is handed on.
        CheckH265.setRequestTimeout((int) timeoutMs);
    }

    /** CheckH265 asks once per check; a failed answer is asked again on the next check. */
    public static void setRequestTimes(int times) {
    }

    public static void setRequestUrl(String url) {
        CheckH265.setUrl(url);
    }
}
