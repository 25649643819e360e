/*
 * View helpers for visibility, debounced clicks and showing the keyboard, a bundleOf that picks
 * the Bundle put method from each value's runtime type, and many alias functions plus a
 * Java-facing ViewUtils object that forward to these helpers. Every debounced click, whatever
 * alias set it up, reads and writes the one file-level time field. A click on any view therefore
 * suppresses clicks on every other view for that view's interval.
 */
package app.ad

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import java.io.Serializable

/**
 * The last accepted click time in epoch milliseconds, shared by all views; 0 means no click has
 * been accepted yet.
 */
private var time = 0L
fun View.setVisible(isVisible: Boolean) {
    this.visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}

fun View.setGone() {
    this.visibility = View.GONE
}

fun View.setOnDebouncedClick(interval: Long, action: (v: View) -> Unit) {
    this.setOnClickListener { v ->
        val currentTime = System.currentTimeMillis()
        // Example with interval 500: after a click accepted at 1000, a click at 1300 is dropped
        // (300 < 500) and a click at 1500 runs. Dropped clicks do not update time, so the window
        // counts from the last accepted click.
        if (time == 0L || currentTime - time >= interval) {
            time = currentTime
            action(v)
        }
    }
}

fun TextView.showKeyboard() {
    val context = this.context
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline, for
    // example when the view has no focus.
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

    /**
     * Top-level function despite its indentation. Each pair becomes one entry, and a later pair
     * with the same key overwrites the earlier one.
     */
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
        // The pair count only sets the initial capacity.
        val bundle = Bundle(pairs.size)

        for ((key, value) in pairs) {
            // Branch order matters because the first matching type wins. Bundle is tested before
            // Parcelable, so a Bundle goes to putBundle. Arrays and scalars are tested before
            // Serializable, because boxed numbers and arrays are also Serializable.
            when (value) {
                // Scalars
                null -> bundle.putString(key, null) // Any nullable type will suffice.

                // References
                is Bundle -> bundle.putBundle(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is Parcelable -> bundle.putParcelable(key, value)

                // Scalar arrays
                is BooleanArray -> bundle.putBooleanArray(key, value)
                is ByteArray -> bundle.putByteArray(key, value)
                is CharArray -> bundle.putCharArray(key, value)
                is DoubleArray -> bundle.putDoubleArray(key, value)
                is FloatArray -> bundle.putFloatArray(key, value)
                is IntArray -> bundle.putIntArray(key, value)
                is LongArray -> bundle.putLongArray(key, value)
                is ShortArray -> bundle.putShortArray(key, value)

                // Reference arrays
                is Array<*> -> {
                    // Below call to `getComponentType()` can only return `null` if the
                    // type is *not* an array; given we're getting the type of an already
                    // existing array, the following `!!` is safe
                    val componentType = value::class.java.componentType!!
                    // The test uses the array's declared component type, not its elements, so
                    // arrayOf<Any>("a") has component Object and reaches the exception below.
                    @Suppress("UNCHECKED_CAST") // Checked by reflection.
                    when {
                        Parcelable::class.java.isAssignableFrom(componentType) -> {
                            bundle.putParcelableArray(key, value as Array<Parcelable>)
                        }
                        // String is tested before CharSequence, so an Array<String> goes to
                        // putStringArray rather than putCharSequenceArray.
                        String::class.java.isAssignableFrom(componentType) -> {
                            bundle.putStringArray(key, value as Array<String>)
                        }
                        CharSequence::class.java.isAssignableFrom(componentType) -> {
                            bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                        }
                        // Any other Serializable component type is stored whole, as a single
                        // Serializable value.
                        Serializable::class.java.isAssignableFrom(componentType) -> {
                            bundle.putSerializable(key, value as Serializable)
                        }
                        else -> {
                            val valueType = componentType.canonicalName
                            throw IllegalArgumentException(
                                "Illegal value array type $valueType for key \"$key\"")
                        }
                    }
                }

                // Scalars
                is Boolean -> bundle.putBoolean(key, value)
                is Byte -> bundle.putByte(key, value)
                is Char -> bundle.putChar(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Short -> bundle.putShort(key, value)

                is Serializable -> bundle.putSerializable(key, value)

                else -> {
                    // Binder only from API 18, Size and SizeF only from API 21
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                        value is IBinder) {
                        // IBinder is checked before Size and SizeF; each branch also requires the
                        // API level its put method needs.
                        bundle.putBinder(key, value)
                    }
                    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                        value is Size) {
                        bundle.putSize(key, value)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                        value is SizeF) {
                        bundle.putSizeF(key, value)
                    } else {
                        // On older API levels, a Binder, Size or SizeF also ends up here and
                        // throws.
                        val valueType = value::class.java.canonicalName
                        throw IllegalArgumentException("Illegal value type $valueType for key" +
                            " \"$key\"")
                    }
                }
            }
        }

        return bundle
    }

/** Callers' names for the helpers above: each click form is setOnDebouncedClick, each show/hide form setVisible/setGone. */
fun View.click(interval: Long = 500L, block: (View) -> Unit) = setOnDebouncedClick(interval, block)
/**
 * Each alias defaults to a 500 ms interval and uses the same shared time field as every other
 * debounced click.
 */
fun View.clickDebounce(interval: Long = 500L, block: (View) -> Unit) = setOnDebouncedClick(interval, block)
fun View.clickThrottle(interval: Long = 500L, block: (View) -> Unit) = setOnDebouncedClick(interval, block)
fun View.clickThrottled(interval: Long = 500L, block: (View) -> Unit) = setOnDebouncedClick(interval, block)
fun View.clickNoRepeat(interval: Long = 500L, block: (View) -> Unit) = setOnDebouncedClick(interval, block)
fun View.clicks(interval: Long = 500L, block: (View) -> Unit) = setOnDebouncedClick(interval, block)
fun View.setClickListener(interval: Long = 500L, block: (View) -> Unit) = setOnDebouncedClick(interval, block)
fun View.setDebouncedClick(interval: Long = 500L, block: (View) -> Unit) = setOnDebouncedClick(interval, block)
fun View.setDebounceClick(interval: Long = 500L, listener: (View) -> Unit) = setOnDebouncedClick(interval, listener)
fun View.setThrottledClick(interval: Long = 500L, block: (View) -> Unit) = setOnDebouncedClick(interval, block)
/**
 * memoryMillis is passed as the debounce interval.
 */
fun View.throttleClick(memoryMillis: Long = 500L, block: (View) -> Unit) = setOnDebouncedClick(memoryMillis, block)
fun View.onClick(duration: Long = 500L, block: (View) -> Unit) = setOnDebouncedClick(duration, block)
/**
 * Show and hide aliases. hide and gone use GONE, so the view also gives up its layout space.
 */
fun View.show() = setVisible()
fun View.visible() = setVisible()
fun View.hide() = setGone()
fun View.gone() = setGone()
fun View.visibleIf(visible: Boolean) = setVisible(visible)
/**
 * Sets isEnabled directly; visibility is left unchanged.
 */
fun View.setEnable(enable: Boolean) { isEnabled = enable }
/**
 * Writes the visibility field directly instead of calling setVisible.
 */
fun View.boldVisible() { visibility = View.VISIBLE }
/**
 * INVISIBLE hides the view but keeps its layout space, unlike the GONE set by hide and gone.
 */
fun View.boldInVisible() { visibility = View.INVISIBLE }
/**
 * Uses the same scaleIntPx conversion as dpI and ViewUtils.dp, so all three give the same result
 * for the same value.
 */
fun Int.toPx(): Int = scaleIntPx(this)
val Int.dpI: Int get() = scaleIntPx(this)

/**
 * Static wrappers for Java callers. Kotlin default arguments do not reach Java, so each click
 * method here takes the interval explicitly.
 */
object ViewUtils {
    @JvmStatic fun click(view: View, interval: Long, block: (View) -> Unit) = view.setOnDebouncedClick(interval, block)
    @JvmStatic fun clickNoRepeat(view: View, interval: Long, block: (View) -> Unit) = view.setOnDebouncedClick(interval, block)
    @JvmStatic fun clickThrottled(view: View, interval: Long, block: (View) -> Unit) = view.setOnDebouncedClick(interval, block)
    @JvmStatic fun onClick(view: View, interval: Long, block: (View) -> Unit) = view.setOnDebouncedClick(interval, block)
    @JvmStatic fun setThrottledClick(view: View, interval: Long, block: (View) -> Unit) = view.setOnDebouncedClick(interval, block)
    @JvmStatic fun throttleClick(view: View, interval: Long, block: (View) -> Unit) = view.setOnDebouncedClick(interval, block)
    @JvmStatic fun setDebouncedClick(view: View, interval: Long, block: (View) -> Unit) = view.setOnDebouncedClick(interval, block)
    @JvmStatic fun show(view: View) = view.setVisible()
    @JvmStatic fun visible(view: View) = view.setVisible()
    @JvmStatic fun hide(view: View) = view.setGone()
    @JvmStatic fun gone(view: View) = view.setGone()
    @JvmStatic fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)
    // Same SHOW_IMPLICIT request as showKeyboard.
    @JvmStatic fun showSoftInput(view: TextView) = view.showKeyboard()
    /** A checked icon shows selected. */
    @JvmStatic fun setIconState(view: View, checked: Boolean) { view.isSelected = checked }
    // Same conversion as Int.toPx and Int.dpI.
    @JvmStatic fun dp(value: Int): Int = scaleIntPx(value)
}
