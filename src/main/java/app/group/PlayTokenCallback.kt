package app.group

import android.app.Activity
import toast.ToastUtils
import com.lormevio.qygf.bean.res.PhoneServerToken
import com.lormevio.qygf.ui.act.NorriNiaBdActivity

/**
 * PlayTokenCallback 用于处理获取到的 Token 数据。
 *
 * @property activity 持有的 NorriNiaBdActivity 实例
 */
class PlayTokenCallback(private val activity: NorriNiaBdActivity) : (List<PhoneServerToken>) -> Unit {
    /**
     * 处理获取到的 Token 数据
     *
     * @param data 获取到的 Token 数据列表
     */
    override fun invoke(data: List<PhoneServerToken>) {
        if (data.isEmpty()) { // 如果没有获取到Token数据，则显示连接失败并结束Activity
            showConnectionFailed(activity)
            return
        }

        // Only the first token is used; any further entries in the list are ignored.
        val phoneServerToken = data[0]
        val serviceTokenStr = phoneServerToken.getServiceTokenStr()
        // The SDK is initialised only when both checks pass; an empty list or empty service token
        // shows a toast and finishes the activity.
        if (serviceTokenStr.isEmpty()) {
            showConnectionFailed(activity) // 如果获取的ServiceToken为空，则显示连接失败并结束Activity
            return
        }

        activity.initSdk(phoneServerToken.uToken, serviceTokenStr)  // 初始化SDK
    }

    /**
     * 显示连接失败消息并结束Activity
     *
     * @param activity 当前的Activity实例
     */
    private fun showConnectionFailed(activity: Activity) {
        ToastUtils.show("连接失败[获取token失败]")
        activity.finish()
    }
}
