/*
 * All calls share the one gson instance.
 */
package app.support

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** One shared Gson for the app's local JSON (settings, records). */
object JsonUtils {
    @JvmStatic
    val gson: Gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    /**
     * The anonymous TypeToken captures the full type T, e.g. List<String>, which a Class cannot
     * carry; this needs inline and reified.
     */
    inline fun <reified T> fromJson(json: String?): T = gson.fromJson(json, object : TypeToken<T>() {}.type)
}
