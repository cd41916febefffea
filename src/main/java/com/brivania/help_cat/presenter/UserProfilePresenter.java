/*
 * Backs a user's personal page: it loads the profile, follows or unfollows the user, adds the user
 * to or removes them from a blacklist, and runs login, user-state and text-shield checks. The four
 * request methods return early when the inherited view or its context is missing, build a JSON
 * body with RequestJsonBuilder, and send it through ApiClient behind a dialog. The blacklist calls
 * report success in callBackNoDataBodyStr and errors in callBackCode, while the profile and follow
 * calls parse the body into a bean and branch on its code. A successful follow change also posts a
 * TaskFollowNumBus carrying the new fan count on the default EventBus.
 */
package com.brivania.help_cat.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;
import com.brivania.help_cat.activity.use.bridge.LoginStateBridge;
import com.brivania.help_cat.base.BasePresenter;
import com.brivania.help_cat.model.been.PersonalPageBeen;
import com.brivania.help_cat.model.been.TaskDetailFansCountBeen;
import com.brivania.help_cat.model.bus.TaskFollowNumBus;
import com.brivania.help_cat.utils.DialogUtils2;
import com.brivania.help_cat.utils.RequestJsonBuilder;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.utils.check_shield.ShieldCallback;
import com.brivania.help_cat.utils.check_shield.ShieldChecker;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.view.PersonalPageView;
import com.brivania.help_cat.widget.StringDialogCallback;

import org.greenrobot.eventbus.EventBus;

import org.jetbrains.annotations.NotNull;
import userstate.UserStateCallback;
import userstate.UserStateChecker;

public class UserProfilePresenter extends BasePresenter<PersonalPageView> {

    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDetached() {

    }

    // 获取用户首页
    public void loadUserIndex(Context context, String next_id, int type, int pageType) {
        if (view == null)
            return;
        if (view.getContext() == null)
            return;

        // pageType is turned into a string for the request, so 0 is sent as "0".
        String json = RequestJsonBuilder.buildUserPageRefreshJson(next_id, type, pageType+"");
        // The request uses the view's context, but the dialog callback uses the context argument,
        // so the caller decides where the dialog appears.
        ApiClient.getInstance().getWithDialog(view.getContext(), "/user/userIndex", json,
                new StringDialogCallback(context) {
                    @Override
                    protected void callBackBodyStr(String bodyStr) {
                        PersonalPageBeen personalPageBeen = JSON.parseObject(bodyStr, PersonalPageBeen.class);
                        if (personalPageBeen.code == 1) {
                            if (view != null) {
                                // pageType 0 fills the whole page through showPersonalPage. Any
                                // other value, such as 1, goes to showPersonalInfo.
                                if (pageType==0) {
                                    view.showPersonalPage(personalPageBeen);
                                }else{
                                    view.showPersonalInfo(personalPageBeen);
                                }
                            }
                        } else {
                            // A failing code with an empty message shows nothing at all.
                            if (view != null && !TextUtils.isEmpty(personalPageBeen.getMsg())) {
                                view.showPersonalError(personalPageBeen.getMsg());
                            }
                        }
                    }

                    @Override
                    protected void callBackSuccessStr(String msg) {

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network errors are only logged, so the view gets no callback in this
                        // case.
                        Log.i("TAG", "onError:  " + response);
                    }
                });
    }

    //检查屏蔽
    public void checkTextContent(Context context, String userID) {
        // onState passes the returned isBlock value straight to setFollowCount, and any message
        // from the checker is shown as a personal-page error.
        new UserStateChecker(context, new UserStateCallback() {

            @Override
            public void onMessage(@NotNull String message) {
                if (view != null) view.showPersonalError(message);
            }

            @Override
            public void onState(int isBlock) {
                if (view != null) view.setFollowCount(isBlock);
            }

        }).check(userID);
    }

    // 登录状态
    public void checkLoginState() {
        new LoginStateBridge() {

            private static void onConfirm() {

            }

            @Override
            public void onResult(boolean isLogin) {
                // A logged-in result only hides the loading indicator. For a logged-out user the
                // dialog appears only while SessionUtils.isJGMsgResult() is false, and otherwise
                // nothing is shown.
                if (isLogin) {
                    view.hideLoading();
                } else {
                    if (!SessionUtils.isJGMsgResult()) {
                        DialogUtils2.showTipDialogWithConfirm(view.getContext(), "咨询异常，请点击登录页的联系客服处理，由此带来的不便敬请谅解", () -> {
                            onConfirm();
                        });
                    }
                }
            }
        }.start();
    }

    // 移除黑名单
    public void removeBlacklist(Context context, String userID) {
        if (view == null)
            return;
        if (view.getContext() == null)
            return;
        String json = RequestJsonBuilder.buildBlackUserJson(userID);
        ApiClient.getInstance().postWithDialog(view.getContext(), "/userBlackList/delBlack", json,
                new StringDialogCallback(context) {
                    // This body callback is left empty, because removal feedback comes through
                    // callBackNoDataBodyStr.
                    @Override
                    protected void callBackBodyStr(String bodyStr) {

                    }

                    @Override
                    protected void callBackNoDataBodyStr(String bodyStr) {
                        if (view != null) {
                            // The fixed notice goes through showPersonalError and is then followed
                            // by the removal flag, so the view gets both calls in that order.
                            view.showPersonalError("已取消屏蔽");
                            view.showRemoveBlacklistResult(true);
                        }
                    }

                    @Override
                    protected void callBackSuccessStr(String msg) {

                    }

                    @Override
                    protected void callBackCode(int code, String msg) {
                        // Only codes other than 1 with a non-empty message reach the view. Silent
                        // failures leave the page unchanged.
                        if (code != 1) {
                            if (view != null) {
                                if (!TextUtils.isEmpty(msg)) {
                                    view.showPersonalError(msg);
                                }
                            }
                        }
                    }
                });
    }

    //检查屏蔽
    public void checkContentShield(Context context, String text, boolean follow) {
        // The follow flag chooses how the result is reported. When follow is true, success hides
        // loading and a message is shown as an error. When it is false, success reports
        // showBlockResult(false) and a message reports showBlockResult(true).
        new ShieldChecker(context, new ShieldCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    if (follow) {
                        if (view != null) view.hideLoading();
                    } else {
                        if (view != null) view.showBlockResult(false);
                    }
                }
            }

            @Override
            public void onMessage(@NotNull String errorMsg) {
                if (view != null) {
                    if (follow) {
                        view.showPersonalError(errorMsg);
                    } else {
                        view.showBlockResult(true);
                    }

                }
            }
        }).check(text);
    }

    public void followFans(Context context, String type, String userID) {
        if (view == null)
            return;
        if (view.getContext() == null)
            return;
        // The type is sent together with the user id. Because equals is called on type later, it
        // must not be null.
        String json = RequestJsonBuilder.buildFriendTypeJson(type, userID);
        ApiClient.getInstance().postWithDialog(view.getContext(), "/user/fansFollow", json,
                new StringDialogCallback(context) {
                    @Override
                    protected void callBackBodyStr(String bodyStr) {
                        TaskDetailFansCountBeen taskDetailFansCountBeen = JSON.parseObject(bodyStr, TaskDetailFansCountBeen.class);
                        if (taskDetailFansCountBeen.code == 1) {
                            if (view != null) {
                                // Type "2" reports false to the view and to the bus. Any other
                                // type, such as "1", reports true. Both branches read
                                // getData().getFansCount(), so code 1 responses must carry data.
                                if (type.equals("2")) {
                                    view.fansFollowResult(false);
                                    EventBus.getDefault().post(new TaskFollowNumBus(taskDetailFansCountBeen.getData().getFansCount(), false));
                                } else {
                                    view.fansFollowResult(true);
                                    EventBus.getDefault().post(new TaskFollowNumBus(taskDetailFansCountBeen.getData().getFansCount(), true));
                                }
                            }
                        } else {
                            if (view != null) {
                                view.showPersonalError(taskDetailFansCountBeen.msg);
                            }
                        }
                    }

                    @Override
                    protected void callBackSuccessStr(String msg) {

                    }
                });
    }

    // 添加黑名单
    public void addBlacklist(Context context, String userID) {
        if (view == null)
            return;
        if (view.getContext() == null)
            return;
        String json = RequestJsonBuilder.buildBlackUserJson(userID);
        // Mirrors removeBlacklist against the add endpoint. Success here sets
        // showBlockResult(true), the same view flag that checkContentShield sets when a check
        // returns a message while follow is false.
        ApiClient.getInstance().postWithDialog(view.getContext(), "/userBlackList/addBlack", json,
                new StringDialogCallback(context) {
                    @Override
                    protected void callBackBodyStr(String bodyStr) {

                    }

                    @Override
                    protected void callBackNoDataBodyStr(String bodyStr) {
                        if (view != null) {
                            // The fixed notice is shown before the block flag is set, in the same
                            // order as in removeBlacklist.
                            view.showPersonalError("已屏蔽TA");
                            view.showBlockResult(true);
                        }
                    }

                    @Override
                    protected void callBackSuccessStr(String msg) {

                    }

                    @Override
                    protected void callBackCode(int code, String msg) {
                        // As with removal, a failure that comes without a message is not shown.
                        if (code != 1) {
                            if (view != null) {
                                if (!TextUtils.isEmpty(msg)) {
                                    view.showPersonalError(msg);
                                }
                            }
                        }
                    }
                });
    }
}
