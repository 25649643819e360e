/*
 * Glide-based ImageView extensions choose between a cached image, a placeholder and a network load
 * for phone screenshots, VIP grade icons and general images. Phone screenshots skip Glide's disk
 * and memory caches and go to PhoneScreenshotTarget, which shows and stores the latest frame
 * through PhoneStatusPoller's bitmap cache. VIP icons use a URL already held in
 * LevelNameLookup.gradeImages when there is one; otherwise VipLevelLoader runs in a network scope
 * tied to the context's lifecycle. The ImageLoader object and the trailing aliases forward to
 * these same extensions.
 */
package app.ad

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import app.sdk.LevelNameLookup
import app.sdk.PhoneConfig
import app.sdk.PhoneStatusPoller
import app.sdk.VipLevelLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.PhoneInstance

/**
 * Loads any Glide model with full disk caching; if the view already shows a drawable, that
 * drawable becomes the placeholder, so the old image stays visible while the new one loads.
 */
fun ImageView.loadImage(resource: Any?) {
    Glide.with(context).load(resource)
        .applyDiskCache()
        .apply {
            // drawable here is the ImageView's current drawable, because the request builder has
            // no property of that name.
            if (drawable != null) placeholder(drawable)
        }.into(this)
}

fun ImageView.loadPhoneScreenshot(
    instance: PhoneInstance?,
) {
    val defaultImage = R.drawable.ic_phone_screen_shot_placeholder

    if (PhoneConfig.isMobileScreenShown()) {
        setImageResource(defaultImage)
    } else if (instance != null) {
        val instanceCode = instance.instanceCode
        // A missing map entry becomes an empty URL through emptyIfNull.
        val url = PhoneStatusPoller.screenshotUrls[instanceCode].emptyIfNull()

        // 如果url为空且内存中无缓存，显示占位图
        if (url.isEmpty() && PhoneStatusPoller.getCachedBitmap(instanceCode) == null) {
            setImageResource(defaultImage)
        } else {
            // Otherwise the load runs even with an empty URL when a cached bitmap exists. Caching
            // is off so each call fetches a fresh image, and the target shows PhoneStatusPoller's
            // last frame while the load is pending.
            Glide.with(this)
                .asBitmap()
                .load(url)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                )
                .placeholder(defaultImage)
                .into(PhoneScreenshotTarget(this, instance, instanceCode))
        }

    }
}

/**
 * A null instance leaves the view untouched; otherwise the instance's gradeName picks the icon.
 */
fun ImageView.loadInstanceVipLevel(
    instance: PhoneInstance?,
) {
    if (instance == null) return
    loadVipLevelIcon(instance.gradeName)
}

fun ImageView.loadVipLevelIcon(vipLevelName: String?) {
    // A null or empty name returns without touching the view, so a recycled view keeps whatever
    // icon it had.
    if (vipLevelName == null || vipLevelName.isEmpty()) return
    // The cached URL is used only when the map is populated and holds a non-empty value for this
    // exact name.
    if (LevelNameLookup.gradeImages.isNotEmpty() && LevelNameLookup.gradeImages[vipLevelName]
            .emptyIfNull().isNotEmpty()
    ) {
        loadImage(LevelNameLookup.gradeImages[vipLevelName].emptyIfNull())
    } else {
        // Without a cached URL, the icon is fetched only when the context is a LifecycleOwner. Any
        // other context leaves the view as it is.
        when (context) {
            is LifecycleOwner -> {
                (context as LifecycleOwner).scopeNetLife {
                    // with(VipLevelLoader) puts loadVipLevel in scope inside the coroutine;
                    // this@loadVipLevelIcon is the ImageView, because a plain this would be the
                    // scope.
                    with(VipLevelLoader) { loadVipLevel(vipLevelName, this@loadVipLevelIcon) }
                }
            }
        }
    }
}

/**
 * Shared by loadImage and loadRoundCorner. DiskCacheStrategy.ALL stores both the source data and
 * the transformed result on disk.
 */
fun RequestBuilder<Drawable>.applyDiskCache() = this
    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))

/** Callers' names for the loaders above. */
object ImageLoader {
    // Overloads are chosen by the static argument type. A PhoneInstance argument goes to the
    // screenshot loader even under the generic name load.
    @JvmStatic fun load(view: ImageView, resource: Any?) = view.loadImage(resource)
    @JvmStatic fun load(view: ImageView, instance: PhoneInstance?) = view.loadPhoneScreenshot(instance)
    @JvmStatic fun loadScreen(view: ImageView, instance: PhoneInstance?) = view.loadPhoneScreenshot(instance)
    @JvmStatic fun loadPhoneIcon(view: ImageView, instance: PhoneInstance?) = view.loadPhoneScreenshot(instance)
    // The String overload loads by grade name directly; the PhoneInstance overloads read gradeName
    // first.
    @JvmStatic fun loadVipLevel(imageView: ImageView, vipLevel: String?) = imageView.loadVipLevelIcon(vipLevel)
    @JvmStatic fun loadVipLevel(imageView: ImageView, instance: PhoneInstance?) = imageView.loadInstanceVipLevel(instance)
    @JvmStatic fun loadVipIcon(view: ImageView, instance: PhoneInstance?) = view.loadInstanceVipLevel(instance)
    @JvmStatic fun showVip(view: ImageView, instance: PhoneInstance?) = view.loadInstanceVipLevel(instance)
    @JvmStatic fun showVipLevel(view: ImageView, instance: PhoneInstance?) = view.loadInstanceVipLevel(instance)
    @JvmStatic fun loadRoundCorner(view: ImageView, resource: Any?, radius: Int) = view.loadRoundCorner(resource, radius)
}

/** Loads [resource] with rounded corners of [radius] px. */
fun ImageView.loadRoundCorner(resource: Any?, radius: Int) {
    // The disk cache option and the RoundedCorners transform are applied to the same request, so
    // the rounded bitmap is what gets cached as the transformed result.
    Glide.with(context).load(resource).applyDiskCache()
        .apply(RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius))).into(this)
}

/**
 * These aliases behave exactly like loadImage, including the current-drawable placeholder and full
 * disk caching.
 */
fun ImageView.loadUrl(resource: Any?) = loadImage(resource)
fun ImageView.loadImg(resource: Any?) = loadImage(resource)
fun ImageView.load(resource: Any?) = loadImage(resource)
fun RequestBuilder<Drawable>.applyCommon() = applyDiskCache()
