/* Stand-in for com.drake BRV's expandable item (see BindingAdapter.kt). */
package com.drake.brv.item

interface ItemExpand {
    /**
     * Unless a model overrides it, this stub drops any value set and reads 0, while BRV leaves the
     * property abstract for the model to store.
     */
    var itemGroupPosition: Int
        get() = 0
        set(value) {}
    var itemExpand: Boolean
    fun getItemSublist(): List<Any?>?
}
