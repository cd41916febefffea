/*
 * Wraps Glide requests built through the generated GlideApp API, so each helper fixes one
 * combination of scaling, placeholder, error image and transformation. Requests started with a
 * Context follow that context's lifecycle, while those started with the ImageView follow the view.
 */
package com.brivania.help_cat.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.widget.GlideApp;
import com.brivania.help_cat.widget.discussionavatarview.CropCircleWithBorderTransformation;

import java.io.File;

public class GlideUtils {

    /**
     * 加载图片
     */
    public static void loadImage(Context context,String url, ImageView imageView) {
        // fitCenter scales the whole image to fit inside the view; no error image is set, so a
        // failed load leaves the view unchanged.
        GlideApp.with(context)
                .load(url)
                .fitCenter()
                .into(imageView);
    }

    public static void loadImageWithError(Context context,String url, ImageView imageView) {
        GlideApp.with(context)
                .load(url)
                .fitCenter()
                .error(R.drawable.icon_default_head)
                .into(imageView);
    }

    public static void loadImageSimple(Context mContext, String url, ImageView imageView) {
        GlideApp.with(mContext).load(url).into(imageView);
    }

    public static void loadCenterCropImage(Context mContext, String url, ImageView imageView) {
        // Bound to the view, so the request is cleared together with it.
        GlideApp.with(imageView)
                .load(url)
                .centerCrop()
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                .into(imageView);
    }

    public static void loadFileImage(Context mContext, File file, ImageView imageView) {
        GlideApp.with(mContext).load(file)
        .error(R.drawable.jmui_picture_not_found)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL)).into(imageView);
    }

    public static void loadImageWithPlaceholder(Context mContext, String url, ImageView imageView) {
        GlideApp.with(mContext)
                .load(url)
                .placeholder(R.drawable.jmui_picture_not_found)
                .error(R.drawable.jmui_picture_not_found)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                .into(imageView);
    }

    public static void loadFitCenterImage(Context mContext, String url, ImageView imageView) {
        GlideApp.with(imageView)
                .load(url)
                .fitCenter()
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                .into(imageView);
    }

    /**
     * Loads with default scaling and shows the default head icon on failure.
     */
    public static void loadImageWithFallback(Context context, String url, ImageView imageView) {
        GlideApp.with(context)
                .load(url)
                .error(R.drawable.icon_default_head) // 设置错误时的默认占位图
                .into(imageView);
    }

    public static void loadCircleImage(Context mContext, String url, ImageView imageView) {
        GlideApp.with(mContext).load(url)
                .placeholder(R.drawable.icon_default_head) //设置占位图
                .error(R.drawable.icon_default_head)       //加载失败占位图
                .transform(new CropCircleWithBorderTransformation(DensityUtils.dp2px(1.0F), ContextCompat.getColor(mContext,R.color.divider_line)))
                .into(imageView);
    }

    /**
     * Loads a resource ID instead of a URL, with the same placeholder and error image as
     * loadImageWithPlaceholder.
     */
    public static void loadResourceImage(Context mContext, int resourceId, ImageView imageView) {
        GlideApp.with(mContext).load(resourceId)
                .placeholder(R.drawable.jmui_picture_not_found)
                .error(R.drawable.jmui_picture_not_found)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                .into(imageView);
    }

    public static void loadBlurredImage(Context context, String url, ImageView target) {
        // Applies fit-centering first and then rounds the corners with a 20-pixel radius;
        // MultiTransformation runs them in that order.
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new FitCenter(), new RoundedCorners(20))); // 参数为圆角的半径

        GlideApp.with(context)
                .load(url)
                .error(R.drawable.icon_default_head)
                .apply(options)
                .into(target);
    }

}
