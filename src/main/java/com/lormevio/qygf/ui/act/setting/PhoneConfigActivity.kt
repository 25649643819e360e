/*
 * Shows a single-choice settings list for one phone configuration key passed in the launch intent,
 * preselects the stored choice and saves a tapped choice to KeyValueStore under the SDK user token
 * plus the key name. The init block builds the option lists for the two supported keys.
 * onContentInit reads the current value through PhoneConfig, checks the matching option and binds
 * the list with BRV. Tapping a row saves by its position, not by the item's id, so the option
 * order in configMap must match the position branches in the click handler.
 */
package com.lormevio.qygf.ui.act.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ad.NullSafeStrings
import app.ad.ViewUtils
import app.sdk.PhoneConfig
import app.support.KeyValueStore
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.api.QcpOemSdkParamsHelper
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.bean.MenuTxtCheckBean
import com.lormevio.qygf.bean.PhoneConfigInfo
import com.lormevio.qygf.databinding.ActivityPhoneConfigBinding
import com.lormevio.qygf.databinding.ItemPhoneConfigBinding

class PhoneConfigActivity : BasicVBActivity<ActivityPhoneConfigBinding>() {
    /**
     * Keyed by the intent extra; an unknown key gives a null configInfo, leaving the title empty
     * and the list without models.
     */
    private val configMap: LinkedHashMap<String, PhoneConfigInfo> = LinkedHashMap()
    /**
     * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, added to the current time to form the expiry
     * stored after "3@"; the seven-day value works the same way.
     */
    private var threeDayMillis = 3 * 24 * 60 * 60 * 1000L
    private var sevenDayMillis = 7 * 24 * 60 * 60 * 1000L

    init {
        // These ids are compared with the stored value after any "@" suffix is cut off, so "3" and
        // "7" match stored values such as "3@<expiry>".
        configMap["params_phone_config_net"] = PhoneConfigInfo(
            title = "非WIFI网络提示弹框",
            content = mutableListOf(
                MenuTxtCheckBean("显示", "yes"),
                MenuTxtCheckBean("3天内不显示", "3"),
                MenuTxtCheckBean("7天内不显示", "7"),
                MenuTxtCheckBean("永久不显示", "no")
            )
        )
        // The ids are screenshot mode numbers; their order (2, 3, 1) mirrors the position-to-mode
        // mapping in the click handler.
        configMap["params_phone_config_screen_shot"] = PhoneConfigInfo(
            title = "云手机预览截图清晰度",
            content = mutableListOf(
                MenuTxtCheckBean("默认", "2"),
                MenuTxtCheckBean("普通", "3"),
                MenuTxtCheckBean("高清", "1")
            )
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        val keyConfig = NullSafeStrings.orEmpty(intent.getStringExtra("params_phone_config"))
        val configInfo = configMap[keyConfig]
        val content = configInfo?.content
        var netConfig = PhoneConfig.getConfigValue(keyConfig)
        var configValue: Any = netConfig
        if (keyConfig == "params_phone_config_net") {
            // An empty stored value means no choice was ever saved, so "yes" is used and the "显示"
            // row is preselected.
            if (netConfig.isEmpty()) {
                netConfig = "yes"
                configValue = netConfig
            }
            // A stored value such as "7@123456" becomes "7", which checks the seven-day row.
            configValue = if (netConfig.contains("@")) netConfig.split("@").first() else netConfig
        }
        if (keyConfig == "params_phone_config_screen_shot") {
            // For this key the preselection comes from PhoneConfig.getScreenShotMode instead of
            // the raw stored string.
            configValue = PhoneConfig.getScreenShotMode()
        }
        // Only the first option whose id matches is checked; if none matches, no row starts
        // checked.
        content?.firstOrNull { it.id == configValue }?.isChecked = true

        mViewBind.tvTitle.text = configInfo?.title

        ViewUtils.onClick(mViewBind.ivBack, 500L) {
            finish()
        }
        mViewBind.rvList.linear().divider {
            this.setMargin(14, 14, true)
            this.setDrawable(R.drawable.shape_divider)
        }.setup {
            addType<MenuTxtCheckBean>(R.layout.item_phone_config)
            onBind {
                val binding = getBindingOrNull<ItemPhoneConfigBinding>() ?: return@onBind
                val item = getModel<MenuTxtCheckBean>()
                binding.tvText.text = item.text
                ViewUtils.setIconState(binding.ivIcon, item.isChecked)
                binding.root.setOnClickListener {
                    if (keyConfig == "params_phone_config_net") {
                        // Row positions follow the net option order, writing "yes", "3@expiry",
                        // "7@expiry" or "no".
                        when (layoutPosition) {
                            0 -> KeyValueStore.get().put(
                                QcpOemSdkParamsHelper.getSdkUserToken() + "params_phone_config_net",
                                "yes"
                            )
                            1 -> KeyValueStore.get().put(
                                QcpOemSdkParamsHelper.getSdkUserToken() + "params_phone_config_net",
                                "3@" + (System.currentTimeMillis() + threeDayMillis)
                            )
                            2 -> KeyValueStore.get().put(
                                QcpOemSdkParamsHelper.getSdkUserToken() + "params_phone_config_net",
                                "7@" + (System.currentTimeMillis() + sevenDayMillis)
                            )
                            3 -> KeyValueStore.get().put(
                                QcpOemSdkParamsHelper.getSdkUserToken() + "params_phone_config_net",
                                "no"
                            )
                        }
                    }
                    if (keyConfig == "params_phone_config_screen_shot") {
                        // Any position outside 0 to 2 falls back to mode 2.
                        val result = when (layoutPosition) {
                            0 -> 2 //默认
                            1 -> 3 //普通
                            2 -> 1 //高清
                            else -> 2 //默认
                        }
                        KeyValueStore.get()
                            .put(
                                QcpOemSdkParamsHelper.getSdkUserToken() + "params_phone_config_screen_shot",
                                result.toString()
                            )
                    }
                    // Unchecking every model before checking the tapped one keeps exactly one row
                    // selected. notifyDataSetChanged then rebinds all rows so their icons refresh.
                    models?.forEach {
                        if (it is MenuTxtCheckBean) it.isChecked = false
                    }
                    item.isChecked = true
                    notifyDataSetChanged()
                }
            }
        }.models = content
    }

    companion object {
        /**
         * configType should be one of the configMap keys, or the screen opens with no title and no
         * options.
         */
        fun start(context: Context, configType: String) {
            val starter = Intent(context, PhoneConfigActivity::class.java)
            starter.putExtra("params_phone_config", configType)
            context.startActivity(starter)
        }
    }
}
