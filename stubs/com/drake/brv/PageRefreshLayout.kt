/* Stand-in for com.drake BRV's paged refresh layout (see BindingAdapter.kt): a SmartRefreshLayout with page state. */
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * In this stub the state calls only end a pull refresh. showContent ignores hasMore and never ends
 * a load-more, showEmpty and showError show no state view, and addData never shows an empty state.
 * BRV's layout ends either action, marks no more data and switches StateLayout views.
 */
open class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {

    /** Page number of the next load; 1 after a refresh. */
    var index = 1
    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null
    private var onLoadMore: (PageRefreshLayout.() -> Unit)? = null
    private var onLoading: (android.view.View.(Any?) -> Unit)? = null

    init {
        setOnRefreshListener(com.scwang.smart.refresh.layout.listener.OnRefreshListener { index = 1; onRefresh?.invoke(this) })
        setOnLoadMoreListener(com.scwang.smart.refresh.layout.listener.OnLoadMoreListener { onLoadMore?.invoke(this) })
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onRefresh = block
        return this
    }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onLoadMore = block
        return this
    }

    /** Runs when the loading state is shown (showLoading), before any refresh. */
    fun onLoading(block: android.view.View.(Any?) -> Unit): PageRefreshLayout {
        onLoading = block
        return this
    }

    /** Runs onRefresh without showing the pull header. */
    fun refreshing(tag: Any? = null) {
        index = 1
        onRefresh?.invoke(this)
    }

    fun refresh() = refreshing()

    @JvmOverloads
    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        onLoading?.invoke(this, tag)
        if (refresh) refreshing(tag)
    }

    @JvmOverloads
    fun showContent(hasMore: Boolean = true, tag: Any? = null) {
        finishRefresh()
    }

    @JvmOverloads
    fun showEmpty(tag: Any? = null) = showContent(false, tag)

    @JvmOverloads
    fun showError(tag: Any? = null, force: Boolean = false) = showContent(false, tag)

    /** Puts a page of data into the first RecyclerView inside: replaces it on page 1, appends after. */
    @JvmOverloads
    fun addData(data: List<Any?>?, adapter: BindingAdapter? = null, hasMore: BindingAdapter.() -> Boolean = { true }) {
        val a = adapter ?: findRecycler()?.adapter as? BindingAdapter ?: return
        if (index == 1) a.models = data else a.addModels(data)
        index++
        showContent(a.hasMore())
    }

    private fun findRecycler(group: android.view.ViewGroup = this): RecyclerView? {
        for (i in 0 until group.childCount) {
            val v = group.getChildAt(i)
            if (v is RecyclerView) return v
            if (v is android.view.ViewGroup) findRecycler(v)?.let { return it }
        }
        return null
    }
}
