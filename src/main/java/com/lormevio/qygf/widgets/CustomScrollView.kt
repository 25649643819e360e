/*
 * NestedScrollView that only takes touches for vertical drags and leaves horizontal swipes to its
 * children.
 */
package com.lormevio.qygf.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

class CustomScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var startX: Float = 0.0f
    private var startY: Float = 0.0f

    private var isVerticalDrag: Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var isIntercepted = super.onInterceptTouchEvent(ev)
        val x = ev.x
        val y = ev.y
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = x
                startY = y
                isVerticalDrag = false
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = x - startX
                val deltaY = y - startY
                // Ties count as vertical: dx 10 with dy 30 is vertical, while dx 40 with dy 20 is
                // horizontal.
                isVerticalDrag = abs(deltaX) <= abs(deltaY)

            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isVerticalDrag = false
                startY = 0.0f
                startX = 0.0f
            }
        }

        // Both conditions must hold. ACTION_DOWN resets the flag, so it is never intercepted.
        // Horizontal drags stay with the child even when NestedScrollView would take them.
        if (isIntercepted && isVerticalDrag) {
            return true
        }
        return false
    }

}
