/*
 * Feeds a loaded page of phone instances to the group detail screen's refresh layout, appending
 * the list or showing the error state when it is null.
 */
package app.group

import com.drake.brv.PageRefreshLayout
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.ui.act.PhoneGroupDetailActivity

class InstanceListCallback(
    private val activity: PhoneGroupDetailActivity
) : (List<PhoneInstance>?) -> Unit {
    override fun invoke(list: List<PhoneInstance>?) {
        val refresh: PageRefreshLayout = activity.mViewBind.page
       // A null list counts as a failed load, so nothing is appended.
       if (list == null) {
              refresh.showError()
           return
       }
        refresh.addData(list)
    }
}
