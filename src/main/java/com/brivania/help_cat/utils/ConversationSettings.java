package com.brivania.help_cat.utils;

/**
 * Whether the chat history-file screen is choosing files to delete.
 */
public class ConversationSettings {
    private static boolean selectMode;

    public static void setSelectMode(boolean isSelectMode) {
        selectMode = isSelectMode;
    }

    public static boolean isSelectMode() {
        return selectMode;
    }
}
