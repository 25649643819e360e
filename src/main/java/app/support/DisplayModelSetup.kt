/*
 * This is a setup function for a BindingAdapter: invoke registers the item layout and the bind
 * step, and the models are not set here.
 */
package app.support

import android.app.Dialog
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.DisplayMenuBean
import com.lormevio.qygf.databinding.ItemPhoneDisplayModelBinding

/** The display mode grid: the current mode is checked; a pick is handed to [callBack] and closes the dialog. */
class DisplayModelSetup(
    private val displayModelId: Int,
    private val callBack: (Int) -> Unit,
    private val dialog: Dialog
) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, rv: RecyclerView) {
        adapter.addType<DisplayMenuBean>(R.layout.item_phone_display_model)
        adapter.onBind {
            val model = getModel<DisplayMenuBean>()
            val itemBinding = getBinding<ItemPhoneDisplayModelBinding>()
            itemBinding.ivIcon.setImageResource(model.icon)
            itemBinding.tvText.text = model.text
            // displayModelId is fixed at construction, so exactly the items with that id show as
            // checked, e.g. id 2 checks the item whose displayModelId is 2.
            val checked = model.displayModelId == displayModelId
            itemBinding.clIcon.isSelected = checked
            itemBinding.ivChecked.visibility = if (checked) android.view.View.VISIBLE else android.view.View.GONE
            itemView.setOnClickListener {
                // The callback runs before dismiss, with the tapped item's id. Nothing is
                // re-bound, since the dialog closes.
                callBack(model.displayModelId)
                dialog.dismiss()
            }
        }
    }
}
