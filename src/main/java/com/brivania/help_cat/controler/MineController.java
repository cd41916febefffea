/*
 * Handles taps on the personal page in two ways: onClick routes header views by id, and
 * onItemClick routes AD_Mine list items by matching each item's path string against the PATH_*
 * constants. Most targets open an activity at once. The real-name, union and cusQQ entries first
 * query the server through ApiClient and choose a screen or dialog in the callback. The
 * customer-service chat needs setCustomerServiceInfo to have supplied a non-empty user id;
 * otherwise a busy tip shows instead. The bidding and evaluation flags start true and can be
 * changed by their setters, and they decide what the pop and hall items open.
 */
package com.brivania.help_cat.controler;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.activity.UserInfoActivity;
import com.brivania.help_cat.activity.chat.ChatActivity;
import com.brivania.help_cat.activity.chat.ConversationListActivity;
import com.brivania.help_cat.activity.personal.BiddingPriceActivity;
import com.brivania.help_cat.activity.personal.BlackListActivity;
import com.brivania.help_cat.activity.personal.CollectionActivity;
import com.brivania.help_cat.activity.personal.EvaluateActivity;
import com.brivania.help_cat.activity.personal.FansAttentionActivity;
import com.brivania.help_cat.activity.personal.FeedbackActivity;
import com.brivania.help_cat.activity.personal.ReceiptActivity;
import com.brivania.help_cat.activity.personal.RealNameActivity;
import com.brivania.help_cat.activity.personal.UserRealNameResultActivity;
import com.brivania.help_cat.activity.personal.ViolationActivity;
import com.brivania.help_cat.activity.task.PublishTaskActivity;
import com.brivania.help_cat.activity.use.BuyRefreshPackageActivity;
import com.brivania.help_cat.activity.use.CreditRatingActivity;
import com.brivania.help_cat.activity.use.MemberCenterNewActivity;
import com.brivania.help_cat.activity.use.PersonalPageActivity;
import com.brivania.help_cat.activity.use.SetActivity;
import com.brivania.help_cat.activity.use.ShieldActivity;
import com.brivania.help_cat.activity.use.UnionActivity;
import com.brivania.help_cat.activity.web.AC_Web;
import com.brivania.help_cat.adpater.AD_Mine;
import com.brivania.help_cat.model.UserInfoModel;
import com.brivania.help_cat.model.http.CreateImMsgHttpBeen;
import com.brivania.help_cat.model.json.DynamicConfigBeen;
import com.brivania.help_cat.model.json.GetCusQQBeen;
import com.brivania.help_cat.model.json.GetUserRealNameBeen;
import com.brivania.help_cat.model.json.HasRealNameBeen;
import com.brivania.help_cat.utils.RequestJsonBuilder;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.utils.ToastUtils;
import com.brivania.help_cat.utils.DialogUtils2;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.widget.StringDialogCallback;
import com.brivania.help_cat.widget.pop.FollowDialog;
import com.brivania.help_cat.widget.pop.TipOneButDialog;
import com.calleno.im_lib.util.MessageBuilder;

import io.realm.Realm;

public class MineController implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private static final String TAG = MineController.class.getSimpleName();

    /**
     * Path values carried by AD_Mine items. onItemClick compares them as strings, so an item opens
     * something only if its path equals one of these exactly.
     */
    public static final String PATH_EXTRA_SERVICE_MESSAGE = "PATH_EXTRA_SERVICE_MESSAGE";
    public static final String PATH_EXTRA_SERVICE_FANS = "PATH_EXTRA_SERVICE_FANS";
    public static final String PATH_EXTRA_SERVICE_FAVOURITE = "PATH_EXTRA_SERVICE_FAVOURITE";
    public static final String PATH_EXTRA_SERVICE_CREDIT = "PATH_EXTRA_SERVICE_CREDIT";
    public static final String PATH_EXTRA_SERVICE_INVITE = "PATH_EXTRA_SERVICE_INVITE";

    public static final String PATH_TASK_SERVICE_REFRESH = "PATH_TASK_SERVICE_REFRESH";
    public static final String PATH_TASK_SERVICE_HOME = "PATH_TASK_SERVICE_HOME";
    public static final String PATH_TASK_SERVICE_POP = "PATH_TASK_SERVICE_POP";
    public static final String PATH_TASK_SERVICE_HALL = "PATH_TASK_SERVICE_HALL";
    public static final String PATH_TASK_SERVICE_EVALUATION = "PATH_TASK_SERVICE_EVALUATION";

    public static final String PATH_SYSTEM_SERVICE_CUSTOME_SERVICE = "PATH_SYSTEM_SERVICE_CUSTOME_SERVICE";
    public static final String PATH_SYSTEM_SERVICE_FEEDBACK = "PATH_SYSTEM_SERVICE_FEEDBACK";
    public static final String PATH_SYSTEM_SERVICE_SETTING = "PATH_SYSTEM_SERVICE_SETTING";
    public static final String PATH_SYSTEM_SERVICE_BLACK = "PATH_SYSTEM_SERVICE_BLACK";
    public static final String PATH_SYSTEM_SERVICE_AGAINST = "PATH_SYSTEM_SERVICE_AGAINST";
    public static final String PATH_SYSTEM_SERVICE_BLOCK = "PATH_SYSTEM_SERVICE_BLOCK";

    /**
     * Used to build every intent, dialog, toast and request in this class; the calls through
     * ActivityUtils do not take it.
     */
    private Context context;
    private boolean pending = false;

    /**
     * A null or empty value makes the customer-service entry show the busy tip instead of a chat,
     * both in startCustomerService and in openChat.
     */
    private String cusUserId;
    private String cusName;
    private int hallMode;

    /**
     * Read together with isEvaluationEnabled when the pop or hall item is tapped, so a setter call
     * only affects later taps.
     */
    private boolean biddingEnabled = true;
    private boolean isEvaluationEnabled = true;

    private Realm realm;

    /**
     * The context is kept for intents, dialogs and requests; realm is stored as given.
     */
    public MineController(Context context, Realm realm) {
        this.context = context;
        this.realm = realm;
    }

    /**
     * Must be called before the customer-service item is tapped. cusName is later written into the
     * chat-list entry that openChat saves.
     */
    public void setCustomerServiceInfo(String cusUserId, String cusName) {
        this.cusUserId = cusUserId;
        this.cusName = cusName;
    }

    /**
     * With no cusUserId, a busy tip shows and its confirm runs an empty action. Otherwise the type
     * picks the screen; the list item passes 0, which reaches openChat.
     */
    private void startCustomerService(int type) {
        if (TextUtils.isEmpty(cusUserId)) {
            DialogUtils2.showTipDialogWithConfirm(context, "客服繁忙，请稍后重试！", () -> noOpAction());
        } else {
            openServiceByType(type);
        }
    }

    // 1 opens the conversation list, any other type the customer service chat
    private void openServiceByType(int type) {
        switch (type) {
            case 1:
                openConversationList();
                break;

            default:
                openChat();
                break;
        }
    }

    /**
     * Empty confirm action for the busy tip, so closing the tip has no further effect.
     */
    private static void noOpAction() {

    }

    private static void noOpAction2() {

    }

    /**
     * Checks cusUserId again, so a chat is never opened without a target. It builds a
     * CreateImMsgHttpBeen (chat type 1, type 4, the customer and user ids) and passes it to
     * ChatActivity as CreateMsg, together with the target, customer-service and single-chat flags.
     */
    private void openChat() {
        if (TextUtils.isEmpty(cusUserId)) {
            DialogUtils2.showTipDialogWithConfirm(context, "客服繁忙，请稍后重试！", () -> {noOpAction2();});
        } else {
            //创建导向聊天页面所携带的信息
            CreateImMsgHttpBeen createImMsgHttpBeen = new CreateImMsgHttpBeen();
            createImMsgHttpBeen.setChatType(1);
            createImMsgHttpBeen.setCusUserId(cusUserId);
            createImMsgHttpBeen.setType(4);
            UserInfoModel userInfoModel = SessionUtils.getUserInfo2();
            // Assumes a logged-in session user, because the id is read from getUserInfo2's result
            // without a null check and turned into a string.
            createImMsgHttpBeen.setUserId(userInfoModel.getId() + "");
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("TargetId", cusUserId);
            intent.putExtra("CustomerService", true);
            intent.putExtra("isSingle", true);

            // The chat id is derived from the customer id and the user id. The same value goes
            // into the intent and into the saved chat-list entry, so both refer to one
            // conversation.
            String messageId = MessageBuilder.getChatId(cusUserId , userInfoModel.getId() + "");
            intent.putExtra("ChatID", messageId);
            intent.putExtra("CreateMsg", createImMsgHttpBeen);
            context.startActivity(intent);
            // Records the conversation in the chat list after the chat screen has been started,
            // keyed by the same chat id and carrying cusName.
            MessageBuilder.saveChatList(messageId,userInfoModel.getId() + "",false,cusUserId,"客服",cusName,"",-1,1);
        }
    }

    private void openConversationList() {
        Intent intent = new Intent(context, ConversationListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the result page when the user is already verified or has no attempts left (unverified
     * with 0 remaining opens it with RealNameResult false and RealNameCount 0); an unverified user
     * with attempts left gets the real-name form. A code other than 1 only toasts the server
     * message, if there is one.
     */
    private void checkRealNameResult() {
        // Sends no request when there is no context; the callback repeats the check before it uses
        // the context.
        if (context == null) {
            return;
        }
        ApiClient.getInstance().get(context,
                "/user/getUserRealName",
                "",
                new StringDialogCallback(context) {
                    @Override
                    protected void callBackCode(int code, String msg) {
                        if (code != 1) {
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.ToastHelper.show(context, msg);
                            }
                        }
                    }

                    @Override
                    protected void callBackSuccessStr(String result) {
                        if (context == null) {
                            return;
                        }
                        GetUserRealNameBeen model = JSON.parseObject(result, GetUserRealNameBeen.class);
                        // Example: a verified user with remainValidCount 3 opens the result page
                        // with RealNameResult true and RealNameCount 3. An unverified user with 2
                        // opens RealNameActivity. The count is unboxed here, so the response must
                        // include it.
                        if (model.isRealName() || (model.getRemainValidCount().intValue() <= 0)) {

                            Intent intent = new Intent(context, UserRealNameResultActivity.class);
                            intent.putExtra("RealNameResult", model.isRealName());
                            intent.putExtra("RealNameCount", model.getRemainValidCount());
                            context.startActivity(intent);
                        } else {
                            ActivityUtils.startActivity(RealNameActivity.class);
                        }
                    }
                }
        );
    }

    /**
     * Fetches cusQQ from /config/getCusQQ. An empty value shows the busy tip. Otherwise a dialog
     * shows the value, and its confirm button copies it to the clipboard and toasts success, while
     * cancel does nothing.
     */
    private void copyCustomerQq() {
        if (context == null) {
            return;
        }
        ApiClient.getInstance().get(context,
                "/config/getCusQQ",
                "",
                new StringDialogCallback(context) {
                    @Override
                    protected void callBackSuccessStr(String result) {
                        if (context == null) {
                            return;
                        }
                        GetCusQQBeen model = JSON.parseObject(result, GetCusQQBeen.class);
                        String cusQq = model.getCusQQ();
                        if (TextUtils.isEmpty(cusQq)) {
                            DialogUtils2.showTipDialogWithConfirm(context, "客服繁忙，请稍后重试！", () -> {});
                        } else {
                            DialogUtils2.showFollowDialogWithButtons(context, "首页置顶预定请联系客服QQ：" + cusQq, "复制QQ", "取消", new FollowDialog.FollowOnClick() {
                                @Override
                                public void onItemFollowSureOnClick() {
                                    if (TextUtils.isEmpty(cusQq)) {
                                        return;
                                    }
                                    // Setting text on the system clipboard replaces whatever clip
                                    // it held before.
                                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setText(cusQq);
                                    ToastUtils.ToastHelper.show(context, "复制成功");
                                }
                            });
                        }
                    }
                }
        );
    }

    /**
     * Reads the "union_open" dynamic config flag. A missing or false value shows the
     * not-yet-online tip, and true opens the union backstage.
     */
    private void checkFeatureOpen() {
        // The request body names the dynamic config key union_open; getWithDialog shows a loading
        // dialog while the request runs.
        String json = RequestJsonBuilder.buildKeyStringJson("union_open");
        ApiClient.getInstance().getWithDialog(
                context,
                "/config/getDynamicConfig",
                json,
                new StringDialogCallback(context) {
                    @Override
                    protected void callBackSuccessStr(String result) {
                        DynamicConfigBeen model = JSON.parseObject(result, DynamicConfigBeen.class);
                        // getValue is a Boolean, so checking for null first stops the unboxing in
                        // !getValue from throwing when the key has no value.
                        if (model.getValue() == null || !model.getValue()) {
                            DialogUtils2.showTipDialog(context,
                                    "程序员小哥哥们为此功能，日夜兼程，我们会尽快上线！敬请等待...",
                                    new TipOneButDialog.OnButSureOnClick() {
                                        @Override
                                        public void onItemSureOnClick() {

                                        }
                                    });
                        } else {
                            ActivityUtils.startActivity(UnionActivity.class);
                        }
                    }
                });
    }

    /**
     * A verified user opens PublishTaskActivity at once. An unverified user gets a prompt whose
     * confirm runs checkRealNameResult, which then picks the form or the result page. A response
     * code other than 1 only toasts the server message, if one is present.
     */
    private void checkRealNameThenPublish() {
        if (context == null) {
            return;
        }
        ApiClient.getInstance().get(context,
                "/user/userHasRealName",
                "",
                new StringDialogCallback(context) {
                    @Override
                    protected void callBackCode(int code, String msg) {
                        if (code != 1) {
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.ToastHelper.show(context, msg);
                            }
                        }
                    }

                    @Override
                    protected void callBackSuccessStr(String result) {
                        if (context == null) {
                            return;
                        }
                        HasRealNameBeen model = JSON.parseObject(result, HasRealNameBeen.class);
                        if (model.isRealName()) {
                            ActivityUtils.startActivity(PublishTaskActivity.class);
                        } else {
                            DialogUtils2.showFollowDialogWithButtons(context,
                                    "为了确保任务真实性，请先进行实名认证。",
                                    "去实名",
                                    "取消",
                                    new FollowDialog.FollowOnClick() {
                                        @Override
                                        public void onItemFollowSureOnClick() {
                                            // A second request is needed, because this response
                                            // only says whether the user is verified; the
                                            // remaining attempt count comes from getUserRealName.
                                            checkRealNameResult();
                                        }
                                    }
                            );
                        }
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        // Any view id not listed below does nothing.
        switch (v.getId()) {
            case R.id.ivPersonalPage:
                Intent intent = new Intent(context, PersonalPageActivity.class);
                intent.putExtra("isPersonal", true);
                context.startActivity(intent);
                break;
            case R.id.iv_user_icon:
                ActivityUtils.startActivity(UserInfoActivity.class);
                break;

            case R.id.tv_my_get:
                ActivityUtils.startActivity(ReceiptActivity.class);
                break;
            // Publishing goes through the real-name check instead of opening the publish screen
            // directly.
            case R.id.tv_my_publish:
                checkRealNameThenPublish();
                break;
            case R.id.tv_my_wallet_title:
                intent = new Intent(context, AC_Web.class);
                // The wallet page URL is read from the newxzk preferences under SP_KEY_WALLET, so
                // it must be stored there before this tap.
                intent.putExtra("url", SPUtils.getInstance("newxzk").getString("SP_KEY_WALLET"));
                context.startActivity(intent);
                break;
            case R.id.view_my_vip_bg:
                ActivityUtils.startActivity(MemberCenterNewActivity.class);
                break;
            // The union screen opens only after the union_open flag comes back true.
            case R.id.tv_union:
                checkFeatureOpen();
                break;
            default:
                break;
        }
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only AD_Mine items carry a path, so clicks from any other adapter are ignored. A path
        // that matches no case also does nothing.
        if (adapter instanceof AD_Mine) {
            switch (((AD_Mine) adapter).getItem(position).getPath()) {
                case PATH_EXTRA_SERVICE_CREDIT:
                    ActivityUtils.startActivity(CreditRatingActivity.class);
                    break;
                case PATH_EXTRA_SERVICE_FANS:
                    ActivityUtils.startActivity(FansAttentionActivity.class);
                    break;
                case PATH_EXTRA_SERVICE_FAVOURITE:
                    ActivityUtils.startActivity(CollectionActivity.class);
                    break;
                case PATH_EXTRA_SERVICE_INVITE:
                    Intent intent = new Intent(context, AC_Web.class);
                    // The invite page URL comes from the same newxzk preferences, under
                    // SP_KEY_INVITE.
                    intent.putExtra("url", SPUtils.getInstance("newxzk").getString("SP_KEY_INVITE"));
                    context.startActivity(intent);
                    break;
                case PATH_EXTRA_SERVICE_MESSAGE:
                    openConversationList();
                    break;
                case PATH_SYSTEM_SERVICE_BLACK:
                    ActivityUtils.startActivity(BlackListActivity.class);
                    break;
                case PATH_SYSTEM_SERVICE_BLOCK:
                    ActivityUtils.startActivity(ShieldActivity.class);
                    break;

                case PATH_SYSTEM_SERVICE_CUSTOME_SERVICE:
                    // Type 0 leads to the customer-service chat, provided cusUserId has been set.
                    startCustomerService(0);
                    break;
                case PATH_SYSTEM_SERVICE_SETTING:
                    ActivityUtils.startActivity(SetActivity.class);
                    break;
                case PATH_SYSTEM_SERVICE_AGAINST:
                    ActivityUtils.startActivity(ViolationActivity.class);
                    break;
                case PATH_SYSTEM_SERVICE_FEEDBACK:
                    ActivityUtils.startActivity(FeedbackActivity.class);
                    break;

                case PATH_TASK_SERVICE_REFRESH:
                    ActivityUtils.startActivity(BuyRefreshPackageActivity.class);
                    break;
                case PATH_TASK_SERVICE_HOME:
                    intent = new Intent(context, BiddingPriceActivity.class);
                    // The home item always sends BiddingPrice 0; the pop and hall items below send
                    // 1 or 2, and the receiving screen interprets the value.
                    intent.putExtra("BiddingPrice", 0);
                    context.startActivity(intent);
                    break;
                case PATH_TASK_SERVICE_POP:
                    // Example: with both flags false, EvaluateActivity opens. With bidding false
                    // and evaluation true, BiddingPriceActivity opens with 1. With bidding true,
                    // it opens with 2 whatever the evaluation flag is.
                    if (!biddingEnabled && !isEvaluationEnabled) {
                        ActivityUtils.startActivity(EvaluateActivity.class);
                    } else {
                        intent = new Intent(context, BiddingPriceActivity.class);
                        if (!biddingEnabled && isEvaluationEnabled) {
                            intent.putExtra("BiddingPrice", 1);
                        } else {
                            intent.putExtra("BiddingPrice", 2);
                        }
                        context.startActivity(intent);
                    }
                    break;
                case PATH_TASK_SERVICE_HALL:
                    // Example: when exactly one flag is true, EvaluateActivity opens. When both
                    // are true or both are false, BiddingPriceActivity opens with 1.
                    if (!biddingEnabled && isEvaluationEnabled) {
                        ActivityUtils.startActivity(EvaluateActivity.class);
                    } else if (biddingEnabled && !isEvaluationEnabled) {
                        ActivityUtils.startActivity(EvaluateActivity.class);
                    } else {
                        intent = new Intent(context, BiddingPriceActivity.class);
                        intent.putExtra("BiddingPrice", 1);
                        context.startActivity(intent);
                    }
                    break;
                case PATH_TASK_SERVICE_EVALUATION:
                    ActivityUtils.startActivity(EvaluateActivity.class);
                    break;

            }
        }
    }

    /**
     * Takes effect on the next pop or hall tap, since those branches read the flag at click time.
     */
    public void setEvaluationEnabled(boolean evaluationEnabled) {
        isEvaluationEnabled = evaluationEnabled;
    }

    public void setHallMode(int hallMode) {
        this.hallMode = hallMode;
    }

    /**
     * Like the evaluation setter, it only changes what later pop and hall taps open; the default
     * is true.
     */
    public void setBiddingEnabled(boolean biddingEnabled) {
        this.biddingEnabled = biddingEnabled;
    }

}
