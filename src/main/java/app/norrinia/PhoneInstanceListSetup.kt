/*
 * Configures a list adapter for phone instances, binding each row's VIP badge, name, id and a
 * status dot and text. The row whose instanceCode equals the activity's phoneCode is marked
 * selected. Tapping a different instance can show a switching toast, then closes the menu, runs
 * the activity's before-switch callback, launches that instance and finishes the current activity.
 * Tapping the instance already in use does nothing.
 */
package app.norrinia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ad.ImageLoader
import app.ad.clickDebounce
import app.sdk.PhoneLauncher
import app.support.KeyValueStore
import toast.ToastUtils
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.R
import com.lormevio.qygf.api.QcpOemSdkParamsHelper
import com.lormevio.qygf.basic.act.BasicNorriNiaActivity
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ItemNorriNiaPhoneBinding
import java.lang.reflect.InvocationTargetException

class PhoneInstanceListSetup(private val activity: BasicNorriNiaActivity<*>) :
    (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(brv: BindingAdapter, recyclerView: RecyclerView) {
        brv.addType<PhoneInstance>(R.layout.item_phone_play_phone)
        brv.onBind {
            val phone = getModel<PhoneInstance>()
            // 未绑定时通过反射调用 bind，失败或类型不符时为 null
            val binding = if (viewBinding == null) {
                try {
                    val bound = ItemNorriNiaPhoneBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, itemView) as? ItemNorriNiaPhoneBinding
                    viewBinding = bound
                    bound
                } catch (e: InvocationTargetException) {
                    null
                }
            } else {
                viewBinding as? ItemNorriNiaPhoneBinding
            }
            if (binding != null) {
                // Compares against the activity's current phoneCode at bind time, so at most the
                // matching row appears selected.
                binding.root.isSelected = activity.phoneCode == phone.instanceCode
                ImageLoader.showVip(binding.ivVip, phone)
                binding.tvName.text = phone.userInstanceName
                binding.tvId.text = phone.id

                if (phone.isDisable()) {
                    // Disabled rows get the grey dot and the instance's own status text. A
                    // disabled view does not fire click listeners from touches, so these rows
                    // cannot start a switch.
                    binding.root.isEnabled = false
                    binding.vStatus.setBackgroundResource(R.drawable.shape_circle_6_616161)
                    binding.tvStatus.text = phone.statusTxt
                    binding.tvStatus.setTextColor(activity.getColor(R.color.color_616161))
                } else {
                    // Both branches set every property because holders are recycled, and a row
                    // that last showed a disabled instance must be re-enabled and recoloured.
                    binding.root.isEnabled = true
                    binding.tvStatus.text = "运行中"
                    binding.vStatus.setBackgroundResource(R.drawable.shape_circle_6_00e262)
                    binding.tvStatus.setTextColor(activity.getColor(R.color.color_00e262))
                }

                binding.root.clickDebounce(500L) {
                    // 切换云机
                    if (phone.instanceCode != activity.phoneCode) {
                        // The stored key is the SDK user token followed by this constant, for
                        // example token "abc" gives "abcparams_phone_config_switch_tip", so each
                        // user has a separate setting.
                        val key = "params_phone_config_switch_tip"
                        val value =
                            KeyValueStore.get().getString(QcpOemSdkParamsHelper.getSdkUserToken() + key)

                        // 提示正在切换
                        if (value.isEmpty() || value == "1") {
                            // Shown when the value is empty or "1", so any other stored value such
                            // as "0" hides the toast.
                            ToastUtils.show("正在切换至${phone.userInstanceName}")
                        }
                        // 关闭弹窗
                        activity.menuDialog?.dismiss()
                        // 切换前的回调
                        activity.norriNiaAction.beforeSwitchPhone()
                        // 切换
                        PhoneLauncher.launchInstance(activity, phone)
                        // 关闭
                        activity.finish()

                    }
                }
            }
        }
    }
}
