/* Stand-in for com.drake Net's requests (see Net.kt). */
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetConnectException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import com.drake.net.exception.NetUnknownHostException
import com.drake.net.exception.URLParseException
import kotlinx.coroutines.CoroutineExceptionHandler
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.reflect.KType
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/** Marks the response type wanted by a request, read back by the converter. */
class KTypeTag(val type: KType)

fun Request.Builder.setKType(type: KType): Request.Builder = tag(KTypeTag::class.java, KTypeTag(type))

val Request.kType: KType? get() = tag(KTypeTag::class.java)?.type

/** The converter the request was sent with (the global one). */
fun Request.converter(): NetConverter = tag(NetConverter::class.java) ?: NetConfig.converter

abstract class BaseRequest {
    var httpUrl: HttpUrl.Builder = HttpUrl.Builder()
    var okHttpRequest: Request.Builder = Request.Builder()
    var okHttpClient: OkHttpClient = NetConfig.okHttpClient
    open var method: Method = Method.GET
    var tag: Any? = null
    /** The coroutine group (its exception handler) the request belongs to. */
    var groupHandler: Any? = null
        private set

    /** A path relative to NetConfig.host, or a full URL. */
    open fun setPath(path: String?) {
        val p = path.orEmpty()
        httpUrl = try {
            if (p.startsWith("http://") || p.startsWith("https://")) p.toHttpUrl().newBuilder()
            else (NetConfig.host.trimEnd('/') + "/" + p.trimStart('/')).toHttpUrl().newBuilder()
        } catch (e: IllegalArgumentException) {
            throw URLParseException(NetConfig.host + p, e)
        }
    }

    fun setGroup(id: Any?) { groupHandler = id }

    fun addQuery(name: String, value: Any?) {
        httpUrl.addQueryParameter(name, value?.toString())
    }

    fun setQuery(name: String, value: Any?) {
        httpUrl.setQueryParameter(name, value?.toString())
    }

    protected open fun body(): RequestBody? = null

    open fun buildRequest(): Request {
        return okHttpRequest.method(method.name, body())
            .url(httpUrl.build())
            .tag(NetConverter::class.java, NetConfig.converter)
            .build()
    }

    /** Runs the global interceptor, sends the request on this thread and converts the answer. */
    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified M> execute(): M {
        NetConfig.requestInterceptor?.interceptor(this)
        okHttpRequest.setKType(typeOf<M>())
        val response = send(buildRequest())
        try {
            @Suppress("UNCHECKED_CAST")
            return response.request.converter().onConvert<Any>(typeOf<M>().javaType, response) as M
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, cause = e)
        }
    }

    fun send(request: Request): Response {
        try {
            return okHttpClient.newCall(request).execute()
        } catch (e: SocketTimeoutException) {
            throw NetSocketTimeoutException(request, e.message, e)
        } catch (e: ConnectException) {
            throw NetConnectException(request, cause = e)
        } catch (e: UnknownHostException) {
            throw NetUnknownHostException(request, e.message, e)
        }
    }
}

open class BodyRequest : BaseRequest() {
    override var method: Method = Method.POST
    var formBody: FormBody.Builder = FormBody.Builder()
    var body: RequestBody? = null

    fun param(name: String, value: Any?) {
        if (value != null) formBody.add(name, value.toString())
    }

    override fun body(): RequestBody? = body ?: if (method == Method.GET || method == Method.HEAD) null else formBody.build()
}

class UrlRequest : BaseRequest()
