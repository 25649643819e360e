/*
 * Poll callback: a displayModelId of 0 refreshes the paged fragments, any other value redraws the
 * grid adapter.
 */
package app.phone.ui

/**
 * 列表刷新回调，根据当前展示模式刷新列表或重建分页器。
 */
class RefreshListAction(private val fragment: PhoneMainFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.displayModelId == 0) {
            fragment.refreshPhoneFragments()
        } else {
            fragment.binding.rvList.adapter?.notifyDataSetChanged()
        }
    }
}
