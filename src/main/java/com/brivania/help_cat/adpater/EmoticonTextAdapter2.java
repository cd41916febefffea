/*
 * Renders one page of text emoticons as grid cells. Each cell shows the emoticon's content text on
 * the bg_emoticon background, a delete slot shows only the background, and an empty slot hides its
 * text. A click forwards the emoticon, AppConstants.CodeOneZ and the delete flag to the listener
 * kept by EmoticonBaseAdapter. applyLayout sizes every cell from the page's measured height and
 * the inherited height settings.
 */
package com.brivania.help_cat.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzbangbang.hzb.R;
import com.brivania.help_cat.constant.AppConstants;
import com.brivania.help_cat.utils.keyboard.adapter.EmoticonBaseAdapter;
import com.brivania.help_cat.utils.keyboard.data.Emoticon;
import com.brivania.help_cat.utils.keyboard.data.EmoticonPageEntity;
import com.brivania.help_cat.utils.keyboard.interfaces.EmoticonClickListener;

public class EmoticonTextAdapter2 extends EmoticonBaseAdapter<Emoticon> {

	public EmoticonTextAdapter2(Context context, EmoticonPageEntity emoticonPageEntity, EmoticonClickListener emoticonClickListener) {
		super(context, emoticonPageEntity, emoticonClickListener);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EmoticonTextViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new EmoticonTextViewHolder();
			convertView = inflater.inflate(R.layout.item_emoticon_text, null);
			viewHolder.rootView = convertView;
			viewHolder.rootLayout = (LinearLayout)convertView.findViewById(R.id.ly_root);
			viewHolder.contentText = (TextView)convertView.findViewById(R.id.tv_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (EmoticonTextViewHolder)convertView.getTag();
		}
		// A delete slot shows only the background, yet its emoticon is still passed to the click
		// listener with isDelete set.
		boolean isDeleteItem = isDelBtn(position);
		final Emoticon emoticon = (Emoticon)emoticonList.get(position);
		if (isDeleteItem) {
			viewHolder.contentText.setVisibility(View.INVISIBLE);
			viewHolder.rootLayout.setBackgroundResource(R.drawable.bg_emoticon);
		} else {
			viewHolder.contentText.setVisibility(emoticon != null ? View.VISIBLE : View.INVISIBLE);
			// A null emoticon hides the text but keeps the recycled view's background.
			if (emoticon != null) {
				viewHolder.contentText.setText(emoticon.getContent());
				viewHolder.rootLayout.setBackgroundResource(R.drawable.bg_emoticon);
			}
		}
		// Copied to a final local so the anonymous listener can capture it; each bind replaces the
		// previous listener.
		final boolean isDelete = isDeleteItem;
		viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (EmoticonTextAdapter2.this.onEmoticonClickListener != null) {
					EmoticonTextAdapter2.this.onEmoticonClickListener.onEmoticonClick(emoticon, AppConstants.CodeOneZ, isDelete);
				}
			}
		});

		applyLayout(viewHolder, parent);// 预处理样式修改
		return convertView;
	}

	protected void applyLayout(EmoticonTextViewHolder viewHolder, ViewGroup parent) {
		// -1 is LayoutParams.MATCH_PARENT; the text gets a fixed height only when itemHeight
		// differs from the default.
		if (this.defaultItemHeight != this.itemHeight) {
			LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, this.itemHeight);
			viewHolder.contentText.setLayoutParams(localLayoutParams);
		}
		// The max and min are filled on the first call and then kept, since they are no longer
		// zero. Example: itemHeight 100 and itemHeightMaxRatio 1.6 give a max of 160 and a min of
		// 100.
		if (this.itemHeightMax == 0) {
			this.itemHeightMax = (int)(this.itemHeight * this.itemHeightMaxRatio);
		}
		if (this.itemHeightMin == 0) {
			this.itemHeightMin = this.itemHeight;
		}
		// row height from the page height, kept between the minimum and maximum item height
		int rootHeight = Math.min(((View)parent.getParent()).getMeasuredHeight() / this.pageEntity.getRow(), this.itemHeightMax);
		// Example: a page measuring 600 px with 3 rows gives 200, which the max caps to 160.
		// Before layout the measured height is 0, so the cell falls back to the min of 100.
		rootHeight = Math.max(rootHeight, this.itemHeightMin);
		viewHolder.rootLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, rootHeight));
	}

	public static class EmoticonTextViewHolder {
		public LinearLayout rootLayout;
		public TextView contentText;
		public View rootView;
	}
}
