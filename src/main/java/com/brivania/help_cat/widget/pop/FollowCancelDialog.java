/*
 * Centered confirm dialog with a message and two buttons, also usable as an app update prompt. The
 * setters for button labels, message formatting and update mode must run before the dialog is
 * created, because onCreate reads them to fill the views. Either button dismisses the dialog and
 * then calls the matching method on a single FollowSureAndCancelOnClick listener, if one is set.
 */
package com.brivania.help_cat.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hzbangbang.hzb.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.brivania.help_cat.utils.HtmlTextUtils;
import com.brivania.help_cat.utils.ext.SpannableTextViewKt;

public class FollowCancelDialog extends CenterPopupView {
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvSure;
    /**
     * Message body: shown as plain text in update mode, and otherwise either parsed as HTML or
     * styled by the start and end values.
     */
    private final String msg;
    private String sureContent;
    private String cancelContent;
    private boolean isForceUpdate = false;
    private View lineView;
    private TextView tipTitle;
    private FollowSureAndCancelOnClick followOnClick;
    /**
     * Chooses HTML parsing over range styling for the message; it has no effect in update mode.
     */
    private boolean isHtmlAnalysis = true;
    //开始文字变色
    private int startText = 0;
    //结束文字变色
    private int endText = 0;

    public FollowCancelDialog(@NonNull Context context, String msg) {
        super(context);
        this.msg = msg;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_follow;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        tvContent = findViewById(R.id.tvContent);
        tvCancel = findViewById(R.id.tvCancel);
        tvSure = findViewById(R.id.tvSure);
        lineView = findViewById(R.id.lineView);
        tipTitle = findViewById(R.id.tipTitle);

        // An empty or null label keeps the text defined in the layout.
        if (!TextUtils.isEmpty(sureContent)) {
            tvSure.setText(sureContent);
        }
        if (!TextUtils.isEmpty(cancelContent)) {
            tvCancel.setText(cancelContent);
        }
        // Update mode replaces any custom confirm label with its fixed upgrade text, sets a fixed
        // title, and hides the cancel button and the divider, so only confirm can be tapped.
        if (isForceUpdate) {
            tvCancel.setVisibility(View.GONE);
            tvSure.setBackgroundResource(R.drawable.shape_text_red_5_l_r_b);
            tvSure.setText("点击升级");
            lineView.setVisibility(GONE);
            tipTitle.setText("版本更新提示");
            tvContent.setText(msg);
            tvContent.setGravity(Gravity.LEFT);
        } else {
            // True by default, so the message is parsed as HTML unless setHtmlAnalysis(false) was
            // called; the other path passes startText and endText, both 0 unless set, to the span
            // helper.
            if (isHtmlAnalysis) {
                //解析Html
                HtmlTextUtils.setHtmlText(tvContent, msg);
            } else {
                //替代变色方式
                SpannableTextViewKt.setSpannableTextNoUnderline(tvContent, msg, startText, endText);
            }
        }

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs after the dialog starts closing
                // and does not need to dismiss it.
                FollowCancelDialog.this.dismiss();
                if (followOnClick != null) {
                    followOnClick.onItemFollowCancelOnClick();
                }
            }
        });

        tvSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FollowCancelDialog.this.dismiss();
                if (followOnClick != null) {
                    followOnClick.onItemFollowSureOnClick();
                }
            }
        });

    }

    /**
     * 注意 TextView设置 autoLink =none
     * @param endText //结束文字变色
     */
    public void setEndText(int endText) {
        this.endText = endText;
    }

    /**
     * 注意 TextView设置 autoLink =none
     * @param startText //开始文字变色
     */
    public void setStartText(int startText) {
        this.startText = startText;
    }

    /**
     * 解析 Html 的文本
     */
    public void setHtmlAnalysis(boolean htmlAnalysis) {
        isHtmlAnalysis = htmlAnalysis;
    }

    /**
     * 设置更新版本弹窗
     */
    public void setForceUpdate(boolean forceUpdate) {
        // Turns the dialog into an upgrade prompt; it only takes effect if set before the dialog
        // is created.
        isForceUpdate = forceUpdate;
    }

    /**
     * 确定按钮显示内容
     */
    public void setSureContent(String content) {
        this.sureContent = content;
    }

    /**
     * 取消按钮显示内容
     */
    public void setCancelContent(String content) {
        this.cancelContent = content;
    }

    public interface FollowSureAndCancelOnClick {

        /**
         * 确定按钮返回
         */
        void onItemFollowSureOnClick();

        /**
         * 取消按钮返回
         */
        void onItemFollowCancelOnClick();
    }

    /**
     * 按钮监听
     */
    public void setFollowOnClick(FollowSureAndCancelOnClick followOnClick) {
        this.followOnClick = followOnClick;
    }

}
