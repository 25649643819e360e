/*
 * Shows one web page whose address arrives in the launching intent, inside a WebView built in code
 * and placed in the layout's container. Each non-error page start restarts a 15-second countdown,
 * and a page finish or main-frame error cancels it. A timeout or error swaps in a bundled error
 * page and sets isLoadingLocalHtml. Errors and reload requests travel as handler messages to
 * handleMessage. Page scripts reach the activity through the bridge registered as "Android" to
 * show a toast or to reload the last real page recorded in onPageStarted.
 */
package com.brivitor.sdk.web.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseMvpActivity2;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.base.widget.LollipopFixedWebView;
import com.brivitor.sdk.basic.AppBuildConfig;
import com.brivitor.sdk.basic.helper.ApkUtils;
import com.brivitor.sdk.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.handler.WeakHandler;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页页面
 */
public class WebActivity extends BaseMvpActivity2 implements WeakHandler.Callback {
    /**
     * Intent extra key, written by getStartIntent and read by getConsultUrl.
     */
    public static final String COMMON_WEB_URL = "url";
    /**
     * Bundled error page. Callbacks compare URLs against it so that loading it neither restarts
     * the timer nor becomes lastLoadedUrl.
     */
    public static final String HTML_FILE_WEB_ERROR = "file:///android_asset/rf_no_data/web_error.html";
    public WebView webView;
    public FrameLayout frameLayout;
    public LoadTimeoutTimer timer;
    /**
     * Set by a timeout or a main-frame error and cleared only by a reload message. While it is
     * true, onPageStarted does not update lastLoadedUrl.
     */
    public boolean isLoadingLocalHtml = false;
    private WeakHandler<WebActivity> mHandler;
    private WebViewClient webViewClient;
    private String consultUrl;
    /**
     * Last started page that was not the error page. A reload prefers it over the intent URL.
     */
    private String lastLoadedUrl;
    /**
     * Makes loadConsultPage run only once per activity instance.
     */
    private boolean consultPageLoaded = false;

    public WebActivity() {
        // Assigned only here, so the bridge and the client always post to this one handler.
        mHandler = new WeakHandler<>(this);
    }

    public static Intent getStartIntent(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(COMMON_WEB_URL, url);
        return intent;
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }


    @Override
    public int getMainViewLayoutId() {
        return R.layout.webview_fragment_web_refresh;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameLayout = (FrameLayout) findViewById(R.id.web_Container);
        //创建FrameLayout.LayoutParams，改变属性值
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Built in code rather than in the layout, then added at index 0 so the container's other
        // children draw above it.
        webView = new LollipopFixedWebView(WebActivity.this);
        webView.setLayoutParams(layoutParams);
        if (webView.getSettings() != null) {
            String oldUA = webView.getSettings().getUserAgentString();
            if (null == oldUA) {
                oldUA = "";
            }
            // For example, a default agent "X" becomes "X booster/V(C)", where V is the version
            // name and C the channel id. A null default becomes an empty prefix so the result does
            // not start with "null".
            webView.getSettings().setUserAgentString(oldUA + " booster/" + AppBuildConfig.versionName + "(" + AppBuildConfig.channelId+")");
            // Fixed at 100 so the system font scale does not resize page text.
            webView.getSettings().setTextZoom(100);
        }
        frameLayout.addView(webView, 0);
        // The timer must exist before loadConsultPage, because the first onPageStarted restarts
        // it.
        timer = new LoadTimeoutTimer();
        loadConsultPage();
    }


    @Override
    public void onBackPressed() {
        if (webView == null) {
            super.onBackPressed();
            return;
        }
        // With no intent URL there is nothing to step back through, so the screen closes.
        if (TextUtils.isEmpty(consultUrl)) {
            super.onBackPressed();
            return;
        }
        // On the error page the screen closes instead of stepping back through history.
        if (HTML_FILE_WEB_ERROR.equals(webView.getUrl())) {
            super.onBackPressed();
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放webview
        this.releaseWebView();
    }

    /**
     * Order matters: detach from the parent, stop loading, disable scripts, blank the page, clear
     * the in-memory cache (false keeps disk files), history and child views, and destroy last. The
     * view must not be touched after destroy.
     */
    private void releaseWebView() {
        if (webView != null) {
            LogUtil.d("webActivity_back", "releaseWebView");
            if (webView == null) {
                LogUtil.d("webActivity_back", "releaseWebView webView == null");
                return;
            }
            ViewParent parent = webView.getParent();

            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);

            LogUtil.d("webActivity_back", "Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
            // API 17 and below use clearView; newer versions load about:blank instead.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webView.clearView();
            } else {
                webView.loadUrl("about:blank");
            }

            webView.clearCache(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    private String getConsultUrl() {
        // Also caches the extra in consultUrl, which onBackPressed tests for emptiness.
        consultUrl = getIntent().getStringExtra(COMMON_WEB_URL);
        LogUtil.d("web_url_back", " consultUrl:" + consultUrl);
        return consultUrl;
    }

    public void loadConsultPage() {
        if (consultPageLoaded) {
            return;
        } else {
            consultPageLoaded = true;
        }
        ConsultWebViewClient consultWebViewClient = new ConsultWebViewClient();
        webViewClient = consultWebViewClient;
        WebSettings webSettings = webView.getSettings();
        webView.setWebViewClient(consultWebViewClient);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setUseWideViewPort(true);
        // 设置默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 保证图片可以显示
        webSettings.setBlockNetworkImage(false);
        // 设置自适应屏幕
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        webSettings.setLoadWithOverviewMode(true);
        // 打开dom缓存模式
        webSettings.setDomStorageEnabled(true);

        // When offline, cached copies are used even if stale. When online, normal HTTP cache rules
        // apply.
        if (AbstractNetworkHelper.isConnected(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webSettings.setAppCacheEnabled(true);// 开启appCache
        webSettings.setAllowFileAccess(true); // 设置允许访问文件数据
        webSettings.setDatabaseEnabled(true);
        webView.setInitialScale(97);//初始缩放比例97%
        // 收到页面标题时更新标题栏
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Title callbacks can arrive after the activity has gone, so only a live activity
                // updates its toolbar.
                if (ActivityUtil.isActivityAlive(WebActivity.this)) {
                    setUpToolBar(R.id.title, title);
                }
            }


        });
        // Exposes JsBridge's annotated methods to page scripts as window.Android.
        webView.addJavascriptInterface(new JsBridge(), "Android");
        webView.loadUrl(getConsultUrl());

    }

    @Override
    public void handleMessage(Message msg) {
        // Code 2 comes from CallReload. Code 5 comes from ERROR_UNKNOWN errors and code 7 from
        // every other main-frame error.
        switch (msg.what) {
            // 重新加载页面
            case 2:
                if (null != webView) {
                    // Clearing the flag first lets onPageStarted record the reloaded page again.
                    isLoadingLocalHtml = false;
                    if (TextUtils.isEmpty(lastLoadedUrl)) {
                        webView.loadUrl(getConsultUrl());
                    } else {
                        webView.loadUrl(lastLoadedUrl);
                    }

                }
                break;
            // 加载失败，显示错误页
            case 5:
            case 7:
                if (null != webView) {
                    // Stops the failing load before the error page replaces it.
                    webView.stopLoading();
                    webView.loadUrl(HTML_FILE_WEB_ERROR);
                }
                break;

        }
    }


    /**
     * Runs 15,000 ms with 1,000 ms ticks. The ticks do nothing, so only the expiry acts: a page
     * that started 15 s ago and has neither finished nor failed is replaced by the error page.
     */
    final class LoadTimeoutTimer extends CountDownTimer {

        public LoadTimeoutTimer() {
            super(15 * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            LogUtil.e("Timer", "onFinish");
            if (webView != null) {
                // Set before the error page loads, so its start cannot overwrite lastLoadedUrl.
                isLoadingLocalHtml = true;
                webView.stopLoading();
                webView.loadUrl(HTML_FILE_WEB_ERROR);
            }
        }
    }

    /**
     * js交互
     */
    final class JsBridge {

        @JavascriptInterface
        public void callToast(String toastText) {
            if (mHandler != null) {
                mHandler.post(() -> showToast(toastText));
            }

        }

        private void showToast(String toastText) {
            ToastHelper.show(toastText);
        }

        @JavascriptInterface
        public void CallReload() {
            // When offline the page is not reloaded; only a toast is shown.
            if (AbstractNetworkHelper.isConnected(WebActivity.this)) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(2);
                }
            } else {
                ToastHelper.show("请检查网络设置");
            }
        }

    }

    final class ConsultWebViewClient extends WebViewClient {

        /**
         * Referer header value attached when the payment host is reloaded.
         */
        private String referer = AppBuildConfig.hostAddress;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.d("web_url_back1", "shouldOverrideUrlLoading url:" + url);
            LogUtil.d("webUrl", "shouldOverrideUrlLoading_url:" + url);
            if (url == null) {
                return false;
            }
            try {
                // For these two app schemes an external activity is opened. If starting it throws,
                // for example because no app handles the scheme, false passes the URL back to the
                // WebView.
                if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            // 对微信支付进行特殊处理
            if (url.contains("https://wx.tenpay.com")) {
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", referer);
                view.loadUrl(url, extraHeaders);
                return true;
            } else if (url.startsWith("mqqwpa://")) {
                //跳转到qq聊天的intent
                try {
                    // Opens the chat scheme only if that package is installed, otherwise shows a
                    // toast. The URL is always consumed, even when an exception is logged.
                    if (ApkUtils.checkApkExist(WebActivity.this, "com.tencent.mobileqq"))
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    else
                        ToastHelper.show("本机未安装QQ应用");
                } catch (Exception e) {
                    LogUtil.print(e.getMessage());
                }
                return true;
            }

            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtil.d("webUrl", "onPageStarted_url:" + url);
            // Cancel then start gives every new non-error page, redirects included, a full fresh
            // 15 seconds.
            if (!HTML_FILE_WEB_ERROR.equals(url)) {
                if (timer != null) {
                    timer.cancel();
                }
                if (timer != null) {
                    timer.start();
                }
            }

            // Error-page starts and starts while the flag is set are skipped, so a reload returns
            // to the last real page.
            if (isLoadingLocalHtml == false) {
                if (!HTML_FILE_WEB_ERROR.equals(url)) {
                    lastLoadedUrl = url;
                }
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.d("web_url_back1", "onPageFinished url:" + url);
            // Nothing is done once the activity is finishing.
            if (isFinishing()) {
                return;
            }
            // Finishing the error page does not cancel the timer; only real pages end the
            // countdown.
            if (!HTML_FILE_WEB_ERROR.equals(url)) {
                if (timer != null) {
                    timer.cancel();
                }
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The timer is cancelled so it cannot load the error page a second time after this
            // error.
            if (timer != null) {
                timer.cancel();
            }
            if (null != webView) {
                isLoadingLocalHtml = true;
                // Both branches show the error page. The code only records whether the failure was
                // ERROR_UNKNOWN.
                if (errorCode == WebViewClient.ERROR_UNKNOWN) {
                    mHandler.sendEmptyMessage(5);
                } else {
                    mHandler.sendEmptyMessage(7);
                }
            }
        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Subresource failures, such as a broken image, are ignored so that they do not
            // replace the whole page.
            if (!request.isForMainFrame()) {
                return;
            }
            if (timer != null) {
                timer.cancel();
            }
            if (null != webView) {
                isLoadingLocalHtml = true;
                if (error.getErrorCode() == WebViewClient.ERROR_UNKNOWN) {
                    mHandler.sendEmptyMessage(5);
                } else {
                    mHandler.sendEmptyMessage(7);
                }
            }
        }

    }
}
