/*
 * Serializable upload outcome: UploadTaskResult entries that succeeded plus failure strings, both
 * empty by default.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class UploadTaskResultRes(
    var successList: List<UploadTaskResult> = arrayListOf(),
    var failList: List<String> = arrayListOf()
)
