/*
 * Static wrapper that queues a runnable for a view's next animation frame.
 */
package com.brivania.help_cat.widget.photo_view;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
