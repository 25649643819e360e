/*
 * Builds a menu list for the cloud-phone screen. The adapter is given one row type (MenuBean) and
 * a binder that fills each row. Each bind creates or reuses the row's view binding. It then
 * refreshes the navigation-bar entry, resizes the row in landscape, and attaches a throttled click
 * handler. That handler dismisses the menu dialog and picks an action by the row's position. Rows
 * must therefore stay in the fixed order that the handler expects.
 */
package app.norrinia

import android.util.TypedValue
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicNorriNiaActivity
import com.lormevio.qygf.bean.MenuBean
import app.ad.TimeFormatter
import app.ad.ViewUtils
import app.ad.confirmRestartPhone
import app.support.KeyValueStore
import app.phone.ui.PhoneClipboardDialog
import toast.ToastUtils
import com.lormevio.qygf.api.QcpOemSdkParamsHelper
import android.view.View
import android.view.ViewGroup
import java.lang.reflect.InvocationTargetException
import com.lormevio.qygf.databinding.ItemNorriNiaMenuBinding

/**
 * 云机菜单列表设置
 */
class NorriNiaMenuSetup(
    private val activity: BasicNorriNiaActivity<*>,
    private val isLandscape: Boolean,
    private val layoutParams: WindowManager.LayoutParams
) : Function2<BindingAdapter, RecyclerView, Unit> {
    /**
     * Adds MenuBean rows to the adapter and passes the same activity, orientation flag and window
     * params to the row binder.
     */
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.addType<MenuBean>(R.layout.item_phone_play_menu)
        adapter.onBind(NorriNiaMenuBinder(activity, isLandscape, layoutParams))
    }

    /**
     * Binds one menu row, where the row's model position decides both its special display and its
     * click action.
     */
    class NorriNiaMenuBinder(
        private val activity: BasicNorriNiaActivity<*>,
        private val isLandscape: Boolean,
        private val layoutParams: WindowManager.LayoutParams
    ) : Function1<BindingAdapter.BindingViewHolder, Unit> {
        override fun invoke(holder: BindingAdapter.BindingViewHolder) {
            val item = holder.getModel<MenuBean>()
            val viewBinding = holder.viewBinding
            // On the first bind, the generated static bind(View) is called by reflection and the
            // result is stored on the holder, so later binds reuse it. If bind throws, or the
            // result is not the expected type, the method returns and the row stays empty.
            val binding = (if (viewBinding == null) {
                try {
                    val methodBind = ItemNorriNiaMenuBinding::class.java
                        .getMethod("bind", View::class.java)
                    (methodBind.invoke(null, holder.itemView) as? ItemNorriNiaMenuBinding).also { holder.viewBinding = it }
                } catch (ignored: InvocationTargetException) {
                    null
                }
            } else {
                viewBinding as? ItemNorriNiaMenuBinding
            }) ?: return

            // Position 3 is the virtual-key toggle, and its icon and label are recomputed from the
            // activity's current state on every bind. For example, with no bottom nav shown it
            // offers "显示虚拟键".
            if (holder.modelPosition == 3) {
                val hasNav = activity.hasBottomNav()
                item.icon =
                    if (!hasNav) com.lormevio.qygf.R.drawable.ic_phone_play_show_nav else com.lormevio.qygf.R.drawable.ic_phone_play_purple_hide_nav
                item.text = if (!hasNav) "显示虚拟键" else "隐藏虚拟键"
            }
            if (isLandscape) {
                val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = TimeFormatter.toPx(12)
                binding.root.layoutParams = params
                // The icon is a square sized from the window width, so a 1000 px wide window gives
                // 1000 × 0.066 = 66 px per side.
                val width = (layoutParams.width * 0.066f).toInt()
                binding.ivIcon.run {
                    layoutParams.width = width
                    layoutParams.height = width
                }
                binding.tvText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    TimeFormatter.toPx(if (holder.modelPosition == 3) 11f else 13f).toFloat()
                )
            }
            binding.ivIcon.setImageResource(item.icon)
            binding.tvText.text = item.text

            // Taps closer together than 500 ms are ignored. The position is read when the click
            // happens, not when the row was bound.
            ViewUtils.throttleClick(binding.root, 500L) {
                activity.menuDialog?.dismiss()
                when (holder.modelPosition) {
                    0 -> activity.norriNiaAction.onKeyMenu()

                    1 -> activity.norriNiaAction.onKeyHome()

                    // Opens a clipboard dialog and sends the entered text to the cloud phone, then
                    // shows a toast to confirm.
                    2 -> PhoneClipboardDialog(object : PhoneClipboardDialog.ClipboardResultCallback {
                        override fun onResult(value: String) {
                            activity.norriNiaAction.onClipBoard(value)
                            ToastUtils.show("文本已复制到云手机")
                        }
                    }).show(activity.supportFragmentManager, "clipboard")

                    3 -> {
                        // Flips the bottom nav using the current orientation and saves the new
                        // visibility under a key prefixed with the SDK user token, so each user
                        // keeps a separate setting.
                        val isShow = if (!activity.hasBottomNav()) {
                            activity.addBottomNav(activity.getResources().configuration.orientation)
                            true
                        } else {
                            activity.removeBottomNav()
                            false
                        }
                        KeyValueStore.instance.put(
                            QcpOemSdkParamsHelper.getSdkUserToken() + "params_phone_config_nav",
                            isShow
                        )
                    }

                    // Asks the user to confirm the restart, and only after confirmation shows the
                    // tip and closes the screen.
                    4 -> activity.confirmRestartPhone(activity.phoneCode, object : Function0<Unit> {
                        override fun invoke() {
                            ToastUtils.show(activity.getString(R.string.phone_restart_tip))
                            activity.finish()
                        }
                    })

                    5 -> activity.finish()
                }
            }
        }
    }
}
