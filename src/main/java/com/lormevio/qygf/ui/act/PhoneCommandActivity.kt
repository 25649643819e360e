/*
 * Shows one cloud phone instance at a time in a ViewPager2, with a five-column grid of action menu
 * items underneath. start serializes the instance to JSON, and onContentInit reads it back along
 * with a group id before building the views. A pull-to-refresh starts three separate network
 * scopes: change status followed by the menu, groups, and phone commands. Swiping pages sets
 * currentInstance, which every menu action reads, and isDisabled, which every grid item reads when
 * it binds. The companion holds static pending-launch state that onResume consumes, plus helpers
 * that take the activity as a parameter.
 */
package com.lormevio.qygf.ui.act

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.MenuGroupCheckBean
import com.lormevio.qygf.api.QcpOemSDK
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.bean.MenuStatusBean
import com.lormevio.qygf.bean.res.PhoneChangeStatusRes
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneCommandBinding
import com.lormevio.qygf.databinding.ItemPhoneManagerMenuBinding
import com.lormevio.qygf.net.error.catchResError
import com.google.gson.reflect.TypeToken
import app.group.StartPhoneCommand
import app.group.delayedPhoneCommand
import app.group.PhoneCommandRefreshAction
import app.group.loadGroups
import app.group.ChangeStatusLoader
import app.group.MenuBuilder
import app.group.PhoneInstanceLoader
import app.group.PhoneCommandLoader
import app.phone.ui.PhoneInstanceCommandFragment
import app.support.DialogHelper
import app.support.JsonUtils
import app.support.NetworkUtils
import app.ad.confirmResetPhone
import app.ad.confirmRestartPhone
import app.ad.performPhoneChange
import app.ad.ViewUtils
import app.ad.NullSafeStrings
import app.sdk.PhoneConfig
import app.sdk.PhoneLauncher
import app.sdk.PhoneStatusPoller
import toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import java.lang.reflect.InvocationTargetException

class PhoneCommandActivity : BasicTitleVBActivity<ActivityPhoneCommandBinding>() {

    // ─── Fields ──────────────────────────────────────────────────────────────
    var currentInstance: PhoneInstance? = null
    /**
     * Every grid bind reads this to pick disableIcon and the enabled state; updateDisabledState
     * changes it and rebinds the grid.
     */
    var isDisabled = false
    var isChangeBindEnabled = false
    /**
     * The change-bind-switch response in menu item 6 fills this. If that request fails, the old
     * value stays, so the initial 0 leads to the used-up toast.
     */
    var remainingChanges = 0
    /**
     * Comes from the intent and is replaced when a group is picked from the title popup.
     */
    var groupId = ""
    var groups: ArrayList<MenuGroupCheckBean> = ArrayList()
    /**
     * onPageSelected indexes this by pager position, so it must hold at least as many items as the
     * pager has pages.
     */
    var phoneList: List<PhoneInstance> = ArrayList()
    /**
     * refreshFragments walks this list.
     */
    var fragments: MutableList<Fragment> = ArrayList()

    // ─── Lifecycle ────────────────────────────────────────────────────────────
    override fun onContentInit(bundle: Bundle?) {
        statusBarMode(false)
        // A missing or empty extra leaves currentInstance null. Menu actions then send empty
        // codes, and handleInstanceAction returns without doing anything.
        currentInstance = intent.getStringExtra("params_key_phone")
            ?.takeIf { it.isNotEmpty() }
            ?.let { JsonUtils.gson.fromJson<PhoneInstance>(it, object : TypeToken<PhoneInstance>() {}.type) }
        groupId = NullSafeStrings.nullToEmpty(intent.getStringExtra("params_key_phone_group_id"))
        setupViews()
    }

    override fun onPause() {
        super.onPause()
        // Polling stops whenever the activity leaves the foreground.
        PhoneStatusPoller.stopPolling()
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts a full reload through the page's refresh listener.
        mViewBind.page.refreshing()
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        // isInteractive exists from API 20 (KITKAT_WATCH); older devices fall back to isScreenOn.
        val screenOff = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH)
            !pm.isInteractive else !pm.isScreenOn
        // With the screen off, the pending code is kept for a later resume. Once the screen is on,
        // it is cleared even when no instance in phoneList matches it.
        if (!screenOff && pendingInstanceCode.isNotEmpty()) {
            val instance = phoneList.firstOrNull { it.instanceCode == pendingInstanceCode }
            if (instance != null) {
                // pendingDelayMillis is not reset here. A positive value runs delayedPhoneCommand
                // on the IO dispatcher; otherwise the instance launches at once.
                if (pendingDelayMillis > 0) {
                    scopeNetLife(dispatcher = Dispatchers.IO) { delayedPhoneCommand(this@PhoneCommandActivity, instance) }
                } else {
                    PhoneLauncher.launchInstance(this, instance)
                }
            }
            pendingInstanceCode = ""
        }
    }

    // ─── Setup ────────────────────────────────────────────────────────────────
    private fun setupViews() {
        rightIcon(R.drawable.ic_home_refresh) { mViewBind.page.autoRefresh() }
        titleClick {
            // The chosen id and title take effect right away, so the loading state shows while the
            // next load uses the new groupId.
            DialogHelper.showGroupCommandPopup(this, titleView, groups) { id, content ->
                groupId = id
                title(content)
                mViewBind.page.showLoading(null, true)
            }
        }
        mViewBind.page.setEnableLoadMore(false)
        // Each loader runs in its own scope. MenuBuilder runs in finally, so the menu is built
        // whether or not the change-status load succeeds.
        mViewBind.page.onRefresh {
            this@PhoneCommandActivity.scopeNetLife { ChangeStatusLoader(this@PhoneCommandActivity).load(this) }
                .finally(MenuBuilder(this@PhoneCommandActivity))
            this@PhoneCommandActivity.scopeNetLife { loadGroups(this@PhoneCommandActivity) }
            this@PhoneCommandActivity.scopeNetLife { PhoneCommandLoader(this@PhoneCommandActivity).load(this) }
        }
        mViewBind.viewPager.apply {
            offscreenPageLimit = 1
            // This relies on ViewPager2 keeping its internal RecyclerView as child 0.
            val recyclerView = getChildAt(0) as RecyclerView
            val padding = ViewUtils.dp(47)
            // 47dp of side padding with clipToPadding off lets the neighbouring pages show at the
            // edges.
            recyclerView.setPadding(padding, 0, padding, 0)
            recyclerView.clipToPadding = false
            // Every page is kept at full scale, so the pages only slide and never shrink.
            setPageTransformer { page, position ->
                page.scaleX = 1f
                page.scaleY = 1f
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // This throws if phoneList is shorter than the pager's item count.
                    currentInstance = phoneList[position]
                    updateDisabledState(this@PhoneCommandActivity, currentInstance)
                }
            })
        }
        mViewBind.rvMenu.grid(5).setup {
            addType<MenuStatusBean>(R.layout.item_phone_manager_menu)
            onBind {
                val model = getModel<MenuStatusBean>()
                var binding: ItemPhoneManagerMenuBinding? = null
                // The binding is created once per view holder through the generated static
                // bind(View) and cached in viewBinding. Only InvocationTargetException is caught,
                // which leaves binding null and skips this bind.
                if (viewBinding == null) {
                    try {
                        val method = ItemPhoneManagerMenuBinding::class.java
                            .getMethod("bind", View::class.java)
                        binding = method.invoke(null, itemView) as? ItemPhoneManagerMenuBinding
                        viewBinding = binding
                    } catch (ignored: InvocationTargetException) {}
                } else {
                    binding = viewBinding as? ItemPhoneManagerMenuBinding
                }
                if (binding != null) {
                    binding.ivIcon.setImageResource(
                        if (isDisabled) model.disableIcon else model.icon
                    )
                    binding.root.isEnabled = !isDisabled
                    binding.tvText.text = model.text
                    // Taps within 500 ms of each other count as one.
                    ViewUtils.setDebouncedClick(binding.root, 500L) {
                        // Actions are chosen by position, so the menu list must keep this order: 0
                        // enter, 1 renew, 2 remark, 3 restart, 4 reset, 5 file upload, 6 change
                        // device. Positions above 6 do nothing.
                        when (modelPosition) {
                            0 -> handleInstanceAction(this@PhoneCommandActivity, currentInstance)
                            1 -> QcpOemSDK.getInstance().notifyPurchaseReNew(currentInstance)
                            2 -> DialogHelper.showModifyGroupDialog(
                                this@PhoneCommandActivity,
                                "修改备注",
                                NullSafeStrings.nullToEmpty(currentInstance?.userInstanceName),
                                "请输入备注",
                                "保存",
                                ""
                            ) { newRemark ->
                                scopeDialog {
                                    // The local name and the refresh happen only after this await
                                    // succeeds. A failure goes to catchResError.
                                    Post<EmptyBean>("instance/save-instance-notes") {
                                        addQuery("instanceCode", currentInstance?.instanceCode)
                                        addQuery("name", newRemark)
                                    }.await()
                                    // The in-memory instance is updated too, so later dialogs show
                                    // the new remark before the reload completes.
                                    currentInstance?.userInstanceName = newRemark
                                    ToastUtils.show("修改成功")
                                    mViewBind.page.refresh()
                                }.catch { catchResError(it) }
                            }
                            3 -> {
                                val code = NullSafeStrings.nullToEmpty(currentInstance?.instanceCode)
                                confirmRestartPhone(code) {
                                    // After the user confirms, only this instance is reloaded, not
                                    // the whole list.
                                    scopeNetLife { PhoneInstanceLoader(code, this@PhoneCommandActivity).load(this) }
                                }
                            }
                            4 -> {
                                val code = NullSafeStrings.nullToEmpty(currentInstance?.instanceCode)
                                confirmResetPhone(code) {
                                    scopeNetLife { PhoneInstanceLoader(code, this@PhoneCommandActivity).load(this) }
                                }
                            }
                            5 -> {
                                val code = NullSafeStrings.nullToEmpty(currentInstance?.instanceCode)
                                val name = NullSafeStrings.nullToEmpty(currentInstance?.userInstanceName)
                                // With no current instance, the upload screen receives an empty
                                // code and name and supplier 0.
                                val supplierId = currentInstance?.supplierId ?: 0
                                startActivity(Intent(this@PhoneCommandActivity, PhoneFileUploadActivity::class.java).apply {
                                    putExtra("params_key_phone_code", code)
                                    putExtra("params_key_phone_name", name)
                                    putExtra("params_key_phone_supplier_id", supplierId)
                                })
                            }
                            6 -> {
                                scopeDialog {
                                    // finally runs after both success and failure, so the branch
                                    // below always runs once.
                                    remainingChanges = Post<PhoneChangeStatusRes>("instance/change-bind-switch").await().num
                                }.finally {
                                    // For example, num 3 gives a tip with three chances left and
                                    // starts performPhoneChange with the type "1", while num 0
                                    // only shows the used-up toast.
                                    if (remainingChanges < 1) {
                                        ToastUtils.show("今日更换次数已用完")
                                    } else {
                                        val tip = "您今日还剩${remainingChanges}次更换机会"
                                        val code = NullSafeStrings.nullToEmpty(currentInstance?.instanceCode)
                                        performPhoneChange(
                                            tip,
                                            "1",
                                            code,
                                            PhoneCommandRefreshAction(this@PhoneCommandActivity)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // ─── Companion ────────────────────────────────────────────────────────────
    companion object {
        /**
         * Set outside this class and read once by onResume when the screen is on.
         */
        @JvmField
        var pendingInstanceCode = ""

        /**
         * A positive value makes onResume use the delayed command path instead of launching
         * immediately.
         */
        @JvmField
        var pendingDelayMillis = 0L

        /**
         * The checks run in order: an instance being reinitialized is blocked first, then mobile
         * data asks for confirmation, and every other case launches directly.
         */
        fun handleInstanceAction(activity: PhoneCommandActivity, instance: PhoneInstance?) {
            if (instance == null) return
            when {
                instance.isReInit() -> {
                    // The toast names a restart when isStatusRestart is true and a reset
                    // otherwise.
                    val action = if (instance.isStatusRestart()) "重启" else "重置"
                    ToastUtils.show("设备正在${action},请稍后再试")
                }
                // The mobile-data dialog appears only when both checks are true; its confirm
                // action is StartPhoneCommand for the same instance.
                NetworkUtils.isMobile(activity) && PhoneConfig.isNetAllowed() -> {
                    DialogHelper.showConfirmDialogWithDefaults(
                        activity,
                        R.drawable.ic_dialog_confirm_tip,
                        "温馨提示",
                        "正在使用移动网络，进入云手机将消耗流量",
                        null,
                        "继续使用",
                        StartPhoneCommand(activity, instance),
                        80
                    )
                }
                else -> PhoneLauncher.launchInstance(activity, instance)
            }
        }

        /**
         * The grid is notified only when the flag actually changes, so swiping between instances
         * with the same state causes no rebind; a null instance is ignored.
         */
        fun updateDisabledState(activity: PhoneCommandActivity, instance: PhoneInstance?) {
            if (instance != null && activity.isDisabled != instance.isDisable()) {
                activity.isDisabled = instance.isDisable()
                activity.mViewBind.rvMenu.bindingAdapter.notifyDataSetChanged()
            }
        }

        /**
         * Fragments whose binding is null are skipped; each other one redraws its phone view from
         * its own phoneInstance.
         */
        fun refreshFragments(activity: PhoneCommandActivity) {
            activity.fragments.forEach { fragment ->
                if (fragment is PhoneInstanceCommandFragment) {
                    fragment.binding?.let { binding ->
                        binding.phoneView.updateScreen(fragment.phoneInstance)
                    }
                }
            }
        }

        /**
         * The extra keys here must match the ones onContentInit reads, and the instance travels as
         * JSON through the shared gson.
         */
        fun start(context: Context, phoneInstance: PhoneInstance, groupId: String) {
            val json = JsonUtils.gson.toJson(phoneInstance)
            context.startActivity(Intent(context, PhoneCommandActivity::class.java).apply {
                putExtra("params_key_phone", json)
                putExtra("params_key_phone_group_id", groupId)
            })
        }
    }
}
