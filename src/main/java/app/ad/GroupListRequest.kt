/*
 * Runs a POST request and converts its body to a mutable list of PhoneGroupInfo. The request is
 * configured in a fixed order: path, method, context and tag, the caller's block, and then the
 * global interceptor, so the interceptor sees every earlier change. The blocking call runs on the
 * IO dispatcher.
 */
package app.ad

import app.norrinia.NetRequestCreator
import app.norrinia.RequestConfigurer
import app.norrinia.RequestFactory
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.internal.NetDeferred
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.lormevio.qygf.bean.res.PhoneGroupInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import java.util.concurrent.CancellationException
import kotlin.reflect.KTypeProjection
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
fun CoroutineScope.groupListRequest(
    path: String, tag: Any?, block: (BodyRequest.() -> Unit)?
): Deferred<MutableList<PhoneGroupInfo>> {
    // The new SupervisorJob detaches this coroutine from the caller's job, so a failure surfaces
    // only through await.
    return NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        val request = RequestFactory.create(this).apply {
            setPath(path)
            this.method = Method.POST
            RequestConfigurer.configure(this@async.coroutineContext, CoroutineExceptionHandler.Key, this, tag)
            block?.invoke(this)
            NetConfig.requestInterceptor?.interceptor(this)
        }
        // Build the final OkHttp request for a List<PhoneGroupInfo> response
        val okHttpRequest = NetRequestCreator.buildRequest(
            PhoneGroupInfo::class.java, KTypeProjection.Companion, List::class.java, request.okHttpRequest, request
        )
        // execute blocks the IO thread until the response arrives.
        val response = request.okHttpClient.newCall(okHttpRequest).execute()
        try {
            response.request.converter().onConvert<Any>(
                typeOf<MutableList<PhoneGroupInfo>>().javaType, response
            ) as MutableList<PhoneGroupInfo>
        } catch (e: CancellationException) {
            // Cancellation and NetException are rethrown unchanged, while any other failure is
            // wrapped as a ConvertException that carries the response.
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, cause = e)
        }
    })
}
