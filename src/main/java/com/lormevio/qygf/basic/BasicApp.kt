/*
 * Application class that records itself as the shared context, then initializes QcpOemSDK with
 * debug off and the LOCAL environment. The companion's context property returns the stored
 * context. When none was set, it takes one from AppContextProvider, relaunches the app's launch
 * activity on a cleared task, and keeps that context.
 */
package com.lormevio.qygf.basic

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import app.support.AppContextProvider
import com.lormevio.qygf.api.QcpOemConfig
import com.lormevio.qygf.api.QcpOemSDK
import com.lormevio.qygf.net.env.QcpOemEnv

class BasicApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned before init so that code run during init can read it; init then assigns the
        // same value again.
        context = this
        QcpOemSDK.init(
            this@BasicApp,
            QcpOemConfig.Builder()
                .debugMode(false)
                .env(QcpOemEnv.LOCAL).build()
        )
    }


    companion object {

        const val TAG = "BasicApp"

        // 应用程序的上下文
        @SuppressLint("StaticFieldLeak")
        private lateinit var appContext: Context

        // 应用程序的上下文；尚未设置时取当前应用并重新拉起其启动页
        var context: Context
            get() {
                try {
                    if (!::appContext.isInitialized) {
                        val context = AppContextProvider.get()
                        if (context != null) {
                            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            context.startActivity(intent)
                        }
                        // If the provider returns null, the !! throws, and the catch reads the
                        // still-unset field, which throws again.
                        appContext = context!!
                    }
                    return appContext
                } catch (e: Throwable) {
                    e.printStackTrace()
                    return appContext
                }
            }
            set(value) {
                appContext = value
            }
    }

}
