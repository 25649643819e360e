/*
 * Pairs successful PhoneTask entries with failures kept as plain strings; absent lists decode as
 * empty.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class PhoneTaskListRes(
    var successList: List<PhoneTask> = mutableListOf(),
    var failList: List<String> = mutableListOf(),
)
