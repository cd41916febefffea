/*
 * Reads the app's own version from its package info, checks phone numbers and urls by pattern,
 * converts dp to pixels and reformats a phone field as the user types. The version getters fall
 * back to "" and 0 when the package info can't be read, and several names are aliases of the same
 * check or conversion. formatPhoneNumber takes the start and before arguments of a TextWatcher's
 * onTextChanged.
 */
package com.brivania.help_cat.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Patterns;
import android.widget.EditText;

public class PhoneUtils {

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersionName(Context context) {
        return getVersionName(context);
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string to fit, so "+8613812345678" or a number with spaces
        // fails.
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean isMobileNumber(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isValidUrl(String url) {
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5, which is 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Shows the number typed in s in editText as "138 1234 5678", keeping the cursor behind the
     * same digit; the field is left alone when it already shows that.
     */
    public static void formatPhoneNumber(EditText editText, CharSequence s, int start, int before) {
        if (editText == null || s == null) return;
        String text = s.toString();
        // The cursor goes one past start when nothing was removed and stays at start on a
        // deletion, and it never goes past the end of the text.
        int cursor = Math.min(before == 0 ? start + 1 : start, text.length());
        // Counting digits rather than characters lets the cursor be placed again after the spaces
        // have moved.
        int digitsBeforeCursor = text.substring(0, cursor).replace(" ", "").length();
        String digits = text.replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        int selection = 0;
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) formatted.append(' ');
            formatted.append(digits.charAt(i));
            // Typing the fourth digit of "1381" gives start 3 and before 0, so 4 digits lie before
            // the cursor; the result is "138 1" with the selection at 5, after the new digit.
            if (i < digitsBeforeCursor) selection = formatted.length();
        }
        // setText fires the watcher again, and that second pass finds the text already formatted
        // and returns here, which ends the loop.
        if (formatted.toString().equals(editText.getText().toString())) return;
        editText.setText(formatted);
        editText.setSelection(Math.min(selection, formatted.length()));
    }
}
