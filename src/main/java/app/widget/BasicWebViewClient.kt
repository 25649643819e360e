/*
 * Intercepts link navigation in the rich-text web view and opens the target in BasicWebActivity
 * titled "详情".
 */
package app.widget

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lormevio.qygf.basic.BasicWebActivity
import com.lormevio.qygf.widgets.BasicRichTextWebView

class BasicWebViewClient(val webView: BasicRichTextWebView) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request yields the text "null" here, not a null URL.
        val url = request?.url.toString()
        BasicWebActivity.launch(webView.context,"详情", url)
        // Returning true keeps the current page from loading the URL.
        return true
    }
}
