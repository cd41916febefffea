/*
 * Shows a user's profile page: the count fields, nickname, ID, VIP and credit marks, a ban overlay
 * and a paged list of the user's published tasks, with follow, block and chat actions. initViews
 * reads the launch extras and chooses between the viewer's own page (follow, message and block
 * controls hidden, userId replaced by the stored user's id) and another user's page. initData then
 * wires the refresh layout and the list, and asks UserProfilePresenter for page 1 and for the
 * block state. The presenter answers through the PersonalPageView callbacks, which fill the views
 * and keep hasFollowHim, followType, isShielded, pageIndex and totalCount in step with the
 * buttons. Follow changes also arrive over EventBus, and in this class startChat runs only from
 * setFollowCount.
 */
package com.brivania.help_cat.activity.use;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brivania.help_cat.activity.TaskDetailActivity;
import com.brivania.help_cat.activity.chat.ChatActivity;
import com.brivania.help_cat.adpater.PersonalPageTaskAdapter;
import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.model.UserInfoModel;
import com.brivania.help_cat.model.been.PersonalPageBeen;
import com.brivania.help_cat.model.bus.TaskFollowNumBus;
import com.brivania.help_cat.model.http.CreateImMsgHttpBeen;
import com.brivania.help_cat.presenter.UserProfilePresenter;
import com.brivania.help_cat.utils.GlideUtils;
import com.brivania.help_cat.utils.UserUtils;
import com.brivania.help_cat.view.PersonalPageView;
import com.brivania.help_cat.widget.pop.FollowDialog;
import com.calleno.im_lib.util.MessageBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 个人首页
 *
 * 1.通过isPersonal 判断是否是个人首页
 * 2.页面带UserID是从别人进来的
 */

@Route(path = "/UserCenter/PersonalCenter")
public class PersonalPageActivity extends ImMvpActivity<PersonalPageView, UserProfilePresenter> implements PersonalPageView, View.OnClickListener {

    //个人中心页面的用户昵称
    @BindView(R.id.nicName)
    TextView nicName;
    /**
     * Shows the loaded user's ID prefixed with "ID:"; a tap or a long press on it calls showTip
     * with that ID.
     */
    @BindView(R.id.tvId)
    TextView tvId;
    //关注ta的按钮
    @BindView(R.id.tvFollow)
    TextView tvFollow;
    //发布任务的数量
    @BindView(R.id.tvPublishCount)
    TextView tvPublishCount;
    //完成的任务的数量
    @BindView(R.id.tvFinishTaskNum)
    TextView tvFinishTaskNum;
    /**
     * Filled from getRecCount in showPersonalPage.
     */
    @BindView(R.id.tvResCount)
    TextView tvResCount;
    //发布任务评论为好评的数量
    @BindView(R.id.tvGoodCount)
    TextView tvGoodCount;
    /**
     * Good-review percentage, set exactly as getGoodEvPercen returns it.
     */
    @BindView(R.id.tvGoodPercen)
    TextView tvGoodPercen;
    /**
     * Fan count, set by showPersonalPage and again by every TaskFollowNumBus event.
     */
    @BindView(R.id.tvFansCount)
    TextView tvFansCount;
    //发布任务的列表
    @BindView(R.id.rvPublishTask)
    RecyclerView rvPublishTask;
    //刷新组件（允许滑动刷新 加载更多 从第一页开始  包含发布任务的列表数据）
    @BindView(R.id.sfl)
    SmartRefreshLayout sfl;
    //底部的加载更多提示布局
    @BindView(R.id.footer)
    ClassicsFooter footer;
    /**
     * Avatar; it is greyed with a zero-saturation color filter when the loaded user's status is
     * not 1.
     */
    @BindView(R.id.iv_user_icon)
    CircleImageView iv_user_icon;
    /**
     * Close button; its click finishes the activity.
     */
    @BindView(R.id.ivPersonalClose)
    ImageView ivPersonalClose;
    /**
     * VIP badge: on another user's page it is chosen from role 2 or 3 in showPersonalPage, on the
     * own page from UserUtils.isVip in initViews.
     */
    @BindView(R.id.ivVipMark)
    ImageView ivVipMark;
    /**
     * Chat entrance. It is hidden on the own page, but initViews shows it again afterwards
     * whenever IsNeedChatEntrance was true.
     */
    @BindView(R.id.tvMessage)
    TextView tvMessage;

    /**
     * Ban badge. With flBanned it is hidden whenever a head image loads and shown again when
     * status is not 1.
     */
    @BindView(R.id.tvBanned)
    ImageView tvBanned;
    @BindView(R.id.flBanned)
    FrameLayout flBanned;
    private boolean chatRequested = false;
    /**
     * Chooses TargetAppKey in startChat: the default 1 sends an empty key and any other value
     * sends the fixed key string; setFollowCount replaces it.
     */
    private int targetAppType =1;


    /**
     * Each call asks the presenter to run checkTextContent for the shown user; the call is skipped
     * while presenter is null.
     */
    @Override
    public void hideLoading() {
        if (presenter != null) {
            ((UserProfilePresenter) presenter).checkTextContent(context, userId);
        }
    }

    /**
     * Stores the value passed by the presenter before calling startChat, because startChat reads
     * targetAppType to pick the TargetAppKey extra.
     */
    @Override
    public void setFollowCount(int targetAppType) {
        this.targetAppType = targetAppType;
        startChat();
    }

    /**
     * Fills the header, replaces the task list and syncs the follow button from one page response.
     */
    @Override
    public void showPersonalPage(PersonalPageBeen bean) {
        PersonalPageBeen.PersonalPageDataBeen personalPageData = bean.getData();
        //给各种数量型数据赋值
        tvPublishCount.setText(personalPageData.getPublishCount());
        tvFinishTaskNum.setText(personalPageData.getFinishTaskCount());
        tvResCount.setText(personalPageData.getRecCount());
        tvGoodCount.setText(personalPageData.getGoodEvCount());
        tvGoodPercen.setText(personalPageData.getGoodEvPercen());
        tvFansCount.setText(personalPageData.getFansCount());
        //发布的任务列表数据
        taskAdapter.setNewData(personalPageData.getPage().getList());

        //加载昵称
        nicName.setText(personalPageData.getNickName());
        // Follow state from the server overrides the isHasFollowHim extra read in initViews.
        tvId.setText("ID:" + personalPageData.getID());
        //根据用户的会员级别绘图标
        if (!isSelfPage) {
            // Only another user's page is styled here, because initViews already set the own
            // page's badge. Roles 2 and 3 get different drawables; any other role makes the badge
            // INVISIBLE, so it keeps its space.
            if (personalPageData.getRole() == 2 || personalPageData.getRole() == 3) {
                ivVipMark.setVisibility(View.VISIBLE);
                if (personalPageData.getRole() == 2) ivVipMark.setImageResource(R.drawable.icon_vip_mark);
                if (personalPageData.getRole() == 3) ivVipMark.setImageResource(R.drawable.icon_vip_mark_years);
            } else {
                ivVipMark.setVisibility(View.INVISIBLE);
            }
        }


        //服务器返回数据的总长度
        if (pageIndex == 1) {
            // The total is taken only on the first page, so load-more compares the adapter size
            // against the first page's total.
            totalCount = personalPageData.getPage().getTotal();
        }

        hasFollowHim = personalPageData.isHasFollowHim();
        refreshFollowButton();

        // Avatar, headImg and ban overlay change only when a head image URL is present. With an
        // empty one the earlier avatar and overlay stay, and headImg keeps its old value (null if
        // never set), which startChat saves with the chat.
        if (!TextUtils.isEmpty(personalPageData.getHeadImg())) {
            headImg = personalPageData.getHeadImg();
            GlideUtils.loadImageWithFallback(context, personalPageData.getHeadImg(), iv_user_icon);
            tvBanned.setVisibility(View.GONE);
            flBanned.setVisibility(View.GONE);
            // Example: status 1 leaves both overlay views hidden; status 0 or 2 shows them and
            // greys the avatar.
            if (personalPageData.getStatus() != 1) {//1有效，其余为封禁
                tvBanned.setVisibility(View.VISIBLE);
                flBanned.setVisibility(View.VISIBLE);
                ColorMatrix matrix = new ColorMatrix();
                //设置颜色饱和度
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                iv_user_icon.setColorFilter(filter);
            }
        }
        // Hides follow and block even when the page was not opened as the own page, if the loaded
        // ID equals the signed-in user's id.
        if (!TextUtils.isEmpty(currentUserId) && currentUserId.equals(personalPageData.getID())) {
            tvFollow.setVisibility(View.GONE);
            tvShield.setVisibility(View.GONE);
            llShieldAndFollow.setVisibility(View.GONE);
        }


        // Both listeners are set again on every response, so they show the newest ID. The
        // long-click handler returns false, so the press is not consumed.
        tvId.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showTip(personalPageData.getID());
                return false;
            }
        });
        tvId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip(personalPageData.getID());
            }
        });
        // Example: credit level 3 and score 120 show "V3" and "信誉积分:120".
        tvPersonalCreditRating.setText("V"+personalPageData.getCreditLevel());
        tvPersonalCreditNum.setText("信誉积分:"+personalPageData.getScore());
        // The assignment inside the condition stores isRealName and branches on it; for a user who
        // is not real-name verified the mark is set and then hidden.
        if(isRealName = personalPageData.isRealName()){
            tvRealNameMark.setText("已实名");
        }else {
            tvRealNameMark.setText("未实名");
            tvRealNameMark.setVisibility(View.GONE);
        }

    }

    @Override
    public void showPersonalError(String error) {
        showToast(error);
    }

    @Override
    protected UserProfilePresenter createPresenter() {
        return new UserProfilePresenter();
    }

    //分页加载的任务列表数据
    @Override
    public void showPersonalInfo(PersonalPageBeen bean) {
        // Handles paged task responses: page 1 resets totalCount and replaces the list, and any
        // later page is appended to what the adapter already holds.
        PersonalPageBeen.PersonalPageDataBeen data = bean.getData();
        ArrayList<PersonalPageBeen.PersonalPageDataBeen.PersonalPageDataPageBeen.PersonalPageDataListBeen> list = data.getPage().getList();
        if (pageIndex == 1) {
            totalCount = data.getPage().getTotal();
            taskAdapter.setNewData(data.getPage().getList());
        } else {
            taskAdapter.addData(list);
        }
    }

    @Override
    protected int getLayoutId() {
        // Registers for EventBus while the base class asks for the layout, so message() receives
        // events from then on.
        registerEventBus();
        return R.layout.activity_personal_homepage;
    }

    /**
     * On success isShielded is cleared and the button shows "屏蔽TA". On failure the button shows
     * the blocked style and isShielded stays true, so the next tap again tries removeBlacklist.
     */
    @Override
    public void showRemoveBlacklistResult(boolean isSuccessful) {
        if (isSuccessful) {
            this.isShielded = false;
            tvShield.setText("屏蔽TA");
            tvShield.setBackgroundResource(R.drawable.shape_stoker_white_25);
            tvShield.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_personal_shield_ta),
                    null, null, null);
        } else {
            tvShield.setText("已屏蔽");
            tvShield.setBackgroundResource(R.drawable.shape_bg_80_white_25);
            tvShield.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_personal_no_shield),
                    null, null, null);
        }
    }

    /**
     * 通过EventBus更新关注信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(TaskFollowNumBus bus) {
        // Views are nulled by the binding's unbind, so an event that arrives after that is
        // ignored.
        if (tvFansCount != null && bus != null) {
            tvFansCount.setText(bus.followNum);
            hasFollowHim = bus.isFollow;
            refreshFollowButton();
        }
    }

    /**
     * Keeps followType in step with the button: "2" when already followed, so a tap asks for
     * confirmation before followFans, and "1" otherwise, which sends followFans at once.
     */
    private void refreshFollowButton() {
        if (hasFollowHim) {
            followType = "2";
            tvFollow.setText("已关注");
            tvFollow.setBackgroundResource(R.drawable.shape_bg_80_white_25);
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_follow_w_full),
                    null, null, null);
        } else {
            followType = "1";
            tvFollow.setText("关注TA");
            tvFollow.setBackgroundResource(R.drawable.shape_stoker_white_25);
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_follow_w),
                    null, null, null);
        }
    }


    @Override
    public void initViews() {
        super.initViews();
        ivPersonalClose.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        tvShield.setOnClickListener(this);

        //是否是个人信息界面
        Intent intent = getIntent();
        // Each extra is read only when present, so missing keys keep the defaults: isSelfPage
        // false, userId null, hasFollowHim false and needChatEntrance false.
        if (null != intent) {
            if (intent.hasExtra("isPersonal")) {
                isSelfPage = intent.getBooleanExtra("isPersonal", false);
            }
            if (intent.hasExtra("UserID")) {
                userId = intent.getStringExtra("UserID");
            }
            if (intent.hasExtra("isHasFollowHim")) {
                hasFollowHim = intent.getBooleanExtra("isHasFollowHim", false);
            }
            if (intent.hasExtra("IsNeedChatEntrance")) {
                needChatEntrance = intent.getBooleanExtra("IsNeedChatEntrance", false);
            }
        }
        // Without stored user info currentUserId stays null, the follow button is not refreshed
        // here, and an own page keeps the userId taken from the intent.
        currentUser = UserUtils.getUserInfo2();
        if (currentUser != null) {
            currentUserId = currentUser.getId() + "";
            if (isSelfPage) {//是个人从个人中心进入的首页
                tvFollow.setVisibility(View.GONE);
                tvMessage.setVisibility(View.GONE);
                tvShield.setVisibility(View.GONE);
                llShieldAndFollow.setVisibility(View.GONE);
                // On the own page the UserID extra is ignored and the signed-in user's id is used
                // for every request.
                userId = currentUser.getId() + "";
            } else {
                refreshFollowButton();
            }
        }


        // The own page's badge comes from local VIP state, because showPersonalPage skips the
        // badge when isSelfPage is true.
        if (isSelfPage) {
            ivVipMark.setVisibility(UserUtils.isVip() ? View.VISIBLE : View.INVISIBLE);
            if (UserUtils.isVip()) {
                UserUtils.setVipMark(this, ivVipMark);
            }
        }
        // Runs after the own-page hiding above, so this extra can show the chat entrance again.
        if (needChatEntrance) {
            tvMessage.setVisibility(View.VISIBLE);
        }
        tvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true to checkContentShield, where the check in initData passes false.
                chatRequested=true;
                if (presenter != null) {
                    ((UserProfilePresenter) presenter).checkContentShield(PersonalPageActivity.this, userId, true);
                }
            }
        });
    }

    /**
     * true sets isShielded and the blocked style. false only restyles the button and leaves
     * isShielded as it was.
     */
    @Override
    public void showBlockResult(boolean isShielded) {
        if (isShielded) {
            this.isShielded = true;
            tvShield.setText("已屏蔽");
            tvShield.setBackgroundResource(R.drawable.shape_bg_80_white_25);
            tvShield.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_personal_no_shield),
                    null, null, null);
        } else {
            tvShield.setText("屏蔽TA");
            tvShield.setBackgroundResource(R.drawable.shape_stoker_white_25);
            tvShield.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_personal_shield_ta),
                    null, null, null);
        }
    }

    @Override
    public void fansFollowResult(boolean isSuccessful) {

    }

    private UserInfoModel currentUser;
    /**
     * String form of the signed-in user's id, compared with the loaded profile's ID.
     */
    private String currentUserId;
    //是否为本人的个人首页
    private boolean isSelfPage;
    //是否需要聊天入口
    private boolean needChatEntrance = false;
    // 是否已关注TA
    private boolean hasFollowHim;
    /**
     * Either "1" or "2", kept by refreshFollowButton and sent unchanged to followFans.
     */
    private String followType = "1";// 关注类型
    /**
     * Profile being shown. It comes from the UserID extra or the own id and goes into every
     * presenter call and the chat intent; it stays null when neither applies.
     */
    private String userId;
    private PersonalPageTaskAdapter taskAdapter;//展示用户发布的任务
    //分页加载的变量
    private int pageIndex = 1;
    /**
     * Server-side task total from the first page; load-more stops once the adapter holds this many
     * items.
     */
    private int totalCount;   //服务器返回数据的总长度
    /**
     * Head image URL of the last loaded profile; it is passed to saveChatList when a chat opens.
     */
    private String headImg;

    @BindView(R.id.tvShield)
    TextView tvShield;

    @BindView(R.id.tvRealNameMark)
    TextView tvRealNameMark;
    private boolean isRealName = false;

    @BindView(R.id.llShieldAndFollow)
    LinearLayout llShieldAndFollow;
    /**
     * Chooses between removeBlacklist and addBlacklist when the block button is tapped.
     */
    private boolean isShielded = false;
    @BindView(R.id.tvPersonalCreditRating)
    TextView tvPersonalCreditRating;
    @BindView(R.id.tvPersonalCreditNum)
    TextView tvPersonalCreditNum;

    @Override
    public void initData() {
        super.initData();


        //监听
        sfl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is advanced before the check, even when nothing more is requested;
                // onRefresh resets it. Example: total 25 with 20 items shown leaves 5 > 0, so page
                // 2 is requested; with 25 shown it leaves 0, so the footer shows no more data.
                pageIndex++;
                if (pageIndex > 0 && taskAdapter != null) {
                    if (totalCount - taskAdapter.getData().size() > 0) {
                        footer.setNoMoreData(false);
                        //获取更多数据
                        ((UserProfilePresenter) presenter).loadUserIndex(PersonalPageActivity.this, "" + userId, pageIndex, 1);
                    } else {
                        footer.setNoMoreData(true);
                    }
                }
                //加载完成以后完成本次的刷新
                sfl.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads page 1 with 1 as the last argument, like load-more.
                pageIndex = 1;
                //请求数据 重新刷新
                ((UserProfilePresenter) presenter).loadUserIndex(PersonalPageActivity.this, "" + userId, 1, 1);
                //完成本次刷新
                sfl.finishRefresh();
            }
        });
        // The list never scrolls on its own; its content scrolls with the rest of the page inside
        // the refresh layout, with nested scrolling turned off below.
        LinearLayoutManager taskLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {//禁止RecyclerView内部滑动
                return false;
            }
        };
        rvPublishTask.setLayoutManager(taskLayoutManager);
        taskAdapter = new PersonalPageTaskAdapter(this);
        rvPublishTask.setAdapter(taskAdapter);
        rvPublishTask.setNestedScrollingEnabled(false);  //解决滑动冲突
        // Keeps the list from taking focus. Once the list is ready, page 1 is requested with 0 as
        // the last argument, where refresh and load-more pass 1, and the block state is checked
        // with false.
        rvPublishTask.setFocusable(false);
        //载入互助任务
        presenter.loadUserIndex(this, userId, 1, 0);
        //仅查看是否为拉黑关系
        ((UserProfilePresenter) presenter).checkContentShield(PersonalPageActivity.this, userId, false);
        //对于互助任务的列表监听点击
        /**
         * 接入任务详情
         */
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data; the task id is sent as a string
                // under TaskId.
                PersonalPageBeen.PersonalPageDataBeen.PersonalPageDataPageBeen.PersonalPageDataListBeen taskBeen = (PersonalPageBeen.PersonalPageDataBeen.PersonalPageDataPageBeen.PersonalPageDataListBeen) adapter.getData().get(position);
                Intent intent = new Intent(PersonalPageActivity.this, TaskDetailActivity.class);
                intent.putExtra("TaskId", "" + taskBeen.getId());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPersonalClose:
                //关闭窗口
                finish();
                break;
            case R.id.tvFollow:
                // The own page ignores follow taps, even if the button were visible.
                if (isSelfPage) {
                    return;
                }
                // When already followed, followFans is sent only after the user confirms the
                // dialog.
                if (followType.equals("2")) {
                    FollowDialog fd = (FollowDialog) new XPopup.Builder(context)
                            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                            .asCustom(new FollowDialog(this, "确认取消关注？"));
                    fd.setFollowOnClick(new FollowDialog.FollowOnClick() {
                        @Override
                        public void onItemFollowSureOnClick() {
                            ((UserProfilePresenter) presenter).followFans(PersonalPageActivity.this, followType, userId);
                        }
                    });
                    fd.show();
                } else {
                    ((UserProfilePresenter) presenter).followFans(PersonalPageActivity.this, followType, userId);
                }
                break;
            case R.id.tvShield:
                // chatRequested is cleared for a block action, while a tap on tvMessage sets it.
                chatRequested = false;
                if (presenter != null) {
                    if (isShielded) {
                        ((UserProfilePresenter) presenter).removeBlacklist(PersonalPageActivity.this, userId);
                    } else {
                        ((UserProfilePresenter) presenter).addBlacklist(PersonalPageActivity.this, userId);
                    }
                }
                break;

        }
    }

    /**
     * Builds a single chat with the shown user, opens ChatActivity and records the conversation in
     * the chat list.
     */
    private void startChat() {

        CreateImMsgHttpBeen createImMsgHttpBeen = new CreateImMsgHttpBeen();
        createImMsgHttpBeen.setChatType(1);
        createImMsgHttpBeen.setType(1);
        // Without stored user info there is no own id, so no chat is opened.
        UserInfoModel myInfo = UserUtils.getUserInfo2();
        if (myInfo == null) {
            return;
        }
        createImMsgHttpBeen.setUserId(myInfo.getId() + "");//我的Id
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("TargetId", userId);
        intent.putExtra("CustomerService", false);
        intent.putExtra("isSingle", true);
        // Example: targetAppType 1 sends an empty TargetAppKey; 2 sends the fixed key string.
        intent.putExtra("TargetAppKey", targetAppType==1 ? "" :"YOUR_TARGET_APP_KEY");
        // The nickname is read back from the view, so it is the one from the last showPersonalPage
        // call, or empty if none arrived.
        String nickName = nicName.getText().toString().trim();
        intent.putExtra("NickName", nickName);
        intent.putExtra("CreateMsg", createImMsgHttpBeen);
        // The chat id is built from both user ids, and the same id goes into the intent and into
        // saveChatList.
        String id = MessageBuilder.getChatId(userId, createImMsgHttpBeen.getUserId());
        intent.putExtra("ChatID", id);
        context.startActivity(intent);
        MessageBuilder.saveChatList(id, createImMsgHttpBeen.getUserId(), false, userId, nickName, headImg, "", -1, 0);
    }
}
