/*
 * Finishes MineFragment's host activity on click, or does nothing when the fragment is detached.
 */
package app.phone.ui

import android.view.View

class MineBackClick(private val fragment: MineFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.activity?.finish()
    }
}
