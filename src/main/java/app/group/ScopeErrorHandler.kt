/*
 * Sends every Throwable reported for an AndroidScope to catchResError on that same scope.
 */
package app.group

import com.drake.net.scope.AndroidScope
import com.lormevio.qygf.net.error.catchResError

/**
 * 作用域异常回调,交由 catchResError 统一处理。
 */
object ScopeErrorHandler : (AndroidScope, Throwable) -> Unit {
    override fun invoke(scope: AndroidScope, throwable: Throwable) {
        scope.catchResError(throwable)
    }
}
