/* Stand-in for com.drake Net's request interceptor (see Net.kt). */
package com.drake.net.interceptor

import com.drake.net.request.BaseRequest

interface RequestInterceptor {
    fun interceptor(request: BaseRequest)
}
