package com.brivania.help_cat.utils.emoji;

/**
 * The text an emoji is typed and sent as.
 */
public class EmojiChars {

    public static String fromCodePoint(int codePoint) {
        return new String(Character.toChars(codePoint));
    }

    public static String fromChar(char ch) {
        return Character.toString(ch);
    }
}
