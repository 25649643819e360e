/*
 * Shows a screen where the user picks which cloud phone instances may use one permission, the
 * microphone or the camera, and saves that choice on the device. onContentInit reads the
 * permission type from the intent. It loads the saved instance codes stored under the user token
 * plus that type, then fetches the instance list over the network and marks the saved ones. Row
 * taps and the master switch both rewrite the same stored JSON list.
 */
package com.lormevio.qygf.ui.act.setting

import android.os.Bundle
import android.view.View
import app.ad.ImageLoader
import app.ad.NullSafeStrings
import app.ad.ViewUtils
import app.support.JsonUtils
import app.support.KeyValueStore
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.google.gson.reflect.TypeToken
import com.lormevio.qygf.R
import com.lormevio.qygf.api.QcpOemSdkParamsHelper
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.bean.PermissionContent
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhonePermissionDetailBinding
import com.lormevio.qygf.databinding.ItemPhonePermissionToggleBinding
import com.lormevio.qygf.widgets.SwitchButton

class PhonePermissionDetailActivity : BasicVBActivity<ActivityPhonePermissionDetailBinding>() {

    /**
     * Keys must match the "params_phone_permission" intent extra; any other value leaves the title
     * and content text null.
     */
    private var permissionContents: MutableMap<String, PermissionContent> = mutableMapOf()

    init {
        permissionContents["params_phone_permission_mic"] = PermissionContent("麦克风权限", "允许云手机请求使用我的麦克风")
        permissionContents["params_phone_permission_camera"] = PermissionContent("摄像头权限", "允许云手机请求使用我的摄像头")
    }

    /**
     * Set only by the network refresh, so row clicks and the switch act on an empty list until the
     * load finishes.
     */
    var instances: List<PhoneInstance> = emptyList()

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        val permissionType = NullSafeStrings.nullToEmpty(intent.getStringExtra("params_phone_permission"))
        val permissionContent: PermissionContent? = permissionContents[permissionType]
        // Instance codes granted this permission are stored per user token and permission type
        val openedPhones = KeyValueStore.getInstance().getString(QcpOemSdkParamsHelper.getSdkUserToken() + permissionType)
        // A missing or empty stored value means no instance currently has this permission.
        val phones: List<String> = if (openedPhones.isNullOrEmpty()) {
            emptyList()
        } else {
            JsonUtils.gson.fromJson(openedPhones, object :
                TypeToken<List<String>>() {
            }.type)
        }
        ViewUtils.throttleClick(mViewBind.ivBack, 500L) {
            finish()
        }
        // Set before the change listener is attached, so this initial state does not clear the
        // stored list.
        mViewBind.sbToggle.isChecked = phones.isNotEmpty()

        mViewBind.rvList.linear().setup {
            addType<PhoneInstance>(R.layout.item_phone_permission_toggle)
            onBind {
                val binding = getBindingOrNull<ItemPhonePermissionToggleBinding>() ?: return@onBind
                val model = getModel<PhoneInstance>()
                ImageLoader.loadVipIcon(binding.ivVip, model)
                binding.tvName.text = model.userInstanceName
                binding.tvId.text = model.id
                binding.root.setSelected(model.isChecked)
                binding.root.setOnClickListener { v: View ->
                    if (!mViewBind.sbToggle.isChecked) return@setOnClickListener
                    model.isChecked = !model.isChecked
                    binding.root.setSelected(model.isChecked)
                    // Rebuilt from every instance rather than just the tapped one, so the stored
                    // list always matches all checked rows; two checked out of three saves a JSON
                    // array of two codes.
                    val phonesChecked = mutableListOf<String>()
                    instances.forEach {
                        if (it.isChecked) phonesChecked.add(it.instanceCode)
                    }
                    val openedPhonesJson = JsonUtils.gson.toJson(phonesChecked)
                    KeyValueStore.getInstance().putString(QcpOemSdkParamsHelper.getSdkUserToken() + permissionType,
                        openedPhonesJson
                    )
                }
            }

        }
        // Only switching off has an effect; switching on grants nothing until rows are tapped.
        mViewBind.sbToggle.setOnCheckedChangeListener { button: SwitchButton, checked: Boolean ->
            if (!checked) {
                instances.forEach { it.isChecked = false }
                mViewBind.rvList.setModels(instances)
                // Stores an empty string, which the startup read treats as an empty list.
                KeyValueStore.getInstance().putString(QcpOemSdkParamsHelper.getSdkUserToken() + permissionType, "")
            }
        }
        mViewBind.state.onRefresh {
            scopeNetLife {
                instances = Post<MutableList<PhoneInstance>>("instance/customer-instance-data").await()
                if (instances.isEmpty()){
                    mViewBind.state.showEmpty()
                    return@scopeNetLife
                }
                // Uses the list read when the screen opened, so a refresh re-applies that starting
                // selection, not later taps.
                instances.forEach {
                    if (phones.contains(it.instanceCode)){
                        it.isChecked = true
                    }
                }
                mViewBind.state.showContent()
                mViewBind.rvList.setModels(instances)
            }
        }.showLoading()
        mViewBind.tvTitle.text = permissionContent?.title
        mViewBind.tvContent.text = permissionContent?.content

    }
}
