/*
 * Singleton that configures and starts ANR detection and forwards reports to one ANRCallback.
 * Builder-style setters store timeouts, service and receiver names, a save directory and the
 * callback, then start() picks a detector. Below API 21, unless onlyWatchDog() was called, it uses
 * an ANRTraceObserver when the trace-file access checks pass, and otherwise an ANRWatchDog. The
 * watchdog's interceptor uses ANRErrorUtil to stretch the wait for stalls inside listed services
 * or receivers. stop() ends whichever detector runs and drops the callback.
 */
package com.jalvinia.libblockmonitor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;

import java.lang.reflect.Method;

public class ANRManager {

    /**
     * Type codes for the callback's first argument. The watchdog listener sends
     * TYPE_ANR_STACKTRACE with a null native stack.
     */
    public static final int TYPE_ANR_FILE = 1;
    public static final int TYPE_ANR_STACKTRACE = 2;

    private Context appContext;

    /**
     * Timeouts are in milliseconds. anrDefNormal is also the timeout handed to the ANRWatchDog
     * constructor.
     */
    private int anrDefNormal = 5 * 1000; // 默认主线程卡顿5s上报
    private int anrDefReceiver = 20 * 1000; // BroadcastReceiver anr 时间
    private int anrDefService = 20 * 1000; // Service anr 时间
    private boolean onlyUseWatchDog = false;
    private String[] services;
    private String[] receivers;

    private boolean logEnabled = false;
    private ANRCallback anrCallback = null;
    private String tempANRLogSaveDir = null;

    public static ANRManager instance() {
        return Holder.holder;
    }

    private ANRManager() {
        this.services = new String[0];
        this.receivers = new String[0];
    }

    private static class Holder {
        /**
         * The holder class is loaded on the first instance() call, so class initialization creates
         * the singleton lazily and only once.
         */
        static volatile ANRManager holder = new ANRManager();
    }


    private ANRTraceObserver traceObserver = null;

    private ANRWatchDog watchDog = null;

    public ANRManager appContext(Context context) {
        this.appContext = context;
        return this;
    }

    public ANRManager loggingEnabled(boolean logEnabled) {
        ANRLogger.setIsLogging(logEnabled);
        this.logEnabled = logEnabled;
        return this;
    }

    /**
     * 临时存储路径
     */
    public ANRManager tempANRLogSaveDir(String dir) {
        this.tempANRLogSaveDir = dir;
        return this;
    }

    public ANRManager onlyWatchDog() {
        this.onlyUseWatchDog = true;
        return this;
    }

    /**
     * Must be called before start(), which passes the value to the ANRWatchDog constructor. The
     * other timeouts and the name lists are read again at each interception.
     */
    public ANRManager normalANRTimeout(int timeout) {
        this.anrDefNormal = timeout;
        return this;
    }


    public ANRManager receivers(String[] receivers) {
        this.receivers = receivers;
        return this;
    }

    public ANRManager receiverANRTimeout(int timeout) {
        this.anrDefReceiver = timeout;
        return this;
    }

    public ANRManager services(String[] services) {
        this.services = services;
        return this;
    }

    public ANRManager serviceANRTimeout(int timeout) {
        this.anrDefService = timeout;
        return this;
    }

    public ANRManager callback(ANRCallback callback) {
        this.anrCallback = callback;
        return this;
    }

    /**
     * Does nothing without a callback, so callback() must be set first. A null appContext fails
     * the permission check and falls back to the watchdog.
     */
    public void start() {
        if (anrCallback == null) {
            return;
        }

        if (!onlyUseWatchDog && Build.VERSION.SDK_INT < 21) {
            if (ANRFileUtil.checkAnrCopyAndListPerm(appContext)) {
                initFileObserver(appContext);
                return;
            }
        }

        initANRWatchDog();
    }

    public void stop() {
        if (traceObserver != null) {
            traceObserver.stopWatching();
        }
        // Only a live thread is interrupted. Nulling anrCallback makes the listener's null check
        // drop any report still in flight.
        if (watchDog != null && watchDog.isAlive()) {
            watchDog.interrupt();
        }
        anrCallback = null;
    }

    private void initFileObserver(Context context) {
        if (TextUtils.isEmpty(tempANRLogSaveDir)) {
            // The default save directory is "anr/" under the app's internal files directory.
            tempANRLogSaveDir = appContext.getFilesDir().getPath() + "/anr/";
        }
        traceObserver = new ANRTraceObserver(context, tempANRLogSaveDir, anrCallback);
        traceObserver.startWatching();
    }

    private void initANRWatchDog() {
        watchDog = new ANRWatchDog(anrDefNormal)
                .setIgnoreDebugger(false)
                .setLogThreadsWithoutStackTrace(true)
                .setReportAllThreads() // 监控所有线程
                .setANRInterceptor(new ANRWatchDog.ANRInterceptor() {
                    @Override
                    public long intercept(long duration) {
                        // anrwatchdog 1.4.0 hands the interceptor no error: build the one its
                        // listener gets (all threads, main first)
                        return onANRIntercepted(duration, newANRError(duration));
                    }
                });
        watchDog.setANRListener(new ANRWatchDog.ANRListener() {
            @Override
            public void onAppNotResponding(ANRError error) {
                if (anrCallback != null) {
                    anrCallback.onAppNotResponding(TYPE_ANR_STACKTRACE, null, error);
                }
            }
        });
        watchDog.start();
    }

    /**
     * Calls ANRError's private static factory New(duration, "", true) by reflection. Any
     * reflection failure becomes an IllegalStateException thrown on the watchdog thread.
     */
    private static ANRError newANRError(long duration) {
        try {
            Method m = ANRError.class.getDeclaredMethod("New", long.class, String.class, boolean.class);
            m.setAccessible(true);
            return (ANRError) m.invoke(null, duration, "", true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns how many more milliseconds to wait; the watchdog postpones reporting while the
     * result is positive. With the defaults, a stall inside a listed service at 5000 ms returns
     * 20000 - 5000 = 15000, so it is reported near 20000 ms. A normal stall returns 0 and is
     * reported immediately.
     */
    private long onANRIntercepted(long duration, ANRError anrError) {
        try {
            int anrTimeout = ANRErrorUtil.getANRTimeoutDef(anrError, anrDefNormal, services, anrDefService, receivers, anrDefReceiver);
            return anrTimeout - duration;
        } catch (IllegalArgumentException e) {
            // When no cause section is found, the error itself is thrown out of the interceptor
            // instead of a delay being returned.
            throw anrError;
        }
    }

}
