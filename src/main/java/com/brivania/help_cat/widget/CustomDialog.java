/*
 * Centre popup that shows a single message, given at construction, in the tv_msg text view of its
 * layout.
 */
package com.brivania.help_cat.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hzbangbang.hzb.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomDialog extends CenterPopupView {
    /**
     * Final and set only in the constructor, so the text cannot change once the popup exists.
     */
    private final String msg;

    public CustomDialog(@NonNull Context context, String msg) {
        super(context);
        this.msg = msg;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvMsg = findViewById(R.id.tv_msg);
        tvMsg.setText(msg);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_center_msg; // 将要加载的布局
    }
}
