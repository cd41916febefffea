/*
 * Configures the Universal Image Loader singleton once, when ImageLoaderHelper reports it is not
 * initialized yet.
 */
package com.brivania.help_cat.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.brivania.help_cat.utils.picker_image.ImageLoaderHelper;

public class ImageLoaderInit {
    public static void initImageLoader(Context context){
        if(!ImageLoaderHelper.isInited()){
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
            .memoryCacheExtraOptions(280,280)
            .threadPriority(5)
            .denyCacheImageMultipleSizesInMemory()
            .tasksProcessingOrder(QueueProcessingType.LIFO)
            .build();
            ImageLoader.getInstance().init(config);
        }
    }
}
