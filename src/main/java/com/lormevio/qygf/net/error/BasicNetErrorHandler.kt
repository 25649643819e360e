/*
 * Maps the SDK authorization error codes 603001 to 603007 to user-facing message strings. It also
 * gives the Net library an error handler whose only action is to pass each throwable to Net.debug.
 * getSdkErrorMsg is a pure lookup on the companion object, so callers need no instance. NetHelper
 * registers a handler instance with NetConfig.
 */
package com.lormevio.qygf.net.error

import com.drake.net.Net
import com.drake.net.interfaces.NetErrorHandler

class BasicNetErrorHandler : NetErrorHandler {
    companion object {
        /**
         * 认证失败错误码
         */
        const val ERROR_AUTH_FAILED = 603004

        /**
         * 授权登录数据解析异常
         */
        const val ERROR_AUTH_PARSE_LOGIN = 603005

        /**
         * 用户信息解析异常
         */
        const val ERROR_AUTH_PARSE_USER = 603007

        /**
         * 系统低于Android6.0，暂不支持云机功能！
         */
        const val ERROR_AUTH_LOW_SDK = 603001

        /**
         * context为空
         */
        const val ERROR_AUTH_EMPTY_CONTEXT = 603002

        /**
         * 授权信息缺失
         */
        const val ERROR_AUTH_EMPTY_AUTH_CODE = 603003

        /**
         * 用户信息为空
         */
        const val ERROR_AUTH_EMPTY_USER_INFO = 603006

        /**
         * Matches on the exact code only. Any code outside the seven constants, including zero or
         * a negative value, falls to the generic fallback string, so the result is never null.
         */
        fun getSdkErrorMsg(code: Int): String{
            return when (code) {
                ERROR_AUTH_LOW_SDK -> "您当前设备系统低于Android6.0，暂不\u2f40持云\u2f3f机功能！"
                ERROR_AUTH_EMPTY_CONTEXT -> "context为null"
                ERROR_AUTH_EMPTY_AUTH_CODE -> "授权信息缺失"
                ERROR_AUTH_FAILED -> "授权登录失败"
                ERROR_AUTH_PARSE_LOGIN -> "授权登录数据解析异常"
                ERROR_AUTH_EMPTY_USER_INFO -> "\u2f64户信息为空"
                ERROR_AUTH_PARSE_USER -> "\u2f64户信息解析异常"
                else -> "授权失败"
            }
        }
    }

    /**
     * Shows no toast and changes no state; user-facing feedback comes from catchResError instead.
     */
    override fun onError(e: Throwable) {
        Net.debug(e)
    }
}
