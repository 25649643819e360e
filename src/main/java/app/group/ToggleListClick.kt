/*
 * Click handler that flips the visibility of flList and rotates ivArrow to match the new state.
 */
package app.group

import android.view.View
import androidx.core.view.isVisible
import app.ad.setVisible
import com.lormevio.qygf.databinding.ActivityFileUploadStatusBinding
import com.lormevio.qygf.ui.act.PhoneFileUploadStatusActivity

class ToggleListClick(
    private val binding: ActivityFileUploadStatusBinding,
    private val activity: PhoneFileUploadStatusActivity
) : (View) -> Unit {
    override fun invoke(v: View) {
        // The state is read before toggling, so the arrow always follows the new visibility.
        val isVisible = binding.flList.isVisible
        binding.flList.setVisible(!isVisible)
        activity.rotateArrow(binding.ivArrow, !isVisible)
    }
}
