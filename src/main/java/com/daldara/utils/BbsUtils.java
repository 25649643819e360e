/*
 * Shared helpers for signed requests and device info. The instance methods share one Random; the
 * static ones read the package manager, system settings and Build.
 */
package com.daldara.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Small helpers for requests and device info.
 */
public class BbsUtils {
	private static BbsUtils bbsUtils;
	private final Random random = new Random();

	public static BbsUtils getInstance() {
		if (bbsUtils == null)
			bbsUtils = new BbsUtils();
		return bbsUtils;
	}

	/** Seconds since the epoch. */
	public long getTimeStramp() {
		// Integer division drops the milliseconds: 12345 ms becomes 12.
		return System.currentTimeMillis() / 1000;
	}

	/** Random number used as the uuid of a request id. */
	public String getRamdonNumber() {
		// nextInt(900000) gives 0..899999, so the result always has six digits, from 100000 to
		// 999999.
		return String.valueOf(100000 + random.nextInt(900000));
	}

	/** Today's date, yyyy-MM-dd. */
	public String getCurrentTime() {
		// Creates a new formatter on every call and uses the device's default time zone.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}

	/** Hour of the day, 0-23. */
	public int getHour() {
		// Read from a fresh Calendar in the default time zone, so it follows the device clock.
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	public static String getBundleId(Context context) {
		return context.getPackageName();
	}

	public static String getVersionName(Context context) {
		// Any lookup failure gives "" instead of an exception, so callers can still append the
		// result to request fields.
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getSystemModel() {
		return Build.MODEL;
	}
}
