/*
 * Starts the upload after two checks. An empty selection is refused with a toast. On a non-WiFi
 * network the user must confirm in a dialog before PhoneUploadFragment.startUpload runs; on WiFi
 * it runs at once.
 */
package app.phone.ui

import android.content.Context
import android.view.View
import toast.ToastUtils
import app.support.DialogHelper
import app.support.NetworkUtils
import com.lormevio.qygf.R

/**
 * 上传按钮点击事件
 */
internal class UploadButtonClick(
    private val phoneUpload: PhoneUploadFragment,
    private val context: Context,
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (phoneUpload.apps.isEmpty()) {
            ToastUtils.show("请先选择文件")
            return
        }
        // 检查网络状态，非WiFi时提示用户
        if (NetworkUtils.isNotWifi(context)) {
            // The dialog only starts the upload from its confirm action.
            DialogHelper.showConfirmDialogWithDefaults(
                context,
                R.drawable.ic_dialog_confirm_tip,
                "温馨提示",
                "正在使用非wifi网络，是否继续上传？",
                null,
                "使用流量上传",
                { PhoneUploadFragment.startUpload(phoneUpload, context) },
                80,
            )
        } else {
            PhoneUploadFragment.startUpload(phoneUpload, context)
        }
    }
}
