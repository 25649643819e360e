/*
 * Opens a check-menu popup anchored at the activity's title view; picking an option stores it as
 * sortKey and reloads the instance list.
 */
package app.group

import app.support.DialogHelper
import com.lormevio.qygf.ui.act.PhoneManagerActivity

class PhoneManagerSortPopup(private val activity: PhoneManagerActivity) : () -> Unit {
    override fun invoke() {
        DialogHelper.showCheckMenuPopup(
            activity, activity.titleView, activity.sortOptions,
        ) {
            activity.sortKey = it
            activity.loadInstances()
        }
    }
}
