package com.brivania.help_cat.utils;

import android.content.Context;

public class ResourceLookup {

    /** The id of the drawable named name, or 0 when there is none. */
    public static int getResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
