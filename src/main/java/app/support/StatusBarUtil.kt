/*
 * setTransparent and resetStatusBar replace all systemUiVisibility flags, while
 * setStatusBarLightMode changes only the light-bar bit. Call setLightMode after setTransparent, or
 * its bit is lost.
 */
package app.support

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

/** Status bar colour and icon tone. */
object StatusBarUtil {
    @JvmStatic
    fun setColor(activity: Activity, color: Int) {
        // Needed for statusBarColor to be drawn at all.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = color
    }

    /** Dark icons on a light bar. */
    @JvmStatic
    fun setLightMode(activity: Activity) {
        setStatusBarLightMode(activity.window, true)
    }

    @JvmStatic
    fun setStatusBarLightMode(window: Window, light: Boolean) {
        val decor = window.decorView
        // OR sets the bit and AND with its inverse clears it, leaving the other flags as they
        // were.
        decor.systemUiVisibility = if (light) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    /** Content drawn under a transparent status bar. */
    @JvmStatic
    fun setTransparent(activity: Activity) {
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun resetStatusBar(activity: Activity) {
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every flag, the light-bar bit included; the
        // bar colour stays.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }
}
