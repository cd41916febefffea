package com.brivania.help_cat.widget;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Entry to Glide with the app's request types, in place of the API Glide's compiler generates.
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return new GlideRequests(Glide.get(context), Glide.with(context), context);
    }

    public static GlideRequests with(View view) {
        return new GlideRequests(Glide.get(view.getContext()), Glide.with(view), view.getContext());
    }
}
