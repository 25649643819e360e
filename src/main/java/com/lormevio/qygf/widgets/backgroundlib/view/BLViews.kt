/*
 * Three plain subclasses of TextView, LinearLayout and ConstraintLayout that add no behaviour.
 * Each offers the context-and-attrs constructor, so it can be inflated from layout XML.
 */
package com.lormevio.qygf.widgets.backgroundlib.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views whose background is given in the layout. */
class BLTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)

class BLLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)

class BLConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs)
