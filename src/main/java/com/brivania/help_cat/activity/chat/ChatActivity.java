/*
 * Runs the chat screen for one-to-one, customer service and appeal or complaint group chats.
 * initViews reads the intent extras to fix myId, targetId and chatId, makes sure a local chat-list
 * row exists, and wires the message list, emoji grid, app panel and group member strip. initData
 * then clears unread state and starts the request that fits the chat kind. Outgoing messages pass
 * through send, which either fires control messages with no storage or marks user messages before
 * handing them to ChatPresenter.SendMsgCallback. Incoming rows, read receipts and send-status
 * changes arrive through EventBus subscribers filtered by chatId, while shieldBlocked, set by the
 * shield-check callbacks, gates text, resend and image sends.
 */
package com.brivania.help_cat.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.XPopup;
import com.brivania.help_cat.activity.chat.historyfile.HistoryFileActivity;
import com.brivania.help_cat.adpater.ChatMessageAdapter;
import com.brivania.help_cat.adpater.EmoticonTextAdapter;
import com.brivania.help_cat.adpater.GroupMembersListAdapter;
import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.model.UserInfoModel;
import com.brivania.help_cat.model.bus.ConversationListRefreshBus;
import com.brivania.help_cat.model.bus.ConversationReadStatusBus;
import com.brivania.help_cat.model.bus.ImageEvent;
import com.brivania.help_cat.model.bus.JGUnReadCountBus;
import com.brivania.help_cat.model.bus.QuickReplyEditTextContentBus;
import com.brivania.help_cat.model.http.CreateImMsgHttpBeen;
import com.brivania.help_cat.model.http.ProhibitionUserHttpBeen;
import com.brivania.help_cat.model.im_been.ImageContent;
import com.brivania.help_cat.model.json.CheckUserIdExistBeen;
import com.brivania.help_cat.model.json.ImGroupMemberInfoBeen;
import com.brivania.help_cat.model.json.im_msg_ingo.IMMsgTaskGroupInfoDataJsonBeen;
import com.brivania.help_cat.model.json.im_msg_ingo.IMMsgTaskGroupInfoJsonBeen;
import com.brivania.help_cat.presenter.ImChatPresenter;
import com.brivania.help_cat.presenter.ImGroupPresenter;
import com.brivania.help_cat.presenter.chat.ChatPresenter;
import com.brivania.help_cat.service.IMDownloadFileService;
import com.brivania.help_cat.utils.EmoticonLoader;
import com.brivania.help_cat.utils.MediaPathResolver;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.utils.emoji.EmojiEntry;
import com.brivania.help_cat.utils.emoji.EmojiTable;
import com.brivania.help_cat.utils.keyboard.data.Emoticon;
import com.brivania.help_cat.utils.keyboard.data.EmoticonPageEntity;
import com.brivania.help_cat.view.ImChatView;
import com.brivania.help_cat.view.ImGroupView;
import com.brivania.help_cat.widget.SimpleAppsGridView;
import com.brivania.help_cat.widget.pop.MemberMoreOperationPopup;
import com.calleno.im_lib.call.Call;
import com.calleno.im_lib.call.Callback;
import com.calleno.im_lib.client.IMClientStar;
import com.calleno.im_lib.entity.AppMessage;
import com.calleno.im_lib.entity.ChatListInfoDb;
import com.calleno.im_lib.entity.ChatMsgListDb;
import com.calleno.im_lib.entity.ExtraParamTaskBeen;
import com.calleno.im_lib.entity.ExtraParamVoiceBeen;
import com.calleno.im_lib.entity.base.Response;
import com.calleno.im_lib.entity.bus.MessageSendStatusBus;
import com.calleno.im_lib.util.DaoUtilsStore;
import com.calleno.im_lib.util.MessageBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import im.taskgroup.ChatView;

/**
 * 聊天页：单聊、客服咨询、申诉/投诉群聊。消息存于本地（MessageBuilder），经 IMClientStar 发送，
 * 接收由 IMReceiverNotificationService 存储后以 ConversationListRefreshBus 通知本页。
 */
public class ChatActivity extends ImMvpActivity<ChatView, ChatPresenter> implements ChatView, ImChatView, ImGroupView, QuickReplyEditTextContentBus {
    /**
     * Request code for the image picker started in onAppMenu; onActivityResult ignores results
     * that carry any other code.
     */
    private static final int REQUEST_PICTURE = 1;

    /**
     * Signed-in user from SessionUtils. When it is null, initViews finishes the screen and
     * initData returns at once; the other methods dereference it without a check.
     */
    private UserInfoModel userInfo;
    private String myId;
    /**
     * Key of this conversation in local storage. The refresh, read-status and send-status handlers
     * drop events whose chat id differs from it.
     */
    private String chatId;
    /**
     * Peer user id in single chats and the group id otherwise. showTaskCard parses it as a long,
     * so in that path it must be numeric.
     */
    private String targetId;
    private String groupId;
    private String groupTitle;
    private boolean isSingle;
    private boolean isCustomerService;
    /** Set when the blacklist check fails: nothing can be sent. */
    private boolean shieldBlocked;
    /**
     * Local chat-list row for chatId and myId. initViews creates it if it is missing, send copies
     * its group business type into each stored message, and showGroupInfo updates it.
     */
    private ChatListInfoDb chatInfo;
    private ChatMessageAdapter adapter;
    private ListView lvChat;
    private EditText etContent;
    private GridView gvEmoji;
    private FrameLayout flApps;
    private RecyclerView rvGroupMembers;
    /**
     * Stays null until showGroupInfo receives data with info; showGroupOperation tolerates the
     * null.
     */
    private IMMsgTaskGroupInfoDataJsonBeen groupInfo;
    private ImChatPresenter imChatPresenter;
    private ImGroupPresenter imGroupPresenter;

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initViews() {
        userInfo = SessionUtils.getUserInfo2();
        // The return matters because finish only queues closing, and every line below uses
        // userInfo.
        if (userInfo == null) {
            finish();
            return;
        }
        myId = userInfo.getId() + "";
        Intent intent = getIntent();
        isSingle = intent.getBooleanExtra("isSingle", false);
        isCustomerService = intent.getBooleanExtra("CustomerService", false);
        groupId = intent.getStringExtra("GroupId");
        // A group chat addresses the group itself, so its target is the group id.
        targetId = isSingle ? intent.getStringExtra("TargetId") : groupId;
        chatId = intent.getStringExtra("ChatID");
        // When the caller passes no ChatID, a single chat derives it from both user ids through
        // MessageBuilder.getChatId, and a group chat uses the group id.
        if (TextUtils.isEmpty(chatId)) {
            chatId = isSingle ? MessageBuilder.getChatId(targetId, myId) : groupId;
        }
        String nickName = intent.getStringExtra("NickName");
        groupTitle = isSingle ? "" : intent.getStringExtra("GroupTitle");
        // Title precedence is the GroupTitle extra, then NickName, then "客服" for customer service,
        // then the raw targetId. A single chat with no nickname that is not customer service
        // therefore shows the peer's id.
        String title = !TextUtils.isEmpty(intent.getStringExtra("GroupTitle")) ? intent.getStringExtra("GroupTitle")
                : !TextUtils.isEmpty(nickName) ? nickName : isCustomerService ? "客服" : targetId;
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());

        chatInfo = MessageBuilder.getChatSingleUser(chatId, myId);
        // First open of this conversation: save a row flagged as a group when not single, named by
        // the nickname or else the title, then read it back so chatInfo refers to the stored row.
        if (chatInfo == null) {
            MessageBuilder.saveChatList(chatId, myId, !isSingle, targetId, TextUtils.isEmpty(nickName) ? title : nickName, "", "", -1, isCustomerService ? 1 : 0);
            chatInfo = MessageBuilder.getChatSingleUser(chatId, myId);
        }
        lvChat = findViewById(R.id.lvChat);
        adapter = new ChatMessageAdapter(this, chatInfo, new ChatMessageAdapter.MessageLongClickListener() {
            @Override
            public void onItemLongClick(int position, View v) {
                showMessageOperation(adapter.getMessageAt(position));
            }
        });
        lvChat.setAdapter(adapter);
        // Opens scrolled to the newest message.
        lvChat.setSelection(adapter.getCount() - 1);
        lvChat.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops with the first row visible, older history is loaded and the
                // old first row is kept in view. With 20 rows before and 40 after loading,
                // selection becomes 40 - 20 = 20, which is that row's new index.
                if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0) {
                    int before = adapter.getCount();
                    adapter.loadMoreHistory();
                    lvChat.setSelection(adapter.getCount() - before);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        etContent = findViewById(R.id.etContent);
        findViewById(R.id.btnSend).setOnClickListener(v -> sendText());
        gvEmoji = findViewById(R.id.gvEmoji);
        // LinkedHashMap keeps EmojiTable order in the grid. A repeated code keeps its first
        // position but takes the later resource id.
        LinkedHashMap<String, Integer> emojis = new LinkedHashMap<>();
        for (EmojiEntry emoji : EmojiTable.EMOJIS) emojis.put(emoji.code, emoji.resourceId);
        int columns = 8; // gvEmoji's numColumns; the delete button takes the last cell
        // (n + columns) / columns is ceil((n + 1) / 8) rows, enough for every emoji plus the
        // delete cell. For example, 39 emojis give 47 / 8 = 5 rows of 40 cells, and 40 emojis give
        // 6.
        gvEmoji.setAdapter(new EmoticonTextAdapter(this, new EmoticonPageEntity<>(EmoticonLoader.fromMap(emojis),
                columns, (emojis.size() + columns) / columns, true), this::onEmoticonClick));
        flApps = findViewById(R.id.flApps);
        flApps.addView(new SimpleAppsGridView(this, !isSingle));
        findViewById(R.id.ivEmoji).setOnClickListener(v -> togglePanel(gvEmoji));
        findViewById(R.id.ivAdd).setOnClickListener(v -> togglePanel(flApps));

        rvGroupMembers = findViewById(R.id.rvGroupMembers);
        rvGroupMembers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        View ivMore = findViewById(R.id.ivMore);
        // The more-operations menu exists only for group chats.
        ivMore.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        ivMore.setOnClickListener(this::showGroupOperation);
        findViewById(R.id.tvHistoryFile).setOnClickListener(v -> startActivity(new Intent(this, HistoryFileActivity.class).putExtra("ChatID", chatId)));
        // Two presenters besides the MVP one; they are attached here and detached in onDestroy.
        imChatPresenter = new ImChatPresenter();
        imChatPresenter.attachView(this);
        imGroupPresenter = new ImGroupPresenter();
        imGroupPresenter.attachView(this);
    }

    @Override
    public void initData() {
        if (userInfo == null) return;
        // The peer is told about reading only when the row had unread messages; the local counters
        // are cleared either way.
        markRead(chatInfo.getUnReadMsgCount() > 0);
        // An optional CreateMsg extra is posted once, each time the screen opens.
        CreateImMsgHttpBeen createMsg = (CreateImMsgHttpBeen) getIntent().getSerializableExtra("CreateMsg");
        if (createMsg != null) {
            presenter.createImMsg(createMsg);
        }
        // Group chats load group info, which drives showGroupInfo. Customer service asks for its
        // question list without storing the request. Only plain single chats run the shield check,
        // whose callbacks set shieldBlocked and may offer the task card.
        if (!isSingle) {
            presenter.loadGroupInfo("", groupId);
        } else if (isCustomerService) {
            // 客服：请求常见问题列表（服务端以 businessType 18 回复）
            send(MessageBuilder.createRequestQuestionMessage(myId, targetId, userInfo.getToken(), "", userInfo.getNickName(), userInfo.getHeadImg(), chatId, 1), false);
        } else {
            presenter.checkShield(targetId);
        }
    }

    private void togglePanel(View panel) {
        // Visibility is read before both panels are hidden, so tapping the icon of the open panel
        // closes it, tapping the other icon swaps panels, and at most one panel shows.
        boolean show = panel.getVisibility() != View.VISIBLE;
        gvEmoji.setVisibility(View.GONE);
        flApps.setVisibility(View.GONE);
        panel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears this chat's unread count, tells the main screen's red dot, and in one-to-one chats with
     * something new tells the peer that its messages were read (businessType 20).
     */
    private void markRead(boolean notifyPeer) {
        // Zeroes the unread count on the chat row and on appeal messages, then posts the total
        // unread count across all of this user's chats.
        MessageBuilder.getChatListUpdateReadCount(chatId, "", 0, 0, myId, "", "", 0);
        MessageBuilder.getChatMessageAppealUpdateReadCount(chatId, myId);
        EventBus.getDefault().post(new JGUnReadCountBus(MessageBuilder.getAllUnReadMsgCount(myId)));
        // Group chats only get the local clear.
        if (notifyPeer && isSingle) {
            send(MessageBuilder.createTextMessageRead(myId, targetId, "", userInfo.getToken(), userInfo.getNickName(), userInfo.getHeadImg(), chatId, false, isCustomerService ? 1 : 0, ""), false);
        }
    }

    private void sendText() {
        String text = etContent.getText().toString();
        // Whitespace-only input is rejected, but non-blank text is sent untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            showToast("请输入消息内容");
            return;
        }
        // Checked after the empty test, so the empty-input toast takes precedence.
        if (shieldBlocked) {
            showToast("对方已将你拉黑或你已将对方拉黑，无法发送消息");
            return;
        }
        send(MessageBuilder.createTextMessage(myId, targetId, text, userInfo.getToken(), userInfo.getNickName(), userInfo.getHeadImg(), chatId, !isSingle, isCustomerService ? 1 : 0, groupTitle), true);
        // The input is cleared as soon as the message is handed off, without waiting for the send
        // result.
        etContent.setText("");
    }

    /**
     * A stored message is written as sending; ChatPresenter.SendMsgCallback saves it once written and
     * the refresh event shows it here. Control messages are only written.
     */
    private void send(AppMessage message, boolean store) {
        // Control messages such as read receipts and question requests get an empty callback, so
        // their results are ignored and nothing is stored.
        if (!store) {
            IMClientStar.getInstance().sendMsgUICallback(MessageBuilder.createRequest(message), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                }
            });
            return;
        }
        // The message and its head carry separate status fields, so both are set.
        message.setMsgStatus(3);
        message.getHead().setMsgStatus(3);
        // Each stored message takes the business type held on the chat row, which showGroupInfo
        // fills in for groups.
        message.getHead().setGroupBusinessType(chatInfo.getGroupBusinessType());
        IMClientStar.getInstance().sendMsgUICallback(MessageBuilder.createRequest(message), new ChatPresenter.SendMsgCallback(message, userInfo));
    }

    /** 复制、删除，发送失败的文字可重新发送 */
    private void showMessageOperation(ChatMsgListDb msg) {
        // Resend is offered only when msgType is 1, the kind showTaskCard uses for a message from
        // myId, with status -1 and contentType 1, because only text is rebuilt through
        // createTextMessage.
        boolean resend = msg.getMsgType() == 1 && msg.getMsgStatus() == -1 && msg.getContentType() == 1;
        List<String> items = new ArrayList<>(Arrays.asList("复制", "删除"));
        if (resend) items.add("重新发送");
        // Index 0 copies, 1 deletes and 2 resends; index 2 exists only when resend was added.
        new AlertDialog.Builder(this).setItems(items.toArray(new String[0]), (dialog, which) -> {
            if (which == 0) {
                SessionUtils.copyToClipboard(context, msg.getChatContentMsg());
                return;
            }
            // A blocked resend returns before deleting, so the failed message stays.
            if (which == 2 && shieldBlocked) {
                showToast("对方已将你拉黑或你已将对方拉黑，无法发送消息");
                return;
            }
            // Resend deletes the failed row from storage and the list, then sends a new text
            // message with the same content, so it gets a fresh id and lands at the end.
            MessageBuilder.deleteChatMsg(chatId, msg.get_msgId(), myId);
            adapter.removeMessage(msg);
            if (which == 2) {
                send(MessageBuilder.createTextMessage(myId, targetId, msg.getChatContentMsg(), userInfo.getToken(), userInfo.getNickName(), userInfo.getHeadImg(), chatId, !isSingle, isCustomerService ? 1 : 0, groupTitle), true);
            }
        }).show();
    }

    /**
     * Linear scan by message id over the loaded rows, so the cost grows with the size of the list.
     */
    private boolean isShown(ChatMsgListDb row) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getMessageAt(i).get_msgId().equals(row.get_msgId())) return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationRefresh(ConversationListRefreshBus bus) {
        ChatListInfoDb chat = bus.getChatListInfoDb();
        if (chat == null || !chatId.equals(chat.getChatId())) return;
        // Loads the row for the chat's latest msgId from this conversation.
        ChatMsgListDb row = MessageBuilder.getChatMessageOrderBySingle(chatId, myId, "" + chat.getMsgId());
        // A missing row or a repeated refresh for the same message adds nothing.
        if (row == null || isShown(row)) return;
        adapter.appendMessage(row);
        lvChat.setSelection(adapter.getCount() - 1);
        // msgType 2 rows come from the other side; with the screen open they are marked read at
        // once and the peer is told.
        if (row.getMsgType() == 2) {
            markRead(true);
            // contentType 3 rows with extra params carry ExtraParamVoiceBeen data;
            // IMDownloadFileService gets the content URL, message id, chat id and parsed duration.
            if (row.getContentType() == 3 && !TextUtils.isEmpty(row.getExtraParam())) {
                Intent download = new Intent(this, IMDownloadFileService.class);
                download.putExtra("Url", row.getChatContentMsg());
                download.putExtra("MsgID", "" + row.get_msgId());
                download.putExtra("chatId", chatId);
                download.putExtra("Duration", JSON.parseObject(row.getExtraParam(), ExtraParamVoiceBeen.class).getDuration());
                startService(download);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadStatus(ConversationReadStatusBus bus) {
        if (chatId.equals(bus.getChatId())) {
            // Reacts only to receipts for this chat id.
            adapter.updateReadStatus(0, chatId, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendStatus(MessageSendStatusBus bus) {
        if (chatId.equals(bus.getChatId())) {
            // Send-status events are routed to the adapter by status, chat id and message id.
            adapter.updateMessageStatus(bus.getStatus(), bus.getChatId(), bus.getMsgId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppMenu(ImageEvent event) {
        // App-panel flags: 1 opens the image picker, 4 opens SendFileActivity with the peer and
        // its app key passed through from this screen's intent, 8 lists quick replies; other flags
        // do nothing.
        if (event.getFlag() == 1) {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICTURE);
        } else if (event.getFlag() == 4) {
            startActivity(new Intent(this, SendFileActivity.class).putExtra("TargetId", targetId).putExtra("TargetAppKey", getIntent().getStringExtra("TargetAppKey")));
        } else if (event.getFlag() == 8) {
            String[] replies = getResources().getStringArray(R.array.chat_quick_replies);
            // A chosen reply only fills the input and is not sent.
            new AlertDialog.Builder(this).setItems(replies, (dialog, which) -> setQuickReplyEidt(replies[which])).show();
        }
    }

    @Override
    public void setQuickReplyEidt(String quickReplyContent) {
        etContent.setText(quickReplyContent);
        // Places the cursor after the inserted text.
        etContent.setSelection(quickReplyContent.length());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with RESULT_OK and data goes on.
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || data == null) return;
        String path = MediaPathResolver.INSTANCE.getPathFromIntent(this, data);
        // An unresolved path is dropped without a toast.
        if (TextUtils.isEmpty(path)) return;
        if (shieldBlocked) {
            showToast("对方已将你拉黑或你已将对方拉黑，无法发送消息");
            return;
        }
        // The callback's code 0 with content sends an image message built from content's image
        // link; any other outcome shows msg as a toast.
        new ImageContent().createImageContentFile(this, this, new File(path), (code, msg, content) -> {
            if (code == 0 && content != null) {
                send(MessageBuilder.createImgMessage(myId, targetId, content.getImg_link(), userInfo.getToken(), userInfo.getNickName(), userInfo.getHeadImg(), chatId, !isSingle, isCustomerService ? 1 : 0, groupTitle), true);
            } else {
                showToast(msg);
            }
        });
    }

    // ------------------------------------------------------------------ group chats

    private void showGroupOperation(View anchor) {
        IMMsgTaskGroupInfoJsonBeen info = groupInfo == null ? null : groupInfo.getInfo();
        int groupBusinessType = chatInfo.getGroupBusinessType();
        // Managers are users whose manager role string contains "3". Appeal groups (business type
        // 1) get menu 1, other groups get menu 2, and non-managers get -1.
        boolean manager = userInfo.getManagerRole() != null && userInfo.getManagerRole().contains("3");
        int menu = manager ? (groupBusinessType == 1 ? 1 : 2) : -1;
        // Without group info both ids are empty, so canRevoke cannot match myId.
        String recUserId = info == null || info.getUserId() == null ? "" : info.getUserId();
        String taskUserId = info == null || info.getTaskUserId() == null ? "" : info.getTaskUserId();
        // Revoke belongs to the receiving user in appeal groups and to the task owner otherwise. A
        // non-manager task owner in a type 2 group sees 审核记录 and 撤销.
        boolean canRevoke = (groupBusinessType == 1 ? recUserId : taskUserId).equals(myId);
        // The same titles MemberMoreOperationAdapter shows for this menu.
        List<String> titles = menu == 1 ? Arrays.asList("审核记录", "通过", "驳回", "记录违规", "封号", "违规记录", "历史审核")
                : menu == 2 ? Arrays.asList("审核记录", "记录违规", "封号", "违规记录", "结单", "历史审核")
                : canRevoke ? Arrays.asList("审核记录", "撤销") : Arrays.asList("审核记录");
        MemberMoreOperationPopup pop = new MemberMoreOperationPopup(this);
        // The popup gets the same inputs, so it decides the revoke item on its own terms.
        pop.complaintAndAppealGroupIsCanRevoke(groupBusinessType, recUserId, taskUserId, myId);
        pop.setAddOperationMenu(menu);
        // The tapped position is mapped back to a title, and recUserId is captured as it was when
        // the menu opened.
        pop.setMoreOperation((position, title) -> onGroupOperation(titles.get(position), groupBusinessType, recUserId));
        new XPopup.Builder(this).atView(anchor).asCustom(pop).show();
    }

    private void onGroupOperation(String title, int groupBusinessType, String recUserId) {
        // 审核记录, 违规记录 and 历史审核 reach default and do nothing here.
        switch (title) {
            case "通过":
            case "驳回":
                // 通过 maps to "1" and 驳回 to "2"; the group id and business type are each passed
                // twice.
                presenter.dealImMsg(groupId, title.equals("通过") ? "1" : "2", groupId, groupTitle, groupBusinessType, groupBusinessType, title);
                break;
            case "撤销":
                presenter.cancelImMsg(groupId, groupId, groupTitle, groupBusinessType);
                break;
            case "结单":
                // The remark is asked for first, and askText allows an empty one.
                askText("结单备注", remark -> presenter.endImMsg(groupId, remark, groupId, true, groupTitle, groupBusinessType, "1"));
                break;
            case "记录违规":
                // Violations and bans target recUserId, the receiving user, which is empty when
                // group info has not loaded.
                askText("违规原因", reason -> imChatPresenter.checkGroupStatus(groupId, recUserId, reason, "1"));
                break;
            case "封号":
                askText("封号原因", reason -> {
                    ProhibitionUserHttpBeen prohibition = new ProhibitionUserHttpBeen();
                    prohibition.setUserId(recUserId);
                    prohibition.setStatus("1");
                    prohibition.setReason(reason);
                    imGroupPresenter.checkGroupStatus(groupId, prohibition);
                });
                break;
            default:
                break;
        }
    }

    private interface TextAnswer {
        void onText(String text);
    }

    /**
     * The answer gets the trimmed text, possibly empty; cancel calls nothing.
     */
    private void askText(String title, TextAnswer answer) {
        EditText input = new EditText(this);
        new AlertDialog.Builder(this).setTitle(title).setView(input)
                .setPositiveButton("确定", (dialog, which) -> answer.onText(input.getText().toString().trim()))
                .setNegativeButton("取消", null).show();
    }

    @Override
    public void onGroupInfoLoaded(IMMsgTaskGroupInfoDataJsonBeen data) {
        showGroupInfo(data);
    }

    @Override
    public void showGroupInfo(IMMsgTaskGroupInfoDataJsonBeen data) {
        // Incomplete data is ignored, so groupInfo keeps the last complete value.
        if (data == null || data.getInfo() == null) return;
        groupInfo = data;
        adapter.setGroupInfo(data);
        IMMsgTaskGroupInfoJsonBeen info = data.getInfo();
        // The row is filed by the group's business (1 appeal, 2 complaint): GROUP_TYPE 1 appeal, 0 complaint.
        chatInfo.setGroupBusinessType(info.getGroupBusinessType());
        // Any other business type stores -1.
        chatInfo.setGroupType(info.getGroupBusinessType() == 1 ? 1 : info.getGroupBusinessType() == 2 ? 0 : -1);
        // Persists both values to the stored row for this chat and user, so they outlive this
        // screen.
        DaoUtilsStore.getInstance().getChatListDaoUtils().updateSql("UPDATE CHAT_LIST_INFO_DB SET GROUP_TYPE = ?, GROUP_BUSINESS_TYPE = ? WHERE CHAT_ID = ? and USER_ID = ?",
                new String[]{"" + chatInfo.getGroupType(), "" + chatInfo.getGroupBusinessType(), chatId, myId});
        // Strip order is customer service, task owner, then receiving user, with type codes -1, 1
        // and 0; an empty id skips its entry.
        List<ImGroupMemberInfoBeen> members = new ArrayList<>();
        addMember(members, info, info.getCusUserId(), "客服", "-1");
        addMember(members, info, info.getTaskUserId(), "任务主", "1");
        addMember(members, info, info.getUserId(), "接单用户", "0");
        // A new adapter each time replaces the previous strip.
        GroupMembersListAdapter membersAdapter = new GroupMembersListAdapter();
        rvGroupMembers.setAdapter(membersAdapter);
        membersAdapter.setNewData(members);
        rvGroupMembers.setVisibility(View.VISIBLE);
    }

    /**
     * The display name defaults to the user id and is replaced by the nickName and headImgUrl of a
     * matching member. If several match, the last wins, and a null member list counts as empty.
     */
    private void addMember(List<ImGroupMemberInfoBeen> members, IMMsgTaskGroupInfoJsonBeen info, String userId, String role, String type) {
        if (TextUtils.isEmpty(userId)) return;
        ImGroupMemberInfoBeen member = new ImGroupMemberInfoBeen();
        member.setDisplayName(userId);
        for (JSONObject m : info.getMembers() == null ? new ArrayList<JSONObject>() : info.getMembers()) {
            if (!userId.equals(m.getString("userId"))) continue;
            member.setDisplayName(m.getString("nickName"));
            member.setAvatarFile(m.getString("headImgUrl"));
        }
        member.setTypeExplain(role);
        member.setType(type);
        members.add(member);
    }

    @Override
    public void onCheckUserIdExist(CheckUserIdExistBeen been) {
    }

    @Override
    public void onShieldChecked(boolean shield) {
        // The shield argument is not read; clearing the flag offers the task card with a passing
        // result.
        shieldBlocked = false;
        showTaskCard(true, "");
    }

    @Override
    public void onShieldMessage(String msg) {
        // A block sets the flag, shows the server's message and offers the card with that message.
        shieldBlocked = true;
        showToast(msg);
        showTaskCard(false, msg);
    }

    /**
     * Opened from a task: its claim card (taskLook "1", with the shield check's answer) goes last in
     * the chat, shown only here; ChatMessageBinder sends it when its button is tapped.
     */
    private void showTaskCard(boolean shield, String shieldMsg) {
        Intent intent = getIntent();
        // Runs only when the screen was opened with a TaskId extra.
        if (TextUtils.isEmpty(intent.getStringExtra("TaskId"))) return;
        ExtraParamTaskBeen task = new ExtraParamTaskBeen();
        task.setTaskID(intent.getStringExtra("TaskId"));
        task.setTaskName(intent.getStringExtra("TaskName"));
        task.setTaskTitle(intent.getStringExtra("TaskTitle"));
        task.setTaskPrice(intent.getStringExtra("TaskPrice"));
        task.setTaskLook("1");
        task.setTaskMsgUserId(myId);
        task.setTaskTargetId(targetId);
        task.setCheckShieldResult(shield);
        task.setCheckShieldToastMsg(shieldMsg);
        // offered, not stored: ChatMessageBinder stores the card it sends in its place
        ChatMsgListDb card = new ChatMsgListDb();
        // The card id comes from MessageBuilder.getMsgId and must parse as a long, as must
        // targetId.
        card.set_msgId(Long.parseLong(MessageBuilder.getMsgId("")));
        card.setChatId(chatId);
        card.setUserId(myId);
        card.setSendUserId(myId);
        card.setTargetId(Long.parseLong(targetId));
        card.setCreateTime("" + System.currentTimeMillis());
        // contentType 4 marks the task card, and msgType 1 shows it as sent by myId.
        card.setContentType(4);
        card.setMsgType(1);
        card.setExtraParam(JSON.toJSONString(task));
        adapter.appendMessage(card);
        // Scrolls so the card, placed last, is visible.
        lvChat.setSelection(adapter.getCount() - 1);
    }

    @Override
    public void onEndChatResult(boolean result) {
        showToast("已结单");
    }

    @Override
    public void onBreakRuleResult(boolean result) {
        showToast("已记录违规");
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showImEndResult(boolean result) {
        showToast("已结单");
    }

    @Override
    public void showProhibitResult(boolean result) {
        showToast("已封号");
    }

    @Override
    protected void onDestroy() {
        // The null checks cover initViews finishing before the presenters were created.
        if (imChatPresenter != null) imChatPresenter.detachView();
        if (imGroupPresenter != null) imGroupPresenter.detachView();
        super.onDestroy();
    }

    /** 表情面板：插入所点的表情，删除键删去光标前的一个字符 */
    private void onEmoticonClick(Object emoticon, int actionType, boolean isDelBtn) {
        Editable text = etContent.getText();
        // Inserts at the selection start; any selected range is kept, not replaced.
        int end = etContent.getSelectionStart();
        if (isDelBtn) {
            // Deletes one code point, not one char. With "a😀" and the cursor at 3,
            // offsetByCodePoints gives 1, so both chars of the surrogate pair go; at the cursor
            // position 0 nothing happens.
            if (end > 0) text.delete(text.toString().offsetByCodePoints(end, -1), end);
        } else if (emoticon != null) {
            text.insert(end, ((Emoticon) emoticon).getContent());
        }
    }
}
