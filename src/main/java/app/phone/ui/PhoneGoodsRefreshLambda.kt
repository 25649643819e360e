/*
 * Handles refreshes of the goods list's state layout. It posts the fragment's grade, plus the sort
 * order when one is set, and replaces the fragment's phone list with the result. Check marks are
 * carried over from the previous list and from a pending preselected phone. It then switches the
 * layout between content and empty and rebinds the RecyclerView. The network call runs in the
 * state view's lifecycle scope.
 */
package app.phone.ui

import com.drake.brv.utils.setModels
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.drake.statelayout.StateLayout
import com.lormevio.qygf.bean.res.PhoneInstance

class PhoneGoodsRefreshLambda(
    private val fragment: PhoneGoodsFragment
) : Function2<StateLayout, Any?, Unit> {
    override fun invoke(stateLayout: StateLayout, tag: Any?) {
        fragment.binding.state.scopeNetLife {

            val instances =
                Post<MutableList<PhoneInstance>?>("instance/customer-instance-data") {
                    addQuery("grade", fragment.phoneGoodsLevel)
                    if (fragment.sortOrder.isNotEmpty()) {
                        addQuery("sort", fragment.sortOrder)
                    }
                }.await() ?: return@scopeNetLife
            if (fragment.phoneList.isNotEmpty()) {
                //如果之前有勾选的，要更新
                if (fragment.phoneList.any { it.isChecked }) {
                    fragment.phoneList.forEach { selectItem ->
                        val newItem =
                            instances.firstOrNull { it.id == selectItem.id && it.userInstanceName == selectItem.userInstanceName }
                        newItem?.isChecked = selectItem.isChecked
                    }
                }
            }
            fragment.phoneList = instances
            if (fragment.phoneList.isNotEmpty()) {
                fragment.binding.state.showContent()
            } else {
                fragment.binding.state.showEmpty()
            }
            // fragment.phone is a one-time preselection. It is checked by id in the new list and
            // then cleared, so later refreshes do not re-check it. updateSelectAll runs after
            // phoneList already holds the new data.
            if (fragment.phone != null) {
                val selectPhone = instances.firstOrNull { it.id == fragment.phone?.id }
                selectPhone?.isChecked = true
                fragment.phone = null
                fragment.updateSelectAll()
            }
            // The models are bound last, after both passes over the check marks, so rows show
            // their final check state.
            fragment.binding.rvList.setModels(fragment.phoneList)
        }
    }

}
