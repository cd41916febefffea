/*
 * Big-emoticon variant that also shows each emoticon's content text. Only bindView is replaced,
 * and getView and layoutItem sizing come unchanged from EmoticonBigAdapter. The click reports the
 * same big-click type and delete flag as the parent.
 */
package com.brivania.help_cat.adpater;

import android.content.Context;
import android.view.View;

import com.hzbangbang.hzb.R;
import com.brivania.help_cat.constant.AppConstants;
import com.brivania.help_cat.utils.keyboard.ImageLoader;
import com.brivania.help_cat.utils.keyboard.data.Emoticon;
import com.brivania.help_cat.utils.keyboard.data.EmoticonPageEntity;
import com.brivania.help_cat.utils.keyboard.interfaces.EmoticonClickListener;

import java.io.IOException;

/**
 * 大表情和文字
 */
public class EmoticonTextAdapter extends EmoticonBigAdapter {

    /**
     * Same 1.6 cap as the parent's ratio, applied through itemHeightMaxRatio.
     */
    protected final double textRatio = 1.6;

    /**
     * The super constructor already set this height and ratio. Assigning them again leaves the
     * values the same.
     */
    public EmoticonTextAdapter(Context context, EmoticonPageEntity emoticonPageEntity, EmoticonClickListener onEmoticonClickListener) {
        super(context, emoticonPageEntity, onEmoticonClickListener);
        itemHeight = (int) context.getResources().getDimension(R.dimen.item_emoticon_size_big);
        itemHeightMaxRatio = textRatio;
    }

    @Override
    protected void bindView(int position, EmoticonBigHolder holder) {
        final boolean isDelBtn = isDelBtn(position);
        final Emoticon emoticon = emoticonList.get(position);
        // The text is hidden at the start of every bind because rows are recycled. Without this, a
        // row reused as a delete slot would keep its old text.
        holder.text.setVisibility(View.GONE);
        if (isDelBtn) {
            holder.image.setImageResource(R.drawable.icon_del);
            holder.image.setBackgroundResource(R.drawable.bg_emoticon);
        } else if (emoticon != null) {
            try {
                ImageLoader.getInstance(holder.image.getContext()).displayImage(emoticon.getIconUri(), holder.image);
                // The caption, hidden above, is made visible only when the image call does not
                // throw. The delete-button and padding slots keep it hidden.
                holder.text.setVisibility(View.VISIBLE);
                holder.text.setText(emoticon.getContent());
            } catch (IOException e) {
                e.printStackTrace();
            }
            holder.image.setBackgroundResource(R.drawable.bg_emoticon);
        }

        // Same click reporting as the parent's bindView, capturing this bind's emoticon and flag.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEmoticonClickListener != null) {
                    onEmoticonClickListener.onEmoticonClick(emoticon, AppConstants.EMOTICON_CLICK_BIG, isDelBtn);
                }
            }
        });
    }
}
