/*
 * Click handler that just dismisses the clipboard dialog it was given.
 */
package app.phone.ui

import android.view.View

class DismissClickAction(private val dialog: PhoneClipboardDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
