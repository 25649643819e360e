/*
 * Serializable sign-in record for one day that turns minute counts into display text: each reward
 * getter returns an empty string when its minutes are zero, and otherwise a plus sign followed by
 * whole hours.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class SignInDayInfo(
    var day: String = "", // 本次签到对应的日期
    var time: Long = 0, // 本次签到获得的时长，单位分钟，0 表示无签到奖励
    var accumulateTime: Long = 0, // 累计签到获得的时长，单位分钟，0 表示无累计签到奖励
    var signIn: Int = SIGN_IN_STATUS_NOT // 签到状态，取值见 SIGN_IN_STATUS_*
) {
    companion object {
        const val SIGN_IN_STATUS_NOT = 0//没签到
        const val SIGN_IN_STATUS_DONE = 1//已完成签到
        const val SIGN_IN_STATUS_CAN = 2//可以签到
        const val SIGN_IN_STATUS_FAIL = 3//签到中断
    }


    /**
     * 是否已经签到
     */
    val isSignIn: Boolean
        get() = signIn == SIGN_IN_STATUS_DONE

    /**
     * 签到奖励
     */
    val dayRewardHours: String
        get() = if (time == 0L) {
            ""
        } else {
            "+${getHours(time)}"
        }

    /**
     * 累计获得
     */
    val accumulateRewardHours: String
        get() = if (accumulateTime == 0L) {
            ""
        } else {
            "+${getHours(accumulateTime)}"
        }

    /**
     * Integer division drops leftover minutes: 90 gives "1小时", while 30 gives "0小时", so
     * dayRewardHours shows "+0小时" even though a reward exists.
     */
    private fun getHours(time: Long) = "${time / 60}小时"
}
