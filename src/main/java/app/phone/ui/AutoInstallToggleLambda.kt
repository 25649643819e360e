/*
 * A click handler that flips the selected state of the auto-install row each time a view is
 * tapped.
 */
package app.phone.ui

import android.view.View
import com.lormevio.qygf.databinding.FragmentPhoneUploadBinding

private class AutoInstallToggleLambda(private val binding: FragmentPhoneUploadBinding) :
    Function1<@ParameterName(name = "it") View, Unit> {
    override fun invoke(view: View) {
        binding.clAutoInstall.apply {
            isSelected = !this.isSelected
        }
    }
}
