/*
 * Subclasses override initView and setupViews rather than onViewCreated, and use the short helpers
 * here, each of which only forwards to one app.ad function.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ad.scaleIntPx
import app.ad.setGone
import app.ad.setOnDebouncedClick
import app.ad.setVisible

/**
 * Base of the app's fragments: once the view exists, initView and then setupViews run.
 */
abstract class BaseFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupViews()
    }

    open fun initView() {}

    open fun setupViews() {}

    fun dp(value: Int): Int = scaleIntPx(value)

    fun clickWithDelay(view: View, interval: Long, block: (View) -> Unit) = view.setOnDebouncedClick(interval, block)

    fun hideView(view: View) = view.setGone()

    fun showView(view: View) = view.setVisible()

    /**
     * Qualified with its package because an unqualified bundleOf here would resolve to this same
     * member and call itself without end.
     */
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = app.ad.bundleOf(*pairs)
}
