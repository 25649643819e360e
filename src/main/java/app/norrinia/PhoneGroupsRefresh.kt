/*
 * Refreshes the dialog's phone list inside the state view's network scope. When selectedGroupId is
 * -1, the activity loads all phones. Otherwise, that group's instances are fetched into
 * activity.phoneList. In both cases the content is shown and the list is rebound from
 * activity.phoneList.
 */
package app.norrinia

import androidx.viewbinding.ViewBinding
import com.drake.brv.utils.setModels
import com.drake.net.utils.scopeNetLife
import com.drake.statelayout.StateLayout
import com.lormevio.qygf.basic.act.BasicNorriNiaActivity
import com.lormevio.qygf.databinding.DialogNorriNiaMenuBinding
import app.ad.findGroupInstances

class PhoneGroupsRefresh(
    private val binding: DialogNorriNiaMenuBinding,
    private val activity: BasicNorriNiaActivity<*>
) : Function2<StateLayout, Any?, Unit> {
    override fun invoke(stateLayout: StateLayout, tag: Any?) {
        binding.state.scopeNetLife {
            if (activity.selectedGroupId == -1) {
                with(activity) { loadAllPhoneList() }
            } else {
                activity.phoneList = findGroupInstances(this, activity.selectedGroupId.toString())
            }
            binding.state.showContent()
            binding.rvPhoneList.setModels(activity.phoneList)
        }
    }
}
