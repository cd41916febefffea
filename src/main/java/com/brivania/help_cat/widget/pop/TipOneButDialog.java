/*
 * Shows a centered popup with a title, an HTML-formatted message and a single confirm button. The
 * cancel button and its divider are hidden. Tapping confirm dismisses the popup and then calls the
 * OnButSureOnClick listener, if one is set. Any custom button text must be set before the popup is
 * created, because onCreate reads it.
 */
package com.brivania.help_cat.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hzbangbang.hzb.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.brivania.help_cat.utils.HtmlTextUtils;

public class TipOneButDialog extends CenterPopupView {
    private TextView tvContent, tvCancel, tvSure, tipTitle;
    private View lineView;
    private final String msg;
    private OnButSureOnClick followOnClick;
    /**
     * Left null by the one-argument constructor, so the title view is set to empty text.
     */
    private String title;
    private String sureContent;
    private String cancelContent;

    public TipOneButDialog(@NonNull Context context, String msg) {
        super(context);
        this.msg = msg;
    }

    public TipOneButDialog(@NonNull Context context, String msg, String title) {
        super(context);
        this.msg = msg;
        this.title = title;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_follow;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvSure = (TextView) findViewById(R.id.tvSure);
        lineView = (View) findViewById(R.id.lineView);
        tipTitle = (TextView) findViewById(R.id.tipTitle);
        tipTitle.setText(title);
        // An empty or null value keeps whatever text the layout already defines for the button.
        if (!TextUtils.isEmpty(sureContent)) {
            tvSure.setText(sureContent);
        }
        if (!TextUtils.isEmpty(cancelContent)) {
            tvCancel.setText(cancelContent);
        }
        // Hiding the divider and the cancel button, and giving confirm its own background, turns
        // the shared two-button layout into a one-button dialog.
        lineView.setVisibility(GONE);
        tvCancel.setVisibility(GONE);
        tvSure.setBackgroundResource(R.drawable.shape_text_red_5_l_r_b);
        HtmlTextUtils.setHtmlText(tvContent, msg);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is checked only at click time, so it can be attached any time
                // before the user taps.
                if (followOnClick != null) {
                    followOnClick.onItemSureOnClick();
                }
            }
        });
    }


    public void setCancelContent(String cancelContent) {
        this.cancelContent = cancelContent;
    }

    public void setOnButSureOnClick(OnButSureOnClick followOnClick) {
        this.followOnClick = followOnClick;
    }

    public interface OnButSureOnClick {
        void onItemSureOnClick();
    }

    public void setSureContent(String sureContent) {
        this.sureContent = sureContent;
    }


}
