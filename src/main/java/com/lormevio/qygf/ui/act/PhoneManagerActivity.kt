/*
 * Shows the user's phone instances from the server and lets them filter by name, select several,
 * copy their ids or rename them in one batch. loadInstances fetches the list, carries checked
 * flags over from the previous list, and hands it to rvList. refreshSelection rebuilds
 * selectedInstances from those flags and keeps the select-all box in step. The copy and rename
 * actions read selectedInstances, so refreshSelection must run after every change to a checked
 * flag.
 */
package com.lormevio.qygf.ui.act

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.drake.brv.utils.setModels
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.bean.MenuCheckBean
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneManagerBinding
import com.lormevio.qygf.net.error.catchResError
import app.group.PhoneManagerSortPopup
import app.support.DialogHelper
import app.ad.multiSelectBindPhoneStyle
import app.ad.copyToClipboard
import app.ad.onClick
import toast.toast

class PhoneManagerActivity :
    BasicTitleVBActivity<ActivityPhoneManagerBinding>() {

    /**
     * The first option starts checked, while sortKey starts empty, so the first load sends no sort
     * query at all.
     */
    var sortOptions: List<MenuCheckBean> = mutableListOf(
        MenuCheckBean(0, "按设备时长升序", "ASC", true),
        MenuCheckBean(0, "按设备时长降序", "DESC", false),
    )

    private var instances: List<PhoneInstance> = ArrayList()

    private var selectedInstances: List<PhoneInstance> = listOf()

    /**
     * An empty value means the request is sent without a sort parameter.
     */
    var sortKey: String = ""

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("设备管理")
        rightIcon(
            R.drawable.ic_phone_sort,
            PhoneManagerSortPopup(this)
        )
        mViewBind.run {
            // The load runs before the listeners below are attached.
            loadInstances()
            rvList.multiSelectBindPhoneStyle {
                refreshSelection()
            }
            tvCopyId.onClick(duration = 500L) {
                if (!hasSelection()) return@onClick
                // Ids are joined with single spaces into one clipboard string, for example "a1
                // b2".
                val ids = selectedInstances.joinToString(" ") { it.id }
                copyToClipboard(ids)
                "复制成功".toast()
            }
            tvModifyName.onClick(duration = 500L) {
                if (!hasSelection()) return@onClick
                val tips = getString(R.string.phone_modify_name_tip)
                DialogHelper.showModifyGroupDialog(
                    this@PhoneManagerActivity,
                    "请输入备注名",
                    "",
                    "请输入备注名称",
                    "修改",
                    tips,
                    { name ->
                        val phoneCodes = selectedInstances.joinToString(",") { it.instanceCode }
                        scopeDialog {
                            Post<EmptyBean>("instance/batch-save-instance-notes") {
                                addQuery("instanceCode", phoneCodes)
                                addQuery("name", name)
                            }.await()
                            "修改成功".toast()
                            // Reloading keeps the checked flags of items whose id and name are
                            // unchanged.
                            loadInstances()
                        }.catch { catchResError(it) }
                    }
                )
            }
            etContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val content = s.toString()
                    // The filter is a case-sensitive substring match on userInstanceName, and
                    // empty text restores the full list. Items hidden by the filter keep their
                    // flags and still count as selected.
                    if (instances.isNotEmpty()) {
                        if (content.isEmpty()) {
                            rvList.setModels(instances)
                        } else {
                            val list = instances.filter {
                                it.userInstanceName.contains(content)
                            }
                            rvList.setModels(list)
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
            cbAll.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    if (instances.isNotEmpty()) {
                        instances.forEach { s ->
                            s.isChecked = isChecked
                        }
                        // The flags were changed in place on the same objects, so the whole
                        // adapter is redrawn.
                        rvList.adapter?.notifyDataSetChanged()
                        refreshSelection()
                    }
                }
            }
        }
    }

    fun loadInstances() {
        mViewBind.state.onRefresh {
            mViewBind.state.scopeNetLife {
                val list = Post<MutableList<PhoneInstance>>("instance/customer-instance-data") {
                    if (sortKey.isNotEmpty())
                        addQuery("sort", sortKey)
                }.await()
                // 保持选择状态
                val selected = instances.firstOrNull { it.isChecked }
                if (selected != null) {
                    instances.forEach { instance ->
                        val match = list.firstOrNull {
                            it.id == instance.id && it.userInstanceName == instance.userInstanceName
                        }
                        match?.isChecked = instance.isChecked
                    }
                }
                instances = list
                if (instances.isEmpty()) {
                    mViewBind.state.showEmpty()
                } else {
                    mViewBind.state.showContent()
                }
                mViewBind.rvList.setModels(instances)
                refreshSelection()
            }.catch {
                // On failure, instances keeps the previously loaded list.
                mViewBind.state.showError()
                handleError(it)
            }
        }.showLoading()
    }

    /**
     * Shows a toast when nothing is selected, so callers can simply return.
     */
    private fun hasSelection(): Boolean {
        return if (selectedInstances.isEmpty()) {
            "请选择设备".toast()
            false
        } else {
            true
        }
    }

    private fun refreshSelection() {
        selectedInstances = instances.filter { it.isChecked }
        // The box is checked only when every item is selected and the list is not empty: 3 of 3
        // gives true, 2 of 3 gives false, and 0 of 0 gives false.
        mViewBind.cbAll.isChecked = selectedInstances.size == instances.size
                && selectedInstances.isNotEmpty()
    }

    companion object
}
