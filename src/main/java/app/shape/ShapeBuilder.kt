/*
 * Set the fields, then call build, which makes a new drawable each time.
 */
package app.shape

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable

/**
 * Builds a rounded background: a solid colour, or the border drawable when hasBorder is set.
 */
class ShapeBuilder {
    var solidColor: Int = 0
    var cornerRadius: Float = 0f
    var hasBorder: Boolean = false
    var borderDrawable: Drawable? = null

    fun build(): Drawable {
        val shape = GradientDrawable().apply {
            setColor(solidColor)
            // Qualified because inside apply a bare cornerRadius is GradientDrawable's own
            // property and would be assigned to itself.
            cornerRadius = this@ShapeBuilder.cornerRadius
        }
        // A local copy so the null check can smart-cast, which a var property cannot be.
        val border = borderDrawable
        return if (hasBorder && border != null) LayerDrawable(arrayOf(shape, border)) else shape
    }
}
