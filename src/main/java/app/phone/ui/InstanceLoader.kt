/*
 * Fills the fragment's instances with either all customer instances (empty filter) or the
 * instances of the filtered group, then formats their times and appends an add-phone placeholder.
 * It ends the page refresh and chooses a display path from displayModelId. When there are devices,
 * it requests screenshots with a callback for that path and starts status polling with
 * RefreshListAction. When there are none, it only rebuilds the pages and stops polling. load is a
 * suspend function, so it must run inside a coroutine.
 */
package app.phone.ui

import app.ad.TimeFormatter
import app.ad.findGroupInstances
import app.ad.takeScreenshots
import app.sdk.PhoneStatusPoller
import com.drake.net.Post
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.PhoneTaskResult
import kotlinx.coroutines.CoroutineScope

/**
 * 云机实例数据加载逻辑：请求实例列表 + 分组实例获取 + 任务列表截图获取。
 */
class InstanceLoader(private val fragment: PhoneMainFragment) {

    suspend fun load(lifecycleScope: CoroutineScope) {
        fragment.instances = if (fragment.filter.isEmpty()) {
            lifecycleScope.Post<MutableList<PhoneInstance>>("instance/customer-instance-data").await()
        } else {
            findGroupInstances(lifecycleScope, fragment.filter)
        }
        TimeFormatter.format(fragment.instances)
        // hasNoDevices and codeList are taken before the placeholder is appended, so the
        // placeholder never counts as a device and is never sent for screenshots or polling. For
        // example, 3 instances give a codeList of 3 while the list grows to 4.
        val hasNoDevices = fragment.instances.isEmpty()
        val codeList = fragment.instances.map { it.instanceCode }
        // 列表末尾追加“添加云机”占位项
        fragment.instances.add(PhoneInstance(type = PhoneInstance.PHONE_TYPE_ADD))
        fragment.binding.page.showContent()
        fragment.binding.page.finishRefresh()

        if (!hasNoDevices) {
            // A non-zero displayModelId means the grid list, which is updated through its adapter;
            // 0 means the paged fragments. RefreshListAction branches the same way.
            if (fragment.displayModelId != 0) {
                fragment.updateGridLayout()
                fragment.takeScreenshots(codeList, OnTaskListUpdated(fragment))
            } else {
                fragment.refreshPages()
                fragment.takeScreenshots(codeList, OnTaskListLoaded(fragment))
            }
            PhoneStatusPoller.startPolling(
                fragment, codeList, RefreshListAction(fragment)
            )
        } else {
            // Only the placeholder is left here, so the pages are rebuilt to show it and any
            // running poll is stopped.
            fragment.refreshPages()
            PhoneStatusPoller.stopPolling()
        }
    }

    /** 截图获取完成回调 */
    class OnTaskListLoaded(private val fragment: PhoneMainFragment) : (List<PhoneTaskResult>) -> Unit {
        /**
         * The screenshot results are ignored; the paged fragments are refreshed from the
         * fragment's state.
         */
        override fun invoke(results: List<PhoneTaskResult>) {
            fragment.refreshPhoneFragments()
        }
    }

    /** 截图获取完成回调 */
    class OnTaskListUpdated(private val fragment: PhoneMainFragment) : (List<PhoneTaskResult>) -> Unit {
        override fun invoke(results: List<PhoneTaskResult>) {
            // Redraws the whole grid; nothing happens if the adapter is not set yet.
            fragment.binding.rvList.adapter?.notifyDataSetChanged()
        }
    }
}
