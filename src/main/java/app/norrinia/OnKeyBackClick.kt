/*
 * Click listener, usable as a (View) -> Unit function, that ignores the view and calls
 * norriNiaAction.onKeyBack().
 */
package app.norrinia

import android.view.View
import androidx.viewbinding.ViewBinding
import com.lormevio.qygf.basic.act.BasicNorriNiaActivity

class OnKeyBackClick(private val activity: BasicNorriNiaActivity<*>) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.norriNiaAction.onKeyBack()
    }
}
