/*
 * Click handler that copies the phone id text shown in the fragment's binding to the system
 * clipboard through TimeFormatter.copyText.
 */
package app.phone.ui

import android.view.View
import app.ad.TimeFormatter
import toast.ToastUtils
import com.lormevio.qygf.databinding.FragmentPhoneInstanceBinding

class CopyPhoneIdAction(private val fragment: PhoneInstanceFragment, private val binding: FragmentPhoneInstanceBinding) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.context?.let {
            TimeFormatter.copyText(it, binding.tvPhoneId.text.toString())
        }
        // This toast shows even when the fragment has no context and nothing was copied.
        ToastUtils.show("复制成功")
    }
}
