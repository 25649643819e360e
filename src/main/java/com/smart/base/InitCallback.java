/*
 * Single callback for the outcome of the SDK's one-time init.
 */
package com.smart.base;

/**
 * Result of the SDK's one-time init: 0 on success, else an error code and message.
 */
public interface InitCallback {
    void onResult(int code, String message);
}
