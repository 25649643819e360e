/*
 * Two string getters that an SDK instance implements to describe itself.
 */
package com.smart.sdk.base;

/**
 * What an SDK instance tells about itself.
 */
public interface IBaseInfo {
    String getVersion();

    String getInstanceNo();
}
