package com.lormevio.qygf.bean

/**
 * Icon-and-text menu entry; callBack, when set, runs on a click with the clicked view.
 */
data class MenuBean(
    var icon: Int,
    var text: String,
    var callBack: ((android.view.View) -> Unit)? = null
)
