/*
 * Rewrites every outgoing request so that its business parameters travel only inside one encrypted
 * field. interceptor collects the SDK token, the URL's own query values and, after privacy
 * consent, a device id into a map. It then strips those names from the URL and adds an MD5
 * signature built from the app key, a version and a millisecond nonce. Finally it serializes the
 * map with Gson, encrypts it with triple DES in CBC mode using a fresh random string as the IV,
 * and attaches the Base64 text as msg. The random string is also sent in clear as roundStr, so the
 * receiver can rebuild the IV.
 */
package com.lormevio.qygf.net

import android.util.Base64
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.lormevio.qygf.api.QcpOemSdkParamsHelper
import com.lormevio.qygf.basic.BasicApp
import com.lormevio.qygf.bean.res.LoginInfo
import app.ad.NullSafeStrings
import app.sdk.LoginHolder
import app.support.AppLogger
import app.support.DeviceIdentity
import app.support.JsonUtils
import app.support.KeyValueStore
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.UUID
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class ParamsRequestInterceptor : RequestInterceptor {
    private val desKey = "DES_KEY_PLACEHOLDER"
    private val generalSalt = "GENERAL_SALT_PLACEHOLDER"
    private val commonParam = HashMap<String, String>()

    /**
     * 所有参数请求拦截
     */
    override fun interceptor(request: BaseRequest) {
        // A built snapshot supplies the names and values read below, while the builder itself is
        // edited afterwards.
        val url = request.httpUrl.build()
        val requestParamsMap: MutableMap<String, Any?> = HashMap()
        val sdkUserToken = QcpOemSdkParamsHelper.getSdkUserToken()
        if (sdkUserToken.isNotEmpty()) {
            // This is set before the URL values are copied, so a userCode already in the query
            // replaces the token.
            requestParamsMap["userCode"] = sdkUserToken
        }
        for (key in url.queryParameterNames) {
            // queryParameter returns only the first value of a repeated name, so duplicates
            // collapse to one entry.
            val value = NullSafeStrings.safe(url.queryParameter(key))
            requestParamsMap[key] = value
        }
        // device_id is added only once the consent flag is true, and it overwrites any device_id
        // taken from the URL.
        if (KeyValueStore.get().prefs.getBoolean("params_is_agree_privacy", false)) {
            requestParamsMap["device_id"] =
                DeviceIdentity.getInstance(BasicApp.context).deviceUuid.toString()
        }
        // Every collected name is removed from the URL, so these values are sent only inside the
        // encrypted msg.
        for (key in requestParamsMap.keys) {
            request.httpUrl.removeAllQueryParameters(key)
        }
        // mapOf keeps insertion order, which fixes the concatenation order used for the signature
        // below.
        val signMap = mapOf(
            "appkey" to QcpOemSdkParamsHelper.getAppKey(),
            "auth_ver" to "1",
            "nonce" to System.currentTimeMillis().toString()
        )
        var tempKey = ""
        var tempParam = ""
        // For example, appkey A and nonce 17 give "appkeyAauth_ver1nonce17" and
        // "&appkey=A&auth_ver=1&nonce=17". Both strings, joined and followed by the app secret,
        // are hashed.
        for ((key, value) in signMap) {
            tempKey += key + value
            tempParam += "&$key=$value"
        }
        val sign = generateMD5(tempKey + tempParam + QcpOemSdkParamsHelper.getAppSecret())
        request.httpUrl.addQueryParameter("s", sign)
        // The same nonce value is sent in clear, so the receiver can recompute s.
        for ((key, value) in signMap) {
            request.httpUrl.addQueryParameter(key, value)
        }
        val roundStr = QcpOemSdkParamsHelper.generateRandomString()
        request.httpUrl.addQueryParameter("roundStr", roundStr)
        // des参数加密
        val requestParam = JsonUtils.gson.toJson(requestParamsMap)
        // encrypt returns an empty string on failure, so msg is then sent empty.
        val reqParamString = encrypt(requestParam, roundStr, QcpOemSdkParamsHelper.getDesKey())
        AppLogger.debug("net request msg : $reqParamString")
        // Only GET and POST receive msg. For other methods, the parameters removed above are not
        // sent again.
        if (request.method == Method.GET) {
            // GET 请求将 msg 附加到 URL 参数
            request.httpUrl.addQueryParameter("msg", reqParamString)
        } else if (request.method == Method.POST) {
            // A POST that is not a BodyRequest gets no msg.
            if (request is BodyRequest) {
                request.formBody.add("msg", reqParamString)
            }
        }
    }

    /**
     * 加密函数
     */
    private fun encrypt(requestParam: String, ivKey: String, desKey: String): String {
        return try {
            val desCipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            // copyOf(24) pads with zero bytes or truncates to the 24-byte triple DES key length.
            val key = SecretKeySpec(desKey.toByteArray(Charsets.UTF_8).copyOf(24), "DESede")
            // DESede in CBC mode needs an 8-byte IV. Any other length makes init throw, and the
            // catch turns that into an empty result.
            val iv = IvParameterSpec(ivKey.toByteArray(Charsets.UTF_8))
            desCipher.init(Cipher.ENCRYPT_MODE, key, iv)
            val encryptedData = desCipher.doFinal(requestParam.toByteArray(Charsets.UTF_8))
            // NO_WRAP keeps the Base64 text on one line, so it can go into a URL or form value as
            // is.
            Base64.encodeToString(encryptedData, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.error("net request encrypt error : " + e.message)
            ""
        }
    }

    /**
     * Returns the MD5 sign and a query string ending in sign=. commonParam is copied last, so its
     * values win on a shared key. For example, {b=2, a="x y"} signs "a=x y&b=2&key=" plus the
     * salt, and yields "a=x+y&b=2&sign=" plus that sign.
     */
    private fun getSignParameters(otherParams: Map<String, Any>): Pair<String, String> {
        val conventionParam = HashMap<String, Any>()
        conventionParam.putAll(otherParams)
        conventionParam.putAll(commonParam)
        val paramsMap = keySort(conventionParam)
        val baseStr = getJoinStr(paramsMap, true)
        val sign = generateMD5(getJoinStr(paramsMap, false) + "key=" + generalSalt)
        return Pair(
            sign,
            baseStr + "sign=" + sign
        )
    }

    /**
     * Natural String order is case-sensitive, so uppercase keys sort before lowercase ones.
     */
    private fun keySort(paramsMap: Map<String, Any>): Map<String, Any> {
        // 按照键的自然顺序排序
        return paramsMap.toSortedMap()
    }

    /**
     * 根据登录 token 生成 MD5 请求标识
     */
    private fun requestId(): String {
        // Restores the login from stored JSON when the holder is empty. It returns "" when there
        // is no token; otherwise it returns the MD5 of the token, a UUID and epoch seconds, so
        // each call gives a different value.
        val loginInfo = LoginHolder.loginInfo
        if (loginInfo == null) {
            KeyValueStore.get().prefs.getString("params_login", null)?.let {
                LoginHolder.loginInfo = JsonUtils.gson.fromJson(it, LoginInfo::class.java)
            }
        }
        val token = NullSafeStrings.safe(LoginHolder.loginInfo?.accessToken)
        if (token.isEmpty()) {
            return ""
        }
        val timestamp = System.currentTimeMillis() / 1000
        val nonceStr = UUID.randomUUID().toString()
        return generateMD5(token + nonceStr + timestamp)
    }

    /**
     * 生成字符串
     */
    private fun getJoinStr(sortMap: Map<String, Any>, isEncode: Boolean): String {
        // Keys are always URL-encoded, but values only when isEncode is true. Each pair ends with
        // "&", and an empty map yields "".
        var str = ""
        for ((key, rawValue) in sortMap) {
            val value = rawValue.toString()
            str += URLEncoder.encode(key, "UTF-8") + "=" + (if (isEncode) URLEncoder.encode(
                value,
                "UTF-8"
            ) else value) + "&"
        }
        return str
    }

    /**
     * MD5加密
     */
    private fun generateMD5(data: String): String {
        val digest = MessageDigest.getInstance("MD5")
        digest.update(data.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder()
        // %02x on a Byte prints its unsigned value, giving 32 lowercase hex characters in all.
        for (b in digest.digest()) {
            sb.append(String.format("%02x", b))
        }
        return sb.toString()
    }


    /**
     * Returns true when any ASCII punctuation from the class appears anywhere, because find
     * searches substrings. For example, "abc_1" gives true, while a single space gives false.
     */
    fun hasSymbols(input: String): Boolean {
        val pattern = "[!\"#$%&'()*+,./:;<=>?@\\[\\\\\\]^_`{|}~-]"

        val p = Pattern.compile(pattern)
        val m = p.matcher(input)

        return m.find()
    }


}
