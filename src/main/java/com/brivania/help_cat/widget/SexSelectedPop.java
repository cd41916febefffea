/*
 * Shows a bottom sheet with three tappable rows and routes all their clicks to one onClick. That
 * method either closes the sheet or passes a fixed label string to a listener set through
 * setOnSexSelectedClickListener. The listener is read only at click time, so it can be set any
 * time before a tap.
 */
package com.brivania.help_cat.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hzbangbang.hzb.R;
import com.lxj.xpopup.core.BottomPopupView;

import listener.OnSexSelectedClickListener;

/**
 * Bottom popup for choosing male or female.
 */
public class SexSelectedPop extends BottomPopupView implements View.OnClickListener {
    /**
     * Stays null until set, and while it is null taps on the two choice rows do nothing.
     */
    private OnSexSelectedClickListener onSexSelectedClickListener;

    public SexSelectedPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_bottom_sex;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvMale = (TextView) findViewById(R.id.tv_male);
        TextView tvFemale = (TextView) findViewById(R.id.tv_female);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvMale.setOnClickListener(this);
        tvFemale.setOnClickListener(this);
        // All three rows share this class as their click handler, and onClick tells them apart by
        // view id.
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Only cancel closes the sheet. The choice rows leave it open, so a listener that
                // wants it closed must dismiss it itself.
                dismiss();
                break;
            case R.id.tv_male:
                if (onSexSelectedClickListener != null) {
                    // The label is a literal rather than a resource string, so any code comparing
                    // the result must use the same text.
                    onSexSelectedClickListener.onSexSelected("男");
                }
                break;
            case R.id.tv_female:
                if (onSexSelectedClickListener != null) {
                    onSexSelectedClickListener.onSexSelected("女");
                }
                break;
        }
    }

    public void setOnSexSelectedClickListener(OnSexSelectedClickListener onSexSelectedClickListener) {
        this.onSexSelectedClickListener = onSexSelectedClickListener;
    }
}
