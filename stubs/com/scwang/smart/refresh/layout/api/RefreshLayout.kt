/* Stand-in for SmartRefreshLayout's interfaces (see layout/SmartRefreshLayout.kt). */
package com.scwang.smart.refresh.layout.api

interface RefreshLayout {
    fun finishRefresh(): RefreshLayout
    fun finishLoadMore(): RefreshLayout
    fun autoRefresh(): Boolean
    fun setEnableRefresh(enabled: Boolean): RefreshLayout
    fun setEnableLoadMore(enabled: Boolean): RefreshLayout
}

interface RefreshHeader {
    /** Spinner colours; empty for the default. */
    val colors: IntArray get() = IntArray(0)
}

interface RefreshFooter
