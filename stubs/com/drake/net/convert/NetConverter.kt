/* Stand-in for com.drake Net's converter interface (see Net.kt). */
package com.drake.net.convert

import com.drake.net.exception.ConvertException
import okhttp3.Response
import java.lang.reflect.Type

interface NetConverter {
    @Throws(Throwable::class)
    fun <R> onConvert(succeed: Type, response: Response): R?

    companion object DEFAULT : NetConverter {
        /** Hands back the String body or the Response itself; other types need a real converter. */
        @Suppress("UNCHECKED_CAST")
        override fun <R> onConvert(succeed: Type, response: Response): R? {
            return when (succeed) {
                String::class.java -> response.body?.string() as R
                Response::class.java -> response as R
                else -> throw ConvertException(response, "An unexpected type $succeed")
            }
        }
    }
}
