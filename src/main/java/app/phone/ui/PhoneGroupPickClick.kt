/*
 * Opens the group popup under the title with the fragment's groupItems. Choosing
 * "menu_check_group_manager" launches group management, and any other id becomes the fragment's
 * filter, reloads the page as a refresh and shows the chosen name in tvAll.
 */
package app.phone.ui

import android.view.View
import app.support.DialogHelper
import com.lormevio.qygf.databinding.FragmentPhoneMainBinding
import com.lormevio.qygf.ui.act.PhoneGroupManagerActivity

class PhoneGroupPickClick(private val fragment: PhoneMainFragment, private val binding: FragmentPhoneMainBinding) :
    (View) -> Unit {

    override fun invoke(view: View) {
        fragment.context?.let {
            DialogHelper.showGroupPopup(
                it,
                binding.title,
                fragment.groupItems
            ) { id, name ->
                if (id == "menu_check_group_manager") {
                    PhoneGroupManagerActivity.launcher.start(it, "")
                } else {
                    fragment.filter = id
                    fragment.binding.page.showLoading(refresh = true)
                    binding.tvAll.text = name
                }
            }
        }
    }
}
