/*
 * Number wheels for a date, each fixing only its own range in init. DatePicker itself is a bare
 * LinearLayout that adds no children and links no wheels together.
 */
package com.lormevio.qygf.widgets.datepicker.date

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.util.Calendar

/** Picks a year, month and day. */
class DatePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)

class YearPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {
    init {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // If the current year is Y, the wheel spans Y-100 to Y and starts on Y. Y is read once,
        // when the view is constructed.
        minValue = year - 100
        maxValue = year
        value = year
    }
}

class MonthPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {
    init {
        minValue = 1
        maxValue = 12
    }
}

class DayPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {
    init {
        minValue = 1
        maxValue = 31
    }
}
