/*
 * Keeps a per-user list of up to ten text snippets in a bottom-anchored dialog. initView loads the
 * list as JSON from KeyValueStore under a key prefixed with the SDK user token. The buttons clear
 * the list or append blank rows, and each change is pushed to the RecyclerView and the count
 * label. onDismiss drops blank entries and writes the list back under the same key.
 */
package app.phone.ui

import android.content.DialogInterface
import android.view.Gravity
import android.view.ViewGroup
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.google.gson.reflect.TypeToken
import com.lormevio.qygf.R
import com.lormevio.qygf.api.QcpOemSdkParamsHelper
import com.lormevio.qygf.databinding.FragmentNorriNiaClipboardBinding
import app.base.BaseBindingDialogFragment
import app.ad.click
import app.support.JsonUtils
import app.support.KeyValueStore


class PhoneClipboardDialog(onResultCallBack: ClipboardResultCallback) :
    BaseBindingDialogFragment<FragmentNorriNiaClipboardBinding>() {

    var callback: ClipboardResultCallback = onResultCallBack

    /**
     * Starts empty so the dialog still works when nothing was stored. Loading and clearing replace
     * the list rather than change it, so each change is assigned to the RecyclerView again.
     */
    var clipboardItems: MutableList<String> = mutableListOf()

    override fun initView() {
        val itemJson = KeyValueStore.getInstance()
            .getString(QcpOemSdkParamsHelper.getSdkUserToken() + "params_clip_board}")
        // An empty stored string means no list was saved, so the empty default stays in place.
        if (itemJson.isNotEmpty()) {
            clipboardItems = JsonUtils.gson.fromJson(
                itemJson,
                object : TypeToken<MutableList<String>>() {}.type
            )
        }
        binding.flClose.click(500) {
            dismiss()
        }
        binding.tvNegative.click(500) {
            // Clearing only swaps in a fresh list; the saved copy is not overwritten until the
            // dialog is dismissed.
            clipboardItems = mutableListOf()
            updateCountLabel()
            binding.rvClipboard.setModels(clipboardItems)
        }
        binding.tvPositive.click(500) {
            // Ten is the cap shown in the label. A new row starts as an empty string, which is
            // discarded on dismiss if it is never filled. With ten rows, tapping adds nothing.
            if (clipboardItems.size < 10) {
                clipboardItems.add("")
                updateCountLabel()
                binding.rvClipboard.setModels(clipboardItems)
            }
        }
        updateCountLabel()
        // Rows are editable snippets; tapping a row's send button hands its text to callback.
        binding.rvClipboard.linear().setup(ClipboardItemSetup(this)).models = clipboardItems
    }

    fun updateCountLabel() {
        // Blank rows count here, so three rows, one of them blank, show as 剪贴板(3/10).
        binding.tvClipboard.setText(
            StringBuilder("剪贴板(")
                .append(clipboardItems.size)
                .append("/10)").toString()
        )
    }

    override fun initData() {

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Blank rows are removed before saving, so additions that were never filled are not
        // persisted. A list holding only blank rows is saved with no entries.
        clipboardItems.removeAll { it.isEmpty() }
        KeyValueStore.getInstance()
            .putString(QcpOemSdkParamsHelper.getSdkUserToken() + "params_clip_board}",
                JsonUtils.toJson(clipboardItems))
    }

    override fun onResume() {
        super.onResume()
        // The window only exists once the dialog is shown, so styling is applied here. It gets a
        // transparent background, sits at the bottom, and is full width with content height.
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.bottomToTopAnim)
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * As a fun interface, callers can pass a lambda for the selected snippet text.
     */
    fun interface ClipboardResultCallback {
        fun onResult(text: String)
    }

}
