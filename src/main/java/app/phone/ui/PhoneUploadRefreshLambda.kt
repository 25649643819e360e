/*
 * A refresh callback for a StateLayout that reads the installed app list off the main thread. It
 * then shows that list and its count on the upload screen.
 */
package app.phone.ui

import android.content.Context
import app.support.AppListUtils
import com.drake.brv.utils.setModels
import com.drake.net.utils.scopeNetLife
import com.drake.net.utils.withMain
import com.drake.statelayout.StateLayout
import com.lormevio.qygf.databinding.FragmentPhoneUploadBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Description：更新机上已安装列表
 */
class PhoneUploadRefreshLambda(
    private val context: Context,
    private val binding: FragmentPhoneUploadBinding
) :
    (StateLayout, Any?) -> Unit {
    override fun invoke(stateLayout: StateLayout, tag: Any?) {
        stateLayout.scopeNetLife {
            // The app list is read on Dispatchers.IO so the UI thread is not blocked, and the
            // views are updated back on the main thread.
            withContext(Dispatchers.IO) {
                val apps = AppListUtils.getAppList(context)
                withMain {
                    binding.state.showContent()
                    binding.rvList.setModels(apps)
                    // With twelve apps the label reads 已安装 (12).
                    binding.tvTotalNum.text = StringBuilder().append("已安装 (").append(apps.size).append(')').toString()
                }
            }
        }
    }
}
