package com.lormevio.qygf.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/**
 * Input for a short verification code.
 */
class SplitEditTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EditText(context, attrs)
