/*
 * Holds one week of sign-in entries and today's index, and answers whether today is signed, how
 * many days are signed, and which entry has accumulated time.
 */
package com.lormevio.qygf.bean

import com.lormevio.qygf.bean.res.SignInDayInfo

data class SignInWeekDetails(
    var toDayIndex: Int = 0,
    var signInWeekList: MutableList<SignInDayInfo> = mutableListOf()
) {
    fun isTodaySignIn(): Boolean {
        // An index past the end, including any index into an empty list, reads as not signed.
        if (toDayIndex >= signInWeekList.size) {
            return false
        }
        return signInWeekList[toDayIndex].signIn == 1
    }

    fun getTodaySignInfo(): SignInDayInfo {
        return signInWeekList[toDayIndex]
    }

    /**
     * 累计签到次数
     */
    fun getSignInDays(): Int {
        return signInWeekList.count { it.signIn == 1 }
    }

    /**
     * 获取最近一个已签到的累计周挂载时间的当日信息对象
     */
    fun getAccumulateSignInfo(): SignInDayInfo? {
        // The signed count minus one is used as the index: 3 signed days checks entry 2, whichever
        // days were actually signed.
        val i = getSignInDays() - 1
        if (i >= 0 && i < signInWeekList.size) {
            val signInDayInfo = signInWeekList[i]
            // A zero or negative accumulateTime yields null.
            return if (signInDayInfo.accumulateTime > 0) {
                signInDayInfo
            } else {
                null
            }
        }
        return null
    }
}
