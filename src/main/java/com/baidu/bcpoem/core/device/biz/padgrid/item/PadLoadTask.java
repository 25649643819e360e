/*
 * Loads one screenshot bitmap for a tile and reports back on the main thread. The tile fills any
 * of the five string holders before running; run sorts their values into one address and one pad
 * code whichever holder they sit in, decodes the image with the tile's sample size, and posts
 * either showScreenshot or the two failure hooks.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.item;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Fetches a tile's screenshot off the main thread and hands it (or the failure) to the tile. The
 * tile puts the pad id and the image address into the holders before running the task.
 */
public class PadLoadTask implements Runnable, PadModule {
    /**
     * Results are posted to the main looper because the tile's hooks touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final AtomicReference<String> padId = new AtomicReference<>();
    public final AtomicReference<String> path = new AtomicReference<>();
    public final AtomicReference<String> url = new AtomicReference<>();
    public final AtomicReference<String> urlRef = new AtomicReference<>();
    public final AtomicReference<String> padCodeRef = new AtomicReference<>();
    private final PadGridItem owner;

    public PadLoadTask(PadGridItem owner) {
        this.owner = owner;
    }

    private static boolean isAddress(String s) {
        // Values starting with one of these schemes or a slash are addresses; any other non-empty
        // value counts as the code.
        return s != null && (s.startsWith("http://") || s.startsWith("https://") || s.startsWith("file:") || s.startsWith("/"));
    }

    @Override
    public void run() {
        String code = null;
        String address = null;
        // First match wins in holder order. Example: padId "P1", url "/a.png", urlRef "/b.png"
        // give code P1 and address /a.png; /b.png is ignored.
        for (String s : new String[]{padId.get(), path.get(), url.get(), urlRef.get(), padCodeRef.get()}) {
            if (TextUtils.isEmpty(s)) continue;
            if (isAddress(s)) {
                if (address == null) address = s;
            } else if (code == null) {
                code = s;
            }
        }
        final String id = code;
        // The decode runs on the calling thread, so run must not be called on the main thread.
        final Bitmap bitmap = load(address, owner.getScreenshotSampleSize());
        MAIN.post(() -> {
            if (bitmap != null) {
                owner.showScreenshot(id, bitmap);
            } else {
                // On failure both hooks run with the code found, which may be null.
                owner.onScreenshotFailed(id);
                owner.onLoadFailed("截图加载失败");
            }
        });
    }

    private static Bitmap load(String address, int sampleSize) {
        if (address == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, sampleSize);
        try {
            // Plain paths and file: addresses are decoded from disk; others are fetched over HTTP
            // with 5 s connect and 10 s read timeouts.
            if (address.startsWith("/")) return BitmapFactory.decodeFile(address, options);
            if (address.startsWith("file:")) return BitmapFactory.decodeFile(new URL(address).getPath(), options);
            HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            // Any exception ends as null, which run treats as a failed load.
            return null;
        }
    }

    @Override
    public void release() {
        executor.shutdownNow();
    }
}
