/* Stand-in for com.drake BRV: setting a RecyclerView's models by call (see BindingAdapter.kt). */
package com.drake.brv.utils

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setModels(list: List<Any?>?) {
    bindingAdapter.models = list
}
