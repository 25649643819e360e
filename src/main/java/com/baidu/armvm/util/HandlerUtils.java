/*
 * With a null handler the send calls return false and the remove calls do nothing.
 */
package com.baidu.armvm.util;

import android.os.Handler;
import android.os.Message;

/** Handler calls that do nothing when the handler is already gone. */
public class HandlerUtils {
    public static Message obtainMessage(Handler h, int what, int arg1, int arg2) {
        // Without a handler the message is still made, but with no target, so it can only be sent
        // through a handler later.
        return h == null ? Message.obtain(null, what, arg1, arg2) : h.obtainMessage(what, arg1, arg2);
    }

    public static void removeMessages(Handler h, int what) {
        if (h != null) h.removeMessages(what);
    }

    public static void removeCallbacksAndMessages(Handler h, Object token) {
        // A null token removes every callback and message of the handler.
        if (h != null) h.removeCallbacksAndMessages(token);
    }

    public static boolean sendEmptyMessage(Handler h, int what) {
        return h != null && h.sendEmptyMessage(what);
    }

    public static boolean sendEmptyMessageDelayed(Handler h, int what, long delayMillis) {
        return h != null && h.sendEmptyMessageDelayed(what, delayMillis);
    }

    public static boolean sendMessageDelayed(Handler h, Message msg, long delayMillis) {
        return h != null && msg != null && h.sendMessageDelayed(msg, delayMillis);
    }
}
