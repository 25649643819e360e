package app.phone.ui

import android.view.View
import com.lormevio.qygf.databinding.FragmentPhoneMainBinding

/**
 * Triggers the page's pull-to-refresh programmatically.
 */
class PhoneMainRefreshClick(private val f: PhoneMainFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        // Throws if the view binding is already gone.
        val b = (f.binding!!) as FragmentPhoneMainBinding
        b.page.autoRefresh()
    }
}
