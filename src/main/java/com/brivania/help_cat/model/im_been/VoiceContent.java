/*
 * Uploads a recorded voice file as a multipart POST to /file/multiUpload and reports the result
 * through the getResult method of a VoiceContentCallback. The file and its duration come from the
 * two-argument constructor, and createVoiceContent stores the callback and starts the upload of
 * that file. A success code with non-empty key and URL lists yields a new VoiceContent carrying
 * the first of each. Any other code, and any request error, reports -1 with the send-failed text.
 */
package com.brivania.help_cat.model.im_been;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.brivania.help_cat.model.UploadFileModel;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.widget.StringDialogCallback;

import java.io.File;

import callback.VoiceContentCallback;

public class VoiceContent extends MediaContent {

    private String imgKey;
    private String imgUrl;
    private File voiceFile;
    private VoiceContentCallback voiceContentCallback;
    private int duration;

    /**
     * Uploads voiceFile, which only the two-argument constructor sets, so build the instance that
     * way before calling this.
     */
    public void createVoiceContent(Context context, final VoiceContentCallback voiceContentCallback){
        this.voiceContentCallback = voiceContentCallback;
        uploadFile(context, voiceFile);
    }


    //服务器上传
    private void uploadFile(Context context, final File file) {

        PostRequest<String> postRequest = OkGo.<String>post(ApiClient.getInstance().getBaseUrl() + "/file/multiUpload")
                .tag(this).isMultipart(true).params("file", file).params("sourceType",1);
        postRequest.execute(new StringDialogCallback(context) {

            @Override
            public void onSuccess(Response<String> response) {

                Log.i("TAG", "onSuccess: "+response);
                // Unlike the video upload, this path keeps the local file after success.
                UploadFileModel uploadFileModel = JSON.parseObject(response.body(), UploadFileModel.class);
                if (uploadFileModel.getCode() == 1){
                    UploadFileModel.DataBean dataBean = uploadFileModel.getData();
                    // If either list is empty, getResult is never called for this upload.
                    if (dataBean.getKeys().size() > 0 && dataBean.getFileUrls().size() > 0){
                        imgKey = dataBean.getKeys().get(0);
                        imgUrl = dataBean.getFileUrls().get(0);

                        if (voiceContentCallback != null){
                            VoiceContent content = new VoiceContent();
                            content.imgKey = imgKey;
                            content.imgUrl = imgUrl;
                            content.setImg_link(imgUrl);
                            voiceContentCallback.getResult(0,"",content);
                        }
                    }
                }else {
                    if (voiceContentCallback != null){
                        voiceContentCallback.getResult(-1,"发送失败",null);
                    }
                }
            }

            @Override
            protected void callBackSuccessStr(String str) {

            }

            @Override
            public void onError(Response<String> response) {
                if (voiceContentCallback != null){
                    voiceContentCallback.getResult(-1,"发送失败",null);
                }
            }

        });

    }

    public VoiceContent(int duration, File mFile) {
        this.duration = duration;
        this.voiceFile = mFile;
    }
    /**
     * This form leaves voiceFile null and duration 0, and it is used for the result objects built
     * in onSuccess.
     */
    public VoiceContent() {
    }

}
