/*
 * Builds a new AppInfo from an existing one, copying the constructor fields and the base-class
 * upload metadata; pos stays at its default of -1.
 */
@file:JvmName("AppInfoKt")

package com.lormevio.qygf.bean.upload

fun AppInfo.deepCopy(): AppInfo {
  val appInfo = AppInfo(
    apkName = this.apkName,
    apkIcon = this.apkIcon,
    apkSize = this.apkSize,
    packageName = this.packageName,
    versionName = this.versionName,
    versionCode = this.versionCode,
    apkType = this.apkType,
    apkPath = this.apkPath,
    isChecked = this.isChecked,
  )
  appInfo.uploadStartTime = this.uploadStartTime
  appInfo.instanceCode = this.instanceCode
  appInfo.instanceName = this.instanceName
  appInfo.isAutoInstall = this.isAutoInstall
  // The file type is forced to APK and the total size is taken from apkSize, not copied.
  appInfo.fileType = UploadInfo.FILE_TYPE_APK
  appInfo.uploadTotalSize = this.apkSize
  appInfo.supplierId = this.supplierId
  return appInfo
}
