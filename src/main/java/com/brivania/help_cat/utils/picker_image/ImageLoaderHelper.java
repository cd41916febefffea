package com.brivania.help_cat.utils.picker_image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class ImageLoaderHelper {
    /**
     * One loader instance, taken when the class loads, shared by every static method here and
     * returned as is by getImageLoader.
     */
    private static ImageLoader imageLoader = ImageLoader.getInstance();


    /**
     * Method for checking whether ImageLoader was inited or not
     *
     * @return <b>true</b> - if ImageLoader is inited. Otherwise - <b>false</b>
     */
    public static boolean isInited() {
        return imageLoader.isInited();
    }

    /**
     * Clears the image cache used in the Loader's memory
     */
    public static void clearMemoryCache() {
        imageLoader.clearMemoryCache();
    }

    /**
     * Clears disk cache
     */
    public static void clearDiskCache() {
        imageLoader.clearDiskCache();
    }

    /**
     * Builds a fresh options object on every call, and passes the same resId to three builder
     * setters.
     */
    public static void displayImage(String uri, ImageAware imageAware, int resId) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .cacheInMemory(true)
                .cacheOnDisc(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer())
                .build();

        imageLoader.displayImage(uri, imageAware, options);
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Pauses Loader's work with tasks
     */
    public static void pause() {
        imageLoader.pause();
    }

    /**
     * Resumes Loader's work with tasks
     */
    public static void resume() {
        imageLoader.resume();
    }

    /**
     * Stops Loader's work with tasks
     */
    public static void stop() {
        imageLoader.stop();
    }
}
