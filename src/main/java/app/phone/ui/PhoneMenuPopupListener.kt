/*
 * On click, shows a home menu popup anchored to the title view. It has four entries: add, renew,
 * batch operation and display mode, each backed by a click handler that holds the fragment.
 */
package app.phone.ui

import android.view.View
import app.support.DialogHelper
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.MenuBean
import com.lormevio.qygf.databinding.FragmentPhoneMainBinding

class PhoneMenuPopupListener(
    private val fragment: PhoneMainFragment,
    private val binding: FragmentPhoneMainBinding,
) : (View) -> Unit {

    /**
     * Skips the popup when the fragment has no context; the entry list is rebuilt on every click.
     */
    override fun invoke(v: View) {
        fragment.context?.let { ctx ->
            DialogHelper.showHomeMenuPopup(
                ctx, anchor = binding.title,
                menuList = arrayListOf(
                    MenuBean(R.drawable.ic_home_menu_pop_phone_add, "新增云手机", PurchaseNewClick(fragment)),
                    MenuBean(R.drawable.ic_home_menu_pop_phone_renew, "云手机续费", PurchaseRenewClick(fragment)),
                    MenuBean(R.drawable.ic_home_menu_pop_phone_batch, "批量操作", OperationClick(fragment)),
                    MenuBean(R.drawable.ic_home_menu_pop_phone_show_model, "显示模式", DisplayModeClickListener(fragment)),
                )
            )
        }
    }
}
