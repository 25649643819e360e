package com.lormevio.qygf.basic

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebHistoryItem
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.databinding.ActivityBasicWebBinding

import app.ad.ViewUtils
import app.support.AppLogger
import app.support.StatusBarUtil
import com.lormevio.qygf.common.WXH5PayHandler
import toast.ToastUtils

import java.net.URL
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * web 页面
 */

open class BasicWebActivity: BasicTitleVBActivity<ActivityBasicWebBinding>() {

    var receivedSslDialog: Dialog? = null
    var phoneNumber: String = ""

    companion object {
        const val TAG = "BasicWebAct"
        /**
         * 启动web页面
         *
         * @param context 上下文
         * @param title   标题
         * @param url     url
         */
        fun launch(context: Context, title: String, url: String?) {
            // Builds an explicit intent for this class carrying the "title" and "url" extras that
            // getWebTitle and getWebUrl read back; a null url is stored as is and later becomes an
            // empty string in getUrl.
            val intent = Intent(context, BasicWebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    /**
     * Turns a missing or empty url extra into an empty string, so loadUrl never receives null; a
     * URL is logged only when one is present.
     */
    private fun getUrl(): String? {
        var url = getWebUrl()
        if (url.isNullOrEmpty()) {
            url = ""
        } else {
            Log.d(TAG, "url : $url")
        }
        return url
    }

    private fun getWebTitle(): String? {
        return intent.getStringExtra("title")
    }
    private fun getWebUrl(): String? {
        return intent.getStringExtra("url")
    }

    /**
     * Runs before loadUrl in onContentInit, so the first load already uses these settings, clients
     * and the script bridge.
     */
    private fun initView() {
        // The enclosing page container neither refreshes nor loads more; only the WebView scrolls.
        mViewBind.page.setEnableLoadMore(false)
        mViewBind.page.setEnableRefresh(false)

        val webView = mViewBind.webView

        val webSetting = webView.settings
        //启用js功能
        webSetting.javaScriptEnabled = true
        //允许js自动打开窗口
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.setSupportZoom(true)
        webSetting.builtInZoomControls = true
        webSetting.displayZoomControls = false
        webSetting.databaseEnabled = true
        webSetting.saveFormData = true
        webSetting.domStorageEnabled = true
        webSetting.setGeolocationEnabled(true)
        // Together these honor the page's viewport meta tag and start zoomed out, so the full
        // content width fits the screen.
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true

        //关闭水平滚动条
        webView.isHorizontalScrollBarEnabled = false
        //设置滚动条渐隐
        webView.isScrollbarFadingEnabled = true
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        //去掉滚动阴影
        webView.overScrollMode = View.OVER_SCROLL_NEVER

        webView.webViewClient = getWebClient()
        mViewBind.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 the bar is hidden. Below that it is made visible again if an earlier page
                // hid it, then set to the percentage; for example, 40 shows 40.
                with(mViewBind.progressBar) {
                    if (newProgress >= 100) {
                        ViewUtils.gone(this)
                    } else {
                        if (visibility == View.GONE) {
                            visibility = View.VISIBLE
                        }
                        this.progress = newProgress;
                    }
                }
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }
        }
        // Exposes the inner class to page script under the global name WebToNativeInterface; only
        // its @JavascriptInterface methods can be called.
        webView.addJavascriptInterface(WebToNativeInterface(), "WebToNativeInterface")
    }

    /**
     * Plain substring match anywhere in the URL, so a query parameter containing one of these
     * paths also counts.
     */
    private fun isPayUrl(url: String): Boolean {
        return url.contains("store/weixin-pay") || url.contains("store/alipay")
    }

    /**
     * Open so subclasses can supply their own client; initView installs whatever this returns,
     * once. Here page start shows the progress bar, and both page finish and load errors hide it.
     */
    open fun getWebClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                with(mViewBind.progressBar) {
                    ViewUtils.gone(this)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Log.d(TAG, "onPageStarted url : $url")
                with(mViewBind.progressBar) {
                    ViewUtils.visible(this)
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                with(mViewBind.progressBar) {
                    ViewUtils.gone(this)
                }
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                Log.d(TAG, "shouldInterceptRequest url : ${request?.url}")

                request?.requestHeaders?.entries?.forEach {
                }
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Log.d(TAG, "shouldOverrideUrlLoading url : $url")
                if (url != null) {
                    if (!URLUtil.isNetworkUrl(url) && isAppLaunchUrl(url) && view != null) {
                        launchApp(view, url)
                        finish()
                        return true
                    }
                    if (isPayUrl(url)) {
                        return true
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }


            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
            }
        }
    }

    /**
     * 判断是否是 APP 启动的 URL
     * @param url URL Scheme
     * @return true 是 APP 启动的 URL
     */
    open fun isAppLaunchUrl(url: String): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }

        val lowcaseUrl: String = url.lowercase(Locale.getDefault())
        return lowcaseUrl.startsWith("weixin://")
    }

    /**
     * 启动第三方 APP
     * @param webView WebView
     * @param url     URL Scheme
     * @return true 启动第三方 APP 成功
     */
    open fun launchApp(webView: WebView, url: String): Boolean {
        // Any exception, such as no activity being able to handle the scheme, is swallowed and
        // reported as false.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            webView.context.startActivity(intent)
            return true
        } catch (ignored: java.lang.Exception) {
        }
        return false
    }

    /**
     * Searches backward from the current entry for the nearest network URL that
     * WXH5PayHandler.isWXH5PayUrl does not flag, then jumps straight to it. For example, with
     * history A, P, S, current, where P is a pay URL and S is not http(s), it tries -1 (S,
     * skipped), then -2 (P, skipped), then -3 and goes to A. If no entry qualifies, the activity
     * closes normally.
     */
    override fun onBackPressed() {
        // A snapshot whose currentIndex stays fixed during the loop, so currentIndex + backIndex
        // always addresses the candidate entry.
        val backForwardList = mViewBind.webView.copyBackForwardList()
        var backIndex = -1
        while (mViewBind.webView.canGoBackOrForward(backIndex)) {
            val currentIndex = backForwardList.currentIndex
            val item: WebHistoryItem = backForwardList.getItemAtIndex(currentIndex + backIndex)
            val url = item.url
            if (URLUtil.isNetworkUrl(url) && !WXH5PayHandler.isWXH5PayUrl(url)) {
                mViewBind.webView.goBackOrForward(backIndex)
                return
            } else {
                backIndex --
            }
        }
        super.onBackPressed()
    }

    /**
     * With no title, the title bar is hidden and the status bar is white in light mode; otherwise
     * the title is shown after statusBarMode(false).
     */
    override fun onContentInit(savedInstanceState: Bundle?) {
        initView()
        val webTitle = getWebTitle()
        if (webTitle.isNullOrEmpty()) {
            StatusBarUtil.setColor(this, resources.getColor(R.color.white))
            StatusBarUtil.setLightMode(this)
            titleEnable(false)
        } else {
            statusBarMode(false)
            title(webTitle)
        }

        mViewBind.webView.loadUrl(getUrl())
    }

    /**
     * 是否是包含：platformapi/startapp
     * @param url
     * @return
     */
    fun parseScheme(url: String): Boolean {
        // Because && binds tighter than ||, this is true when the URL contains
        // "platformapi/startapp", or when it contains both "platformapi" and "startapp" anywhere,
        // for example "platformapi?x=startapp".
        return url.contains("platformapi/startapp")
                || url.contains("platformapi")
                && url.contains("startapp")
    }

    /**
     * Inner, so its methods can reach the activity. WebView calls them on a background thread, not
     * the UI thread.
     */
    inner class WebToNativeInterface {
        /**
         * 关闭页面
         */
        @JavascriptInterface
        fun closeWebPage() {
            finish()
        }
        /**
         * post消息
         */
        @JavascriptInterface
        fun postMessage() {
            Toast.makeText(this@BasicWebActivity, "postMessage", Toast.LENGTH_SHORT).show()
        }

        /**
         * 将h5 图片保存到手机
         */
        @JavascriptInterface
        fun savePictureWebToNative(url: String?) {
            AppLogger.debug("savePictureWebToNative url = $url")
            // Null, empty or non-http(s) URLs end the call silently; the return inside the inline
            // let leaves savePictureWebToNative itself.
            url?.let {
                if (url.isEmpty() || !URLUtil.isNetworkUrl(url)) return
                // Bridge calls arrive off the main thread, so scopeDialog is started from the UI
                // thread. The download, decode and gallery insert then run on Dispatchers.IO, and
                // only the toasts switch back to Main.
                runOnUiThread {
                    scopeDialog(dispatcher = Dispatchers.IO) { // 在一个 协程中
                        //直接以字节流的形式保存
                        try {
                            //这里使用异步io
                            val inputStream = URL(url).openConnection().getInputStream()
                            val bitmap = BitmapFactory.decodeStream(inputStream)
                            MediaStore.Images.Media.insertImage(this@BasicWebActivity.contentResolver, bitmap, "演示应用保存图片", "演示应用保存图片")
                            withContext(Dispatchers.Main) {
                                ToastUtils.show("图片已保存至您的相册")
                            }
                        } catch (e: Exception) {
                            // Any exception from connecting, reading, decoding or inserting ends
                            // here and shows the failure toast on the main thread.
                            withContext(Dispatchers.Main) {
                                ToastUtils.show("图片保存相册失败,请截屏保存")
                            }
                        }
                    }
                }
            }
        }
    }
}
