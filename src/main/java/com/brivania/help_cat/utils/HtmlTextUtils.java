/*
 * Holds fixed prompt strings for the app and renders HTML markup into a TextView, choosing the
 * Html.fromHtml overload by the device's Android version.
 */
package com.brivania.help_cat.utils;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

public class HtmlTextUtils {

    public static String warningMessage = "禁止发布诱导分享、同类性质平台、欺诈性质、黄赌毒等任务，" +
        "一经发现，立即封号，并冻结账户余额，请知晓。";

    public static String confirmEditPrompt = "是否确认修改？";
    public static String confirmClearPrompt = "是否清空数据？";
    public static String confirmOffShelfPrompt = "下架后将返还剩余金额，确认下架？";

    public static void setHtmlText(TextView treasureHunterToolbar, String content) {
        // Null or empty content returns early, so the view keeps whatever text it already had.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Android N (API 24) added the flags overload; FROM_HTML_MODE_LEGACY keeps the older
        // parsing, and earlier versions fall back to the one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            treasureHunterToolbar.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        } else {
            treasureHunterToolbar.setText(Html.fromHtml(content));
        }
    }
}
