/*
 * get() stays null until init runs.
 */
package app.support

import android.annotation.SuppressLint
import android.content.Context

/** Holds the application context for code that has none at hand. */
object AppContextProvider {
    @SuppressLint("StaticFieldLeak")
    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        // The application context outlives any Activity passed in; the given context is kept only
        // when it has none.
        this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun get(): Context? = context
}
