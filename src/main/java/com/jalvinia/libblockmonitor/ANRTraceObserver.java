/*
 * Watches the ANR trace directory and, once a traces.txt file is created there, starts a
 * background thread that waits until the file stops changing and ends with a "----- end " line,
 * then copies it and reports it through the callback. onEvent runs on the FileObserver thread and
 * only stamps the monitor's volatile lastKeyUpdteTime on access, modify, close and attribute
 * events. The monitor thread reads that stamp to tell whether writing has paused. Each CREATE
 * replaces any running monitor with a fresh one. The copy is reported only if the trace names this
 * process's pid and its recorded time is at most 15 seconds old.
 */
package com.jalvinia.libblockmonitor;

import android.content.Context;
import android.os.FileObserver;
import android.text.TextUtils;

import java.io.File;

public class ANRTraceObserver extends FileObserver {

    private static final String TAG = "ANRTraceObserver";

    private static final String TRACE_DIR = "/data/anr/";
    /**
     * Maximum age in ms (15 s) of the ANR time read from the trace; an ANR stamped 20 s before
     * validation is rejected.
     */
    private static final int MAX_ANR_FILE_WRITE_INTERVAL = 15 * 1000;

    private ANRCallback anrCallback = null;
    /**
     * Target directory for the copy; the copied path is built by plain concatenation with the file
     * name, so it needs a trailing separator.
     */
    private String tempCopy2Dir;
    /**
     * Current monitor thread; stays null until the first CREATE of a traces.txt file.
     */
    private TraceLogMonitor traceWriteMonitor;

    ANRTraceObserver(Context context, String tempCopy2Dir, ANRCallback anrCallback) {
        // Only events in this mask are delivered to onEvent.
        super(TRACE_DIR, FileObserver.ACCESS
                | FileObserver.MODIFY
                | FileObserver.CLOSE_WRITE
                | FileObserver.CLOSE_NOWRITE
                | FileObserver.CREATE);

        this.anrCallback = anrCallback;
        this.tempCopy2Dir = tempCopy2Dir;
    }

    @Override
    public void onEvent(int event, String path) {
        log("onEvent, event=" + event + ", path=" + path + ", thread=" + Thread.currentThread().getName());
        // Only paths ending in traces.txt matter; other files in the directory and empty or null
        // paths are ignored.
        if (!TextUtils.isEmpty(path) && path.endsWith("traces.txt")) {
            switch (event) {
                case FileObserver.ACCESS:
                    log("ANRTraceObserver: ACCESS");
                    updateMonitorThreadTime();
                    break;
                case FileObserver.ATTRIB:
                    log("ANRTraceObserver: ATTRIBUTE_CHANGED");
                    updateMonitorThreadTime();
                    break;
                case FileObserver.MODIFY:
                    log("ANRTraceObserver: MODIFY");
                    updateMonitorThreadTime();
                    break;
                case FileObserver.CLOSE_WRITE:
                    updateMonitorThreadTime();
                    log("ANRTraceObserver: CLOSE_WRITE");
                    break;
                case FileObserver.CLOSE_NOWRITE:
                    log("ANRTraceObserver: CLOSE_NO_WRITE");
                    updateMonitorThreadTime();
                    break;
                case FileObserver.OPEN:
                    log("ANRTraceObserver: OPEN");
                    break;
                case FileObserver.CREATE:
                    log("ANRTraceObserver: CREATE");
                    // A newly created trace starts a new dump, so the monitor is replaced first
                    // and then stamped.
                    initMonitorThread();
                    updateMonitorThreadTime();
                    break;
                case FileObserver.DELETE:
                    log("ANRTraceObserver: DELETE");
                    break;

                default:
                    log("ANRTraceObserver: OTHER BEHAVIOR");
                    break;
            }
        }
    }

    private void log(String msg) {
        ANRLogger.d(TAG, msg);
    }

    /**
     * Before any CREATE there is no monitor and the event is dropped; the stamp is written here on
     * the observer thread and read on the monitor thread.
     */
    private void updateMonitorThreadTime() {
        if (traceWriteMonitor != null) {
            long now = System.currentTimeMillis();
            log("interval=" + (now - traceWriteMonitor.lastKeyUpdteTime));
            traceWriteMonitor.lastKeyUpdteTime = now;
        }
    }

    /**
     * Interrupting the old monitor ends it at its next sleep, because run catches
     * InterruptedException and returns without copying.
     */
    private void initMonitorThread() {
        if (traceWriteMonitor == null) {
            traceWriteMonitor = new TraceLogMonitor(anrCallback, tempCopy2Dir);
            traceWriteMonitor.start();
        } else {
            if (traceWriteMonitor.isAlive()) {
                traceWriteMonitor.interrupt();
            }
            // a thread can only be started once, so a fresh monitor is needed
            traceWriteMonitor = new TraceLogMonitor(anrCallback, tempCopy2Dir);
            traceWriteMonitor.start();
        }
    }

    @Override
    public void stopWatching() {
        super.stopWatching();
        // Ending a live monitor here means no copy or callback follows once watching stops.
        if (traceWriteMonitor != null && traceWriteMonitor.isAlive()) {
            traceWriteMonitor.interrupt();
        }
    }

    /**
     * 在anr发生时，用于定时检测trace文件是否写入完成，如果写入完成，copy文件
     */
    private static class TraceLogMonitor extends Thread {

        /**
         * Quiet time in ms after the last file event before the trace may be treated as finished.
         */
        private static final long VALID_UPDATE_FINISH_INTERVAL = 650;
        /**
         * Poll period in ms between checks.
         */
        private static final long CYCLE_CHECK_FINISH_INTERVAL = 250;
        /**
         * The monitor gives up once 10 s pass with no file event.
         */
        private static final long MAX_SLEEP_TIME = 10 *1000;
        /**
         * Initial wait in ms before the first size reading.
         */
        private static final long START_SLEEP = 2500;

        private ANRCallback anrCallback;
        private String tempCopy2Dir;
        //收到更新文件的最后一次回调时间
        volatile long lastKeyUpdteTime;


        TraceLogMonitor(ANRCallback anrCallback, String tempCopy2Dir) {
            this.anrCallback = anrCallback;
            // Seeding with the construction time makes the 650 ms and 10 s limits count from
            // creation even if no event arrives.
            this.lastKeyUpdteTime = System.currentTimeMillis();
            this.tempCopy2Dir = tempCopy2Dir;
        }


        @Override
        public void run() {
            super.run();

            try {
                Thread.sleep(START_SLEEP);//先暂停2.5s
                File traceFile = new File("/data/anr/traces.txt");
                //log文件大小
                long lastCheckFileSize = traceFile.length();

                while (true) {

                    long dealTime = System.currentTimeMillis();
                    // Breaking here still falls through to onANRFileReady, where validation
                    // decides whether anything is reported.
                    if (dealTime - lastKeyUpdteTime >= MAX_SLEEP_TIME) {
                        log("traceWriteMonitor retried for MAX_SLEEP_TIME: " + MAX_SLEEP_TIME + ", break!");
                        break;
                    }

                    // E.g. last event at t=1000 and check at t=1700 gives 700 >= 650, so true; at
                    // t=1500 it is 500, so false.
                    boolean isTimeout = dealTime - lastKeyUpdteTime >= VALID_UPDATE_FINISH_INTERVAL ;
                    // Compared with the previous cycle's reading, so any growth since the last
                    // poll counts as still writing.
                    boolean isLengthChanged = (traceFile.length() - lastCheckFileSize) != 0;
                    log("wake up! timeout? " + isTimeout + ", traceWriteMonitor length changed? " + isLengthChanged);

                    //为下一次检测前更新文件大小
                    lastCheckFileSize = traceFile.length();

                    // Even after a quiet, unchanged cycle the file counts as done only if its last
                    // line contains the end marker; otherwise polling continues.
                    if (isTimeout && !isLengthChanged) {
                        String logLastLine = ANRFileUtil.readLastLines(traceFile, 1);
                        log("traceWriteMonitor last line: " + logLastLine);
                        if (!TextUtils.isEmpty(logLastLine) && logLastLine.contains("----- end ")){
                            break;
                        }
                    } else {
                        log("traceWriteMonitor not ready, sleep...");
                    }
                    //让出CPU，睡眠指定周期后进入新的监控周期
                    Thread.sleep(CYCLE_CHECK_FINISH_INTERVAL);
                }

                log("traceWriteMonitor finds anr log file ready!");
                onANRFileReady("/data/anr/traces.txt");

            }  catch (InterruptedException e) {
                // An interrupt from a newer CREATE or from stopWatching lands here and ends the
                // thread without a copy.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void onANRFileReady(String path) {

            // Returns without calling back when validation fails or no callback was given.
            String[] anrInfo = validateANRFile(path);
            if (anrInfo == null) {
                return;
            }

            if (anrCallback == null) {
                return;
            }


            String fileName;
            // anrInfo[1] holds the ANR time; a value shaped "yyyy-MM-dd HH:mm:ss" becomes
            // "yyyy-MM-dd_HH-mm-ss", matching the fallback name below.
            if (anrInfo[1] != null) {
                fileName = anrInfo[1].replace(" ", "_").replace(":", "-");
            } else {
                fileName = ANRInfoUtil.time2Format(System.currentTimeMillis(), "yyyy-MM-dd_HH-mm-ss");
            }
            if (!fileName.endsWith(".txt")) {
                fileName += ".txt";
            }
            log("fileName: " + fileName);

            //copy
            if (ANRFileUtil.copySingleFile(path, tempCopy2Dir, fileName)) {
                // On a failed copy the callback still fires, but with a null path.
                anrCallback.onAppNotResponding(1, tempCopy2Dir + fileName, null);
            } else {
                anrCallback.onAppNotResponding(1, null, null);
            }
        }

        /**
         * Returns the pid and time strings from the trace only when the pid equals this process's
         * pid, the time parses, and it lies between 0 and 15 s before now; a time in the future is
         * rejected too.
         */
        private String[] validateANRFile(String path) {
            String[] anrInfo = ANRFileUtil.getAnrCheckInfo(path);
            if (anrInfo == null) {
                return null;
            }
            log("anrInfo: " + anrInfo[0] + ", " + anrInfo[1]);
            //byPid check
            int myPid = android.os.Process.myPid();
            log("myPid: " + myPid);
            int anrPid = ANRInfoUtil.string2Integer(anrInfo[0]);
            log("anrPid: " + anrPid);
            if (myPid != anrPid) {
                return null;
            }

            //发生ANR的时间
            long anrTime = ANRInfoUtil.string2Timestamp(anrInfo[1], "yyyy-MM-dd HH:mm:ss");
            log("anrTime: " + anrTime);
            if (anrTime == -1) {
                return null;
            }

            long now = System.currentTimeMillis();
            log("now: " + now);
            if (now < anrTime || (now - anrTime > MAX_ANR_FILE_WRITE_INTERVAL)) {
                log("log file time validate failed");
                return null;
            }

            return anrInfo;
        }

        private void log(String message) {
            ANRLogger.d(TAG, message);
        }
    }

}
