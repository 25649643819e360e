/*
 * Screen that fetches the user's phone instances, lets the user tick any of them singly or through
 * a select-all box, and submits the ticked ones for a group. Each refresh of the state layout
 * posts for the list, optionally sorted, and copies tick marks from the previous list onto the new
 * one. updateSelection rebuilds checkedInstances from the isChecked flags and syncs the select-all
 * box and confirm button. Confirm sends the joined instance codes with the group name and id read
 * from the launching intent.
 */
package com.lormevio.qygf.ui.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.drake.brv.utils.models
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.MenuCheckBean
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneGroupAddPhoneBinding
import app.group.PhoneGroupTitleSetup
import app.group.SaveUserGroupCoroutine
import app.group.ScopeErrorHandler
import app.ad.multiSelectBindPhoneStyle
import app.ad.emptyIfNull
import app.ad.throttleClick

/**
 * 新建/编辑 组--添加设备页面
 */
class PhoneGroupAddPhoneActivity: BasicTitleVBActivity<ActivityPhoneGroupAddPhoneBinding>() {

    companion object {
        const val PARAM_KEY_GROUP_ID = "params_key_phone_group_id"
        const val PARAM_KEY_GROUP_NAME = "params_key_phone_group_name"

        fun start(context: Context, groupName: String, groupId: String) {
            context.startActivity(Intent(context, PhoneGroupAddPhoneActivity::class.java).apply {
                putExtra(PARAM_KEY_GROUP_NAME, groupName)
                putExtra(PARAM_KEY_GROUP_ID, groupId)
            })
        }
    }

    var phoneInstances:List<PhoneInstance> = emptyList()//手机列表

    /**
     * Snapshot rebuilt only by updateSelection, so it goes stale if isChecked flags change without
     * that call.
     */
    var  checkedInstances:List<PhoneInstance> = emptyList()//选中的手机列表

    //排序
    var sortMenuItems:MutableList<MenuCheckBean> = mutableListOf(
        MenuCheckBean(
            id = 0,
            content = "按设备时长升序",
            value = "ASC",
            isSelected = true
        ),
        MenuCheckBean(
            id = 0,
            content = "按设备时长降序",
            value = "DESC",
            isSelected = false
        )
    )


    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("添加设备")
        rightIcon(R.drawable.ic_phone_sort, PhoneGroupTitleSetup(this))

        mViewBind.rvList.multiSelectBindPhoneStyle {
            updateSelection()
        }
        mViewBind.tvConfirm.throttleClick(500L) {
            // Comma-joined instance codes: checked codes "A1" and "B2" give "A1,B2".
            val selectIds = checkedInstances.joinToString(",", transform = {
                it.instanceCode
            })
            val groupName = intent.getStringExtra(PARAM_KEY_GROUP_NAME).emptyIfNull()
            val groupId = intent.getStringExtra(PARAM_KEY_GROUP_ID).emptyIfNull()
            //及联提交分组信息
            scopeDialog { with(SaveUserGroupCoroutine) { save(this@PhoneGroupAddPhoneActivity, groupName, groupId, selectIds) } }.catch(ScopeErrorHandler) // 默认处理异常
        }

        // An empty sort adds no sort query to the request.
        loadPhones("")

        mViewBind.cbAll.setOnCheckedChangeListener { button, isChecked ->
            if (!button.isPressed)  return@setOnCheckedChangeListener
            if(phoneInstances.isNotEmpty()){
                phoneInstances.forEach {
                    it.isChecked = isChecked
                }
                // Every row's flag may have changed, so the whole list is redrawn.
                mViewBind.rvList.adapter?.notifyDataSetChanged()
                updateSelection()
            }
        }
    }

    fun  loadPhones(sort:String){
        mViewBind.state.onRefresh {
            mViewBind.state.scopeNetLife {
                val remotePhones = Post<MutableList<PhoneInstance>>("instance/customer-instance-data") {
                    if(sort.isNotEmpty()){
                        addQuery("sort", sort)
                    }
                }.await()

                // Ticks are carried over only when some old item is checked. An item matches only
                // if both id and userInstanceName agree. New items with no match keep the flag the
                // server sent, and old items missing from the response are dropped.
                if(phoneInstances.isNotEmpty() && phoneInstances.any { it.isChecked }){
                    phoneInstances.forEach { old ->
                        val matched = remotePhones.firstOrNull {
                            it.id == old.id && it.userInstanceName == old.userInstanceName
                        }
                        matched?.isChecked = old.isChecked
                    }
                }

                // Replaced only after the copy above, which still needs the old flags.
                phoneInstances = remotePhones

                if(phoneInstances.isEmpty()){
                    mViewBind.state.showEmpty()
                }else{
                    mViewBind.state.showContent()
                }
                //构建
                mViewBind.rvList.models = phoneInstances
            }
        }.showLoading()
    }

    /**
     * 更新选中项
     */
    fun  updateSelection(){
        val filtered = phoneInstances.filter {
            it.isChecked
        }
        checkedInstances = filtered

        // Needs a non-empty selection, so an empty list never shows select-all ticked: 3 of 3
        // checked gives true, 0 of 0 gives false.
        val isFullChecked = filtered.count() == phoneInstances.count() && checkedInstances.isNotEmpty()
        mViewBind.cbAll.apply {
            val text = when{
                checkedInstances.isEmpty() -> "全选"
                else -> "全选(已选${checkedInstances.size}台)"
            }
            this.text = text
            isChecked = isFullChecked
        }
        // Confirm is enabled only while at least one phone is ticked.
        mViewBind.tvConfirm.isEnabled = checkedInstances.isNotEmpty()
    }
}
