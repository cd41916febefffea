/*
 * Builds typed Glide requests that decode any model into a Drawable. Each load overload makes a
 * fresh GlideRequest from the stored Glide, RequestManager and Context, then passes the model to
 * it. The RequestManager that GlideApp.with chooses ties each request to that context's or view's
 * lifecycle.
 */
package com.brivania.help_cat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Starts GlideRequests for a model, tied to the lifecycle of the RequestManager given.
 */
public class GlideRequests {
    private final Glide glide;
    private final RequestManager requestManager;
    private final Context context;

    GlideRequests(Glide glide, RequestManager requestManager, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.context = context;
    }

    /**
     * A new builder on each call, so options set on one request never carry over to another.
     */
    private GlideRequest<Drawable> asDrawable() {
        return new GlideRequest<>(glide, requestManager, Drawable.class, context);
    }

    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest<Drawable>) asDrawable().load(string);
    }

    public GlideRequest<Drawable> load(Drawable drawable) {
        return (GlideRequest<Drawable>) asDrawable().load(drawable);
    }

    public GlideRequest<Drawable> load(File file) {
        return (GlideRequest<Drawable>) asDrawable().load(file);
    }

    public GlideRequest<Drawable> load(Integer resourceId) {
        return (GlideRequest<Drawable>) asDrawable().load(resourceId);
    }

    public GlideRequest<Drawable> load(Object model) {
        return (GlideRequest<Drawable>) asDrawable().load(model);
    }
}
