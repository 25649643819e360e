/* Stand-in for com.drake Net's cookie jar (see Net.kt): cookies kept in SharedPreferences. */
package com.drake.net.cookie

import android.content.Context
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class PersistentCookieJar(context: Context) : CookieJar {
    private val prefs = context.getSharedPreferences("net_cookies", Context.MODE_PRIVATE)

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val editor = prefs.edit()
        for (c in cookies) editor.putString(url.host + "|" + c.name, c.toString())
        editor.apply()
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return prefs.all.filterKeys { it.startsWith(url.host + "|") }.values.mapNotNull {
            Cookie.parse(url, it.toString())
        }.filter { it.expiresAt > System.currentTimeMillis() }
    }
}
