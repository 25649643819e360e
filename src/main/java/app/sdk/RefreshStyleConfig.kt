/*
 * Installs app-wide defaults for SmartRefreshLayout headers and footers and for StateConfig's
 * empty, error and loading layouts. CloudSdkInitializer calls setupDefaults once during startup.
 */
package app.sdk

import android.content.Context
import com.drake.statelayout.StateConfig
import com.lormevio.qygf.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout

object RefreshStyleConfig {
    fun setupDefaults() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(::createHeader)
        SmartRefreshLayout.setDefaultRefreshFooterCreator(::createFooter)
        StateConfig.apply {
            emptyLayout = R.layout.layout_empty
            errorLayout = R.layout.layout_error
            loadingLayout = R.layout.layout_loading
            // Inside the state layouts, the view with id msg is registered as the retry trigger.
            setRetryIds(R.id.msg)
            onLoading { }
        }
    }
    
    private fun createHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        // The Material header's spinner uses R.color.theme_color, read from the given context's
        // resources.
        return MaterialHeader(context).setColorSchemeColors(context.resources.getColor(R.color.theme_color))
    }
    
    private fun createFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        return ClassicsFooter(context)
    }
}
