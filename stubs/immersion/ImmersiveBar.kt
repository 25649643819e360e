/*
 * Stand-in for the ImmersionBar library's calls here (Maven Central serves
 * com.geyifeng.immersionbar, whose `with` is on ImmersionBar itself, not on a Builder): hides the
 * status bar of an activity.
 */
package immersion

import android.app.Activity
import android.view.View
import android.view.WindowManager

enum class ImmersiveFlag { FLAG_HIDE_STATUS_BAR, FLAG_HIDE_NAVIGATION_BAR, FLAG_HIDE_BAR, FLAG_SHOW_BAR }

class ImmersiveBar private constructor(private val activity: Activity) {
    private var flag = ImmersiveFlag.FLAG_SHOW_BAR

    fun hideBar(flag: ImmersiveFlag) = apply { this.flag = flag }

    fun init() {
        val decor = activity.window.decorView
        when (flag) {
            ImmersiveFlag.FLAG_HIDE_STATUS_BAR -> {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN
            }
            ImmersiveFlag.FLAG_HIDE_NAVIGATION_BAR ->
                decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            ImmersiveFlag.FLAG_HIDE_BAR -> {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
            ImmersiveFlag.FLAG_SHOW_BAR -> activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    object Builder {
        @JvmStatic
        fun with(activity: Activity): ImmersiveBar = ImmersiveBar(activity)
    }
}
