/* Stand-in for SmartRefreshLayout's listeners (see ../SmartRefreshLayout.kt). */
package com.scwang.smart.refresh.layout.listener

import com.scwang.smart.refresh.layout.api.RefreshLayout

fun interface OnRefreshListener {
    fun onRefresh(layout: RefreshLayout)
}

fun interface OnLoadMoreListener {
    fun onLoadMore(layout: RefreshLayout)
}
