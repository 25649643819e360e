/*
 * Stand-in for SmartRefreshLayout (the served 2.x AARs are built against the old support library,
 * which this build has not): pull-to-refresh on androidx SwipeRefreshLayout, with only the members
 * this project calls. The default header's colours tint the spinner.
 */
package com.scwang.smart.refresh.layout

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as SmartOnLoadMore
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as SmartOnRefresh

fun interface DefaultRefreshHeaderCreator {
    fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader
}

fun interface DefaultRefreshFooterCreator {
    fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter
}

open class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs), RefreshLayout {

    private var refreshListener: SmartOnRefresh? = null
    private var loadMoreListener: SmartOnLoadMore? = null
    private var enableLoadMore = true
    val refreshHeader: RefreshHeader? = headerCreator?.createRefreshHeader(context, this)
    val refreshFooter: RefreshFooter? = footerCreator?.createRefreshFooter(context, this)

    init {
        refreshHeader?.colors?.takeIf { it.isNotEmpty() }?.let { setColorSchemeColors(*it) }
        // With no refresh listener the spinner keeps turning until finishRefresh, whereas the
        // library ends the refresh on its own after a delay.
        super.setOnRefreshListener { refreshListener?.onRefresh(this@SmartRefreshLayout) }
    }

    fun setOnRefreshListener(listener: SmartOnRefresh): SmartRefreshLayout {
        refreshListener = listener
        return this
    }

    /**
     * The load-more listener is kept but never called, and finishLoadMore and setEnableLoadMore
     * change nothing on screen, unlike the library, which loads on pull-up.
     */
    fun setOnLoadMoreListener(listener: SmartOnLoadMore): SmartRefreshLayout {
        loadMoreListener = listener
        return this
    }

    override fun finishRefresh(): RefreshLayout {
        isRefreshing = false
        return this
    }

    override fun finishLoadMore(): RefreshLayout = this

    /** Shows the spinner and runs the refresh listener. */
    override fun autoRefresh(): Boolean {
        if (!isEnabled) return false
        isRefreshing = true
        refreshListener?.onRefresh(this@SmartRefreshLayout)
        return true
    }

    override fun setEnableRefresh(enabled: Boolean): RefreshLayout {
        isEnabled = enabled
        return this
    }

    override fun setEnableLoadMore(enabled: Boolean): RefreshLayout {
        enableLoadMore = enabled
        return this
    }

    companion object {
        private var headerCreator: DefaultRefreshHeaderCreator? = null
        private var footerCreator: DefaultRefreshFooterCreator? = null

        @JvmStatic
        fun setDefaultRefreshHeaderCreator(creator: DefaultRefreshHeaderCreator) {
            headerCreator = creator
        }

        @JvmStatic
        fun setDefaultRefreshFooterCreator(creator: DefaultRefreshFooterCreator) {
            footerCreator = creator
        }
    }
}
