/*
 * Downloads a pad's screenshot on an IO thread, decodes it into a Bitmap and, back on the main
 * thread, puts it on the grid item. The image is shown only if the item is still alive and still
 * bound to the same pad. Every request is held in one CompositeDisposable, so onDestroy can drop
 * pending results.
 */
package com.brivitor.sdk.device.biz.padgrid.screenshot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.device.biz.padgrid.ItemPadController;
import com.brivitor.sdk.device.biz.padgrid.PadItem;
import com.brivitor.sdk.libnetwork.okhttp.OkHttpClientManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Request;
import okhttp3.Response;

/** Fetches the live screenshot of the item's pad and shows it on the item. */
public class ScreenshotController extends ItemPadController {
    private final PadItem item;
    /**
     * Holds every pending fetch. Clearing it in onDestroy disposes them, so no result reaches a
     * destroyed item.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ScreenshotController(PadItem item) {
        super(item);
        this.item = item;
    }

    public void getScreenshotImage(final String padCode, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The callable runs a blocking OkHttp execute on Schedulers.io. Try-with-resources closes
        // the response once decoding is done.
        disposables.add(Observable.fromCallable(() -> {
            try (Response response = OkHttpClientManager.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
                Bitmap bitmap = response.body() == null ? null : BitmapFactory.decodeStream(response.body().byteStream());
                // A missing body or bytes that don't decode become an error. The error branch does
                // nothing with it, so the item keeps whatever image it had.
                if (bitmap == null) {
                    throw new IllegalStateException("no screenshot");
                }
                return bitmap;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    PadBean bean = item.getPadBean();
                    // The item may be rebound to another pad while the download runs. Comparing
                    // pad codes drops a screenshot that belongs to the previous pad.
                    if (item.isSurvival() && bean != null && TextUtils.equals(bean.getPadCode(), padCode)) {
                        item.showScreenshot(bitmap);
                    }
                }, throwable -> {
                }));
    }

    @Override
    public void onDestroy() {
        disposables.clear();
    }
}
