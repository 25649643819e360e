/*
 * Receives HttpUtils.download results: the URL and bytes on success, or an error text.
 */
package com.nortetec.base.http;

/** Result of a download. */
public interface IHttp {
    void onGameScreenshots(String fileUrl, byte[] data);

    void onGameScreenshotsFail(String error);
}
