/*
 * Hosts a cloud-phone play screen for the device whose code arrives in the launch intent. It nests
 * the subclass's binding inside a shared shell that carries a spinning loading overlay, a
 * draggable floating menu icon and an optional bottom key bar. onContentInit loads groups and
 * phones, starts the spinner, hides the status bar, keeps the screen on and calls startPlay. After
 * scheduleFadeOutLoading, the overlay fades and the float window appears, and its icon opens a
 * menu dialog. menuBinding is non-null only while that menu exists, and the icon position is saved
 * separately per orientation.
 */
package com.lormevio.qygf.basic.act

import app.ad.ViewBindingFactory
import app.ad.ImageLoader
import app.ad.NullSafeStrings
import app.ad.clickNoRepeat
import app.ad.dpI
import app.ad.gone
import app.ad.visible
import app.norrinia.OnKeyBackClick
import app.norrinia.OnKeyHomeClick
import app.norrinia.OnKeyMenuClick
import app.norrinia.PhoneGroupListSetup
import app.norrinia.PhoneGroupLoader
import app.norrinia.PhoneInstanceListSetup
import app.norrinia.NorriNiaMenuSetup
import app.norrinia.ResolutionMenuSetup
import app.norrinia.ResolutionToggleListener
import app.norrinia.PhoneGroupToggleClick
import app.norrinia.PhoneGroupsRefresh
import app.support.AppLogger
import com.drake.net.Post
import kotlinx.coroutines.CoroutineScope
import app.support.DialogHelper
import app.support.KeyValueStore
import app.support.NetworkUtils
import app.sdk.PhoneConfig
import com.lormevio.qygf.ui.act.PhoneCommandActivity
import app.support.JsonUtils
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.google.gson.reflect.TypeToken
import com.lormevio.qygf.api.QcpOemSdkParamsHelper
import com.lormevio.qygf.bean.INorriNiaAction
import com.lormevio.qygf.bean.MenuBean
import com.lormevio.qygf.bean.MenuTxtCheckBean
import com.lormevio.qygf.bean.res.PhoneGroupInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityBasicPlayBinding
import com.lormevio.qygf.databinding.DialogNorriNiaMenuBinding
import com.lormevio.qygf.databinding.LayoutNorriNiaBottomNavBinding
import com.lormevio.qygf.R
import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import draggable.DefaultDragBehavior
import draggable.DragBehavior
import floatwindow.FloatWindow
import floatwindow.WindowPositioner
import floatwindow.EasyWindowClickListener
import immersion.ImmersiveBar
import immersion.ImmersiveFlag
import toast.ToastUtils

/**
 * Subclasses supply the view binding type VB, the norriNiaAction that opens camera and mic, and
 * startPlay, which onContentInit calls last.
 */
abstract class BasicNorriNiaActivity<VB : ViewBinding> : BasicActivity() {
    /**
     * Milliseconds of the last back press. Starting at 0 means the first press always only shows
     * the toast, because the gap from 0 exceeds 2000.
     */
    private var lastBackPressTime = 0L // 上次按返回键的时间

    /**
     * Assigned in initDataBind; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mViewBind: VB
    private lateinit var mBasicPlayBinding: ActivityBasicPlayBinding

    /** 云手机编号 */
    var phoneCode = ""

    /**
     * Returns 0; the view tree for this screen is built in initDataBind instead.
     */
    override fun contentLayoutId(): Int = 0

    /** 浮动菜单窗口 */
    private var easyWindow: FloatWindow<*>? = null

    /** 菜单绑定 */
    private var menuBinding: DialogNorriNiaMenuBinding? = null

    /** 菜单对话框 */
    var menuDialog: Dialog? = null

    /** 当前控制的云手机 */
    var phoneInstance: PhoneInstance? = null

    /** 加载动画 */
    private var loadingAnimator: ObjectAnimator? = null

    /** 底部虚拟操作栏 */
    private var bottomNavBinding: LayoutNorriNiaBottomNavBinding? = null

    /** 云手机列表与分组列表 */
    var phoneList = mutableListOf<PhoneInstance>()
    /**
     * Read by showMenuGroups. With the default selectedGroupId of -1, no group matches unless one
     * actually has id -1, so the menu label reads "全部设备".
     */
    var groupList = mutableListOf<PhoneGroupInfo>()

    /**
     * Main-looper handler, so the delayed background check from onStop and the debounced
     * coordinate save both run on the UI thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    //黄色网络最小值
    private val yellowLatencyMin = 99

    //黄色网络最大值
    private val yellowLatencyMax = 199

    //当前选中的分组ID
    var selectedGroupId = -1

    /** Loads every phone of the user (the "all devices" entry of the float menu) into phoneList. */
    suspend fun CoroutineScope.loadAllPhoneList() {
        // await suspends until the POST response is parsed. An exception here ends the enclosing
        // scope before phoneList is reassigned, so the old list stays.
        phoneList = Post<MutableList<PhoneInstance>>("instance/customer-instance-data").await()
    }

    /**
     * Matched in onRequestPermissionsResult and passed to requestPermissions by requestPermission;
     * both places read this field, so the two stay in step.
     */
    var cameraRequestCode = 101

    var micRequestCode = 102

    /**
     * Receives openCamera or openMic only after the system reports the matching permission as
     * granted.
     */
    abstract val norriNiaAction: INorriNiaAction

    /**
     * The subclass binding is inflated first, then the shell, and the content goes into flRoot.
     * The shell root is returned, so the loading overlay and nav containers surround the content.
     */
    override fun initDataBind(): View? {
        mViewBind = ViewBindingFactory.inflate(this, this.layoutInflater, null, false)
        mBasicPlayBinding = ActivityBasicPlayBinding.inflate(this.layoutInflater)
        mBasicPlayBinding.flRoot.addView(mViewBind.root)
        return mBasicPlayBinding.root
    }

    /**
     * Two presses within 2000 ms exit. A press at t=10000 shows the toast; one at 11500 (gap 1500)
     * exits; one at 12500 (gap 2500) instead shows the toast again and restarts the window.
     */
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtils.show("再按一次退出")
            lastBackPressTime = currentTime
        } else {
            super.onBackPressed()
        }
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty code, which then matches no saved permission list in
        // requestPermission.
        phoneCode = NullSafeStrings.orEmpty(intent.getStringExtra("code"))

        // The loads run in separate scopes, so the phone list does not wait for groups.
        // showMenuGroups runs after the group load so a menu already open gets the rows.
        scopeNetLife {
            PhoneGroupLoader(this@BasicNorriNiaActivity).load(this)
            showMenuGroups()
        }
        scopeNetLife { loadAllPhoneList() }

        // 显示加载动画
        mBasicPlayBinding.clLoading.visible()
        // One linear turn every 1600 ms, repeated forever until fadeOutLoading's end listener
        // cancels it.
        loadingAnimator = ObjectAnimator.ofFloat(mBasicPlayBinding.ivLoading, "rotation", 0f, 360f)
        loadingAnimator?.apply {
            duration = 1600
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            start()
        }

        hideStatusBar()
        // Keep-screen-on is set here at content init, cleared in onPause and restored in onResume.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Called after the overlay and window flags are in place, so playback starts behind the
        // spinner.
        startPlay()
    }

    /**
     * Callers may be on any thread. runOnUiThread runs at once when already on the UI thread and
     * posts otherwise.
     */
    fun scheduleFadeOutLoading() {
        runOnUiThread { fadeOutLoading() }
    }

    /**
     * 淡出加载动画
     */
    private fun fadeOutLoading() {
        // 600 ms alpha fade. Only when it ends is the spinner cancelled and the overlay set gone,
        // so the spinner keeps turning while it fades.
        val fadeOutAnimator =
            ObjectAnimator.ofFloat(mBasicPlayBinding.clLoading, "alpha", 1f, 0f)
        fadeOutAnimator.duration = 600
        fadeOutAnimator.start()
        fadeOutAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                loadingAnimator?.cancel()
                mBasicPlayBinding.clLoading.gone()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // The key is the user token plus a suffix, so the nav preference is per user and defaults
        // to false when unset.
        if (KeyValueStore.getInstance().storage.getBoolean(QcpOemSdkParamsHelper.getSdkUserToken() + "params_phone_config_nav", false)) {
            addBottomNav(resources.configuration.orientation)
        }
        // The float window appears only after loading has faded.
        showFloatWindow()
    }

    /**
     * Saves the window's screen position as an "x,y" string under the key for the current
     * orientation, e.g. 120 and 340 give "120,340", which applyFloatPosition parses back. Does
     * nothing when no drag behaviour is attached.
     */
    private fun updateCoordinate() {
        if (easyWindow?.draggable != null) {
            val orientation = resources.configuration.orientation
            val viewOnScreenX = easyWindow?.draggable?.viewOnScreenX
            val viewOnScreenY = easyWindow?.draggable?.viewOnScreenY
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 竖屏
                KeyValueStore.getInstance()
                    .putString("easy_window_coordinate_portrait", "$viewOnScreenX,$viewOnScreenY")
                AppLogger.log("BasicNorriNia updateCoordinate: 竖屏 $viewOnScreenX,$viewOnScreenY easyWindow = $easyWindow draggable = ${easyWindow?.draggable} viewOnScreenX =${viewOnScreenX}")
            } else {
                // 横屏
                KeyValueStore.getInstance()
                    .putString("easy_window_coordinate_landscape", "$viewOnScreenX,$viewOnScreenY")
                AppLogger.log("BasicNorriNia updateCoordinate: 横屏 $viewOnScreenX,$viewOnScreenY easyWindow = $easyWindow draggable = ${easyWindow?.draggable} viewOnScreenY =${viewOnScreenY}")
            }
        }
    }

    /**
     * 显示浮动菜单
     */
    private fun showFloatWindow() {
        // Existing windows are kept, so repeat calls do nothing.
        if (easyWindow == null) {
            val floatWindow = FloatWindow.with(this)
            // 加载浮动菜单布局
            val contentView = LayoutInflater.from(floatWindow.context)
                .inflate(R.layout.layout_phone_play_float_menu, floatWindow.rootLayout, false)
            // Clears any earlier children so the menu layout is child 0, the child updateNetStatus
            // looks in for the icon.
            if (floatWindow.rootLayout.childCount > 0) {
                floatWindow.rootLayout.removeAllViews()
            }
            floatWindow.rootLayout.addView(contentView)
            val layoutParams = contentView.layoutParams
            // Zeroed margins keep the content exactly the size of the window.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = 0
                layoutParams.bottomMargin = 0
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = 0
            }
            val windowParams = floatWindow.windowParams
            // With no window gravity, it takes the content's layout gravity. -1 is the unset value
            // for both FrameLayout and LinearLayout params, and CENTER is the last fallback.
            if (windowParams.gravity == 0) {
                if (layoutParams is FrameLayout.LayoutParams) {
                    val gravity = layoutParams.gravity
                    if (gravity != -1) {
                        windowParams.gravity = gravity
                    }
                } else if (layoutParams is LinearLayout.LayoutParams) {
                    val gravity = layoutParams.gravity
                    if (gravity != -1) {
                        windowParams.gravity = gravity
                    }
                }
                if (windowParams.gravity == 0) {
                    windowParams.gravity = Gravity.CENTER
                }
            }
            // If the window wraps in both dimensions it adopts the content's size; otherwise the
            // window's explicit size is pushed down to the content.
            if (layoutParams != null) {
                if (windowParams.width == ViewGroup.LayoutParams.WRAP_CONTENT &&
                    windowParams.height == ViewGroup.LayoutParams.WRAP_CONTENT
                ) {
                    windowParams.width = layoutParams.width
                    windowParams.height = layoutParams.height
                } else {
                    layoutParams.width = windowParams.width
                    layoutParams.height = windowParams.height
                }
            }
            floatWindow.refreshLayout()
            // 设置拖拽
            val draggable: DragBehavior = DefaultDragBehavior()
            floatWindow.draggable = draggable
            floatWindow.updateWindowFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            floatWindow.updateWindowFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            // Only a window already on screen is refreshed and has dragging attached here.
            if (floatWindow.showing) {
                floatWindow.refreshWindow()
                draggable.attach(floatWindow)
            }
            // A positioner is created only when absent, from the configuration current at that
            // moment.
            if (floatWindow.positioner == null) {
                floatWindow.positioner = WindowPositioner(floatWindow.context.resources.configuration)
            }
            floatWindow.positioner?.register(floatWindow.context, floatWindow)
            // 点击图标弹出菜单
            val clickHandler = FloatWindow.ClickHandler { _, _ ->
                val dialog = createMenuDialog(this)
                dialog?.show()
            }
            val iconView = floatWindow.rootLayout.findViewById<View>(R.id.icon)
            floatWindow.updateWindowFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            iconView.isClickable = true
            iconView.setOnClickListener(EasyWindowClickListener(floatWindow, clickHandler))
            // Stored before applyFloatPosition, which reads easyWindow to set gravity and offsets
            // and show it.
            easyWindow = floatWindow
            applyFloatPosition()
        }
    }

    /**
     * Kept as one instance so removeCallbacks can cancel a pending save.
     */
    private val saveCoordinateRunnable = Runnable {
        updateCoordinate()
    }

    /**
     * The app counts as foreground when a running process named exactly as the package has
     * foreground importance. Otherwise phoneCode is handed to
     * PhoneCommandActivity.pendingInstanceCode and this screen finishes.
     */
    private fun onFinishIfBackground() {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val procInfo = am.runningAppProcesses
        var isForeground = false
        val pkgName = this.packageName
        if (procInfo != null) {
            for (appProcess in procInfo) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName == pkgName) {
                    isForeground = true
                    break
                }
            }
        }
        if (!isForeground) {
            PhoneCommandActivity.pendingInstanceCode = phoneCode
            this@BasicNorriNiaActivity.finish()
        }
    }

    override fun onStop() {
        super.onStop()
        menuDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        // The 100 ms delay runs the check after the stop settles. If another activity of this app
        // took over, the process is still foreground and this screen stays.
        handler.postDelayed({ onFinishIfBackground() }, 100)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the first result is read because requestPermission always asks for a one-element
        // array.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 处理权限请求结果
        if (requestCode == cameraRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                norriNiaAction.openCamera()
            }
        }

        if (requestCode == micRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                norriNiaAction.openMic()
            }
        }
    }

    /**
     * Pairs with onResume and onContentInit, so the screen may sleep only while paused.
     */
    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Reapplied on focus gain and configuration change while not finishing.
     */
    private fun hideStatusBar() {
        ImmersiveBar.Builder
            .with(this)
            .hideBar(ImmersiveFlag.FLAG_HIDE_STATUS_BAR).init()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !isFinishing) {
            hideStatusBar()
        }
    }

    abstract fun startPlay()

    /**
     * A non-null binding is the only record that the bar is shown; onConfigurationChanged uses it
     * to rebuild.
     */
    fun hasBottomNav(): Boolean = bottomNavBinding != null

    /**
     * Both containers are cleared whichever one held the bar.
     */
    fun removeBottomNav() {
        mBasicPlayBinding.flNavRoot1?.removeAllViews()
        mBasicPlayBinding.flNavRoot2?.removeAllViews()
        bottomNavBinding = null
    }

    /**
     * 添加底部按键
     */
    fun addBottomNav(orientation: Int) {
        // Removing first guarantees a single bar. Portrait uses flNavRoot1 and any other
        // orientation flNavRoot2.
        removeBottomNav()
        bottomNavBinding = LayoutNorriNiaBottomNavBinding.inflate(layoutInflater)
        val navRoot = bottomNavBinding?.root
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mBasicPlayBinding.flNavRoot1?.addView(navRoot)
        } else {
            mBasicPlayBinding.flNavRoot2?.addView(navRoot)
        }


        bottomNavBinding?.apply {
            // Each key ignores repeat taps within 500 ms.
            ivNavMenu.clickNoRepeat(500, OnKeyMenuClick(this@BasicNorriNiaActivity))
            ivNavHome.clickNoRepeat(500, OnKeyHomeClick(this@BasicNorriNiaActivity))
            ivNavBack.clickNoRepeat(500, OnKeyBackClick(this@BasicNorriNiaActivity))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilt for the new orientation so the bar moves to the matching container.
        if (hasBottomNav()) {
            addBottomNav(newConfig.orientation)
        }

        if (!isFinishing) {
            hideStatusBar()
            // Reloads the position saved for the new orientation.
            applyFloatPosition()
        }
    }

    /**
     * "120,340" gives x=120, y=340 with START|TOP gravity. An empty or malformed value (wrong
     * count or non-numeric parts) keeps x=0, y=0 with END gravity.
     */
    private fun applyFloatPosition() {
        var coordinate = ""
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            AppLogger.log("BasicNorriNia showFloatBtn 获取竖屏坐标: " + KeyValueStore.getInstance().getString("easy_window_coordinate_portrait"))
            coordinate =
                KeyValueStore.getInstance().getString("easy_window_coordinate_portrait")
        } else {
            AppLogger.log("BasicNorriNia showFloatBtn 获取横屏坐标: " + KeyValueStore.getInstance().getString("easy_window_coordinate_landscape"))
            coordinate =
                KeyValueStore.getInstance().getString("easy_window_coordinate_landscape")
        }
        var x = 0
        var y = 0
        var gravity = Gravity.END
        if (coordinate.isNotEmpty()) {

            val coordinateArr = coordinate.split(",")
            // 检查 coordinateArr 是否恰好包含两个数字
            if (coordinateArr.isNotEmpty() && coordinateArr.size == 2
                && NullSafeStrings.isNumber(coordinateArr[0])
                && NullSafeStrings.isNumber(coordinateArr[1])
            ) {
                // 解析坐标信息
                x = Integer.parseInt(coordinateArr[0])
                y = Integer.parseInt(coordinateArr[1])
                gravity = Gravity.START or Gravity.TOP
            } else {
                // 否则使用默认值
                x = 0
                y = 0
            }
        }
        easyWindow?.apply {
            AppLogger.log("BasicNorriNia showFloatBtn easyWindow  show : $coordinate")
            setGravity(gravity)
            setXOffset(x)
            setYOffset(y)
            show()
        }
        // Every move cancels the pending save and reposts it 200 ms out, so only the resting
        // position is written. Moves at 0, 50 and 100 ms give one save at 300 ms.
        easyWindow?.listener = object : FloatWindow.PositionListener {
            override fun onPositionChanged() {
                handler.removeCallbacks(saveCoordinateRunnable)
                handler.postDelayed(saveCoordinateRunnable, 200)
            }
        }
    }

    /**
     * 创建操作菜单对话框
     */
    private fun createMenuDialog(context: Context): Dialog? {
        // Read once; it fixes the dialog size, the grid span and the landscape flag passed to
        // NorriNiaMenuSetup.
        val orientation = resources.configuration.orientation

        // 使用 ViewBinding 加载布局
        menuBinding = DialogNorriNiaMenuBinding.inflate(LayoutInflater.from(context))
        menuDialog =
            DialogHelper.DialogBuilder(context)
                .setContentView(menuBinding!!)
                .apply { canceledOnTouchOutside = true }
                .build()

        // Starts from the dialog's current attributes so only the fields set below change.
        val layoutParams =
            WindowManager.LayoutParams().apply {
                copyFrom(menuDialog?.window?.attributes)
            }
        // 根据屏幕方向决定列数
        val spanCount =
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏时设置窗口宽高
                layoutParams.width = (resources.displayMetrics.widthPixels * 0.95).toInt()
                layoutParams.height = (resources.displayMetrics.heightPixels * 0.75).toInt()
                menuDialog?.window?.attributes = layoutParams
                5
            } else {
                layoutParams.y = 30.dpI
                menuDialog?.window?.attributes = layoutParams
                menuDialog?.window?.setGravity(Gravity.TOP)
                4
            }

        menuBinding?.apply {
            // 设置操作菜单列表
            rvMenu.grid(spanCount).setup(NorriNiaMenuSetup(this@BasicNorriNiaActivity, orientation == Configuration.ORIENTATION_LANDSCAPE, layoutParams)).models =
                mutableListOf(
                    MenuBean(R.drawable.ic_phone_play_switch1, "切换"),
                    MenuBean(R.drawable.ic_phone_play_home, "主页"),
                    MenuBean(R.drawable.ic_phone_play_copy, "剪贴板"),
                    MenuBean(R.drawable.ic_phone_play_show_nav, "显示虚拟键"),
                    MenuBean(R.drawable.ic_phone_play_restart, "重启"),
                    MenuBean(R.drawable.ic_phone_play_purple_quit, "退出")
                )
            // The VIP badge, name and id come from phoneInstance; a null instance leaves the name
            // empty and the id null.
            ImageLoader.loadVipLevel(ivPhoneVipLevel, phoneInstance)

            tvPhoneName.text = NullSafeStrings.orEmpty(phoneInstance?.userInstanceName)
            tvPhoneId.text = phoneInstance?.id

            clPhoneResolution.clickNoRepeat(500, ResolutionToggleListener(this))
            // A null match leaves the resolution label empty.
            findCurrentResolution().let {
                tvResolution.text = it?.text
            }
            rvResolution.linear().setup(ResolutionMenuSetup(this@BasicNorriNiaActivity, this)).models =
                resolutionList

            // 当前的分组
            clPhoneAll.clickNoRepeat(500, PhoneGroupToggleClick(this))
            state.onRefresh(PhoneGroupsRefresh(this, this@BasicNorriNiaActivity))
            rvPhoneGroup.linear().setup(PhoneGroupListSetup(this@BasicNorriNiaActivity, this))
            // Fills the group label and rows now if groups loaded before the menu opened.
            showMenuGroups()

            rvPhoneList.linear().setup(PhoneInstanceListSetup(this@BasicNorriNiaActivity)).models = phoneList

            clClose.clickNoRepeat(500) { menuDialog?.dismiss() }
        }

        // 关闭时释放菜单绑定
        menuDialog?.setOnDismissListener {
            menuBinding = null
        }
        return menuDialog
    }

    /**
     * Shows the current group and the group rows in the open menu, also when the groups arrive after
     * it opened. Until they arrive no group matches and the label reads "全部设备".
     */
    private fun showMenuGroups() {
        // Does nothing while no menu exists.
        menuBinding?.apply {
            val group = groupList.find { it.groupId == selectedGroupId }
            group?.let {
                // A group named "A" with num 3 shows "A(3)".
                tvPhoneAll.text = "${it.name}(${it.num})"
            } ?: let {
                tvPhoneAll.text = "全部设备"
            }
            rvPhoneGroup.models = groupList
        }
    }

    /**
     * 当前设置的画质
     */
    fun findCurrentResolution(): MenuTxtCheckBean? {
        // Returns the first entry whose id equals the configured resolution, or null when none
        // matches.
        val code = PhoneConfig.getResolution()
        for (i in resolutionList) {
            if (code == i.id) {
                return i
            }
        }
        return null
    }

    /**
     * List order is display order; ids are the codes compared in findCurrentResolution.
     */
    var resolutionList = mutableListOf(
        MenuTxtCheckBean("标清", "2"),
        MenuTxtCheckBean("高清", "3"),
        MenuTxtCheckBean("流畅", "1")
    )

    fun updateNetStatus(latency: Int?) {
        val isMobileData = NetworkUtils.isMobileNetwork(this)
        var menuNetworkStatus = R.drawable.ic_phone_play_float_menu_normal
        var phoneNetworkStatus =
            if (isMobileData) R.drawable.ic_phone_net_mobile_blue else R.drawable.ic_phone_net_green

        // 99 to 199 inclusive is yellow, above 199 is red, everything else is normal. 150 is
        // yellow, 250 red, 50 normal; null fails the range test and counts as 0, so it is normal
        // too.
        if (latency in yellowLatencyMin..yellowLatencyMax) {
            menuNetworkStatus = R.drawable.ic_phone_play_float_menu_yellow
            phoneNetworkStatus =
                if (isMobileData) R.drawable.ic_phone_net_mobile_yellow else R.drawable.ic_phone_net_yellow
        } else if ((latency ?: 0) > yellowLatencyMax) {
            menuNetworkStatus = R.drawable.ic_phone_play_float_menu_red
            phoneNetworkStatus =
                if (isMobileData) R.drawable.ic_phone_net_mobile_red else R.drawable.ic_phone_net_red
        }

        // 更新网络状态图标
        easyWindow?.rootLayout?.let { root ->
            val contentView = if (root.childCount == 0) null else root.getChildAt(0)
            contentView?.findViewById<ImageView?>(R.id.icon)?.setImageResource(menuNetworkStatus)
        }

        // Menu views update only while the menu is open.
        menuBinding?.ivPhoneNetStatus?.setImageResource(phoneNetworkStatus)
        menuBinding?.tvPhoneNetStatus?.text = String.format("%s ms", latency.toString())
    }


    // 请求权限
    fun requestPermission(per: String?) {
        // Null or empty input returns silently.
        if (per.isNullOrEmpty()) return

        val requestCode: Int
        val permissionName: String
        val permissionType: String?

        // 根据传入的权限选择对应的请求码和配置项
        when (per) {
            Manifest.permission.CAMERA -> {
                requestCode = cameraRequestCode
                permissionName = "摄像头"
                permissionType = "params_phone_permission_camera"
            }

            Manifest.permission.RECORD_AUDIO -> {
                requestCode = micRequestCode
                permissionName = "麦克风"
                permissionType = "params_phone_permission_mic"
            }

            else -> {
                // Any other permission gets code 0, an empty name and no store key, so it always
                // reaches the toast.
                requestCode = 0
                permissionName = ""
                permissionType = null
            }
        }
        // The stored value, keyed by user token plus permission key, is a JSON array of phone
        // codes parsed with Gson; absent or empty means no device is enabled.
        var enabledPhoneCodes: List<String> = emptyList()
        if (permissionType != null) {
            // 从 KeyValueStore 获取已开启该权限的设备列表
            val savedDevices = KeyValueStore.getInstance()
                .getString(QcpOemSdkParamsHelper.getSdkUserToken() + permissionType)
            if (!savedDevices.isNullOrEmpty()) {
                enabledPhoneCodes =
                    JsonUtils.gson.fromJson(savedDevices, object : TypeToken<MutableList<String>>() {}.type)
            }
        }
        // 当前设备已开启该权限时才向系统申请
        if (enabledPhoneCodes.isNotEmpty() && enabledPhoneCodes.contains(phoneCode)) {
            val permissions = arrayOf(per)
            // 检查权限是否已授予
            var allGranted = true
            // Below API 23 allGranted stays true, so no request is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (permission in permissions) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            permission
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        allGranted = false
                        break
                    }
                }
            }

            if (!allGranted) {
                // 请求权限
                ActivityCompat.requestPermissions(this, permissions, requestCode)
            }
            return
        }
        // Reached when the device is not in the saved list; tells the user to enable this
        // permission in the cloud phone settings.
        ToastUtils.show("请在云手机设置-管理云手机权限中开启${permissionName}权限")

    }


}
