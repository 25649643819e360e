/*
 * Toast helpers. show posts from the calling thread; showToastInThread hops to the activity's UI
 * thread first.
 */
package com.daldara.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static void show(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Safe to call from any thread: the toast is shown on the activity's UI thread.
	 */
	public static void showToastInThread(final Activity activity, final String msg) {
		// A null activity is ignored instead of throwing.
		if (activity == null)
			return;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
