/*
 * All checks go through capabilities, which is null with no context, no ConnectivityManager or no
 * active network.
 */
package app.support

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** What kind of network the device is on. */
object NetworkUtils {
    private fun capabilities(context: Context?): NetworkCapabilities? {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        return cm.getNetworkCapabilities(cm.activeNetwork ?: return null)
    }

    @JvmStatic
    fun isNetConnected(context: Context?): Boolean = capabilities(context) != null

    @JvmStatic
    fun isMobileNetwork(context: Context?): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true

    @JvmStatic
    fun isMobile(context: Context?): Boolean = isMobileNetwork(context)

    @JvmStatic
    fun isNotWifi(context: Context?): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) != true
}
