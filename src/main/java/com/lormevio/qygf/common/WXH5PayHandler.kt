/*
 * Holds the redirect of one pay page and recognises pay-entry URLs.
 */
package com.lormevio.qygf.common

/**
 * Follows one WeChat H5 pay page: the page's redirect_url is kept so that, when WeChat sends the
 * web view back to it, the pay screen can stop there instead of loading it again.
 */
class WXH5PayHandler {
    var redirectUrl: String? = null

    /**
     * isWXH5PayUrl is a prefix test on both schemes, so any query after checkmweb matches. The
     * comparison is case-sensitive.
     */
    companion object {
        /** WeChat's H5 pay entry (…/cgi-bin/mmpayweb-bin/checkmweb?…). */
        @JvmStatic
        fun isWXH5PayUrl(url: String): Boolean =
            url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb") ||
                url.startsWith("http://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")
    }
}
