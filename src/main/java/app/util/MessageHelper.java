/*
 * Null-tolerant wrappers around Handler calls, so callers can send, build and remove messages
 * without checking whether the handler exists yet.
 */
package app.util;

import android.os.Handler;
import android.os.Message;

/**
 * Handler发送和移除消息的帮助类。
 *
 */
public class MessageHelper {

	public static void sendMessageDelayed(Handler handler, Message msg, long delayMillis) {
		if(handler != null) {
			handler.sendMessageDelayed(msg, delayMillis);
		}
	}

	public static void sendMessage(Handler handler, Message msg) {
		if(handler != null) {
			handler.sendMessage(msg);
		}
	}

	/**
	 * Without a handler, builds a plain Message with the same fields but no target, so it must
	 * later be sent through a real handler.
	 */
	public static Message obtainMessage(Handler handler, int msgType, int arg1, int arg2) {
		Message msg;
		if(handler != null) {
			msg = handler.obtainMessage(msgType, arg1, arg2);
		} else {
			msg = new Message();
			msg.what = msgType;
			msg.arg1 = arg1;
			msg.arg2 = arg2;
		}
		return msg;
	}

	public static void sendEmptyMessage(Handler handler, int msgType) {
		if (handler != null)
			handler.sendEmptyMessage(msgType);
	}

	public static void sendEmptyMessageDelayed(Handler handler, int msgType, long delayMillis) {
		// Unlike sendMessageDelayed, a delay of zero or less sends nothing rather than sending at
		// once.
		if (handler != null && delayMillis > 0) {
			handler.sendEmptyMessageDelayed(msgType, delayMillis);
		}
	}

	public static void removeMessages(Handler handler, int msgType) {
		if (handler != null)
			handler.removeMessages(msgType);
	}

	/**
	 * Passing a null token removes every pending callback and message on the handler.
	 */
	public static void removeCallbacksAndMessages(Handler handler, Object token) {
		if (handler != null) {
			handler.removeCallbacksAndMessages(token);
		}
	}
}
