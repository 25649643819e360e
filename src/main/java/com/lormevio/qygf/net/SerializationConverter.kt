/*
 * Turns an OkHttp response into the requested type for the Net library. The library's own
 * conversion runs first. Only when it throws ConvertException does this code read the body, branch
 * on HTTP status, unwrap the envelope and decode through the shared lenient Json instance via
 * parseBody.
 */
package com.lormevio.qygf.net

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.lormevio.qygf.R
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * Net converter for the server's answers `{"code": .., "msg": .., "data": ..}`: a [success] code
 * gives "data" decoded to the wanted type with kotlinx.serialization; any other code fails with
 * the server's message. An answer that is not such an object is decoded whole.
 */
class SerializationConverter(
    private val success: String = "0",
    private val code: String = "code",
    private val message: String = "msg"
) : NetConverter {

    companion object {
        /**
         * Shared by every instance. Unknown keys are skipped, a null or unknown enum value for a
         * property with a default takes that default, and unquoted strings are accepted.
         */
        @JvmStatic
        val jsonDecoder = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            isLenient = true
        }
    }

    override fun <R> onConvert(succeed: Type, response: Response): R? {
        try {
            return NetConverter.onConvert<R>(succeed, response)
        } catch (e: ConvertException) {
            val status = response.code
            when {
                status in 200..299 -> {
                    val body = response.body?.string() ?: return null
                    return try {
                        val json = JSONObject(body)
                        // optString renders a number as text, so {"code":0} matches the default
                        // success "0" just as {"code":"0"} does.
                        val srvCode = json.optString(code)
                        if (srvCode == success) {
                            // A data key that is absent or JSON null becomes the literal null,
                            // which only a nullable target type can decode.
                            val data = if (json.has("data") && !json.isNull("data")) json.get("data").toString() else "null"
                            data.parseBody(succeed)
                        } else {
                            val msg = json.optString(message, NetConfig.app.getString(R.string.net_server_error))
                            // ResponseException is not a JSONException, so it passes through the
                            // catch below, carrying srvCode as its tag.
                            throw ResponseException(response, msg, tag = srvCode)
                        }
                    } catch (e: JSONException) {
                        // A 2xx body that is not a JSON object, such as an array like [1,2], is
                        // decoded whole as the target type.
                        body.parseBody(succeed)
                    }
                }
                // A 404 becomes RequestParamsException with the message "404". Statuses below 200
                // and 3xx fall to the last branch.
                status in 400..499 -> throw RequestParamsException(response, status.toString())
                status >= 500 -> throw ServerResponseException(response, status.toString())
                else -> throw ConvertException(response, "Http status code not within range")
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <R> String.parseBody(type: Type): R? =
        jsonDecoder.decodeFromString(jsonDecoder.serializersModule.serializer(type), this) as R
}
