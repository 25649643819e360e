/*
 * Configures the global Net HTTP client with its environment, timeouts, disk cache, cookies,
 * request interceptor, response converter, error handler and loading dialog. Every setting is
 * applied inside the single NetConfig.initialize call, which receives qcpOemEnv.env and the given
 * context.
 */
package com.lormevio.qygf.net.helper

import android.content.Context
import app.support.AppLogger
import app.widget.LoadingBubbleDialog
import com.drake.net.NetConfig
import com.drake.net.cookie.PersistentCookieJar
import com.drake.net.okhttp.setConverter
import com.drake.net.okhttp.setDebug
import com.drake.net.okhttp.setDialogFactory
import com.drake.net.okhttp.setErrorHandler
import com.drake.net.okhttp.setRequestInterceptor
import com.lormevio.qygf.R
import com.lormevio.qygf.net.ParamsRequestInterceptor
import com.lormevio.qygf.net.SerializationConverter
import com.lormevio.qygf.net.env.QcpOemEnv
import com.lormevio.qygf.net.error.BasicNetErrorHandler
import okhttp3.Cache
import java.util.concurrent.TimeUnit

object NetHelper {

    fun init(context: Context, qcpOemEnv: QcpOemEnv) {
        AppLogger.info("net init qcpOemEnv = $qcpOemEnv")
        // The whole environment object is logged first, so the chosen environment shows in the
        // logs before the client is built from its env value.
        NetConfig.initialize(qcpOemEnv.env, context) {
            setErrorHandler(BasicNetErrorHandler())
            // Connect, read and write each get 60 seconds, so a stalled phase can wait up to a
            // minute before it times out.
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            // 128 * 1024 * 1024 = 134,217,728 bytes of OkHttp response cache in the app's cache
            // directory. The L suffix makes the product a Long.
            cache(Cache(context.cacheDir, 128 * 1024 * 1024L))

            setDebug(false)

            cookieJar(PersistentCookieJar(context))

            setRequestInterceptor(ParamsRequestInterceptor())
            setConverter(SerializationConverter())
            // Receives the activity and builds a new LoadingBubbleDialog with fixed loading text
            // and the DialogUnBlack style.
            setDialogFactory { activity ->
                LoadingBubbleDialog(activity, "加载中....", R.style.DialogUnBlack)
            }
        }
    }
}
