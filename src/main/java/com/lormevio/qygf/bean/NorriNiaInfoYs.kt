package com.lormevio.qygf.bean

import kotlinx.serialization.Serializable

// 播放信息
@Serializable
data class NorriNiaInfoYs(
    val bitrate: Int,
    val fps: Int,
    val height: Int,
    val lastDelayTime: Long,
    val netDelay: Int,
    val width: Int
)
