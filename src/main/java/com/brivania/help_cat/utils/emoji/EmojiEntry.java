/*
 * Pairs an emoji's Android resource id with its code string.
 */
package com.brivania.help_cat.utils.emoji;

public class EmojiEntry {
    public int resourceId;
    public String code;

    public EmojiEntry(int resourceId, String code) {
        this.resourceId = resourceId;
        this.code = code;
    }
}
