/*
 * Pairs a callback to run when a dialog shows with an integer priority, offering three preset
 * priority levels.
 */
package com.lormevio.qygf.bean

data class DialogTask(
    var onShowCallback: () -> Unit,
    val priority: Int,
) {
    companion object {
        const val PRIORITY_AD: Int = 0
        const val PRIORITY_SIGN: Int = 10
        const val PRIORITY_UPDATE: Int = 20
    }
}
