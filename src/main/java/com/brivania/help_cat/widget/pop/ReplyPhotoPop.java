/*
 * Centred dialog for writing a reply and attaching up to three photos. Picking a photo is left to
 * the host: tapping a slot records its index in choiceIndex and calls onReplyChoicePhoto. The host
 * then calls setReplyPhotoPop with the uploaded image's url and key. That call either replaces the
 * chosen photo, deleting the old file through /file/delFile, or appends a new one. photoView
 * rebuilds every slot view from replyAddPhotoBeens after each change. Confirming requires
 * non-empty trimmed text; it closes the dialog and passes the image keys and the text to
 * onSureReply.
 */
package com.brivania.help_cat.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hzbangbang.hzb.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.brivania.help_cat.model.been.ReplyAddPhotoBeen;
import com.brivania.help_cat.utils.GlideUtils;
import com.brivania.help_cat.utils.PhoneUtils;
import com.brivania.help_cat.utils.RequestJsonBuilder;
import com.brivania.help_cat.utils.ToastUtils;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class ReplyPhotoPop extends CenterPopupView implements View.OnClickListener {
    private LinearLayout llReplyPhotoAll;
    private ImageView iv_close;
    private EditText edReply;
    private Button btn_cancel, btn_ok;
    private String oldImgKey;//老图片

    /**
     * Single source for both the slot views and the keys sent on confirm. Every change to it is
     * followed by photoView.
     */
    private List<ReplyAddPhotoBeen> replyAddPhotoBeens = new ArrayList<>();

    private ReplyChoicePhoto replyChoicePhoto;
    /**
     * Holds -1 when the empty add slot was tapped, so the next photo is appended. Otherwise it
     * holds the index of the filled slot whose photo will be replaced.
     */
    private int choiceIndex = -1;
    /**
     * A value of 1 shows tvReplyTip. It must be set before onCreate, because it is read only
     * there.
     */
    private int replyType = 0;
    private TextView tvReplyTip;

    public interface ReplyChoicePhoto {
        void onSureReply(List<String> imgKeyList, String replyContent);//确认回复

        void onReplyChoicePhoto();//选择拍照
    }

    public ReplyPhotoPop(@NonNull Context context) {
        super(context);
    }


    /**
     * 新增图片
     *
     * @param data
     */
    private void addPhotoView(ReplyAddPhotoBeen data, int index) {
        // Each slot is an 85dp square with a 10dp left margin, converted to pixels for the screen
        // density.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_reply_photo_pic, null);
        llReplyPhotoAll.addView(view);
        FrameLayout flChoice = view.findViewById(R.id.flChoicePhoto);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(PhoneUtils.dp2px(getContext(), 85.0F), PhoneUtils.dp2px(getContext(), 85.0F));
        layoutParams.leftMargin = PhoneUtils.dp2px(getContext(), 10.0F);
        flChoice.setLayoutParams(layoutParams);

        ImageView ivPic = view.findViewById(R.id.ivChoicePic);
        ImageView ivDelete = view.findViewById(R.id.ivDeleteChoicePic);
        LinearLayout llChoiceIcon = view.findViewById(R.id.llChoiceIcon);
        flChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Index captured when photoView built this slot: the list position for a filled
                // slot, or -1 for the add slot.
                choiceIndex = index;
                if (replyChoicePhoto != null) {
                    replyChoicePhoto.onReplyChoicePhoto();
                }

            }
        });
        llChoiceIcon.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.GONE);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add slot has index -1 and its delete icon is hidden. This guard keeps it
                // from removing anything.
                if (index < 0) {
                    return;
                }
                // The server file is deleted by key, then the entry is removed and the slots are
                // rebuilt. Removing photo 0 of 2 moves the old photo 1 into slot 0.
                ReplyAddPhotoBeen replyAddPhotoBeen = replyAddPhotoBeens.get(index);
                deleteChoicePic(replyAddPhotoBeen.getImgKey());
                replyAddPhotoBeens.remove(index);
                photoView();
            }
        });

        // A null entry, or one without a url, keeps the empty look: choice icon shown, delete icon
        // hidden.
        if (data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getImgUrl())) {
            return;
        }
        llChoiceIcon.setVisibility(View.GONE);
        ivDelete.setVisibility(View.VISIBLE);
        GlideUtils.loadImageSimple(getContext(), data.getImgUrl(), ivPic);
    }

    /**
     * 删除图片
     *
     * @param picKey
     */
    private void deleteChoicePic(String picKey) {
        String jsonParam = RequestJsonBuilder.buildKeyJson(picKey);
        // The request's result is not used. The local list is updated without waiting for the
        // response.
        ApiClient.getInstance().post(getContext(), "/file/delFile", jsonParam, new ApiCallback(getContext()) {
            @Override
            protected void callBackSuccessStr(String successStr) {
            }
        });
    }

    /**
     * Keys are returned in slot order, matching the order of the photos on screen.
     */
    private List<String> getKeyList() {
        List<String> keyList = new ArrayList<>();
        for (int i = 0; i < replyAddPhotoBeens.size(); i++) {
            keyList.add(replyAddPhotoBeens.get(i).getImgKey());
        }
        return keyList;
    }

    /**
     * 刷新界面
     */
    private void photoView() {
        // Full rebuild. With two photos this yields slots 0 and 1 plus an add slot with index -1.
        // With three photos there is no add slot, which caps the count.
        llReplyPhotoAll.removeAllViews();
        for (int i = 0; i < replyAddPhotoBeens.size(); i++) {
            ReplyAddPhotoBeen replyAddPhotoBeen = replyAddPhotoBeens.get(i);
            addPhotoView(replyAddPhotoBeen, i);
        }
        if (replyAddPhotoBeens.size() < 3) {
            addPhotoView(null, -1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel://取消
                dismiss();
                break;
            case R.id.btn_ok:
                String replyContent = edReply.getText().toString().trim();
                if (TextUtils.isEmpty(replyContent)) {
                    ToastUtils.ToastHelper.show(getContext(), "回复内容不能空");
                    return;
                }
                // The dialog closes before the callback runs, so the host receives the keys and
                // text after dismissal.
                dismiss();
                if (replyChoicePhoto != null) {
                    replyChoicePhoto.onSureReply(getKeyList(), replyContent);
                }
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        llReplyPhotoAll = findViewById(R.id.llReplyPhotoAll);
        iv_close = findViewById(R.id.iv_close);
        edReply = findViewById(R.id.edReply);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_ok = findViewById(R.id.btn_ok);
        tvReplyTip = findViewById(R.id.tvReplyTip);

        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        if (replyType == 1) {
            tvReplyTip.setVisibility(View.VISIBLE);
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        edReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "onClick: 输入框");
                // Each tap on the field re-enables focus and requests it, so typing goes to the
                // reply box.
                edReply.setFocusable(true);
                edReply.setFocusableInTouchMode(true);
                edReply.requestFocus();
                edReply.requestFocusFromTouch();
            }
        });


        // First build. With an empty list it shows a single add slot.
        photoView();
    }

    public void setReplyChoicePhoto(ReplyChoicePhoto replyChoicePhoto) {
        this.replyChoicePhoto = replyChoicePhoto;
    }

    /**
     * 替换选中的图片或新增图片
     *
     * @param imgUrl
     * @param imgKey
     */
    public void setReplyPhotoPop(String imgUrl, String imgKey) {
        // Replace path. The size check ignores an index that is no longer in the list, and in that
        // case nothing changes.
        if (choiceIndex > -1) {
            if (replyAddPhotoBeens.size() > 0 && replyAddPhotoBeens.size() > choiceIndex) {
                ReplyAddPhotoBeen replyAddPhotoBeen = replyAddPhotoBeens.get(choiceIndex);
                // The old photo's server file is deleted before its key and url are overwritten
                // with the new upload.
                deleteChoicePic(replyAddPhotoBeen.getImgKey());
                replyAddPhotoBeen.setImgKey(imgKey);
                replyAddPhotoBeen.setImgUrl(imgUrl);
            }
        } else {
            // Append path, used after the add slot was tapped. It does not check the three-photo
            // limit itself.
            ReplyAddPhotoBeen replyAddPhotoBeen = new ReplyAddPhotoBeen();
            replyAddPhotoBeen.setImgKey(imgKey);
            replyAddPhotoBeen.setImgUrl(imgUrl);
            replyAddPhotoBeens.add(replyAddPhotoBeen);
        }
        //刷新界面
        photoView();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_task_examine_reply;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }
}
