/*
 * Callbacks for an upload's stages: queueing, pausing, syncing, byte progress, parsing, success,
 * and failure with either OSS exception.
 */
package com.lormevio.qygf.bean.upload

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException

interface OnUploadListener {

  fun onWaiting()
  fun onPause()
  fun onSyncing()

  fun onProcess(process: Long, total: Long)
  fun onParsing()
  fun onParseFail()
  fun onFail(clientException: ClientException?, serviceException: ServiceException?)
  fun onSuccess()
}
