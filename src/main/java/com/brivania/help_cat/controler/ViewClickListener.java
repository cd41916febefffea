/*
 * Receives view clicks, but its switch has only a default case, so it does nothing for any id.
 */
package com.brivania.help_cat.controler;

import android.content.Context;
import android.view.View;

public class ViewClickListener implements View.OnClickListener {
    private final Context context;

    public ViewClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
