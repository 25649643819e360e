/*
 * Every property and function reads or writes the same preferences file through prefs, which is
 * fetched again on each access. The many alias names all lead there or back to this object.
 */
package app.support

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value settings, kept in one SharedPreferences file. A missing string reads as "".
 */
object KeyValueStore {

    private const val FILE = "qcp_oem_sdk"

    val prefs: SharedPreferences
        get() = AppContextProvider.get()!!.getSharedPreferences(FILE, Context.MODE_PRIVATE)
    val sp: SharedPreferences get() = prefs
    val storage: SharedPreferences get() = prefs
    val preferences: SharedPreferences get() = prefs

    /**
     * Renamed for Java because its default getter name, getInstance, would clash with the
     * getInstance() function below.
     */
    @get:JvmName("instanceValue")
    val instance: KeyValueStore get() = this

    @JvmStatic
    fun getInstance(): KeyValueStore = this

    @JvmStatic
    fun instance(): KeyValueStore = this

    @JvmStatic
    fun get(): KeyValueStore = this

    @JvmStatic
    fun defaultStore(): KeyValueStore = this

    fun getString(key: String): String = prefs.getString(key, null) ?: ""

    fun getStringValue(key: String): String = getString(key)

    /** The stored value of any type, or null when unset. */
    fun get(key: String): Any? = prefs.all[key]

    /**
     * Throws ClassCastException if the key holds a value that is not a boolean.
     */
    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    fun put(key: String, value: String?) = putString(key, value)

    fun put(key: String, value: Boolean) = putBoolean(key, value)

    fun putString(key: String, value: String?) {
        // apply updates memory at once and writes to disk in the background; a null value removes
        // the key.
        prefs.edit().putString(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    fun setDisplayModelId(id: Int) {
        prefs.edit().putInt("params_display_model_id", id).apply()
    }

    /**
     * Returns 0 when never set.
     */
    fun getDisplayModelId(): Int = prefs.getInt("params_display_model_id", 0)
}
