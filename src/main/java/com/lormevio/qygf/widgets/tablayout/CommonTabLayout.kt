/*
 * Tab bar built from TabEntity items. setTabData turns each item into an equal-width TextView. A
 * click on it either reports a reselect or moves currentTab and reports the new index. Data,
 * selection, text size and colour changes all funnel into updateTabs, which restyles every tab
 * from the current fields.
 */
package com.lormevio.qygf.widgets.tablayout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** A tab's title and its icons (0 for none). */
interface TabEntity {
    fun getTabTitle(): String
    fun getTabSelectedIcon(): Int
    fun getTabUnselectedIcon(): Int
}

interface OnTabSelectListener {
    fun onTabSelect(position: Int)
    fun onTabReselect()
}

/**
 * A row of equal tabs, each an icon over a title; tapping one selects it and tells the listener.
 */
open class CommonTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var tabs: List<TabEntity> = emptyList()
    private var listener: OnTabSelectListener? = null
    private var textSize = 12f
    /**
     * Opaque ARGB colours. The literals are Longs above Int.MAX_VALUE, so toInt keeps their low 32
     * bits.
     */
    private var selectColor = 0xFF000000.toInt()
    private var unselectColor = 0xFF888888.toInt()

    var currentTab: Int = 0
        set(value) {
            // Any index is stored. One outside the tabs leaves no tab styled as selected, and
            // setting it from code never calls the listener.
            field = value
            updateTabs()
        }

    init {
        orientation = HORIZONTAL
    }

    fun setTextsize(sp: Float) {
        textSize = sp
        updateTabs()
    }

    fun setTextSelectColor(color: Int) {
        selectColor = color
        updateTabs()
    }

    fun setTextUnselectColor(color: Int) {
        unselectColor = color
        updateTabs()
    }

    fun setOnTabSelectListener(l: OnTabSelectListener?) {
        listener = l
    }

    fun setTabData(data: ArrayList<out TabEntity>) {
        // Copied, so later changes to the caller's list do not reach the tabs.
        tabs = ArrayList(data)
        removeAllViews()
        tabs.forEachIndexed { index, tab ->
            val tv = TextView(context)
            tv.text = tab.getTabTitle()
            tv.gravity = Gravity.CENTER
            tv.setOnClickListener {
                if (currentTab == index) listener?.onTabReselect() else {
                    currentTab = index
                    listener?.onTabSelect(index)
                }
            }
            // A width of 0 with weight 1 gives every tab an equal share of the row.
            addView(tv, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        updateTabs()
    }

    private fun updateTabs() {
        for (i in 0 until childCount) {
            // Children that are not TextViews, or that lack a matching entry, are skipped.
            val tv = getChildAt(i) as? TextView ?: continue
            val tab = tabs.getOrNull(i) ?: continue
            val selected = i == currentTab
            tv.isSelected = selected
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            tv.setTextColor(if (selected) selectColor else unselectColor)
            val icon = if (selected) tab.getTabSelectedIcon() else tab.getTabUnselectedIcon()
            // The icon is placed above the title, and resource id 0 shows none.
            tv.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
        }
    }
}
