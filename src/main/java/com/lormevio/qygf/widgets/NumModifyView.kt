/*
 * A counter with reduce and add buttons that holds a Long between 1 and a maximum set through
 * setMaxNum. Each button is enabled only while a step in its direction is allowed, and every click
 * reports the new value to the registered callback.
 */
package com.lormevio.qygf.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.lormevio.qygf.databinding.LayoutNumModifyBinding

class NumModifyView : FrameLayout {
    constructor(context: Context) : super(context) {
        inflateAndBind()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateAndBind()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateAndBind()
    }

    private var binding: LayoutNumModifyBinding? = null
    /**
     * Read-only from outside; changed only by setMaxNum and the two click handlers.
     */
    var num = 1L
        private set
    private var numChangeListener: ((num: Long) -> Unit)? = null
    /**
     * Stays -1 until setMaxNum is called.
     */
    private var maxNum: Long = -1L

    fun setMaxNum(max: Long) {
        // A max of 0 starts the count at 0 with both buttons disabled; otherwise it starts at 1.
        // For example, max 5 enables only add, and max 1 disables both.
        val initNum = if (max == 0L) 0L else 1L
        num = initNum
        binding?.tvNum?.text = initNum.toString()
        maxNum = max
        binding?.tvAdd?.isEnabled = maxNum > 1 && num < maxNum
        binding?.tvReduce?.isEnabled = num > 1
    }

    private fun inflateAndBind() {
        binding = LayoutNumModifyBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.apply {
            tvReduce.setOnClickListener { onReduceClick(this@NumModifyView, this@apply, it) }
            tvAdd.setOnClickListener { onAddClick(this@NumModifyView, this@apply, it) }
        }

    }

    private fun onReduceClick(target: NumModifyView, binding: LayoutNumModifyBinding, view: View) {
        target.num--
        if (target.num == 1L) {
            // Reduce turns off on reaching 1, so clicks cannot take num below 1.
            binding.tvReduce.isEnabled = false
        }
        binding.tvAdd.isEnabled = true
        binding.tvNum.text = target.num.toString()
        // Only clicks notify the callback; setMaxNum resets num without calling it.
        target.numChangeListener?.invoke(target.num)
    }

    private fun onAddClick(target: NumModifyView, binding: LayoutNumModifyBinding, view: View) {
        target.num++
        if (target.num == target.maxNum) {
            // With maxNum 3, two clicks go 1, 2, 3, and the second click disables add.
            binding.tvAdd.isEnabled = false
        }
        binding.tvReduce.isEnabled = true
        binding.tvNum.text = target.num.toString()
        target.numChangeListener?.invoke(target.num)
    }

    fun setNumChangeListener(callBack: (num: Long) -> Unit) {
        this.numChangeListener = callBack
    }
}
