/*
 * Toggles the phone-group list between visible and hidden, then tells its adapter, if one is set,
 * to redraw every row.
 */
package app.norrinia

import android.view.View
import app.ad.ViewUtils
import com.lormevio.qygf.databinding.DialogNorriNiaMenuBinding

class PhoneGroupToggleClick(private val binding: DialogNorriNiaMenuBinding) : Function1<View, Unit> {
    override fun invoke(view: View) {
        ViewUtils.setVisible(binding.rvPhoneGroup, !(binding.rvPhoneGroup.visibility == View.VISIBLE))
        binding.rvPhoneGroup.adapter?.notifyDataSetChanged()
    }
}
