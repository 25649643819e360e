/*
 * Sends a POST to the given path and converts the response into a MutableList<PhoneInstance>, in
 * the same form as PhoneGroupListRequest. It is a suspend function of a CoroutineScope so that it
 * can serve as the block of async. Invoking it builds a body request, passes the tag to
 * RequestContextBinder, lets the optional block adjust the request, and runs the global request
 * interceptor. It then executes the call synchronously and converts the result.
 */
package app.norrinia

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.lormevio.qygf.bean.res.PhoneInstance
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.KTypeProjection
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class PhoneInstanceListRequest(
    private val path: String,
    private val tag: Any?,
    private val block: (BodyRequest.() -> Unit)?
) : suspend (CoroutineScope) -> MutableList<PhoneInstance> {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope): MutableList<PhoneInstance> {
        val request = RequestFactory.newBodyRequest(scope).apply {
                setPath(this@PhoneInstanceListRequest.path)
                method = Method.POST
                RequestContextBinder.bind(
                    scope.coroutineContext,
                    CoroutineExceptionHandler.Key,
                    this,
                    this@PhoneInstanceListRequest.tag
                )
                // Applied last, so whatever the block sets wins over the path and POST method set
                // above.
                this@PhoneInstanceListRequest.block?.invoke(this)
            }
            NetConfig.requestInterceptor?.interceptor(request)
            val okHttpRequest = TypedRequestBuilder.build(
                PhoneInstance::class.java,
                KTypeProjection.Companion,
                List::class.java,
                request.okHttpRequest,
                request
            )
            // A synchronous OkHttp call that holds the current thread; PhoneInstanceLoader starts
            // this on Dispatchers.IO.
            val response = request.okHttpClient.newCall(okHttpRequest).execute()
            // The cast to MutableList is unchecked for the element type; a non-list result throws
            // here and is wrapped. Cancellation and NetException pass through unwrapped; any other
            // error becomes a ConvertException with the response.
            try {
                return response.request.converter().onConvert<Any>(
                    typeOf<MutableList<PhoneInstance>>().javaType,
                    response
                ) as MutableList<PhoneInstance>
            } catch (e: CancellationException) {
                throw e
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                throw ConvertException(response, cause = e)
            }
    }

}
