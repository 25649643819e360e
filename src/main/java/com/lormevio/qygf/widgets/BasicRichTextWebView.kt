/*
 * WebView subclass that every constructor gives the same settings. JavaScript and DOM storage are
 * on, pinch zoom works without on-screen controls, and pages use a wide viewport fitted to the
 * screen with no cache. A BasicWebViewClient bound to this view is also attached.
 */
package com.lormevio.qygf.widgets

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import com.luck.picture.lib.thread.PictureThreadUtils
import app.widget.BasicWebViewClient

class BasicRichTextWebView : WebView {

    constructor(context: Context) : super(context) {
        setupSettings()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupSettings()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupSettings()
    }

    private fun setupSettings() {
        this.settings.apply {
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
            // LOAD_NO_CACHE sends every load to the network instead of serving content from the
            // cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        this.settings.domStorageEnabled = true
        webViewClient = BasicWebViewClient(this)
    }

    override fun getResources(): Resources {
        PictureThreadUtils.runOnUiThread {  }
        return super.getResources()
    }
}
