/*
 * Hook that accepts an activity and does nothing with it.
 */
package com.lormevio.qygf.basic.act

import android.app.Activity

/**
 * Per-screen set-up run by BasicActivity right after onCreate; the SDK itself needs none.
 */
object ActivitySetup {
    @JvmStatic
    fun setup(activity: Activity) {
    }
}
