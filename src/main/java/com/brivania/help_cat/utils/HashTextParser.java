/*
 * Builds a SpannableStringBuilder in which each run of text enclosed by a pair of '#' marks gets a
 * span, with the marks removed. highlightHashText passes a ForegroundColorSpan factory to
 * parseHashText, which does the work in a single pass over the characters.
 */
package com.brivania.help_cat.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class HashTextParser {
    private static final String TAG = "TextExtUtils";

    public static final char HASH_CHAR = '#';
    public static final char AMP_CHAR = '&';

    /**
     * Called once for each closed segment, with that segment's text; the returned object is set
     * over exactly that segment's range.
     */
    public interface SpanFactory {
        Object createSpan(CharSequence text);
    }

    /**
     * The text argument is ignored, so every segment gets the same color.
     */
    private static Object createColorSpan(int color, CharSequence text) {
        return new ForegroundColorSpan(color);
    }

    public static SpannableStringBuilder highlightHashText(@NonNull String sourceText, @ColorInt int color) {
        return parseHashText(sourceText, text -> createColorSpan(color, text));
    }

    /**
     * Text between two '#' characters gets a span from the factory; a '#' right after '&' is kept as plain text.
     */
    public static SpannableStringBuilder parseHashText(@NonNull String sourceText, @NonNull SpanFactory factory) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // 0 means there is no previous character yet, so a '#' in first position opens a segment.
        char previousChar = 0;
        // Null means the parser is outside a segment; non-null collects the characters of the open
        // segment.
        StringBuilder stringBuilder = null;

        for (char ch : sourceText.toCharArray()) {
            // An '&' protects only the '#' right after it, and the '&' stays in the output. For
            // example, 'a&#b' comes out as 'a&#b' with no span.
            if (ch == HASH_CHAR && previousChar != AMP_CHAR) {
                if (stringBuilder == null) {
                    stringBuilder = new StringBuilder();
                } else {
                    // For '#hi#' on an empty builder, start is 0, 'hi' is appended and the span
                    // covers [0,2).
                    int start = ssb.length();
                    ssb.append(stringBuilder);
                    ssb.setSpan(factory.createSpan(stringBuilder.toString()), start, ssb.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    stringBuilder = null;
                }
            } else {
                if (stringBuilder != null) {
                    stringBuilder.append(ch);
                } else {
                    ssb.append(ch);
                }
            }

            previousChar = ch;
        }

        // An unclosed segment is appended without a span, so 'x#y' gives plain 'xy'.
        if (stringBuilder != null) {
            Log.d(TAG, "parseHotText: lost sb = " + stringBuilder);
            ssb.append(stringBuilder);
        }
        return ssb;
    }
}
