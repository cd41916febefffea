package com.brivania.help_cat.utils;

import android.content.Context;
import android.widget.ImageView;

import com.brivania.help_cat.widget.GlideApp;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads banner pictures with Glide; path is the picture's url.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideApp.with(context).load(path).into(imageView);
    }
}
