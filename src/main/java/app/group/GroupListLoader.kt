/*
 * Fetches the user's phone groups with a blocking POST on an IO coroutine and appends them to the
 * activity's paging list. load runs GroupListRequest.execute inside async. execute builds the
 * request, lets the optional block and then the global interceptor adjust it, runs the call, and
 * converts the body to a mutable list of PhoneGroupInfo. load awaits that list and hands it to the
 * page.
 */
package app.group

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.internal.NetDeferred
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.lormevio.qygf.bean.res.PhoneGroupInfo
import com.lormevio.qygf.ui.act.PhoneGroupManagerActivity
import app.norrinia.NetRequestCreator
import app.norrinia.RequestFactory
import app.norrinia.RequestScopeBinder
import java.util.concurrent.CancellationException
import kotlin.reflect.KTypeProjection
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class GroupListLoader(private val activity: PhoneGroupManagerActivity) {
    /**
     * Holds one request's path, tag and optional configuration block; load creates a fresh one for
     * each call.
     */
    private class GroupListRequest(
        val path: String,
        val tag: Any?,
        val block: (BodyRequest.() -> Unit)?
    ) {
        /**
         * Runs synchronously on the calling thread, so it needs a background dispatcher.
         * Cancellation and NetException pass through unchanged, and any other failure during
         * conversion becomes a ConvertException that carries the response.
         */
        @OptIn(ExperimentalStdlibApi::class)
        fun execute(scope: CoroutineScope): MutableList<PhoneGroupInfo> {
            val request: BodyRequest = RequestFactory.createBodyRequest(scope)
            request.setPath(path)
            request.method = Method.POST
            // attaches the scope's exception handler and the tag to the request
            RequestScopeBinder.bind(scope.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
            // The caller's block runs before the global interceptor, so the interceptor sees what
            // the block set and can override it.
            block?.invoke(request)
            NetConfig.requestInterceptor?.interceptor(request)
            // builds the OkHttp request for a List<PhoneGroupInfo> result
            val okHttpRequest = NetRequestCreator.createRequest(
                PhoneGroupInfo::class.java,
                KTypeProjection.Companion,
                List::class.java,
                request.okHttpRequest,
                request
            )
            val response = request.okHttpClient.newCall(okHttpRequest).execute()
            try {
                return response.request.converter()
                    .onConvert<Any>(typeOf<MutableList<PhoneGroupInfo>>().javaType, response) as MutableList<PhoneGroupInfo>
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
        val groupListDeferred: NetDeferred<MutableList<PhoneGroupInfo>> =
            NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
                GroupListRequest("instance/user-group-list", null, null).execute(this)
            })
        val groupList: MutableList<PhoneGroupInfo> = groupListDeferred.await()
        activity.mViewBind.page.addData(groupList)
    }
}
