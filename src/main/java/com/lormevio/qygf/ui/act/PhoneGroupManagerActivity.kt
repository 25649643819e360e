/*
 * Shows the user's phone groups in a refreshable list, in one of two modes chosen by the phone
 * code extra that IntentLauncher passes in. With no code it is a management screen: a right-side
 * action starts new-group creation and tapping a row opens that group's detail screen. With a
 * code, tapping a row moves that phone into the chosen group through saveUserGroup and then closes
 * the screen. The list is reloaded through the page's refresh callback each time the screen
 * resumes.
 */
package com.lormevio.qygf.ui.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.bean.res.PhoneGroupInfo
import com.lormevio.qygf.databinding.ActivityPhoneGroupManagerBinding
import com.lormevio.qygf.databinding.ItemPhoneGroupBinding
import com.lormevio.qygf.net.error.catchResError
import app.group.GroupListLoader
import app.group.NewGroupPrompt
import app.group.PhoneGroupErrorHandler
import app.support.DialogHelper
import toast.ToastUtils
import app.ad.NullSafeStrings
import app.ad.throttleClick

class PhoneGroupManagerActivity :
    BasicTitleVBActivity<ActivityPhoneGroupManagerBinding>() {

    companion object {
        val launcher = IntentLauncher()
    }

    class IntentLauncher {

        /**
         * Stores the phone code under the key that onContentInit reads back; passing an empty code
         * leads to management mode.
         */
        fun start(context: Context, phoneCode: String) {
            context.startActivity(Intent(context, PhoneGroupManagerActivity::class.java).apply {
                putExtra("params_key_phone_code", phoneCode)
            })
        }

    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)

        val intent = this.intent
        val phoneCode = NullSafeStrings.nullToEmpty(intent.getStringExtra("params_key_phone_code"))

        // An empty phone code selects management mode and any other value selects change-group
        // mode; the same test also decides the right action, what a row tap does and what happens
        // after a save.
        title(if (phoneCode.isEmpty()) "分组管理" else "更换分组")

        if (phoneCode.isEmpty()) {
            rightText("新建分组", NewGroupPrompt(this@PhoneGroupManagerActivity))
        }

        mViewBind.rvGroups.linear().setup {
            addType<PhoneGroupInfo>(R.layout.item_phone_group)
            onBind {
                val bind = getBindingOrNull<ItemPhoneGroupBinding>() ?: return@onBind
                val model = getModel<PhoneGroupInfo>()
                bind.tvName.text = model.name
                bind.tvNum.text = "${model.num}台"

                bind.root.throttleClick(500) {
                    if (phoneCode.isEmpty()) {
                        PhoneGroupDetailActivity.launcher.start(
                            this@PhoneGroupManagerActivity,
                            model.name,
                            model.groupId.toString()
                        )
                    } else {
                        saveUserGroup(model.name, model.groupId.toString(), phoneCode)
                    }
                }
            }
        }

        // Load-more is off, so the list is only fetched through the refresh callback below.
        mViewBind.page.setEnableLoadMore(false)
        mViewBind.page.onRefresh {
            // The request is tied to the activity lifecycle, and its failures go to
            // PhoneGroupErrorHandler.
            scopeNetLife {
                with(GroupListLoader(this@PhoneGroupManagerActivity)) { load() }
            }.catch(PhoneGroupErrorHandler(this@PhoneGroupManagerActivity))
        }

    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume reloads group counts that may have changed on other screens.
        mViewBind.page.refreshing()
    }

    fun saveUserGroup(groupName: String, groupId: String, phoneCode: String) {
        scopeDialog {
            // groupId and instance_id are sent only when they are non-empty, so with an empty
            // phone code the request carries no phone to assign.
            Post<List<EmptyBean>>("instance/save-user-group") {
                addQuery("groupName", groupName)
                if (groupId.isNotEmpty()) {
                    addQuery("groupId", groupId)
                }
                if (phoneCode.isNotEmpty()) {
                    addQuery("instance_id", phoneCode)
                }
            }.await()
            // In management mode the screen stays open: it shows a success dialog, refreshes the
            // list, and closes the dialog after one second if it is still showing.
            if (phoneCode.isEmpty()) {
                mViewBind.apply {
                    val dialog = DialogHelper.showGroupModifySuccessDialog(this@PhoneGroupManagerActivity)
                    page.refreshing()
                    root.postDelayed({
                        if (dialog.isShowing) dialog.dismiss()
                    }, 1000)
                }
            } else {
                ToastUtils.show("更换成功")
                finish()
            }
        }.catch {
            // Errors from the request go to the shared response error handler, and the screen
            // stays open.
            catchResError(it)
        }
    }

}
