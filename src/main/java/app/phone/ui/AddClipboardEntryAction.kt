/*
 * Click handler that appends a blank clipboard entry to the dialog, then rebinds the list and
 * refreshes the count label.
 */
package app.phone.ui

import android.view.View
import toast.ToastUtils
import com.drake.brv.utils.setModels

class AddClipboardEntryAction(private val dialog: PhoneClipboardDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        // This is an exact check: with 10 items the toast shows and nothing is added.
        if (dialog.clipboardItems.size == 10) {
            ToastUtils.show("最多添加10条")
            return
        }
        dialog.clipboardItems.add("")
        dialog.binding.rvClipboard.setModels(dialog.clipboardItems)
        dialog.updateCountLabel()
    }
}
