/*
 * Lists verification entries as "collectInfo:val" lines and lets a long press offer to copy the
 * entry's val. The long press calls showCopyPop, which builds a PicOperationPop through XPopup and
 * labels its action. Tapping that action copies the text to the clipboard and shows a toast.
 */
package com.brivania.help_cat.adpater;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.model.json.examine.VerificationContentBeen;
import com.brivania.help_cat.utils.ToastUtils;
import com.brivania.help_cat.widget.PicOperationPop;

public class VerificationContentAdapter extends BaseQuickAdapter<VerificationContentBeen, BaseViewHolder> {
    public VerificationContentAdapter() {
        super(R.layout.item_verification_content);
    }

    /**
     * Does nothing when there is no context or the text is empty, so a row with a blank val opens
     * no pop-up.
     */
    private void showCopyPop(final String text) {
        if (mContext == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        PicOperationPop popupWindow = (PicOperationPop) new com.lxj.xpopup.XPopup.Builder(mContext).dismissOnTouchOutside(false).dismissOnTouchOutside(true).asCustom(new PicOperationPop(mContext));
        popupWindow.setMsgContent("复制");
        // The pop-up's save-picture callback is used as the copy action. It copies the text
        // captured when the pop-up was built.
        popupWindow.setOperationClick(new PicOperationPop.PicOperationClick() {
            @Override
            public void onItemSavePicOnClick() {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(text);
                ToastUtils.ToastHelper.showToast(mContext, "复制成功");
            }
        });
        popupWindow.show();
    }

    @Override
    protected void convert(BaseViewHolder helper, final VerificationContentBeen item) {
        TextView tvVerificationContent = helper.getView(R.id.tvVerificationContent);
        // The row shows the combined line, but only val is passed on for copying.
        helper.setText(R.id.tvVerificationContent, item.getCollectInfo() + ":" + item.getVal());
        tvVerificationContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCopyPop(item.getVal());
                // Returning false leaves the long press unconsumed, so other handlers on the view
                // still receive it.
                return false;
            }
        });
    }


}
