/*
 * The first getInstance call builds the only instance; later calls return it and ignore the
 * context they pass.
 */
package app.support

import android.content.Context
import java.util.UUID

/** A random id made once per install and kept, sent as device_id once privacy is agreed. */
class DeviceIdentity private constructor(context: Context) {
    val deviceUuid: UUID

    init {
        // The id is kept in its own preferences file, apart from KeyValueStore's.
        val prefs = context.getSharedPreferences("device_identity", Context.MODE_PRIVATE)
        val saved = prefs.getString("device_uuid", null)
        // A saved string that is not a UUID makes fromString throw IllegalArgumentException.
        deviceUuid = if (saved != null) UUID.fromString(saved) else UUID.randomUUID().also {
            prefs.edit().putString("device_uuid", it.toString()).apply()
        }
    }

    companion object {
        @Volatile
        private var instance: DeviceIdentity? = null

        @JvmStatic
        fun getInstance(context: Context): DeviceIdentity =
            instance ?: synchronized(this) { instance ?: DeviceIdentity(context).also { instance = it } }
    }
}
