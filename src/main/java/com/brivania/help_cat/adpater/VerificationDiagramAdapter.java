/*
 * Lists image paths and loads each into a row through GlideUtils. Tapping a loaded image opens it
 * in a SeePicDialog popup. The mode, fixed at construction, controls the label. Mode 0 hides the
 * label, and modes 1 and 2 each set one fixed label. Mode 1 also sets the dialog's image type to
 * "1". Other non-zero modes show the label without this method setting its text.
 */
package com.brivania.help_cat.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.XPopup;
import com.brivania.help_cat.utils.GlideUtils;
import com.brivania.help_cat.widget.pop.SeePicDialog;

public class VerificationDiagramAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private int mode;

    public VerificationDiagramAdapter(Context context, int mode) {
        super(R.layout.item_verification_adapter);
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder holder, String path) {

        // An empty or null path clears the image and the click listener, but the label below
        // is still set.
        ImageView iv_pic = (ImageView) holder.getView(R.id.ivPic);
        if (!TextUtils.isEmpty(path)) {
            GlideUtils.loadImage(context, path, iv_pic);
            // The listener captures this row's path, so a recycled holder opens its current image.
            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SeePicDialog seePicDialog = (SeePicDialog) new XPopup.Builder(context).asCustom(new SeePicDialog(context, path));

                    if (mode == 1) {
                        seePicDialog.setImgType("1");
                    }

                    seePicDialog.show();
                }
            });
        } else {
            iv_pic.setImageDrawable(null);
            iv_pic.setOnClickListener(null);
        }

        TextView tvImgMark = holder.getView(R.id.tvImgMark);

        // Mode 0 uses INVISIBLE rather than GONE, so the label keeps its space and rows keep the
        // same height.
        if (mode != 0) {
            tvImgMark.setVisibility(View.VISIBLE);

            switch (mode) {
                case 1:
                    tvImgMark.setText("验证图");
                    break;
                case 2:
                    tvImgMark.setText("回复图");
                    break;
            }

        } else {
            tvImgMark.setVisibility(View.INVISIBLE);
        }
    }
}
