/*
 * Supplies Fresco's bitmap memory cache limits, derived from the app's heap class.
 */
package com.baidu.bcpoem.photo.utils;

import android.app.ActivityManager;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/** Fresco's bitmap memory cache: a quarter of the app's heap (at most 32 MB), 56 entries. */
public class LollipopBitmapMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {
    private final ActivityManager activityManager;

    public LollipopBitmapMemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get() {
        int heap = Math.min(activityManager.getMemoryClass() * ByteConstants.MB, Integer.MAX_VALUE);
        // Example: a memory class of 192 MB gives 48 MB, which is capped to 32 MB; a memory class
        // of 64 MB gives 16 MB.
        int maxCache = Math.min(heap / 4, 32 * ByteConstants.MB);
        // The arguments are the total cache bytes, at most 56 entries, an eviction queue a quarter
        // the size of the cache (8 MB at the cap), and no limit on queue entries or on the size of
        // one entry.
        return new MemoryCacheParams(maxCache, 56, maxCache / 4, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
}
