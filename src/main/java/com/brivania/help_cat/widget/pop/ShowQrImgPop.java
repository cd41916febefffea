package com.brivania.help_cat.widget.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.hzbangbang.hzb.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * The share link as a QR code with the user's head in its middle, to be scanned face to face.
 */
public class ShowQrImgPop extends CenterPopupView {
    private Bitmap qrImg;

    public ShowQrImgPop(@NonNull Context context) {
        super(context);
    }

    public void setQrImgBitmap(Bitmap bitmap) {
        qrImg = bitmap;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_show_qr_img;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((ImageView) findViewById(R.id.ivQrImg)).setImageBitmap(qrImg);
        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
