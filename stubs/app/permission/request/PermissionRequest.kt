/* Stand-in for the permission request helper (see ../PermissionHelper2.kt): asks the system through an activity. */
package app.permission.request

import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat

class PermissionRequest private constructor(val host: Activity) {
    val context: Context get() = host

    fun shouldShowRationale(perm: String): Boolean = ActivityCompat.shouldShowRequestPermissionRationale(host, perm)

    fun requestPermissions(requestCode: Int, vararg perms: String) {
        ActivityCompat.requestPermissions(host, perms, requestCode)
    }

    companion object {
        @JvmStatic
        fun from(activity: Activity): PermissionRequest = PermissionRequest(activity)
    }
}
