package com.lormevio.qygf.bean.upload

/**
 * Codes are compared by size, so new values must keep this order; the tens group related phases.
 */
interface UploadState {
  companion object {
    var CONSTRAINED = 10

    var WAITING = 20
    var PARSING = 21   // 解析任务
    var PREPARING = 22 // 准备上传

    var IN_PROGRESS = 30               // 上传中
    var WAITING_WIFI_CONSTRAINED = 31  // 等待连接WIFI后上传数据
    var WAITING_WIFI_PAUSED = 32       // 暂停状态
    var PAUSED = 40                    // 暂停
    var RESUMED_WAITING = 50           // 恢复状态

    var FAILED = 60     // 失败
    var CANCELED = 70
    var COMPLETED = 80  // 上传成功

    /**
     * Sync states sit above COMPLETED so they follow a finished upload.
     */
    var SYNCING = 86        // 同步中
    var SYNC_FAILED = 87    // 同步失败
    var SYNC_COMPLETED = 88 // 同步成功
    var PARSING_ERROR = 89 //解析失败

    var UNKNOWN = 100 // 未知状态
  }
}
