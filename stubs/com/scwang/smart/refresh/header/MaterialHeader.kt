/* Stand-in for SmartRefreshLayout's material header (see layout/SmartRefreshLayout.kt): its colours. */
package com.scwang.smart.refresh.header

import android.content.Context
import com.scwang.smart.refresh.layout.api.RefreshHeader

class MaterialHeader(val context: Context) : RefreshHeader {
    override var colors: IntArray = IntArray(0)
        private set

    /**
     * Only stores the colours; colours set after the layout is built never reach its spinner.
     */
    fun setColorSchemeColors(vararg colors: Int): MaterialHeader {
        this.colors = colors
        return this
    }
}
