/*
 * Sets up a RecyclerView as a vertical multi-select list of PhoneInstance rows using BRV's setup
 * DSL. Each bind resolves the row's view binding and fills in the name, ID, remaining time and
 * disabled status. It also copies the model's isChecked flag into the root view's selected state.
 * Tapping a row flips isChecked on the model itself, calls the caller's callback, and then rebinds
 * every row so the selection visuals follow the models.
 */
package app.ad

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ItemPhoneMultiSelectPhoneBinding
import java.lang.reflect.InvocationTargetException

fun RecyclerView.multiSelectBindPhoneStyle(
    onSelectChangeCallBack: () -> Unit
) {
    linear().setup {
        addType<PhoneInstance>(R.layout.item_phone_multi_select_phone)

        onBind {

            // viewBinding is null the first time a holder binds. The generated static bind(View)
            // is then found by reflection and invoked, and its result is stored back in
            // viewBinding so later binds of the same holder reuse it.
            val itemBinding = viewBinding ?: run {
                try {
                    val method =
                        ItemPhoneMultiSelectPhoneBinding::class.java.getMethod(
                            "bind",
                            View::class.java
                        )
                    val binding = method.invoke(null, itemView) as? ItemPhoneMultiSelectPhoneBinding
                    viewBinding = binding
                    binding
                } catch (e: InvocationTargetException) {
                    null
                }
            }


            if (itemBinding is ItemPhoneMultiSelectPhoneBinding) {
                val model = getModel<PhoneInstance>()
                itemBinding.tvName.text = model.userInstanceName
                itemBinding.tvId.text = "ID:${model.id}"
                // formatDuration drops zero units, so 90061 seconds shows as 1天1小时1分 and anything
                // under a minute gives an empty time.
                itemBinding.tvTime.text = context.getString(
                    R.string.phone_count_down_time2,
                    formatDuration(model.surplusTime),
                )
                itemBinding.root.isSelected = model.isChecked
                itemBinding.ivPhone.setImageResource(
                    if (model.isDisable()) R.drawable.ic_phone_item_disable
                    else R.drawable.ic_phone_item_enable
                )
                itemBinding.tvDisableStatus.setVisible(model.isDisable())
                itemBinding.tvDisableStatus.text = model.statusTxt
                itemBinding.root.setOnClickListener {
                    model.isChecked = !model.isChecked
                    onSelectChangeCallBack.invoke()
                    // notifyDataSetChanged rebinds every row, which is how the tapped row picks up
                    // its new isSelected state.
                    this@multiSelectBindPhoneStyle.bindingAdapter.notifyDataSetChanged()
                }
            }

        }
    }
}
