/*
 * Runs app startup setup in a fixed order: logging chosen by config.fileLogEnable, then networking
 * for the config's environment, the app context, refresh and state layout defaults, toasts, Pinyin
 * with the city dictionary, and last the cloud phone SDK. Two SDK loads start here:
 * CpSdkHelper.preLoadSdk and CloudPhoneSdk.load, the second reporting through SdkLoadCallbackImpl.
 * A thrown load exception is only logged, so startup still finishes.
 */
package app.sdk

import android.app.Application
import com.github.promeg.pinyinhelper.Pinyin
import com.github.promeg.tinypinyin.lexicons.java.cncity.CnCityDict
import com.lormevio.qygf.api.QcpOemConfig
import com.lormevio.qygf.basic.BasicApp
import com.lormevio.qygf.net.helper.NetHelper
import com.smart.sdk.CloudPhoneSdk
import app.support.AppContextProvider
import app.support.AppFileStorage
import app.support.AppLogger
import app.files.LargeFileFilter
import toast.ToastUtils
import toast.ToastManager
import toast.ToastStrategy
import toaststyle.DefaultHandler
import logfile.LogConfig
import formatter.DateFormatter
import formatter.DefaultFormatter
import limiter.FileSizeLimiter
import rolling.RollingPolicy
import cleaner.DefaultCleaner
import logger.LogSettings
import logger.Logger
import sinks.DefaultSinks

object CloudSdkInitializer {
    fun initialize(context: Application, config: QcpOemConfig) {
        if (config.fileLogEnable) {
            val logDir = AppFileStorage.logDir(BasicApp.context)
            val builder = LogConfig.Builder(logDir)
            builder.formatter = DateFormatter()
            builder.limiter = FileSizeLimiter()
            if (builder.formatter == null) {
                builder.formatter = DefaultFormatter()
            }
            if (builder.rolling == null) {
                builder.rolling = RollingPolicy(LargeFileFilter())
            }
            if (builder.cleaner == null) {
                builder.cleaner = DefaultCleaner()
            }
            // In the file branch the file LogConfig is the only printer passed to Logger.init,
            // while the else branch passes DefaultSinks.defaultSinks() instead.
            val printers = arrayOf(LogConfig(builder))
            val settings = LogSettings.Builder()
            settings.logLevel = Int.MIN_VALUE
            Logger.init(settings.build(), *printers)
        } else {
            val settings = LogSettings.Builder()
            Logger.init(settings.build(), *DefaultSinks.defaultSinks())
        }
        
        // 初始化网络
        NetHelper.init(context, config.qcpOemEnv)
        
        // 初始化应用上下文
        AppContextProvider.init(context)

        RefreshStyleConfig.setupDefaults()

        // 初始化 Toast
        val style = ToastUtils.style
        ToastUtils.application = context
        val strategy = ToastStrategy()
        ToastUtils.strategy = strategy
        // The strategy copies its application from ToastUtils, so ToastUtils.application must be
        // assigned first.
        strategy.application = ToastUtils.application
        ToastManager.getInstance().register(strategy.application)
        ToastUtils.style = style ?: DefaultHandler()

        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance()))
        CpSdkHelper.preLoadSdk(context)
        
        // 加载 云手机 SDK
        val params = hashMapOf<String, Any>("loadCallback" to SdkLoadCallbackImpl())
        // A failed load is only logged; PhoneLauncher starts the load again when a gy instance is
        // opened before SdkLoadState.loaded is true.
        try {
            CloudPhoneSdk.load(context, params)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.error("cpSdk gy load fail msg = ${e.message}")
        }
    }
}
