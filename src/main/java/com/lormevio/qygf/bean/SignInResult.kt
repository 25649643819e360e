/*
 * Pairs a string status code with per-day sign-in entries, and the companion constants name the
 * known codes.
 */
package com.lormevio.qygf.bean

import com.lormevio.qygf.bean.res.SignInDayInfo

data class SignInResult(
    var statusCode: String = "",
    var data: List<SignInDayInfo> = emptyList()
) {
    companion object {
        const val STATUS_CODE_SUCCESS = "0"
        const val STATUS_CODE_ERROR_DONE = "-1"

        /**
         * The codes are compared as strings, so a numeric or differently formatted code would not
         * match.
         */
        const val STATUS_CODE_ERROR_NET = "-3"
        const val STATUS_CODE_ERROR_NO_DEVICE = "-2"
    }
}
