/*
 * Holds invite counts and reward durations decoded from snake_case JSON keys.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field has a default, so absent keys decode as zero or null instead of failing.
 */
@Serializable
data class InviteMsg(
    @SerialName("duration_data")
    val durationData: DurationData? = null,
    @SerialName("invite_effective_num")
    val inviteEffectiveNum: Int = 0,
    @SerialName("invite_num")
    val inviteNum: Int = 0,
    @SerialName("reward_duration")
    val rewardDuration: Int = 0,
    @SerialName("surplus_reward_duration")
    val surplusRewardDuration: Int = 0
)
