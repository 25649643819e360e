/*
 * Toggles the resolution list's visibility each time the view is clicked and makes its adapter
 * rebind the rows.
 */
package app.norrinia

import android.view.View
import androidx.core.view.isVisible
import app.ad.setVisible
import com.lormevio.qygf.databinding.DialogNorriNiaMenuBinding

class ResolutionToggleListener(private val binding: DialogNorriNiaMenuBinding) :
    (View) -> Unit {
    override fun invoke(view: View) {
        // 显示或隐藏分辨率列表
        val isVisible = binding.rvResolution.isVisible
        binding.rvResolution.setVisible(!isVisible)
        // Rebinding refreshes the rows with current data when the list is shown again.
        binding.rvResolution.adapter?.notifyDataSetChanged()
    }
}
