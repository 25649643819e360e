/*
 * Holds one eagerly created instance for the whole process. The name methods return a line's own
 * name and replace a null or empty name with a fixed label; the two display variants just call
 * getLineName. testLineSpeed times a TCP connect to the line's ip and port on a pool thread,
 * stores the delay on the bean and posts the result to the callback on the main thread.
 */
package com.baidu.bcpoem.core.device.biz.play.line;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.bcpoem.core.device.bean.ExSwitchLineBean;
import com.baidu.bcpoem.libcommon.RFThreadPool;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * The control lines of the play screen: their shown names, the lines picked in the line dialog,
 * and speed tests (time to open a connection to the line's address).
 */
public class LineSelectionCache {
    private static final LineSelectionCache INSTANCE = new LineSelectionCache();
    /**
     * This handler is bound to the main looper, so anything posted through it runs on the UI
     * thread whichever thread posts it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public final List<ExSwitchLineBean> selectedLines = new ArrayList<>();

    public static LineSelectionCache getInstance() {
        return INSTANCE;
    }

    /** The line's own name; an empty name is the automatic line. */
    public String getLineName(String lineName) {
        // TextUtils.isEmpty is true for both null and "", so both give the fixed label.
        return TextUtils.isEmpty(lineName) ? "智能线路" : lineName;
    }

    public String getDisplayName(String lineName) {
        return getLineName(lineName);
    }

    public String getLineDisplayName(String lineName) {
        return getLineName(lineName);
    }

    /** Measures the line's delay off the main thread and reports it on the main thread. */
    public void testLineSpeed(final ExSwitchLineBean line, String title, int packageSize, final LineCallback callback) {
        // A null line or one without an ip returns at once, and the callback is never called for
        // it.
        if (line == null || TextUtils.isEmpty(line.getLineIp())) return;
        RFThreadPool.runInPool(() -> {
            long delay;
            // The clock starts before the socket is created, so the delay covers socket setup plus
            // the connect.
            long start = System.currentTimeMillis();
            try (Socket socket = new Socket()) {
                // A connect that has not finished within 3000 ms throws, so the line is recorded
                // as -1 rather than as a large delay.
                socket.connect(new InetSocketAddress(line.getLineIp(), line.getLinePort()), 3000);
                delay = System.currentTimeMillis() - start;
            } catch (Exception e) {
                delay = -1;
            }
            // The bean is updated on the pool thread, before the main-thread post.
            line.setDelay(delay);
            final long result = delay;
            // With a null callback the delay is still stored on the bean.
            if (callback != null) MAIN.post(() -> callback.onLineSpeed(line, result));
        });
    }

    public interface LineCallback {
        /** The measured delay in ms (-1 when the line could not be reached). */
        default void onLineSpeed(ExSwitchLineBean line, long delay) {
        }
    }
}
