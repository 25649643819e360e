/*
 * Wraps one scrollable child inside a ViewPager2 and decides, for each touch gesture, whether the
 * pager may take it over. On each intercept pass the host finds the nearest ViewPager2 ancestor
 * and checks whether its first child can scroll along the pager's axis. It then calls
 * requestDisallowInterceptTouchEvent on its parent. The start coordinates recorded on ACTION_DOWN
 * are kept in fields and reused by later ACTION_MOVE events.
 */
package com.lormevio.qygf.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {
    var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var startX = 0f
    private var startY = 0f

    /**
     * True for 0, which is the horizontal constant of both LinearLayoutManager and
     * OrientationHelper and matches ViewPager2's horizontal orientation value.
     */
    private val Int.isViewHorizontal: Boolean
        get() = listOf(
            LinearLayoutManager.HORIZONTAL,
            OrientationHelper.HORIZONTAL
        ).contains(this)

    /**
     * 检查子View是否可以水平或垂直方向滑动
     */
    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // Negating the sign turns a finger delta into a scroll direction: a delta of -1 gives
        // direction 1, and a delta of 1 gives -1. Any orientation other than 0 or 1 throws.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false // 水平滑动
            1 -> child?.canScrollVertically(direction) ?: false  // 垂直滑动
            else -> throw IllegalArgumentException()
        }
    }

    private fun handleInterceptTouchEvent(event: MotionEvent) {
        val orientation = parentViewPager?.orientation ?: return

        // 仅处理子View可以水平或垂直方向滑动，否则不拦截
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        if (event.action == MotionEvent.ACTION_DOWN) {
            // 记录按下时的位置
            startX = event.x
            startY = event.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            // 处理滑动时的位置
            val dx = event.x - startX
            val dy = event.y - startY
            val isViewHorizontal = orientation.isViewHorizontal
            // 对于小滑动，增加缩放因子
            val scaledDx = dx.absoluteValue * if (isViewHorizontal) .5f else 1f
            // The axis that matches the pager is halved, so a drag must be clearly off-axis to be
            // handed over. Example: in a horizontal pager with dx 20, dy 12 and slop 8, scaledDx
            // is 10 and scaledDy is 12. The gesture counts as vertical, so the parent may
            // intercept.
            val scaledDy = dy.absoluteValue * if (isViewHorizontal) 1f else .5f

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isViewHorizontal == (scaledDy > scaledDx)) {
                    // 如果视图和滑动方向不匹配，允许ViewPager拦截事件
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // 经过检查，如果子项可滚动，不允许父级拦截事件
                    if (canChildScroll(orientation, if (isViewHorizontal) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        // The decision only reaches the parent through the disallow flag; the host itself returns
        // FrameLayout's default result.
        return super.onInterceptTouchEvent(e)
    }

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }
}
