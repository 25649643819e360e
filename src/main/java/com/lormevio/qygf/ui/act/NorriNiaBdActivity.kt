/*
 * Streams a remote phone through BgsSdk inside this activity. startPlay fetches service tokens
 * with a PlayTokenCallback, and any failure of that fetch goes to connectErrorHandler. initSdk
 * builds the sdk, and InitSdkCallback then starts the phone. The callback also drives the
 * activity: it finishes it on init, connect or disconnect failure, fades out loading on connect,
 * and passes play info, transparent messages and the voice setting back to it. The lifecycle
 * methods resume, pause and stop the same sdk, and every call uses ?. so nothing happens before
 * initSdk has run.
 */
package com.lormevio.qygf.ui.act

import android.os.Handler
import android.os.Looper
import com.google.gson.reflect.TypeToken
import com.lormevio.qygf.api.QcpOemSdkParamsHelper
import com.lormevio.qygf.basic.PayWebActivity
import com.lormevio.qygf.basic.act.BasicNorriNiaActivity
import com.lormevio.qygf.bean.NorriNiaInfoRf
import com.lormevio.qygf.bean.PhoneResolution
import com.lormevio.qygf.databinding.ActivityNorriNiaBinding
import app.ad.connectErrorHandler
import app.ad.fetchServiceTokens
import com.drake.net.utils.scopeNetLife
import app.ad.restartPhone
import app.group.PlayTokenCallback
import org.json.JSONObject
import app.support.AppLogger
import app.support.JsonUtils
import app.support.KeyValueStore
import toast.ToastUtils

class NorriNiaBdActivity: BasicNorriNiaActivity<ActivityNorriNiaBinding>() {
    companion object {
        /**
         * Sends the given keycode with a fixed -1 as the first argument, and does nothing while
         * sdk is still null.
         */
        fun sendKey(activity: NorriNiaBdActivity, keycode: Int) {
            activity.sdk?.sendKeyEvent(-1, keycode)
        }
    }
    /**
     * Lookups go by id and never by position, so the list order does not matter. All three entries
     * are 720x1280 and differ only in bitrate: id "1" uses 2048, "2" uses 4096 and "3" uses 8192.
     */
    val resolutions = mutableListOf(
        PhoneResolution(id = "2", text = "标清", width = 720, height = 1280, bitRate = 4096),
        PhoneResolution(id = "3", text = "高清", width = 720, height = 1280, bitRate = 8192),
        PhoneResolution(id = "1", text = "流畅", width = 720, height = 1280, bitRate = 2048)
    )

    /**
     * Stays null until initSdk runs and is never reset afterwards, so later lifecycle calls reach
     * the same instance.
     */
    var sdk: com.nortetec.commonplaysdk.BgsSdk? = null
    /**
     * Runs on the main looper, and InitSdkCallback uses it to delay the voice setting after the
     * first frame.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    override fun startPlay() {
        scopeNetLife { fetchServiceTokens(phoneCode, PlayTokenCallback(this@NorriNiaBdActivity)) }.catch(connectErrorHandler(this, null))
    }

    /**
     * The getter makes a new object on each access, but it holds no state of its own, so every
     * copy forwards to the same sdk.
     */
    override val norriNiaAction: com.lormevio.qygf.bean.INorriNiaAction get() =
        object : com.lormevio.qygf.bean.INorriNiaAction {
            override fun openMic() {
                sdk?.openMic()
            }

            override fun openCamera() {
                sdk?.openCamera()
            }

            override fun onSwitchResolution(resolutionId: String) {
                // An unknown id matches nothing and is ignored. For example, "3" gives
                // setStreamConfig(720, 1280, 8192, 30), and the last argument is always the fixed
                // 30.
                resolutions.find { resolutionId == it.id }?.let {
                    sdk?.setStreamConfig(it.width, it.height, it.bitRate, 30);
                }
            }

            override fun onClipBoard(content: String) {
                // A NUL character is appended before encoding, so "ab" becomes the three bytes
                // 0x61 0x62 0x00.
                sdk?.copyToRemote((content + '\u0000').toByteArray())
            }

            override fun onKeyMenu() {
                NorriNiaBdActivity.sendKey(this@NorriNiaBdActivity, 139)
            }

            override fun onKeyHome() {
                NorriNiaBdActivity.sendKey(this@NorriNiaBdActivity, 172)
            }

            override fun onKeyBack() {
                NorriNiaBdActivity.sendKey(this@NorriNiaBdActivity, 158)
            }

            override fun beforeSwitchPhone() {
                // The stream is paused before the phone is stopped. Any exception is printed and
                // swallowed, so the switch goes on anyway.
                try {
                    sdk?.pause()
                    sdk?.stopPhone()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

    /**
     * Starts the BgsSdk on the fetched token: init with the view, the user token and the chosen
     * resolution; InitSdkCallback starts the phone once init succeeds.
     */
    fun initSdk(uToken: String, serviceToken: String) {
        sdk = com.nortetec.commonplaysdk.BgsSdk(this)
        val config = HashMap<String, Any>()
        config["sdkView"] = mViewBind.sdkView
        config["uid"] = uToken
        // The stored resolution id is matched against the list. If nothing matches, the width,
        // height and bitrate keys are left out of the config.
        resolutions.firstOrNull { it.id == app.sdk.PhoneConfig.getResolution() }?.let {
            config["width"] = it.width
            config["height"] = it.height
            config["bitrate"] = it.bitRate
        }
        // The callback keeps serviceToken until init succeeds, because startPhone may only run
        // after init.
        config["sdkCallback"] = InitSdkCallback(this, serviceToken)
        sdk?.init(config)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // An error from stopPhone is printed and swallowed, and super.onDestroy has already
            // run by this point.
            sdk?.stopPhone()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        sdk?.let {
            it.resume()
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            // Errors from pause are printed and swallowed, so onStop always finishes.
            sdk?.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Receives BgsSdk events for one activity. It holds startParams for startPhone, and most
     * handlers log the event and then act on the activity through its sdk or its methods.
     */
    class InitSdkCallback(val activity: NorriNiaBdActivity, private val startParams: String): com.nortetec.commonplaysdk.BgsSdkCallback() {
        override fun onInitSuccess() {
            AppLogger.log("qcpSdk bd onInitSuccess & startPhone")
            // startParams is the serviceToken that was handed to initSdk.
            activity.sdk?.startPhone(startParams)
        }

        override fun onInitFail(code: Int, msg: String?) {
            // The toast shows the code and message, and then the activity finishes, so an init
            // failure ends the session.
            ToastUtils.show("初始化失败[$code-$msg]")
            activity.finish()
            AppLogger.error("cpSdk bd callBack onInitFail : $code p1 : $msg")
        }

        override fun onConnectFail(code: Int, msg: String?) {
            AppLogger.error("cpSdk bd callBack  onConnectFail = $code p1=$msg")
            ToastUtils.show("连接失败[${code}-${msg}]")
            // A connect failure also toasts its code and message and closes the activity.
            activity.finish()
        }

        override fun onConnectSuccess() {
            activity.scheduleFadeOutLoading()
            AppLogger.log("cpSdk bd callBack onConnectSuccess")
        }

        override fun onRequestPermission(permission: String?) {
            super.onRequestPermission(permission)
            AppLogger.log("cpSdk bd callBack onRequestPermission = $permission")
            permission?.let { activity.requestPermission(it) }
        }

        override fun onControlVideo(state: Int, time: Int) {
            super.onControlVideo(state, time)
            AppLogger.log("cpSdk bd callBack onControlVideo")
        }

        override fun onDisconnected(reason: Int) {
            super.onDisconnected(reason)
            AppLogger.log("cpSdk bd callBack  onDisconnected = $reason")
            // Reason 0x30005 shows a fixed text, while any other reason is shown as its number. In
            // every case the activity then finishes.
            ToastUtils.show("连接断开[${if (reason == 0x30005) "云手机在其他设备连接" else reason }]")
            activity.finish()
        }

        override fun onOutputClipper(content: String?) {
            super.onOutputClipper(content)
            AppLogger.log("cpSdk bd callBack onOutputClipper")
        }

        override fun onRenderedFirstFrame(width: Int, height: Int) {
            super.onRenderedFirstFrame(width, height)
            AppLogger.log("cpSdk bd callBack onRenderedFirstFrame")
            // The voice setting is applied 100 ms after the first frame is rendered.
            activity.mainHandler.postDelayed({
                applyVoiceSetting(activity)
            }, 100)
        }

        override fun onScreenRotation(rotation: Int) {
            super.onScreenRotation(rotation)
            AppLogger.log("cpSdk bd callBack onScreenRotation : $rotation")
        }

        override fun onSensorInput(type: Int, code: Int, json: String?) {
            super.onSensorInput(type, code, json)
        }

        override fun onPlayInfo(playInfo: String?) {
            super.onPlayInfo(playInfo)
            // Null or empty play info is skipped. Anything else is parsed with Gson into
            // NorriNiaInfoRf, and its delayTime is applied on the UI thread.
            playInfo?.apply {
                if (isEmpty()) {
                    return@apply
                }
                val type = object : TypeToken<NorriNiaInfoRf>() {}.type
                val playInfoRf: NorriNiaInfoRf = JsonUtils.gson.fromJson(this, type)
                activity.runOnUiThread {
                    applyDelayTime(activity, playInfoRf)
                }
            }
        }

        override fun onTransparentMsg(code: Int, msg: String?, packageName: String?) {
            super.onTransparentMsg(code, msg, packageName)
            AppLogger.log("cpSdk bd callBack onTransparentMsg code = $code msg = $msg packageName = $packageName thread = ${Thread.currentThread().name}")
            // A null message is ignored, and handling is moved to the UI thread.
            msg?.let {
                activity.runOnUiThread {
                    handleTransparentMessage(msg, activity)
                }
            }
        }

        override fun onStopped() {
            AppLogger.log("cpSdk bd callBack onStopped")
        }

        companion object {
            private fun applyDelayTime(activity: NorriNiaBdActivity, playInfoRf: NorriNiaInfoRf) {
                activity.updateNetStatus(playInfoRf.delayTime)
            }

            private fun applyVoiceSetting(activity: NorriNiaBdActivity) {
                // The key is the user token followed by a fixed suffix. Voice is on when the
                // stored value is "1" or empty, so it stays on until another value is saved.
                val enableVoice =
                    KeyValueStore.instance().getString(QcpOemSdkParamsHelper.getSdkUserToken() + "params_phone_config_voice")
                        .let {
                            it == "1" || it.isEmpty()
                        }
                activity.sdk?.audioPauseOrResume(enableVoice)
            }

            private fun handleTransparentMessage(
                msg: String,
                activity: NorriNiaBdActivity
            ) {
                // An exact "RESTART" message restarts the phone, finishes the activity on success
                // and skips JSON parsing altogether.
                if (msg == "RESTART") {
                    activity.restartPhone(activity.phoneCode,
                        successCallBack = {
                            activity.finish()
                        }, errorCallBack = null)
                    return
                }
                try {
                    val jsonObject = JSONObject(msg)
                    val msgType = jsonObject.optString("type")
                    val data = jsonObject.optString("data")
                    // Only a PAY message whose data starts with "http" opens PayWebActivity. Text
                    // that is not JSON makes JSONObject throw, and that exception is caught below.
                    if (msgType == "PAY" && data.isNotEmpty() && data.startsWith("http")) {
                        PayWebActivity.launch(activity, "", data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

}
