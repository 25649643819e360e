/*
 * Keeps one shared permission list that starts with READ_PHONE_STATE; the storage or media entries
 * are added by initPermissions. initPermissions must run before hasPermissions or
 * requestPermissions for those entries to count, and calling it again adds duplicate entries.
 * requestPermissions either starts a system request with code 1 or, when everything is already
 * granted, reports a granted result through the same handler.
 */
package app.sdk

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.os.Build
import com.lormevio.qygf.R
import app.permission.PermissionHelper2
import app.permission.request.PermissionRequest

object PermissionManager {
    /**
     * Mutable and public, so any caller can add to the list that is checked and requested.
     */
    val permissions = mutableListOf(READ_PHONE_STATE)

    fun initPermissions() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // From API 33, image access uses READ_MEDIA_IMAGES. Older versions use the read
                // and write external storage permissions.
                permissions += READ_MEDIA_IMAGES
            }
            else -> {
                permissions += READ_EXTERNAL_STORAGE
                permissions += WRITE_EXTERNAL_STORAGE
            }
        }
    }

    fun hasPermissions(context: Context): Boolean {
        return PermissionHelper2.hasPermissions(context, *permissions.toTypedArray())
    }

    fun requestPermissions(activity: Activity) {
        permissions.requestPermission(activity)
    }

    private fun MutableList<String>.requestPermission(activity: Activity) {
        // Converted once, so the check, the request and the granted result all use the same array.
        val permissionArray = this.toTypedArray()
        PermissionRequest.from(activity)
            .apply {
                // dialog texts are resolved but not used
                context.getString(R.string.rationale_ask)
                context.getString(android.R.string.ok)
                context.getString(android.R.string.cancel)
                if (PermissionHelper2.hasPermissions(
                        context,
                        *permissionArray
                    ).not()
                ) {
                    if (permissionArray.any {
                            shouldShowRationale(
                                it
                            )
                        }) {
                        requestPermissions(1, *permissionArray)
                    } else {
                        requestPermissions(1, *permissionArray)
                    }
                } else {
                    // When everything is already granted, a result is built with every entry set
                    // to 0 (PERMISSION_GRANTED) and request code 1. The handler gets the same
                    // shape of callback a real request would produce.
                    PermissionHelper2.onRequestPermissionsResult(
                        1,
                        permissionArray,
                        IntArray(permissionArray.size) { 0 },
                        host
                    )
                }
            }
    }
}
