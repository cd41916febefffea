/*
 * Centered popup for adding or editing one task step. It inflates a layout chosen by the caller
 * and wires its views according to a step index and whether an app upload step exists. The caller
 * configures it before showing it, through setHaveAPPUpLoad, setSaveTaskStepBeen and the listener
 * setters, because onCreate reads the mode flag and the saved step once when the popup is built.
 * onCreate finds the step's views, prefills them in update mode and attaches text watchers that
 * keep a character count, the data text and the URL validity current. On confirm, onClick checks
 * the step's required inputs and toasts on the first empty one, otherwise it hands the values to
 * the matching listener and dismisses; related-task steps are filled by setSixeTaskNameAndId,
 * directly or after getTaskDetail fetches the task.
 */
package com.brivania.help_cat.widget;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.brivania.help_cat.activity.EditTaskActivity;
import com.brivania.help_cat.adpater.TaskStepAdapter;
import com.brivania.help_cat.model.TaskDetailBeen;
import com.brivania.help_cat.model.TaskDetailDataBeen;
import com.brivania.help_cat.model.TaskEditStepModel;
import com.brivania.help_cat.model.bus.RelateTaskChoiceBus;
import com.brivania.help_cat.utils.GlideUtils;
import com.brivania.help_cat.utils.PhoneUtils;
import com.brivania.help_cat.utils.RequestJsonBuilder;
import com.brivania.help_cat.utils.ToastUtils;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;

import listener.OnCollectionInfoListener;
import listener.OnDataInputListener;
import listener.OnDescConfirmListener;
import listener.OnPhotoClickListener;
import listener.OnTaskChoiceListener;
import listener.OnUrlInputListener;

/**
 * Implements View.OnClickListener itself, so the cancel, confirm, image picker and related-task
 * views all route into one onClick switch keyed on view id.
 */
public class TypeFourPop extends CenterPopupView implements View.OnClickListener {
    private static final String TAG = TypeFourPop.class.getSimpleName();

    /**
     * Context the popup was built with. The confirm branches cast it to EditTaskActivity to show
     * toasts, so it must be that activity or those branches throw ClassCastException.
     */
    private final Context mContext;
    /**
     * Layout returned by getImplLayoutId. It has to contain the view ids that the chosen index
     * looks up in onCreate, or those lookups return null.
     */
    private final int layoutId;

    /**
     * Callbacks per step kind, and any of them may stay null, in which case confirm just
     * dismisses. The data listener gets description and data, the desc listener only an image
     * step's description, the URL listener the URL and description, the task-choice listener the
     * related task and picker clicks, the photo listener picker clicks, and the collection
     * listener the collected text.
     */
    private OnDataInputListener onTwoPosCLiskListener;
    private OnDescConfirmListener onFouthPopListener;
    private OnUrlInputListener onZeroPosCLiskListener;
    private OnPhotoClickListener onTaskStepAddPhotoClick;
    private OnTaskChoiceListener onSixPosCLicstener;
    private OnCollectionInfoListener taskStepAddCollectionInfo;

    /**
     * Views are looked up in onCreate only for the current index, so any view the current step
     * does not use stays null.
     */
    private EditText edShuoMing, edUrl, edData;
    private TextView tvNumber, tvStepUrlTitle, tvStepUrlTip, tvStepUrlApkTip, tv_single_price, tv_title, tvContent, tvType, tvChoiceTask;
    private ImageView iv_selected_pic, iv_Pic,ivHeaderTask;
    private RelativeLayout rlRelatedTask;
    /**
     * Working values checked for emptiness on confirm. relatedTaskID is set only by
     * setSixeTaskNameAndId, and imgPicUrl only by the saved step's image key or by setTaskImg.
     */
    private String des, urlstr, data, relatedTaskID, imgPicUrl;
    /**
     * A non-empty URL re-evaluates this flag and an emptied URL field clears it, and the URL steps
     * refuse to confirm while it is false.
     */
    private boolean isUrl;
    /**
     * Step kind, fixed at construction. With an app upload step, 0 and 1 are URL steps, 2, 4 and 5
     * image steps, 3 the data step, 6 collection info and 7 the related task. Without it, 0 is the
     * URL step, 1, 3 and 4 image steps, 2 data, 5 collection info and 6 the related task. Any
     * other value wires no step fields.
     */
    private final int index;
    /**
     * When true, onCreate prefills the fields from saveTaskStepBeen, provided that has been set.
     */
    private boolean isUpdate;
    // the step indices are laid out differently when an app upload step exists
    private boolean isHaveAPPUpLoad = false;
    /**
     * Last chosen or restored related task, passed whole to onTaskChoice on confirm.
     */
    private RelateTaskChoiceBus relateTaskChoiceBus;
    /**
     * Index and isUpdate are fixed here. The mode flag, the saved step and the listeners come
     * through setters, which must run before the popup is shown.
     */
    public TypeFourPop(@NonNull Context mContext, @LayoutRes int layout, int index, boolean isUpdate) {
        super(mContext);

        this.mContext = mContext;
        this.layoutId = layout;
        this.index = index;
        this.isUpdate = isUpdate;
    }

    /**
     * Saved step used for prefilling. It must be set before the popup is created, because onCreate
     * reads it only once.
     */
    private TaskEditStepModel saveTaskStepBeen;

    public void bindAdapter(TaskStepAdapter adapter) {
        this.adapter = adapter;
    }

    private TaskStepAdapter adapter;

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    public OnDescConfirmListener getOnFouthPopListener() {
        return onFouthPopListener;
    }

    public OnDataInputListener getOnTwoPosCLiskListener() {
        return onTwoPosCLiskListener;
    }

    public OnUrlInputListener getOnZeroPosCLiskListener() {
        return onZeroPosCLiskListener;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id. Ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.iv_cancel:
            case R.id.btn_cancel:
                dismiss();
                break;
            // Within each step kind the description is checked first, so a step that lacks both
            // the description and its value reports only the description. Each failed check
            // returns before dismiss, which keeps the popup open with the typed input intact.
            case R.id.btn_ok:
                // The same step kind sits at different indices in the two modes, so the mode is
                // checked before the index. An index outside a mode's cases matches nothing, and
                // the confirm button then does nothing.
                if (isHaveAPPUpLoad) {
                    switch (index) {
                        // Related task in app upload mode. relatedTaskID stays empty until
                        // setSixeTaskNameAndId runs, either for a picker result or for a restored
                        // step.
                        case 7:
                            des = edShuoMing.getText().toString();
                            if (TextUtils.isEmpty(des)) {
                                ((EditTaskActivity) mContext).showToast("\u8bf7\u8f93\u5165\u6b65\u9aa4\u8bf4\u660e");
                                return;
                            }


                            if (TextUtils.isEmpty(relatedTaskID)) {
                                ((EditTaskActivity) mContext).showToast("\u8bf7\u9009\u62e9\u5173\u8054\u4efb\u52a1");
                                return;
                            }

                            if (onSixPosCLicstener != null) {
                                onSixPosCLicstener.onTaskChoice(des, relatedTaskID,relateTaskChoiceBus);
                            }

                            dismiss();
                            break;
                        // Both URL steps confirm the same way. isUrl reflects urlstr as last set
                        // by the watcher or by prefill, so a valid restored URL passes without any
                        // edit.
                        case 0:
                        case 1:
                            des = edShuoMing.getText().toString();
                            if (TextUtils.isEmpty(des)) {
                                ((EditTaskActivity) mContext).showToast("\u8bf7\u8f93\u5165\u6b65\u9aa4\u8bf4\u660e");
                                return;
                            }

                            if (!isUrl) {
                                // This toast goes through ToastUtils with the plain context rather
                                // than through the activity cast.
                                ToastUtils.ToastHelper.show(mContext, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u5730\u5740");
                                return;
                            }

                            if (onZeroPosCLiskListener != null) {
                                onZeroPosCLiskListener.onUrlInput(urlstr, des);
                            }

                            dismiss();
                            break;
                        // Data step. The field is reread here, so the untrimmed text is what
                        // reaches onDataInput, replacing the trimmed copy the edData watcher
                        // stored.
                        case 3:
                            des = edShuoMing.getText().toString();
                            if (TextUtils.isEmpty(des)) {
                                ((EditTaskActivity) mContext).showToast("\u8bf7\u8f93\u5165\u6b65\u9aa4\u8bf4\u660e");
                                return;
                            }

                            data = edData.getText().toString();
                            if (TextUtils.isEmpty(data)) {
                                ((EditTaskActivity) mContext).showToast("\u8bf7\u586b\u5199\u6570\u636e");
                                return;
                            }

                            if (onTwoPosCLiskListener != null) {
                                onTwoPosCLiskListener.onDataInput(des, data);
                            }

                            dismiss();
                            break;
                        // Image steps require imgPicUrl to be non-empty, but only the description
                        // is passed to the listener.
                        case 2:
                        case 4:
                        case 5:
                            des = edShuoMing.getText().toString();
                            if (TextUtils.isEmpty(des)) {
                                ((EditTaskActivity) mContext).showToast("\u8bf7\u8f93\u5165\u6b65\u9aa4\u8bf4\u660e");
                                return;
                            }
                            if (TextUtils.isEmpty(imgPicUrl)) {
                                ((EditTaskActivity) mContext).showToast("\u8bf7\u4e0a\u4f20\u56fe\u7247");
                                return;
                            }
                            if (onFouthPopListener != null) {
                                onFouthPopListener.onDescConfirm(des);
                            }
                            dismiss();
                            break;
                        // Collection info step. The description field holds the content to collect
                        // and is the only required value.
                        case 6://收集信息
                            des = edShuoMing.getText().toString();
                            if (TextUtils.isEmpty(des)) {
                                ((EditTaskActivity) mContext).showToast("\u8bf7\u8f93\u5165\u9700\u8981\u6536\u96c6\u7684\u5185\u5bb9");
                                return;
                            }

                            if (taskStepAddCollectionInfo != null) {
                                taskStepAddCollectionInfo.onCollectionInfo(des);
                            }
                            dismiss();
                            break;
                    }
                } else {
                    // Without an app upload step the same checks apply at shifted indices; for
                    // example, the data step is 2 here and 3 above.
                    switch (index) {
                        case 0:
                            des = edShuoMing.getText().toString();
                            if (TextUtils.isEmpty(des)) {
                                ((EditTaskActivity) mContext).showToast("\u8bf7\u8f93\u5165\u6b65\u9aa4\u8bf4\u660e");
                                return;
                            }

                            if (!isUrl) {
                                ToastUtils.ToastHelper.show(mContext, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u5730\u5740");
                                return;
                            }

                            if (onZeroPosCLiskListener != null) {
                                onZeroPosCLiskListener.onUrlInput(urlstr, des);
                            }

                            dismiss();
                            break;
                        case 1:
                            des = edShuoMing.getText().toString();
                            if (TextUtils.isEmpty(des)) {
                                ((EditTaskActivity) mContext).showToast("\u8bf7\u8f93\u5165\u6b65\u9aa4\u8bf4\u660e");
                                return;
                            }
                            if (TextUtils.isEmpty(imgPicUrl)) {
                                ((EditTaskActivity) mContext).showToast("\u8bf7\u4e0a\u4f20\u56fe\u7247");
                                return;
                            }
                            if (onFouthPopListener != null) {
                                onFouthPopListener.onDescConfirm(des);
                            }
                            dismiss();
                            break;
                        case 2:
                            des = edShuoMing.getText().toString();
                            if (TextUtils.isEmpty(des)) {
                                ((EditTaskActivity) mContext).showToast("\u8bf7\u8f93\u5165\u6b65\u9aa4\u8bf4\u660e");
                                return;
                            }

                            data = edData.getText().toString();
                            if (TextUtils.isEmpty(data)) {
                                ((EditTaskActivity) mContext).showToast("\u8bf7\u586b\u5199\u6570\u636e");
                                return;
                            }

                            if (onTwoPosCLiskListener != null) {
                                onTwoPosCLiskListener.onDataInput(des, data);
                            }

                            dismiss();
                            break;
                        case 3:
                        case 4:
                            des = edShuoMing.getText().toString();
                            if (TextUtils.isEmpty(des)) {
                                ((EditTaskActivity) mContext).showToast("\u8bf7\u8f93\u5165\u6b65\u9aa4\u8bf4\u660e");
                                return;
                            }
                            if (TextUtils.isEmpty(imgPicUrl)) {
                                ((EditTaskActivity) mContext).showToast("\u8bf7\u4e0a\u4f20\u56fe\u7247");
                                return;
                            }
                            if (onFouthPopListener != null) {
                                onFouthPopListener.onDescConfirm(des);
                            }
                            dismiss();
                            break;
                        case 5://收集信息
                            des = edShuoMing.getText().toString();
                            if (TextUtils.isEmpty(des)) {
                                ((EditTaskActivity) mContext).showToast("\u8bf7\u8f93\u5165\u9700\u8981\u6536\u96c6\u7684\u5185\u5bb9");
                                return;
                            }

                            if (taskStepAddCollectionInfo != null) {
                                taskStepAddCollectionInfo.onCollectionInfo(des);
                            }
                            dismiss();
                            break;
                        case 6://关联任务
                            des = edShuoMing.getText().toString();
                            if (TextUtils.isEmpty(des)) {
                                ((EditTaskActivity) mContext).showToast("\u8bf7\u8f93\u5165\u6b65\u9aa4\u8bf4\u660e");
                                return;
                            }


                            if (TextUtils.isEmpty(relatedTaskID)) {
                                ((EditTaskActivity) mContext).showToast("\u8bf7\u9009\u62e9\u5173\u8054\u4efb\u52a1");
                                return;
                            }

                            if (onSixPosCLicstener != null) {
                                onSixPosCLicstener.onTaskChoice(des, relatedTaskID,relateTaskChoiceBus);
                            }


                            dismiss();
                            break;
                    }
                }

                break;
            // Image picker area, which gets this listener in onCreate only for image steps.
            // setTaskImg is where this class accepts the picked image.
            case R.id.fvSelectPic:
                if (onTaskStepAddPhotoClick != null) {
                    onTaskStepAddPhotoClick.onPhotoClick();
                }
                break;
            // Both the empty chooser text and the filled task card reopen the picker through
            // onRelatedTaskClick.
            case R.id.rlRelatedTask:
            case R.id.tvChoiceTask:
                if (onSixPosCLicstener != null) {
                    onSixPosCLicstener.onRelatedTaskClick();
                }
                break;
        }
    }

    @Override
    protected void onCreate() {
        // Runs once when XPopup builds the content. It wires cancel and confirm, then sets up only
        // the views of the current step kind in the current mode and, in update mode, prefills
        // them.
        super.onCreate();
        findViewById(R.id.iv_cancel).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        // Every confirm branch reads edShuoMing, so each step layout needs an ed_shuoming view.
        edShuoMing = findViewById(R.id.ed_shuoming);
        if (isHaveAPPUpLoad) {
            // This counter watcher is added before the switch that finds tvNumber and writes to
            // tvNumber without a null check. Index 7 is excluded because that case never looks up
            // tvNumber.
            if (edShuoMing != null && index != 7) {
                edShuoMing.addTextChangedListener(new TextWatcherUtils() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Shows the trimmed length; for example, "  ab " shows 2 and all-blank
                        // text shows 0.
                        String str = s.toString().trim();

                        if (TextUtils.isEmpty(str)) {
                            tvNumber.setText("0");
                            return;
                        }

                        tvNumber.setText("" + str.length());
                    }
                });
            }
            switch (index) {
                // The first URL step retitles the URL layout, changes the description hint and
                // shows the APK tip. The second URL step leaves those views as the layout has
                // them.
                case 0:
                    edUrl = findViewById(R.id.ed_url);
                    tvNumber = findViewById(R.id.tv_number);

                    tvStepUrlTitle = findViewById(R.id.tvStepUrlTitle);
                    tvStepUrlTip = findViewById(R.id.tvStepUrlTip);
                    tvStepUrlApkTip = findViewById(R.id.tvStepUrlApkTip);

                    tvStepUrlTitle.setText("\u8f93\u5165\u4e0b\u8f7d\u5730\u5740");
                    tvStepUrlTip.setText("\u4e0b\u8f7d\u5730\u5740");
                    edShuoMing.setHint("\u8f93\u5165\u4e0b\u8f7d\u5730\u5740\u8bf4\u660e");
                    tvStepUrlApkTip.setVisibility(View.VISIBLE);

                    // Prefill runs after tvNumber is found, so setting the description also
                    // updates the counter through the watcher added above.
                    if (isUpdate) {
                        if (saveTaskStepBeen != null) {
                            edShuoMing.setText(saveTaskStepBeen.getDes());
                            edUrl.setText(saveTaskStepBeen.getUrl());
                            urlstr = saveTaskStepBeen.getUrl();
                            // The URL watcher is attached only at the end of onCreate, so setText
                            // here does not reach it and isUrl must be computed directly. An empty
                            // saved URL leaves isUrl false.
                            if (!TextUtils.isEmpty(urlstr)) {
                                isUrl = PhoneUtils.isValidUrl(urlstr);
                            }
                        }
                    }
                    break;
                case 1:
                    edUrl = findViewById(R.id.ed_url);
                    tvNumber = findViewById(R.id.tv_number);
                    if (isUpdate) {
                        if (saveTaskStepBeen != null) {
                            edShuoMing.setText(saveTaskStepBeen.getDes());
                            edUrl.setText(saveTaskStepBeen.getUrl());
                            urlstr = saveTaskStepBeen.getUrl();
                            if (!TextUtils.isEmpty(urlstr)) {
                                isUrl = PhoneUtils.isValidUrl(urlstr);
                            }
                        }
                    }
                    break;
                // Image step. The picker area gets the click listener. In update mode the
                // placeholder is hidden, the stored image key fills imgPicUrl so confirm passes,
                // and the saved picture URL is loaded into iv_Pic.
                case 2:
                    findViewById(R.id.fvSelectPic).setOnClickListener(this);
                    iv_selected_pic = findViewById(R.id.iv_selected_pic);
                    tvNumber = findViewById(R.id.tv_number);
                    iv_Pic = findViewById(R.id.iv_Pic);
                    if (isUpdate) {
                        if (saveTaskStepBeen != null) {
                            iv_selected_pic.setVisibility(View.GONE);
                            imgPicUrl = saveTaskStepBeen.getImgKey();
                            edShuoMing.setText(saveTaskStepBeen.getDes());
                            GlideUtils.loadImageWithError(mContext, saveTaskStepBeen.getPicUrl(), iv_Pic);
                        }
                    }
                    break;
                // Data step, which restores both the description and the saved value into edData.
                case 3:
                    tvNumber = findViewById(R.id.tv_number);
                    edData = findViewById(R.id.ed_data);
                    if (isUpdate) {
                        if (saveTaskStepBeen != null) {
                            edShuoMing.setText(saveTaskStepBeen.getDes());
                            edData.setText(saveTaskStepBeen.getVal());
                        }
                    }
                    break;
                case 4:
                    findViewById(R.id.fvSelectPic).setOnClickListener(this);
                    iv_selected_pic = findViewById(R.id.iv_selected_pic);
                    tvNumber = findViewById(R.id.tv_number);
                    iv_Pic = findViewById(R.id.iv_Pic);
                    if (isUpdate) {
                        if (saveTaskStepBeen != null) {
                            iv_selected_pic.setVisibility(View.GONE);
                            imgPicUrl = saveTaskStepBeen.getImgKey();
                            edShuoMing.setText(saveTaskStepBeen.getDes());
                            GlideUtils.loadImageWithError(mContext, saveTaskStepBeen.getPicUrl(), iv_Pic);
                        }
                    }
                    break;
                case 5:
                    findViewById(R.id.fvSelectPic).setOnClickListener(this);
                    iv_selected_pic = findViewById(R.id.iv_selected_pic);
                    tvNumber = findViewById(R.id.tv_number);
                    iv_Pic = findViewById(R.id.iv_Pic);
                    if (isUpdate) {
                        if (saveTaskStepBeen != null) {
                            iv_selected_pic.setVisibility(View.GONE);
                            imgPicUrl = saveTaskStepBeen.getImgKey();
                            edShuoMing.setText(saveTaskStepBeen.getDes());
                            GlideUtils.loadImageWithError(mContext, saveTaskStepBeen.getPicUrl(), iv_Pic);
                        }
                    }
                    break;
                // The collection step restores its text from getCollectInfo, not from getDes.
                case 6://收集信息
                    tvNumber = findViewById(R.id.tv_number);
                    if (isUpdate) {
                        if (saveTaskStepBeen != null) {
                            edShuoMing.setText(saveTaskStepBeen.getCollectInfo());
                        }
                    }
                    break;
                // Related task. Both the empty chooser and the task card open the picker. In
                // update mode a stored choice is shown at once; otherwise getVal is used as the
                // task id and getTaskDetail loads the rest.
                case 7://关联任务
                    tvChoiceTask = findViewById(R.id.tvChoiceTask);


                    tv_title = findViewById(R.id.tv_title);
                    tv_single_price = findViewById(R.id.tv_single_price);
                    tvContent = findViewById(R.id.tvContent);
                    tvType = findViewById(R.id.tvType);
                    ivHeaderTask = findViewById(R.id.ivHeaderTask);
                    rlRelatedTask = findViewById(R.id.rlRelatedTask);

                    tvChoiceTask.setOnClickListener(this);
                    rlRelatedTask.setOnClickListener(this);

                    if (isUpdate) {
                        if (saveTaskStepBeen != null) {
                            edShuoMing.setText(saveTaskStepBeen.getDes());

                            relateTaskChoiceBus = saveTaskStepBeen.getRelateTaskChoiceBus();
                            if (relateTaskChoiceBus != null) {
                                setSixeTaskNameAndId(relateTaskChoiceBus);
                            } else {
                                getTaskDetail(saveTaskStepBeen.getVal());
                            }
                        }
                    }

                    break;
            }
        }else {
            if (edShuoMing != null) {
                // Here the watcher is added for every index, including ones that never look up
                // tvNumber, so it null-checks tvNumber before writing.
                edShuoMing.addTextChangedListener(new TextWatcherUtils() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        String str = s.toString().trim();

                        if (tvNumber != null) {
                            if (TextUtils.isEmpty(str)) {
                                tvNumber.setText("0");
                                return;
                            }

                            tvNumber.setText("" + str.length());
                        }

                    }
                });
            }
            switch (index) {
                case 0:
                    edUrl = findViewById(R.id.ed_url);
                    tvNumber = findViewById(R.id.tv_number);
                    if (isUpdate) {
                        if (saveTaskStepBeen != null) {
                            edShuoMing.setText(saveTaskStepBeen.getDes());
                            edUrl.setText(saveTaskStepBeen.getUrl());
                            urlstr = saveTaskStepBeen.getUrl();
                            if (!TextUtils.isEmpty(urlstr)) {
                                isUrl = PhoneUtils.isValidUrl(urlstr);
                            }
                        }
                    }
                    break;
                // First image step in this mode, wired the same way as the image steps in app
                // upload mode.
                case 1:
                    findViewById(R.id.fvSelectPic).setOnClickListener(this);
                    iv_selected_pic = findViewById(R.id.iv_selected_pic);
                    tvNumber = findViewById(R.id.tv_number);
                    iv_Pic = findViewById(R.id.iv_Pic);
                    if (isUpdate) {
                        if (saveTaskStepBeen != null) {
                            iv_selected_pic.setVisibility(View.GONE);
                            imgPicUrl = saveTaskStepBeen.getImgKey();
                            edShuoMing.setText(saveTaskStepBeen.getDes());
                            GlideUtils.loadImageWithError(mContext, saveTaskStepBeen.getPicUrl(), iv_Pic);
                        }
                    }
                    break;
                case 2:
                    tvNumber = findViewById(R.id.tv_number);
                    edData = findViewById(R.id.ed_data);
                    if (isUpdate) {
                        if (saveTaskStepBeen != null) {
                            edShuoMing.setText(saveTaskStepBeen.getDes());
                            edData.setText(saveTaskStepBeen.getVal());
                        }
                    }
                    break;
                case 3:
                    findViewById(R.id.fvSelectPic).setOnClickListener(this);
                    iv_selected_pic = findViewById(R.id.iv_selected_pic);
                    tvNumber = findViewById(R.id.tv_number);
                    iv_Pic = findViewById(R.id.iv_Pic);
                    if (isUpdate) {
                        if (saveTaskStepBeen != null) {
                            iv_selected_pic.setVisibility(View.GONE);
                            imgPicUrl = saveTaskStepBeen.getImgKey();
                            edShuoMing.setText(saveTaskStepBeen.getDes());
                            GlideUtils.loadImageWithError(mContext, saveTaskStepBeen.getPicUrl(), iv_Pic);
                        }
                    }
                    break;
                case 4:
                    findViewById(R.id.fvSelectPic).setOnClickListener(this);
                    iv_selected_pic = findViewById(R.id.iv_selected_pic);
                    tvNumber = findViewById(R.id.tv_number);
                    iv_Pic = findViewById(R.id.iv_Pic);
                    if (isUpdate) {
                        if (saveTaskStepBeen != null) {
                            iv_selected_pic.setVisibility(View.GONE);
                            imgPicUrl = saveTaskStepBeen.getImgKey();
                            edShuoMing.setText(saveTaskStepBeen.getDes());
                            GlideUtils.loadImageWithError(mContext, saveTaskStepBeen.getPicUrl(), iv_Pic);
                        }
                    }
                    break;
                case 5://收集信息
                    tvNumber = findViewById(R.id.tv_number);
                    if (isUpdate) {
                        if (saveTaskStepBeen != null) {
                            edShuoMing.setText(saveTaskStepBeen.getCollectInfo());
                        }
                    }
                    break;
                case 6://关联任务
                    tvChoiceTask = findViewById(R.id.tvChoiceTask);

                    // Unlike app upload mode, this case also finds tvNumber, so the counter works
                    // for the related-task description.
                    tvNumber = findViewById(R.id.tv_number);

                    tv_title = findViewById(R.id.tv_title);
                    tv_single_price = findViewById(R.id.tv_single_price);
                    tvContent = findViewById(R.id.tvContent);
                    tvType = findViewById(R.id.tvType);
                    ivHeaderTask = findViewById(R.id.ivHeaderTask);
                    rlRelatedTask = findViewById(R.id.rlRelatedTask);

                    tvChoiceTask.setOnClickListener(this);
                    rlRelatedTask.setOnClickListener(this);

                    if (isUpdate) {
                        if (saveTaskStepBeen != null) {
                            edShuoMing.setText(saveTaskStepBeen.getDes());

                            relateTaskChoiceBus = saveTaskStepBeen.getRelateTaskChoiceBus();
                            if (relateTaskChoiceBus != null) {
                                setSixeTaskNameAndId(relateTaskChoiceBus);
                            } else {
                                getTaskDetail(saveTaskStepBeen.getVal());
                            }
                        }
                    }

                    break;


            }
        }

        // Added after prefill, so restoring edData does not trigger it. Confirm rereads edData in
        // any case.
        if (edData != null) {
            edData.addTextChangedListener(new TextWatcherUtils() {
                @Override
                public void afterTextChanged(Editable s) {
                    data = s.toString().trim();
                }
            });
        }

        // An empty field clears isUrl and returns early.
        if (edUrl != null) {
            edUrl.addTextChangedListener(new TextWatcherUtils() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Surrounding spaces are dropped both before validation and before urlstr is
                    // passed to onUrlInput.
                    urlstr = s.toString().trim();

                    if (TextUtils.isEmpty(urlstr)) {
                        isUrl = false;
                        return;
                    }

                    // Any non-empty text is rechecked on every edit, so the flag always follows
                    // the latest text.
                    isUrl = PhoneUtils.isValidUrl(urlstr);
                    Log.i(TAG, "afterTextChanged: " + isUrl);


                }
            });
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    /**
     * Must be called before the popup is shown. onCreate and onClick both branch on this flag, and
     * changing it later would make confirm use the other mode's index table against views wired
     * for this one.
     */
    public void setHaveAPPUpLoad(boolean haveAPPUpLoad) {
        isHaveAPPUpLoad = haveAPPUpLoad;
    }

    public void setOnFouthPopListener(OnDescConfirmListener onFouthPopListener) {
        this.onFouthPopListener = onFouthPopListener;
    }

    public void setOnSixPosCLicstener(OnTaskChoiceListener onSixPosCLicstener) {
        this.onSixPosCLicstener = onSixPosCLicstener;
    }

    public void setOnTaskStepAddPhotoClick(OnPhotoClickListener onTaskStepAddPhotoClick) {
        this.onTaskStepAddPhotoClick = onTaskStepAddPhotoClick;
    }

    public void setOnTwoPosCLiskListener(OnDataInputListener onTwoPosCLiskListener) {
        this.onTwoPosCLiskListener = onTwoPosCLiskListener;
    }

    public void setOnZeroPosCLiskListener(OnUrlInputListener onZeroPosCLiskListener) {
        this.onZeroPosCLiskListener = onZeroPosCLiskListener;
    }

    /**
     * Must be set before onCreate for update mode to prefill anything.
     */
    public void setSaveTaskStepBeen(TaskEditStepModel saveTaskStepBeen) {
        this.saveTaskStepBeen = saveTaskStepBeen;
    }

    /**
     * Shows a chosen related task. It does nothing until tvChoiceTask has been found, which
     * happens only in onCreate for the related-task index, so earlier calls or calls on other step
     * kinds are ignored and relatedTaskID stays empty. The argument must be non-null.
     */
    public void setSixeTaskNameAndId(RelateTaskChoiceBus relateTaskChoiceBus) {
        if (tvChoiceTask == null) {
            return;
        } else {
            this.relateTaskChoiceBus = relateTaskChoiceBus;

            // This id is what lets the related-task confirm pass.
            this.relatedTaskID = relateTaskChoiceBus.getTaskId();

            // Swaps the empty chooser for the task card.
            rlRelatedTask.setVisibility(View.VISIBLE);
            tvChoiceTask.setVisibility(View.GONE);

            // The price gets a leading plus and a fixed suffix; for example, a price of 5 shows +5
            // followed by the suffix.
            tv_single_price.setText("+" + relateTaskChoiceBus.getTaskPrice() + "\u5143");
            tv_title.setText(relateTaskChoiceBus.getTaskTitle());
            tvContent.setText(relateTaskChoiceBus.getTaskProjectName());
            tvType.setText(relateTaskChoiceBus.getTaskTypeName());
            // The header image is loaded only for a non-empty image URL. Otherwise ivHeaderTask
            // keeps whatever it showed before.
            if (mContext != null && !TextUtils.isEmpty(relateTaskChoiceBus.getTaskImg())) {
                GlideUtils.loadCircleImage(mContext,relateTaskChoiceBus.getTaskImg(),ivHeaderTask);
            }
        }
    }

    /**
     * Accepts a picked image. Empty input is ignored, and so is any call when iv_Pic was not
     * found, which covers non-image steps and calls before onCreate. Otherwise imgPicUrl is set,
     * which lets image steps confirm.
     */
    public void setTaskImg(String imgPicUrl) {
        if (TextUtils.isEmpty(imgPicUrl)) {
            return;
        }

        if (iv_Pic == null) {
            return;
        }
        // Hides the placeholder the same way update-mode prefill does.
        findViewById(R.id.iv_selected_pic).setVisibility(View.GONE);
        this.imgPicUrl = imgPicUrl;
        // Shows the image scaled to fit, with icon_default_head if loading fails.
        GlideApp.with(mContext).load(imgPicUrl).fitCenter().error(R.drawable.icon_default_head)
                .into(iv_Pic);


    }

    public void setTaskStepAddCollectionInfo(OnCollectionInfoListener taskStepAddCollectionInfo) {
        this.taskStepAddCollectionInfo = taskStepAddCollectionInfo;
    }

    /**
     * Loads a related task by id and shows it. The request is posted 300 ms later on a Handler
     * bound to the calling thread's looper, so the method must be called from a thread with a
     * looper, as onCreate is.
     */
    public void getTaskDetail(String taskId) {
        //延迟300毫秒执行
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                // Builds the request body from the task id, then issues a GET to the task detail
                // path through the shared ApiClient.
                String json = RequestJsonBuilder.buildTaskIdJson(taskId);
                ApiClient.getInstance().get(mContext, "/task/taskDetail",
                        json, new ApiCallback(mContext) {
                            @Override
                            protected void callBackBodyStr(String json) {
                                if (mContext != null) {

                                    // The response is parsed with fastjson. Only code 1 is acted
                                    // on; any other code leaves the card empty and relatedTaskID
                                    // unset.
                                    TaskDetailBeen taskDetailBeen = JSON.parseObject(json, TaskDetailBeen.class);

                                    if (taskDetailBeen.code==1) {
                                        TaskDetailDataBeen taskDetailDataBeen =taskDetailBeen.getData();

                                        // Builds the choice from the detail fields. In
                                        // setSixeTaskNameAndId the type icon becomes the card
                                        // image and the task id becomes relatedTaskID.
                                        RelateTaskChoiceBus relateTaskChoiceBus = new RelateTaskChoiceBus(taskDetailDataBeen.getTaskTitle(),taskDetailDataBeen.getTaskTitle(),taskDetailDataBeen.getProjectName(),taskDetailDataBeen.getSinglePrice(),taskDetailDataBeen.getTypeName(),taskDetailDataBeen.getTaskTypeIcon(),taskDetailDataBeen.getTaskId());
                                        setSixeTaskNameAndId(relateTaskChoiceBus);
                                    }

                                }
                            }

                            @Override
                            protected void callBackSuccessStr(String str) {
                            }
                        });
            }
        }, 300L);
    }
}
