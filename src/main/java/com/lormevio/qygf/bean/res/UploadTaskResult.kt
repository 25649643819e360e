/*
 * Maps an upload task's snake_case JSON keys onto Kotlin fields, with a default for any absent
 * key.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UploadTaskResult(
  @SerialName("instance_id")
  val instanceId: String = "",
  @SerialName("task_status")
  val status: Int = 0,
  @SerialName("task_id")
  val taskId: String = "",
) {

  /**
   * The default status of 0 matches neither constant below.
   */
  companion object {
    const val UPLOAD_STATUS_SUCCESS = 1
    const val UPLOAD_STATUS_FAIL = 2
  }
}
