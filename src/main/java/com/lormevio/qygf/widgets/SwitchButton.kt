/*
 * Self-drawn toggle whose only state is isChecked. Every change, whether from a tap, toggle or
 * direct assignment, passes through its setter. The setter redraws the view and then notifies the
 * listener.
 */
package com.lormevio.qygf.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * On/off switch: a tap toggles it and tells the listener; setting isChecked in code tells it too.
 */
class SwitchButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(view: SwitchButton, isChecked: Boolean)
    }

    private var listener: OnCheckedChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    var isChecked: Boolean = false
        set(value) {
            // Assigning the current value returns early, so the listener never hears a non-change.
            if (field == value) return
            field = value
            invalidate()
            listener?.onCheckedChanged(this, value)
        }

    init {
        isClickable = true
        setOnClickListener { isChecked = !isChecked }
    }

    fun setOnCheckedChangeListener(l: OnCheckedChangeListener?) {
        listener = l
    }

    fun toggle() {
        isChecked = !isChecked
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = resources.displayMetrics.density
        // Asks for 48×28 dp, then lets resolveSize fit that to the parent's spec. At density 3
        // that requests 144×84 px.
        setMeasuredDimension(resolveSize((48 * d).toInt(), widthMeasureSpec), resolveSize((28 * d).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        rect.set(0f, 0f, width.toFloat(), h)
        paint.color = if (isChecked) Color.parseColor("#FF4A90D9") else Color.parseColor("#FFCCCCCC")
        canvas.drawRoundRect(rect, h / 2, h / 2, paint)
        paint.color = Color.WHITE
        val cx = if (isChecked) width - h / 2 else h / 2
        // A corner radius of h/2 makes the track a pill, and the thumb sits at the right end when
        // checked. For example, 144×84 gives a centre of 102 and a radius of 39.
        canvas.drawCircle(cx, h / 2, h / 2 - 3, paint)
    }
}
