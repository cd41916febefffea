package com.brivania.help_cat.utils.keyboard.data;

import java.util.List;

/**
 * One page of an emoticon panel: its emoticons laid out in {@code row} rows of {@code line}
 * cells, the last cell being the delete button when {@code showDelBtn} is set.
 */
public class EmoticonPageEntity<T> {
    private final List<T> emoticonList;
    private final int line;
    private final int row;
    private final boolean showDelBtn;

    public EmoticonPageEntity(List<T> emoticonList, int line, int row, boolean showDelBtn) {
        this.emoticonList = emoticonList;
        this.line = line;
        this.row = row;
        this.showDelBtn = showDelBtn;
    }

    public List<T> getEmoticonList() {
        return emoticonList;
    }

    public int getLine() {
        return line;
    }

    public int getRow() {
        return row;
    }

    public boolean isShowDelBtn() {
        return showDelBtn;
    }
}
