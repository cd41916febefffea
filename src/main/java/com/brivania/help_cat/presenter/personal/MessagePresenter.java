/*
 * Presenter for the message screen around a failed task receipt: it checks shield status, loads
 * failure details, creates IM messages, looks up an existing chat, verifies files, requests
 * permissions, and uploads reply images before sending the reply or dropping the receipt. Network
 * methods return early when the view or its context is null, and most callbacks check the view
 * again because it can detach before a response arrives. Each result goes back through a
 * MessageView method.
 */
package com.brivania.help_cat.presenter.personal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brivania.help_cat.activity.use.bridge.LoginStateBridge;
import com.brivania.help_cat.base.BasePresenter;
import com.brivania.help_cat.model.http.CreateImMsgHttpBeen;
import com.brivania.help_cat.model.http.ReplyRecFailHttpBeen;
import com.brivania.help_cat.model.json.examine.NeedExaminesDataBeen;
import com.brivania.help_cat.model.json.im_msg_ingo.ImMsgDataBeen;
import com.brivania.help_cat.utils.ImageCompressor;
import com.brivania.help_cat.utils.ImageUploader;
import com.brivania.help_cat.utils.RequestParams;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.utils.check_shield.ShieldCallback;
import com.brivania.help_cat.utils.check_shield.ShieldChecker;
import com.brivania.help_cat.utils.im_get_customer_id.ChatExistenceChecker;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.widget.StringDialogCallback;

import org.jetbrains.annotations.NotNull;

import app.evaluate.MessageView;

import java.io.File;
import java.util.List;

import listener.CompressCallback;

import verify.FileVerifier;
import verify.FileVerifyCallback;

public class MessagePresenter extends BasePresenter<MessageView> {

    /**
     * Tells the view true before the check starts. The async result is passed on only when it is
     * true, so a false result leaves the earlier true in place.
     */
    public void checkShield(Context context, String type) {
        if (view != null) {
            view.onShieldChecked(true);
        }
        new ShieldChecker(context, new ShieldCallback() {
            @Override
            public void onResult(boolean isExamine) {
                if (isExamine) {
                    if (view != null) {
                        view.onShieldChecked(isExamine);
                    }
                }

            }

            @Override
            public void onMessage(@NotNull String s) {
                if (view != null) {
                    view.showToastView(s);
                }
            }
        }).check(type);
    }

    public void loadFailRecDetail(String recId){
        if (view==null)return;
        if (view.getContext()==null)return;
        // The request body carries only the receipt id.
        String requestJson = RequestParams.buildIdOnlyJson(recId);
        ApiClient.getInstance().get(view.getContext(), "/task/failRecDetail", requestJson, new ApiCallback(view.getContext()) {

            @Override
            protected void callBackSuccessStr(String body) {
                // The body is parsed before the view check, so parsing runs even if the view has
                // detached.
                NeedExaminesDataBeen needExaminesDataBeen = JSON.parseObject(body, NeedExaminesDataBeen.class);
                if (view != null)
                    view.onFailRecDetail(needExaminesDataBeen);

            }

            @Override
            protected void callBackCode(int code, String message) {
                // Only code 0 shows the server message. Other non-success codes are ignored here.
                if (code == 0) {
                    if (view != null) {
                        view.showToastView(message);
                    }
                }
            }
        });
    }

    public void createImMsg(CreateImMsgHttpBeen createImMsgHttpBeen) {
        if (view == null) return;
        if (view.getContext() == null) return;

        // Sends the whole bean serialized by fastjson as the request body.
        String requestJson = JSON.toJSONString(createImMsgHttpBeen);
        ApiClient.getInstance().postWithDialog(view.getContext(), "/im/createImMsg", requestJson, new StringDialogCallback(view.getContext()) {
            @Override
            protected void callBackSuccessStr(String body) {

                if (view != null) {
                    ImMsgDataBeen imMsgDataBeen = JSON.parseObject(body, ImMsgDataBeen.class);
                    view.onCreateImMsgResult(true, imMsgDataBeen);
                }
            }

            @Override
            protected void callBackCode(int code, String message) {
                // Any code other than 1 is treated as failure: the view gets false with null data,
                // plus the server message as a toast.
                if (code != 1) {
                    if (view != null) {
                        view.onCreateImMsgResult(false, null);
                        view.showToastView(message);
                    }

                }
            }
        });

    }


    /**
     * Returns silently for an empty userId. The checker callbacks call the view without a null
     * check, so the view must stay attached until the lookup answers.
     */
    public void fetchCustomerId(String userId) {
        if (view == null) return;
        if (view.getContext() == null) return;
        if (TextUtils.isEmpty(userId)) return;
        ChatExistenceChecker chatExistenceChecker = new ChatExistenceChecker() {

            @Override
            public void onNoChat() {
                view.onChatMissing();
            }

            @Override
            public void onGroupIdFound(String groupId) {
                view.onGroupFound(groupId);

            }

            @Override
            public void onCustomerIdFound(@NotNull String customerId) {
                view.onCustomerFound(customerId);

            }
        };
        // Each outcome maps to one view call: no chat, a group id, or a customer id.
        chatExistenceChecker.checkChatExists(view.getContext(), userId, "2","");

    }


    /**
     * Uses the caller's context instead of the view's and has no early view check; only the
     * callbacks guard against a detached view.
     */
    public void verifyFile(Context context, String fid) {
        FileVerifier fileVerifier = new FileVerifier(context, new FileVerifyCallback() {

            @Override
            public void onMessage(@NotNull String s) {
                if (view != null) {
                    view.showToastView(s);
                }
            }

            @Override
            public void onVerifyResult(int notpass) {
                if (view != null) {
                    // Passes the checker's integer verdict through unchanged.
                    view.onFileVerifyResult(notpass);
                }
            }
        });
        fileVerifier.verify(fid);
    }

    /**
     * When all permissions are granted the view is told, without a null check. Otherwise it falls
     * back to SessionUtils.isJGMsgResult().
     */
    public void requestPermission() {
        LoginStateBridge loginStateBridge = new LoginStateBridge() {
            @Override
            public void onPermissionResult(boolean all) {
                if (all) {
                    view.onPermissionGranted();
                } else {
                    SessionUtils.isJGMsgResult();
                }
            }
        };
        loginStateBridge.requestPermissions();

    }


    /**
     * Compression runs first, and its output file is what gets uploaded.
     */
    public void compressAndUpload(Context context, String path, Activity activity) {
        ImageCompressor.compressPath(context, path, new CompressCallback() {

            @Override
            public void compressSuccessListener(Context context, File file) {
                uploadImage(context, file, activity);
            }
        });
    }

    public void uploadImage(Context context, File fileToUpload, Activity activity) {
        // Uploads with type "1" and passes (filePath, imgKey) to the view. Upload errors appear as
        // a toast, and the third callback does nothing.
        ImageUploader.Companion.upload(activity, fileToUpload, "1", (filePath, imgKey) -> {
            if (view != null) {
                view.onImageUploaded(filePath, imgKey);
            }
            return null;
        }, errorMsg -> {
            if (view != null) {
                view.showToastView(errorMsg);
            }

            return null;
        }, () -> {
            return null;
        });

    }


    /**
     * imgKeys must be non-null. Each key is followed by a comma, so ["a","b"] becomes "a,b," and
     * an empty list becomes "".
     */
    public void replyFailRec(String recId,String message,List<String>imgKeys){
        if (view == null) return;
        if (view.getContext() == null) return;
        ReplyRecFailHttpBeen replyRecFailHttpBeen=new ReplyRecFailHttpBeen();
        replyRecFailHttpBeen.setRecId(recId);
        replyRecFailHttpBeen.setMsg(message);
        StringBuilder imgUrl= new StringBuilder();
        for (int i = 0; i < imgKeys.size(); i++) {
            imgUrl.append(imgKeys.get(i));
            imgUrl.append(",");
        }
        replyRecFailHttpBeen.setImgKeys(imgUrl.toString());
        String requestJson=JSON.toJSONString(replyRecFailHttpBeen);
        // Posts with a loading dialog. On success the server returns no data body, so the outcome
        // arrives in callBackNoDataBodyStr, not callBackSuccessStr.
        ApiClient.getInstance().postWithDialog(view.getContext(), "/task/replayFailRec", requestJson, new StringDialogCallback(view.getContext()) {
            @Override
            protected void callBackSuccessStr(String body) {

            }

            @Override
            protected void callBackCode(int code, String message) {
                // Only code 0 shows the server message; other codes produce no view call.
                if (code==0) {
                    if (view != null)
                        view.showToastView(message);
                }

            }

            @Override
            protected void callBackNoDataBodyStr(String body) {
                // A successful reply reports ("1", true), the same result forgiveFailRec reports,
                // so the view handles both the same way.
                if (view != null)
                    view.onFailRecHandled("1",true);
            }
        });

    }

    /**
     * Returns without a request when recId is empty. This posts to the same endpoint
     * ReceiptPresenter.giveUpTask uses.
     */
    public void forgiveFailRec(String recId){
        if (view == null) return;
        if (view.getContext() == null) return;
        if (TextUtils.isEmpty(recId))return;
        String requestJson=RequestParams.buildRecIdJson(recId);
        ApiClient.getInstance().postWithDialog(view.getContext(), "/task/forgiveTask",requestJson , new StringDialogCallback(view.getContext()) {
            @Override
            protected void callBackSuccessStr(String body) {

            }

            @Override
            protected void callBackCode(int code, String message) {
                if (code==0) {
                    if (view != null)
                        view.showToastView(message);
                }

            }

            @Override
            protected void callBackNoDataBodyStr(String body) {
                // Success here comes with no data body and is reported like a successful reply.
                if (view != null)
                    view.onFailRecHandled("1",true);
            }
        });

    }



    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDetached() {

    }
}
