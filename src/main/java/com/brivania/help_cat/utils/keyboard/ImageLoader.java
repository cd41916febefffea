/*
 * Shows an emoticon image by the uri's scheme: files and assets are decoded to bitmaps, drawable
 * names are resolved through EmojiParser, and an all-digit string is used as a resource id.
 * Anything it cannot load or recognise throws IOException and leaves the view unchanged. One
 * instance is kept per application context.
 */
package com.brivania.help_cat.utils.keyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brivania.help_cat.utils.emoji.EmojiParser;
import com.brivania.help_cat.utils.keyboard.interfaces.ImageBase;

import java.io.IOException;
import java.io.InputStream;

/** Shows emoticon images from files, assets, named drawables or bare resource ids, at once. */
public class ImageLoader implements ImageBase {
    private static ImageLoader instance;
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Rebuilt when the application context differs, so the cached instance holds the
        // application context it was last asked with.
        if (instance == null || instance.context != app) {
            instance = new ImageLoader(app);
        }
        return instance;
    }

    @Override
    public void displayImage(String uri, ImageView imageView) throws IOException {
        Scheme scheme = Scheme.ofUri(uri);
        if (scheme == Scheme.FILE) {
            imageView.setImageBitmap(decoded(BitmapFactory.decodeFile(scheme.crop(uri)), uri));
        } else if (scheme == Scheme.ASSETS) {
            // try-with-resources closes the asset stream even when decoding throws.
            try (InputStream in = context.getAssets().open(scheme.crop(uri))) {
                imageView.setImageBitmap(decoded(BitmapFactory.decodeStream(in), uri));
            }
        } else if (scheme == Scheme.DRAWABLE) {
            Drawable drawable = EmojiParser.getEmojiDrawable(context, scheme.crop(uri));
            if (drawable == null) {
                throw new IOException("no drawable for " + uri);
            }
            imageView.setImageDrawable(drawable);
        } else if (!TextUtils.isEmpty(uri) && TextUtils.isDigitsOnly(uri)) {
            imageView.setImageResource(Integer.parseInt(uri));
        } else {
            throw new IOException("unsupported image uri " + uri);
        }
    }

    /**
     * BitmapFactory returns null rather than throwing when data cannot be decoded; this turns that
     * null into an IOException naming the uri.
     */
    private static Bitmap decoded(Bitmap bitmap, String uri) throws IOException {
        if (bitmap == null) {
            throw new IOException("cannot decode " + uri);
        }
        return bitmap;
    }
}
