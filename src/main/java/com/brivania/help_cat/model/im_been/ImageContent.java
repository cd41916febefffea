/*
 * Compresses a picture file, uploads it, and reports the outcome through an ImageContentCallback.
 * createImageContentFile stores the callback and hands the file to ImageCompressor.compressTwice;
 * on success the compressed file goes to uploadFile, which passes it to ImageUploader. The
 * callback field is shared state that the upload handlers read only when they fire, so each create
 * call replaces it, and an upload still in flight reports to whichever callback was set last.
 * Success reports code 0 with a new ImageContent carrying the returned url and key, and failure
 * reports -1 with the send-failed text.
 */
package com.brivania.help_cat.model.im_been;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.brivania.help_cat.utils.ImageCompressor;
import com.brivania.help_cat.utils.ImageUploader;

import java.io.File;

import callback.ImageContentCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import listener.OnCompressListener;

public class ImageContent extends MediaContent {

    /**
     * These two are filled only on the fresh instance handed to the callback, never on the
     * instance that ran the upload.
     */
    private String imgKey;
    private String imgUrl;

    private ImageContentCallback imageContentCallback;

    public void createImageContentBitmap(Bitmap bitMap, final ImageContentCallback imageContentCallback) {
        this.imageContentCallback = imageContentCallback;
    }

    public void createImageContentFile(final Context context, final Activity mActivity, File file, final ImageContentCallback imageContentCallback) {
        this.imageContentCallback = imageContentCallback;
        ImageCompressor.compressTwice(context, file, new OnCompressListener() {
            @Override
            public void compressSuccessListener(Context context, File file) {
                uploadFile(context, file, mActivity);
            }
        });
    }

    //服务器上传
    public void uploadFile(Context context, File file, Activity activity) {
        ImageUploader.Companion.upload(activity, file, "1", new Function2<String, String, Unit>() {
            @Override
            public Unit invoke(String url, String key) {
                if (imageContentCallback != null) {
                    ImageContent content = new ImageContent();
                    content.imgKey = key;
                    content.imgUrl = url;
                    content.setImg_link(url);
                    imageContentCallback.onResult(0, "", content);
                }
                return null;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (imageContentCallback != null) {
                    imageContentCallback.onResult(-1, "发送失败", null);
                }
                return null;
            }
        });
    }

}
