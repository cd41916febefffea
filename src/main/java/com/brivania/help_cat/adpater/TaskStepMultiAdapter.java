/*
 * Shows a task's steps with a layout chosen by each item's type: links or downloads (1, 2, 8),
 * text to copy (4), captioned pictures (3, 5, 6) and collected-information prompts (7). convert
 * first registers the shared child click ids and then fills in the views for that type. The open
 * and copy actions are wired directly in convert, while the type 1 download and the edit controls
 * are handled through the adapter's child click listener. Types 1, 2 and 8 share one layout and
 * types 5 and 6 share another, so each branch sets its own text and visibility.
 */
package com.brivania.help_cat.adpater;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.activity.TaskDetailActivity;
import com.brivania.help_cat.model.TaskEditStepModel;
import com.brivania.help_cat.utils.GlideUtils;
import com.brivania.help_cat.utils.ToastUtils;

import java.util.List;

public class TaskStepMultiAdapter extends BaseMultiItemQuickAdapter<TaskEditStepModel, BaseViewHolder> {
    public TaskStepMultiAdapter(List<TaskEditStepModel> data) {
        super(data);
        addItemType(1, R.layout.item_task_step_net);
        addItemType(2, R.layout.item_task_step_net);
        addItemType(5, R.layout.item_task_step_pic_text);
        addItemType(4, R.layout.item_task_step_copy_data);
        addItemType(3, R.layout.item_task_step_pic_qr_text);
        addItemType(6, R.layout.item_task_step_pic_text);
        addItemType(7, R.layout.item_task_step_collection_info);
        addItemType(8, R.layout.item_task_step_net);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TaskEditStepModel item) {
        // These ids are registered on every row whatever its type, and their taps are delivered to
        // the adapter's child click listener.
        helper.addOnClickListener(R.id.ll_del)
                .addOnClickListener(R.id.ll_down)
                .addOnClickListener(R.id.ll_up)
                .addOnClickListener(R.id.ll_edit)
                .addOnClickListener(R.id.iv_step);
        switch (item.getItemType()) {
            case 1:
            case 2:
            case 8: {
                // isTaskInfo marks type 8, whose open button leads to another task rather than a
                // web address. It is copied into the final openAsTask so the click listener can
                // capture it.
                boolean isTaskInfo = false;
                TextView tvOpen = helper.getView(R.id.tv_open_link);
                TextView tv_copy_link = helper.getView(R.id.tv_copy_link);
                // Type 8 hides the copy button, shows the description without a colon and clears
                // the url text. Types 1 and 2 show the copy button and put the url after the
                // description and a colon.
                if (item.getItemType() == 8) {
                    tv_copy_link.setVisibility(View.GONE);
                    helper.setText(R.id.tv_task_step, item.getDes());
                    helper.setText(R.id.tv_url, "");
                } else {
                    tv_copy_link.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_task_step, item.getDes() + ":");
                    helper.setText(R.id.tv_url, item.getUrl());
                }
                // Type 1 relabels the button and hides the copy button (setGone with false sets
                // GONE). It then leaves the switch, so the open and copy listeners below are never
                // attached to its views.
                if (item.getItemType() == 1) {
                    helper.setText(R.id.tv_open_link, "点击下载");
                    helper.setGone(R.id.tv_copy_link, false);
                    helper.addOnClickListener(R.id.tv_open_link);
                    // the download click is handled through the adapter's child click listener
                    break;
                } else if (item.getItemType() == 8) {
                    helper.setText(R.id.tv_open_link, "打开关联任务");
                    isTaskInfo = true;
                } else {
                    helper.setText(R.id.tv_open_link, "打开链接");
                    // Type 2 shows the copy button again after the earlier visibility step.
                    helper.setGone(R.id.tv_copy_link, true);
                }
                final boolean openAsTask = isTaskInfo;
                tvOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type 8 starts TaskDetailActivity with val as the "TaskId" extra. Type 2
                        // opens the url with ACTION_VIEW and lets the system pick an app to handle
                        // it. An empty val or url makes the tap do nothing.
                        if (openAsTask) {
                            if (TextUtils.isEmpty(item.getVal())) {
                                return;
                            }
                            Intent intent = new Intent(mContext, TaskDetailActivity.class);
                            intent.putExtra("TaskId", item.getVal());
                            mContext.startActivity(intent);
                        } else {
                            if (TextUtils.isEmpty(item.getUrl())) {
                                return;
                            }
                            Uri uri = Uri.parse(item.getUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            mContext.startActivity(intent);
                        }
                    }
                });
                tv_copy_link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(item.getUrl())) {
                            return;
                        }
                        // Copies the url to the clipboard as plain text and confirms with a toast.
                        // An empty url does nothing.
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setText(item.getUrl());
                        ToastUtils.ToastHelper.showToast(mContext, "复制成功");
                    }
                });
            }
            break;
            case 4: {
                // Type 4 shows val in ed_copy_data, and its button copies val rather than the url.
                // An empty val does nothing.
                helper.setText(R.id.tv_task_step, item.getDes());
                helper.setText(R.id.ed_copy_data, item.getVal());
                TextView tv_copy_data = helper.getView(R.id.tv_copy_data);
                tv_copy_data.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(item.getVal())) {
                            return;
                        }
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setText(item.getVal());
                        ToastUtils.ToastHelper.showToast(mContext, "复制成功");
                    }
                });
            }
            break;
            case 5: {
                // Types 5, 3 and 6 differ only in this caption. In each, the picture comes from
                // picFileUrl when it is set and from picUrl otherwise.
                helper.setText(R.id.tvRemark, "说明图");
                ImageView ivCameraImage = helper.getView(R.id.iv_step);
                helper.setText(R.id.tv_task_step, item.getDes());
                if (TextUtils.isEmpty(item.getPicFileUrl())) {
                    GlideUtils.loadImage(mContext, item.getPicUrl(), ivCameraImage);
                } else {
                    GlideUtils.loadImage(mContext, item.getPicFileUrl(), ivCameraImage);
                }
            }
            break;
            case 3: {
                helper.setText(R.id.tvRemark, "二维码");
                ImageView ivCameraImage = helper.getView(R.id.iv_step);
                helper.setText(R.id.tv_task_step, item.getDes());
                if (TextUtils.isEmpty(item.getPicFileUrl())) {
                    GlideUtils.loadImage(mContext, item.getPicUrl(), ivCameraImage);
                } else {
                    GlideUtils.loadImage(mContext, item.getPicFileUrl(), ivCameraImage);
                }
            }
            break;
            case 6: {
                helper.setText(R.id.tvRemark, "验证图");
                ImageView ivCameraImage = helper.getView(R.id.iv_step);
                helper.setText(R.id.tv_task_step, item.getDes());
                if (TextUtils.isEmpty(item.getPicFileUrl())) {
                    GlideUtils.loadImage(mContext, item.getPicUrl(), ivCameraImage);
                } else {
                    GlideUtils.loadImage(mContext, item.getPicFileUrl(), ivCameraImage);
                }
            }
            break;
            case 7: {
                // Type 7 shows only collectInfo. A type not listed in the switch gets nothing
                // beyond the child click ids registered above.
                helper.setText(R.id.tv_task_step_title, item.getCollectInfo());
            }
            break;
        }
    }
}
