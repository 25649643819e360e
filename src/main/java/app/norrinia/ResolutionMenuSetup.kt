/*
 * Turns a BindingAdapter into a resolution picker: each MenuTxtCheckBean row shows its text and is
 * marked selected when its id matches the activity's current resolution. Tapping a row stores that
 * id under a key built from the SDK user token, puts the row's text on the dialog's resolution
 * label, hides the list, asks the activity's action object to switch to that id and shows a toast.
 * Implementing Function2 lets an instance be invoked like an adapter-setup lambda with the adapter
 * and its RecyclerView.
 */
package app.norrinia

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ad.ViewUtils
import app.support.KeyValueStore
import toast.ToastUtils
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.R
import com.lormevio.qygf.api.QcpOemSdkParamsHelper
import com.lormevio.qygf.basic.act.BasicNorriNiaActivity
import com.lormevio.qygf.bean.MenuTxtCheckBean
import com.lormevio.qygf.databinding.DialogNorriNiaMenuBinding
import com.lormevio.qygf.databinding.ItemNorriNiaFloatMenuPopBinding

class ResolutionMenuSetup (
    private val activity: BasicNorriNiaActivity<*>,
    private val dialogBinding: DialogNorriNiaMenuBinding
) : Function2<BindingAdapter, RecyclerView, Unit> {

    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.addType<MenuTxtCheckBean>(R.layout.item_phone_play_float_menu_pop)
        adapter.onBind {
            val model = getModel<MenuTxtCheckBean>()
            // Without a matching view binding the row is left unbound and gets no click handler.
            val binding = getBindingOrNull<ItemNorriNiaFloatMenuPopBinding>() ?: return@onBind
            binding.tvText.text = model.text
            // The current resolution is looked up again on every bind, so rebinding refreshes the
            // highlighted row.
            val bean = activity.findCurrentResolution()
            binding.tvText.isSelected = bean?.id == model.id
            // Ignore repeated clicks within 500 ms
            ViewUtils.clickNoRepeat(binding.root, 500L) {
                // Prefixing the key with the user token keeps a separate saved resolution for each
                // token.
                KeyValueStore.defaultStore()
                    .put(QcpOemSdkParamsHelper.getSdkUserToken() + "params_phone_config_resolution", model.id)
                dialogBinding.tvResolution.text = model.text
                ViewUtils.hide(dialogBinding.rvResolution)
                activity.norriNiaAction.onSwitchResolution(model.id)
                ToastUtils.show(
                    activity.getString(
                        R.string.phone_resolution_switch,
                        model.text
                    )
                )
            }
        }
    }
}
