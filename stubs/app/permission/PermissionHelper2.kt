/*
 * Stand-in for the EasyPermissions-style helper the app calls (its own copy is not in the
 * sources): checks runtime permissions and hands a request's result to the granted / denied
 * callbacks of the host. Only the members this project calls.
 */
package app.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionHelper2 {

    interface PermissionCallback {
        fun onPermissionGranted(perms: List<String>)
        fun onPermissionDenied(perms: List<String>)
    }

    @JvmStatic
    fun hasPermissions(context: Context, vararg perms: String): Boolean =
        perms.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** Splits the result into granted and denied and tells every receiver that is a PermissionCallback. */
    @JvmStatic
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, vararg receivers: Any?) {
        val granted = ArrayList<String>()
        val denied = ArrayList<String>()
        permissions.forEachIndexed { i, p ->
            if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) granted.add(p) else denied.add(p)
        }
        for (r in receivers) {
            if (r !is PermissionCallback) continue
            if (granted.isNotEmpty()) r.onPermissionGranted(granted)
            if (denied.isNotEmpty()) r.onPermissionDenied(denied)
        }
    }

    @JvmStatic
    fun handleResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, receiver: Any?) =
        onRequestPermissionsResult(requestCode, permissions, grantResults, receiver)
}
