/*
 * Finishes PhoneMainFragment's host activity on click; does nothing when it is detached.
 */
package app.phone.ui

import android.view.View

class PhoneMainBackClick(private val fragment: PhoneMainFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.activity?.finish()
    }
}
