/*
 * Acts as a view click callback that copies the clipboard text into the CDK input field.
 */
package app.group

import android.view.View
import com.lormevio.qygf.databinding.ActivityPhoneCdkBinding
import com.lormevio.qygf.ui.act.PhoneCdkActivity

class CdkPasteListener(private val activity:PhoneCdkActivity,
                       private val binding: ActivityPhoneCdkBinding) : (View) -> Unit {
    override fun invoke(view: View) {
        val clipboardText: String = PhoneCdkActivity.readClipboard(activity)
        // setText replaces whatever the field held rather than appending, so an earlier partial
        // code is discarded.
        binding.etCdk.setText(clipboardText)
        binding.etCdk.setSelection(clipboardText.length) // 将光标移动到文本末尾
    }
}
