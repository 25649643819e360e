/*
 * Turns network and parsing throwables into user-readable messages and shows them as toasts from
 * coroutine scopes. catchResError asks getNetErrorMsg for a message, toasts it if it is non-empty,
 * then hands the throwable to the scope's handleError. getNetErrorMsg picks a string resource by
 * exception type and logs the full stack trace before returning.
 */
package com.lormevio.qygf.net.error

import com.drake.net.NetConfig.app
import com.drake.net.exception.ConvertException
import com.drake.net.exception.DownloadFileException
import com.drake.net.exception.HttpFailureException
import com.drake.net.exception.NetConnectException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import com.drake.net.exception.NetUnknownHostException
import com.drake.net.exception.NoCacheException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.drake.net.exception.URLParseException
import com.drake.net.scope.AndroidScope
import com.lormevio.qygf.R
import toast.ToastUtils
import app.support.AppLogger
import java.net.UnknownHostException

/**
 * Setting isShowToast to false skips only the toast; handleError still runs, so a caller can
 * silence the UI without dropping the error.
 */
fun AndroidScope.catchResError(e: Throwable, isShowToast: Boolean = true) {
    if (isShowToast) {
        val netErrorMsg: String? = getNetErrorMsg(e)
        if (!netErrorMsg.isNullOrEmpty()) {
            ToastUtils.toast(netErrorMsg)
        }
    }

    handleError(e)
}

/**
 * Branches are checked top to bottom, so each type listed before NetException wins over its
 * generic message. The result can be null only through the ResponseException branch.
 */
fun getNetErrorMsg(e: Throwable): String? {
    val msg: String? =when {
        // The exception's own message is shown as it is. A null or empty message makes
        // catchResError show no toast at all.
        e is ResponseException -> {
            e.message
        }
        // java.net.UnknownHostException is matched separately from Net's NetUnknownHostException
        // and maps to a different resource.
        e is UnknownHostException -> app.getString(R.string.net_host_error)
        e is URLParseException -> app.getString(R.string.net_url_error)
        e is NetConnectException -> app.getString(R.string.net_connect_error)
        // The exception message is passed as a format argument into the timeout string.
        e is NetSocketTimeoutException -> app.getString(R.string.net_connect_timeout_error, e.message)
        e is NetUnknownHostException -> app.getString(R.string.net_un_known_host_error)
        e is DownloadFileException -> app.getString(R.string.net_download_error)
        e is ConvertException -> app.getString(R.string.net_parse_error)
        e is RequestParamsException -> app.getString(R.string.net_request_error)
        e is ServerResponseException -> app.getString(R.string.net_server_error)
        e is NullPointerException -> app.getString(R.string.net_null_error)
        e is NoCacheException -> app.getString(R.string.net_no_cache_error)
        e is HttpFailureException -> app.getString(R.string.request_failure)
        // A NetException not matched above gets net_error, and anything else gets net_other_error.
        e is NetException -> app.getString(R.string.net_error)
        else -> app.getString(R.string.net_other_error)
    }
    // Runs for every throwable after the message is chosen, including those that produce a null
    // message.
    AppLogger.error("net response error: " + e.stackTraceToString())
    return msg
}
