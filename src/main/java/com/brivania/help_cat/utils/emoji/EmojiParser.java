/*
 * Scans text with EMOJI_PATTERN and turns each match into a span over the same range of a
 * Spannable. For each match, the first code point is turned into a lowercase hex name, for example
 * 0x1F600 becomes "1f600". That name is then handed to a listener, or by default looked up as a
 * mipmap or drawable resource and wrapped in an EmojiImageSpan.
 */
package com.brivania.help_cat.utils.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiParser {
    public static final int AUTO_SIZE = -1;
    public static final Pattern EMOJI_PATTERN = Pattern.compile("");

    /**
     * A fixed size gives square bounds of size by size, while AUTO_SIZE takes its dimensions from
     * the drawable's intrinsic size. If no resource matches, no span is added.
     */
    public static void setEmojiSpan(Context context, Spannable spannable,
                                    String unicode, int size, int start, int end) {
        Drawable emojiDrawable = EmojiParser.getEmojiDrawable(context, "" + unicode);
        if (emojiDrawable == null) return;
        int boundsBottom;
        if (size == AUTO_SIZE) {
            size = emojiDrawable.getIntrinsicHeight();
            boundsBottom = emojiDrawable.getIntrinsicWidth();
        } else {
            boundsBottom = size;
        }
        emojiDrawable.setBounds(0, 0, size, boundsBottom);
        // INCLUSIVE_EXCLUSIVE means text inserted at start is covered by the span, but text
        // inserted at end is not.
        spannable.setSpan(new EmojiImageSpan(emojiDrawable), start, end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * getIdentifier returns 0 when a name is not found, so mipmap is tried first and drawable
     * second. An unresolved id makes getDrawable throw, and the method then returns null.
     */
    public static Drawable getEmojiDrawable(Context context, String emojiName) {
        int resourceId = context.getResources().
                getIdentifier(emojiName, "mipmap", context.getPackageName());
        if (resourceId <= 0) {
            resourceId = context.getResources().
                    getIdentifier(emojiName, "drawable", context.getPackageName());
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return context.getResources().getDrawable(resourceId, null);
            } else {
                return context.getResources().getDrawable(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Matcher findEmojis(CharSequence text) {
        return EMOJI_PATTERN.matcher(text);
    }

    public static Spannable replaceEmojis(Context context, Spannable spannable, CharSequence text, int size) {
        return replaceEmojisWithListener(context, spannable, text, size, null);
    }

    /**
     * Match offsets come from text but are applied to spannable, so both must share the same
     * character positions. The same spannable is modified in place and returned.
     */
    public static Spannable replaceEmojisWithListener(Context context, Spannable spannable,
                                                      CharSequence text, int size, EmojiSpanListener listener) {
        Matcher matcher = findEmojis(text);
        if (matcher == null) return spannable;
        while (matcher.find()) {
            String unicode = Integer.toHexString(Character.codePointAt(matcher.group(), 0));
            if (listener == null) {
                EmojiParser.setEmojiSpan(context, spannable, unicode,
                        size, matcher.start(), matcher.end());
            } else {
                listener.onEmojiFound(context, spannable, unicode,
                        size, matcher.start(), matcher.end());
            }
        }
        return spannable;
    }
}
