/*
 * Calls autoRefresh on the fragment's page view when clicked.
 */
package app.phone.ui

import android.view.View

class PhoneMainRefreshClick(private val fragment: PhoneMainFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.binding.page.autoRefresh()
    }
}
