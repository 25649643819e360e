/*
 * Keeps one set of SDK parameters in memory, backed by a JSON string in the key-value store, so
 * the values survive restarts. The stored copy is loaded and cached on first read, and each getter
 * returns "" when nothing is saved.
 */
package com.lormevio.qygf.api

import app.support.JsonUtils
import app.support.KeyValueStore
import com.lormevio.qygf.bean.QcpOemSdkParams

object QcpOemSdkParamsHelper {

    private var qcpOemSdkParams: QcpOemSdkParams? = null

    private fun getQcpParams(): QcpOemSdkParams? {
        // A missing or empty stored value keeps the cache null, so the store is read again on the
        // next call.
        if (qcpOemSdkParams == null) {
            val json = KeyValueStore.instance.getString("qcp_oem_sdk_params")
            if (!json.isNullOrEmpty()) {
                qcpOemSdkParams = JsonUtils.fromJson(json, QcpOemSdkParams::class.java)
            }
        }
        return qcpOemSdkParams
    }

    fun clearQcpParams() {
        // Cache and store are cleared together, so a later read cannot reload the old copy.
        qcpOemSdkParams = null
        KeyValueStore.instance.remove("qcp_oem_sdk_params")
    }

    @JvmOverloads
    fun generateRandomString(length: Int = 8): String {
        // The pool has 62 characters. The default length gives 8 of them, and a length below 1
        // gives "" because the range is empty.
        val charPool = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        return (1..length)
            .map { charPool.random() }
            .joinToString("")
    }

    fun getUserCode(): String {
        return getQcpParams()?.userCode ?: ""
    }

    fun getDeviceId(): String {
        return getQcpParams()?.deviceId ?: ""
    }

    fun getSdkUserToken(): String {
        return getQcpParams()?.sdkUserToken ?: ""
    }

    fun getAppKey(): String {
        return getQcpParams()?.appKey ?: ""
    }

    fun getDesKey(): String {
        return getQcpParams()?.desKey ?: ""
    }

    fun getAppSecret(): String {
        return getQcpParams()?.appSecret ?: ""
    }

    fun saveQcpParams(params: QcpOemSdkParams) {
        qcpOemSdkParams = params
        KeyValueStore.instance.putString(
            "qcp_oem_sdk_params",
            JsonUtils.toJson(params)
        )
    }

}
