/*
 * Sends a POST to the given path and turns the response into a list of PhoneGroupInfo. The request
 * is created for the calling scope and bound to its context and tag. The optional block and then
 * the global interceptor may change it before an OkHttp call is built from it. The call runs
 * synchronously, so fetch blocks its thread until the response arrives, and the loader runs it on
 * IO. Conversion failures are passed on by type.
 */
package app.phone.ui

import app.norrinia.NetRequestCreator
import app.norrinia.RequestFactory
import app.norrinia.RequestScopeBinder
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.lormevio.qygf.bean.res.PhoneGroupInfo
import kotlin.reflect.KTypeProjection
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

/**
 * 拉取用户分组设备列表。
 */
class GroupListRequest(
    private val path: String,
    private val tag: Any?,
    private val block: ((BodyRequest) -> Unit)?
) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun fetch(scope: CoroutineScope): MutableList<PhoneGroupInfo> {
        val request = RequestFactory.create(scope).apply {
            setPath(this@GroupListRequest.path)
            method = Method.POST
        }
        RequestScopeBinder.bind(scope.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
        this.block?.invoke(request)
        // Runs after the caller's block, so it sees the block's changes and can override them.
        NetConfig.requestInterceptor?.interceptor(request)

        val client = request.okHttpClient
        val call = client.newCall(
            NetRequestCreator.create(
                PhoneGroupInfo::class.java,
                KTypeProjection.Companion,
                List::class.java,
                request.okHttpRequest,
                request
            )
        )
        // Network errors thrown here reach the caller directly and are not wrapped below.
        val response = call.execute()
        // Cancellation and NetException pass through unchanged. Any other conversion error is
        // wrapped in a ConvertException that carries the response.
        return try {
            response.request.converter()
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
