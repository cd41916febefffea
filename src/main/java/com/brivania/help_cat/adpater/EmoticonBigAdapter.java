/*
 * Shows one page of large emoticons. Each cell is either the delete button or an emoticon image
 * loaded through ImageLoader, and a click reports the emoticon, the big-click type and the delete
 * flag to the listener. getView binds a cell and then sizes it. bindView and layoutItem are
 * protected, so a subclass can replace the binding and keep the sizing. The sizing fields are
 * inherited from EmoticonBaseAdapter and shared by every cell.
 */
package com.brivania.help_cat.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzbangbang.hzb.R;
import com.brivania.help_cat.constant.AppConstants;
import com.brivania.help_cat.utils.keyboard.ImageLoader;
import com.brivania.help_cat.utils.keyboard.adapter.EmoticonBaseAdapter;
import com.brivania.help_cat.utils.keyboard.data.Emoticon;
import com.brivania.help_cat.utils.keyboard.data.EmoticonPageEntity;
import com.brivania.help_cat.utils.keyboard.interfaces.EmoticonClickListener;

import java.io.IOException;

/**
 * 大表情
 */
public class EmoticonBigAdapter extends EmoticonBaseAdapter<Emoticon> {

    /**
     * Caps a cell's height at 1.6 times itemHeight.
     */
    protected final double ratio = 1.6;

    public EmoticonBigAdapter(Context context, EmoticonPageEntity emoticonPageEntity, EmoticonClickListener onEmoticonClickListener) {
        super(context, emoticonPageEntity, onEmoticonClickListener);
        // getDimension returns pixels as a float, and the cast truncates them to an int.
        itemHeight = (int) context.getResources().getDimension(R.dimen.item_emoticon_size_big);
        itemHeightMaxRatio = ratio;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmoticonBigHolder holder = null;
        if (convertView == null) {
            holder = new EmoticonBigHolder();
            convertView = inflater.inflate(R.layout.item_emoticon_big, null);
            holder.rootView = convertView;
            holder.container = (LinearLayout) convertView.findViewById(R.id.ly_root);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_emoticon);
            holder.text = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (EmoticonBigHolder) convertView.getTag();
        }
        bindView(position, holder);
        layoutItem(holder, parent);
        return convertView;
    }

    /**
     * A delete slot gets the delete icon, and a non-null emoticon gets its icon URI loaded. If the
     * loader throws IOException, the trace is printed and the background is still applied.
     */
    protected void bindView(int position, EmoticonBigHolder holder) {
        final boolean isDelBtn = isDelBtn(position);
        final Emoticon emoticon = emoticonList.get(position);
        if (isDelBtn) {
            holder.image.setImageResource(R.drawable.icon_del);
            holder.image.setBackgroundResource(R.drawable.bg_emoticon);
        } else if (emoticon != null) {
            try {
                ImageLoader.getInstance(holder.image.getContext()).displayImage(emoticon.getIconUri(), holder.image);
            } catch (IOException e) {
                e.printStackTrace();
            }
            holder.image.setBackgroundResource(R.drawable.bg_emoticon);
        }

        // The listener captures this bind's emoticon and flag. For the delete slot, the emoticon
        // is whatever the list holds at that position, which may be null.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEmoticonClickListener != null) {
                    onEmoticonClickListener.onEmoticonClick(emoticon, AppConstants.EMOTICON_CLICK_BIG, isDelBtn);
                }
            }
        });
    }

    protected void layoutItem(final EmoticonBigHolder holder, ViewGroup parent){
        // The image gets an explicit height only when itemHeight differs from the base default.
        if (defaultItemHeight != itemHeight) {//调整尺寸
            holder.image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }

        // The max and min are computed on the first layout, while they are still 0, and kept after
        // that. Example: with itemHeight 100 and ratio 1.6, the max is 160 and the min is 100.
        itemHeightMax = itemHeightMax == 0 ? (int) (itemHeight * itemHeightMaxRatio) : itemHeightMax;
        itemHeightMin = itemHeightMin == 0 ? itemHeight : itemHeightMin;
        // Each row's share is the grandparent's measured height divided by the page's row count,
        // clamped to the range from min to max. With a max of 160 and a min of 100: 480/3 gives
        // 160, 600/3 gives 200 and is clamped to 160, and 240/3 gives 80 and is raised to 100. An
        // unmeasured grandparent gives 0, which also falls to the min.
        int allHeight = ((View)parent.getParent()).getMeasuredHeight() / pageEntity.getRow();
        int height = Math.max(Math.min(allHeight, itemHeightMax), itemHeightMin);
        holder.container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Holds a cell's views. container takes the clamped height and image takes itemHeight.
     */
    public static class EmoticonBigHolder {
        public View rootView;
        public LinearLayout container;
        public ImageView image;
        public TextView text;
    }
}
