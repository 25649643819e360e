/*
 * On refresh, requests the phone list and then loads the groups in the fragment's scopeNetLife
 * scope.
 */
package app.phone.ui

import com.drake.brv.PageRefreshLayout
import com.drake.net.utils.scopeNetLife

class RefreshGroupListAction(private val fragment: PhoneMainFragment) : (PageRefreshLayout) -> Unit {
    override fun invoke(page: PageRefreshLayout) {
        fragment.requestPhoneList()
        fragment.scopeNetLife{
            GroupListLoader(fragment).load(this)
        }
    }
}
