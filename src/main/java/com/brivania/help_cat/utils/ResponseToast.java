/*
 * Shows a short custom toast whose text is picked from a numeric status code. The layout, the text
 * view id and the message strings are all looked up by resource name through ResourceUtil, so each
 * name must exist in the app's resources. Codes without a mapped message, and 805002, show
 * "Response code: " followed by the number. The inflated view's background is made partly
 * transparent, and the toast is optionally centred before it is shown.
 */
package com.brivania.help_cat.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ResponseToast {
    /**
     * isCenter true places the toast in the middle of the screen; false keeps the system's default
     * position. The context must be able to inflate layouts and resolve resources.
     */
    public static void showToast(Context context, int status, boolean isCenter) {
        // The toast is built empty and only gets its content later through setView.
        Toast toast = new Toast(context);
        // The layout is found from its name string rather than an R constant, so renaming the
        // layout file breaks this lookup at run time, not at compile time.
        int resId = ResourceUtil.getLayoutId(context, "jmui_default_toast");
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent because a toast view has no container, so layout_ attributes
        // on the layout's root element are not applied.
        View v = inflater.inflate(resId, null);
        // The text view is searched inside the inflated toast layout, so this id must belong to
        // that layout.
        TextView toastTv = v.findViewById(ResourceUtil.getViewId(context, "jmui_toast_content_tv"));
        switch (status) {
            // Status 0 sets no text, so the toast shows whatever text the layout itself defines.
            case 0:
                break;
            // Codes 1000 to 1003 each map to their own string resource.
            case 1000:
                toastTv.setText(ResourceUtil.getString(context, "jmui_record_voice_permission_denied"));
                break;
            case 1001:
                toastTv.setText(ResourceUtil.getString(context, "jmui_local_picture_not_found_toast"));
                break;
            case 1002:
                toastTv.setText(ResourceUtil.getString(context, "jmui_user_already_exist_toast"));
                break;
            case 1003:
                toastTv.setText(ResourceUtil.getString(context, "jmui_illegal_state_toast"));
                break;
            // Codes in the 80xxxx range mostly map one-to-one to a string named after the code,
            // e.g. 800002 to "jmui_server_800002".
            case 800002:
                toastTv.setText(ResourceUtil.getString(context,"jmui_server_800002"));
                break;
            case 800003:
                toastTv.setText(ResourceUtil.getString(context,"jmui_server_800003"));
                break;
            case 800004:
                toastTv.setText(ResourceUtil.getString(context,"jmui_server_800004"));
                break;
            case 800005:
                toastTv.setText(ResourceUtil.getString(context,"jmui_server_800005"));
                break;
            case 800006:
                toastTv.setText(ResourceUtil.getString(context,"jmui_server_800006"));
                break;
            // Fall-through: 800009 and 871104 share one message, the one named after 871104.
            case 800009:
            case 871104:
                toastTv.setText(ResourceUtil.getString(context,"jmui_sdk_87x_871104"));
                break;
            case 800012:
                toastTv.setText(ResourceUtil.getString(context,"jmui_server_800012"));
                break;
            case 800013:
                toastTv.setText(ResourceUtil.getString(context,"jmui_server_800013"));
                break;
            case 800014:
                toastTv.setText(ResourceUtil.getString(context,"jmui_server_800014"));
                break;
            // 801001 reuses the string named for 802001.
            case 801001:
            case 802001:
                toastTv.setText(ResourceUtil.getString(context,"jmui_server_802001"));
                break;
            // Four codes from different ranges all show the message named for 801003.
            case 801003:
            case 802002:
            case 898002:
            case 899002:
                toastTv.setText(ResourceUtil.getString(context,"jmui_server_801003"));
                break;
            // 899004 shares the 801004 message.
            case 801004:
            case 899004:
                toastTv.setText(ResourceUtil.getString(context,"jmui_server_801004"));
                break;
            case 803001:
                toastTv.setText(ResourceUtil.getString(context,"jmui_server_803001"));
                break;
            case 803002:
                toastTv.setText(ResourceUtil.getString(context,"jmui_server_803002"));
                break;
            case 803003:
                toastTv.setText(ResourceUtil.getString(context,"jmui_server_803003"));
                break;
            case 803004:
                toastTv.setText(ResourceUtil.getString(context,"jmui_server_803004"));
                break;
            case 803005:
                toastTv.setText(ResourceUtil.getString(context,"jmui_server_803005"));
                break;
            case 803008:
                toastTv.setText(ResourceUtil.getString(context,"jmui_server_803008"));
                break;
            case 803009:
                toastTv.setText(ResourceUtil.getString(context,"jmui_server_803009"));
                break;
            case 803010:
                toastTv.setText(ResourceUtil.getString(context,"jmui_server_803010"));
                break;
            // 805002 has no string resource and shows the raw code, the same text the default
            // branch builds.
            case 805002:
                toastTv.setText("Response code: " + status);
                break;
            case 808003:
                toastTv.setText(ResourceUtil.getString(context,"jmui_server_808003"));
                break;
            case 808004:
                toastTv.setText(ResourceUtil.getString(context,"jmui_server_808004"));
                break;
            case 810003:
                toastTv.setText(ResourceUtil.getString(context, "jmui_server_810003"));
                break;
            case 810005:
                toastTv.setText(ResourceUtil.getString(context, "jmui_server_810005"));
                break;
            case 810007:
                toastTv.setText(ResourceUtil.getString(context, "jmui_server_810007"));
                break;
            case 810008:
                toastTv.setText(ResourceUtil.getString(context, "jmui_server_810008"));
                break;
            case 810009:
                toastTv.setText(ResourceUtil.getString(context, "jmui_server_810009"));
                break;
            case 811003:
                toastTv.setText(ResourceUtil.getString(context, "jmui_server_811003"));
                break;
            case 812002:
                toastTv.setText(ResourceUtil.getString(context, "jmui_server_812002"));
                break;
            case 818001:
                toastTv.setText(ResourceUtil.getString(context, "jmui_server_818001"));
                break;
            case 818002:
                toastTv.setText(ResourceUtil.getString(context, "jmui_server_818002"));
                break;
            case 818003:
                toastTv.setText(ResourceUtil.getString(context, "jmui_server_818003"));
                break;
            case 818004:
                toastTv.setText(ResourceUtil.getString(context, "jmui_server_818004"));
                break;
            // 871102 falls through to the 871201 message.
            case 871102:
            case 871201:
                toastTv.setText(ResourceUtil.getString(context, "jmui_sdk_87x_871201"));
                break;
            // 87xxxx codes use strings with the "jmui_sdk_87x_" prefix instead of "jmui_server_".
            case 871501:
                toastTv.setText(ResourceUtil.getString(context,"jmui_sdk_87x_871501"));
                break;
            case 871502:
                toastTv.setText(ResourceUtil.getString(context,"jmui_sdk_87x_871502"));
                break;
            case 871503:
                toastTv.setText(ResourceUtil.getString(context,"jmui_sdk_87x_871503"));
                break;
            case 871504:
                toastTv.setText(ResourceUtil.getString(context,"jmui_sdk_87x_871504"));
                break;
            case 871505:
                toastTv.setText(ResourceUtil.getString(context,"jmui_sdk_87x_871505"));
                break;
            case 871506:
                toastTv.setText(ResourceUtil.getString(context,"jmui_sdk_87x_871506"));
                break;
            case 871403:
                toastTv.setText(ResourceUtil.getString(context,"jmui_sdk_87x_871403"));
                break;
            case 871404:
                toastTv.setText(ResourceUtil.getString(context,"jmui_sdk_87x_871404"));
                break;
            case 871300:
                toastTv.setText(ResourceUtil.getString(context,"jmui_sdk_87x_871300"));
                break;
            case 871303:
                toastTv.setText(ResourceUtil.getString(context,"jmui_sdk_87x_871303"));
                break;
            case 871304:
                toastTv.setText(ResourceUtil.getString(context,"jmui_sdk_87x_871304"));
                break;
            case 871305:
                toastTv.setText(ResourceUtil.getString(context,"jmui_sdk_87x_871305"));
                break;
            case 871309:
                toastTv.setText(ResourceUtil.getString(context,"jmui_sdk_87x_871309"));
                break;
            case 871310:
                toastTv.setText(ResourceUtil.getString(context,"jmui_sdk_87x_871310"));
                break;
            case 871311:
                toastTv.setText(ResourceUtil.getString(context,"jmui_sdk_87x_871311"));
                break;
            case 871312:
                toastTv.setText(ResourceUtil.getString(context,"jmui_sdk_87x_871312"));
                break;
            case 871319:
                toastTv.setText(ResourceUtil.getString(context,"jmui_sdk_87x_871319"));
                break;
            // 898001 and 899001 share one message; the 898xxx codes from here on use the
            // "jmui_sdk_http_" prefix.
            case 898001:
            case 899001:
                toastTv.setText(ResourceUtil.getString(context,"jmui_sdk_http_899001"));
                break;
            case 898005:
                toastTv.setText(ResourceUtil.getString(context,"jmui_sdk_http_898005"));
                break;
            case 898006:
                toastTv.setText(ResourceUtil.getString(context,"jmui_sdk_http_898006"));
                break;
            case 898008:
                toastTv.setText(ResourceUtil.getString(context,"jmui_sdk_http_898008"));
                break;
            case 898009:
                toastTv.setText(ResourceUtil.getString(context,"jmui_sdk_http_898009"));
                break;
            case 898010:
                toastTv.setText(ResourceUtil.getString(context, "jmui_sdk_http_898010"));
                break;
            case 898030:
                toastTv.setText(ResourceUtil.getString(context, "jmui_sdk_http_898030"));
                break;
            // Any unlisted code, negatives included, shows "Response code: " plus the number, e.g.
            // 123 gives "Response code: 123".
            default:
                toastTv.setText("Response code: " + status);
        }
        // Without this call the toast keeps the platform's default gravity and offsets.
        if (isCenter) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        Drawable background = v.getBackground();
        // Alpha runs from 0 to 255, so 150 leaves the background about 59% opaque; the text itself
        // is not faded.
        background.setAlpha(150);
        // The view must be set before show(), since a toast made with the constructor has nothing
        // else to display.
        toast.setView(v);
        // LENGTH_SHORT keeps the toast on screen only for the platform's short duration.
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

}
