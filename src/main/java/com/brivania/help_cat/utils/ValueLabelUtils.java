/*
 * Converts small numeric string codes into the Chinese labels shown in the UI, maps platform
 * labels back to codes, and sets a TextView's text and visibility from a frequency code. Each
 * method is a standalone switch: empty or null input returns a fixed default, and an unmatched
 * code falls through to the value the method starts with.
 */
package com.brivania.help_cat.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class ValueLabelUtils {
    /**
     * Empty input defaults to '6小时', the same label as code '2'. An unknown code such as '9'
     * returns an empty string.
     */
    public static String getPeriodLabel(String value) {
        if (TextUtils.isEmpty(value)) {
            return "6小时";
        }
        String label = "";
        switch (value) {
            case "1":
                label = "3小时";
                break;
            case "2":
                label = "6小时";
                break;
            case "3":
                label = "12小时";
                break;
            case "4":
                label = "1天";
                break;
            case "5":
                label = "2天";
                break;
            case "6":
                label = "3天";
                break;
            case "7":
                label = "5天";
                break;
            case "8":
                label = "7天";
                break;
            default:
                break;
        }
        return label;
    }

    /**
     * Empty input defaults to '1小时', the label for code '2', and unknown codes give ''. The codes
     * are not in order of duration: '6' maps to '7天' and '7' maps to '3天'.
     */
    public static String getIntervalLabel(String value) {
        if (TextUtils.isEmpty(value)) {
            return "1小时";
        }
        String label = "";
        switch (value) {
            case "1":
                label = "30分钟";
                break;
            case "2":
                label = "1小时";
                break;
            case "3":
                label = "6小时";
                break;
            case "4":
                label = "1天";
                break;
            case "5":
                label = "5天";
                break;
            case "6":
                label = "7天";
                break;
            case "7":
                label = "3天";
                break;
            default:
                break;
        }
        return label;
    }

    /**
     * Codes '0', '1' and '2' map to the three labels below. Any other value, including empty,
     * gives '全部' (all).
     */
    public static String getPlatformLabel(String value) {
        if (TextUtils.isEmpty(value)) {
            return "全部";
        }
        String label = "全部";
        switch (value) {
            case "0":
                label = "全部";
                break;
            case "1":
                label = "安卓";
                break;
            case "2":
                label = "苹果";
                break;
            default:
                break;
        }
        return label;
    }

    /**
     * The inverse of getPlatformLabel: each label that method returns maps back to its code, and
     * any other text maps to '0'.
     */
    public static String getPlatformCode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        String label = "0";
        switch (value) {
            case "全部":
                label = "0";
                break;
            case "安卓":
                label = "1";
                break;
            case "苹果":
                label = "2";
                break;
            default:
                break;
        }
        return label;
    }

    /**
     * The view is hidden first, so every path ends either hidden with empty text or visible with a
     * label. Code '1' and unknown codes produce no label and leave the view hidden. Codes '2', '3'
     * and '4' show three times per person, once a day and once a week.
     */
    public static void setFrequencyText(TextView textView, String value) {
        textView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(value)) {
            textView.setText("");
            textView.setVisibility(View.GONE);
            return;
        }
        String label = "";
        switch (value) {
            case "1":
                break;
            case "2":
                label = "每人3次";
                break;
            case "3":
                label = "每日一次";
                break;
            case "4":
                label = "每周一次";
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(label)) {
            textView.setText("");
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(label);
            textView.setVisibility(View.VISIBLE);
        }
    }
}
