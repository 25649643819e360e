/*
 * Configures a BRV binding adapter so each String model becomes an editable clipboard row backed
 * by PhoneClipboardDialog's clipboardItems list. Typing writes back into that list by position.
 * The copy icon hands non-empty text to the dialog callback and closes the dialog. The delete icon
 * removes the entry and rebinds the rows.
 */
package app.phone.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ad.ViewUtils
import app.ad.onClick
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.R
import com.lormevio.qygf.databinding.ItemClipboardBinding

class ClipboardItemSetup(
    private val dialog: PhoneClipboardDialog,
) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(setup: BindingAdapter, recyclerView: RecyclerView) {
        setup.addType<String>(R.layout.item_clipboard)
        setup.onBind {
            val binding = getBindingOrNull<ItemClipboardBinding>() ?: return@onBind
            val data = getModel<String>()
            binding.etContent.setText(data)
            // An empty string in the last position is treated as a newly added row, so it gets
            // focus and the soft keyboard; with models ["a", ""], only position 1 takes this
            // branch.
            if (data.isEmpty() && layoutPosition == setup.mutable.lastIndex) {
                binding.clRoot.isSelected = data.isNotEmpty()
                binding.etContent.requestFocus()
                ViewUtils.showSoftInput(binding.etContent)
            }
            binding.etContent.setOnFocusChangeListener { _, hasFocus ->
                binding.clRoot.isSelected = hasFocus
            }
            binding.etContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // layoutPosition indexes clipboardItems directly, so that list must match the
                    // adapter's models in length and order.
                    dialog.clipboardItems[layoutPosition] = s.toString()
                }
            })
            binding.ivCopy.onClick(500) {
                val content = binding.etContent.text.toString()
                // Empty rows are skipped, so the callback never receives an empty string.
                if (content.isEmpty()) return@onClick
                dialog.callback.onResult(content)
                dialog.dismiss()
            }
            // Deleting removes the row's entry and rebinds, so the count label and rows stay in step.
            binding.root.findViewById<View>(R.id.iv_del).onClick(500) {
                dialog.clipboardItems.removeAt(layoutPosition)
                dialog.updateCountLabel()
                setup.models = dialog.clipboardItems
            }
        }
    }
}
