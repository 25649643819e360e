/*
 * Swipe-to-reveal row plus the RecyclerView listener that drives it. The listener picks the row
 * under a press and claims the gesture once sideways travel passes the slop. It then feeds move
 * deltas to dragBy and calls settle on release. The row only shifts its first child's
 * translationX.
 */
package com.lormevio.qygf.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * List row whose first child is the content and whose last child holds actions (e.g. delete)
 * lying under the content's right edge: swiping left uncovers them, swiping right covers them.
 */
class SwipeItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * With a single child there is no menu, so content is null and every method below does
     * nothing.
     */
    private val content: View? get() = if (childCount > 1) getChildAt(0) else null
    private val menuWidth: Int get() = if (childCount > 1) getChildAt(childCount - 1).width else 0

    /**
     * Any negative offset counts, so a row stopped part-way through a drag already reads as open.
     */
    val isOpen: Boolean get() = (content?.translationX ?: 0f) < 0f

    fun open() {
        content?.animate()?.translationX(-menuWidth.toFloat())?.setDuration(150)
    }

    fun close() {
        content?.animate()?.translationX(0f)?.setDuration(150)
    }

    internal fun dragBy(dx: Float) {
        val c = content ?: return
        // Clamped to the menu width. With menuWidth 200 and an offset of -150, a dx of -80 stops
        // at -200. Rightward drags stop at 0.
        c.translationX = (c.translationX + dx).coerceIn(-menuWidth.toFloat(), 0f)
    }

    internal fun settle() {
        val c = content ?: return
        // More than half uncovered snaps open. With menuWidth 200, an offset of -120 opens and -80
        // closes.
        if (-c.translationX > menuWidth / 2f) open() else close()
    }

    /** Lets the rows of a RecyclerView be swiped; a new touch closes any other open row. */
    class SwipeTouchListener(context: Context) : RecyclerView.OnItemTouchListener {
        private val slop = ViewConfiguration.get(context).scaledTouchSlop
        private var target: SwipeItemLayout? = null
        private var lastX = 0f
        private var downX = 0f
        private var dragging = false

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    val row = rv.findChildViewUnder(e.x, e.y) as? SwipeItemLayout
                    // A press on another row, or on no SwipeItemLayout at all, closes the row left
                    // open.
                    if (target != null && target != row) target?.close()
                    target = row
                    downX = e.x
                    lastX = e.x
                    dragging = false
                }
                // Only horizontal travel from the press point is tested against the slop. Once
                // dragging is true, returning it sends later events to onTouchEvent, and the
                // parent is told not to steal them.
                MotionEvent.ACTION_MOVE -> if (!dragging && target != null && Math.abs(e.x - downX) > slop) {
                    dragging = true
                    rv.parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
            return dragging
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            when (e.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    // lastX moves only here, so the first drag step also carries the distance
                    // covered before interception.
                    target?.dragBy(e.x - lastX)
                    lastX = e.x
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    target?.settle()
                    dragging = false
                }
            }
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }
}
