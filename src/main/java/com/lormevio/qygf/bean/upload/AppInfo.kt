/*
 * Describes one APK as an upload item. The package name serves as its key and the stored path is
 * the file to upload. The upload name joins the app name, package, version and the md5 held by the
 * base class.
 */
package com.lormevio.qygf.bean.upload

import android.graphics.drawable.Drawable
import app.support.AppListUtils

data class AppInfo(
  var apkName: String = "",
  @Transient var apkIcon: Drawable? = null,
  var apkSize: Long = 0,
  var packageName: String = "",
  var versionName: String = "",
  var versionCode: String = "",
  var apkType: String = "",
  var apkPath: String = "",
  var isChecked: Boolean = false,
  @Transient var pos: Int = -1
) : UploadInfo() {
  override val key: String
    get() = packageName

  /**
   * With apkName "Demo", packageName "a.b", versionName "1.0" and md5 "f0", this gives
   * Demo_a.b_v1.0_f0.apk.
   */
  override val uploadFileName: String
    get() = "${apkName}_${packageName}_v${versionName}_${md5}.apk"

  override val filePath: String
    get() = apkPath

  val apkSizeStr: String
    get() = AppListUtils.formatFileSize(apkSize)

  override fun toString() = "AppInfo(apkName=$apkName, apkIcon=$apkIcon, apkSize=$apkSize, packageName=$packageName, versionName=$versionName, versionCode=$versionCode, apkType=$apkType, apkPath=$apkPath, isChecked=$isChecked, pos=$pos)"
}
