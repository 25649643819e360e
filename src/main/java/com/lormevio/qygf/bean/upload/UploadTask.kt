/*
 * Holds the UploadInfo items that make up one upload batch.
 */
package com.lormevio.qygf.bean.upload

data class UploadTask(
  var uploadList: List<UploadInfo>,
)
