/*
 * Two calls in order: padStartupBegin when start-up begins, then padStartupComplete with the
 * outcome.
 */
package com.brivitor.sdk.device.helper;

/** The play screen tells its activity when a pad starts up and when it is ready. */
public interface OnPadStartupListener {

    void padStartupBegin();

    void padStartupComplete(boolean success);
}
