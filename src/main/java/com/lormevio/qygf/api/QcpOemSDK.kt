/*
 * Holds one process-wide SDK object: init builds it from a config, and getInstance hands it out,
 * so init must run first. Through that instance, qcpOemStart checks its inputs, reports failures
 * by code through QcpOemCallBack, and otherwise runs the auth task in a network scope. A static
 * isAuthing flag blocks repeated starts. The same instance passes purchase events as JSON strings
 * to one registered listener.
 */
package com.lormevio.qygf.api

import android.app.Application
import android.content.Context
import android.os.Build
import app.ad.SdkAuthErrorHandler
import app.ad.runSdkAuthTask
import app.sdk.CloudSdkInitializer
import app.support.AppLogger
import app.support.KeyValueStore
import com.alibaba.sdk.android.oss.common.OSSLog
import com.drake.net.utils.scopeNet
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.lormevio.qygf.basic.BasicApp
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.net.env.QcpOemEnv
import com.lormevio.qygf.net.error.BasicNetErrorHandler
import com.lormevio.qygf.ui.act.HomeQcpActivity
import toast.ToastUtils

class QcpOemSDK {

    /**
     * Copied from the config in init; isTestEnv falls back to false while this is null.
     */
    private var qcpOemEnv: QcpOemEnv? = null

    fun interface OnPurchaseListener {
        fun onPurchase(value: String)
    }

    private var onPurchaseListener: OnPurchaseListener? = null

    companion object {
        private var qcpOemSDK: QcpOemSDK? = null

        @JvmStatic
        fun getInstance(): QcpOemSDK {
            // Throws when init never ran, or when init threw before the instance was assigned.
            return qcpOemSDK ?: throw IllegalArgumentException("未初始化QcpOemSDK，请先调用QcpOemSDK.init()进行初始化操作")
        }

        @JvmStatic
        fun init(application: Application, config: QcpOemConfig) {
            // The application context and debug flag are set before CloudSdkInitializer runs. An
            // exception from any step is only logged. If the exception came before the assignment
            // below, getInstance keeps throwing.
            try {
                BasicApp.context = application
                AppLogger.debugMode = config.debugMode
                CloudSdkInitializer.initialize(application, config)
                qcpOemSDK = QcpOemSDK().apply {
                    qcpOemEnv = config.qcpOemEnv
                }
                if (config.debugMode) {
                    OSSLog.enableLog()
                }
                AppLogger.log("QcpOemSDK init completed")
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.error("QcpOemSDK init failed error : ${e.message}")
            }
        }

        @JvmStatic
        fun restart(context: Context) {
        }

        /**
         * Shared by all instances; qcpOemStart sets it to true and will not start again while it
         * stays true.
         */
        @JvmField
        var isAuthing = false

        private fun getErrorMsg(code: Int) : String {
            return BasicNetErrorHandler.getSdkErrorMsg(code)
        }
    }

    fun getVersion() = "1.0.3"

    fun isTestEnv(): Boolean? = qcpOemEnv?.isTest ?: false

    interface QcpOemCallBack {
        fun onSuccess()
        fun onError(code: Int, msg: String)
    }

    /**
     * 校验参数后发起云手机鉴权，结果通过回调返回
     */
    fun qcpOemStart(
        context: Context?,
        appKey: String?,
        appSecret: String?,
        deviceId: String?,
        sdkUserToken: String?,
        userCode: String?,
        back: QcpOemCallBack
    ) {
        // Checks run in a fixed order and stop at the first failure. A start already under way
        // only shows a toast. After that, an API level below 23 gives 603001, a null context gives
        // 603002, and an empty deviceId, appKey or appSecret gives 603003. For example, appSecret
        // "" ends in onError(603003, ...).
        if (isAuthing) {
            ToastUtils.show("正在启用云手机，请勿重复点击！")
            return
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            back.onError(
                603001,
                getErrorMsg(603001)
            )
            return
        }
        if (context == null) {
            back.onError(
                603002,
                getErrorMsg(603002)
            )
            return
        }
        if (deviceId.isNullOrEmpty() || appKey.isNullOrEmpty() || appSecret.isNullOrEmpty()) {
            back.onError(
                603003,
                getErrorMsg(603003)
            )
            return
        }
        // Set before the coroutine starts, so a second tap during the request hits the guard
        // above.
        isAuthing = true
        scopeNet {
            // Token and user code are optional and pass as "" when null. Anything thrown inside
            // the scope reaches SdkAuthErrorHandler with the same callback.
            runSdkAuthTask(
                appKey,
                appSecret,
                deviceId,
                sdkUserToken.orEmpty(),
                userCode.orEmpty(),
                back,
                context
            )
        }.catch(SdkAuthErrorHandler(back))
    }

    /**
     * 返回用户手机主界面
     */
    fun backToMainPage(context: Context) {
        HomeQcpActivity.start(context)
    }

    /**
     * 保存隐私协议同意状态
     * agree false 未同意， true 已同意
     */
    fun agreePrivacy(agree: Boolean) {
        KeyValueStore.instance.putBoolean("params_is_agree_privacy",agree)
    }

    fun setPurchaseListener(listener: OnPurchaseListener) {
        this.onPurchaseListener = listener
    }

    fun notifyPurchaseNew() {
        // Nothing is built or sent without a listener; the message is {"type":"new"}.
        onPurchaseListener?.let { listener ->
            val result = JsonObject().apply {
                this.addProperty("type", "new")
            }
            notifyPurchase(result.toString())
        }
    }

    fun notifyPurchaseReNew(instance: PhoneInstance?) {
        onPurchaseListener?.let { listener ->
            val result = JsonObject().apply {
                this.addProperty("type", "renew")
                // A null instance leaves only {"type":"renew"}.
                if (instance != null) {
                    this.addProperty("instanceCode", instance.instanceCode)
                    this.addProperty("instanceId", instance.id)
                    this.addProperty("gradeName", instance.gradeName)
                }
            }
            notifyPurchase(result.toString())
        }
    }

    fun notifyPurchaseReNewList(list: ArrayList<PhoneInstance>) {
        onPurchaseListener?.let { listener ->
            val result = JsonObject().apply {
                this.addProperty("type", "renew")
                // Only instance codes are sent. Two instances coded A and B give
                // {"type":"renew","instanceList":["A","B"]}, and an empty list gives an empty
                // array.
                val array = JsonArray()
                list.forEach {
                    array.add(JsonPrimitive(it.instanceCode))
                }
                this.add("instanceList", array)
            }
            notifyPurchase(result.toString())
        }
    }

    fun notifyPurchase(value: String) {
        onPurchaseListener?.let { listener ->
            listener.onPurchase(value)
        }
    }

}
