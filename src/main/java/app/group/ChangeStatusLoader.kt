/*
 * Fetches the change-bind switch state with a POST request and stores it on the activity. load
 * runs ChangeStatusRequest.execute on the IO dispatcher and awaits the parsed
 * PhoneChangeStatusRes. It then copies the result's switch and num fields into the activity's
 * isChangeBindEnabled and remainingChanges. execute builds the request, sends it synchronously and
 * converts the body, wrapping unexpected conversion failures.
 */
package app.group

import app.norrinia.RequestFactory
import app.norrinia.RequestScopeBinder
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.internal.NetDeferred
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.lormevio.qygf.bean.res.PhoneChangeStatusRes
import com.lormevio.qygf.ui.act.PhoneCommandActivity
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class ChangeStatusLoader(private val activity: PhoneCommandActivity) {
    suspend fun load(scope: CoroutineScope) {
        // The new SupervisorJob replaces the scope's Job as parent, so a failure inside this async
        // does not cancel the caller's scope. await still rethrows that failure here, and in that
        // case neither activity field is written.
        val status = NetDeferred(scope.async(Dispatchers.IO + SupervisorJob()) {
            ChangeStatusRequest("instance/change-bind-switch", null, null).execute(this)
        }).await()
        // MenuBuilder reads isChangeBindEnabled to decide whether the extra menu entry is shown.
        activity.isChangeBindEnabled = status.switch
        activity.remainingChanges = status.num
    }

    /**
     * 以 POST 提交请求并将响应转换为 PhoneChangeStatusRes
     */
    class ChangeStatusRequest(
        /**
         * 动态整合路径
         */
        private val path: String,
        /**
         * 请求协程标记
         */
        private val tag: Any? = null,
        /**
         * 请求构造体
         */
        private val block: (BodyRequest.() -> Unit)? = null
    ) {

        @OptIn(ExperimentalStdlibApi::class)
        suspend fun execute(scope: CoroutineScope): PhoneChangeStatusRes {
            // The order of configuration matters. The caller's block runs after the path, method
            // and scope binding, and the global request interceptor runs last so it sees the final
            // settings.
            val request = RequestFactory.create(scope).apply {
                setPath(this@ChangeStatusRequest.path)
                method = Method.POST
                RequestScopeBinder.bind(
                    scope.coroutineContext,
                    CoroutineExceptionHandler.Key,
                    this,
                    this@ChangeStatusRequest.tag
                )
                block?.invoke(this)
                NetConfig.requestInterceptor?.interceptor(this)
                okHttpRequest.setKType(typeOf<PhoneChangeStatusRes>())
            }
            val okHttpRequest = request.buildRequest()
            // execute() blocks the calling thread until the response arrives, which is why load
            // dispatches this work to Dispatchers.IO.
            val response = request.okHttpClient.newCall(okHttpRequest).execute()
            // Cancellation and network errors pass through unchanged. Any other failure, such as a
            // cast to the wrong type, becomes a ConvertException that carries the response.
            return try {
                val converter = response.request.converter()
                converter.onConvert<Any>(typeOf<PhoneChangeStatusRes>().javaType, response) as PhoneChangeStatusRes
            } catch (e: CancellationException) {
                throw e
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                throw ConvertException(response, cause = e)
            }
        }
    }
}
