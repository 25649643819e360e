/*
 * Stand-in for the com.drake StateLayout library (not served by Maven Central): a FrameLayout that
 * shows its content or one of the empty / error / loading layouts, with only the members this
 * project calls.
 */
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

enum class Status { LOADING, EMPTY, ERROR, CONTENT }

object StateConfig {
    @JvmStatic var emptyLayout: Int = View.NO_ID
    @JvmStatic var errorLayout: Int = View.NO_ID
    @JvmStatic var loadingLayout: Int = View.NO_ID
    internal var retryIds: IntArray? = null
    internal var onLoading: (View.(Any?) -> Unit)? = null

    @JvmStatic
    fun setRetryIds(vararg ids: Int) {
        retryIds = ids
    }

    @JvmStatic
    fun onLoading(block: View.(Any?) -> Unit) {
        onLoading = block
    }
}

open class StateLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var status: Status = Status.CONTENT
        private set
    var loaded = false
        private set

    private var ownEmptyLayout: Int = View.NO_ID
    val emptyLayout: Int
        get() = if (ownEmptyLayout == View.NO_ID) StateConfig.emptyLayout else ownEmptyLayout
    var errorLayout: Int = View.NO_ID
        get() = if (field == View.NO_ID) StateConfig.errorLayout else field
    var loadingLayout: Int = View.NO_ID
        get() = if (field == View.NO_ID) StateConfig.loadingLayout else field

    private var onRefresh: (StateLayout.(Any?) -> Unit)? = null
    private var onLoading: (View.(Any?) -> Unit)? = null
    private val stateViews = HashMap<Status, View>()
    private var content: View? = null

    fun setEmptyLayout(layout: Int) {
        ownEmptyLayout = layout
    }

    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit): StateLayout {
        onRefresh = block
        return this
    }

    fun onLoading(block: View.(tag: Any?) -> Unit): StateLayout {
        onLoading = block
        return this
    }

    /** Shows the loading layout and, when [refresh], runs the onRefresh block. */
    @JvmOverloads
    fun showLoading(tag: Any? = null, silent: Boolean = false, refresh: Boolean = true) {
        if (!silent) show(Status.LOADING, tag)
        if (refresh) onRefresh?.invoke(this, tag)
    }

    /** Runs onRefresh again without changing what is shown. */
    fun refreshing(tag: Any? = null) {
        showLoading(tag, silent = true, refresh = true)
    }

    @JvmOverloads
    fun showContent(tag: Any? = null) {
        loaded = true
        show(Status.CONTENT, tag)
    }

    @JvmOverloads
    fun showEmpty(tag: Any? = null) = show(Status.EMPTY, tag)

    @JvmOverloads
    fun showError(tag: Any? = null) = show(Status.ERROR, tag)

    private fun contentView(): View? {
        if (content == null) content = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !in stateViews.values }
        return content
    }

    private fun show(state: Status, tag: Any?) {
        status = state
        val content = contentView()
        if (state == Status.CONTENT) {
            stateViews.values.forEach { it.visibility = View.GONE }
            content?.visibility = View.VISIBLE
            return
        }
        val layout = when (state) {
            Status.EMPTY -> emptyLayout
            Status.ERROR -> errorLayout
            else -> loadingLayout
        }
        val view = stateViews[state] ?: (if (layout == View.NO_ID) null else LayoutInflater.from(context).inflate(layout, this, false))?.also {
            stateViews[state] = it
            addView(it)
            StateConfig.retryIds?.forEach { id ->
                it.findViewById<View>(id)?.setOnClickListener { showLoading() }
            }
        }
        content?.visibility = View.GONE
        stateViews.forEach { (s, v) -> v.visibility = if (s == state) View.VISIBLE else View.GONE }
        if (state == Status.LOADING && view != null) {
            (onLoading ?: StateConfig.onLoading)?.invoke(view, tag)
        }
        if (state == Status.ERROR && tag is CharSequence && view != null) {
            (view.findViewById<View>(StateConfig.retryIds?.firstOrNull() ?: View.NO_ID) as? android.widget.TextView)?.text = tag
        }
    }
}
