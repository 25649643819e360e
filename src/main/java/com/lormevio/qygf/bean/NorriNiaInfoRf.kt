package com.lormevio.qygf.bean

import kotlinx.serialization.Serializable

// 播放信息
@Serializable
data class NorriNiaInfoRf(
    val decodeTime: Int = 0,
    val delayTime: Int = 0,
    val downRate: Int = 0,
    val upRate: Int = 0,
    val videoFps: Int = 0
)
