/*
 * A callback pair: padStartupBegin, then padStartupComplete with whether startup worked.
 */
package com.baidu.bcpoem.core.device.listener;

/** Told when a pad starts up in the player and when it is ready. */
public interface PadStartupListener {
    void padStartupBegin();

    void padStartupComplete(boolean success);
}
