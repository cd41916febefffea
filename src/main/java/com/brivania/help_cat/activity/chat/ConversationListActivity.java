/*
 * Shows the signed-in user's locally stored conversations, filtered by a category chosen from a
 * five-column grid or from a popup opened by the screen icon. Every change goes through
 * loadConversations, which replaces the list and its empty view, refreshes the category red dots
 * and posts the total unread count over EventBus. A load runs on resume, on a category change,
 * after pin or delete, and when either of the two refresh events arrives. Tapping a row opens
 * ChatActivity with extras that depend on whether the conversation is a group, and a long press
 * offers pin or delete.
 */
package com.brivania.help_cat.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.XPopup;
import com.brivania.help_cat.adpater.MsgTypeAdapter;
import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.model.bus.ConversationListRefreshBus;
import com.brivania.help_cat.model.bus.ConversationReadStatusBus;
import com.brivania.help_cat.model.bus.JGUnReadCountBus;
import com.brivania.help_cat.presenter.EmptyPresenter;
import com.brivania.help_cat.utils.GlideUtils;
import com.brivania.help_cat.utils.MessageTimeFormatter;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.view.NoticeView;
import com.brivania.help_cat.widget.pop.ConversationScreenOperationPopup;
import com.calleno.im_lib.entity.ChatListInfoDb;
import com.calleno.im_lib.util.MessageBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;

/**
 * 会话列表：本地存储的会话（MessageBuilder），按消息分类筛选，置顶、删除，未读数通知首页红点
 */
public class ConversationListActivity extends ImMvpActivity<NoticeView, EmptyPresenter> implements NoticeView {
    private static final int PAGE_SIZE = 50;

    private MsgTypeAdapter msgTypeAdapter;
    private ConversationAdapter conversationAdapter;
    private TextView tvEmpty;
    private String userId;
    /** Category shown: 0 all one-to-one chats, else the MsgTypeAdapter index (2 appeal, 3 complaint, 4 task, 5 service). */
    private int msgType = 0;

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation_list;
    }

    @Override
    public void initViews() {
        // Falls back to an empty id when no user info is stored; otherwise the numeric id is
        // turned into text, because every MessageBuilder query takes the id as a string.
        userId = SessionUtils.getUserInfo2() == null ? "" : SessionUtils.getUserInfo2().getId() + "";
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        tvEmpty = findViewById(R.id.tvEmpty);
        RecyclerView rvMsgType = findViewById(R.id.rvMsgType);
        rvMsgType.setLayoutManager(new GridLayoutManager(this, 5));
        msgTypeAdapter = new MsgTypeAdapter();
        rvMsgType.setAdapter(msgTypeAdapter);
        // The red dot from the caller's intent wins, and the stored unread-system-message flag is
        // used only when the extra is absent.
        msgTypeAdapter.initMsgTypes(getIntent().getBooleanExtra("IsShowSysMsgRedBot", SessionUtils.hasUnreadSystemMsg()));
        msgTypeAdapter.setOnMsgTypeChoice((title, index) -> {
            // Index 1 is the system category, which opens its own screen instead of filtering this
            // list, so its red dot is cleared here.
            if (index == 1) {
                msgTypeAdapter.clearSystemRedBot();
                startActivity(new Intent(context, SysMsgActivity.class));
            } else {
                showType(index);
            }
            return Unit.INSTANCE;
        });
        RecyclerView rvConversation = findViewById(R.id.rvConversation);
        rvConversation.setLayoutManager(new LinearLayoutManager(this));
        conversationAdapter = new ConversationAdapter();
        rvConversation.setAdapter(conversationAdapter);
        conversationAdapter.setOnItemClickListener((adapter, view, position) -> openChat(conversationAdapter.getItem(position)));
        ImageView ivScreen = findViewById(R.id.ivScreen);
        ivScreen.setOnClickListener(v -> {
            ConversationScreenOperationPopup pop = new ConversationScreenOperationPopup(context);
            // Popup positions skip the system category: position 0 maps to 0 (all), and any other
            // position p maps to p + 1, so position 1 gives 2 (appeal) and position 4 gives 5
            // (service).
            pop.setMoreOperation((position, title) -> showType(position == 0 ? 0 : position + 1));
            new XPopup.Builder(context).atView(ivScreen).asCustom(pop).show();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up read and unread changes made in ChatActivity or
        // SysMsgActivity.
        loadConversations();
    }

    private void showType(int type) {
        msgType = type;
        TextView tvTitle = findViewById(R.id.tvTitle);
        // Category indexes are 1-based while the adapter data is 0-based, so type 2 (appeal) reads
        // its title from item 1 and type 5 (service) from item 4.
        tvTitle.setText(type == 0 ? "消息" : msgTypeAdapter.getData().get(type - 1).getExplainMsgType());
        loadConversations();
    }

    /**
     * Reads the conversations of the chosen category, refreshes the category red dots and tells the
     * main screen how many conversations are unread.
     */
    private void loadConversations() {
        // Only appeal and complaint conversations are queried as groups.
        boolean group = msgType == 2 || msgType == 3;
        // MsgTypeAdapter numbers appeal 2 and complaint 3; the store asks 3 for appeals and 4 for complaints.
        int groupType = msgType == 2 ? 3 : msgType == 3 ? 4 : msgType;
        // The adapter gets the first PAGE_SIZE rows, and the last flag is true only for the
        // all-chats category.
        conversationAdapter.setNewData(MessageBuilder.getChatListLimit(userId, 0, PAGE_SIZE, group, groupType, msgType == 0));
        tvEmpty.setVisibility(conversationAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // The red dots are written by fixed position, so they are only touched when all five
        // categories are present. Items 1, 2 and 4 are appeal, complaint and service, and the task
        // and system dots are left alone.
        if (msgTypeAdapter.getData().size() == 5) {
            msgTypeAdapter.getData().get(1).setMsgIsShowRed(MessageBuilder.getChatMessageAppeal(userId) > 0);
            msgTypeAdapter.getData().get(2).setMsgIsShowRed(MessageBuilder.getChatMessageComplaint(userId) > 0);
            msgTypeAdapter.getData().get(4).setMsgIsShowRed(MessageBuilder.getChatMessageCustom(userId) > 0);
            msgTypeAdapter.notifyDataSetChanged();
        }
        // The count covers every conversation of the user, not just the category shown, so it is
        // always the same whichever filter is active.
        EventBus.getDefault().post(new JGUnReadCountBus(MessageBuilder.getAllUnReadMsgCount(userId)));
    }

    private void openChat(ChatListInfoDb chat) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("ChatID", chat.getChatId());
        intent.putExtra("NickName", chat.getChatUserNickName());
        // Only an isCus value of exactly 1 marks the chat as customer service.
        intent.putExtra("CustomerService", chat.getIsCus() == 1);
        // For a group, the chat id also serves as the group id, and the title falls back to the
        // nickname when the group has no name.
        if (chat.getIsGroup()) {
            intent.putExtra("GroupId", chat.getChatId());
            intent.putExtra("GroupTitle", TextUtils.isEmpty(chat.getGroupName()) ? chat.getChatUserNickName() : chat.getGroupName());
        } else {
            intent.putExtra("isSingle", true);
            intent.putExtra("TargetId", chat.getTargetId());
            intent.putExtra("TargetAppKey", "");
        }
        startActivity(intent);
    }

    /** 置顶 / 删除 */
    private void showChatOperation(ChatListInfoDb chat) {
        // Item 0 pins the chat and item 1 deletes it for this user. Either way the list is
        // reloaded, so the new order or the removal shows at once.
        new AlertDialog.Builder(context)
                .setItems(new String[]{"置顶", "删除"}, (dialog, which) -> {
                    if (which == 0) {
                        MessageBuilder.setChatTop(chat.getChatId(), userId);
                    } else {
                        MessageBuilder.deleteChatSingleUser(chat.getChatId(), userId);
                    }
                    loadConversations();
                }).show();
    }

    /**
     * Both events run on the main thread because loadConversations touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationRefresh(ConversationListRefreshBus bus) {
        loadConversations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationRead(ConversationReadStatusBus bus) {
        loadConversations();
    }

    /**
     * Binds one ChatListInfoDb row: avatar, display name, last-message preview, formatted time and
     * an unread badge.
     */
    private class ConversationAdapter extends BaseQuickAdapter<ChatListInfoDb, BaseViewHolder> {
        ConversationAdapter() {
            super(R.layout.item_conversation);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChatListInfoDb item) {
            ImageView ivHead = helper.getView(R.id.ivHead);
            if (TextUtils.isEmpty(item.getChatUserHeadUrl())) {
                ivHead.setImageResource(R.drawable.icon_default_head);
            } else {
                GlideUtils.loadImageSimple(context, item.getChatUserHeadUrl(), ivHead);
            }
            // A group's own name is used first, then the nickname, then the target id as text, so
            // a row is never left without a name.
            helper.setText(R.id.tvNickName, item.getIsGroup() && !TextUtils.isEmpty(item.getGroupName()) ? item.getGroupName()
                    : TextUtils.isEmpty(item.getChatUserNickName()) ? "" + item.getTargetId() : item.getChatUserNickName());
            helper.setText(R.id.tvContent, lastMessage(item));
            String time = item.getCreateTime();
            // The time is formatted only when it is non-empty and all digits, so a missing or
            // non-numeric value shows blank instead of reaching parseLong.
            helper.setText(R.id.tvTime, TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time) ? ""
                    : new MessageTimeFormatter(context, Long.parseLong(time)).formatMessageTime());
            TextView tvUnRead = helper.getView(R.id.tvUnRead);
            tvUnRead.setVisibility(item.getUnReadMsgCount() > 0 ? View.VISIBLE : View.GONE);
            // The badge is hidden at 0 and capped in text, so 120 unread shows "99+" and 7 shows
            // "7".
            tvUnRead.setText(item.getUnReadMsgCount() > 99 ? "99+" : "" + item.getUnReadMsgCount());
            // The listener is set on every bind, so a recycled row always acts on the item it
            // currently shows.
            helper.itemView.setOnLongClickListener(v -> {
                showChatOperation(item);
                return true;
            });
        }

        /**
         * Non-text messages become a bracketed placeholder, and everything else shows the stored
         * latest text.
         */
        private String lastMessage(ChatListInfoDb item) {
            switch (item.getContentType()) {
                case 2:
                    return "[图片]";
                case 3:
                    return "[语音]";
                case 6:
                    return "[视频]";
                case 5:
                    return "[常见问题]";
                case 4:
                    // a one-to-one task card; a group's status note (ChatPresenter) is text, shown below
                    if (!item.getIsGroup()) return "[任务]";
                // An empty or null stored text shows as "" and never as null.
                default:
                    return TextUtils.isEmpty(item.getChatContentNewMsg()) ? "" : item.getChatContentNewMsg();
            }
        }
    }
}
