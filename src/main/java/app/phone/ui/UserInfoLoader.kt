/*
 * Fetches the current user's data with a blocking POST on an IO coroutine, shows it in the
 * fragment and stores it as JSON in preferences. UserInfoRequest.execute builds the request,
 * applies the optional block and the global interceptor, tags the request with the SdkUserData
 * type, and converts the response. load awaits that result before the display and storage steps.
 */
package app.phone.ui

import app.norrinia.RequestFactory
import app.norrinia.RequestScopeBinder
import app.support.KeyValueStore
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.internal.NetDeferred
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.google.gson.Gson
import com.lormevio.qygf.api.QcpOemSdkParamsHelper
import com.lormevio.qygf.bean.res.SdkUserData
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class UserInfoLoader(private val fragment: MineFragment) {
    private class UserInfoRequest(
        val path: String,
        val tag: Any?,
        val block: (BodyRequest.() -> Unit)?
    ) {
        /**
         * Blocks the calling thread during the call. Cancellation and NetException pass through
         * unchanged, and any other conversion failure becomes a ConvertException holding the
         * response.
         */
        @OptIn(ExperimentalStdlibApi::class)
        fun execute(scope: CoroutineScope): SdkUserData {
            val request: BodyRequest = RequestFactory.createBodyRequest(scope)
            request.setPath(path)
            request.method = Method.POST
            // attaches the scope's exception handler and the tag to the request
            RequestScopeBinder.bind(scope.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
            block?.invoke(request)
            NetConfig.requestInterceptor?.interceptor(request)
            // Records the expected result type on the request before it is built, so readers of
            // the request's KType see SdkUserData.
            request.okHttpRequest.setKType(typeOf<SdkUserData>())
            val okHttpRequest = request.buildRequest()
            val response = request.okHttpClient.newCall(okHttpRequest).execute()
            try {
                return response.request.converter()
                    .onConvert<Any>(typeOf<SdkUserData>().javaType, response) as SdkUserData
            } catch (e: CancellationException) {
                throw e
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                throw ConvertException(response, cause = e)
            }
        }
    }

    suspend fun CoroutineScope.load(){
        val userInfoRequest: NetDeferred<SdkUserData> =
            NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
                UserInfoRequest("user/get-user-info", null, null).execute(this)
            })
        val userInfoData: SdkUserData = userInfoRequest.await()
        fragment.showUserInfo(userInfoData)
        val preferences = KeyValueStore.getInstance().preferences
        val editor = preferences.edit()
        // The key is prefixed with the SDK user token, so data saved under one token is not read
        // back under another.
        editor.putString(
            QcpOemSdkParamsHelper.getSdkUserToken() + "params_user",
            Gson().toJson(userInfoData)
        )
        // commit writes synchronously and returns whether it succeeded; that result is ignored
        // here.
        editor.commit()
    }
}
