/* Stand-in for Toaster's default style (see toast/ToastUtils.kt): centred near the bottom. */
package toaststyle

import android.view.Gravity
import android.widget.Toast

open class DefaultHandler {
    open fun apply(toast: Toast) {
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 200)
    }
}
