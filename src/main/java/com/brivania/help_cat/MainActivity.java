/*
 * Hosts the app's five bottom tabs in one container, with each tab index doubling as a position in
 * the fragments list. Switching hides the current fragment and adds or shows the target rather
 * than replacing it, while the centre release tab opens the task editor instead of showing a
 * fragment. Launch and new intents carrying deep-link or push data are routed to a task detail
 * page or a chat page. EventBus messages drive the unread dot, reloads after login and tab
 * switches requested elsewhere, and the presenter loads red-envelope status and user-center
 * values. Only the tab index is saved with instance state, and the recreate flag set in
 * onPreCreate decides whether initViews builds new fragments or recovers them by tag.
 */
package com.brivania.help_cat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.orhanobut.logger.Logger;
import com.brivania.help_cat.activity.EditTaskActivity;
import com.brivania.help_cat.activity.TaskDetailActivity;
import com.brivania.help_cat.activity.chat.ChatActivity;
import com.brivania.help_cat.activity.personal.ReceiptActivity;
import com.brivania.help_cat.activity.web.AC_Web;
import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.fragment.DatingFragmentNew;
import com.brivania.help_cat.fragment.FindFragment;
import com.brivania.help_cat.fragment.HomeFragment;
import com.brivania.help_cat.fragment.IntegralBonusFragment;
import com.brivania.help_cat.fragment.MineFragment;
import com.brivania.help_cat.model.bus.JGUnReadCountBus;
import com.brivania.help_cat.model.bus.LoginResultBus;
import com.brivania.help_cat.model.bus.SignIntentHallBus;
import com.brivania.help_cat.model.bus.SystemMsgBus;
import com.brivania.help_cat.model.json.PushIMSingleExtraBeen;
import com.brivania.help_cat.model.json.im_extra_been.PushIMExtraBeen;
import com.brivania.help_cat.model.json.im_extra_been.PushIMGroupExtraBeen;
import com.brivania.help_cat.model.json.red_envelopes.GetIsRedEnvelopesBeen;
import com.brivania.help_cat.service.IMHeartbeatService;
import com.brivania.help_cat.utils.AppInitializer;
import com.brivania.help_cat.utils.DeviceUtils;
import com.brivania.help_cat.utils.PhoneUtils;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.utils.StatusBarUtils;
import com.brivania.help_cat.utils.check.RootChecker;
import com.brivania.help_cat.utils.check.SecurityChecker;
import com.brivania.help_cat.widget.pop.GetRedEnvelopesPop;
import com.calleno.im_lib.util.MessageBuilder;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class MainActivity extends ImMvpActivity<MainView, MainPresenter> implements MainView, View.OnClickListener {
    /**
     * Key under which onSaveInstanceState stores currentTab; restoreFragments reads it back with
     * TAB_HOME as the fallback.
     */
    private static final String SAVE_INDEX = "SaveIndex";
    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * These indices are also positions in fragments, so their order must match initFragments and
     * restoreFragments; index 2 is filled, but switchTab launches an activity for it instead of
     * showing that fragment.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_DATING = 1;
    public static final int TAB_RELEASE = 2;
    public static final int TAB_FIND = 3;
    public static final int TAB_MINE = 4;
    /**
     * -1 means no tab has been chosen yet; initViews sets a real index before the first commit,
     * and switchTab indexes fragments with it, so no switch may run before initViews.
     */
    private int currentTab = -1;
    /**
     * Time of the last counted back press, compared against a 2000 ms window in onKeyDown.
     */
    private long lastBackPressTime = 0L;
    private FrameLayout flContainer;
    private ImageView ivHome, ivDating, ivFind, ivMine, ivInvitation;
    private TextView tvHome, tvDating, tvFind, tvMine, tvInvitation;
    private View butReceipt;
    private int spare4;
    private int screenWidth2;
    private int height;
    private ImageView ivMessageRedBot;
    private ImageView ivReleaseTab;
    /**
     * Shared by the two unread subscribers: while the count event has set it, SystemMsgBus events
     * cannot change the dot until a count of zero clears it.
     */
    private boolean hasUnreadMessages = false;
    /**
     * Set only in onPreCreate when a saved bundle exists; initViews then skips routing the launch
     * intent and recovers fragments instead of creating them.
     */
    private boolean recreate = false;
    /**
     * Five fragments in tab-index order, built by initFragments or restoreFragments.
     */
    private ArrayList<Fragment> fragments;
    private Bundle savedInstanceState;

    /**
     * Toggles one tab's icon selection and label colour; an index outside 0..4 matches no case and
     * changes nothing.
     */
    private void setTabSelected(int fragment, boolean isSelected) {
        switch (fragment) {
            case TAB_HOME:
                ivHome.setSelected(isSelected);
                tvHome.setTextColor(isSelected ? getResources().getColor(R.color.theme_orange_primary) : getResources().getColor(R.color.text_gray_gray1));
                break;
            case TAB_DATING:
                ivDating.setSelected(isSelected);
                tvDating.setTextColor(isSelected ? getResources().getColor(R.color.theme_orange_primary) : getResources().getColor(R.color.text_gray_gray1));
                break;
            case TAB_RELEASE:
                ivInvitation.setSelected(isSelected);
                tvInvitation.setTextColor(isSelected ? getResources().getColor(R.color.theme_orange_primary) : getResources().getColor(R.color.text_gray_gray1));
                break;
            case TAB_FIND:
                ivFind.setSelected(isSelected);
                tvFind.setTextColor(isSelected ? getResources().getColor(R.color.theme_orange_primary) : getResources().getColor(R.color.text_gray_gray1));
                break;
            case TAB_MINE:
                ivMine.setSelected(isSelected);
                tvMine.setTextColor(isSelected ? getResources().getColor(R.color.theme_orange_primary) : getResources().getColor(R.color.text_gray_gray1));
                break;
        }
    }

    /**
     * Fresh instances in tab order; none is added to the FragmentManager here, which happens
     * lazily in initViews or switchTab.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new DatingFragmentNew());
        fragments.add(new IntegralBonusFragment());
        fragments.add(new FindFragment());
        fragments.add(new MineFragment());
    }

    /**
     * 处理意图信息
     *
     * @param intent
     */
    private void handleIntentData(Intent intent) {
        //获取第三方对象传递过来的数据
        Uri data = intent.getData();
        // A data URI means a deep link; without one the intent is checked for a push payload in
        // its extras.
        if (data != null) {
            // 处理深度链接
            //获取scheme
            String scheme = data.getScheme();
            // The task page opens only when the link has a non-empty taskId and the scheme equals
            // the literal checked here; any other link is ignored.
            String taskId = data.getQueryParameter("taskId");
            if (!TextUtils.isEmpty(taskId) && scheme.equals("kjz")) {
                // The detail page starts 300 ms later from a posted Runnable, with taskId passed
                // under the TaskId extra.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent1 = new Intent(context, TaskDetailActivity.class);
                        intent1.putExtra("TaskId", taskId);
                        startActivity(intent1);
                    }
                }, 300);
            }
        } else {
            // Push taps carry their payload as a JSON string extra; an empty string ends handling
            // here.
            if (intent.hasExtra("PushContentJson")) {
                // 处理推送Intent引起
                String pushContentJson = intent.getStringExtra("PushContentJson");
                if (TextUtils.isEmpty(pushContentJson)) {
                    return;
                }
                // The payload is parsed first into the common shape to read pushType and isSingle,
                // then parsed again into the single or group subtype for the fields only that
                // subtype has.
                PushIMExtraBeen pushIMExtraBeen = JSON.parseObject(pushContentJson, PushIMExtraBeen.class);
                // Only pushType "1" leads to a chat screen; any other type is ignored.
                if (pushIMExtraBeen.getPushType().equals("1")) {
                    Intent intent1 = new Intent();
                    String myUserID = SPUtils.getInstance("newxzk").getString("UserID");
                    if (pushIMExtraBeen.isSingle()) {
                        PushIMSingleExtraBeen pushIMSingleExtraBeen = JSON.parseObject(pushContentJson, PushIMSingleExtraBeen.class);
                        intent.putExtra("GroupTitle", pushIMSingleExtraBeen.getNickName());
                        intent.putExtra("CustomerService", pushIMSingleExtraBeen.isCus());
                        String peerUserID = pushIMSingleExtraBeen.getFromId();
                        intent.putExtra("TargetId", peerUserID);
                        intent.putExtra("TargetAppKey", "");
                        intent.putExtra("isSingle", true);
                        intent.putExtra("NickName", pushIMSingleExtraBeen.getNickName());
                        // A one-to-one chat id is derived by MessageBuilder.getChatId from the
                        // local UserID stored in preferences and the sender's id.
                        intent.putExtra("ChatID", MessageBuilder.getChatId(myUserID, peerUserID));
                    } else {
                        PushIMGroupExtraBeen pushIMGroupExtraBeen = JSON.parseObject(pushContentJson, PushIMGroupExtraBeen.class);
                        String groupName = pushIMGroupExtraBeen.getGroupName();
                        String groupId = pushIMGroupExtraBeen.getChatID();
                        String groupBusinessType = pushIMGroupExtraBeen.getGroupBusinessType();
                        // Type "2" appends the appeal suffix, any other non-empty type appends the
                        // complaint suffix, and an empty type keeps the bare name; for example,
                        // name Team with type "2" gives Team【申诉】.
                        if (!TextUtils.isEmpty(groupBusinessType)) {
                            if (groupBusinessType.equals("2")) {
                                intent.putExtra("GroupTitle", groupName + "【申诉】");
                            } else {
                                intent.putExtra("GroupTitle", groupName + "【投诉】");
                            }
                        } else {
                            intent.putExtra("GroupTitle", groupName);
                        }
                        intent.putExtra("GroupId", groupId);
                        // For groups the chat id is the group id itself.
                        intent.putExtra("ChatID", groupId);
                    }
                    // The chat extras were written into the incoming intent, which is retargeted
                    // at ChatActivity here, so its original extras, including PushContentJson,
                    // travel along.
                    intent.setClass(context, ChatActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Called by MainPresenter after /user/isGetUserRed succeeds; when the envelope has not been
     * taken, the popup appears 1.5 s later and can be closed by the back key but not by touching
     * outside it.
     */
    @Override
    public void showRedEnvelopePopup(GetIsRedEnvelopesBeen result) {
        if (!result.isGet()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GetRedEnvelopesPop mPop = (GetRedEnvelopesPop) new XPopup.Builder(context)
                            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(true)
                            .asCustom(new GetRedEnvelopesPop(context));
                    mPop.show();
                }
            }, 1500);
        }
    }

    /**
     * 检查登录状态，未登录时跳转登录页
     * @return true 需要重定向到登录，false 继续执行
     */
    private boolean requireLogin() {
        if (!SessionUtils.isLoggedIn()) {
            showToast("请先登录");
            SessionUtils.goToLogin();
            return true;
        }
        return false;
    }
    /**
     * Runs as the emulator-check callback, so the root and hook results captured in initData are
     * logged together with the later emulator result.
     */
    private static void logDeviceCheck(boolean isRoot, boolean isHook, boolean isEmulator) {
        Log.i("jc check", "isRoot:" + isRoot + "," + "isHook:" + isHook + "," + "isEmulator:" + isEmulator);
    }
    public void switchTab(int fragment) {
        // Taps on the active tab do nothing; since currentTab is never set to TAB_RELEASE, tapping
        // the release tab again always relaunches the editor.
        if (currentTab == fragment) {
            return;
        }
        // The editor launch leaves currentTab and the tab highlight unchanged.
        if (fragment == TAB_RELEASE) {
            ActivityUtils.startActivity(EditTaskActivity.class);
        } else {
            Fragment target = fragments.get(fragment);
            FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
            tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            butReceipt.setVisibility(View.VISIBLE);
            // Hiding rather than removing keeps each fragment's view and state; a fragment is
            // added only the first time it is shown, tagged with its simple class name, which is
            // the tag restoreFragments searches for.
            tran.hide(fragments.get(currentTab));
            if (!target.isAdded()) {
                tran.add(R.id.fl_container, target, target.getClass().getSimpleName());
            }
            tran.show(target);
            // The old tab is unhighlighted before currentTab is overwritten; otherwise its icon
            // and label would stay selected.
            setTabSelected(currentTab, false);
            currentTab = fragment;
            setTabSelected(fragment, true);
            // commitAllowingStateLoss lets a switch posted from a delayed handler commit even
            // after state was saved; while finishing, the transaction is not committed although
            // currentTab and the highlights have already changed.
            if (!isFinishing()) {
                tran.commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }


    /**
     * 消息红点显示
     */
    public boolean hasUnreadMessages() {
        return hasUnreadMessages;
    }


    /**
     * Styles the status bar as a side effect of being asked for the layout id.
     */
    @Override
    protected int getLayoutId() {
        StatusBarUtils.setStatusBar(this);
        return R.layout.activity_main;
    }

    //设置未读信息红点
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(JGUnReadCountBus unReadCountBus) {
        // A positive count sets the flag and shows the dot; a count of zero or less clears both,
        // letting later SystemMsgBus events decide the dot again.
        hasUnreadMessages = unReadCountBus.getCount() > 0;
        if (unReadCountBus.getCount() > 0) {
            ivMessageRedBot.setVisibility(View.VISIBLE);
        } else {
            ivMessageRedBot.setVisibility(View.GONE);
        }
    }

    /**
     * Root and hook checks run synchronously here, while the emulator check reports through a
     * callback, so the log line below covers only the first two.
     */
    @Override
    public void initData() {
        // check root and hook
        SecurityChecker checkUtil = SecurityChecker.INSTANCE;
        boolean isRoot = checkUtil.isRootDetected(this);
        boolean isHook = checkUtil.isHookDetected(this);
        // Root checking in RootChecker is switched off, leaving only the emulator check with one
        // extra package added to its list; the result is only logged.
        RootChecker.with(this)
                .setCheckRoot(false).addEmulatorPackage("com.bluestacks")
                .setCheckEmulator(true)
                .setCallback(
                        (isEmulator) -> logDeviceCheck(isRoot, isHook, isEmulator)
                );
        Log.i("jc check", "isRoot:" + isRoot + "," + "isHook:" + isHook);
        // Each load returns early without a stored token or a logged-in session.
        presenter.loadRedEnvelopeStatus();
        presenter.loadUserCenter();
    }

    // A user who logs in gets the invite url and, in the hall, the red envelope offer.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(LoginResultBus bus) {
        // Only a successful login triggers the reloads; the cast relies on DatingFragmentNew
        // staying at the TAB_DATING slot of the list.
        if (bus.isLogin()) {
            presenter.loadUserCenter();
            ((DatingFragmentNew) fragments.get(TAB_DATING)).getRedEnvelopes();
        }
    }

    /**
     * A non-null bundle means the system is recreating the activity; it is kept because
     * restoreFragments runs later from initViews.
     */
    @Override
    public void onPreCreate(@Nullable Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.recreate = true;
            this.savedInstanceState = savedInstanceState;
        }
    }


    @Override
    public void onClick(View v) {
        // Each tab's icon and label share a case; every target except home and dating first passes
        // requireLogin, which shows a toast and opens login instead of switching.
        switch (v.getId()) {
            case R.id.iv_home:
            case R.id.tv_home:
                switchTab(TAB_HOME);
                break;
            case R.id.iv_dating:
            case R.id.tv_dating:
                switchTab(TAB_DATING);
                break;
            case R.id.ivReleaseTab:
            case R.id.iv_invitation:
            case R.id.tv_invitation:
                // 跳转到登录页面
                if (requireLogin()) {
                    return;
                }
                switchTab(TAB_RELEASE);
                break;
            case R.id.iv_find:
            case R.id.tv_find:
                // 跳转到登录页面
                if (requireLogin()) {
                    return;
                }
                switchTab(TAB_FIND);
                break;
            case R.id.iv_mine:
            case R.id.tv_mine:
                // 跳转到登录页面
                if (requireLogin()) {
                    return;
                }
                App.getInstance().showMineBadge = false;
                switchTab(TAB_MINE);
                break;
            case R.id.butReceipt:
                // 跳转到登录页面
                if (requireLogin()) {
                    return;
                }
                ActivityUtils.startActivity(ReceiptActivity.class);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Quitting needs two back presses within 2000 ms; for example, presses at 0 and 1500 ms
        // quit, while presses at 0 and 2500 ms only show the toast again and restart the window.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressTime > 2000) {
                showToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis(); // 记录第一次按下back键的时间
            } else {
                // Sends the offline message, finishes, stops the heartbeat service and then ends
                // the process, so nothing after System.exit runs.
                sendOffLineMessage();
                finish();
                stopService(new Intent(this, IMHeartbeatService.class));
                System.exit(0);
            }
            // Returning true consumes every back key-down so the default back handling never runs;
            // other keys go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Intents delivered to the running instance go through the same routing as the launch
        // intent; getIntent still returns the original launch intent.
        super.onNewIntent(intent);
        // 处理推送Intent引起
        handleIntentData(intent);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the index is saved; the fragments themselves come back from the FragmentManager and
        // are matched by tag in restoreFragments.
        outState.putInt(SAVE_INDEX, currentTab);
        super.onSaveInstanceState(outState);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        App.getInstance().needsMainStart = false;
        //处理意图 接收第三方数据和通知栏推送
        Intent intent = getIntent();
        // On a fresh start the launch intent is routed before views are bound. A deep link opens
        // its page only after its delay.
        if (!this.recreate) {
            handleIntentData(intent);
        }
        AppInitializer.instance.initialize();
        //获取屏幕宽度
        screenWidth2 = DeviceUtils.getScreenWidth(this);
        //高度
        height = DeviceUtils.getScreenHeight(this) - PhoneUtils.dp2px(this, 80);
        flContainer = findViewById(R.id.fl_container);
        ivHome = findViewById(R.id.iv_home);
        ivDating = findViewById(R.id.iv_dating);
        ivFind = findViewById(R.id.iv_find);
        ivMine = findViewById(R.id.iv_mine);
        ivInvitation = findViewById(R.id.iv_invitation);
        ivReleaseTab = findViewById(R.id.ivReleaseTab);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(ContextCompat.getColor(this, R.color.white));
        ivReleaseTab.setBackground(gradientDrawable);
        ivMessageRedBot = findViewById(R.id.ivMessageRedBot);
        tvHome = findViewById(R.id.tv_home);
        tvDating = findViewById(R.id.tv_dating);
        tvFind = findViewById(R.id.tv_find);
        tvMine = findViewById(R.id.tv_mine);
        tvInvitation = findViewById(R.id.tv_invitation);
        butReceipt = findViewById(R.id.butReceipt);

        ivHome.setOnClickListener(this);
        ivDating.setOnClickListener(this);
        ivFind.setOnClickListener(this);
        ivMine.setOnClickListener(this);
        ivInvitation.setOnClickListener(this);
        ivReleaseTab.setOnClickListener(this);
        tvHome.setOnClickListener(this);
        tvDating.setOnClickListener(this);
        tvFind.setOnClickListener(this);
        tvMine.setOnClickListener(this);
        tvInvitation.setOnClickListener(this);
        butReceipt.setOnClickListener(this);
        // On recreation the fragments already restored by the FragmentManager are reused by tag,
        // so new instances are not stacked over them.
        if (!this.recreate) {
            initFragments();
        } else {
            // 重建时恢复Fragment
            restoreFragments(this.savedInstanceState);
        }

        if (fragments.size() <= 0)
            initFragments();
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        Logger.e(" FragmentTransaction currentTab= " + currentTab);
        // currentTab differs from -1 only after restoreFragments read a saved index; that tab is
        // hidden and home is shown, so a recreated activity always opens on home, e.g. saved index
        // 3 hides the find tab, shows home and sets currentTab to 0.
        if (currentTab != -1) {
            tran.hide(fragments.get(currentTab));
            if (!fragments.get(0).isAdded()) {
                tran.add(R.id.fl_container, fragments.get(0), fragments.get(0).getClass().getSimpleName());
            } else {
                tran.show(fragments.get(0));
            }
            currentTab = TAB_HOME;
            setTabSelected(TAB_HOME, true);
        } else {
            // Fresh start: home is added or shown and highlighted directly, and currentTab moves
            // from -1 to TAB_HOME just below.
            if (!fragments.get(0).isAdded()) {
                tran.add(R.id.fl_container, fragments.get(0), fragments.get(0).getClass().getSimpleName());
            } else {
                tran.show(fragments.get(0));
            }
            ivHome.setSelected(true);
            tvHome.setTextColor(getResources().getColor(R.color.theme_orange_primary));
        }
        if (currentTab == -1)
            currentTab = TAB_HOME;
        // 手动添加Fragment
        tran.commit();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(SystemMsgBus systemMsgBus) {
        // While the unread-count flag is set, system messages cannot change the dot; otherwise the
        // event's showRedBot decides both the flag and the dot.
        if (hasUnreadMessages)
            return;
        hasUnreadMessages = systemMsgBus.isShowRedBot();
        if (systemMsgBus.isShowRedBot()) {
            ivMessageRedBot.setVisibility(View.VISIBLE);
        } else {
            ivMessageRedBot.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(SignIntentHallBus bus) {
        if (bus != null) {
            // Other screens pick a tab by index: 0 switches at once, 1, 3 and 4 switch after 100
            // ms, 2 opens the invite web page instead of the editor, and other values do nothing;
            // none of these switches passes the login check that onClick applies.
            switch (bus.getPageTab()) {
                case 0:
                    switchTab(TAB_HOME);
                    break;
                case 1:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            switchTab(TAB_DATING);
                        }
                    }, 100);
                    break;
                case 2:
                    // 跳转到邀请页面H5
                    Intent gotoWeb = new Intent(context, AC_Web.class);
                    // The URL is the invite value stored by MainPresenter.loadUserCenter, which
                    // may not be set yet if that call has not succeeded.
                    gotoWeb.putExtra("url", SPUtils.getInstance("newxzk")
                            .getString("SP_KEY_INVITE"));
                    context.startActivity(gotoWeb);
                    break;
                case 3:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            switchTab(TAB_FIND);
                        }
                    }, 100);
                    break;
                case 4:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            switchTab(TAB_MINE);
                        }
                    }, 100);
                    break;
            }

        }
    }

    /**
     * Rebuilds the list in tab order, reusing each fragment the FragmentManager restored under its
     * simple class name tag and creating a new one only when none is found; with a null bundle the
     * list is left untouched.
     */
    private void restoreFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.currentTab = savedInstanceState.getInt(SAVE_INDEX, TAB_HOME);
            FragmentManager fm = this.getSupportFragmentManager();
            Fragment homeFragment = fm.findFragmentByTag(HomeFragment.class.getSimpleName());
            Fragment datingFragment = fm.findFragmentByTag(DatingFragmentNew.class.getSimpleName());
            Fragment invitationFragment = fm.findFragmentByTag(IntegralBonusFragment.class.getSimpleName());
            Fragment findFragment = fm.findFragmentByTag(FindFragment.class.getSimpleName());
            Fragment mineFragment = fm.findFragmentByTag(MineFragment.class.getSimpleName());
            this.fragments = new ArrayList<>();
            if (homeFragment == null) {
                this.fragments.add(new HomeFragment());
            } else {
                this.fragments.add(homeFragment);
            }
            if (datingFragment == null) {
                this.fragments.add(new DatingFragmentNew());
            } else {
                this.fragments.add(datingFragment);
            }
            if (invitationFragment == null) {
                this.fragments.add(new IntegralBonusFragment());
            } else {
                this.fragments.add(invitationFragment);
            }
            if (findFragment == null) {
                this.fragments.add(new FindFragment());
            } else {
                this.fragments.add(findFragment);
            }
            if (mineFragment == null) {
                this.fragments.add(new MineFragment());
            } else {
                this.fragments.add(mineFragment);
            }
        }
    }
}
