package app.phone.ui

import android.view.View

/**
 * Triggers the page's pull-to-refresh programmatically.
 */
class PhoneMainRefreshClick(private val f: PhoneMainFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        // Throws if the view binding is already gone.
        f.binding.page.autoRefresh()
    }
}
