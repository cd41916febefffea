/*
 * Serves a MeCenterView with five independent requests: the latest system notice, whether platform
 * notices are unread, logout, user-center data and the customer-service id. loadSysNotice reads
 * the first notice and checks its read state in SessionUtils. If it is unread and the user is
 * logged in, it chains into checkNewNotice; if it is read, it posts a SystemMsgBus event. In both
 * cases it then records the notice id in SPUtils. Other results are parsed and handed to the view.
 * These methods call view.getContext() without a null check, so a view must be attached when they
 * are called.
 */
package com.brivania.help_cat.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;
import com.brivania.help_cat.base.BasePresenter;
import com.brivania.help_cat.model.BaseModel;
import com.brivania.help_cat.model.been.MeCenterBeen;
import com.brivania.help_cat.model.bus.SystemMsgBus;
import com.brivania.help_cat.model.json.CustomerUserIdDataBeen;
import com.brivania.help_cat.model.json.PlatformNoticeNotReadCountDataBeen;
import com.brivania.help_cat.model.json.sys_msg.SysMsgDataBeen;
import com.brivania.help_cat.model.json.sys_msg.SysMsgListBeen;
import com.brivania.help_cat.model.json.sys_msg.SysMsgPageBeen;
import com.brivania.help_cat.utils.RequestJsonBuilder;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.view.MeCenterView;
import com.brivania.help_cat.widget.StringDialogCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MainPresenter extends BasePresenter<MeCenterView> {


    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDetached() {

    }

    //请求系统消息
    public void loadSysNotice(){
        // buildPageSizeJson is given 1 for both arguments, and only the first list element is used
        // below.
        String requestJson= RequestJsonBuilder.buildPageSizeJson(1, 1);
        ApiClient.getInstance().get(view.getContext(),
                "/index/getSysNotice", requestJson, new ApiCallback(view.getContext()) {
                    @Override
                    protected void callBackSuccessStr(String successStr) {
                        SysMsgDataBeen dataBeen = JSON.parseObject(successStr, SysMsgDataBeen.class);
                        SysMsgPageBeen sysMsgPageBeen=dataBeen.getPage();
                        // Any missing level (the page, the list or its first item) ends the
                        // handler without posting an event or updating the stored id.
                        if (sysMsgPageBeen==null){
                            return;
                        }
                        List<SysMsgListBeen> sysMsgListBeens=sysMsgPageBeen.getList();
                        if (sysMsgListBeens==null||sysMsgListBeens.size()<=0){
                            return;
                        }
                        SysMsgListBeen sysMsgListBeen=sysMsgListBeens.get(0);
                        if (sysMsgListBeen==null){
                            return;
                        }
                        // An unread newest notice leads to checkNewNotice only for a logged-in
                        // user. A read notice posts a SystemMsgBus carrying true. An unread notice
                        // for a logged-out user triggers neither.
                        boolean isReaded=SessionUtils.isSysMsgRead(sysMsgListBeen.getId());
                        if (!isReaded){
                            if (SessionUtils.isLogin()){
                                checkNewNotice();
                            }
                        } else {
                            EventBus.getDefault().post(new SystemMsgBus(isReaded));
                        }
                        // The newest id is stored under SystemMsgNewId in the "newxzk" SPUtils
                        // file whether or not it was read.
                        com.blankj.utilcode.util.SPUtils
                                .getInstance("newxzk")
                                .put(
                                        "SystemMsgNewId",
                                        sysMsgListBeen.getId()
                                );
                    }
                });
    }


    //请求平台公告是否有未读的
    public void checkNewNotice() {
        ApiClient.getInstance().get(view.getContext(),
                "/userNotice/hasNewNotice", "", new ApiCallback(view.getContext()) {
                    @Override
                    protected void callBackSuccessStr(String successStr) {
                        PlatformNoticeNotReadCountDataBeen dataBeen = JSON.parseObject(successStr, PlatformNoticeNotReadCountDataBeen.class);
                        if (view != null) {
                            // A null result or a count of 0 reports false; any count above 0
                            // reports true.
                            if (dataBeen != null && dataBeen.getNotReadCount() > 0) {
                                view.checkNoticeDataResult(true);
                            } else {
                                view.checkNoticeDataResult(false);
                            }
                        }
                    }
                });
    }


    //登出
    public void logout() {
        // Logout sends an empty body. Only a parsed code of 1 reports success; any other code
        // leaves the view without a result.
        String requestJson = "";
        ApiClient.getInstance().post(view.getContext(), "/user/logout",
                requestJson, new StringDialogCallback(view.getContext()) {
                    @Override
                    protected void callBackSuccessStr(String successStr) {//单纯返回success

                    }

                    @Override
                    protected void callBackBodyStr(String bodyStr) {
                        BaseModel baseModel = JSON.parseObject(bodyStr, BaseModel.class);
                        if (baseModel.code == 1) {
                            view.logoutResult(true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network error, the base handler runs first and then the response
                        // message is shown as a toast.
                        view.showToastMsg(response.message());
                    }
                });
    }


    public void loadUserCenter() {
        // Does nothing for a logged-out user: no request is sent and no toast is shown.
        if (!SessionUtils.isLogin()){
            return;
        }
        ApiClient.getInstance().get(view.getContext(),
                "/user/userCenter", "", new ApiCallback(view.getContext()) {
                    @Override
                    protected void callBackSuccessStr(String successStr) {

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        view.showToastMsg(response.message());
                    }

                    @Override
                    protected void callBackBodyStr(String bodyStr) {
                        MeCenterBeen been= JSON.parseObject(bodyStr,MeCenterBeen.class);
                        // Code 1 passes the whole parsed bean to the view. Any other code shows
                        // its msg as a toast, but only when that msg is non-empty.
                        if  (been.getCode()==1){
                            view.getCenterBeen(been);
                        }else{
                            if (!TextUtils.isEmpty(been.msg)) {
                                view.showToastMsg(been.msg);
                            }
                        }
                    }
                });
    }


    //获取平台客服id
    public void loadCustomerId() {
        // Sends role 1. The parsed bean is passed to the view as is, and it can be null if the
        // reply is empty.
        String requestJson = RequestJsonBuilder.buildRoleJson(1);//生成请求json
        ApiClient.getInstance().get(view.getContext(),
                "/user/getCustomerId", requestJson, new ApiCallback(view.getContext()) {
                    @Override
                    protected void callBackSuccessStr(String successStr) {
                        CustomerUserIdDataBeen dataBeen= JSON.parseObject(successStr,CustomerUserIdDataBeen.class);
                        if (view != null) {
                            view.getCustomerUserIdData(dataBeen);
                        }
                    }
                });
    }

}
