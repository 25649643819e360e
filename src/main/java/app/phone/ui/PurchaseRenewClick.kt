/*
 * Click handler that calls notifyPurchaseReNew with null on the QcpOemSDK instance, but only while
 * the fragment has a context.
 */
package app.phone.ui

import android.view.View
import com.lormevio.qygf.api.QcpOemSDK

class PurchaseRenewClick(private val fragment: PhoneMainFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.context ?: return
        QcpOemSDK.getInstance().notifyPurchaseReNew(null)
    }
}
