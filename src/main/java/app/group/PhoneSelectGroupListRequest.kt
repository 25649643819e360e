/*
 * Suspending POST request that returns MutableList<PhoneGroupExpandInfo>. The request is created
 * for the calling scope, given its path and method, bound with the tag, and adjusted by the
 * caller's block before the global interceptor runs. The OkHttp request is then built for a List
 * of PhoneGroupExpandInfo and executed synchronously, and the converter attached to the request
 * decodes the response.
 */
package app.group

import app.norrinia.NetRequestCreator
import app.norrinia.RequestFactory
import app.norrinia.RequestScopeBinder
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.KTypeProjection
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.PhoneSelectGroupListRequest(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): MutableList<PhoneGroupExpandInfo> {
    val request = NetRequestCreator.create(this)
    request.setPath(path)
    request.method = Method.POST
    RequestScopeBinder.bind(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    // The block runs first, so the interceptor sees the caller's changes.
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // Builds the OkHttp request tagged with the expected result type
    val okHttpRequest = RequestFactory.build(
        PhoneGroupExpandInfo::class.java,
        KTypeProjection.Companion,
        List::class.java,
        request.okHttpRequest,
        request
    )
    // The call blocks until the server responds, and PhoneSelect's loadGroups runs it on
    // Dispatchers.IO.
    val response = request.okHttpClient.newCall(okHttpRequest).execute()
    // Cancellation and NetException are rethrown as they are. Every other throwable from
    // conversion or the unchecked cast becomes a ConvertException tied to the response.
    try {
        return response.request.converter().onConvert<Any>(
            typeOf<MutableList<PhoneGroupExpandInfo>>().javaType,
            response
        ) as MutableList<PhoneGroupExpandInfo>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
