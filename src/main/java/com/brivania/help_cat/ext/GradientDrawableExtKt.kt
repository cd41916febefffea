package com.brivania.help_cat.ext

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.brivania.help_cat.utils.DensityUtils

/**
 * Create GradientDrawable with colors, default orientation is LEFT_RIGHT
 */
fun createGradient(
    context: Context,
    @ColorRes intArray: IntArray,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
) = GradientDrawable(
    orientation,
    intArray.map { ContextCompat.getColor(context, it) }.toIntArray()
)

/**
 * Background shape is circle, warning: must call together with color method
 */
fun GradientDrawable.buildCircle() = apply { shape = GradientDrawable.OVAL }

/**
 * Background shape is corner, warning: must call together with color method
 */
fun GradientDrawable.buildCorner(cornerPx: Float) = apply { cornerRadius = cornerPx }

/**
 * If you want to set different of corner
 *  warning: must call together with color method
 * @see buildCornerRadiiDp
 */
fun GradientDrawable.buildCorner(
    leftTop: Float = 0f, rightTop: Float = 0f, rightBottom: Float = 0f, leftBottom: Float = 0f
) = apply {
    // Eight values, an x and y radius for each corner, in the order top-left, top-right,
    // bottom-right, bottom-left. Omitted corners stay square at 0f, and this array takes
    // precedence over a single cornerRadius.
    cornerRadii = floatArrayOf(
        leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom
    )
}

/**
 * Background shape is corner with unit is dp
 *  warning: must call together with color method
 * @see buildCorner
 */
fun GradientDrawable.buildCornerDp(cornerDp: Float) =
    apply { cornerRadius = DensityUtils.dpToPx(cornerDp).toFloat() }

/**
 * If you want to set different of corner with unit is dp
 *  warning: must call together with color method
 * @see buildCorner
 */
fun GradientDrawable.buildCornerRadiiDp(
    topLeft: Float = 0f, topRight: Float = 0f, bottomRight: Float = 0f, bottomLeft: Float = 0f
) = DensityUtils.dpToPx(topLeft).toFloat().let { lTop ->
    DensityUtils.dpToPx(topRight).toFloat().let { rTop ->
        DensityUtils.dpToPx(bottomRight).toFloat().let { rBottom ->
            DensityUtils.dpToPx(bottomLeft).toFloat().let { lBottom ->
                apply {
                    // Same eight-value layout as the px overload. Each dp radius is converted
                    // first, so 8dp at density 2.0 becomes 16px for both x and y.
                    cornerRadii = floatArrayOf(
                        lTop, lTop,
                        rTop, rTop,
                        rBottom, rBottom,
                        lBottom, lBottom
                    )
                }
            }
        }
    }
}

/**
 * If you want to set stroke of corner
 *  warning: must call together with color method
 * @see buildStrokeDp
 */
fun GradientDrawable.buildStroke(px: Int, @ColorInt color: Int) =
    apply { setStroke(px, color) }

/**
 * If you want to set stroke of corner
 *  warning: must call together with color method
 * @see buildStroke
 */
fun GradientDrawable.buildStrokeDp(dp: Float, @ColorInt color: Int) =
    apply { setStroke(DensityUtils.dpToPx(dp), color) }

/**
 * Build solid color
 */
fun GradientDrawable.buildSolid(@ColorInt color: Int) = apply { setColor(color) }

/**
 * Ripple over the background on API 21+, otherwise the background itself
 */
fun withRipple(@ColorInt rippleColor: Int, backgroundDrawable: GradientDrawable): Drawable? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // A null mask adds no separate mask layer, so the ripple is masked by the background layer
        // itself.
        RippleDrawable(ColorStateList.valueOf(rippleColor), backgroundDrawable, null)
    } else {
        // Below API 21 there is no ripple feedback, and the same background instance is returned
        // unchanged.
        backgroundDrawable
    }
}
