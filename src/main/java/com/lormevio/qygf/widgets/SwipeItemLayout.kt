package com.lormevio.qygf.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Row container of a list item whose actions sit beside its content.
 */
class SwipeItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
