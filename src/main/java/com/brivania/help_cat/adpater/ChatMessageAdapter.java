/*
 * Feeds a list-based chat screen from ChatMsgListDb records. The constructor loads the newest page
 * of a conversation, loadMoreHistory puts older pages at the front, and the add and append methods
 * put new messages at the end. getItemViewType and createItemView map each message's content type
 * and direction to an item layout. getView caches that layout's widgets in a ChatViewHolder, sets
 * the time header, avatars and group role labels itself, and hands content-specific binding to
 * ChatMessageBinder, which is given the same message list. firstLoadCount, set by the constructor
 * and loadMoreHistory, decides where time headers fall.
 */
package com.brivania.help_cat.adpater;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hzbangbang.hzb.R;
import com.brivania.help_cat.activity.use.PersonalPageActivity;
import com.brivania.help_cat.controler.ChatMessageBinder;
import com.brivania.help_cat.model.json.im_msg_ingo.IMMsgTaskGroupInfoDataJsonBeen;
import com.brivania.help_cat.model.json.im_msg_ingo.IMMsgTaskGroupInfoJsonBeen;
import com.brivania.help_cat.utils.GlideUtils;
import com.brivania.help_cat.utils.ChatTextHelper;
import com.brivania.help_cat.utils.DialogUtils2;
import com.brivania.help_cat.utils.MessageTimeFormatter;
import com.brivania.help_cat.widget.pop.FollowDialog;
import com.calleno.im_lib.entity.ChatListInfoDb;
import com.calleno.im_lib.entity.ChatMsgListDb;
import com.calleno.im_lib.util.MessageBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 类描述：会话聊天消息Adapater(用列表显示)
 */
public class ChatMessageAdapter extends BaseAdapter {
	/**
	 * Number of messages asked for per query, on the first load and on each loadMoreHistory call;
	 * time headers also repeat every PAGE_SIZE rows.
	 */
	public final static int PAGE_SIZE = 18;
	private ChatMessageBinder controller;

	/** 消息类型：接收，发送 **/
	private final int TYPE_TEXT_SEND = 0;
	/**
	 * View type ids. The highest is 13, so getViewTypeCount must return at least 14, because
	 * BaseAdapter needs every type to lie in 0 to count minus 1. No constant takes 4, 5 or 10.
	 */
	private final int TYPE_TEXT_RECEIVE = 1;
	private final int TYPE_IMAGE_SEND = 2;
	private final int TYPE_IMAGE_RECEIVE = 3;
	private final int TYPE_VOICE_SEND = 6;
	private final int TYPE_VOICE_RECEIVE = 7;
	private final int TYPE_QUESTIONS_SEND = 11;
	private final int TYPE_QUESTIONS_RECEIVE = 12;
	private final int TYPE_VIDEO_SEND = 8;
	private final int TYPE_VIDEO_RECEIVE = 9;
	private final int TYPE_GROUP_CHANGE = 13;
	/**
	 * Rows in display order: index 0 is the top row, history pages go in at the front and new
	 * messages are appended at the end.
	 */
	private List<ChatMsgListDb> messages = new ArrayList<ChatMsgListDb>();
	private LayoutInflater inflater;
	private Context context;
	private Activity activity;
	private ChatListInfoDb chatInfo;
	private MessageLongClickListener longClickListener;
	private int screenWidth;
	/**
	 * Counter that starts at the first page size, grows by one per appended message, grows by
	 * firstLoadCount in advanceOffset and is reset to 0 by clearMessages.
	 */
	private int messageOffset;
	/**
	 * Size of the most recent history page: PAGE_SIZE after the constructor, then the count
	 * returned by the last loadMoreHistory call, which is 0 when that call returned none. getView
	 * aligns time headers to it.
	 */
	private int firstLoadCount = PAGE_SIZE;
	/**
	 * True only after a loadMoreHistory call returned at least one message; false at start and
	 * after an empty page.
	 */
	private boolean moreHistoryAvailable = false;
	private Dialog loadingDialog;
	/**
	 * Task group info that lets getView replace sender nicknames with role labels; null until
	 * setGroupInfo is called.
	 */
	private IMMsgTaskGroupInfoDataJsonBeen groupInfo;
	private String groupChatId;

	/**
	 * Reads the display metrics from the activity's window. If chatInfo is given, it loads the
	 * first PAGE_SIZE messages from offset 0 and builds the binder. With a null chatInfo the list
	 * stays empty and no binder or long-click listener is kept.
	 */
	public ChatMessageAdapter(Activity activity, ChatListInfoDb chatInfo, MessageLongClickListener longClickListener) {
		context = activity;
		this.activity = activity;
		DisplayMetrics outMetrics = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		this.inflater = LayoutInflater.from(this.context);
		this.chatInfo = chatInfo;
		if (chatInfo != null) {
			List<ChatMsgListDb> messageList = MessageBuilder.getChatMessageList(chatInfo.getChatId(), chatInfo.getUserId(), 0, firstLoadCount);
			messages = messageList;
			// The fetched page is reversed in place. loadMoreHistory flips its pages the same way
			// by inserting each item at index 0, so both paths give the same order.
			reverseList(messages);
			this.longClickListener = longClickListener;
			// The binder gets this exact list instance and the density from outMetrics. It is
			// created only here, so the bind calls in getView depend on a non-null chatInfo at
			// construction.
			controller = new ChatMessageBinder(this, this.activity, chatInfo, messages, outMetrics.density, longClickListener);
			messageOffset = firstLoadCount;
			// groupChatId is set only for group conversations; for one-to-one chats it stays null.
			if (chatInfo.getIsGroup()) {
				groupChatId = chatInfo.getChatId();
			}
		}
	}

	// This method should be called when it needs to append message at the end
	// of the list
	public void addMessage(ChatMsgListDb message) {
		// Unlike appendMessage, this neither refreshes sender names nor bumps messageOffset.
		messages.add(message);
		this.notifyDataSetChanged();
	}

	// This method should be called when it needs to append messages at the end
	// of the list
	public void addMessages(List<ChatMsgListDb> messageList) {
		// Same as addMessage for a batch: no name refresh and no offset change.
		messages.addAll(messageList);
		this.notifyDataSetChanged();
	}

	/**
	 * 当接收到新消息，发送方更新名字与头像
	 *
	 * @param message
	 *            ChatMsgListDb
	 */
	public void appendMessage(ChatMsgListDb message) {
		// For business types other than 18 and 19, every earlier row from the same sendUserId
		// takes the new message's nickname and head URL, so older bubbles show the sender's
		// current profile. Rows with an empty sendUserId are left alone.
		if (message.getBusinessType() != 18
				&& message.getBusinessType() != 19) {
			for (int i = 0; i < messages.size(); i++) {
				ChatMsgListDb dbMsg = messages.get(i);
				if (!TextUtils.isEmpty(dbMsg.getSendUserId()) && dbMsg.getSendUserId().equals(message.getSendUserId())) {
					dbMsg.setChatSendNickName(message.getChatSendNickName());
					dbMsg.setChatUserHeadUrl(message.getChatUserHeadUrl());
				}
			}
		}
		// The message is added after the refresh loop, so that loop only touches existing rows;
		// the offset then grows by one.
		messages.add(message);
		increaseOffset();
		this.notifyDataSetChanged();
	}
	public void clearMessages() {
		// Resets the offset to 0 but leaves firstLoadCount and moreHistoryAvailable as they were.
		messages.clear();
		messageOffset = 0;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	private void increaseOffset() {
		messageOffset = messageOffset + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// msgType 1 picks the send layout and any other value the receive layout. Content type 4
		// (task) and every unlisted type fall through to TYPE_GROUP_CHANGE. Example: contentType 6
		// with msgType 2 gives TYPE_VIDEO_RECEIVE, which is 9.
		ChatMsgListDb msg = messages.get(position);
		switch (msg.getContentType()) {
		case 1: // text
			return msg.getMsgType() == 1 ? TYPE_TEXT_SEND
					: TYPE_TEXT_RECEIVE;
		case 2: // image
			return msg.getMsgType() == 1 ? TYPE_IMAGE_SEND
					: TYPE_IMAGE_RECEIVE;
		case 5: // common questions
			return msg.getMsgType() == 1 ? TYPE_QUESTIONS_SEND
					: TYPE_QUESTIONS_RECEIVE;
		case 6: // video
			if (msg.getMsgType() == 1) {
				return TYPE_VIDEO_SEND;
			} else {
				return TYPE_VIDEO_RECEIVE;
			}
		case 3: // voice
			return msg.getMsgType() == 1 ? TYPE_VOICE_SEND
					: TYPE_VOICE_RECEIVE;
		}
		return TYPE_GROUP_CHANGE;
	}

	@Override
	public int getViewTypeCount() {
		// Must exceed the largest view type id, 13; the list view sizes its recycler by this
		// count.
		return 14;
	}

	@Override
	public ChatMsgListDb getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when loadMoreHistory adds rows at the
		// front.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View contentView;
		final ChatViewHolder holder;
		final ChatMsgListDb msg = messages.get(position);
		if (msg.getMsgType() == 2) {
			msg.getReadStatus();
		}
		// A recycled convertView comes from a row with the same getItemViewType, so the holder
		// built for that layout fits. This relies on each view type mapping to one layout and one
		// set of findViewById calls below.
		if (convertView == null) {
			holder = new ChatViewHolder();
			// createItemView picks the layout from the same content type and direction that
			// getItemViewType uses.
			contentView = createItemView(msg, position);
			holder.sendTimeText = (TextView) contentView.findViewById(R.id.jmui_send_time_txt);
			holder.avatarImage = (ImageView) contentView.findViewById(R.id.jmui_avatar_iv);
			holder.displayNameText = (TextView) contentView.findViewById(R.id.jmui_display_name_tv);
			holder.msgContentText = (TextView) contentView.findViewById(R.id.jmui_msg_content);
			holder.sendingImage = (ImageView) contentView.findViewById(R.id.jmui_sending_iv);
			holder.resendButton = (ImageButton) contentView.findViewById(R.id.jmui_fail_resend_ib);
			holder.receiptText = (TextView) contentView.findViewById(R.id.text_receipt);
			// Only the widgets of this content type are looked up and the rest stay null, which is
			// why later code null-checks the avatar and resend views.
			switch (msg.getContentType()) {
			case 1: // text
				holder.businessCardLayout = (LinearLayout) contentView.findViewById(R.id.ll_businessCard);
				holder.businessHeadImage = (ImageView) contentView.findViewById(R.id.business_head);
				holder.businessNickText = (TextView) contentView.findViewById(R.id.tv_nickUser);
				holder.businessUserNameText = (TextView) contentView.findViewById(R.id.tv_userName);
				break;
			case 5: // common questions
				holder.questionsList = (RecyclerView) contentView.findViewById(R.id.rvQuestionsList);

				break;
			case 2: // image
				holder.pictureImage = (ImageView) contentView.findViewById(R.id.jmui_picture_iv);
				holder.progressText = (TextView) contentView.findViewById(R.id.jmui_progress_tv);
				break;
			case 3: // voice
				holder.voiceImage = (ImageView) contentView.findViewById(R.id.jmui_voice_iv);
				holder.voiceLengthText = (TextView) contentView.findViewById(R.id.jmui_voice_length_tv);
				holder.readStatusImage = (ImageView) contentView.findViewById(R.id.jmui_read_status_iv);
				break;
			case 6: // video
				holder.pictureImage = (ImageView) contentView.findViewById(R.id.jmui_picture_iv);
				holder.progressText = (TextView) contentView.findViewById(R.id.jmui_progress_tv);
				holder.videoPlayLayout = (LinearLayout) contentView.findViewById(R.id.message_item_video_play);
				break;
			default:
				// group change and task messages share one layout
				holder.groupContentText = (TextView) contentView.findViewById(R.id.jmui_group_content);
				holder.groupContentLayout = (LinearLayout)contentView.findViewById(R.id.ll_jmui_group_content);
				holder.taskHeadLayout = (LinearLayout) contentView.findViewById(R.id.llChatTaskHead);
				holder.taskNameText = (TextView) contentView.findViewById(R.id.tvTaskName);
				holder.taskTitleText = (TextView) contentView.findViewById(R.id.tvTaskTitle);
				holder.taskPriceText = (TextView) contentView.findViewById(R.id.tvTaskPrice);
				holder.sendTaskMsgText = (TextView) contentView.findViewById(R.id.tvSendTaskMsg);
				holder.taskHeadSendLayout = (LinearLayout) contentView.findViewById(R.id.llChatTaskHeadSend);
				holder.taskNameSendText = (TextView) contentView.findViewById(R.id.tvTaskNameSend);
				holder.taskTitleSendText = (TextView) contentView.findViewById(R.id.tvTaskTitleSend);
				holder.taskPriceSendText = (TextView) contentView.findViewById(R.id.tvTaskPriceSend);
				holder.taskHeadReceiveLayout = (LinearLayout) contentView.findViewById(R.id.llChatTaskHeadReceive);
				holder.taskNameReceiveText = (TextView) contentView.findViewById(R.id.tvTaskNameReceive);
				holder.taskTitleReceiveText = (TextView) contentView.findViewById(R.id.tvTaskTitleReceive);
				holder.taskPriceReceiveText = (TextView) contentView.findViewById(R.id.tvTaskPriceReceive);
				holder.receiveAvatarImage = (ImageView) contentView.findViewById(R.id.jmui_avatar_iv_re);
				break;
			}
			contentView.setTag(holder);
		} else {
			holder = (ChatViewHolder) convertView.getTag();
			contentView = convertView;
		}

		// The resend button only opens a notice dialog whose confirm callback is empty. A fresh
		// listener is set on every bind.
		if (holder.resendButton != null) {
			holder.resendButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogUtils2.showFollowDialog(context, "发送失败极有可能是网络原因，可尝试关闭APP进程后打开再重新发送", new FollowDialog.FollowOnClick() {
						@Override
						public void onItemFollowSureOnClick() {
						}
					});
				}
			});
		}

		// getCreateTime must hold a number in milliseconds (the five-minute gap below is 300000);
		// otherwise Long.parseLong throws NumberFormatException.
		long messageCreateTime = Long.parseLong(msg.getCreateTime());
		// the time is shown at the start of each page and when more than five minutes passed since the previous message
		if (firstLoadCount == PAGE_SIZE) {
			// Example with a full first page: headers appear at positions 0, 18, 36 and so on,
			// plus at any row more than 300000 ms after the row above it.
			if (position == 0 || position % PAGE_SIZE == 0) {
				MessageTimeFormatter timeFormatter = new MessageTimeFormatter(context, messageCreateTime);
				holder.sendTimeText.setText(timeFormatter.formatMessageTime());
				holder.sendTimeText.setVisibility(View.VISIBLE);
			} else if (messageCreateTime - Long.parseLong(messages.get(position - 1).getCreateTime()) > 300000L) {
				MessageTimeFormatter timeFormatter = new MessageTimeFormatter(context, messageCreateTime);
				holder.sendTimeText.setText(timeFormatter.formatMessageTime());
				holder.sendTimeText.setVisibility(View.VISIBLE);
			} else {
				holder.sendTimeText.setVisibility(View.GONE);
			}
		} else {
			// After a short history page, headers align to its size: with firstLoadCount 7 they
			// fall at 0, 7, 25 and 43. Rows before firstLoadCount give a negative difference whose
			// remainder is not 0; for example, position 3 gives -4 % 18 = -4. With firstLoadCount
			// 0 the test reduces to multiples of 18.
			if (position == 0 || position == firstLoadCount || (position - firstLoadCount) % PAGE_SIZE == 0) {
				MessageTimeFormatter timeFormatter = new MessageTimeFormatter(context, messageCreateTime);
				holder.sendTimeText.setText(timeFormatter.formatMessageTime());
				holder.sendTimeText.setVisibility(View.VISIBLE);
			} else if (messageCreateTime - Long.parseLong(messages.get(position - 1).getCreateTime()) > 300000L) {
				MessageTimeFormatter timeFormatter = new MessageTimeFormatter(context, messageCreateTime);
				holder.sendTimeText.setText(timeFormatter.formatMessageTime());
				holder.sendTimeText.setVisibility(View.VISIBLE);
			} else {
				holder.sendTimeText.setVisibility(View.GONE);
			}
		}
		final ChatMsgListDb currentMsg = messages.get(position);
		// An empty head URL falls back to the default head drawable, so a recycled row never keeps
		// the previous row's picture.
		if (holder.avatarImage != null) {
			if (currentMsg != null && !TextUtils.isEmpty(currentMsg.getChatUserHeadUrl())) {
				GlideUtils.loadImageSimple(context, currentMsg.getChatUserHeadUrl(), holder.avatarImage);
			} else {
				holder.avatarImage.setImageResource(R.drawable.icon_default_head);
			}
			holder.avatarImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// msgType 1 marks the user's own message, as with the send layouts, and opens
					// the page with isPersonal true; other messages open the other party's page.
					// UserID holds getTargetId() as returned here, but as a String in the else
					// branch.
					if (msg.getMsgType() == 1) {
						intent.setClass(context, PersonalPageActivity.class);
						intent.putExtra("isPersonal", true);
						intent.putExtra("UserID", msg.getTargetId());
						context.startActivity(intent);
					} else {
						String userID = "" + msg.getTargetId();
						intent.setClass(context, PersonalPageActivity.class);
						intent.putExtra("isPersonal", false);
						intent.putExtra("UserID", userID);
						context.startActivity(intent);
					}
				}

			});
			// MessageLongClickListener casts this tag back to Integer, so it is reset on every
			// bind of a recycled view.
			holder.avatarImage.setTag(position);
			holder.avatarImage.setOnLongClickListener(this.longClickListener);
		}
		if (holder.receiveAvatarImage != null) {
			if (currentMsg != null && !TextUtils.isEmpty(currentMsg.getChatUserHeadUrl())) {
				GlideUtils.loadImageSimple(context, currentMsg.getChatUserHeadUrl(), holder.receiveAvatarImage);
			} else {
				holder.receiveAvatarImage.setImageResource(R.drawable.icon_default_head);
			}
			holder.receiveAvatarImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// For own messages this avatar opens the personal page without a UserID extra.
					if (msg.getMsgType() == 1) {
						intent.setClass(context, PersonalPageActivity.class);
						intent.putExtra("isPersonal", true);
						context.startActivity(intent);
					} else {
						String userID = "" + currentMsg.getTargetId();
						intent.setClass(context, PersonalPageActivity.class);
						intent.putExtra("isPersonal", false);
						intent.putExtra("UserID", userID);
						context.startActivity(intent);
					}
				}

			});
			holder.receiveAvatarImage.setTag(position);
			holder.receiveAvatarImage.setOnLongClickListener(this.longClickListener);
		}
		// Role labels overwrite the nickname on the message object itself, so they persist after
		// the row scrolls away. The three checks run in order, so if one id matches several roles,
		// the last label, for userId, wins.
		if (chatInfo.getIsGroup()) {
			if (groupInfo != null) {
				IMMsgTaskGroupInfoJsonBeen info = groupInfo.getInfo();
				if (!TextUtils.isEmpty(info.getCusUserId()) && (""+msg.getTargetId()).equals(info.getCusUserId())) {
					msg.setChatSendNickName("客服");
				}
				if (!TextUtils.isEmpty(info.getTaskUserId()) && (""+msg.getTargetId()).equals(info.getTaskUserId())) {
					msg.setChatSendNickName("任务主");
				}
				if (!TextUtils.isEmpty(info.getUserId()) && (""+msg.getTargetId()).equals(info.getUserId())) {
					msg.setChatSendNickName("接单用户");
				}
			}
		}
		// Content type 4 (task) is bound here even though its view type and layout are the shared
		// group-change ones.
		switch (msg.getContentType()) {
		case 1: // text
			String content = currentMsg.getChatContentMsg();
			ChatTextHelper.setChatText(holder.msgContentText, content);
			controller.bindTextMessage(msg, holder, position);
			// These run after bindTextMessage, so the business card is hidden and the text is
			// shown whatever the binder set.
			holder.businessCardLayout.setVisibility(View.GONE);
			holder.msgContentText.setVisibility(View.VISIBLE);
			break;
		case 5: // common questions
			controller.bindCommonQuestions(msg, holder, position);
			break;
		case 4: // task
			controller.bindTaskMessage(msg, holder);
			break;
		case 2: // image
			controller.bindImageMessage(msg, holder, position);
			break;
		case 3: // voice
			controller.bindVoiceMessage(msg, holder, position);
			break;
		case 6: // video
			controller.bindVideoMessage(msg, holder, position);
			break;
		// Content types with no case of their own, group change rows included, go to
		// bindUnsupportedMessage.
		default:
			controller.bindUnsupportedMessage(holder);
			break;
		}
		// Group messages hide the receipt, and the block below also skips them, so receipts show
		// only on own, non-task, one-to-one messages.
		if (msg.getIsGroup()) {
			if (holder.receiptText != null) {
				holder.receiptText.setVisibility(View.GONE);
			}
		}
		if (msg.getMsgType() == 1
				&& msg.getContentType() != 4
				&& !msg.getIsGroup()) {
			// readStatus 0 is shown as read in the receipt color; any other value is shown as
			// unread in blue.
			if (msg.getReadStatus() == 0) {
				if (msg.getIsGroup()) {
					holder.receiptText.setText("全部已读");
				} else {
					holder.receiptText.setText("已读");
				}
				holder.receiptText.setTextColor(context.getResources().getColor(R.color.message_already_receipt));
			} else {
				holder.receiptText.setTextColor(context.getResources().getColor(R.color.blue_btn_normal));
				if (msg.getIsGroup()) {
					holder.receiptText.setText(msg.getReadStatus() + "人未读");
					holder.receiptText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {


						}
					});
				} else {
					holder.receiptText.setText("未读");
				}
			}
		}
		return contentView;
	}
	private ArrayList<String> collectImageUrls() {
		ArrayList<String> list = new ArrayList<String>();
		for (ChatMsgListDb msg : messages) {
			if (msg.getContentType() == 2) {
				list.add(msg.getChatContentMsg());
			}
		}
		return list;

	}

	/**
	 * Inflates with a null parent, so the inflater does not apply the root's layout_ attributes.
	 * Common questions use the receive layout whatever the message's direction, and every other
	 * unlisted content type, task included, gets the group-change layout.
	 */
	private View createItemView(ChatMsgListDb message, int position) {

		switch (message.getContentType()) {
		case 1: // text
			if (getItemViewType(position) == TYPE_TEXT_SEND) {
				return inflater.inflate(R.layout.jmui_chat_item_send_text, null);
			} else {
				return inflater.inflate(R.layout.jmui_chat_item_receive_text, null);
			}
		case 5: // common questions
			return inflater.inflate(R.layout.jmui_chat_item_receive_customer_common_questions,null);
		case 2: // image
			if (getItemViewType(position) == TYPE_IMAGE_SEND) {
				return inflater.inflate(R.layout.jmui_chat_item_send_image, null);
			} else {
				return inflater.inflate(R.layout.jmui_chat_item_receive_image, null);
			}

		case 3: // voice
			if (getItemViewType(position) == TYPE_VOICE_SEND) {
				return inflater.inflate(R.layout.jmui_chat_item_send_voice, null);
			} else {
				return inflater.inflate(R.layout.jmui_chat_item_receive_voice, null);
			}

		case 6: // video
			if (getItemViewType(position) == TYPE_VIDEO_SEND) {
				return inflater.inflate(R.layout.jmui_chat_item_send_video, null);
			} else {
				return inflater.inflate(R.layout.jmui_chat_item_receive_video, null);
			}
		default:
			return inflater.inflate(R.layout.jmui_chat_item_group_change, null);
		}
	}

	/**
	 * Subclasses get the row position from the view's tag, which getView sets on avatar views
	 * before attaching this listener. Returning true consumes the long press, so no click follows
	 * it.
	 */
	public abstract static class MessageLongClickListener implements View.OnLongClickListener {

		@Override
		public boolean onLongClick(View v) {
			int position = (Integer) v.getTag();
			onItemLongClick(position, v);
			return true;
		}

		public abstract void onItemLongClick(int position, View v);
	}
    /**
     * Caches one row's widgets. Only those of the row's content type are filled; the others stay
     * null.
     */
    public static class ChatViewHolder {
		public TextView sendTimeText;
		public TextView displayNameText;
		public ImageView avatarImage;
		public TextView msgContentText;
		public ImageView sendingImage;
		public TextView receiptText;
		public TextView deliveredText;
		public TextView profileText;
		public ImageButton resendButton;
		// image specific fields
		public ImageView pictureImage;
		public TextView progressText;
		// voice specific fields
		public ImageView voiceImage;
		public TextView voiceLengthText;
		public ImageView readStatusImage;
		public View extraView;
		public TextView extraText;
		public LinearLayout extraLayout;
		public LinearLayout videoPlayLayout;
		public TextView extraLabel;
		// group
		public TextView groupContentText;
		public LinearLayout groupContentLayout;
		//task
		public LinearLayout taskHeadLayout;
		public LinearLayout taskHeadSendLayout;
		public LinearLayout taskHeadReceiveLayout;
		public TextView taskNameText;
		public TextView taskTitleText;
		public TextView taskPriceText;
		public TextView sendTaskMsgText;
		public TextView taskNameSendText;
		public TextView taskTitleSendText;
		public TextView taskPriceSendText;
		public TextView taskNameReceiveText;
		public TextView taskTitleReceiveText;
		public TextView taskPriceReceiveText;
		public ImageView receiveAvatarImage;

		// customer common questions
		public RecyclerView questionsList;

		// businessCard
		public LinearLayout businessCardLayout;
		public ImageView businessHeadImage;
		public TextView businessNickText;
		public TextView businessUserNameText;
	}

	/**
	 * Fetches up to PAGE_SIZE older messages, using the current row count as the offset, so
	 * messages appended since the first load are counted too. Example: 40 rows and a page of 7
	 * give 47 rows, firstLoadCount 7 and hasMoreHistory true. A null result changes nothing and
	 * skips the redraw.
	 */
	public void loadMoreHistory() {
		if (chatInfo != null) {
			List<ChatMsgListDb> mChatMsgList = MessageBuilder.getChatMessageList(chatInfo.getChatId(), chatInfo.getUserId(), messages.size(), PAGE_SIZE);
			if (null != mChatMsgList) {
				for (ChatMsgListDb db : mChatMsgList) {
					// Inserting each item at index 0 reverses the page, matching reverseList in
					// the constructor.
					messages.add(0, db);
				}
				if (mChatMsgList.size() > 0) {
					firstLoadCount = mChatMsgList.size();
					moreHistoryAvailable = true;
				}else {
					firstLoadCount = 0;
					moreHistoryAvailable = false;
				}
				notifyDataSetChanged();
			}
		}
		
	}
    /**
     * The redraw lets getView apply the role nicknames from the new info.
     */
    public void setGroupInfo(IMMsgTaskGroupInfoDataJsonBeen groupInfo) {
       this.groupInfo = groupInfo;
		notifyDataSetChanged();
	}
    private void reverseList(List<ChatMsgListDb> originalMessages) {
		if (originalMessages.size() > 0) {
			Collections.reverse(originalMessages);
		}
	}
    /**
     * Returns the bottom row, or null when the list is empty.
     */
    public ChatMsgListDb getLastMessage() {
    	if (messages.size() > 0) {
    		return messages.get(messages.size() - 1);
		}
    	return null;
	}

	/**
	 * No bounds check: List.get throws IndexOutOfBoundsException outside 0 to getCount minus 1.
	 */
	public ChatMsgListDb getMessageAt(int position) {
    	return messages.get(position);
	}

	public int getFirstLoadCount() {
		return firstLoadCount;
	}

	public boolean hasMoreHistory() {
    	return moreHistoryAvailable;
	}

	public void advanceOffset() {
    	messageOffset += firstLoadCount;
	}

	/**
	 * Matches by _msgId with equals, so every row needs a non-null _msgId. Matches are collected
	 * first and removed afterwards, so the list is not changed while the for-each loop iterates
	 * over it.
	 */
	public void removeMessage(ChatMsgListDb message) {
    	for (ChatMsgListDb db : messages) {
    		if (db.get_msgId().equals(message.get_msgId())) {
				removedMessages.add(db);
			}
		}
    	messages.removeAll(removedMessages);
		this.notifyDataSetChanged();
	}
	List<ChatMsgListDb> removedMessages = new ArrayList<ChatMsgListDb>();
    /**
     * Appends without notifyDataSetChanged, so the caller must trigger the redraw. A null message
     * is ignored.
     */
    public void addNewMessage(ChatMsgListDb msg){
    	if (msg != null) {
    		messages.add(msg);
    		increaseOffset();
    	}

	}
    /**
     * Every row whose chatId equals the given one takes the status, then the list redraws.
     */
    public void updateReadStatus(int status, String chatId, long msgId){
    	for (ChatMsgListDb db : messages) {
    		if (db.getChatId().equals(chatId)) {
				db.setReadStatus(status);
			}
		}
    	this.notifyDataSetChanged();
	}
    /**
     * Only rows that match both chatId and msgId change. get_msgId is unboxed with longValue, so
     * it must not be null.
     */
    public void updateMessageStatus(int status, String chatId, long msgId){
    	for (ChatMsgListDb db : messages) {
			if (db.getChatId().equals(chatId) && db.get_msgId().longValue() == msgId) {
				db.setMsgStatus(status);
			}
		}
    	this.notifyDataSetChanged();
	}
    public void refreshGroupMessage(long msgId, int msgStatus){
    	for (ChatMsgListDb db : messages) {
		}
    	this.notifyDataSetChanged();
	}
}
