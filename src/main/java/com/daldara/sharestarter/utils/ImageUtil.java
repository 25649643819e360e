/*
 * Bitmap helpers for sharing: PNG encoding and proportional downscaling.
 */
package com.daldara.sharestarter.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageUtil {

    /** PNG bytes of bmp; recycles it when needRecycle. */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG ignores the quality argument, so the encoding is lossless. Recycling comes only
        // after compress, because by then the bytes are already in out.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }

    /** bmp scaled to fit in width x height, keeping its proportions. */
    public static Bitmap createThumbnail(Bitmap bmp, int width, int height) {
        // The smaller ratio wins, so both sides fit. 400x200 into 100x100 gives scale 0.25 and a
        // 100x50 result. Math.max keeps a side from rounding to 0, as 1000x2 would.
        float scale = Math.min((float) width / bmp.getWidth(), (float) height / bmp.getHeight());
        int w = Math.max(1, Math.round(bmp.getWidth() * scale));
        int h = Math.max(1, Math.round(bmp.getHeight() * scale));
        return Bitmap.createScaledBitmap(bmp, w, h, true);
    }
}
