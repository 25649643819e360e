package com.lormevio.qygf.widgets

import android.content.Context
import android.util.AttributeSet
import com.lormevio.qygf.widgets.tablayout.CommonTabLayout

/** The upload screen's tab row. */
class CustomTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CommonTabLayout(context, attrs)
