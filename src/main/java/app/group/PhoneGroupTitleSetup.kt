/*
 * Shows the activity's sort options as a check-menu popup anchored on its title view, then reloads
 * the phones using whatever sort string the popup hands back.
 */
package app.group

import app.support.DialogHelper
import com.lormevio.qygf.ui.act.PhoneGroupAddPhoneActivity

class PhoneGroupTitleSetup(private val act: PhoneGroupAddPhoneActivity) : (() -> Unit) {

    override fun invoke() {
        showSortMenu()
    }

    /** 在标题栏处弹出排序菜单。 */
    private fun showSortMenu() {
        DialogHelper.showCheckMenuPopup(act, act.titleView, act.sortMenuItems, SortSelectedCallback(act))
    }

    /** 选中排序项后的回调。 */
    private class SortSelectedCallback(private val act: PhoneGroupAddPhoneActivity) : (String) -> Unit {
        override fun invoke(sort: String) {
            act.loadPhones(sort)
        }
    }
}
