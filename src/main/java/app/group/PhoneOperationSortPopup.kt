/*
 * Shows a check-menu popup of the activity's menuList anchored at its title view and pushes the
 * chosen sort to the activity's goods fragments.
 */
package app.group

import app.phone.ui.PhoneGoodsFragment
import app.support.DialogHelper
import com.lormevio.qygf.ui.act.PhoneOperationActivity

class PhoneOperationSortPopup(private val activity: PhoneOperationActivity) : () -> Unit {
    override fun invoke() {

        // The chosen sort string is written to sortOrder on every PhoneGoodsFragment.
        DialogHelper.showCheckMenuPopup(activity, activity.titleView, activity.menuList) { sort: String ->
            if (activity.fragmentList.isNotEmpty()) {
                for (fragment in activity.fragmentList) {
                    // Fragments of other types in fragmentList are skipped.
                    if (fragment is PhoneGoodsFragment) {
                        fragment.sortOrder = sort
                        // Only fragments already holding phones show a refreshing loading state;
                        // empty ones just keep the new sortOrder.
                        if (fragment.phoneList.isNotEmpty()) {
                            fragment.binding.state.showLoading(refresh = true)
                        }
                    }
                }
            }
        }
    }
}
