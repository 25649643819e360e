/*
 * Click handler that flips the visibility of flCompleteList and rotates ivArrow2 to match the new
 * state.
 */
package app.group

import android.view.View
import androidx.core.view.isVisible
import app.ad.setVisible
import com.lormevio.qygf.databinding.ActivityFileUploadStatusBinding
import com.lormevio.qygf.ui.act.PhoneFileUploadStatusActivity

class ToggleCompleteListClick(
    private val binding: ActivityFileUploadStatusBinding,
    private val activity: PhoneFileUploadStatusActivity
) : (View) -> Unit {
    override fun invoke(v: View) {
        // The state is read before toggling, so the arrow always follows the container's new
        // visibility.
        val isVisible = binding.flCompleteList.isVisible
        binding.flCompleteList.setVisible(!isVisible)
        activity.rotateArrow(binding.ivArrow2, !isVisible)
    }
}
