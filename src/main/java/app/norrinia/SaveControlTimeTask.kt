/*
 * Sends a POST to "instance/save-control-time" with the activity's phoneCode as the instanceCode
 * query parameter, then suspends until the reply is converted to a list of EmptyBean, which is
 * discarded. The request is built, intercepted and executed inside an async block on
 * Dispatchers.IO, and the result is wrapped in NetDeferred. Any failure surfaces to the caller
 * through await.
 */
package app.norrinia

import androidx.viewbinding.ViewBinding
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.internal.NetDeferred
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.lormevio.qygf.basic.act.BasicNorriNiaActivity
import com.lormevio.qygf.bean.EmptyBean
import java.util.concurrent.CancellationException
import kotlin.reflect.KTypeProjection
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import okhttp3.Request
import okhttp3.Response

class SaveControlTimeTask(private val activity: BasicNorriNiaActivity<*>) {

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun invoke(scope: CoroutineScope) {
        // Passing a new SupervisorJob makes it the parent of this async, so it is not a child of
        // the scope's Job: a failure here does not cancel that scope, and cancelling the scope
        // does not stop this block.
        val deferred = NetDeferred(scope.async(Dispatchers.IO + SupervisorJob(), CoroutineStart.DEFAULT, {
            val request: BodyRequest = RequestFactory.create(this)
            request.setPath("instance/save-control-time")
            request.method = Method.POST
            RequestScopeBinder.bind(this.coroutineContext, CoroutineExceptionHandler.Key, request, null)
            request.addQuery("instanceCode", activity.phoneCode)
            // The global interceptor runs after the path, method and query are set, so it sees the
            // finished request.
            NetConfig.requestInterceptor?.interceptor(request)
            val okHttpRequest: Request = TypedRequestBuilder.build(
                EmptyBean::class.java,
                KTypeProjection.Companion,
                List::class.java,
                request.okHttpRequest,
                request
            )
            // execute() blocks its thread, which is why the block runs on the IO dispatcher.
            val response: Response = request.okHttpClient.newCall(okHttpRequest).execute()
            try {
                val type = typeOf<MutableList<EmptyBean>>().javaType
                response.request.converter()
                    .onConvert<MutableList<EmptyBean>>(type, response) as MutableList<EmptyBean>
            } catch (e: CancellationException) {
                throw e
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                throw ConvertException(response, cause = e)
            }
        }))
        // await suspends until the block ends and rethrows any exception it threw.
        deferred.await()
    }
}
