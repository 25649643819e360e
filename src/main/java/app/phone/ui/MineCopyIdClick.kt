/*
 * Reads the ID text and, if it has a colon, toasts success and copies the segment after the first
 * colon, up to any second one; "ID:123" copies "123".
 */
package app.phone.ui

import android.view.View
import app.ad.TimeFormatter
import toast.ToastUtils

class MineCopyIdClick(private val fragment: MineFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        val idText = fragment.binding.tvId.text.toString()
        if (idText.isNotEmpty() && idText.contains(":")) {
            val splitText = idText.split(":")
            if (splitText.size > 1) {
                val unionId = splitText[1]
                ToastUtils.show("复制成功")
                fragment.context?.let { TimeFormatter.copyText(it, unionId) }
            }
        }
    }
}
