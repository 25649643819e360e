/*
 * Single callback carrying the preload result code and its message.
 */
package com.nortetec.commonplaysdk;

/**
 * Result of {@code preLoad}: code 0 means the SDK is ready, any other code is an error.
 */
public interface PreLoadListener {
    void onLoad(int code, String msg);
}
