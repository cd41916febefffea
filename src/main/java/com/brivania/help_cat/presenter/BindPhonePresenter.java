/*
 * Drives phone binding for a LoginCodeView: it checks the password locally, posts a bind request,
 * and routes the server's reply back to the view. It can also ask the server for a verification
 * code for the number being bound. Both requests go through the ApiClient singleton with a
 * StringDialogCallback built on the view's context, so each method returns early when no view or
 * context is attached. Replies are split by callback: a status other than 1 becomes an error
 * message, an empty-data reply completes bind type "2", and a body is parsed into a login only for
 * bind type "1", which then stores the session through saveLoginInfo.
 */
package com.brivania.help_cat.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brivania.help_cat.base.BasePresenter;
import com.brivania.help_cat.model.MessageCodeModel;
import com.brivania.help_cat.model.UserLoginModel;
import com.brivania.help_cat.model.been.WXLoginBeen;
import com.brivania.help_cat.utils.RequestJsonBuilder;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.view.LoginCodeView;
import com.brivania.help_cat.widget.StringDialogCallback;

import io.realm.Realm;

public class BindPhonePresenter extends BasePresenter<LoginCodeView> {

    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDetached() {

    }

    /**
     * Rejects a blank password, or one shorter than 6 or longer than 12 characters, before any
     * network call. For example, a 5-character password shows the range message and returns, while
     * lengths 6 and 12 pass. phoneCode, vCode, openId and bindType go to the request builder
     * unchecked, and bindType must be non-null because the handlers call equals on it.
     */
    public void bindPhone(Context context, String phoneCode, String vCode, String openId, String bindType, String pwd) {
        if (view == null) {
            return;
        }
        if (view.getContext() == null) {
            return;
        }
        if (TextUtils.isEmpty(pwd)){
            view.showErrorMsg("请输入密码");
            return;
        }
        if (pwd.length() < 6 || pwd.length() > 12){
            view.showErrorMsg("请输入6-12位密码");
            return;
        }

        String requestJson = RequestJsonBuilder.buildBindPhoneJson(openId, phoneCode, vCode,bindType,pwd);
        // The request uses the context argument while the callback uses view.getContext(). view is
        // checked again inside the handlers because the reply arrives after the checks at the top
        // of this method have run.
        ApiClient.getInstance().post(context, "/user/bindPhone", requestJson,
                new StringDialogCallback(view.getContext()) {
                    @Override
                    protected void callBackCode(int code,String msg) {
                        // Only a status other than 1 shows the server's message here.
                        if (code != 1) {
                            if (view != null) {
                                view.showErrorMsg(msg);
                            }
                        }
                    }

                    @Override
                    protected void callBackSuccessStr(String successStr) {//单纯返回success

                    }

                    @Override
                    protected void callBackNoDataBodyStr(String bodyStr) {
                        // An empty-data reply counts as success only for bind type "2": it marks
                        // the code as sent on the view and shows a success message. For any other
                        // type the reply is ignored.
                        if (view != null && bindType.equals("2")){
                            view.setCodeSent(true);
                            view.showErrorMsg("绑定成功");
                        }
                    }


                    @Override
                    protected void callBackBodyStr(String bodyStr) {
                        // A body is handled only for bind type "1". It is parsed twice: once as
                        // UserLoginModel to be saved, and once as WXLoginBeen for the code, the
                        // message and the view update.
                        if (bindType.equals("1")){
                            if (bodyStr != null) {
                                UserLoginModel userLoginModel = JSON.parseObject(bodyStr, UserLoginModel.class);
                                if (userLoginModel != null) {
                                    WXLoginBeen bindResultModel = JSON.parseObject(bodyStr, WXLoginBeen.class);
                                    if (view != null) {
                                        // Only code 1 signs the user in. The view receives the
                                        // bind result first, and then the login model is saved
                                        // into the default Realm. Any other code shows the
                                        // result's msg.
                                        if (bindResultModel.code == 1) {
                                            view.showWeChatLogin(bindResultModel);
                                            saveLoginInfo(userLoginModel, Realm.getDefaultInstance());
                                        } else {
                                            view.showErrorMsg(bindResultModel.msg);
                                        }
                                    }
                                }
                            }
                        }
                    }

                });
    }

    //保存登录信息
    public void saveLoginInfo(UserLoginModel userLoginModel, Realm realm) {
        // Hands storage to SessionUtils using whichever Realm the caller passes; bindPhone passes
        // Realm.getDefaultInstance().
        SessionUtils.saveUserLogin(userLoginModel, realm);
    }

    //获取验证码
    public void getBindVerifyCode(Context context, String mobile) {
        if (view == null) {
            return;
        }
        if (view.getContext() == null) {
            return;
        }
        // Sends the mobile number with type "2" and an empty device id.
        // LoginPresenter.getVerifyCode sends type "1" with the Android id instead.
        String requestJson = RequestJsonBuilder.buildPhoneDeviceJson(mobile, "2","");
        ApiClient.getInstance().request(context, "/user/getCode", requestJson,
                new StringDialogCallback(view.getContext()) {
                    @Override
                    protected void callBackSuccessStr(String successStr) {//单纯返回success

                    }

                    @Override
                    protected void callBackBodyStr(String bodyStr) {
                        // A parsed body is shown through showMessageCode; a body that parses to
                        // null is dropped silently.
                        MessageCodeModel codeModel = JSON.parseObject(bodyStr, MessageCodeModel.class);
                        if (codeModel == null) {
                            return;
                        } else {
                            if (view != null) {
                                view.showMessageCode(codeModel);
                            }
                        }
                    }

                    @Override
                    protected void callBackCode(int code,String msg) {
                        if (code != 1) {
                            if (view != null) {
                                view.showErrorMsg(msg);
                            }
                        }
                    }
                });


    }


}
