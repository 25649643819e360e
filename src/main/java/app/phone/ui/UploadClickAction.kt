/*
 * Click handler for the image upload fragment: it requires a selection, then uploads it, asking
 * first when on a mobile network.
 */
package app.phone.ui

import android.content.Context
import android.view.View
import app.support.DialogHelper
import app.support.NetworkUtils
import toast.ToastUtils
import com.lormevio.qygf.R

class UploadClickAction(private val fragment: PhoneUploadImageFragment, private val context: Context) : (View) -> Unit {
    override fun invoke(view: View) {
        // An empty selection only shows a toast, and no upload is attempted.
        if (fragment.selectedMedia.isEmpty()) {
            ToastUtils.show("请先选择文件")
            return
        }
        if (NetworkUtils.isMobileNetwork(context)) {
            DialogHelper.showConfirmDialogWithDefaults(
                context,
                R.drawable.ic_dialog_confirm_tip,
                "温馨提示",
                "正在使用非wifi网络，是否继续上传？",
                null,
                "使用流量上传",
                { fragment.uploadSelected(context) }
            )
            // Returning here keeps the direct upload below from running alongside the dialog's
            // confirm action.
            return
        }
        fragment.uploadSelected(context)
    }
}
