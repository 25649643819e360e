/*
 * Configures a list adapter for phone groups, where each row shows the group name with its count,
 * for example "Work(3)" from name "Work" and num 3. Rows are marked selected when their groupId
 * matches the activity's selectedGroupId. Tapping a row writes that id back to the activity,
 * copies the row text into the dialog header, hides the group list and puts the dialog's state
 * view into a refreshing load.
 */
package app.norrinia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ad.clickDebounce
import app.ad.hide
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicNorriNiaActivity
import com.lormevio.qygf.bean.res.PhoneGroupInfo
import com.lormevio.qygf.databinding.DialogNorriNiaMenuBinding
import com.lormevio.qygf.databinding.ItemNorriNiaFloatMenuPopBinding
import java.lang.reflect.InvocationTargetException

class PhoneGroupListSetup(
    private val activity: BasicNorriNiaActivity<*>,
    private val binding: DialogNorriNiaMenuBinding
) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(brv: BindingAdapter, recyclerView: RecyclerView) {
        // Registers PhoneGroupInfo models against the float menu item layout so onBind receives
        // only these rows.
        brv.addType<PhoneGroupInfo>(R.layout.item_phone_play_float_menu_pop)
        brv.onBind {
            val item = getModel<PhoneGroupInfo>()
            // 未绑定时通过反射调用 bind，失败或类型不符时为 null
            val binding = if (viewBinding == null) {
                try {
                    val bound = ItemNorriNiaFloatMenuPopBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, itemView) as? ItemNorriNiaFloatMenuPopBinding
                    // Stores the reflectively created binding on the holder, so a recycled holder
                    // takes the cast branch below instead of calling bind again.
                    viewBinding = bound
                    bound
                } catch (e: InvocationTargetException) {
                    null
                }
            } else {
                viewBinding as? ItemNorriNiaFloatMenuPopBinding
            }
            if (binding != null) {
                val groupName =
                    "${item.name}(${item.num})"

                binding.tvText.text = groupName
                // Set on every bind, not only when true, so a recycled row that showed a
                // previously selected group is cleared.
                binding.tvText.isSelected = activity.selectedGroupId == item.groupId
                // 点击切换分组
                binding.root.clickDebounce(500L) {
                    activity.selectedGroupId = item.groupId
                    // 更新选择
                    this@PhoneGroupListSetup.binding.tvPhoneAll.text = groupName
                    this@PhoneGroupListSetup.binding.rvPhoneGroup.hide()
                    this@PhoneGroupListSetup.binding.state.showLoading(refresh = true)
                }
            }
        }
    }
}
