/*
 * Fragment that shows one cloud phone instance passed in as JSON arguments: remaining time, screen
 * preview, VIP level, name and id. initView decodes the instance, and showInstance binds it and
 * wires the copy, status and launch handlers. Status taps reactivate a recycled instance or start
 * a phone change for an errored one, and both refresh the PhoneCommandActivity page. Tapping the
 * phone view launches the instance, possibly after a mobile-network confirm dialog.
 */
package app.phone.ui

import app.ad.ImageLoader
import app.ad.TimeFormatter
import app.ad.activateInstance
import app.ad.performPhoneChange
import app.ad.setDebouncedClick
import app.base.BaseBindingFragment
import app.group.PhoneCommandRefreshAction
import app.sdk.PhoneConfig
import app.sdk.PhoneLauncher
import app.support.DialogHelper
import app.support.JsonUtils
import app.support.NetworkUtils
import toast.ToastUtils
import com.google.gson.reflect.TypeToken
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.FragmentPhoneInstanceCommandBinding
import com.lormevio.qygf.ui.act.PhoneCommandActivity

// 云机 Fragment，展示云机 id/时间
class PhoneInstanceCommandFragment : BaseBindingFragment<FragmentPhoneInstanceCommandBinding>() {
    /**
     * Holds the last instance shown; the launch callbacks read it when the click happens.
     */
    var phoneInstance: PhoneInstance? = null

    companion object {
    }

    override fun initView() {
        // The "instance" argument holds PhoneInstance JSON; if the argument is missing, this stays
        // null and showInstance returns early.
        phoneInstance = arguments?.getString("instance")?.let {
            JsonUtils.gson.fromJson<PhoneInstance>(it, object : TypeToken<PhoneInstance>() {}.type)
        }
        showInstance(phoneInstance)
    }

    fun showInstance(instance: PhoneInstance?) {
        // A null instance leaves the previously bound views untouched.
        instance ?: return
        this.phoneInstance = instance
        binding.tvTime.text = getString(R.string.phone_count_down_time, TimeFormatter.formatTime(instance.surplusTime))
        binding.phoneView.updateScreen(instance)
        ImageLoader.loadVipLevel(binding.ivPhoneVipLevel, instance)
        binding.tvPhoneName.text = instance.userInstanceName
        binding.tvPhoneId.text = instance.id
        // Same copy-and-toast behaviour as CopyPhoneIdAction, wired with a 500 ms debounce
        // interval.
        binding.ivCopy.setDebouncedClick(500L) {
            context?.let {
                TimeFormatter.copyText(it, binding.tvPhoneId.text.toString())
            }
            ToastUtils.show("复制成功")
        }
        binding.phoneView.showStatus(instance) {
            // The two status checks run independently, so an instance matching both would trigger
            // both actions.
            if (instance.isStatusRecycle()) {
                activateInstance(instance.instanceCode) {
                    (activity as? PhoneCommandActivity)?.run { mViewBind.page.refreshing() }
                }
            }
            if (instance.isStatusError()) {
                (activity as? PhoneCommandActivity)?.also { activity ->
                    activity.performPhoneChange(
                        getString(R.string.tip_phone_change),
                        "2",
                        instance.instanceCode,
                        PhoneCommandRefreshAction(activity)
                    )
                }
            }
        }
        binding.phoneView.setDebouncedClick(500L) {
            // Disabled or re-initialising instances ignore taps entirely.
            if (instance.isDisable() || instance.isReInit()) {
                return@setDebouncedClick
            }

            // 移动网络提示，确认后再进入
            if (NetworkUtils.isMobileNetwork(context)) {
                // On mobile data, isNetAllowed() returning true shows a confirm dialog before
                // launching, while false launches straight away, as a non-mobile network does.
                if (PhoneConfig.isNetAllowed()) {
                    context?.let {
                        DialogHelper.showConfirmDialogWithDefaults(
                            it,
                            R.drawable.ic_dialog_confirm_tip,
                            "温馨提示",
                            "正在使用移动网络，进入云手机将消耗流量",
                            null,
                            "继续使用",
                            { PhoneLauncher.launchInstance(context, phoneInstance) }
                        )
                    }
                } else {
                    PhoneLauncher.launchInstance(context, phoneInstance)
                }
            } else {
                PhoneLauncher.launchInstance(context, phoneInstance)
            }
        }
    }
}
