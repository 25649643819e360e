/*
 * Stand-in for the com.drake Net library (not served by Maven Central): a small OkHttp + coroutine
 * request layer with only the members this project calls, written from its callers.
 */
package com.drake.net

import android.util.Log
import com.drake.net.internal.NetDeferred
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlin.reflect.typeOf

object Net {
    /** Logs the given values when NetConfig.debug is on. */
    @JvmStatic
    fun debug(vararg message: Any?) {
        if (!NetConfig.debug) return
        for (m in message) {
            if (m is Throwable) Log.d(NetConfig.TAG, "", m) else Log.d(NetConfig.TAG, m.toString())
        }
    }

    /** A synchronous POST request; call execute<M>() on it from a worker thread. */
    @JvmStatic
    @JvmOverloads
    fun post(path: String, tag: Any? = null, block: (BodyRequest.() -> Unit)? = null): BodyRequest {
        return BodyRequest().apply {
            setPath(path)
            method = Method.POST
            this.tag = tag
            block?.invoke(this)
        }
    }
}

/** POST [path] on Dispatchers.IO and convert the answer to [M] with the configured converter. */
inline fun <reified M> CoroutineScope.Post(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<M> = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
    val request = BodyRequest().apply {
        setPath(path)
        method = Method.POST
        setGroup(coroutineContext[CoroutineExceptionHandler])
        this.tag = tag
        block?.invoke(this)
    }
    request.okHttpRequest.setKType(typeOf<M>())
    request.execute<M>()
})
