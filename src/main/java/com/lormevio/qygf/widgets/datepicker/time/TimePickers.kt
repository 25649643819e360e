/*
 * Two NumberPicker wheels whose only work is setting a range in init: hours run 0 to 23 and
 * minutes 0 to 59.
 */
package com.lormevio.qygf.widgets.datepicker.time

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/** Picks an hour of the day. */
class HourPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {
    init {
        minValue = 0
        maxValue = 23
    }
}

/** Picks a minute. */
class MinutePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {
    init {
        minValue = 0
        maxValue = 59
    }
}
