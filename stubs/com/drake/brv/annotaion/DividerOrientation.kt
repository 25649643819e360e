/* Stand-in for com.drake BRV's divider orientation (see BindingAdapter.kt). */
package com.drake.brv.annotaion

enum class DividerOrientation { VERTICAL, HORIZONTAL, GRID }
