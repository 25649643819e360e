/*
 * Runs a 15-second screenshot loop over a list of instance codes and holds two caches: screenshot
 * urls by instance id and bitmaps by instance code. startPolling keeps at most one loop running,
 * tied to the given lifecycle owner. Later calls only swap the code list that the running loop
 * reads on each tick. stopPolling cancels and clears the scope, so the next start builds a new
 * one.
 */
package app.sdk

import android.graphics.Bitmap
import android.util.LruCache
import androidx.lifecycle.LifecycleOwner
import app.ad.takeScreenshots
import com.drake.net.scope.NetCoroutineScope
import com.lormevio.qygf.bean.res.PhoneTaskResult
import com.drake.net.utils.scopeNetLife
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.Duration.Companion.seconds

object PhoneStatusPoller {
    /**
     * Capacity and sizeOf are both in KiB: the cache holds a quarter of the max heap, so a 256 MiB
     * heap gives 65536 KiB, and null bitmaps weigh 0.
     */
    var bitmapCache: LruCache<String, Bitmap?> = object : LruCache<String, Bitmap?>(
        (Runtime.getRuntime().maxMemory() / 1024).toInt() / 4
    ) {
        override fun sizeOf(key: String, bitmap: Bitmap?): Int {
            return (bitmap?.byteCount ?: 0) / 1024
        }
    }
    
    var polling = true
    var phoneCodes = emptyList<String>()
    var scope: NetCoroutineScope? = null
    var screenshotUrls: HashMap<String, String> = hashMapOf()
    
    fun startPolling(lifecycleOwner: LifecycleOwner, phoneCodeList: List<String>, callback: () -> Unit) {
        // When screens are shown on mobile data nothing starts, and a loop that is already running
        // is left as it is.
        if (PhoneConfig.isMobileScreenShown()) return
        
        phoneCodes = phoneCodeList
        if (phoneCodeList.isEmpty()) {
            stopPolling()
            return
        }
        
        // The code list is updated above before this check, so an active loop picks up the new
        // codes on its next pass.
        if (scope?.isActive == true) return
        
        scope = lifecycleOwner.scopeNetLife(dispatcher = Dispatchers.IO) {
            while (polling) {
                // The delay comes before the capture, so the first screenshot is taken 15 seconds
                // after start.
                delay(15.seconds)
                lifecycleOwner.takeScreenshots(phoneCodes) { callback() }
            }
        }
    }
    
    fun stopPolling() {
        scope?.cancel()
        scope = null
    }
    
    /**
     * Keeps each finished screenshot's url under its instance code, where the screen loader reads it.
     */
    fun cacheScreenshots(results: List<PhoneTaskResult>) {
        for (result in results) {
            // Results with an empty url keep any earlier url, and a repeated instanceId takes the
            // later url.
            if (result.url.isNotEmpty()) screenshotUrls[result.instanceId] = result.url
        }
    }

    fun cacheBitmap(instanceCode: String, bitmap: Bitmap?) {
        // android.util.LruCache rejects null values, so a null bitmap evicts the entry instead.
        if (bitmap == null) bitmapCache.remove(instanceCode) else bitmapCache.put(instanceCode, bitmap)
    }
    
    fun getCachedBitmap(instanceCode: String): Bitmap? {
        return bitmapCache[instanceCode]
    }
}
