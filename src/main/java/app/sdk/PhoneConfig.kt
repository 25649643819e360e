/*
 * Reads per-user cloud phone settings from KeyValueStore, where each key is the SDK user token
 * followed by a setting name, so each user's values stay apart. String settings fall back when
 * empty: "2" for screenshot mode and resolution, allowed for the network setting, and on for
 * flags.
 */
package app.sdk

import com.lormevio.qygf.api.QcpOemSdkParamsHelper
import com.lormevio.qygf.basic.BasicApp
import app.support.KeyValueStore
import app.support.NetworkUtils

object PhoneConfig {
    
    fun isEnabled(type: String): Boolean {
        return KeyValueStore.getInstance().sp.getBoolean(buildSpKey(type), false)
    }
    
    fun getScreenShotMode(): String {
        return getConfigValue("params_phone_config_screen_shot").takeIf { it.isNotEmpty() } ?: "2"
    }
    
    fun getConfigValue(type: String): String {
        return KeyValueStore.getInstance().getStringValue(buildSpKey(type))
    }
    
    /**
     * For example, token "abc" and type "_net" give the key "abc_net".
     */
    fun buildSpKey(type: String): String {
        return QcpOemSdkParamsHelper.getSdkUserToken() + type
    }
    
    fun isMobileScreenShown(): Boolean {
        val noScreen = isFlagOn("params_phone_config_mobile_show_screen")
        val onMobile = NetworkUtils.isMobileNetwork(BasicApp.context)
        // With the flag at its default, empty or "1", this is false; it is true only when the flag
        // holds another value and the device is on mobile data.
        return !noScreen && onMobile
    }
    
    fun isNetAllowed(): Boolean {
        val config = getConfigValue("params_phone_config_net")
        
        if (config == "" || config == "yes") return true
        if (config == "no") return false
        
        // "3@<毫秒时间戳>" / "7@<毫秒时间戳>"：超过该时间后才允许
        if (config.startsWith("3@") || config.startsWith("7@")) {
            val time = config.split("@").last()
            return System.currentTimeMillis() > time.toLong()
        }
        
        // Any other value allows the network.
        return true
    }
    
    fun getResolution(): String {
        return getConfigValue("params_phone_config_resolution").takeIf { it.isNotEmpty() } ?: "2"
    }
    
    fun isFlagOn(key: String): Boolean {
        val value = KeyValueStore.getInstance().getStringValue(buildSpKey(key))
        return value.isEmpty() || value == "1"
    }
}
