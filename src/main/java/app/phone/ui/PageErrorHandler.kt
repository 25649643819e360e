/*
 * Handles a failed request by switching the page to its error state and passing the throwable to
 * the scope, printing any exception raised while doing so.
 */
package app.phone.ui

import com.drake.net.scope.AndroidScope

/**
 * 网络请求失败时的错误处理回调。
 * 显示页面错误状态并分发异常。
 */
class PageErrorHandler(private val fragment: PhoneMainFragment) : (AndroidScope, Throwable) -> Unit {
    override fun invoke(scope: AndroidScope, throwable: Throwable) {
        try {
            fragment.binding.page.showError()
            scope.handleError(throwable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
