package app.phone.ui

import android.view.View

/**
 * Closes the hosting activity; no-op when detached.
 */
class PhoneMainBackClick(private val mf: PhoneMainFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        mf.activity?.finish()
    }
}
