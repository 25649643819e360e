/*
 * Replaces the base web client with one built for H5 payment redirects. Links that are not http(s)
 * are opened by an external app and never loaded in the WebView. Reaching a pay URL arms a
 * WXH5PayHandler that records its redirect_url query parameter. That handler is the only state
 * carried between shouldOverrideUrlLoading calls. The next network navigation clears it, and that
 * navigation is blocked if it equals the stored redirect URL.
 */
package com.lormevio.qygf.basic

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient

import com.lormevio.qygf.common.WXH5PayHandler

import java.util.Locale

class PayWebActivity : BasicWebActivity() {

    private var mWXH5PayHandler: WXH5PayHandler? = null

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
            // Same extras as the base launch, but starts this subclass so its client is used.
            val intent = Intent(context, PayWebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun getWebClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // Null or empty URLs, and ones Uri.parse rejects, are consumed by returning true,
                // so nothing loads.
                if (TextUtils.isEmpty(url)) {
                    return true
                }
                var uri: Uri? = null
                try {
                    uri = Uri.parse(url)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (uri == null) {
                    return true
                }

                val isNetWorkUrl = URLUtil.isNetworkUrl(url)
                // Every non-http(s) URL returns true from this branch, whether or not an app
                // handled it.
                if (!isNetWorkUrl) {
                    //H5 支付过程中重定向到微信/支付宝 App 的 scheme 时，直接拉起 App
                    if (mWXH5PayHandler != null) {
                        if (!TextUtils.isEmpty(url)) {
                            val lowercaseUrl = url!!.lowercase(Locale.getDefault())
                            if (lowercaseUrl.startsWith("weixin://") || lowercaseUrl.startsWith("alipays://")) {
                                try {
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                    view.context.startActivity(intent)
                                } catch (ignored: Exception) {
                                }
                                finish()
                                return true
                            }
                        }
                    }
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // CATEGORY_BROWSABLE limits matches to activities that accept links from a
                        // browser, and clearing component and selector leaves the target to intent
                        // filter matching alone.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        view.context.startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
                //判断是否需要做重定向循环的跳转
                if (WXH5PayHandler.isWXH5PayUrl(url!!)) {
                    mWXH5PayHandler = WXH5PayHandler()
                    mWXH5PayHandler!!.redirectUrl = try {
                        Uri.parse(url).getQueryParameter("redirect_url")
                    } catch (e: Exception) {
                        null
                    }
                    return false
                } else if (mWXH5PayHandler != null) {
                    val redirectUrl: String? = mWXH5PayHandler!!.redirectUrl
                    if (!TextUtils.isEmpty(url) && url!!.equals(redirectUrl, ignoreCase = true)) {
                        mWXH5PayHandler = null
                        return true
                    }
                    mWXH5PayHandler = null
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

        }
    }
}
