/*
 * Settings screen for per-user phone options: six switches are seeded from PhoneConfig and write
 * changes to KeyValueStore under keys prefixed with the SDK user token. Two rows open
 * PhoneConfigActivity for the network-tip and screenshot settings, and onResume rebuilds their
 * summary labels. The change handlers live in the companion object and use no activity state.
 */
package com.lormevio.qygf.ui.act.setting

import android.content.Intent
import android.os.Bundle
import app.ad.clickThrottle
import app.sdk.PhoneConfig
import app.support.KeyValueStore
import com.lormevio.qygf.api.QcpOemSdkParamsHelper
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.databinding.ActivityPhoneSettingBinding
import com.lormevio.qygf.widgets.SwitchButton

class PhoneSettingActivity : BasicVBActivity<ActivityPhoneSettingBinding>() {
    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        mViewBind.ivBack.clickThrottle(500L) { finish() }
        mViewBind.tvPhonePermission.clickThrottle(500L) { startActivity(Intent(this, PhonePermissionActivity::class.java)) }
        mViewBind.clPhoneScreen.clickThrottle(500L) { PhoneConfigActivity.start(this, "params_phone_config_screen_shot") }
        mViewBind.clPhoneNetTipConfig.clickThrottle(500L) { PhoneConfigActivity.start(this, "params_phone_config_net") }

        // Each switch is set before its listener is attached, so loading the stored state is not
        // written back as a change.
        mViewBind.sbScreenShotStatus.isChecked = PhoneConfig.isFlagOn("params_phone_config_mobile_show_screen")
        mViewBind.sbScreenShotStatus.setOnCheckedChangeListener(::onScreenShotChanged)

        mViewBind.sbNorriNiaConfirm.isChecked = PhoneConfig.isEnabled("params_phone_config_play_confirm")
        mViewBind.sbNorriNiaConfirm.setOnCheckedChangeListener(::onPlayConfirmChanged)

        mViewBind.sbPhoneVoiceStatus.isChecked = PhoneConfig.isFlagOn("params_phone_config_voice")
        mViewBind.sbPhoneVoiceStatus.setOnCheckedChangeListener(::onVoiceChanged)

        mViewBind.sbFloatGravityLeft.isChecked = PhoneConfig.isEnabled("params_phone_config_float_gravity_left")
        mViewBind.sbFloatGravityLeft.setOnCheckedChangeListener(::onFloatGravityLeftChanged)

        mViewBind.sbFullScreen.isChecked = PhoneConfig.isFlagOn("params_phone_config_full_screen")
        mViewBind.sbFullScreen.setOnCheckedChangeListener(::onFullScreenChanged)

        mViewBind.sbPhoneSwitchTip.isChecked = PhoneConfig.isFlagOn("params_phone_config_switch_tip")
        mViewBind.sbPhoneSwitchTip.setOnCheckedChangeListener(::onSwitchTipChanged)

    }

    /**
     * Runs on every return to this screen, not only at creation, so the labels pick up values
     * changed while another screen was in front.
     */
    override fun onResume() {
        super.onResume()

        // Maps the stored network-tip value to a label: "" or "yes" shows, "no" hides permanently,
        // a value such as "7@..." gives the 7-day text, and any other value leaves the label
        // empty.
        mViewBind.tvPhoneNetStatus.text = when (val value = PhoneConfig.getConfigValue("params_phone_config_net")) {
            "", "yes" -> "显示"

            "no" -> "永久不显示"
            else ->
                if (value.startsWith("3@")) {
                    "3天内不显示"
                } else if (value.startsWith("7@")) {
                    "7天内不显示"
                } else {
                    ""
                }
        }

        // Only "1" and "3" have their own labels; any other mode, including an empty one, falls
        // back to the default text.
        mViewBind.tvPhoneScreenShotStatus.text = when (PhoneConfig.getScreenShotMode()) {
            "1" -> "高清"
            "3" -> "普通"
            else -> "默认"
        }

    }
    companion object{
        /**
         * Four handlers store "1" or "0" strings; the key is the user token followed by the
         * setting name, so each user keeps separate values.
         */
        fun onScreenShotChanged(buttonView: SwitchButton, isChecked: Boolean) {
            KeyValueStore.getInstance().put(
                QcpOemSdkParamsHelper.getSdkUserToken() + "params_phone_config_mobile_show_screen",
                if (isChecked) "1" else "0"
            )

        }

        fun onVoiceChanged(buttonView: SwitchButton, isChecked: Boolean) {
            KeyValueStore.getInstance().put(
                QcpOemSdkParamsHelper.getSdkUserToken() + "params_phone_config_voice",
                if (isChecked) "1" else "0"
            )

        }

        /**
         * Stores a Boolean rather than "1"/"0"; the matching switch is seeded through isEnabled,
         * unlike the string-valued ones read with isFlagOn.
         */
        fun onPlayConfirmChanged(buttonView: SwitchButton, isChecked: Boolean) {
            KeyValueStore.getInstance().put(QcpOemSdkParamsHelper.getSdkUserToken() + "params_phone_config_play_confirm", isChecked)
        }

        fun onFloatGravityLeftChanged(buttonView: SwitchButton, isChecked: Boolean) {
            KeyValueStore.getInstance().put(QcpOemSdkParamsHelper.getSdkUserToken() + "params_phone_config_float_gravity_left", isChecked)

        }

        fun onFullScreenChanged(buttonView: SwitchButton, isChecked: Boolean) {
            KeyValueStore.getInstance().put(
                QcpOemSdkParamsHelper.getSdkUserToken() + "params_phone_config_full_screen",
                if (isChecked) "1" else "0"
            )

        }

        fun onSwitchTipChanged(buttonView: SwitchButton, isChecked: Boolean) {
            KeyValueStore.getInstance().put(
                QcpOemSdkParamsHelper.getSdkUserToken() + "params_phone_config_switch_tip",
                if (isChecked) "1" else "0"
            )

        }


    }


}
