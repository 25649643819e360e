/*
 * Builds and shows the app's modal dialogs and anchored popup menus. DialogBuilder picks a dialog
 * theme, sets the content binding, window gravity and cancel rules. Each dialog method inflates
 * its own view binding, builds through DialogBuilder, sometimes resizes the window, wires its
 * buttons to dismiss and run the caller's callbacks, then shows the dialog. Each popup method
 * makes a full-width PopupWindow sized to the content height minus the anchor height. It fills a
 * RecyclerView through BRV's linear().setup and, on selection, rewrites the isChecked flags of the
 * list the caller passed in. No state survives between calls; every call creates a fresh dialog or
 * popup.
 */
package app.support

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import app.ad.ImageLoader
import app.ad.TimeFormatter
import app.ad.showKeyboard
import app.ad.throttleClick
import app.ad.visibleIf
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.MenuBean
import com.lormevio.qygf.bean.MenuCheckBean
import com.lormevio.qygf.bean.MenuGroupCheckBean
import com.lormevio.qygf.databinding.DialogDeleteConfirmBinding
import com.lormevio.qygf.databinding.DialogGroupManagerBinding
import com.lormevio.qygf.databinding.DialogHomeMenuPopBinding
import com.lormevio.qygf.databinding.DialogPhoneCdkSuccessBinding
import com.lormevio.qygf.databinding.DialogPhoneConfirmBinding
import com.lormevio.qygf.databinding.DialogPhoneGroupCommandPopBinding
import com.lormevio.qygf.databinding.DialogPhoneGroupModifySuccessBinding
import com.lormevio.qygf.databinding.DialogPhoneGroupPopBinding
import com.lormevio.qygf.databinding.DialogPhoneInvalidTipBinding
import com.lormevio.qygf.databinding.DialogPhoneModifyGroupBinding
import com.lormevio.qygf.databinding.ItemCheckMenuPopBinding
import com.lormevio.qygf.databinding.ItemHomeMenuPopBinding
import com.lormevio.qygf.databinding.ItemPhoneGroupCommandPopBinding
import com.lormevio.qygf.databinding.ItemPhoneGroupMenuPopBinding

object DialogHelper {
    // 对话框构建器类，用于创建定制化对话框
    internal class DialogBuilder(private val context: Context) {
        /**
         * When this is still null, build() returns the themed Dialog straight away, with no
         * gravity, cancel or animation settings.
         */
        private var contentView: ViewBinding? = null
        /**
         * CENTER unless setGravity is called; build() maps it to a platform gravity constant.
         */
        private var gravity = Gravity.CENTER
        /**
         * Public as well as settable through setCanceledOnTouchOutside, so both paths write the
         * same flag that build() reads.
         */
        var canceledOnTouchOutside = true
        /**
         * Chooses R.style.DialogBlack while true and R.style.DialogUnBlack otherwise.
         */
        private var useBlackTheme = true

        fun setContentView(view: ViewBinding): DialogBuilder {
            contentView = view
            return this
        }

        fun setGravity(g: Gravity): DialogBuilder {
            gravity = g
            return this
        }

        fun setCanceledOnTouchOutside(cancelable: Boolean): DialogBuilder {
            canceledOnTouchOutside = cancelable
            return this
        }

        /**
         * 构建并返回配置好的Dialog实例
         */
        fun build(): Dialog {
            // The theme is fixed when the Dialog is constructed, so it must be chosen before any
            // content is attached.
            val dialog = Dialog(
                context,
                if (useBlackTheme) R.style.DialogBlack else R.style.DialogUnBlack
            )

            // The elvis branch only runs when contentView is null, because setContentView returns
            // Unit and let never yields null otherwise.
            contentView?.let { view ->
                dialog.setContentView(view.root)
            } ?: return dialog

            // 设置基础属性
            dialog.setCancelable(false)
            // The order matters: Dialog.setCanceledOnTouchOutside(true) also makes the dialog
            // cancelable again, so with true the back key and outside taps both cancel it. With
            // false, the setCancelable(false) above holds. Every caller in this object passes
            // true.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)

            // 配置对话框位置和动画
            dialog.window?.apply {
                // 设置重力方向
                val gravityValue = when (gravity) {
                    Gravity.TOP -> android.view.Gravity.TOP
                    Gravity.BOTTOM -> android.view.Gravity.BOTTOM
                    Gravity.CENTER -> android.view.Gravity.CENTER
                }
                // Window.setGravity takes the int constants from android.view.Gravity, so the
                // builder's own enum is translated first; the when is exhaustive, so adding an
                // enum value forces a new branch.
                setGravity(gravityValue)

                // 底部弹窗特殊动画
                if (gravity == Gravity.BOTTOM) {
                    // Only bottom-anchored dialogs get the slide animation; TOP and CENTER keep
                    // whatever the theme supplies.
                    setWindowAnimations(R.style.bottomToTopAnim)
                }
            }

            return dialog
        }

        enum class DialogStyle {
            STYLE,
            TITLE
        }

        /**
         * 对话框位置枚举
         */
        enum class Gravity {
            CENTER,
            TOP,
            BOTTOM
        }
    }

    /**
     * 获取内容区域高度，非Activity时使用屏幕高度
     */
    fun getContentHeight(context: Context): Int {
        // Read before the branch but only returned for non-Activity contexts.
        val heightPixels = context.resources.displayMetrics.heightPixels
        // For an Activity this is the height of the android.R.id.content view, which is 0 until
        // that view has been laid out; otherwise it is the full display height in pixels.
        return if (context is Activity) {
            context.findViewById<View>(android.R.id.content).height
        } else {
            heightPixels
        }
    }

    /**
     * 显示云手机失效提示对话框
     */
    fun showPhoneInvalidTipDialog(context: Context) {
        val viewBinding = DialogPhoneInvalidTipBinding.inflate(LayoutInflater.from(context))

        val dialog = DialogBuilder(context)
            .setContentView(viewBinding)
            .setGravity(DialogBuilder.Gravity.CENTER)
            .setCanceledOnTouchOutside(true)
            .build()

        // The only button; it just dismisses, and there is no callback.
        viewBinding.tvPositive.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * 显示修改分组名称对话框
     */
    fun showModifyGroupDialog(
        context: Context,
        title: String,
        content: String,
        hint: String,
        positiveTxt: String = "保存",
        tip: String = "",
        callBack: (String) -> Unit,
    ) {
        val viewBinding = DialogPhoneModifyGroupBinding.inflate(LayoutInflater.from(context))

        val dialog = DialogBuilder(context)
            .setContentView(viewBinding)
            .setGravity(DialogBuilder.Gravity.CENTER)
            .setCanceledOnTouchOutside(true)
            .build()

        viewBinding.tvTitle.text = title
        viewBinding.etContent.setText(content)
        viewBinding.etContent.hint = hint
        viewBinding.etContent.setText(content)
        // The save button starts enabled only when there is initial text; the TextWatcher below
        // keeps it in step after that.
        viewBinding.tvPositive.isEnabled = content.isNotEmpty()
        viewBinding.etContent.isSelected = content.isNotEmpty()
        viewBinding.tvModifyTip.text = tip
        // visibleIf hides the tip label when tip is empty, the default.
        viewBinding.tvModifyTip.visibleIf(tip.isNotEmpty())
        // 最多8个字符，仅允许输入中文、字母和数字
        viewBinding.etContent.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(8),
            InputFilter { source, start, end, _, _, _ ->
                val regex = Regex("^[\\u4e00-\\u9fa5a-zA-Z0-9]+\$")
                // The filters are set after setText, so the preset content is not trimmed to 8
                // characters or checked against this pattern. Only later edits are filtered. Each
                // inserted character is tested on its own against the regex.
                for (i in start until end) {
                    if (!regex.matches(source[i].toString())) {
                        // Returning an empty string throws away the whole inserted range, not just
                        // the bad character. Pasting "ab-c" inserts nothing, while typing "abc"
                        // keeps all three.
                        return@InputFilter ""
                    }
                }
                // Null tells the framework to keep the source unchanged, and then the LengthFilter
                // caps the total at 8.
                null
            }
        )
        viewBinding.etContent.showKeyboard()
        viewBinding.tvPositive.text = positiveTxt
        viewBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty field disables save, so callBack never receives an empty string through
                // the positive button.
                viewBinding.tvPositive.isEnabled = s.toString().isNotEmpty()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        viewBinding.etContent.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The hint is cleared on the first focus and never restored, even if the field
                // loses focus while empty.
                viewBinding.etContent.hint = ""
            }
        }
        viewBinding.tvNegative.setOnClickListener {
            dialog.dismiss()
        }
        viewBinding.tvPositive.setOnClickListener {
            dialog.dismiss()
            // The dialog is dismissed first, then the callback gets the current text.
            callBack.invoke(viewBinding.etContent.text.toString())
        }
        dialog.show()
    }

    /**
     * 显示分组修改成功对话框，点击任意位置关闭
     */
    fun showGroupModifySuccessDialog(context: Context): Dialog {
        val viewBinding = DialogPhoneGroupModifySuccessBinding.inflate(LayoutInflater.from(context))

        val dialog = DialogBuilder(context)
            .setContentView(viewBinding)
            .setGravity(DialogBuilder.Gravity.CENTER)
            .setCanceledOnTouchOutside(true)
            .build()

        // The listener sits on the root view, so a tap anywhere on the content closes it, in
        // addition to the outside-touch cancel.
        viewBinding.root.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
        // The Dialog is returned so the caller can dismiss it early, for example when leaving the
        // screen.
        return dialog
    }

    /**
     * 显示居中确认对话框
     */
    fun showConfirmDialog(
        context: Context,
        @DrawableRes iconRes: Int,
        title: String,
        content: String,
        negativeTxt: String = "取消",
        positiveTxt: String = "确定",
        negativeCallBack: (() -> Unit)? = null,
        positiveCallBack: (() -> Unit),
    ) {
        val viewBinding = DialogPhoneConfirmBinding.inflate(LayoutInflater.from(context))

        // 创建对话框对象
        val dialog = DialogBuilder(context)
            .setContentView(viewBinding)
            .setGravity(DialogBuilder.Gravity.CENTER)
            .setCanceledOnTouchOutside(true)
            .build()

        dialog.window?.let { window ->
            // 设置宽度
            val params = window.attributes
            // Forces a 340dp width, converted to pixels by TimeFormatter.dpToPx, whatever width
            // the layout or theme asks for.
            params.width = TimeFormatter.dpToPx(340)
            window.attributes = params
            // 背景变暗
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        viewBinding.apply {
            // 设置 Icon
            if (iconRes != 0) {
                // An iconRes of 0 leaves whatever image the layout declares.
                this.ivIcon.setImageResource(iconRes)
            }
            this.tvTitle.text = title
            this.tvContent.text = content
            this.tvNegative.text = negativeTxt
            this.tvPositive.text = positiveTxt
            // add 点击
            tvNegative.setOnClickListener {
                dialog.dismiss()
                // Dismiss runs first, then the optional negative callback; a null negativeCallBack
                // just closes the dialog. Cancelling by an outside tap or the back key runs
                // neither callback.
                negativeCallBack?.invoke()
            }
            tvPositive.setOnClickListener {
                dialog.dismiss()
                positiveCallBack.invoke()
            }

            dialog.show()
        }
    }

    /**
     * showConfirmDialog with its defaults filled in: a null negative text shows "取消", and no
     * cancel block is set. [defaults] is the caller's mask of defaulted arguments and changes nothing.
     */
    fun showConfirmDialogWithDefaults(
        context: Context,
        @DrawableRes iconRes: Int,
        title: String,
        content: String,
        negativeTxt: String?,
        positiveTxt: String,
        positiveCallBack: (() -> Unit),
        defaults: Int = 0
    ) = showConfirmDialog(context, iconRes, title, content, negativeTxt ?: "取消", positiveTxt, null, positiveCallBack)

    /**
     * 显示删除分组确认对话框
     */
    fun showDeleteConfirmDialog(
        context: Context,
        @DrawableRes iconRes: Int,
        negativeTxt: String,
        positiveTxt: String,
        negativeCallBack: (() -> Unit)?,
        positiveCallBack: () -> Unit,
    ) {
        val viewBinding = DialogDeleteConfirmBinding.inflate(LayoutInflater.from(context))

        // 创建对话框对象
        val dialog = DialogBuilder(context)
            .setContentView(viewBinding)
            .setGravity(DialogBuilder.Gravity.CENTER)
            .setCanceledOnTouchOutside(true)
            .build()

        dialog.window?.let { window ->
            // 设置宽度
            val params = window.attributes
            params.width = TimeFormatter.dpToPx(340)
            window.attributes = params
            // 背景变暗
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        viewBinding.apply {
            // 设置 Icon
            if (iconRes != 0) {
                this.ivIcon.setImageResource(iconRes)
            }
            // Title and body are fixed here, so only the icon and the button labels vary between
            // calls.
            this.tvTitle.text = "温馨提示"
            this.tvContent.text = "是否将整个分组删除，删除后数据不可恢复"
            this.tvNegative.text = negativeTxt
            this.tvPositive.text = positiveTxt
            // add 点击
            tvNegative.setOnClickListener {
                dialog.dismiss()
                negativeCallBack?.invoke()
            }
            tvPositive.setOnClickListener {
                dialog.dismiss()
                positiveCallBack.invoke()
            }

            dialog.show()
        }
    }

    /**
     * 显示CDK激活成功对话框
     */
    fun showCdkSuccessDialog(
        context: Context,
        type: String,
        grade: String,
        duration: Long,
        callBack: (() -> Unit),
    ) {
        val binding = DialogPhoneCdkSuccessBinding.inflate(LayoutInflater.from(context))

        val dialog = DialogBuilder(context)
            .setContentView(binding)
            .setGravity(DialogBuilder.Gravity.CENTER)
            .setCanceledOnTouchOutside(true)
            .build()

        // 设置VIP等级图标
        ImageLoader.loadVipLevel(imageView = binding.ivVipLevel, vipLevel = grade)

        // 设置状态标题
        val title = if (type == "1") "云手机兑换成功" else "云手机续时成功"
        // Only the exact string "1" selects the exchange wording; any other type, including an
        // empty one, selects the renewal wording.
        binding.tvStatusTitle.text = title

        // 格式化文案
        val status = if (type == "1") "新增" else "续时"
        // With type "1" and grade "V1" this reads "已为您新增V1设备时长  " followed by
        // TimeFormatter.formatDuration(duration); the two spaces are part of the text.
        val content = "已为您${status}${grade}设备时长  ${TimeFormatter.formatDuration(duration)}"
        binding.tvStatusContent.text = content

        // 关闭按钮事件
        binding.ivClose.throttleClick(500) {
            // The close icon only dismisses; callBack runs only from tvPositive.
            dialog.dismiss()
        }

        // 底部关闭按钮事件
        binding.tvPositive.setOnClickListener {
            // Unlike the close icon, this path dismisses and then notifies the caller.
            dialog.dismiss()
            callBack.invoke()
        }

        dialog.show()
    }

    /**
     * 显示底部分组管理对话框
     */
    fun showGroupManagerDialog(
        context: Context,
        modifyCallBack: () -> Unit,
        deleteCallBack: () -> Unit,
    ): Dialog {
        val viewBinding = DialogGroupManagerBinding.inflate(LayoutInflater.from(context))

        // 创建对话框对象
        val dialog = DialogBuilder(context)
            .setContentView(viewBinding)
            .setGravity(DialogBuilder.Gravity.BOTTOM)
            .setCanceledOnTouchOutside(true)
            .build()

        // Together with the BOTTOM gravity and the bottomToTopAnim set in build(), this makes the
        // dialog act as a full-width bottom sheet over a dimmed background.
        dialog.window?.let { window ->
            val params = window.attributes
            // MATCH_PARENT makes the bottom sheet span the full window width.
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
            // 背景变暗
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        viewBinding.apply {
            // 改名字
            viewBinding.tvModify.setOnClickListener {
                // Here the callback runs before dismiss, the opposite order to the confirm
                // dialogs. A callback that opens another dialog does so while this one is still
                // showing.
                modifyCallBack()
                dialog.dismiss()
            }
            this.tvDelete.setOnClickListener {
                deleteCallBack()
                dialog.dismiss()
            }
            this.tvCancel.setOnClickListener {
                // Cancel calls neither callback.
                dialog.dismiss()
            }

            dialog.show()
        }
        return dialog
    }

    /**
     *  显示群控管理弹窗
     */
    fun showHomeMenuPopup(context: Context, anchor: View?, menuList: List<MenuBean>) {
        // 创建 PopupWindow
        if (anchor == null) return
        if (anchor.getHeight() == 0) {
            // measure(0, 0) passes an unspecified measure spec in both directions. The height read
            // on the next line still comes from the last layout pass.
            anchor.measure(0, 0)
        }
        // The popup fills the content area minus the anchor's height. For example, with a 2000px
        // content view and a 150px anchor the popup is 1850px tall.
        val windowHeight = getContentHeight(context) - anchor.height

        val viewBinding = DialogHomeMenuPopBinding.inflate(LayoutInflater.from(context))

        // With focusable true the popup takes focus, so the back key goes to the popup.
        val popupWindow: PopupWindow = PopupWindow(
            viewBinding.getRoot(),
            ViewGroup.LayoutParams.MATCH_PARENT,  // 宽度匹配父容器
            windowHeight,                         // 自定义高度
            true                                  // focusable = true
        )

        // 设置 RecyclerView 布局
        viewBinding.rvList.linear().setup {
            // Each MenuBean is bound with item_home_menu_pop. Items are laid out vertically by
            // linear().
            addType<MenuBean>(R.layout.item_home_menu_pop)
            onBind {
                // If the row's binding is not an ItemHomeMenuPopBinding, the row is left unbound
                // instead of failing.
                val itemViewBinding = getBindingOrNull<ItemHomeMenuPopBinding>() ?: return@onBind
                val item = getModel<MenuBean>()
                itemViewBinding.apply {
                    tvText.text = item.text
                    // item.icon fills the start drawable slot; the zeros leave the other three
                    // slots empty.
                    tvText.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
                    root.throttleClick(500) {
                        // The popup closes before the item's own optional callback runs, receiving
                        // the argument throttleClick hands to the lambda.
                        popupWindow.dismiss()
                        item.callBack?.invoke(it)
                    }
                }
            }
        }.models = menuList

        // 修改过渡动画
        popupWindow.setAnimationStyle(0)
        // 显示弹窗（可指定偏移量）
        popupWindow.showAsDropDown(anchor, 50, 20)

        // vMask covers the area not taken by the list, so a tap there closes the popup; the
        // isShowing check skips dismiss once it has already closed.
        viewBinding.vMask.setOnClickListener {
            // 点击黑色透明蒙层关闭弹窗
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
    }

    /**
     *  显示单选菜单弹窗
     */
    fun showCheckMenuPopup(
        context: Context,
        anchor: View?,
        menuList: List<MenuCheckBean>,
        callBack: ((String) -> Unit)
    ) {
        // 创建 PopupWindow
        if (anchor == null) return
        if (anchor.getHeight() == 0) {
            anchor.measure(0, 0)
        }
        val windowHeight = getContentHeight(context) - anchor.height

        val viewBinding = DialogHomeMenuPopBinding.inflate(LayoutInflater.from(context))
        val popupWindow: PopupWindow = PopupWindow(
            viewBinding.getRoot(),
            ViewGroup.LayoutParams.MATCH_PARENT,  // 宽度匹配父容器
            windowHeight,                         // 自定义高度
            true                                  // focusable = true
        )

        // 设置 RecyclerView 布局
        viewBinding.rvList.linear().setup {
            addType<MenuCheckBean>(R.layout.item_check_menu_pop)
            onBind {
                // The selected state of the text shows which entry is currently checked.
                val itemViewBinding = getBindingOrNull<ItemCheckMenuPopBinding>() ?: return@onBind
                val item = getModel<MenuCheckBean>()
                itemViewBinding.apply {
                    tvText.text = item.text
                    tvText.isSelected = item.isChecked

                    root.throttleClick(500) {
                        popupWindow.dismiss()
                        // This mutates the caller's list directly, keeping exactly one checked
                        // entry. The adapter is not notified, but the popup is already dismissed,
                        // and the next call binds the list with the new flags.
                        menuList.forEach {
                            it.isChecked = false
                        }

                        item.isChecked = true
                        // Only the chosen id is reported; the caller's list already shows the new
                        // selection.
                        callBack.invoke(item.id)
                    }
                }
            }
        }.models = menuList

        // 修改过渡动画
        popupWindow.setAnimationStyle(0)
        // 显示弹窗（可指定偏移量）
        popupWindow.showAsDropDown(anchor, 50, 0)

        viewBinding.vMask.setOnClickListener {
            // 点击黑色透明蒙层关闭弹窗
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
    }

    /**
     *  显示群控分组
     */
    fun showGroupPopup(
        context: Context,
        anchor: View?,
        menuCheckBeans: List<MenuGroupCheckBean>,
        callBack: ((String, String) -> Unit)
    ) {
        // 创建 PopupWindow
        if (anchor == null) return
        if (anchor.getHeight() == 0) {
            anchor.measure(0, 0)
        }
        val windowHeight = getContentHeight(context) - anchor.height

        val viewBinding = DialogPhoneGroupPopBinding.inflate(LayoutInflater.from(context))

        val popupWindow: PopupWindow = PopupWindow(
            viewBinding.getRoot(),
            ViewGroup.LayoutParams.MATCH_PARENT,  // 宽度匹配父容器
            windowHeight,                         // 自定义高度
            true                                  // focusable = true
        )
        // 添加"分组管理"项
        viewBinding.tvGroup.throttleClick(memoryMillis = 500) {
            // The "group manager" header reports this fixed key with an empty second value instead
            // of a group id, so the callback has to treat it as a special case.
            callBack.invoke("menu_check_group_manager", "")
            popupWindow.dismiss()
        }
        // 设置 RecyclerView 布局
        viewBinding.rvList.linear().setup {
            addType<MenuGroupCheckBean>(R.layout.item_phone_group_menu_pop)
            onBind {
                val itemViewBinding = getBindingOrNull<ItemPhoneGroupMenuPopBinding>() ?: return@onBind
                val item = getModel<MenuGroupCheckBean>()
                itemViewBinding.apply {
                    // 名称过长时截断，并附上数量
                    var text = item.text
                    // Names of 7 or more characters are cut to their first 5 plus "...": "ABCDEFG"
                    // becomes "ABCDE...", while "ABCDEF" stays whole.
                    if (text.length >= 7) {
                        text = text.substring(0, 5) + "..."
                    }
                    // With text "ABCDEFG" and num 3 the row shows "ABCDE...(3)"; the callback gets
                    // groupNameWithNum instead of this shortened label.
                    tvText.text = text + "(" + item.num + ")"
                    tvText.isSelected = item.isChecked

                    root.throttleClick(500) {
                        popupWindow.dismiss()
                        menuCheckBeans.forEach {
                            it.isChecked = false
                        }

                        item.isChecked = true
                        // The selection flags are updated before the callback, so the callback
                        // already sees the new choice in the list.
                        callBack.invoke(item.id, item.groupNameWithNum)
                    }
                }
            }
        }.models = menuCheckBeans

        // 修改过渡动画
        popupWindow.setAnimationStyle(0)
        // 显示弹窗（可指定偏移量）
        popupWindow.showAsDropDown(anchor, 50, 0)

        viewBinding.vMask.setOnClickListener {
            // 点击黑色透明蒙层关闭弹窗
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
    }

    /**
     *  显示群控指令弹窗
     */
    fun showGroupCommandPopup(
        context: Context,
        anchor: View?,
        menuCheckBeans: List<MenuGroupCheckBean>,
        callBack: ((String, String) -> Unit)
    ) {
        // 创建 PopupWindow
        if (anchor == null) return
        if (anchor.getHeight() == 0) {
            anchor.measure(0, 0)
        }
        val windowHeight = getContentHeight(context) - anchor.height

        val viewBinding = DialogPhoneGroupCommandPopBinding.inflate(LayoutInflater.from(context))

        val popupWindow: PopupWindow = PopupWindow(
            viewBinding.getRoot(),
            ViewGroup.LayoutParams.MATCH_PARENT,  // 宽度匹配父容器
            windowHeight,                         // 自定义高度
            true                                  // focusable = true
        )

        // 设置 RecyclerView 布局
        viewBinding.rvList.linear().setup {
            addType<MenuGroupCheckBean>(R.layout.item_phone_group_command_pop)
            onBind {
                val itemViewBinding = getBindingOrNull<ItemPhoneGroupCommandPopBinding>() ?: return@onBind
                val item = getModel<MenuGroupCheckBean>()
                itemViewBinding.apply {
                    // Unlike showGroupPopup, the full groupNameWithNum is shown with no
                    // shortening.
                    tvText.text = item.groupNameWithNum
                    tvText.isSelected = item.isChecked

                    root.throttleClick(500) {
                        // Here the callback runs before dismiss and before isChecked is rewritten,
                        // so during the callback the list still marks the previous selection.
                        callBack.invoke(item.id, item.groupNameWithNum)
                        popupWindow.dismiss()
                        menuCheckBeans.forEach {
                            it.isChecked = false
                        }

                        item.isChecked = true
                    }
                }
            }
        }.models = menuCheckBeans

        // 修改过渡动画
        popupWindow.setAnimationStyle(0)
        // 显示弹窗（可指定偏移量）
        popupWindow.showAsDropDown(anchor, 50, 0)

        viewBinding.vMask.setOnClickListener {
            // 点击黑色透明蒙层关闭弹窗
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
    }
}
