/*
 * Hosts a payment page in a WebView. onCreate reads a serialized RoutineDesc and a url from the
 * intent extras, sets orientation from routine_rotate_type, wires the close button, and configures
 * the WebView's clients and settings. Only after that does toWebPay load the url. During
 * navigation shouldOverrideUrlLoading intercepts links starting with "alipay" or "weixin". When
 * checkAppInstalled finds a handler for that scheme, the link goes to the system through
 * ACTION_VIEW; otherwise a dialog offers to open a download page. The static activity field, set
 * in onCreate, is what the anonymous clients and dialogs use as their context.
 */
package com.daldara.routinemodel.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.daldara.routinemodel.models.RoutineDesc;

public class BBSRoutineWebPayActivity extends Activity{

    private WebView routine_function_webView;
    private Button routine_function_bt_close;
    public RoutineDesc routineDesc;
    /**
     * Static, so it holds whichever instance most recently ran onCreate. Every nested callback and
     * dialog uses it.
     */
    private static Activity activity;
    private String url;

    @Override
    protected void onCreate(Bundle saveBundle) {
        super.onCreate(saveBundle);
        this.activity = this;
        Log.i("routine","routineWebPayActivity onCreate");
        this.setContentView(getResources().getIdentifier("routine_webpay","layout",this.getPackageName()));
        hideBottomUIMenu();
        // The extras must carry "routineDesc" and "url". With no extras or no descriptor, the
        // calls that follow throw NullPointerException.
        Bundle bundle = this.getIntent().getExtras();
        routineDesc= (RoutineDesc) bundle.getSerializable("routineDesc");
        url = bundle.getString("url");
        if (routineDesc.routine_full_type.equals("1")) { //显示模式
            //全屏
        } else if (routineDesc.routine_full_type.equals("2")) {
            //只显示标题栏

        }
        // "1" requests landscape and "2" requests portrait. Any other value leaves orientation to
        // the system, and a null value throws on equals.
        if (routineDesc.routine_rotate_type.equals("1")) { //设置横屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (routineDesc.routine_rotate_type.equals("2")) { //设置竖屏
          this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The button id is resolved by name from the layout set above, so the view exists only
        // after setContentView.
        routine_function_bt_close = (Button) activity.findViewById(getResources().getIdentifier("routine_function_bt_close", "id", getPackageName()));
        routine_function_bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        routine_function_webView = (WebView) activity.findViewById(getResources().getIdentifier("routine_function_webview", "id", getPackageName()));
        routine_function_webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("routine","setWebViewClient onPageFinished");
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("routine","setWebViewClient shouldOverrideUrlLoading == url : "+url);
                if (url.startsWith("alipay")) { //检测手机是否安装了支付宝
                    boolean isAlipayInstalled = checkAppInstalled(activity,"alipays://");
                    if (isAlipayInstalled) {
                        Log.d("routine","alipay installed");
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                        return true;
                    } else {
                        Log.d("routine","alipay not installed");
                        // Message and button texts are string resources looked up by name. A null
                        // negative listener means Cancel only closes the dialog.
                        new AlertDialog.Builder(activity)
                                .setMessage(activity.getResources().getString(activity.getResources().getIdentifier("routine_install_alipay","string",activity.getPackageName())))
                                .setPositiveButton(activity.getResources().getString(activity.getResources().getIdentifier("routine_install_now","string",activity.getPackageName())), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri uri = Uri.parse("https://d.alipay.com");
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                    }
                                })
                                .setNegativeButton(activity.getResources().getString(activity.getResources().getIdentifier("routine_str_cancel","string",activity.getPackageName())), null)
                                .show();
                        // Both branches return true, so the WebView never tries to open the scheme
                        // link itself, whether or not the app is present.
                        return true;
                    }
                }
                if (url.startsWith("weixin")) { //检测手机是否安装了微信客户端
                    boolean isAlipayInstalled = checkAppInstalled(activity,"weixin://");
                    if (isAlipayInstalled) {
                        Log.d("routine","weixin installed");
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                        return true;
                    } else {
                        Log.d("routine","weixin not installed");
                        new AlertDialog.Builder(activity)
                                .setMessage(activity.getResources().getString(activity.getResources().getIdentifier("routine_install_weixin","string",activity.getPackageName())))
                                .setPositiveButton(activity.getResources().getString(activity.getResources().getIdentifier("routine_install_now","string",activity.getPackageName())), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri uri = Uri.parse("https://weixin.qq.com");
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                    }
                                })
                                .setNegativeButton(activity.getResources().getString(activity.getResources().getIdentifier("routine_str_cancel","string",activity.getPackageName())), null)
                                .show();
                        return true;
                    }
                }
                // Other urls fall through to the default WebViewClient behaviour, which returns
                // false and lets the WebView load them.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // The chrome client only logs its callbacks. Confirm, alert and progress are handed on to
        // the default implementation.
        routine_function_webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       JsResult result) {
                Log.i("routine","setWebChromeClient onJsConfirm");
                return super.onJsConfirm(view, url, message, result);
            }
            // Only logs; the supplied view is never attached and the callback is not invoked.
            public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
                Log.i("routine","setWebChromeClient onShowCustomView");
            }
            public void onHideCustomView() {
                Log.i("routine","setWebChromeClient onHideCustomView");
            }
            //设置响应js 的Alert()函数
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
               Log.i("routine","setWebChromeClient onJsAlert");
                return super.onJsAlert(null, url, message, result);
            }
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // JavaScript, DOM storage, app cache and geolocation are turned on for the loaded page.
        // Passing Long.MAX_VALUE as the cache size sets no practical limit.
        WebSettings webSettings = routine_function_webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //启用支持javascript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);   //支持缩放
        webSettings.setBuiltInZoomControls(true); //启用内置缩放控件
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setSupportMultipleWindows(false);//是否支持多窗口
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir creates the directory if needed under the app's private storage, with an "app_"
        // prefix, e.g. "app_appcache".
        String appCacheDir = this.getDir("appcache", Context.MODE_PRIVATE).getPath();//设置缓存路径
        String databaseDir = this.getDir("databases", Context.MODE_PRIVATE).getPath();
        String geoLocationDir = this.getDir("geolocation", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setDatabasePath(databaseDir);
        webSettings.setGeolocationDatabasePath(geoLocationDir);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Exposes this activity to page scripts as the global object named "android".
        routine_function_webView.addJavascriptInterface(this,"android");
        // Called last so the clients and settings above are already in place for the first load.
        toWebPay();
    }

    /**
     * 支付跳转点
     */
    private void toWebPay() {
        // onCreate already runs on the UI thread, so the block runs immediately. The catch only
        // sees exceptions thrown while scheduling or running it synchronously.
        try {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("routine","routine pay url = " + url);
                    Log.d("routine","routine_function_webView.loadUrl(url)");
                    routine_function_webView.loadUrl(url);
                }
            });
        } catch (Exception e) {
            Log.d("routine","routine pay url Exception = " + e);
        }
    }

    /**
     * 检测是否安装 微信、支付宝 等app
     */
    public static boolean checkAppInstalled(Context context, String appurl){
        // Builds an ACTION_VIEW intent for the scheme. resolveActivity returns null when no
        // activity can handle it, and that is what makes this return false.
        Uri uri = Uri.parse(appurl);
        Intent comIntent= new Intent(Intent.ACTION_VIEW,uri);
        if(comIntent.resolveActivity(context.getPackageManager())!=null) {
            return true;
        }
        return false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity instead of navigating WebView history. Every other key
        // returns true and is treated as consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("routine","do routine onDestroy");
    }


    protected void hideBottomUIMenu() {
        // 11 is HONEYCOMB, so this matches the dialog's version check and applies on API 12 and
        // above.
        if (Build.VERSION.SDK_INT > 11) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);


            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }



}
