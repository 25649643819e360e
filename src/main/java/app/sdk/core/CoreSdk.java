package app.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.smart.base.InitCallback;
import com.smart.base.PlayerCallback;
import com.smart.base.stats.InstanceInfo;
import com.smart.base.stats.StatsReporter;
import com.smart.base.config.ConfigHelper;
import com.smart.play.PlaySdkManager2;
import com.smart.sdk.SdkLoadCallback;

import java.util.HashMap;

/**
 * Wraps PlaySdkManager2, fixes the reported version name and code on construction, and exposes a
 * static preLoad entry point.
 */
public class CoreSdk extends PlaySdkManager2 {


	SdkListener listener = null;

	private int sampleCount = 0;
	private int delayTotal = 0;

	public CoreSdk(Activity context) {
		super(context);
		ConfigHelper.setEnabled(false);
		InstanceInfo.setVersionName("2.1.6.001");
		InstanceInfo.setVersionCode(230);
	}
	public CoreSdk(Context context) {
		super(context);
		ConfigHelper.setEnabled(false);
		InstanceInfo.setVersionName("2.1.6.001");
		InstanceInfo.setVersionCode(230);
	}


	/**
	 * 记录时间延迟
	 */
	public void recordDelay(int delay) {

		// Collects five samples, each capped at 500, so one outlier cannot dominate; e.g. 100,
		// 200, 900, 300, 400 sums to 1500.
		if (sampleCount < 5) {
			delayTotal += Math.min(delay, 500);
			sampleCount++;
		} else if (sampleCount == 5) {
			// With the 1500 example this gives 300. The sixth call only resets the counters and
			// discards its own delay value.
			int averageDelay = delayTotal / 5; // 计算五次样本的平均耗时
			sampleCount = 0;
			delayTotal = 0;

		}
	}


	public void setCallback(PlayerCallback callback) {
	}

	@Override
	public void stop() {
		Log.d("CoreSdk", "stop");
		super.stop();
		// Release follows super.stop(), and the callbacks are cleared last so nothing is delivered
		// after teardown.
		release();
		listener = null;
		// loadCallback is static, so stopping any instance also drops the callback registered by
		// preLoad.
		loadCallback = null;
	}
	@Override
	public void setTimeout(long timeout) {
		super.setTimeout(timeout);
	}
	@Override
	public void pause() {
		super.pause();
	}

	public int getStatus() {
		return currentStatus();
	}
	// ********************外部调用部分********************
	private static SdkLoadCallback loadCallback;
	private static String firstError;

	/**
	 * Shared by all instances: code 0 reports success, any other code is forwarded as a load
	 * failure with its message.
	 */
	private static InitCallback sdkCallback = new InitCallback() {
		@Override
		public void onResult(int code, String message) {

			if (loadCallback != null) {
				if (code == 0) {
					loadCallback.onLoadSuccess();
				} else {
					loadCallback.onLoadFail(code, message);
				}
			}

		}
	};
	/**
	 * 记录首个preLoad错误信息并输出警告日志
	 */
	private static void recordError(String errMessage) {
		// Only the first error since the last preLoad is kept; later errors are only logged.
		if (TextUtils.isEmpty(CoreSdk.firstError)) {
			CoreSdk.firstError = errMessage;
		}
		Log.w("CoreSdk", "preLoad " + errMessage);
	}


	public static void preLoad(Application application, HashMap<String, Object> params) {
		InstanceInfo.setVersionName("2.1.6.001");
		InstanceInfo.setVersionCode(230);
		ConfigHelper.application = application;
		// Reset on every preLoad so the stored error belongs to the current call.
		firstError = null;
		boolean enableReport = false;
		String logFilepath = StatsReporter.getLogFilePath();
		if (params != null && params.containsKey("logFilePath")) {
			if (params.get("logFilePath") instanceof String) {
				logFilepath = (String) params.get("logFilePath");
				StatsReporter.setLogFilePath(logFilepath);
			} else {
				recordError("logFilepath param type is not String.");
			}
		}
		if (params != null && params.containsKey("isReport")) {
			if (params.get("isReport") instanceof Boolean) {
				enableReport = (Boolean) params.get("isReport");
			} else {
				recordError("isReport param type is not boolean.");
			}
		}
		// Applied even when the param is absent or mistyped, so reporting is off unless isReport
		// is exactly Boolean true.
		StatsReporter.setReport(enableReport);
		if (params != null && params.containsKey("loadCallback")) {
			if (params.get("loadCallback") instanceof SdkLoadCallback) {
				loadCallback = (SdkLoadCallback) params.get("loadCallback");
			} else {
				recordError("ysLoadCallbck param type is not YsLoadCallback.");
			}
		}
		// Checked after loadCallback is read from params so the failure can still be delivered to
		// it.
		if (application == null) {
			if (loadCallback != null) {
				loadCallback.onLoadFail(60500001,
						"application param value is null");
			}
			Log.e("CoreSdk", "preLoad "
					+ "failed application param value is null");
			return;
		}

		boolean cloudLoadSo = false;
		if (params != null && params.containsKey("cloudLoadSo")) {
			if (params.get("cloudLoadSo") instanceof Boolean) {
				cloudLoadSo = (Boolean) params.get("cloudLoadSo");
			} else {
				recordError("cloudLoadSo param type is not Boolean.");
			}
		}

		String soFile = null;

		// Native libraries load locally unless cloudLoadSo is true.
		setUseLocalSo(!cloudLoadSo);
		Log.d("CoreSdk", "preLoad: final soFile=" + soFile);

		int logLevel = 1;
		if (params != null && params.containsKey("logLevel")) {
			if (params.get("logLevel") instanceof Integer) {
				logLevel = (int) params.get("logLevel");
				// Accepted range is 1 to 6 inclusive; anything else, or a non-Integer, falls back
				// to 1.
				if (logLevel < 1
						|| logLevel > 6) {
					recordError("logLevel param value "
							+ logLevel
							+ " is out of range.");
					logLevel = 1;
				}
			} else {
				logLevel = 1;
				recordError("logLevel param type is not int.");
			}
		}
		// File logging is on by default.
		boolean writeLogToFile = true;
		if (params != null && params.containsKey("writeLogToFile")) {
			if (params.get("writeLogToFile") instanceof Boolean) {
				writeLogToFile = (boolean) params.get("writeLogToFile");
			} else {
				recordError("writeLogToFile param type is not Boolean.");
			}
		}
		// Passes the stored application, which is non-null here because of the earlier check.
		init(ConfigHelper.application,
				soFile,
				logLevel,
				writeLogToFile,
				sdkCallback,
				"https://stat-matrix.example", "123", "789", true,
				logFilepath);
	}

}
