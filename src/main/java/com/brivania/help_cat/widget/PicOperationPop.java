package com.brivania.help_cat.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hzbangbang.hzb.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * One-line action popup over a picture or a text ("保存图片", "复制"). A tap runs the action and closes
 * it; setMsgContent must be called before the popup is shown.
 */
public class PicOperationPop extends CenterPopupView {
    private String msgContent = "";
    private PicOperationClick operationClick;

    public PicOperationPop(@NonNull Context context) {
        super(context);
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setOperationClick(PicOperationClick operationClick) {
        this.operationClick = operationClick;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvOperation = findViewById(R.id.tvPicOperation);
        tvOperation.setText(msgContent);
        tvOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operationClick != null) operationClick.onItemSavePicOnClick();
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_pic_operation;
    }

    public interface PicOperationClick {
        void onItemSavePicOnClick();
    }
}
