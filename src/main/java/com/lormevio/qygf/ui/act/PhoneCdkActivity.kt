/*
 * Redeems a CDK code for a cloud phone, either as a new phone or as a renewal of an existing
 * instance. The tvNew/tvRenew toggle sets the request type and shows or hides the phone picker
 * row. Picking a phone opens PhoneSelectActivity, and its result fills the phone card and sets
 * instanceId. Edits to etCdk enable the verify button and switch ivPaste between paste and clear.
 * Verify posts the code inside a dialog scope, shows a success dialog and sends errors to
 * catchResError.
 */
package com.lormevio.qygf.ui.act

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.google.gson.reflect.TypeToken
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.res.PhoneCdkVerifyRes
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneCdkBinding
import com.lormevio.qygf.net.error.catchResError
import app.ad.ImageLoader
import app.ad.TimeFormatter
import app.ad.ViewUtils
import app.group.CdkPasteListener
import app.support.DialogHelper
import app.support.JsonUtils
import app.support.StatusBarUtil

class PhoneCdkActivity : BasicTitleVBActivity<ActivityPhoneCdkBinding>() {

    companion object {
        /**
         * Marks the new tab and hides the picker row; the verify step reads tvNew.isSelected to
         * choose type "1" or "2", so this selection state decides the request.
         */
        private fun selectNew(binding: ActivityPhoneCdkBinding, v: View?) {
            binding.tvNew.isSelected = true
            binding.tvRenew.isSelected = false
            ViewUtils.gone(binding.clPhoneSelect)
        }

        private fun selectRenew(binding: ActivityPhoneCdkBinding, v: View?) {
            binding.tvNew.isSelected = false
            binding.tvRenew.isSelected = true
            ViewUtils.visible(binding.clPhoneSelect)
        }

        /**
         * Returns the text of the first clip item, or "" when there is no primary clip, the clip
         * has zero items, or the item has no text (item.text is null for a non-text clip).
         */
        fun readClipboard(activity: PhoneCdkActivity): String {
            val cbManager =
                (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            var str = ""
            if (cbManager.hasPrimaryClip()) {// 有东西
                if (cbManager.primaryClip!!.itemCount > 0) {
                    val item = cbManager.primaryClip!!.getItemAt(0)
                    val content = item.text
                    str = content?.toString() ?: ""
                }
            }
            return str
        }
    }

    /**
     * Instance code of the last picked phone; stays "" until a pick comes back through
     * onActivityResult, and a renewal sends it either way.
     */
    var instanceId = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 110 is handled, and the request code is not checked, so any child
        // activity returning 110 with a "phone" extra is treated as a pick.
        if (resultCode == 110) {
            val json = data?.getStringExtra("phone")
            if (!json.isNullOrEmpty()) {
                val phone =
                    JsonUtils.gson.fromJson<PhoneInstance>(json, object : TypeToken<PhoneInstance>() {}.type)
                mViewBind.apply {
                    // Clears the picker prompt so that only the picked phone's card is shown in
                    // that row.
                    tvPhoneSelect.text = ""
                    ImageLoader.loadPhoneIcon(ivIcon, phone)
                    tvName.text = phone.userInstanceName
                    // For id 42 this gives "ID:42  剩余时间：" followed by the formatted surplusTime,
                    // with two spaces between the parts.
                    tvMsg.text = "ID:%s  剩余时间：%s".format(
                        phone.id,
                        TimeFormatter.formatTime(phone.surplusTime)
                    )
                    instanceId = phone.instanceCode
                }
            }
        }
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColor(this, resources.getColor(R.color.white))
        subStatusHeight()
        title("兑换云手机")
        rightIcon(R.drawable.ic_mine_cdk_record) {
            this.startActivity(Intent(this, PhoneCdkRecordActivity::class.java))
        }
        mViewBind.apply {
            // Starts on the new tab; the picker row's starting visibility is left to the layout,
            // since selectNew is not called here.
            tvNew.isSelected = true
            tvNew.setOnClickListener {
                selectNew(this, it)
            }
            tvRenew.setOnClickListener {
                selectRenew(this, it)
            }
            ViewUtils.throttleClick(tvPhoneSelect, 500L) {
                this@PhoneCdkActivity.startActivityForResult(
                    Intent(this@PhoneCdkActivity, PhoneSelectActivity::class.java),
                    100
                )
            }
            // Each text change rebinds ivPaste's click: non-empty text makes it clear the field,
            // and empty text restores the paste listener, so the icon and action always match the
            // field.
            etCdk.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val it = s.toString()
                    tvVerify.isEnabled = it.isNotEmpty()
                    if (it.isNotEmpty()) {
                        ivPaste.setImageResource(R.drawable.ic_common_clear)
                        ViewUtils.throttleClick(ivPaste, 500L) {
                            etCdk.setText("")
                        }
                    } else {
                        ivPaste.setImageResource(R.drawable.ic_cdk_paste)
                        ViewUtils.throttleClick(
                            ivPaste,
                            500L,
                            CdkPasteListener(
                                activity = this@PhoneCdkActivity,
                                binding = this@apply
                            )
                        )
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
            // Initial binding for the empty field, because the watcher only runs after the first
            // edit.
            ViewUtils.throttleClick(
                ivPaste,
                500L,
                CdkPasteListener(activity = this@PhoneCdkActivity, binding = this)
            )
            ViewUtils.throttleClick(tvVerify, 500L) {
                // scopeDialog shows a dialog while the request runs; failures from await are
                // passed to the catch block below.
                scopeDialog {
                    val cdk = etCdk.text.toString()
                    // "1": new phone, "2": renewal of the selected instance
                    val type = if (tvNew.isSelected) "1" else "2"
                    val res = Post<PhoneCdkVerifyRes>("instance/use-cdk") {
                        addQuery("cdk", cdk)
                        addQuery("type", type)
                        // Only a renewal sends instanceCode. It is the code of the last phone
                        // picked, or "" if none was picked.
                        if (type == "2") {
                            addQuery("instanceCode", instanceId)
                        }
                    }.await()
                    // The success dialog's callback opens HomeQcpActivity; type is passed through
                    // so the dialog can tell a new phone from a renewal.
                    DialogHelper.showCdkSuccessDialog(
                        context = this@PhoneCdkActivity,
                        type = type,
                        grade = res.grade,
                        duration = res.time,
                        callBack = {
                            HomeQcpActivity.start(this@PhoneCdkActivity)
                        }
                    )
                }.catch {
                    // Request and parse errors are handed to catchResError, and the field and
                    // selection are left unchanged for a retry.
                    catchResError(it)
                }
            }
        }
    }
}
