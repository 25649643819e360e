/* Stand-in for com.drake Net's error handler and dialog factory (see Net.kt). */
package com.drake.net.interfaces

import android.util.Log
import com.drake.net.NetConfig

interface NetErrorHandler {
    fun onError(e: Throwable) {
        // This stub only writes the error to the log, unlike Net's default handler, which also
        // shows the user a toast describing the error.
        Log.e(NetConfig.TAG, e.message, e)
    }

    companion object DEFAULT : NetErrorHandler
}
