/*
 * Builds a scope error handler that toasts the error message, passes it to handleError, finishes
 * the activity, then runs the optional callback.
 */
package app.ad

import toast.ToastUtils
import com.drake.net.scope.AndroidScope
import com.lormevio.qygf.basic.act.BasicActivity

fun connectErrorHandler(
    activity: BasicActivity, errorCallBack: (() -> Unit)?
): AndroidScope.(Throwable) -> Unit {
    return {
        ToastUtils.show("连接失败[${it.message}]")
        handleError(it)
        activity.finish()
        errorCallBack?.invoke()
    }
}
