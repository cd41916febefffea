package com.brivania.help_cat.utils.keyboard.interfaces;

import android.widget.ImageView;

import java.io.IOException;

/** Shows an emoticon's image, given as a uri of one of the {@link Scheme}s or a bare resource id. */
public interface ImageBase {

    void displayImage(String uri, ImageView imageView) throws IOException;

    enum Scheme {
        /** A file on the device: file://path */
        FILE("file"),
        /** A file in the app's assets: assets://path */
        ASSETS("assets"),
        /** A drawable or mipmap of the app, by name: drawable://name */
        DRAWABLE("drawable"),
        /** No scheme, such as a bare resource id. */
        UNKNOWN("");

        private final String uriPrefix;

        Scheme(String scheme) {
            uriPrefix = scheme.isEmpty() ? "" : scheme + "://";
        }

        public static Scheme ofUri(String uri) {
            for (Scheme scheme : values()) {
                if (scheme != UNKNOWN && uri != null && uri.startsWith(scheme.uriPrefix)) {
                    return scheme;
                }
            }
            return UNKNOWN;
        }

        public String toUri(String path) {
            return uriPrefix + path;
        }

        public String crop(String uri) {
            return uri.substring(uriPrefix.length());
        }
    }
}
