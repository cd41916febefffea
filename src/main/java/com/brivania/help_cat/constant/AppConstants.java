package com.brivania.help_cat.constant;

import android.os.Environment;

public class AppConstants {
    /** Base of every request path; App sets it at start (see Constant.BASE_URL). */
    public static String ApiBaseUrl = Constant.BASE_URL;
    /** Where video thumbnails are cached. */
    public static final String PicturesDirectory =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
    /** Action types handed to EmoticonClickListener: a text emoticon and a big image one. */
    public static final int CodeOneZ = 1;
    public static final int EMOTICON_CLICK_BIG = 2;
}
