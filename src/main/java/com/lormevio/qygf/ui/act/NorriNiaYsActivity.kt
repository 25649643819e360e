/*
 * Hosts a cloud phone stream whose SDK instance lives in the nullable sdk field, so every call is
 * skipped while it is unset. startPlay fetches service tokens for phoneCode in a network scope
 * bound to the activity's lifecycle. It passes them a NorriNiaYsInitSdkCallback and routes errors
 * to connectErrorHandler. The action object maps keys, clipboard, camera, mic and resolution
 * switches onto the SDK, and the lifecycle methods pause, resume and stop the stream.
 */
package com.lormevio.qygf.ui.act

import android.content.res.Configuration
import app.ad.connectErrorHandler
import app.ad.fetchServiceTokens
import com.drake.net.utils.scopeNetLife
import app.group.NorriNiaYsInitSdkCallback
import app.support.AppLogger
import com.lormevio.qygf.basic.act.BasicNorriNiaActivity
import com.lormevio.qygf.bean.INorriNiaAction
import com.lormevio.qygf.bean.PhoneResolution
import com.lormevio.qygf.databinding.ActivityNorriNiaYsBinding
import com.smart.sdk.CloudPhoneSdk

class NorriNiaYsActivity : BasicNorriNiaActivity<ActivityNorriNiaYsBinding>() {

    companion object {

    }

    var sdk: CloudPhoneSdk? = null

    /**
     * Shared by every resolution profile; switching changes only size and bit rate.
     */
    var frameRate: Int = 30
    /**
     * Lookup is by id, so list order doesn't matter; all three use 720x1280 and differ only in bit
     * rate (2, 4 or 8 × 1024).
     */
    val resolutions = mutableListOf(
        PhoneResolution("2", "标清", 720, 1280, 4 * 1024),
        PhoneResolution("3", "高清", 720, 1280, 8 * 1024),
        PhoneResolution("1", "流畅", 720, 1280, 2 * 1024)
    )

    // A new action object is built on every access
    override val norriNiaAction: INorriNiaAction
        get() = object : INorriNiaAction {

        override fun beforeSwitchPhone() {
            sdk?.stop()
        }

        override fun onClipBoard(content: String) {
            sdk?.sendCopy(content)
        }

        override fun onKeyBack() {
            sdk?.back()
        }

        override fun onKeyHome() {
            sdk?.home()
        }

        override fun onKeyMenu() {
            sdk?.menu()
        }

        // An unknown id matches nothing and leaves the stream unchanged; id "3" sends 720, 1280,
        // 30 and 8192.
        override fun onSwitchResolution(resolutionId: String) {
            resolutions
                .firstOrNull { resolutionId == it.id }
                ?.let { resolution ->
                    sdk?.setStreamProfile(
                        resolution.width,
                        resolution.height,
                        frameRate,
                        resolution.bitRate
                    )
                }
        }

        override fun openCamera() {
            sdk?.openCamera()
        }

        override fun openMic() {
            sdk?.openMic()
        }
    }

    override fun startPlay() {
        val initSdkCallback = NorriNiaYsInitSdkCallback(this)
        scopeNetLife { fetchServiceTokens(phoneCode, initSdkCallback) }.catch(connectErrorHandler(this, null))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppLogger.warn("cpSdk gy onConfigurationChanged =${newConfig}")

    }


    /**
     * The stream is stopped after the base teardown, so it ends with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        sdk?.stop()

    }

    override fun onPause() {
        super.onPause()
        sdk?.pause()
    }

    override fun onResume() {
        super.onResume()
        sdk?.resume()
    }
}
