/*
 * Handles the home screen's actions: the top-bar icons, search, list rows, sign-up buttons, menus
 * and banner setup. The message and customer-service icons require a logged-in user and then pass
 * a LoginStateBridge check. That check opens either the conversation list or a customer-service
 * chat. Sign-up taps open a dialog, post its name and phone to /task/apply, and broadcast the
 * result on EventBus as an ApplyJobResultEvent. checkSysNotice and checkNewNotice query the server
 * for the newest system notice and for unread platform notices. They store flags in the "newxzk"
 * preferences and post SystemMsgBus events to subscribers.
 */
package com.brivania.help_cat.controler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.activity.SearchActivity;
import com.brivania.help_cat.activity.TaskDetailActivity;
import com.brivania.help_cat.activity.chat.ChatActivity;
import com.brivania.help_cat.activity.chat.ConversationListActivity;
import com.brivania.help_cat.activity.task.AC_JobDetail;
import com.brivania.help_cat.activity.task.AC_JobDetailBrand;
import com.brivania.help_cat.activity.use.bridge.LoginStateBridge;
import com.brivania.help_cat.adpater.HomeAdapter;
import com.brivania.help_cat.adpater.HorizontaAdapter;
import com.brivania.help_cat.ext.SignupDialog;
import com.brivania.help_cat.model.BaseModel;
import com.brivania.help_cat.model.HomeModel;
import com.brivania.help_cat.model.UserInfoModel;
import com.brivania.help_cat.model.bus.ApplyJobResultEvent;
import com.brivania.help_cat.model.bus.SignIntentHallBus;
import com.brivania.help_cat.model.bus.SystemMsgBus;
import com.brivania.help_cat.model.http.CreateImMsgHttpBeen;
import com.brivania.help_cat.model.json.CustomerUserIdDataBeen;
import com.brivania.help_cat.model.json.PlatformNoticeNotReadCountDataBeen;
import com.brivania.help_cat.model.json.sys_msg.SysMsgDataBeen;
import com.brivania.help_cat.model.json.sys_msg.SysMsgListBeen;
import com.brivania.help_cat.model.json.sys_msg.SysMsgPageBeen;
import com.brivania.help_cat.utils.DialogUtils2;
import com.brivania.help_cat.utils.GlideImageLoader;
import com.brivania.help_cat.utils.RequestParams;
import com.brivania.help_cat.utils.UserUtils;
import com.brivania.help_cat.utils.im_get_customer_id.CustomerIdFetcher;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;
import com.calleno.im_lib.util.MessageBuilder;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 首页操作的业务, 点击
 */
public class HomeController implements View.OnClickListener {
    private static final String logTag = HomeController.class.getSimpleName();

    /**
     * Used to start activities, show dialogs and make API calls; callers supply it at
     * construction.
     */
    private Context context;

    public HomeController(Context context) {
        this.context = context;
    }

    /**
     * Both top icons share one gate: a logged-out user is sent to login and the bridge check never
     * runs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivMessageForTop:
                if (!UserUtils.isLoggedIn()) {
                    UserUtils.goToLogin();
                    return;
                }
                // 1 makes checkLogin open the conversation list.
                checkLogin(1);
                break;
            case R.id.ivHomeCustomerForTop:
                if (!UserUtils.isLoggedIn()) {
                    UserUtils.goToLogin();
                    return;
                }
                // 0 makes checkLogin open customer service.
                checkLogin(0);
                break;
            case R.id.tv_home_search:
                ActivityUtils.startActivity(SearchActivity.class);
                break;
        }

    }

    private boolean checking = false;

    /**
     * 检查登录并打开页面 点击
     *
     * @param types 0 打开客服，1，打开会话 列表
     */
    private void checkLogin(int types) {
        // The result comes back through onCheckResult; any types value other than 1 opens customer
        // service.
        new LoginStateBridge() {
            @Override
            public void onCheckResult(boolean isOk) {
                if (isOk) {
                    if (types == 1) {
                        openConversationList();
                    } else {
                        openCustomerService();
                    }
                } else {
                    // A failed check shows the tip dialog only when UserUtils.isJGMsgResult() is
                    // false; otherwise the failure is silent. The dialog's confirm action does
                    // nothing.
                    if (!UserUtils.isJGMsgResult()) {
                        DialogUtils2.showTipDialogWithConfirm(context, "\u54a8\u8be2\u5f02\u5e38\uff0c\u8bf7\u70b9\u51fb\u767b\u5f55\u9875\u7684\u8054\u7cfb\u5ba2\u670d\u5904\u7406\uff0c\u7531\u6b64\u5e26\u6765\u7684\u4e0d\u4fbf\u656c\u8bf7\u8c05\u89e3", () -> {

                        });
                    }
                }
            }
        }.startCheck();
    }

    /**
     * Routes by item view type: 0 opens TaskDetailActivity with the whole bean plus TaskId, 4
     * opens AC_JobDetail and 5 opens AC_JobDetailBrand with only the id; any other type does
     * nothing. Ids travel as Strings by concatenating onto an empty string, e.g. task 42 becomes
     * "42".
     */
    private void openTaskDetail(BaseQuickAdapter adapter, View view, int position) {
        Log.e(logTag, "setOnItemClickListener: " + position);
        // Requires every clicked element to be a ListBean; any other element type would throw
        // ClassCastException here.
        HomeModel.DataBean.PageBean.ListBean listBean = (HomeModel.DataBean.PageBean.ListBean) adapter.getData().get(position);
        switch (listBean.getItemType()) {
            case 0:
                Bundle b = new Bundle();
                b.putSerializable("data", listBean);
                Intent intent = new Intent(context, TaskDetailActivity.class);
                intent.putExtra("data", listBean);
                intent.putExtra("TaskId", "" + listBean.getTaskId());
                context.startActivity(intent);
                break;
            case 4:
                intent = new Intent(context, AC_JobDetail.class);
                intent.putExtra("id", "" + listBean.getTaskId());
                context.startActivity(intent);
                break;
            case 5:
                intent = new Intent(context, AC_JobDetailBrand.class);
                intent.putExtra("id", "" + listBean.getTaskId());
                context.startActivity(intent);
                break;
        }


    }

    private static void openSearch(View view) {
        ActivityUtils.startActivity(SearchActivity.class);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindSearchClick(ImageView ivSearch) {
        // Gives a standalone search icon the same action as the tv_home_search case in onClick.
        ivSearch.setOnClickListener(v -> openSearch(v));
    }

    /**
     * 跳转会话列表
     */
    private void openConversationList() {
        // The conversation list is always opened with IsShowSysMsgRedBot set to false.
        Intent intent = new Intent(context, ConversationListActivity.class);
        intent.putExtra("IsShowSysMsgRedBot", false);
        context.startActivity(intent);
    }

    /**
     * 发送报名
     */
    public void applyJob(int type, String jobId, String name, String phone) {
        // The body is a JSON object of taskId, name and phone, e.g.
        // {"taskId":"42","name":"...","phone":"..."}; key order follows the HashMap.
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", jobId);
        params.put("name", name);
        params.put("phone", phone);
        String jsonString = new JSONObject(params).toString();
        // type is not sent to the server; it only comes back in the event so subscribers can match
        // the result to its request, and bindAdapter passes the row position as this value.
        ApiClient.getInstance().post(context, "/task/apply", jsonString, new ApiCallback(context) {

            @Override
            protected void callBackBodyStr(String data) {
                // The event is built from the raw body: BaseModel.code plus the caller's type. The
                // success override below is empty, so nothing else reacts to the reply.
                super.callBackBodyStr(data);
                Log.i("jc", "applyJob  callBackBodyStr data:" + data);
                BaseModel baseModel = JSON.parseObject(data, BaseModel.class);
                EventBus.getDefault().post(new ApplyJobResultEvent(baseModel.code, type));
            }

            @Override
            protected void callBackSuccessStr(String data) {

            }
        });
    }


    /**
     * 检查最新通知
     */
    public void checkNewNotice() {
        // An unread count above zero stores PlatformMsg as true and posts SystemMsgBus(true). A
        // null parse or a count of zero stores false and posts false, so every reply overwrites
        // the flag.
        ApiClient.getInstance().get(context, "/userNotice/hasNewNotice", "", new ApiCallback(context) {

            @Override
            protected void callBackSuccessStr(String data) {
                PlatformNoticeNotReadCountDataBeen been = JSON.parseObject(data, PlatformNoticeNotReadCountDataBeen.class);
                if (been != null && been.getNotReadCount() > 0) {
                    SPUtils.getInstance("newxzk").put("PlatformMsg", true);
                    EventBus.getDefault().post(new SystemMsgBus(true));
                } else {
                    SPUtils.getInstance("newxzk").put("PlatformMsg", false);
                    EventBus.getDefault().post(new SystemMsgBus(false));
                }
            }
        });

    }

    /**
     * 检查系统公告
     */
    public void checkSysNotice() {
        // Paging parameters are built with 1 and 1, and only the first list entry is examined
        // afterwards.
        String param = RequestParams.buildPageSizeJson(1, 1);
        ApiClient.getInstance().get(context, "/index/getSysNotice", param, new ApiCallback(context) {

            @Override
            protected void callBackSuccessStr(String data) {
                SysMsgDataBeen been = JSON.parseObject(data, SysMsgDataBeen.class);
                SysMsgPageBeen page = been.getPage();
                if (page != null) {
                    List<SysMsgListBeen> list = page.getList();
                    if (list != null && list.size() > 0) {
                        SysMsgListBeen msgBeen = list.get(0);
                        if (msgBeen == null) return;
                        String id = msgBeen.getId();
                        // When shouldShowSystemMsg rejects this id, logged-in users fall through
                        // to the platform-notice check and guests get no event at all.
                        boolean showSysMsg = UserUtils.shouldShowSystemMsg(id);
                        if (!showSysMsg) { // 不显示系统公告，检查平台公告
                            if (UserUtils.isLoggedIn()) {
                                checkNewNotice();
                            }
                        } else {
                            EventBus.getDefault().post(new SystemMsgBus(showSysMsg));
                        }
                        // The id is stored only after shouldShowSystemMsg has been called with it,
                        // whatever the outcome; an empty page or list skips both steps.
                        SPUtils.getInstance("newxzk").put("SystemMsgNewId", id);
                    }
                }
            }
        });
    }

    /**
     * 设置菜单
     */
    public void setMenus(HorizontaAdapter adapter, List<HomeModel.DataBean.MenusBean> menus) {

        // Replaces the adapter's whole list with menus instead of appending to it.
        adapter.setNewData(menus);

    }

    /**
     * 绑定banner 等
     */
    public void setupBanner(Banner banner, List<HomeModel.DataBean.BannersBean> banners) {
        ArrayList<String> listImg = new ArrayList<>();
        // Keeps only each banner's image key, in list order; an empty list gives the banner no
        // images, and a null list would throw.
        for (int i = 0; i < banners.size(); i++) {
            listImg.add(banners.get(i).getBannerImgKey());
        }

        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(listImg);
        //设置轮播时间
        banner.setDelayTime(5000);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * 绑定Adapter
     */
    public void bindAdapter(HomeAdapter adapter) {
        // Row taps go to openTaskDetail; child-view taps are handled below.
        adapter.setOnItemClickListener((adapter1, view, position) -> openTaskDetail(adapter1, view, position));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                // In view type 1 rows, any child tap posts SignIntentHallBus(1). In other rows,
                // only the tv_job_signup button on a ListBean item does anything.
                if (adapter1.getItemViewType(position) == 1) {
                    EventBus.getDefault().post(new SignIntentHallBus(1));
                } else {
                    if (!(adapter1.getData().get(position) instanceof HomeModel.DataBean.PageBean.ListBean))
                        return;
                    HomeModel.DataBean.PageBean.ListBean bean = (HomeModel.DataBean.PageBean.ListBean) adapter1.getData().get(position);
                    if (view.getId() == R.id.tv_job_signup) {
                        // The lambda returns null to satisfy the dialog's function return type.
                        // The row position becomes applyJob's type, so the result event identifies
                        // the row.
                        SignupDialog.INSTANCE.showSignupDialog(context, (name, phone) -> {
                            applyJob(position, String.valueOf(bean.getTaskId()), name, phone);
                            return null;
                        });
                    }
                }

            }
        });
    }

    private CustomerUserIdDataBeen customerData;

    /**
     * Fetches a customer-service user id with argument 3; handleCustomerUserId then opens a single
     * chat with that agent. It aborts silently if no record comes back.
     */
    private void openCustomerService() {
        CustomerIdFetcher customerIdFetcher = new CustomerIdFetcher(context) {
            @Override
            public void handleCustomerUserId(CustomerUserIdDataBeen customerUserIdDataBeen) {
                customerData = customerUserIdDataBeen;
                if (customerUserIdDataBeen == null) return;
                // An empty agent id shows a fixed tip dialog and stops before any chat data is
                // built.
                if (TextUtils.isEmpty(customerUserIdDataBeen.getCustomerUserId())) {
                    DialogUtils2.showTipDialogWithConfirm(context, "\u5ba2\u670d\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01", () -> {

                    });
                    return;
                }
                // The CreateMsg payload uses chat type 1 and type 4 with the agent's id and the
                // current user's id. ChatActivity receives it as an extra.
                CreateImMsgHttpBeen createImMsgHttpBeen = new CreateImMsgHttpBeen();
                createImMsgHttpBeen.setChatType(1);
                createImMsgHttpBeen.setCusUserId(customerUserIdDataBeen.getCustomerUserId());
                createImMsgHttpBeen.setType(4);
                UserInfoModel userInfo2 = UserUtils.getUserInfo2();
                createImMsgHttpBeen.setUserId("" + userInfo2.getId());

                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("TargetId", customerUserIdDataBeen.getCustomerUserId());
                intent.putExtra("CustomerService", true);
                intent.putExtra("isSingle", true);
                // The chat id is derived from the agent id and the current user id. The same value
                // keys both the activity extra and the saved chat-list entry.
                String chatId = MessageBuilder.getChatId(customerUserIdDataBeen.getCustomerUserId(), "" + userInfo2.getId());
                intent.putExtra("ChatID", chatId);
                intent.putExtra("CreateMsg", createImMsgHttpBeen);

                context.startActivity(intent);
                // The chat is recorded in the local chat list after the activity starts, with the
                // agent's head image and a fixed display name.
                MessageBuilder.saveChatList(chatId, "" + userInfo2.getId(), false,
                        customerUserIdDataBeen.getCustomerUserId(), "\u5ba2\u670d", customerUserIdDataBeen.getHeadImgUrl(), "", -1, 1);
            }
        };
        customerIdFetcher.fetchCustomerId(3);
    }

}
