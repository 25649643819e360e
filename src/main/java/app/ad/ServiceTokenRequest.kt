/*
 * Sends a POST request and returns the body converted to a mutable list of PhoneServerToken. The
 * result is wrapped in a NetDeferred, so callers such as fetchServiceTokens suspend on await. The
 * request gets its path and method first and is then configured from the coroutine context and
 * tag. Next it receives the caller's block, for example an instance-code query, and it passes
 * through the global interceptor last.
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
import com.lormevio.qygf.bean.res.PhoneServerToken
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
fun CoroutineScope.serviceTokenRequest(
    path: String, tag: Any?, block: (BodyRequest.() -> Unit)?
): Deferred<MutableList<PhoneServerToken>> {
    // Passing a fresh SupervisorJob makes it the coroutine's parent, so the caller's job is not
    // cancelled when this request fails.
    return NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        val request = RequestFactory.create(this).apply {
            setPath(path)
            this.method = Method.POST
            RequestConfigurer.configure(this@async.coroutineContext, CoroutineExceptionHandler.Key, this, tag)
            block?.invoke(this)
            NetConfig.requestInterceptor?.interceptor(this)
        }
        // Build the final OkHttp request for a List<PhoneServerToken> response
        val okHttpRequest = NetRequestCreator.buildRequest(
            PhoneServerToken::class.java, KTypeProjection.Companion, List::class.java, request.okHttpRequest, request
        )
        // The synchronous execute call is acceptable here because the block runs on
        // Dispatchers.IO.
        val response = request.okHttpClient.newCall(okHttpRequest).execute()
        try {
            response.request.converter().onConvert<Any>(
                typeOf<MutableList<PhoneServerToken>>().javaType, response
            ) as MutableList<PhoneServerToken>
        } catch (e: CancellationException) {
            // Cancellation and network exceptions keep their own type, and only other conversion
            // errors become a ConvertException that holds the response.
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, cause = e)
        }
    })
}
