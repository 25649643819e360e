/*
 * Delivers messages on the main looper to an owner held only by a WeakReference, so queued
 * messages do not keep the owner reachable. Once the owner has been collected, messages are
 * dropped silently.
 */
package com.baidu.bcpoem.libcommon.uiutil.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A main-thread Handler that hands messages to its owner while the owner is alive (held weakly). */
public class BaseOuterHandler<T extends BaseOuterHandler.IMsgCallback> extends Handler {
    private final WeakReference<T> owner;

    public BaseOuterHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        T t = owner.get();
        if (t != null) {
            t.handleMessage(msg);
        }
    }

    public interface IMsgCallback {
        void handleMessage(Message msg);
    }
}
