/*
 * Sends a POST to the given path and converts the response into a MutableList<PhoneGroupInfo>. It
 * is a suspend function of a CoroutineScope, so it can be passed directly as the block of async.
 * Invoking it builds a body request, passes the tag to RequestContextBinder, applies the caller's
 * optional block and then the global interceptor. It then executes the call and hands the response
 * to the request's converter.
 */
package app.norrinia

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.lormevio.qygf.bean.res.PhoneGroupInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.KTypeProjection
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class PhoneGroupListRequest(
    private val path: String,
    private val tag: Any?,
    private val block: (BodyRequest.() -> Unit)?
) : suspend (CoroutineScope) -> MutableList<PhoneGroupInfo> {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope): MutableList<PhoneGroupInfo> {
        val request = RequestFactory.newBodyRequest(scope).apply {
            setPath(this@PhoneGroupListRequest.path)
            method = Method.POST
            RequestContextBinder.bind(
                scope.coroutineContext,
                CoroutineExceptionHandler.Key,
                this,
                this@PhoneGroupListRequest.tag
            )
            // Runs after the path, method and binding are set, so the caller's block can override
            // any of them.
            this@PhoneGroupListRequest.block?.invoke(this)
        }
        NetConfig.requestInterceptor?.interceptor(request)
        val okHttpRequest = TypedRequestBuilder.build(
            PhoneGroupInfo::class.java,
            KTypeProjection.Companion,
            List::class.java,
            request.okHttpRequest,
            request
        )
        // execute() blocks the calling thread until the response arrives; PhoneGroupLoader runs
        // this on Dispatchers.IO.
        val response = request.okHttpClient.newCall(okHttpRequest).execute()
        // Cancellation and NetException are rethrown with their own type; any other failure
        // becomes a ConvertException carrying the response, including a ClassCastException from
        // the cast.
        try {
            return response.request.converter().onConvert<Any>(
                typeOf<MutableList<PhoneGroupInfo>>().javaType,
                response
            ) as MutableList<PhoneGroupInfo>
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, cause = e)
        }
    }

}
