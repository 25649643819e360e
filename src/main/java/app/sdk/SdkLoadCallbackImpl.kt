/*
 * Copies each SDK load outcome into the shared SdkLoadState fields, where other code can poll
 * them, and logs the outcome.
 */
package app.sdk

import app.support.AppLogger
import com.smart.sdk.SdkLoadCallback

/** SDK 加载结果回调：记录加载状态并写日志。 */
class SdkLoadCallbackImpl : SdkLoadCallback {
    override fun onLoadFail(errorCode: Int, message: String?) {
        // A failure sets only the code and leaves loaded unchanged.
        SdkLoadState.errorCode = errorCode
        AppLogger.error("cpSdk gy onLoadFail p0 = $errorCode p1 = $message")
    }

    override fun onLoadSuccess() {
        // Success does not reset an errorCode left by an earlier failure.
        SdkLoadState.loaded = true
        AppLogger.info("cpSdk gy onLoadSuccess ")
    }
}
