/*
 * Times a plain TCP connect and uses it as a latency figure; padCode and lineDomain appear only in
 * the debug log.
 */
package com.brivitor.sdk.basic.helper;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;

import java.net.InetSocketAddress;
import java.net.Socket;

/** Measures the delay of a control line as the time a TCP connect to it takes. */
public class NetDelayHelper {
    private static final int TIMEOUT = 3000;

    /** Milliseconds to connect to ip:port, or -1 when it cannot be reached within three seconds. */
    public static int testDelay(String ip, int port, int packageSize, String padCode, String lineDomain) {
        if (ip == null || port <= 0) {
            return -1;
        }
        // The clock starts before the address is built, so the time for the host name lookup is
        // included in the result.
        long start = System.currentTimeMillis();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, port), TIMEOUT);
            int time = (int) (System.currentTimeMillis() - start);
            LogUtil.d("NetDelayHelper", padCode + " " + lineDomain + " " + time + "ms");
            return time;
        } catch (Exception e) {
            return -1;
        }
    }
}
