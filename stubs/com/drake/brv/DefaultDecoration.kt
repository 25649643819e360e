/* Stand-in for com.drake BRV's divider decoration (see BindingAdapter.kt). */
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation

/** Leaves [size] px between items (and draws [drawable] there when set). */
class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    var orientation: DividerOrientation = DividerOrientation.HORIZONTAL
    private var size = 1
    private var drawable: Drawable? = null
    private var marginStart = 0
    private var marginEnd = 0

    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) (width * context.resources.displayMetrics.density).toInt() else width
    }

    fun setDrawable(drawableRes: Int) {
        drawable = ContextCompat.getDrawable(context, drawableRes)
        drawable?.intrinsicHeight?.takeIf { it > 0 }?.let { size = it }
    }

    fun setMargin(start: Int = 0, end: Int = 0, dp: Boolean = false) {
        val d = if (dp) context.resources.displayMetrics.density else 1f
        marginStart = (start * d).toInt()
        marginEnd = (end * d).toInt()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        when (orientation) {
            DividerOrientation.HORIZONTAL -> if (position > 0) outRect.top = size
            DividerOrientation.VERTICAL -> if (position > 0) outRect.left = size
            DividerOrientation.GRID -> {
                val span = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
                val column = position % span
                outRect.left = column * size / span
                outRect.right = size - (column + 1) * size / span
                if (position >= span) outRect.top = size
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = drawable ?: return
        // Only horizontal dividers from a drawable are painted here. BRV's decoration also paints
        // vertical and grid dividers and plain colour dividers, while this stub leaves those gaps
        // empty.
        if (orientation != DividerOrientation.HORIZONTAL) return
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            d.setBounds(parent.paddingLeft + marginStart, child.top - size, parent.width - parent.paddingRight - marginEnd, child.top)
            d.draw(canvas)
        }
    }
}
