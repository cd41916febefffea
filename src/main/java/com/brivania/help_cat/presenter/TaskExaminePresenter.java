/*
 * Drives task review for a TaskExamineView. It loads tasks awaiting review, a single record's
 * detail and its history, submits a review decision, uploads proof images, opens an IM chat and
 * creates IM messages. Network calls go through the ApiClient singleton; parsed results go to view
 * callbacks, and status codes become toasts or failure flags. Image handling has two steps:
 * compressAndUpload compresses the file with ImageCompressor and then calls uploadImage, which
 * reports the object key and URL to the view. openImChat and requestPermission delegate to helper
 * objects and relay their outcomes to the view.
 */
package com.brivania.help_cat.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brivania.help_cat.activity.use.bridge.LoginStateBridge;
import com.brivania.help_cat.base.BasePresenter;
import com.brivania.help_cat.model.http.CreateImMsgHttpBeen;
import com.brivania.help_cat.model.http.ExamineTaskOfPublishHttpBeen;
import com.brivania.help_cat.model.json.TaskUserRecData;
import com.brivania.help_cat.model.json.examine.NeedExaminesDataBeen;
import com.brivania.help_cat.model.json.im_msg_ingo.ImMsgDataBeen;
import com.brivania.help_cat.utils.ImageCompressor;
import com.brivania.help_cat.utils.ImageUploader;
import com.brivania.help_cat.utils.RequestJsonBuilder;
import com.brivania.help_cat.utils.im_get_customer_id.ChatExistenceChecker;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.view.TaskExamineView;
import com.brivania.help_cat.widget.StringDialogCallback;

import compress.CompressListener;

import java.io.File;
import java.util.List;

public class TaskExaminePresenter extends BasePresenter<TaskExamineView> {
    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDetached() {

    }

    //任务审核任务列表
    public void loadExamineTasks(String taskType) {
        // The task type goes straight to the request builder, and the parsed bean is delivered to
        // the view even if it is null.
        String requestJson = RequestJsonBuilder.buildExamineTaskListJson(taskType);
        ApiClient.getInstance().get(view.getContext(),
                "/task/examineTaskDoingList", requestJson, new ApiCallback(view.getContext()) {
                    @Override
                    protected void callBackSuccessStr(String successStr) {
                        NeedExaminesDataBeen examineDataBeen = JSON.parseObject(successStr, NeedExaminesDataBeen.class);
                        if (view != null) {
                            view.onExamineTasksResult(examineDataBeen);
                        }
                    }
                });
    }

    //任务审核任务详情
    public void loadTaskDetail(String recId) {
        String requestJson = RequestJsonBuilder.buildRecIdJson(recId);
        ApiClient.getInstance().get(view.getContext(),
                "/task/taskRecDetail", requestJson, new ApiCallback(view.getContext()) {
                    @Override
                    protected void callBackSuccessStr(String successStr) {
                        NeedExaminesDataBeen needExaminesDataBeen = JSON.parseObject(successStr, NeedExaminesDataBeen.class);
                        if (view != null) {
                            view.onTaskDetailResult(needExaminesDataBeen);
                        }
                    }

                    @Override
                    protected void callBackCode(int code, String msg) {
                        // Only code 0 shows a toast; other codes are not surfaced here.
                        if (code == 0) {
                            if (view != null) {
                                view.showToastView(msg);
                            }
                        }
                    }
                });
    }


    /**
     * Sends no request; it only sets refresh type 2 on the view.
     */
    public void onTaskRefresh(Context activity, String recId) {
        if (view != null) {
            view.setRefreshType(2);
        }
    }

    //审核任务详情里的历史记录
    public void loadTaskHistory(Context activity, String taskId, String uId) {
        String requestStr = RequestJsonBuilder.buildTaskUserJson(taskId, uId);
        // Uses the passed context, not the view's, for both the request and its callback.
        ApiClient.getInstance().get(activity, "/task/taskRecHis",
                requestStr, new ApiCallback(activity) {
                    @Override
                    protected void callBackSuccessStr(String successStr) {
                        TaskUserRecData dataBeen = JSON.parseObject(successStr,
                                TaskUserRecData.class);
                        if (view != null) {
                            // Only the historical record list is passed on, not the whole parsed
                            // bean.
                            view.showTaskHistory(dataBeen.getRecsListHis());
                        }
                    }

                    @Override
                    protected void callBackCode(int code, String msg) {
                        // A status other than 1 reports a false history result instead of showing
                        // a message.
                        if (code != 1) {
                            if (view != null) {
                                view.onTaskHistoryResult(false);
                            }
                        }
                    }
                });
    }

    public void requestPermission() {
        // Starts a LoginStateBridge and notifies the view only on success; a false result is
        // dropped.
        new LoginStateBridge() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    if (view != null) {
                        view.onBridgeResult();
                    }
                }
            }
        }.start();
    }


    //压缩图片并上传
    public void compressAndUpload(Context activity, String path, Activity activity2) {
        // The compressor supplies the context that goes to uploadImage together with activity2;
        // the first context is used only for compression.
        ImageCompressor.compress(activity, path, new CompressListener() {
            @Override
            public void compressSuccessListener(Context context, File compressedImageFile) {
                uploadImage(context, compressedImageFile, activity2);
            }
        });
    }

    //上传图片
    public void uploadImage(Context activity, File file, Activity activity1) {
        // Uploads with type "1". On success the objectKey and url go to the view, on failure the
        // message is shown as a toast, and the third callback does nothing. Each lambda returns
        // null to satisfy the uploader's callback types.
        ImageUploader.INSTANCE.upload(activity1, file, "1", (objectKey, url) -> {
            if (view != null) {
                view.onImageUploaded(objectKey, url);
            }
            return null;
        }, msg -> {
            if (view != null) {
                view.showToastView(msg);
            }
            return null;
        }, () -> {
            return null;
        });
    }

    //是否群聊
    public void openImChat(String customerId) {
        // An empty customer id returns without any check. Otherwise the checker runs with type "3"
        // and an empty last argument, and its callbacks route the view to no chat, a group chat or
        // a customer chat.
        if (TextUtils.isEmpty(customerId)) {
            return;
        }
        final ChatExistenceChecker chatExistenceChecker = new ChatExistenceChecker() {
            @Override
            public void onNoChat() {
                if (view != null) {
                    view.onNoChatFound();
                }
            }

            @Override
            public void onGroupIdFound(String imGroupId) {
                if (view != null) {
                    view.openGroupChat(imGroupId);
                }
            }

            @Override
            public void onCustomerIdFound(String customerId) {
                if (view != null) {
                    view.openCustomerChat(customerId);
                }
            }
        };
        chatExistenceChecker.checkChatExists(view.getContext(), customerId, "3", "");
    }

    //提交审核
    public void submitExamine(String recId, String examineType, String failReason, List<String> shopImages) {
        // examineType is used as the status unless it is "-1". In that case it is also set as
        // examineType, the status is overwritten with "6", and no reason is set. Every other type
        // sets failReason as the reason, even when it is null.
        ExamineTaskOfPublishHttpBeen publishHttpBeen = new ExamineTaskOfPublishHttpBeen();
        publishHttpBeen.setRecId(recId);
        publishHttpBeen.setStatus(examineType);
        if (examineType.equals("-1")) {
            publishHttpBeen.setExamineType(examineType);
            publishHttpBeen.setStatus("6");
        } else {
            publishHttpBeen.setReason(failReason);
        }

        // Only type "3" attaches images. Each key is followed by a comma, so ["a","b"] becomes
        // "a,b," and an empty list becomes an empty string. shopImages must be non-null for this
        // type.
        if (examineType.equals("3")) {
            StringBuilder imgKeys = new StringBuilder();
            for (int i = 0; i < shopImages.size(); i++) {
                imgKeys.append(shopImages.get(i));
                imgKeys.append(",");
            }
            publishHttpBeen.setImgsKeys(imgKeys.toString());
        }


        ApiClient.getInstance().post(view.getContext(),
                "/task/examineTaskOfPublish", JSON.toJSONString(publishHttpBeen), new StringDialogCallback(view.getContext()) {

                    @Override
                    protected void callBackSuccessStr(String successStr) {

                    }

                    @Override
                    protected void callBackNoDataBodyStr(String bodyStr) {
                        // Success arrives as an empty-data reply and reports the chosen
                        // examineType back with true.
                        if (view != null) {
                            view.onExamineResult(examineType, true);
                        }
                    }

                    @Override
                    protected void callBackCode(int code, String msg) {
                        // Only code 0 shows a toast; no false result is reported to the view.
                        if (code == 0) {
                            if (view != null) {
                                view.showToastView(msg);
                            }
                        }
                    }
                });


    }

    /**
     * Returns early when there is no view or context. The bean is serialized to JSON and used as
     * the request body.
     */
    public void sendImMsg(CreateImMsgHttpBeen been) {
        if (view == null) {
            return;
        }
        if (view.getContext() == null) {
            return;
        }
        ApiClient.getInstance().post(view.getContext(),
                "/im/createImMsg", JSON.toJSONString(been), new StringDialogCallback(view.getContext()) {
                    @Override
                    protected void callBackSuccessStr(String successStr) {
                        if (view != null) {
                            // The reply is parsed only while a view is attached, and is then
                            // delivered with true.
                            ImMsgDataBeen imMsgDataBeen = JSON.parseObject(successStr, ImMsgDataBeen.class);
                            view.onCreateImMsgResult(true, imMsgDataBeen);
                        }
                    }

                    @Override
                    protected void callBackCode(int code, String msg) {
                        // Any status other than 1 reports false with no data and shows the server
                        // message.
                        if (code != 1) {
                            if (view != null) {
                                view.onCreateImMsgResult(false, null);
                                view.showToastView(msg);
                            }
                        }
                    }
                });
    }
}
