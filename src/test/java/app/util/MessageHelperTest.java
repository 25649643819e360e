/*
 * Checks, through Robolectric's paused main looper, that a message sent through MessageHelper with
 * a delay is not handled early and carries the what and arg1 it was built with.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageHelperTest {

	@Test
	public void delayedMessageArrivesOnlyAfterItsDelay() {
		List<Integer> got = new ArrayList<>();
		// Records what*100 + arg1, so what 7 and arg1 3 give 703. add returns true and the list is
		// then non-empty, so the callback returns true and marks the message handled.
		Handler handler = new Handler(Looper.getMainLooper(), msg -> got.add(msg.what * 100 + msg.arg1) != got.isEmpty());
		Message msg = MessageHelper.obtainMessage(handler, 7, 3, 0);
		MessageHelper.sendMessageDelayed(handler, msg, 500);
		// Only the single entry 703 is expected after 600 ms, so this empty message must never
		// reach the callback.
		MessageHelper.sendEmptyMessageDelayed(handler, 9, 0);
		// 400 ms falls short of the 500 ms delay; the next 200 ms take the clock past it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(0, got.size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(1, got.size());
		assertEquals(703, (int) got.get(0));
	}
}
