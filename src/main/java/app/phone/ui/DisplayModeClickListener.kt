/*
 * Opens a bottom dialog for choosing how the phone list is displayed. Each click fills the
 * fragment's cached list of four modes (ids 0 to 3) if it is still empty, inflates the dialog,
 * stretches its window to full width with a dimmed background, and shows the modes in a two-column
 * grid. The grid setup gets the current mode id, a DisplayModeSelectCallback that applies the
 * picked id to the fragment, and the dialog itself.
 */
package app.phone.ui

import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.ad.TimeFormatter
import app.support.DialogHelper
import app.support.DisplayModelSetup
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.DisplayMenuBean
import com.lormevio.qygf.databinding.DialogPhoneDisplayModelBinding

class DisplayModeClickListener(private val fragment: PhoneMainFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // When the fragment has no context, the click does nothing and no dialog is built.
        val context = fragment.context ?: return
        val displayModelId = fragment.displayModelId
        // The list is built only once, so later clicks reuse the same objects.
        if (fragment.displayMenus == null) {
            fragment.displayMenus = arrayListOf<DisplayMenuBean>().apply {
                add(DisplayMenuBean(R.drawable.ic_phone_display_model_card, "单卡片模式", 0))
                add(DisplayMenuBean(R.drawable.ic_phone_display_model_big, "大图模式", 1))
                add(DisplayMenuBean(R.drawable.ic_phone_display_model_middle, "中图模式", 2))
                add(DisplayMenuBean(R.drawable.ic_phone_display_model_small, "小图模式", 3))
            }
        }
        // Not null here, because the branch above fills it when it is missing.
        val menus: List<DisplayMenuBean> = fragment.displayMenus!!
        val callBack = DisplayModeSelectCallback(fragment)
        val binding = DialogPhoneDisplayModelBinding.inflate(LayoutInflater.from(context))
        val dialogBuilder = DialogHelper.DialogBuilder(context)
            .setContentView(binding)
            .setGravity(DialogHelper.DialogBuilder.Gravity.BOTTOM)
        dialogBuilder.canceledOnTouchOutside = true
        val dialog = dialogBuilder.build()
        // With no window, the width and dim settings are skipped but the dialog is still shown.
        dialog.window?.let { window ->
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            // The changed attributes are assigned back so the window uses them.
            window.attributes = attributes
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Ten dp of spacing, with two columns, lays the four modes out as two rows of two.
        binding.rvList.dividerSpace(TimeFormatter.dpToPx(10), DividerOrientation.GRID).grid(2)
            .setup(DisplayModelSetup(displayModelId, callBack, dialog))
            .models = menus
        dialog.show()
    }
}
