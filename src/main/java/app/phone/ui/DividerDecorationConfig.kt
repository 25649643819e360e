/*
 * Styles a DefaultDecoration divider with a margin of 14 at each end (passed with the true flag)
 * and the divider line shape drawable.
 */
package app.phone.ui

import com.drake.brv.DefaultDecoration
import com.lormevio.qygf.R

class DividerDecorationConfig : (DefaultDecoration) -> Unit {
    override fun invoke(divider: DefaultDecoration) {
        divider.setMargin(14,14, true)
        divider.setDrawable(R.drawable.shape_divider_line)
    }
}
