/*
 * Shows a spinner while DataManager.dialogLoadImage(type) fetches an image. It decodes the body
 * into a Bitmap on an io thread, then, on the main thread, swaps the spinner for the image or for
 * the retry text.
 */
package com.brivitor.sdk.basic.data.http.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivitor.sdk.basic.data.DataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Fetches an image captcha and shows it; on failure the "get again" text is shown instead. */
public class ValidCodeHelper {

    public static void loadValidCode(int type, final ImageView imageView, final ProgressBar progress, final TextView obtainAgain) {
        // Resets all three views first, so only the spinner is visible while loading, even on a
        // repeated call.
        progress.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        obtainAgain.setVisibility(View.GONE);
        // The first observeOn moves decoding onto Schedulers.io(), off the thread that emits the
        // body. The second brings the result back to the main thread, where the views may be
        // touched.
        DataManager.instance().dialogLoadImage(type)
                .observeOn(Schedulers.io())
                .map(body -> {
                    Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                    if (bitmap == null) {
                        // A body that BitmapFactory cannot decode yields null. Throwing turns that
                        // into the error path, which shows the retry text.
                        throw new IllegalStateException("no image");
                    }
                    return bitmap;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    progress.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(bitmap);
                }, throwable -> {
                    // Any failure, from the request or from decoding, hides the spinner and leaves
                    // the image hidden.
                    progress.setVisibility(View.GONE);
                    obtainAgain.setVisibility(View.VISIBLE);
                });
    }
}
