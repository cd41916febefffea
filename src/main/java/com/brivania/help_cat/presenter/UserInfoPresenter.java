/*
 * Uploads user information as a single multipart form field and reports the outcome to a
 * FeedbackView. uploadUserInfo first passes the JSON to ApiClient.initClient, then builds an OkGo
 * POST against ApiClient's base URL, tags it with this presenter, and runs it behind a dialog
 * callback.
 */
package com.brivania.help_cat.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.brivania.help_cat.base.BasePresenter;
import com.brivania.help_cat.model.BaseModel;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.view.FeedbackView;
import com.brivania.help_cat.widget.StringDialogCallback;

public class UserInfoPresenter extends BasePresenter<FeedbackView> {
    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDetached() {

    }


    public void uploadUserInfo(String json) {
        // initClient receives the same JSON before the request is built, so any client setup it
        // does is in place when getBaseUrl is read.
        ApiClient.getInstance().initClient(view.getContext(), json);
        PostRequest post = (PostRequest) OkGo.<String>post(ApiClient.getInstance().getBaseUrl() + "/user/uploadUserInfo").tag(this);
        post.isMultipart(true);
        // The whole JSON string goes in one form field named param instead of a JSON request body.
        post.params("param", json, new boolean[0]);
        post
                .execute(new StringDialogCallback(view.getContext()) {
                    @Override
                    protected void callBackBodyStr(String bodyStr) {
                        BaseModel baseModel = JSON.parseObject(bodyStr, BaseModel.class);
                        view.showToastMsg(baseModel.msg);
                        // The server message is shown for every parsed response, and a success
                        // result is reported only for code 1.
                        if (baseModel.code == 1) {
                            view.showFeedbackResult(true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a transport error the response message is logged and shown. Super is
                        // not called here.
                        Log.i("TAG", "onError:  " + response);
                        view.showToastMsg(response.message());
                    }

                    @Override
                    protected void callBackSuccessStr(String msg) {

                    }
                });
    }


}
