/*
 * Opens the task editor when the add-task view is tapped. It also holds a check against
 * /task/checkCanPublish. When the server allows publishing, that check opens the editor. Otherwise
 * it shows a dialog about the daily requirement, and the dialog's confirm posts
 * SignIntentHallBus(1) on the default EventBus and finishes the current activity.
 */
package com.brivania.help_cat.controler;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.activity.EditTaskActivity;
import com.brivania.help_cat.model.bus.SignIntentHallBus;
import com.brivania.help_cat.model.json.CanPublishBeen;
import com.brivania.help_cat.utils.DialogUtils2;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.widget.pop.FollowDialog;

import org.greenrobot.eventbus.EventBus;

public class PublishTaskController extends BaseController implements View.OnClickListener {
    public PublishTaskController(Context context) {
        super(context);
    }

    /**
     * The context comes from BaseController. It has to be an Activity, because the dialog's
     * confirm casts it in order to finish it.
     */
    private void checkCanPublish() {
        if (context == null) {
            return;
        }
        ApiClient.getInstance().get(
                context,
                "/task/checkCanPublish",
                "",
                new ApiCallback(context) {
                    @Override
                    protected void callBackSuccessStr(String s) {
                        CanPublishBeen model = JSON.parseObject(s, CanPublishBeen.class);
                        // A false flag shows the requirement text, rendered from HTML with
                        // highlighted spans, instead of opening the editor.
                        if (!model.getCanPublish()) {
                            if (context == null) {
                                return;
                            }
                            String content = "发布新任务当天需<span style='color:#FA5050'>完成</span>或<span style='color:#FA5050'>提交验证</span>1个任务。<br/>" +
                                    "（<span style='color:#FA5050'>如发现乱提交验证，平台将进行封号及冻结处罚</span>)";
                            DialogUtils2.showFollowDialogWithButtons(context, content, "传送门", "取消", new FollowDialog.FollowOnClick() {
                                @Override
                                public void onItemFollowSureOnClick() {
                                    // The event is posted before the activity finishes, so any
                                    // subscriber receives it as this screen closes.
                                    EventBus.getDefault().post(new SignIntentHallBus(1));
                                    ((Activity) context).finish();
                                }
                            });
                        } else {
                            ActivityUtils.startActivity(EditTaskActivity.class);
                        }
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The add-task view opens the editor directly, without the publish check.
            case R.id.llAddTask:
                ActivityUtils.startActivity(EditTaskActivity.class);
                break;

        }
    }
}
