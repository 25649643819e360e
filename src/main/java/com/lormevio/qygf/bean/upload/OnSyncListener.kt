/*
 * Callback pair reporting whether syncing an upload succeeded or failed.
 */
package com.lormevio.qygf.bean.upload

interface OnSyncListener {
  fun onSyncSuccess()
  fun onSyncFail()
}
