package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

/**
 * A missing taskIds field decodes to an empty mutable list.
 */
@Serializable
data class TaskRes(var taskIds: MutableList<String> = mutableListOf())
