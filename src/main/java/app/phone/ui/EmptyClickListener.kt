/*
 * A single shared click handler whose invoke ignores the view and does nothing.
 */
package app.phone.ui

import android.view.View

object EmptyClickListener : (View) -> Unit {
    override fun invoke(v: View) {
        // 空
    }
}
