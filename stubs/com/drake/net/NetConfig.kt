/* Stand-in for com.drake Net's global configuration (see Net.kt). */
package com.drake.net

import android.app.Application
import android.app.Dialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.drake.net.convert.NetConverter
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.interfaces.NetDialogFactory
import com.drake.net.interfaces.NetErrorHandler
import okhttp3.OkHttpClient

object NetConfig {
    const val TAG = "NET_LOG"

    /** Base URL that relative request paths are resolved against. */
    @JvmStatic
    var host: String = ""

    @JvmStatic
    lateinit var app: Application

    @JvmStatic
    var okHttpClient: OkHttpClient = OkHttpClient()

    @JvmStatic
    var debug: Boolean = false

    @JvmStatic
    var requestInterceptor: RequestInterceptor? = null

    @JvmStatic
    var errorHandler: NetErrorHandler = NetErrorHandler.DEFAULT

    @JvmStatic
    var converter: NetConverter = NetConverter.DEFAULT

    @JvmStatic
    var dialogFactory: NetDialogFactory = NetDialogFactory { activity -> android.app.ProgressDialog(activity) }

    @JvmStatic
    @JvmOverloads
    fun initialize(host: String = "", context: Context? = null, config: OkHttpClient.Builder.() -> Unit = {}) {
        this.host = host
        if (context != null) app = context.applicationContext as Application
        okHttpClient = OkHttpClient.Builder().apply(config).build()
    }
}
