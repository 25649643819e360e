/*
 * Holds a token response whose serviceToken element may arrive either as a JSON string or as a
 * JSON object. Each getter checks which form the element has and decodes it into the matching
 * type, or returns null or an empty string when the form does not fit.
 */
package com.lormevio.qygf.bean.res

import com.lormevio.qygf.bean.ServiceTokenSq
import com.lormevio.qygf.net.SerializationConverter
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

@Serializable
data class PhoneServerToken(
    val expireTime: String = "",
    val uToken: String = "",
    val expireTimeInt: Int = 0,
    val gradeName: String = "",
    val instanceCode: String = "", //实例code
    val instanceControlTime: String = "",
    val serviceToken:JsonElement? =null,
    val supplierId: String = "",
    val userInstanceName: String = "",
    val pkgName: String = "",
    val cToken: String = "",
    val cloudPhoneToken:String = ""
){
    /**
     * Decodes both forms: a string element's unquoted content is parsed as JSON text, while an
     * object is re-serialized with toString first; malformed JSON throws.
     */
    fun getServiceTokenSqObj():ServiceTokenSq?{
        if (serviceToken !=null && serviceToken is JsonPrimitive){
            val sst = serviceToken.content
            return SerializationConverter.jsonDecoder.decodeFromString(ServiceTokenSq.serializer(), sst)
        }else if (serviceToken ==null){
            return null
        }
        return SerializationConverter.jsonDecoder.decodeFromString(ServiceTokenSq.serializer(), serviceToken.toString())
    }
    /**
     * Accepts only the object form, and parses with the default Json instead of jsonDecoder.
     */
    fun getServiceTokenHwObj():ServiceTokenHw?{
        if (serviceToken!=null && serviceToken is JsonPrimitive){ //这个是string
            return null
        }else if (serviceToken ==null){
            return null
        }
        return Json.decodeFromString(ServiceTokenHw.serializer(), serviceToken.toString())
    }
    fun getServiceTokenYsObj():ServiceToken?{
        if (serviceToken!=null && serviceToken is JsonPrimitive){ //这个是string
            return null
        }else if (serviceToken ==null){
            return null
        }
        return Json.decodeFromString(ServiceToken.serializer(), serviceToken.toString())
    }
    /**
     * Returns the raw string only for the string form; an object or null gives "".
     */
    fun getServiceTokenStr():String{
        if (serviceToken!=null && serviceToken is JsonPrimitive){ //这个是string
            return  serviceToken.content
        }
        return ""
    }
}
