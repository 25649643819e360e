/*
 * Shows one phone instance decoded from the JSON string in the "instance" argument: its screen,
 * VIP level, name, id and a position label. Status actions re-activate a recycled instance or
 * start a phone change for an errored one. Both actions then ask the parent PhoneMainFragment to
 * refresh. Tapping the phone view opens PhoneCommandActivity with the parent's filter.
 */
package app.phone.ui

import app.ad.ImageLoader
import app.ad.onClick
import app.ad.activateInstance
import app.ad.performPhoneChange
import app.base.BaseBindingFragment
import app.support.JsonUtils
import com.google.gson.reflect.TypeToken
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.FragmentPhoneInstanceBinding
import com.lormevio.qygf.ui.act.PhoneCommandActivity

class PhoneInstanceFragment : BaseBindingFragment<FragmentPhoneInstanceBinding>() {
    var phoneInstance: PhoneInstance? = null

    override fun initView() {
        // If the argument is missing or parses to null, nothing is bound and phoneInstance stays
        // null.
        val instanceStr = arguments?.getString("instance") ?: return
        phoneInstance = JsonUtils.gson.fromJson(instanceStr, object : TypeToken<PhoneInstance>() {}.type)
        val instance = phoneInstance ?: return
        binding.phoneView.updateScreen(instance)
        ImageLoader.showVipLevel(binding.ivPhoneVipLevel, instance)
        binding.tvPhoneName.text = instance.userInstanceName
        binding.tvPhoneId.text = instance.id
        binding.ivCopy.onClick(500, CopyPhoneIdAction(this, binding))
        binding.phoneView.showStatus(instance) {
            if (instance.isStatusRecycle()) {
                activateInstance(instance.instanceCode) {
                    (parentFragment as? PhoneMainFragment)?.refreshPage()
                }
            }
            if (instance.isStatusError()) {
                val activity = activity as? BasicActivity ?: return@showStatus
                activity.performPhoneChange(getString(R.string.tip_phone_change), "2", instance.instanceCode) {
                    (parentFragment as? PhoneMainFragment)?.refreshPage()
                }
            }
        }
        binding.phoneView.onClick(500) {
            val ctx = context ?: return@onClick
            // Uses an empty filter when the fragment is not nested in a PhoneMainFragment.
            val filter = if (parentFragment != null && parentFragment is PhoneMainFragment) {
                (parentFragment as PhoneMainFragment).filter
            } else {
                ""
            }
            PhoneCommandActivity.start(ctx, instance, filter)
        }
        val instanceCode = instance.instanceCode
        // Only PHONE_TYPE_INSTANCE entries of the parent's list are counted; as the third of five
        // it shows "3/5". An unmatched code makes indexOf return -1, which gives "0/5".
        val pageIndex = (parentFragment as? PhoneMainFragment)?.let { fragment ->
            if (fragment.instances.isEmpty()) return@let ""
            val instances = fragment.instances.filter { item -> item.type == PhoneInstance.PHONE_TYPE_INSTANCE }
            if (instances.isEmpty()) return@let ""
            val cur = instances.find { item -> instanceCode == item.instanceCode }
            "${instances.indexOf(cur) + 1}/${instances.size}"
        } ?: ""
        binding.tvIndex.text = pageIndex
    }
}
