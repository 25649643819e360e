/* Stand-in for SmartRefreshLayout's footer (see layout/SmartRefreshLayout.kt): load-more is not drawn. */
package com.scwang.smart.refresh.footer

import android.content.Context
import com.scwang.smart.refresh.layout.api.RefreshFooter

/**
 * Not a View here, unlike the library's text footer, so nothing is shown.
 */
class ClassicsFooter(val context: Context) : RefreshFooter
