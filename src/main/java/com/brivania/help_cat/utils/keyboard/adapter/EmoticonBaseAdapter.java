package com.brivania.help_cat.utils.keyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.brivania.help_cat.utils.keyboard.data.EmoticonPageEntity;
import com.brivania.help_cat.utils.keyboard.interfaces.EmoticonClickListener;
import com.hzbangbang.hzb.R;

import java.util.ArrayList;

/**
 * Grid adapter of one emoticon page. When the page shows a delete button, the cells after the
 * emoticons are left empty (null) up to the page's last cell, which is the delete button.
 * Subclasses size their rows between itemHeightMin and itemHeightMax (itemHeight times
 * itemHeightMaxRatio); both start at 0, meaning not yet worked out.
 */
public abstract class EmoticonBaseAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final LayoutInflater inflater;
    protected final EmoticonPageEntity<T> pageEntity;
    protected final ArrayList<T> emoticonList = new ArrayList<>();
    protected final EmoticonClickListener onEmoticonClickListener;
    /** The item height of the layouts, item_emoticon_size_default. */
    protected final int defaultItemHeight;
    protected int itemHeight;
    protected int itemHeightMax;
    protected int itemHeightMin;
    protected double itemHeightMaxRatio = 2;
    private final int delBtnPosition;

    public EmoticonBaseAdapter(Context context, EmoticonPageEntity<T> pageEntity, EmoticonClickListener onEmoticonClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.pageEntity = pageEntity;
        this.onEmoticonClickListener = onEmoticonClickListener;
        defaultItemHeight = (int) context.getResources().getDimension(R.dimen.item_emoticon_size_default);
        itemHeight = defaultItemHeight;
        emoticonList.addAll(pageEntity.getEmoticonList());
        if (pageEntity.isShowDelBtn()) {
            while (emoticonList.size() < pageEntity.getLine() * pageEntity.getRow() - 1) {
                emoticonList.add(null);
            }
            delBtnPosition = emoticonList.size();
            emoticonList.add(null);
        } else {
            delBtnPosition = -1;
        }
    }

    @Override
    public int getCount() {
        return emoticonList.size();
    }

    @Override
    public T getItem(int position) {
        return emoticonList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean isDelBtn(int position) {
        return position == delBtnPosition;
    }
}
