/*
 * Click handler that asks for confirmation, then empties the dialog's clipboard list, its
 * RecyclerView models and the stored clipboard value.
 */
package app.phone.ui

import android.view.View
import app.support.DialogHelper
import app.support.KeyValueStore
import com.drake.brv.utils.setModels
import com.lormevio.qygf.R
import com.lormevio.qygf.api.QcpOemSdkParamsHelper

class ClearClipboardClickAction(private val dialog: PhoneClipboardDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        // Without a context the click does nothing, and the clearing lambda runs only when the
        // confirm button is pressed.
        DialogHelper.showConfirmDialogWithDefaults(
            dialog.context ?: return,
            R.drawable.ic_dialog_confirm_tip,
            "温馨提示",
            "确定清空剪贴板中的所有信息？",
            "取消",
            "确定",
            {
                dialog.clipboardItems.clear()
                dialog.binding.rvClipboard.setModels(dialog.clipboardItems)
                // 保存剪贴板
                KeyValueStore.get().put(QcpOemSdkParamsHelper.getSdkUserToken() + "params_clip_board}", "")
                dialog.updateCountLabel()
            }
        )
    }
}
