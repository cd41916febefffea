/*
 * Turns the profile screen's bottom sheet into photo requests. Each gallery or camera tap fetches
 * the host UserInfoActivity's TakePhoto, sets compression on it, starts the pick and closes the
 * sheet.
 */
package com.brivania.help_cat.widget;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.brivania.help_cat.activity.UserInfoActivity;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.core.BottomPopupView;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.compress.CompressConfig;

import java.io.File;

/**
 * Bottom sheet of the profile screen: takes the new avatar from the gallery or the camera through
 * the screen's TakePhoto, compressed to at most 100 KB and 800 px.
 */
public class PicBottomPopup extends BottomPopupView {

    public PicBottomPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_bottom_picker;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_pick).setOnClickListener(v -> {
            takePhoto().onPickFromGallery();
            dismiss();
        });
        findViewById(R.id.tv_take).setOnClickListener(v -> {
            // Each capture gets its own file in the external cache, named by the current time in
            // milliseconds, for the camera to write into.
            File file = new File(getContext().getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            // The camera gets a content uri instead of a file path; FileProvider throws if no
            // provider with this authority covers the file's folder.
            Uri uri = FileProvider.getUriForFile(getContext(), "com.brivania.help_cat.task_provider.fileProvide", file);
            takePhoto().onPickFromCapture(uri);
            dismiss();
        });
    }

    private TakePhoto takePhoto() {
        // The cast means the popup works only when shown from UserInfoActivity; any other context
        // throws ClassCastException.
        TakePhoto takePhoto = ((UserInfoActivity) getContext()).getTakePhoto();
        // Set again before every pick; 102400 bytes caps the size at 100 KB and 800 caps the pixel
        // size.
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(102400).setMaxPixel(800).enableReserveRaw(true).create(), true);
        return takePhoto;
    }
}
