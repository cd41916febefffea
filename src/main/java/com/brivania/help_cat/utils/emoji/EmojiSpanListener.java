package com.brivania.help_cat.utils.emoji;

import android.content.Context;
import android.text.Spannable;

/**
 * Receives each emoji match in place of the default span-setting step.
 */
public interface EmojiSpanListener {
    void onEmojiFound(Context context, Spannable spannable,
                      String unicode, int size, int start, int end);
}
