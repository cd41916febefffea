package com.brivania.help_cat.utils;

import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Text of chat bubbles: web addresses in a message become links.
 */
public class ChatTextHelper {

    public static void formatMessageText(TextView textView, String text) {
        textView.setAutoLinkMask(Linkify.WEB_URLS);
    }

    public static void setChatText(TextView textView, String text) {
        textView.setText(text == null ? "" : text);
    }
}
