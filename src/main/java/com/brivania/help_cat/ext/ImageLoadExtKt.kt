/*
 * Glide loading helpers for views: each loader builds its request through getGlide, which ties it
 * to the view's context via GlideApp, then adds error, placeholder or bitmap transformations
 * before loading into the ImageView.
 */
package com.brivania.help_cat.ext

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.view.View
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.brivania.help_cat.widget.GlideApp
import com.brivania.help_cat.widget.GlideRequest
import com.brivania.help_cat.widget.GlideRequests

fun View.get(url: Drawable?): GlideRequest<Drawable> {
    return getGlide().load(url)
}

fun View.get(url: String?): GlideRequest<Drawable> {
    return getGlide().load(url)
}

fun View.getGlide(): GlideRequests = GlideApp.with(context)

fun ImageView.loadImage(url: String?, centerCrop: Boolean = false, errorHolder: Int = 0) {
    val request = get(url).error(errorHolder)
    if (centerCrop) request.transform(CenterCrop()).into(this) else request.into(this)
}

fun ImageView.loadCircle(url: String?, placeHolderResId: Int = 0) {
    get(url).placeholder(placeHolderResId).apply(RequestOptions.circleCropTransform())
        .into(this)
}

fun ImageView.loadRound(url: String?, cornerDp: Int = 10, centerCrop: Boolean = false) {
    // Converts dp to pixels, adding 0.5 so truncation rounds to nearest; for example 10 dp at
    // density 2.0 gives 10 * 2.0 + 0.5 = 20.5, then 20 px.
    val cornerPx = (cornerDp * resources.displayMetrics.density + 0.5f).toInt()
    // MultiTransformation applies CenterCrop first, so the corners are rounded on the cropped
    // bitmap rather than on the full image.
    val transformation: Transformation<Bitmap> =
        if (centerCrop) MultiTransformation(CenterCrop(), RoundedCorners(cornerPx)) else RoundedCorners(
            cornerPx
        )
    get(url).transform(transformation).into(this)
}
