/*
 * Click handler that opens PhoneOperationActivity from the fragment's context, and does nothing
 * when the fragment has no context.
 */
package app.phone.ui

import android.content.Intent
import android.view.View
import com.lormevio.qygf.ui.act.PhoneOperationActivity

class OperationClick(private val fragment: PhoneMainFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val ctx = fragment.context ?: return
        ctx.startActivity(Intent(ctx, PhoneOperationActivity::class.java))
    }
}
