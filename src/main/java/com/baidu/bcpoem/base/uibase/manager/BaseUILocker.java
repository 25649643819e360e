/*
 * Holds a single boolean lock flag that lock() sets, unlock() clears and isLocked() reads,
 * starting unlocked.
 */
package com.baidu.bcpoem.base.uibase.manager;

/**
 * 基础的“锁”控制,代表可以有加锁和解锁操作
 */
public class BaseUILocker {

    private boolean mLock = false;

    public void lock() {
        this.mLock = true;
    }

    public void unlock() {
        this.mLock = false;
    }

    public boolean isLocked() {
        return this.mLock;
    }
}
