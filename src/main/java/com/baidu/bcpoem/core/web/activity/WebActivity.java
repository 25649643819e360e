/*
 * Shows one web page, from a URL and page type passed in the launching Intent, inside a WebView
 * that the activity builds itself. onCreate sets up the WebView and the load timer, then calls
 * loadConsultPage, which picks the toolbar title from the type, configures the settings, registers
 * JsBridge and starts the first load. PageWebViewClient restarts the 15-second LoadTimeoutTimer
 * each time a page starts and cancels it when the page finishes. A timeout or a main-frame error
 * swaps in the bundled error page, either directly or through handler messages 5 and 7. The error
 * page's script can call callReload, which sends message 2 to reload the last real page. The
 * isLoadingLocalHtml flag and lastPageUrl are shared by the timer, the client and the handler, and
 * they keep the error page from being recorded as the page to return to.
 */
package com.baidu.bcpoem.core.web.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseMvpActivity2;
import com.baidu.bcpoem.base.widget.LollipopFixedWebView;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.helper.ApkUtils;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.FileUtils;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;

import java.util.HashMap;

import com.baidu.bcpoem.core.home.listener.BackClickListener;
import com.baidu.bcpoem.core.web.view.ChromeClient;

public class WebActivity extends BaseMvpActivity2 implements BaseOuterHandler.IMsgCallback {
    /**
     * Holds R.id.web_Container; the WebView is inserted at index 0 so it sits beneath any children
     * the layout already has.
     */
    public FrameLayout frameLayout;
    public WebView webView;
    public static final String COMMON_WEB_URL = "url";
    public static final String COMMON_WEB_TYPE = "webType";
    /**
     * Last URL that started loading while isLoadingLocalHtml was false, excluding the error page;
     * message 2 reloads it.
     */
    public String lastPageUrl;
    /**
     * Set true just before the error page is shown so that its start is not recorded in
     * lastPageUrl; message 2 clears it before reloading.
     */
    public boolean isLoadingLocalHtml = false;
    /**
     * A URL starting with this prefix is read from a file path and wrapped in a styled HTML shell
     * instead of being fetched.
     */
    public String localFilePrefix = "localFile://";
    /**
     * Guards loadConsultPage so that the settings, the bridge and the first load are applied only
     * once.
     */
    public boolean consultPageLoaded = false;
    public String consultUrl;
    public static final String HTML_FILE_WEB_ERROR = "file:///android_asset/rf_no_data/web_error.html";
    public WebViewClient pageWebViewClient;
    /**
     * JavascriptInterface methods run off the UI thread, so JsBridge and the client send messages
     * through this handler and handleMessage runs the WebView work.
     */
    public BaseOuterHandler<WebActivity> handler = new BaseOuterHandler<>(this);
    /**
     * Set when the page type matches no known case; it is only written in the code shown here.
     */
    public boolean unknownWebType = false;

    /**
     * Reads the Intent extra again on every call and caches it in consultUrl, which onBackPressed
     * checks later.
     */
    public String getConsultUrl() {
        consultUrl = getIntent().getStringExtra(COMMON_WEB_URL);
        Rlog.d("WebActivity", " consultUrl:" + consultUrl);
        return consultUrl;
    }

    public static Intent getStartIntent(Context context, String url, String type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(COMMON_WEB_URL, url);
        intent.putExtra(COMMON_WEB_TYPE, type);
        return intent;
    }

    /**
     * Skips the toolbar update when the activity is no longer alive, since callbacks can arrive
     * late.
     */
    public final void setToolbarTitle(String title) {
        if (LifeCycleChecker.isActivitySurvival(WebActivity.this)) {
            setUpToolBar(R.id.title, title);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public int getMainViewLayoutId() {
        return R.layout.webview_fragment_web_refresh;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 2 reloads the page; codes 5 and 7 show the error page.
        switch (msg.what) {
            case 2:
                if (webView != null) {
                    isLoadingLocalHtml = false;
                    // An empty lastPageUrl means no real page has started yet, so the reload falls
                    // back to the Intent URL.
                    if (TextUtils.isEmpty(lastPageUrl)) {
                        webLoadUrl(getConsultUrl());
                    } else {
                        webLoadUrl(lastPageUrl);
                    }
                }
                break;
            case 5:
            case 7:
                if (webView != null) {
                    // Stops any load still in progress so it cannot replace the error page after
                    // it appears.
                    webView.stopLoading();
                    webLoadUrl(HTML_FILE_WEB_ERROR);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Registered as "Android", so page scripts call Android.callReload(), Android.callToast(text)
     * or Android.finishActivity().
     */
    public class JsBridge {
        @JavascriptInterface
        public void callReload() {
            // Reloads only while the device is online; offline, it shows a toast and the error
            // page stays.
            if (AbstractNetworkHelper.isConnected(WebActivity.this)) {
                if (handler != null) {
                    handler.sendEmptyMessage(2);
                }
            } else {
                ToastHelper.show("请检查网络设置");
            }
        }

        @JavascriptInterface
        public void callToast(String content) {
            if (handler != null) {
                handler.post(()->ToastHelper.show(content));
            }
        }

        @JavascriptInterface
        public void finishActivity() {
            Rlog.d("WebActivity", "finishActivity");
            if (handler != null) {
                handler.post(() -> finishWebActivity());
            }
        }

        private void finishWebActivity() {
            WebActivity.this.finish();
        }
    }

    public void loadConsultPage() {
        if (consultPageLoaded) {
            return;
        }
        consultPageLoaded = true;
        String typeId = getIntent().getStringExtra(COMMON_WEB_TYPE);
        // A type outside these cases leaves the toolbar title unchanged and only sets
        // unknownWebType.
        switch (typeId) {
            case "private_policy":
                setToolbarTitle(AppBuildConfig.appName + "隐私政策");
                break;
            case "auth_policy":
                setToolbarTitle(AppBuildConfig.appName + "授权协议");
                break;
            case "agreement":
                setToolbarTitle(AppBuildConfig.appName + "手机平台用户许可协议");
                break;
            case "statement":
                setToolbarTitle(AppBuildConfig.appName + "手机平台免责声明");
                break;
            case "vip_agreement":
                setToolbarTitle(AppBuildConfig.appName + "VIP会员服务协议");
                break;
            default:
                unknownWebType = true;
                break;
        }
        // The client is installed before the first load so the timer and the error handling cover
        // that load too.
        pageWebViewClient = new PageWebViewClient();
        WebSettings webSettings = webView.getSettings();
        webView.setWebViewClient(pageWebViewClient);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // The cache mode is fixed once, from connectivity at setup time: a page opened offline
        // keeps LOAD_CACHE_ELSE_NETWORK even after the network returns.
        if (AbstractNetworkHelper.isConnected(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//有网时使用默认缓存策略
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//无网时优先使用缓存
        }
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setDatabaseEnabled(true);
        // Sets the starting zoom to 97 percent.
        webView.setInitialScale(97);
        webView.setWebChromeClient(new ChromeClient(this));
        if (webView != null) {
            // The bridge is added before the first load so scripts on the first page can already
            // reach it.
            webView.addJavascriptInterface(new JsBridge(), "Android");
            String url = getConsultUrl();
            // With no URL, only a toast is shown; nothing loads, so onPageStarted never runs and
            // the timer never starts.
            if (TextUtils.isEmpty(url)) {
                ToastHelper.show("非法链接");
                return;
            }
            webLoadUrl(url);
        }
    }

    public void webLoadUrl(String url) {
        Rlog.d("WebActivity", "webLoadUrl url" + url);
        if (webView != null) {
            try {
                if (url.startsWith(localFilePrefix)) {
                    String htmlData = FileUtils.readString(url.replace(localFilePrefix, ""));
                    webView.loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" " +
                            "content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                            "<style>html{padding:15px;} body{word-wrap:break-word;font-size:13px;" +
                            "padding:0px;margin:0px} p{padding:0px;margin:0px;font-size:13px;" +
                            "color:#222222;line-height:1.3;} img{padding:0px,margin:0px;max-width:100%; width:auto; height:auto;}" +
                            "</style></head><body>" + htmlData + "</body></html>", "text/html", "UTF-8", null);
                } else {
                    webView.loadUrl(url);
                }
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameLayout = findViewById(R.id.web_Container);
        FrameLayout.LayoutParams mWebViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webView = new LollipopFixedWebView(this);
        webView.setLayoutParams(mWebViewParams);
        if (webView.getSettings() != null) {
            // The agent becomes the default string plus " booster/" + versionName + "(" +
            // merchantId + ")"; a null default becomes an empty string so the suffix is still
            // added.
            String userAgent = webView.getSettings().getUserAgentString();
            if (userAgent == null) {
                userAgent = "";
            }
            webView.getSettings().setUserAgentString(userAgent + " booster/" +
                    AppBuildConfig.versionName + "(" + AppBuildConfig.merchantId + ")");
            // A fixed 100 percent text zoom stops the system font-size setting from scaling pages.
            webView.getSettings().setTextZoom(100);
        }

        if (webView.isHardwareAccelerated()) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        frameLayout.addView(webView, 0);

        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        // 15 s with 1 s ticks. onTick does nothing, so only onFinish matters, and the timer runs
        // only after onPageStarted starts it.
        timer = new LoadTimeoutTimer(15 * 1000, 1000);
        // Must run after the timer exists, because the first onPageStarted starts it.
        loadConsultPage();

    }

    @Override
    public void onBackPressed() {
        // Back leaves the activity when there is no WebView, no URL or the error page is showing.
        // Otherwise it steps back through the WebView history first.
        if (webView == null) {
            super.onBackPressed();
        } else if (TextUtils.isEmpty(consultUrl)) {
            super.onBackPressed();
        } else if (webView != null && WebActivity.HTML_FILE_WEB_ERROR.equals(webView.getUrl())) {
            super.onBackPressed();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }

    }

    public LoadTimeoutTimer timer;

    /**
     * Static and null-tolerant, so onDestroy can call it even if onCreate never assigned the
     * timer.
     */
    public static void cancelTimer(WebActivity activity) {
        CountDownTimer timer = activity.timer;
        if (timer != null) {
            timer.cancel();
        }
    }

    public class LoadTimeoutTimer extends CountDownTimer {
        public LoadTimeoutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            Rlog.e("WebActivity", "onFinish");
            if (webView != null) {
                isLoadingLocalHtml = true;
                webView.stopLoading();
                webLoadUrl(HTML_FILE_WEB_ERROR);
            }
        }
    }

    public class PageWebViewClient extends WebViewClient {
        /**
         * Sent as the Referer header when the payment-host URL below is reloaded.
         */
        public String referer = AppBuildConfig.hostAddress;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Rlog.d("WebActivity", "onPageFinished url:" + url);
            if (isFinishing()) {
                return;
            }

            // Only a real page's finish cancels the timer. The error page never starts it, so
            // there is nothing to cancel there.
            if (!HTML_FILE_WEB_ERROR.equals(url)) {
                cancelTimer(WebActivity.this);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Rlog.d("WebActivity", "onPageStarted_url:" + url);

            // Cancel then start gives every non-error page start, redirects included, a full fresh
            // 15 s window.
            if (!HTML_FILE_WEB_ERROR.equals(url)) {
                cancelTimer(WebActivity.this);
                if (timer != null) {
                    timer.start();
                }
            }
            if (!isLoadingLocalHtml && !HTML_FILE_WEB_ERROR.equals(url)) {
                lastPageUrl = url;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            cancelTimer(WebActivity.this);
            if (webView != null) {
                isLoadingLocalHtml = true;
                if (errorCode == -1) {
                    handler.sendEmptyMessage(5);
                } else {
                    handler.sendEmptyMessage(7);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failed sub-resources such as images are ignored; only a main-frame failure replaces
            // the page.
            if (!request.isForMainFrame()) {
                return;
            }
            cancelTimer(WebActivity.this);
            if (webView != null) {
                isLoadingLocalHtml = true;
                if (error.getErrorCode() == -1) {
                    handler.sendEmptyMessage(5);
                } else {
                    handler.sendEmptyMessage(7);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Rlog.d("WebActivity", "shouldOverrideUrlLoading_url:" + url);
            // Returning false lets the WebView load the URL itself.
            if (url == null) {
                return false;
            }
            // Hands this scheme to another app through ACTION_VIEW. If no app handles it, the
            // exception is only logged, and true still stops the WebView from loading the URL.
            if (url.startsWith("weixin://")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Rlog.d("webUrl", "未检测到微信客户端");
                }
                return true;
            }
            // contains matches the host anywhere in the URL. The page is reloaded in the same view
            // with the extra Referer header.
            if (url.contains("https://wx.tenpay.com")) {
                HashMap<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", referer);
                view.loadUrl(url, extraHeaders);
                return true;
            }
            if (url.startsWith("mqqwpa://")) {
                openQq(WebActivity.this, url);
                return true;
            }
            return false;
        }

    }

    /**
     * Starts ACTION_VIEW only when ApkUtils reports the checked package as installed; otherwise it
     * shows a toast. Any exception is printed and ignored.
     */
    public static void openQq(WebActivity context, String url) {
        try {
            if (ApkUtils.checkApkExist(context, "com.tencent.mobileqq")) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url)));
            } else {
                ToastHelper.show("本机未安装QQ应用");

            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled first so onFinish cannot load the error page into a WebView that is being
        // destroyed.
        cancelTimer(this);
        if (webView != null) {
            Rlog.d("WebActivity", "releaseWebView");
            // Detaches the view from its parent before destroy, since it was added to frameLayout
            // in onCreate.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            Rlog.d("WebActivity", "Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
            // API 17 and lower blank the view with clearView; newer versions load about:blank
            // through webLoadUrl.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webView.clearView();
            } else {
                webLoadUrl("about:blank");
            }

            webView.clearCache(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
    }

}
