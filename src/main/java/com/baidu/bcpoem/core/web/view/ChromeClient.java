/*
 * Copies page titles into the WebActivity toolbar.
 */
package com.baidu.bcpoem.core.web.view;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.baidu.bcpoem.core.web.activity.WebActivity;

/** The page's title becomes the screen's title. */
public class ChromeClient extends WebChromeClient {
    private final WebActivity activity;

    public ChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Null, empty and URL-like titles are skipped, leaving the toolbar's current title in
        // place; these are titles starting with http, which includes https, or with file:.
        if (!TextUtils.isEmpty(title) && !title.startsWith("http") && !title.startsWith("file:")) {
            activity.setToolbarTitle(title);
        }
    }
}
