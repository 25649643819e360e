/*
 * Suspends until the service-token request for one instance code completes, then hands the token
 * list to the optional callback.
 */
package app.ad

import com.lormevio.qygf.bean.res.PhoneServerToken
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchServiceTokens(
    instanceCode: String,
    successCallBack: ((List<PhoneServerToken>) -> Unit)?
) {
    serviceTokenRequest("instance/get-service-token", null, instanceCodeQuery(instanceCode)).await().let {
        successCallBack?.invoke(it)
    }
}
