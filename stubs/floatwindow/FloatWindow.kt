/*
 * Stand-in for the EasyWindow float-window library (not served by Maven Central): a small window
 * over one activity (WindowManager, TYPE_APPLICATION) holding a root layout, placed by gravity and
 * offsets, optionally dragged. Only the members this project calls.
 */
package floatwindow

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import draggable.DragBehavior

open class FloatWindow<T>(val activity: Activity) {
    val context: Context get() = activity
    val rootLayout: FrameLayout = FrameLayout(activity)
    val windowParams = WindowManager.LayoutParams().apply {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        type = WindowManager.LayoutParams.TYPE_APPLICATION
        format = PixelFormat.TRANSLUCENT
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        gravity = 0
    }
    var draggable: DragBehavior? = null
    var positioner: WindowPositioner? = null
    var listener: PositionListener? = null
    var showing = false
        private set

    fun interface ClickHandler {
        fun onClick(window: FloatWindow<*>, view: View)
    }

    interface PositionListener {
        fun onPositionChanged()
    }

    /** Flips [flag] in the window's flags. */
    fun updateWindowFlags(flag: Int) {
        windowParams.flags = windowParams.flags xor flag
        refreshWindow()
    }

    fun setGravity(gravity: Int) = apply { windowParams.gravity = gravity; refreshWindow() }
    fun setXOffset(x: Int) = apply { windowParams.x = x; refreshWindow() }
    fun setYOffset(y: Int) = apply { windowParams.y = y; refreshWindow() }

    fun refreshLayout() {
        rootLayout.requestLayout()
    }

    fun refreshWindow() {
        if (showing) activity.windowManager.updateViewLayout(rootLayout, windowParams)
    }

    fun show() {
        if (activity.isFinishing) return
        if (windowParams.gravity == 0) windowParams.gravity = Gravity.START or Gravity.TOP
        if (showing) refreshWindow() else {
            activity.windowManager.addView(rootLayout, windowParams)
            showing = true
            draggable?.attach(this)
        }
    }

    fun cancel() {
        if (!showing) return
        activity.windowManager.removeViewImmediate(rootLayout)
        showing = false
    }

    /** Called by a drag behaviour after it moved the window. */
    fun onMoved() {
        refreshWindow()
        listener?.onPositionChanged()
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity): FloatWindow<*> = FloatWindow<Any>(activity)
    }
}

/** Keeps the window inside the screen when the configuration (orientation) changes. */
class WindowPositioner(private var configuration: Configuration) {
    fun register(context: Context, window: FloatWindow<*>) {
        configuration = Configuration(context.resources.configuration)
        val dm = context.resources.displayMetrics
        window.windowParams.x = window.windowParams.x.coerceIn(0, dm.widthPixels)
        window.windowParams.y = window.windowParams.y.coerceIn(0, dm.heightPixels)
    }
}

/** A click on a view of the window, handed to [handler] with the window. */
class EasyWindowClickListener(
    private val window: FloatWindow<*>,
    private val handler: FloatWindow.ClickHandler
) : View.OnClickListener {
    override fun onClick(v: View) = handler.onClick(window, v)
}
