/*
 * Centered confirm dialog with an optional custom title and separate listeners for the confirm and
 * cancel buttons. Every setter only stores a value that onCreate reads, so the setters must be
 * called before the dialog is created. In update mode the title, confirm label and message layout
 * are fixed, the cancel button and divider are hidden, and the message is shown as plain text.
 * Otherwise the message is parsed as HTML or styled by range.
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

public class FollowDialog extends CenterPopupView {
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvSure;
    /**
     * Custom title, applied only outside update mode and only when non-empty; otherwise the layout
     * title stays.
     */
    private String title;
    private String cancelContent;
    private String sureContent;
    private final String msg;
    private boolean isForceUpdate = false;
    private boolean isHtmlAnalysis = true;
    private View lineView;
    private TextView tipTitle;
    /**
     * Two independent listeners, so a caller may observe just one button; each stays null until
     * its setter runs.
     */
    private FollowOnClick followOnClick;
    private FollowOnClickCancel followOnClickCancel;
    //开始文字变色
    private int startText = 0;
    //结束文字变色
    private int endText = 0;


    public FollowDialog(@NonNull Context context, String msg) {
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

        if (!TextUtils.isEmpty(sureContent)) {
            tvSure.setText(sureContent);
        }
        if (!TextUtils.isEmpty(cancelContent)) {
            tvCancel.setText(cancelContent);
        }
        // Update mode takes priority over setTitle and setSureContent: its fixed title and upgrade
        // label replace them.
        if (isForceUpdate) {
            tvCancel.setVisibility(View.GONE);
            tvSure.setBackgroundResource(R.drawable.shape_text_red_5_l_r_b);
            tvSure.setText("点击升级");
            lineView.setVisibility(GONE);
            tipTitle.setText("版本更新提示");
            tvContent.setText(msg);
            tvContent.setGravity(Gravity.LEFT);
        } else {
            if (!TextUtils.isEmpty(title)){
                tipTitle.setText(title);
            }
            // True by default; passing false switches to span styling with startText and endText,
            // both 0 unless set.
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
                // Dismisses first and then notifies, so a tap with no cancel listener just closes
                // the dialog.
                FollowDialog.this.dismiss();
                if (followOnClickCancel != null) {
                    followOnClickCancel.onItemFollowCancelOnClick();
                }
            }
        });

        tvSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FollowDialog.this.dismiss();
                if (followOnClick != null) {
                    followOnClick.onItemFollowSureOnClick();
                }
            }
        });

    }

    /**
     * 注意 TextView设置 autoLink =none
     *
     * @param endText   //结束文字变色
     */
    public void setEndText(int endText) {
        this.endText = endText;
    }

    /**
     * 注意 TextView设置 autoLink =none
     *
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
        // Must be set before the dialog is created to take effect; it also hides the cancel
        // button, so in this mode the cancel listener cannot be reached by a tap.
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

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // Has no effect in update mode, which uses its own fixed title.
        this.title = title;
    }

    /**
     * Confirm callback, invoked after the dialog has been dismissed.
     */
    public interface FollowOnClick {

        /**
         * 确定按钮返回
         */
        void onItemFollowSureOnClick();

    }

    /**
     * 确定监听
     */
    public void setFollowOnClick(FollowOnClick followOnClick) {
        this.followOnClick = followOnClick;
    }

    public interface FollowOnClickCancel {

        /**
         * 取消按钮返回
         */
        void onItemFollowCancelOnClick();
    }

    /**
     * 取消监听
     */
    public void setFollowOnClickCancel(FollowOnClickCancel followOnClickCancel) {
        this.followOnClickCancel = followOnClickCancel;
    }

}
