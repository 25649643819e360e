/*
 * Authorizes an SDK user by saving the given parameters, fetching a token for the user code, and
 * saving them again with that token before reporting success and opening the home screen.
 */
package app.ad

import android.content.Context
import android.content.Intent
import com.drake.net.Post
import com.lormevio.qygf.api.QcpOemSDK
import com.lormevio.qygf.api.QcpOemSdkParamsHelper
import com.lormevio.qygf.bean.QcpOemSdkParams
import com.lormevio.qygf.bean.res.SdkAuthRes
import com.lormevio.qygf.ui.act.HomeQcpActivity
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.runSdkAuthTask(appKey: String, appSecret: String, desKey: String, userCode: String, deviceId: String, callBack: QcpOemSDK.QcpOemCallBack?, context: Context) {
    val qcpOemSdkParams = QcpOemSdkParams(appKey, appSecret, desKey, userCode, deviceId)
    // This save happens before the request, so the parameters are stored even when the request
    // fails.
    QcpOemSdkParamsHelper.saveQcpParams(qcpOemSdkParams)
    val sdk_userToken = Post<SdkAuthRes>("user/sync-user-info") {
        addQuery("userCode", userCode)
    }.await().customerCode
    qcpOemSdkParams.sdkUserToken = sdk_userToken
    QcpOemSdkParamsHelper.saveQcpParams(qcpOemSdkParams)
    callBack?.onSuccess()
    context.startActivity(Intent(context, HomeQcpActivity::class.java))
    // If await throws, this line is skipped and the flag stays set.
    QcpOemSDK.isAuthing = false
}
