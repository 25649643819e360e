/*
 * Reacts to cloud phone SDK events for a NorriNiaYsActivity, using the ServiceToken given at
 * construction. A successful init starts the connection with the token's keys, while init failure,
 * connect failure and disconnects show a toast and finish the activity. The first rendered frame
 * hides the loading view and applies the saved volume setting. Info and transparent messages from
 * the phone are handed to the activity on the UI thread, to update network delay, restart the
 * phone or open a payment page.
 */
package com.lormevio.qygf.ui.act

import android.content.pm.ActivityInfo
import app.ad.restartPhone
import app.support.AppLogger
import app.support.JsonUtils
import app.support.KeyValueStore
import com.google.gson.reflect.TypeToken
import com.lormevio.qygf.api.QcpOemSdkParamsHelper
import com.lormevio.qygf.basic.PayWebActivity
import com.lormevio.qygf.bean.NorriNiaInfoYs
import com.lormevio.qygf.bean.res.ServiceToken
import com.smart.sdk.SdkCallback
import org.json.JSONObject
import toast.ToastUtils

/**
 * Keeps no state beyond the activity and token; every SDK action goes through the activity's
 * nullable sdk field, so it is skipped while that field is null.
 */
class InitSdkCallback(
    private val activity: NorriNiaYsActivity,
    private val token: ServiceToken
) : SdkCallback() {

    override fun onConnectFail(code: Int, msg: String?) {
        ToastUtils.show("连接失败[$code-$msg]")
        AppLogger.warn("cpSdk gy callBack onConnectFail = $code errorMsg=${msg}")
        activity.finish()
    }

    override fun onConnectSuccess() {
        AppLogger.info("cpSdk gy callBack onConnectSuccess")
    }

    override fun onDisconnect(code: Int) {
        super.onDisconnect(code)
        AppLogger.info("cpSdk gy callBack onDisconnect p0 =${code}")

        // Code 60309009 gets a fixed message; any other code is shown as its number.
        val disconnectReason = if (code == 60309009) "云手机在其他设备连接" else "$code"
        ToastUtils.show("连接断开[$disconnectReason]")
        activity.finish()
    }

    override fun onFirstFrame(width: Int, height: Int) {
        super.onFirstFrame(width, height)
        activity.scheduleFadeOutLoading()
        AppLogger.info("cpSdk gy callBack onRenderFirstFrame p0 =${width} p1=$height  sdkVersion : ${activity.sdk?.version}")

        // The key is the SDK user token plus a fixed suffix, so each user keeps their own setting.
        // An empty value, meaning never saved, or "1" turns sound on; anything else, such as "0",
        // turns it off.
        val voiceSetting = KeyValueStore.get()
            .getString(QcpOemSdkParamsHelper.getSdkUserToken() + "params_phone_config_voice")
        if (voiceSetting.isEmpty() || voiceSetting == "1") {
            activity.sdk?.volumeOn()
        } else {
            activity.sdk?.volumeOff()
        }
    }

    override fun onInfo(info: String?) {
        super.onInfo(info)
        if (info.isNullOrEmpty()) return

        val playInfo: NorriNiaInfoYs =
            JsonUtils.gson.fromJson(info, object : TypeToken<NorriNiaInfoYs>() {}.type)

        // Parsing runs on the calling thread, but the view update is posted to the UI thread.
        activity.runOnUiThread { updateNetDelay(activity, playInfo) }

        AppLogger.info("cpSdk gy callBack onInfo playInfo = $playInfo")
    }

    private fun updateNetDelay(activity: NorriNiaYsActivity, playInfo: NorriNiaInfoYs) {
        activity.updateNetStatus(playInfo.netDelay)
    }

    override fun onInitFail(code: Int, msg: String?) {
        AppLogger.warn("cpSdk gy callBack onInitFail : $code")
        ToastUtils.show("初始化失败[${code}-${msg}]")
        activity.finish()
    }

    /**
     * The connection starts only once init has succeeded, using the access key and secret from the
     * token.
     */
    override fun onInitSuccess() {
        // 连接
        activity.sdk?.start(token.accessKey, token.accessSecretKey)
    }

    override fun onPhoneRotation(orientation: Int) {
        super.onPhoneRotation(orientation)
        AppLogger.info("cpSdk gy callBack onPhoneRotation msg: $orientation ")
        // Orientation 0 maps to portrait; every other value maps to landscape.
        activity.requestedOrientation =
            if (orientation == 0) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE  //0
            }

    }

    override fun onReconnect(eventCode: Int) {
        super.onReconnect(eventCode)
        AppLogger.info("cpSdk gy callBack onReconnect p0 =${eventCode}")
    }

    override fun onRequestPermission(permission: String?) {
        super.onRequestPermission(permission)
        AppLogger.info("cpSdk gy callBack onRequestPermission  permission : $permission ")
        activity.requestPermission(permission)
    }

    override fun onStop() {
        AppLogger.info("cpSdk gy callBack onStop ")
    }

    override fun onTransMsg(packageName: String?, transMsg: String?) {
        super.onTransMsg(packageName, transMsg)
        if (transMsg.isNullOrEmpty()) return

        AppLogger.warn("cpSdk gy callBack onTransMsg packageName =$packageName transMsg =$transMsg thread = ${Thread.currentThread().name}")

        activity.runOnUiThread { handleTransMsg(transMsg, activity) }
    }

    private fun handleTransMsg(transMsg: String, activity: NorriNiaYsActivity) {
        // The exact text RESTART restarts the phone given by phoneCode, passing a lambda that
        // finishes the activity; any other text is parsed as a JSON object.
        if (transMsg == "RESTART") {
            activity.restartPhone(activity.phoneCode, { activity.finish() }, null)
        } else {
            try {
                val jsonObject = JSONObject(transMsg)
                val type = jsonObject.optString("type")
                val data = jsonObject.optString("data")
                // Only type PAY with data starting with http opens the payment page. Other types
                // or data are ignored, and text that is not valid JSON lands in the catch, where
                // it is only printed.
                if (type == "PAY") {
                    if (data.isNotEmpty() && data.startsWith("http")) {
                        PayWebActivity.launch(activity, "", data)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
