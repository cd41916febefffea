/*
 * A full-screen-capable dialog showing the invite poster: a QR bitmap and, when a URL is set, the
 * user's head image loaded through GlideUtils. Save draws the poster view into a new bitmap and
 * hands it to PictureSaver, then shows a toast with the outcome. Both setters must be called
 * before the dialog is created, because onCreate reads their values only once.
 */
package com.brivania.help_cat.widget.pop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.brivania.help_cat.utils.GlideUtils;
import com.brivania.help_cat.utils.PictureSaver;
import com.hzbangbang.hzb.R;

/**
 * The invite poster: the user's head and the share link's QR code, which can be saved to the
 * gallery and shared from there.
 */
public class ShowQrPosterDialog extends Dialog {
    /**
     * Used for image loading, saving and toasts. It is kept apart from the dialog's own context.
     */
    private final Activity activity;
    private Bitmap qrImg;
    /**
     * Starts empty, so no head image is loaded unless setHeadImageUrl is called with a non-empty
     * URL.
     */
    private String headImageUrl = "";

    public ShowQrPosterDialog(Activity activity, Context context, int themeResId) {
        super(context, themeResId);
        this.activity = activity;
    }

    public void setQrImgBitmap(Bitmap bitmap) {
        qrImg = bitmap;
    }

    public void setHeadImageUrl(String url) {
        headImageUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qr_poster);
        ((ImageView) findViewById(R.id.ivQrImg)).setImageBitmap(qrImg);
        // An empty or null URL skips loading and leaves the layout's own image.
        if (!TextUtils.isEmpty(headImageUrl)) {
            GlideUtils.loadImageWithFallback(activity, headImageUrl, (ImageView) findViewById(R.id.iv_header));
        }
        findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvSave).setOnClickListener(v -> {
            View poster = findViewById(R.id.llPoster);
            try {
                // The bitmap has the poster's current laid-out size. If the width or height is 0,
                // createBitmap throws IllegalArgumentException, and the catch turns that into the
                // failure toast.
                Bitmap bitmap = Bitmap.createBitmap(poster.getWidth(), poster.getHeight(), Bitmap.Config.ARGB_8888);
                // Drawing the view into the canvas copies what is on screen, including the QR and
                // head images loaded so far.
                poster.draw(new Canvas(bitmap));
                // Any exception from saving also lands in the catch, so the success toast shows
                // only after the save returned normally.
                PictureSaver.saveBitmapToGallery(activity, bitmap);
                Toast.makeText(activity, "海报已保存到相册", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
