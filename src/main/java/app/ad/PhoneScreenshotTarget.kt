/*
 * Glide target for phone screenshots. It shows PhoneStatusPoller's cached bitmap while a load is
 * pending or cleared, and writes each accepted new bitmap back into that cache.
 */
package app.ad

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.sdk.PhoneStatusPoller
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lormevio.qygf.bean.res.PhoneInstance

class PhoneScreenshotTarget(
    private val imageView: ImageView,
    private val instance: PhoneInstance,
    private val instanceCode: String
) : CustomTarget<Bitmap>() {

    /**
     * On clear, the cached frame is preferred over the placeholder, so the view does not go blank.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        PhoneStatusPoller.getCachedBitmap(instanceCode)?.let {
            imageView.setImageBitmap(it)
        } ?: imageView.setImageDrawable(placeholder)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        PhoneStatusPoller.getCachedBitmap(instanceCode)?.let {
            imageView.setImageBitmap(it)
        } ?: imageView.setImageDrawable(placeholder)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // A null tag accepts any result. Otherwise the bitmap is dropped unless the tag equals
        // instance.id, so a view rebound to another instance keeps its own image.
        if (imageView.tag == null || imageView.tag == instance.id) {
            imageView.setImageBitmap(resource)
            // Glide owns the delivered bitmap and may reuse it after the target is cleared, so the
            // cache gets its own mutable copy.
            PhoneStatusPoller.cacheBitmap(
                instanceCode,
                resource.copy(resource.config, true)
            )
        }
    }
}
