/*
 * A two-way outcome: success with no arguments, or failure with a code and text.
 */
package com.smart.sdk;

/**
 * Result of {@link CloudPhoneSdk#load}: the SDK is ready, or the code and message of the failure.
 */
public interface SdkLoadCallback {
    void onLoadSuccess();

    void onLoadFail(int errorCode, String message);
}
