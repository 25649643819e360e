/*
 * Fills a PhoneCommandActivity with one command fragment per phone instance and stores the loaded
 * list and fragments on the activity. Each instance is serialized to JSON into its fragment's
 * arguments. The pager is rebuilt and returned to the previously selected instance. Screenshot
 * capture and status polling then start, and both callbacks refresh the activity's fragments. An
 * empty list shows the empty state and stops polling instead.
 */
package app.group

import app.ad.TimeFormatter
import app.ad.bundleOf
import app.ad.findGroupInstances
import app.ad.takeScreenshots
import pager.ReplaceableFragmentAdapter
import app.phone.ui.PhoneInstanceCommandFragment
import app.sdk.PhoneStatusPoller
import app.support.JsonUtils
import com.drake.net.Post
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.ui.act.PhoneCommandActivity
import kotlinx.coroutines.CoroutineScope

class PhoneCommandLoader(private val activity: PhoneCommandActivity) {

    suspend fun load(scope: CoroutineScope) {
        // 加载实例列表
        val instances: MutableList<PhoneInstance> = if (activity.groupId.isEmpty()) {
            scope.Post<MutableList<PhoneInstance>>("instance/customer-instance-data").await()
        } else {
            findGroupInstances(scope, activity.groupId)
        }
        activity.phoneList = instances

        if (activity.phoneList.isEmpty()) {
            activity.mViewBind.page.showEmpty()
            // Stopping here keeps polling from a previous load running when no pages are shown;
            // returning skips building the pager.
            PhoneStatusPoller.stopPolling()
            return
        }

        TimeFormatter.prepare(instances)

        // 初始化Fragment列表
        activity.mViewBind.page.showContent()
        activity.mViewBind.page.finishRefresh()

        activity.fragments = arrayListOf()
        for (instance in activity.phoneList) {
            val bundle = bundleOf("instance" to JsonUtils.toJson(instance))
            val fragment = PhoneInstanceCommandFragment().apply {
                arguments = bundle
            }
            activity.fragments.add(fragment)
        }
        val selected = activity.currentInstance
        // Both id and userInstanceName must match; with no current instance, only an entry whose
        // id and userInstanceName are both null could match.
        val startIndex = activity.phoneList.indexOfFirst {
            it.id == selected?.id && it.userInstanceName == selected?.userInstanceName
        }

        val adapter = ReplaceableFragmentAdapter(activity)
        adapter.replaceFragments(activity.fragments)
        activity.mViewBind.viewPager.adapter = adapter
        // -1 means the previous selection is not in the new list, so the pager keeps its default
        // item; false skips the scroll animation.
        if (startIndex != -1) {
            activity.mViewBind.viewPager.setCurrentItem(startIndex, false)
        }

        // The same code list feeds both screenshots and polling.
        val phoneCodes = activity.phoneList.map { it.instanceCode }
        activity.takeScreenshots(phoneCodes) {
            PhoneCommandActivity.refreshFragments(activity)
        }

        PhoneStatusPoller.startPolling(activity, phoneCodes) {
            PhoneCommandActivity.refreshFragments(activity)
        }
    }
}
