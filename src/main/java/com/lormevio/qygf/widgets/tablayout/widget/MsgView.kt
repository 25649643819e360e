package com.lormevio.qygf.widgets.tablayout.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** Small badge text on a tab. */
class MsgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
