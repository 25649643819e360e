/*
 * Shows the phone instances that belong to one group, identified by the name and id passed in
 * through the Launcher's intent extras. onContentInit reads those extras, sets up the title and
 * manage menu, binds each PhoneInstance row, and registers a refresh handler that fetches the
 * group's instances. onResume triggers that refresh, so the list loads on first display and again
 * whenever the user returns from the add or manage screens.
 */
package com.lormevio.qygf.ui.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneGroupDetailBinding
import com.lormevio.qygf.databinding.ItemPhoneGroupDetailBinding
import app.group.GroupMenuAction
import app.group.InstanceListCallback
import app.ad.findGroupInstances
import app.ad.instanceListErrorHandler
import app.ad.NullSafeStrings
import app.ad.TimeFormatter
import app.ad.ViewUtils

class PhoneGroupDetailActivity: BasicTitleVBActivity<ActivityPhoneGroupDetailBinding>() {

    companion object {
        val launcher = Launcher()
    }

    /**
     * Writes the two extras under the same keys that onContentInit reads back, so both sides must
     * change together.
     */
    class Launcher {
        fun start(context: Context, groupName: String, groupId: String) {
            context.startActivity(Intent(context, PhoneGroupDetailActivity::class.java).apply {
                putExtra("params_key_phone_group_name", groupName)
                putExtra("params_key_phone_group_id", groupId)
            })
        }
    }

    /** The group's current name; a rename from the manage menu replaces it. */
    var groupName = ""

    override fun onContentInit(savedInstanceState: Bundle?) {

        statusBarMode(false)

        groupName = NullSafeStrings.nonNull(intent.getStringExtra("params_key_phone_group_name"))
        val groupID = NullSafeStrings.nonNull(intent.getStringExtra("params_key_phone_group_id"))

        title(groupName)

        // The default group ("0") cannot be managed
        if(groupID != "0") {
            rightText("管理", GroupMenuAction(this, groupName, groupID))
        }

        mViewBind.rvPhoneList.linear().setup {
            addType<PhoneInstance>(R.layout.item_phone_group_detail)
            onBind {
                // Rows with no matching binding are left unbound.
                val binding = getBindingOrNull<ItemPhoneGroupDetailBinding>()
                if (binding != null) {
                    val model = getModel<PhoneInstance>()

                    binding.tvName.text = model.userInstanceName
                    // The remaining time is formatted by TimeFormatter before being inserted into
                    // the string resource.
                    binding.tvTime.text = this@PhoneGroupDetailActivity.getString(R.string.phone_count_down_time2, TimeFormatter.format(model.surplusTime))
                    binding.tvId.text = this@PhoneGroupDetailActivity.getString(R.string.phone_phone_id, model.id)

                    ViewUtils.click(binding.tvModify, 500L) {
                        PhoneGroupManagerActivity.launcher.start(this@PhoneGroupDetailActivity, model.instanceCode)
                    }
                }
            }
        }

        ViewUtils.click(mViewBind.tvAdd, 500L) {
            // This uses the groupName field, so it picks up a name changed by a rename from the
            // manage menu.
            PhoneGroupAddPhoneActivity.start(this@PhoneGroupDetailActivity, groupName, groupID)
        }

        // Load-more is off, so each refresh fetches the whole list at once.
        mViewBind.page.setEnableLoadMore(false)
        mViewBind.page.onRefresh {
            val callBack = InstanceListCallback(this@PhoneGroupDetailActivity)
            // The error handler is built from the same callback, so success and failure both
            // report through one object.
            scopeNetLife { findGroupInstances(groupID, callBack) }.catch(instanceListErrorHandler(callBack))
        }
    }

    override fun onResume() {
        super.onResume()
        // This fires the onRefresh handler on every resume, including the first one right after
        // onContentInit.
        mViewBind.page.refreshing()
    }
}
