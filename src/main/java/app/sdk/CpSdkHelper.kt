/*
 * Starts the BgsSdk preload, passing a listener and, when the cp.sdk.upLogUrl system property is
 * set, an upLogUrl entry. The listener logs each result, and initialized becomes true only on code
 * 0. Nothing here sets it back to false.
 */
package app.sdk

import android.app.Application
import app.support.AppLogger
import com.nortetec.commonplaysdk.BgsSdk
import com.nortetec.commonplaysdk.PreLoadListener

object CpSdkHelper {
    var initialized = false
    fun preLoadSdk(context: Application?) {
        // A null application skips the preload, so initialized stays false.
        if (context == null) return
        val params = hashMapOf<String, Any>().apply {
            put("preLoadListener", PreLoadListener { code, msg ->
                onInitResult(code, msg)
            })
            // The SDK's log upload host is a setting (runs point it at this machine).
            System.getProperty("cp.sdk.upLogUrl")?.let { put("upLogUrl", it) }
        }
        BgsSdk.preLoad(context, params)
    }

    private fun onInitResult(code: Int, msg: String) {
        AppLogger.i("cpSdk bd init code:$code, msg:$msg")
        if (code == 0) {
            initialized = true
        }
    }
}
