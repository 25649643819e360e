/*
 * Small objects give one name each to the steps of a Net POST. The creators return a fresh
 * BodyRequest on every call, the builders return request.buildRequest(), and the binders all end
 * in RequestScopeBinder.bind. The post extension hands path, tag and the optional configuration
 * block to Net's Post. It keeps M reified, so the response type is fixed where it is called, e.g.
 * post<String>("path"); a reified type can only be passed on from an inline function that is
 * itself reified.
 */
package app.norrinia

import com.drake.net.Post
import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import okhttp3.Request
import kotlin.coroutines.CoroutineContext

/**
 * The steps of a Net POST, as the hand-written request classes take them one by one: a new body
 * request, bound to the calling coroutine, then built into the OkHttp request. The response type is
 * given to the converter by each caller, so the element/container classes are not needed here.
 */
object RequestFactory {
    /**
     * Each call makes a new BodyRequest; nothing is cached between calls.
     */
    fun create(scope: CoroutineScope): BodyRequest = BodyRequest()
    fun newBodyRequest(scope: CoroutineScope): BodyRequest = BodyRequest()
    fun createBodyRequest(scope: CoroutineScope): BodyRequest = BodyRequest()
    fun build(element: Class<*>, projection: Any, container: Class<*>, builder: Request.Builder, request: BaseRequest): Request =
        request.buildRequest()
}

object NetRequestCreator {
    fun create(scope: CoroutineScope): BodyRequest = BodyRequest()
    fun create(element: Class<*>, projection: Any, container: Class<*>, builder: Request.Builder, request: BaseRequest): Request =
        request.buildRequest()
    fun buildRequest(element: Class<*>, projection: Any, container: Class<*>, builder: Request.Builder, request: BaseRequest): Request =
        request.buildRequest()
    fun createRequest(element: Class<*>, projection: Any, container: Class<*>, builder: Request.Builder, request: BaseRequest): Request =
        request.buildRequest()
}

object TypedRequestBuilder {
    fun build(element: Class<*>, projection: Any, container: Class<*>, builder: Request.Builder, request: BaseRequest): Request =
        request.buildRequest()
}

/** Puts the request in the calling coroutine's group (its exception handler) and sets its tag. */
object RequestScopeBinder {
    fun bind(context: CoroutineContext, key: CoroutineExceptionHandler.Key, request: BaseRequest, tag: Any?) {
        // context[key] is the calling coroutine's CoroutineExceptionHandler, or null when its
        // context has none; in that case the group is set to null.
        request.setGroup(context[key])
        request.tag = tag
    }
}

object RequestContextBinder {
    /**
     * The same call as RequestScopeBinder.bind under another name; RequestConfigurer.configure
     * does the same.
     */
    fun bind(context: CoroutineContext, key: CoroutineExceptionHandler.Key, request: BaseRequest, tag: Any?) =
        RequestScopeBinder.bind(context, key, request, tag)
}

object RequestConfigurer {
    fun configure(context: CoroutineContext, key: CoroutineExceptionHandler.Key, request: BaseRequest, tag: Any?) =
        RequestScopeBinder.bind(context, key, request, tag)
}

/** Net's Post under its lower-case name. */
inline fun <reified M> CoroutineScope.post(path: String, tag: Any? = null, noinline block: (BodyRequest.() -> Unit)? = null): Deferred<M> =
    Post(path, tag, block)
