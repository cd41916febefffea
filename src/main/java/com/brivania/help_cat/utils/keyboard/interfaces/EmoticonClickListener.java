package com.brivania.help_cat.utils.keyboard.interfaces;

/**
 * Told when a cell of an emoticon page is tapped: the cell's emoticon (null for an empty cell),
 * the kind of panel ({@code AppConstants.CodeOneZ}, {@code AppConstants.EMOTICON_CLICK_BIG}) and
 * whether the cell is the delete button.
 */
public interface EmoticonClickListener {
    void onEmoticonClick(Object emoticon, int actionType, boolean isDelBtn);
}
