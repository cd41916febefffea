// Stand-in for XPopup 1.8.x (com.lxj.xpopup, served by no registry): a list of texts with icons hanging
// at the target view, built in code; a tap on a row hands its position and text to the OnSelectListener
// and, with autoDismiss, closes the list.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * setStringData must run before the popup is created, since onCreate walks data to build one row
 * per string; rows beyond the end of iconIds, or every row when iconIds is null, get no icon.
 */
public class AttachListPopupView extends AttachPopupView {
    private String[] data;
    private int[] iconIds;
    private OnSelectListener selectListener;

    public AttachListPopupView(@NonNull Context context) {
        super(context);
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad * 2, pad);
            if (iconIds != null && i < iconIds.length) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(iconIds[i]);
                row.addView(icon, new LinearLayout.LayoutParams(pad * 2, pad * 2));
            }
            TextView text = new TextView(getContext());
            text.setText(data[i]);
            text.setTextColor(0xFF333333);
            text.setPadding(pad, 0, 0, 0);
            row.addView(text);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) selectListener.onSelect(position, data[position]);
                    if (popupInfo.autoDismiss) dismiss();
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ((ViewGroup) getPopupContentView()).addView(list);
    }
}
