package app.ad

import com.drake.net.scope.AndroidScope
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.net.error.catchResError

/**
 * Builds a scope error handler that reports null to the callback, then passes the throwable to
 * catchResError.
 */
fun instanceListErrorHandler(callBack: (List<PhoneInstance>?) -> Unit): (AndroidScope.(Throwable) -> Unit) {
    return {
        callBack(null)
        catchResError(it)
    }
}
