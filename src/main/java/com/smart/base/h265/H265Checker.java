/*
 * Decides whether the device should encode with H.265 or H.264 and stores 265 or 264 under the
 * "keyEncodeType" setting. startH265Check first checks the local codec list with hasHevcCodec. If
 * that passes, checkH265Blacklist posts the device model, brand and manufacturer to a server on a
 * new thread, and parseBlacklistResponse turns the reply into the stored value. Every failure or
 * refusal path stores 264.
 */
package com.smart.base.h265;

import app.http.HttpClient;
import com.smart.base.stats.InstanceInfo;
import com.smart.base.config.ConfigHelper;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.smart.log.SmartLog;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class H265Checker {
	private static boolean enabled = true;
	/**
	 * Read inside the background request thread, so a later setBaseUrl call can still change the
	 * target of a request already started.
	 */
	private static String baseUrl = "https://sdkapi.vendor.example";

	public static void setBaseUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			if (url.startsWith("http://") || url.startsWith("https://")) {
				baseUrl = url;
			}
		}
	}

	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * The caller returns before the blacklist reply arrives, so the stored type is final only
	 * after the request thread finishes.
	 */
	public static void startH265Check(boolean enable) {
		if (!enable) {
			setDefaultEncodeType();
			return;
		}
		// Passing true means only non-encoder entries are inspected, per the rule on hasHevcCodec.
		boolean checkHardHEVC = hasHevcCodec(true);
		if (checkHardHEVC == false) {
			SmartLog.i("Check265", "The device does not support it H265\uff0c checking flag = " + checkHardHEVC);
			setDefaultEncodeType();
			return;
		}
		checkH265Blacklist();
	}

	public static void checkH265Blacklist() {
		final String model = Build.MODEL;
		// enabled has no setter here, so in the shown code only an empty model reaches this
		// fallback.
		if (isEnabled() == false || TextUtils.isEmpty(model)) {
			String errMsg = "Because the phone model is not obtained, the blacklist cannot be obtained, and H264 can only be set by default";
			Log.i("Check265", errMsg);
			setDefaultEncodeType();
			return;
		}
		JSONObject json = new JSONObject();
		try {
			json.put("model", model);
			json.put("brand", Build.BRAND);
			json.put("manufacturer", Build.MANUFACTURER);
			json.put("encodeType", "H265_HARD");
			json.put("instanceNo", InstanceInfo.getInstanceNo());
			final String request = json.toString();
			if (!TextUtils.isEmpty(request)) {
				// Exceptions thrown inside this thread are not caught by the surrounding try, so a
				// failed post does not reach the 264 fallback below.
				new Thread(new Runnable() {
					@Override
					public void run() {
						String BLACKLIST_URL = "/sdk/phone/h265-black-detect";
						String url = ConfigHelper.joinUrl(baseUrl, BLACKLIST_URL);
						HttpClient.HttpResponse hr = HttpClient.post(url, new HashMap(), request);
						int code = hr.getCode();
						String result = hr.getResult();
						String sb = "request H265 support SUCCESS! request content: " + request + "," +
								"responseCode: " + code + ", " +
								"responseDode: " + result;
						Log.d("Check265", sb);
						// An empty result makes the parser store 264.
						parseBlacklistResponse(result, model);
					}
				}).start();
			}
		} catch (Exception e) {
			setDefaultEncodeType();
			Log.e("Check265", Objects.requireNonNull(e.getMessage()));
		}
	}

	// With hardware set, only decoders are examined; otherwise only encoders.
	public static boolean hasHevcCodec(boolean hardware) {
		// The MediaCodecList constructor and getCodecInfos need API 21, so older devices report no
		// codec.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return false;
		}
		try {
			MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
			for (MediaCodecInfo mediaCodecInfo : mediaCodecList.getCodecInfos()) {
				// For example, with hardware true an encoder entry is skipped.
				if (hardware ? mediaCodecInfo.isEncoder() : !mediaCodecInfo.isEncoder()) {
					continue;
				}
				for (String type : mediaCodecInfo.getSupportedTypes()) {
					// Codec names containing "google" don't count, so a match needs some other
					// HEVC codec.
					if (type.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_HEVC)
							&& !mediaCodecInfo.getName().contains("google")
					) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private static void parseBlacklistResponse(String data, String model) {
		// Only code 0 with an empty data array raises this to 265. For example,
		// {"code":0,"data":[]} gives 265, while a non-empty data array, a missing field or a
		// nonzero code keeps 264.
		int responseEncodeType = 264;
		if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(model)) {
			try {
				JSONObject json = new JSONObject(data);
				String msg = json.has("msg") ? json.getString("msg") : "response msg is null";
				int code;
				String tip = null;
				if (json.has("code")) {
					code = json.getInt("code");
					if (code == 0) {
						if (json.has("data")) {
							JSONArray array = json.getJSONArray("data");
							if (array.length() != 0) {
								tip = "response model\uff01 msg\uff1a " + msg;
							} else {
								// An empty list means the model is not blacklisted
								responseEncodeType = 265;
							}
						} else {
							String sb = "No data is returned\uff01 msg\uff1a " + msg;
							tip = sb;
						}
					} else {
						String sb = "It is not matched with the H265 model\uff01" +
								"code\uff1a " + code + ", msg: " + msg;
						tip = sb;
					}
				} else {
					String sb = "No code is returned\uff01 msg\uff1a " + msg;
					tip = sb;
				}
				if (tip != null && !TextUtils.isEmpty(tip)) {
					Log.i("Check265", tip);
				}
				Log.i("Check265", "responseEncodeType: " + responseEncodeType);
			} catch (Exception e) {
				Log.i("Check265", "An exception was encountered while processing the inspection results\uff0c" + e.getMessage());
			} finally {
				Log.i("Check265", "H265 check result = " + responseEncodeType);
				// Runs in finally, so malformed JSON still stores 264 rather than leaving the old
				// value.
				ConfigHelper.putInt("com.matrix.play.SharedSdkParams", "keyEncodeType", responseEncodeType);
			}
		} else {
			setDefaultEncodeType();
		}
	}

	private static void setDefaultEncodeType() {
		ConfigHelper.putInt("com.matrix.play.SharedSdkParams", "keyEncodeType", 264);
	}
}
