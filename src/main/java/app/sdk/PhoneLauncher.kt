/*
 * Opens a cloud phone instance in its screen activity, with the activity and the readiness check
 * chosen by instance kind. Bd or Rf instances need CpSdkHelper.initialized and open
 * NorriNiaBdActivity, while gy instances need SdkLoadState and open NorriNiaYsActivity. When the
 * needed SDK isn't ready, the user gets a wait toast and a load starts again, so a later tap can
 * succeed. A null context or instance, or an instance of neither kind, does nothing.
 */
package app.sdk

import android.app.Application
import android.content.Context
import android.content.Intent
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.ui.act.NorriNiaBdActivity
import com.lormevio.qygf.ui.act.NorriNiaYsActivity
import com.smart.sdk.CloudPhoneSdk
import app.ad.toSafe
import toast.ToastUtils
import app.support.AppLogger

object PhoneLauncher {
    fun launchInstance(context: Context?, instance: PhoneInstance?) {
        if (context == null || instance == null) return
        
        if (instance.isBdOrRf()) {
            if (CpSdkHelper.initialized) {
                val code = instance.instanceCode.toSafe()
                val intent = Intent(context, NorriNiaBdActivity::class.java)
                intent.putExtra("code", code)
                context.startActivity(intent)
            } else {
                ToastUtils.show("正在初始化，请稍后再试")
                CpSdkHelper.preLoadSdk(context.applicationContext as? Application)
            }
        } else if (instance.isGy()) {
            // Error code 500001 is checked before loaded, so this branch only shows the
            // unsupported-device toast and starts no reload.
            if (SdkLoadState.errorCode == 500001) {
                ToastUtils.show("云手机不支持在当前设备运行")
            } else if (!SdkLoadState.loaded) {
                ToastUtils.show("正在初始化，请稍后再试")
                (context.applicationContext as? Application)?.let { app ->
                    val params = hashMapOf<String, Any>("loadCallback" to SdkLoadCallbackImpl())
                    try {
                        CloudPhoneSdk.load(app, params)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppLogger.error("cpSdk gy load fail msg = ${e.message}")
                    }
                }
            } else {
                val code = instance.instanceCode.toSafe()
                val intent = Intent(context, NorriNiaYsActivity::class.java)
                intent.putExtra("code", code)
                context.startActivity(intent)
            }
        }
    }
}
