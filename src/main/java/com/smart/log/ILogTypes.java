/*
 * Channel numbers for SmartLog's int overloads, e.g. LOG_PLAY logs under the tag SmartSdk14.
 */
package com.smart.log;

/**
 * Log channels of {@link SmartLog}'s numbered calls.
 */
public interface ILogTypes {
    int LOG_PLAY = 14;
    int LOG_INIT = 15;
}
