/*
 * Handles a failed SDK authorization by reporting a fixed error code and message to the optional
 * callback, then clearing the authorizing flag and the saved SDK parameters.
 */
package app.ad

import com.drake.net.scope.AndroidScope
import com.lormevio.qygf.api.QcpOemSDK
import com.lormevio.qygf.api.QcpOemSdkParamsHelper
import com.lormevio.qygf.net.error.getNetErrorMsg

class SdkAuthErrorHandler(val callBack: QcpOemSDK.QcpOemCallBack?) : (AndroidScope, Throwable) -> Unit {
    override fun invoke(scope: AndroidScope, error: Throwable) {
        // error code reported to the caller when SDK authorization fails
        callBack?.onError(603004, getNetErrorMsg(error).orEmpty())
        QcpOemSDK.isAuthing = false
        QcpOemSdkParamsHelper.clearQcpParams()
    }
}
