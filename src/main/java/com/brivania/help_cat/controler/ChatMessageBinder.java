/*
 * Binds chat messages into rows of a ChatMessageAdapter: a common-question list, task cards,
 * images, text, video, voice and a fallback for unsupported kinds. Each bind method picks which
 * sub-views of the ChatViewHolder show from the message direction (msgType 1 sent, 2 received),
 * its send status and, for received rows, whether the chat is a group. One MediaPlayer is shared
 * by every voice row. Clicks go through MessageClickListener, which pauses, resumes or calls
 * playVoice, tracked by playingPosition, isPaused and the auto-play fields. Question and task
 * actions send IM requests and then append or replace rows through the adapter.
 */
package com.brivania.help_cat.controler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.XPopup;
import com.brivania.help_cat.activity.TaskDetailActivity;
import com.brivania.help_cat.activity.task.PlayDoTaskVideoActivity;
import com.brivania.help_cat.adpater.ChatMessageAdapter;
import com.brivania.help_cat.adpater.CustomerCommonQuestionsAdapter;
import com.brivania.help_cat.model.UserInfoModel;
import com.brivania.help_cat.utils.ResourceLookup;
import com.brivania.help_cat.utils.SdCardUtils;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.utils.ToastUtils;
import com.brivania.help_cat.utils.ChatTextHelper;
import com.brivania.help_cat.utils.GlideUtils;
import com.brivania.help_cat.widget.pop.SeePicDialog;
import com.calleno.im_lib.call.Call;
import com.calleno.im_lib.call.Callback;
import com.calleno.im_lib.client.IMClientStar;
import com.calleno.im_lib.entity.AppMessage;
import com.calleno.im_lib.entity.ChatListInfoDb;
import com.calleno.im_lib.entity.ChatMsgListDb;
import com.calleno.im_lib.entity.CusCommonProblemBeen;
import com.calleno.im_lib.entity.ExtraParamTaskBeen;
import com.calleno.im_lib.entity.ExtraParamVideoBeen;
import com.calleno.im_lib.entity.ExtraParamVoiceBeen;
import com.calleno.im_lib.entity.base.Response;
import com.calleno.im_lib.util.MessageBuilder;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息绑定器
 */
public class ChatMessageBinder {
    /**
     * Used to append and remove rows and to trigger a full rebind when auto-play moves on.
     */
    private ChatMessageAdapter adapter;
    private Activity activity;
    /**
     * One spinning Animation instance, shared by the sending indicator of every row in the sending
     * state.
     */
    public Animation rotateAnimation;
    private ChatMessageAdapter.MessageLongClickListener longClickListener;
    /**
     * Multiplier applied to the voice bubble width computed in bindVoiceMessage.
     */
    private float widthScale;
    /**
     * Indexed by adapter position. playVoice and MessageClickListener look messages up by
     * position, so this list must be in the same order as the adapter's rows.
     */
    private List<ChatMsgListDb> messages;
    /**
     * Frame animation of the voice icon in the row that is playing or paused. It is replaced on
     * each new play, so only one voice icon animates at a time.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Set by switchAudioOutput and read by playVoice to choose the stream type before preparing.
     */
    private boolean earpieceMode;
    private FileDescriptor audioFileDescriptor;
    private FileInputStream audioInputStream;
    /**
     * The single player for all voice rows. It is final, so after release() this binder cannot
     * play audio again.
     */
    private final MediaPlayer mediaPlayer;
    /**
     * True after showPausedVoice. A click on the same position then resumes with start() instead
     * of reloading the clip. playVoice and completion clear it.
     */
    private boolean isPaused = false;
    /**
     * Position of the last clip handed to playVoice. It stays -1 until the first play.
     */
    private int playingPosition = -1;
    /**
     * Positions queued for auto-play, kept in ascending order by addAutoPlayPosition.
     */
    private List<Integer> autoPlayPositions = new ArrayList<>();
    private boolean autoPlayMode = false;
    /**
     * Next position to auto-play after a clip completes, or -1 once the queue is exhausted.
     */
    private int autoPlayIndex = 0;
    private int playCount;
    /**
     * Only its group flag is read here, to decide whether received rows show the sender's name.
     */
    private ChatListInfoDb chatInfo;

    /**
     * The Activity serves as the Context for views, resources, toasts and started activities. The
     * player and the rotate animation are created once and shared by every bound row.
     */
    public ChatMessageBinder(ChatMessageAdapter adapter, Activity activity, ChatListInfoDb chatInfo, List<ChatMsgListDb> messages, float widthScale, ChatMessageAdapter.MessageLongClickListener longClickListener) {
        mediaPlayer = new MediaPlayer();
        this.adapter = adapter;
        this.activity = activity;
        this.chatInfo = chatInfo;
        this.messages = messages;
        this.longClickListener = longClickListener;
        this.widthScale = widthScale;
        rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.jmui_rotate);
        // A linear interpolator keeps the sending spinner at constant speed instead of easing at
        // each turn.
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        // This is only the initial stream. playVoice sets the voice-call or music stream before
        // every prepareAsync().
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        // Returning false from onError makes MediaPlayer go on to call the completion listener.
        // For a voice clip, that listener resets the icon and the player.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer paramMediaPlayer, int paramInt1,
                                   int paramInt2) {
                return false;
            }
        });
    }

    /**
     * Picks a fixed pixel box from the image's real size. The first matching branch wins. For
     * example, 400x300 gives 500x350; 100x600 gives 300x450; 30x100 or 100x30 gives 200x300;
     * 10x100 gives 100x150; 100x100 gives 200x200; 100x200 falls through to 300x450. Both sizes
     * are written straight into the existing LayoutParams as pixels, and the same ImageView is
     * returned.
     */
    private ImageView resizeImageView(String parentPath, double actualWidth,
                                      double actualHeight, ImageView imageView) {
        double displayedWidth = 200.0;
        double displayedHeight = 350.0;

        // Width is tested before height, so a wide image never reaches the tall-image branch.
        if (actualWidth > 350) {
            displayedWidth = 500;
        } else if (actualHeight > 450) {
            displayedWidth = 300;
            displayedHeight = 450;
        } else if (actualWidth < 50 && actualWidth > 20) {
            displayedHeight = 300;
        } else if (actualHeight < 50 && actualHeight > 20) {
            displayedHeight = 300;
        } else if (actualWidth < 20 || actualHeight < 20) {
            displayedWidth = 100;
            displayedHeight = 150;
        } else if (actualWidth == actualHeight) {
            displayedHeight = 200;
        } else {
            displayedWidth = 300;
            displayedHeight = 450;
        }
        int formal_width = (int) displayedWidth;
        int formal_height = (int) displayedHeight;
        ViewGroup.LayoutParams para = imageView.getLayoutParams();
        para.height = formal_height;
        para.width = formal_width;
        imageView.setLayoutParams(para);
        return imageView;
    }

    /**
     * Takes the width and height from a BitmapFactory.Options object and leaves the choice of box
     * to resizeImageView.
     */
    private ImageView resizeImageViewByBitmap(String parentPath, Bitmap bitmap, ImageView imageView) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inBitmap = bitmap;
        double actualWidth = options.outWidth;
        double actualHeight = options.outHeight;
        return resizeImageView(parentPath, actualWidth, actualHeight, imageView);
    }

    /**
     * 对需要播放语音的位置进行记录，并对下标进行排序（从小到大）
     *
     * @param position 需要进行自动播放语音的position
     */
    private void addAutoPlayPosition(int position) {
        // Sorting after each insert keeps the list ascending, so the completion handler in
        // playVoice can step to the next higher position. Duplicates are kept, and indexOf then
        // finds the first one.
        autoPlayPositions.add(position);
        Collections.sort(autoPlayPositions);
    }

    /**
     * Opens a file with whatever app handles its MIME type, taken from the text after the last
     * dot, lowercased.
     */
    private void openFile(String fileName, String path) {
        try {
            // With no dot, lastIndexOf returns -1, so the substring starts at 0 and the whole name
            // is used as the extension.
            String ex = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ex);
            File file = new File(path);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.fromFile(file), type);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Direction 1 gets the sent-style still icon and anything else the received one. Setting
     * isPaused lets the next click on the same row resume rather than restart.
     */
    private void showPausedVoice(int direct, ImageView imageView) {
        if (direct == 1) {
            imageView.setImageResource(R.drawable.send_3);
        } else {
            imageView.setImageResource(R.drawable.jmui_receive_3);
        }
        mediaPlayer.pause();
        isPaused = true;
    }

    /**
     * Call this when the chat screen is torn down. The player is not recreated afterwards.
     */
    public void release() {
        if (mediaPlayer != null) mediaPlayer.release();
    }

    /**
     * 输出模式切换
     *
     * @param toEarpiece 0：使用扬声器输出模式，其他：使用听筒输出模式
     */

    public void switchAudioOutput(int toEarpiece) {
        // Routes all audio into call mode and toggles the speakerphone. The setting reaches
        // playback only through earpieceMode, which playVoice reads before its next prepare. A
        // clip already preparing keeps its stream.
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The voice-call volume is read before anything changes, so the earpiece branch writes
        // back the value it had on entry.
        int mCurrentVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        if (toEarpiece == 0) {
            earpieceMode = false;
            audioManager.setSpeakerphoneOn(true);
            // Speaker mode forces the voice-call stream to its maximum volume without showing UI
            // (flags 0).
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
        } else {
            earpieceMode = true;
            audioManager.setSpeakerphoneOn(false);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, mCurrentVolume, 0);
        }
    }

    /**
     * Only a playing clip is stopped. A paused clip stays paused, and isPaused and playingPosition
     * are left as they are.
     */
    public void stopPlaying() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * Does nothing if the row has no msgContentText view. The message content is a JSON array of
     * CusCommonProblemBeen, and each entry becomes a clickable row in questionsList.
     */
    public void bindCommonQuestions(ChatMsgListDb chatMsg, ChatMessageAdapter.ChatViewHolder holder, int position) {
        if (holder.msgContentText != null) {
            holder.msgContentText.setText("请选择要咨询的问题,系统会自动回复,如果未能解决您的问题请直接留言");
            holder.msgContentText.setTag(position);
            CustomerCommonQuestionsAdapter commonQuestionsAdapter = new CustomerCommonQuestionsAdapter();
            // Vertical scrolling is turned off so the question list lays out at full height inside
            // the chat row instead of scrolling on its own.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            holder.questionsList.setLayoutManager(layoutManager);
            holder.questionsList.setAdapter(commonQuestionsAdapter);
            List<CusCommonProblemBeen> questions = JSON.parseArray(chatMsg.getChatContentMsg(), CusCommonProblemBeen.class);
            commonQuestionsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    UserInfoModel userInfo = SessionUtils.getUserInfo2();
                    ChatListInfoDb chatDb = MessageBuilder.getChatSingleUser(chatMsg.getChatId() + "", userInfo.getId() + "");
                    // The question title is echoed as a text message from the current user and
                    // appended locally at once, before any server round trip.
                    AppMessage message = MessageBuilder.createTextMessage(userInfo.getId() + "", chatDb.getTargetId() + "", questions.get(position).getTitle() + "", userInfo.getToken() + "", userInfo.getNickName(), userInfo.getHeadImg(), chatMsg.getChatId(), false, 1, "");
                    // Business type 19 marks these echoes. bindTextMessage hides the receipt for
                    // them.
                    message.getHead().setBusinessType(19);
                    message.getHead().setDirect(1);
                    // For target 2 the sender nickname is blanked, and the same target check is
                    // passed to saveChatMessage as its flag.
                    if (message.getHead().getTarget() == 2)
                        message.getHead().setSendUserNickName("");
                    ChatMsgListDb msg = MessageBuilder.saveChatMessage(message.getHead(), userInfo.getId() + "", message.getHead().getTarget() == 2, false);
                    msg.setGroupType(chatDb.getGroupType());
                    ChatMessageBinder.this.adapter.appendMessage(msg);
                    // A second request carries the question id, and its reply is expected to
                    // arrive as an ordinary incoming message. Both callbacks are empty, so a
                    // failed send leaves the echoed row as it is.
                    AppMessage appMessage = MessageBuilder.createQueryQuestionMessage(userInfo.getId() + "", chatDb.getTargetId() + "", userInfo.getToken() + "", questions.get(position).getId() + "", userInfo.getNickName(), userInfo.getHeadImg(), chatMsg.getChatId(), 1);
                    IMClientStar.getInstance().sendMsgUICallback(MessageBuilder.createRequest(appMessage), new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) {

                        }
                    });

                }
            });
            // A null or empty parse result leaves the list empty, so no question can be tapped.
            if (questions != null && questions.size() > 0) {
                commonQuestionsAdapter.addData(questions);
            }
        }
    }

    /**
     * Non-empty content shows as plain text unless the business type is 10. Otherwise the card is
     * driven by extraParam, parsed as ExtraParamTaskBeen. taskLook "1" shows a claimable card with
     * a send button. Any other non-empty value shows a read-only card in the send or receive
     * layout by direction. An empty value hides the card and the text.
     */
    public void bindTaskMessage(ChatMsgListDb msg, ChatMessageAdapter.ChatViewHolder holder) {
        if (!TextUtils.isEmpty(msg.getChatContentMsg()) && msg.getBusinessType() != 10) {
            if (holder.groupContentText != null) {
                holder.groupContentText.setVisibility(View.VISIBLE);
                holder.groupContentText.setText(msg.getChatContentMsg());

            }
        } else {
            ExtraParamTaskBeen extraParamTaskBeen = JSON.parseObject(msg.getExtraParam(), ExtraParamTaskBeen.class);
            String taskLook = extraParamTaskBeen.getTaskLook();
            extraParamTaskBeen.getTaskMsg();
            if (holder.groupContentText != null) {
                if (!TextUtils.isEmpty(taskLook)) {
                    String taskTitle = extraParamTaskBeen.getTaskTitle();
                    String taskName = extraParamTaskBeen.getTaskName();
                    String taskId = extraParamTaskBeen.getTaskID();
                    String taskPrice = extraParamTaskBeen.getTaskPrice();
                    holder.groupContentText.setVisibility(View.GONE);
                    // Only the exact string "1" gives the claimable layout. Claiming resends the
                    // card with taskLook "0", so the new row lands in the read-only branch.
                    if (taskLook.equals("1")) {
                        holder.taskHeadLayout.setVisibility(View.VISIBLE);
                        holder.taskHeadReceiveLayout.setVisibility(View.GONE);
                        holder.taskHeadSendLayout.setVisibility(View.GONE);
                        holder.taskNameText.setText(taskName);
                        holder.taskTitleText.setText(taskTitle);
                        holder.taskPriceText.setText(taskPrice);
                        holder.taskHeadLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, TaskDetailActivity.class);
                                intent.putExtra("TaskId", taskId);
                                activity.startActivity(intent);
                            }
                        });
                        holder.sendTaskMsgText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // When checkShieldResult is false, the user only sees the toast
                                // text carried in the same extraParam.
                                if (extraParamTaskBeen.isCheckShieldResult()) {
                                    // 领取任务
                                    Map<String, Object> taskInfo = new HashMap<String, Object>();
                                    taskInfo.put("taskTitle", taskTitle);
                                    taskInfo.put("taskName", taskName);
                                    taskInfo.put("taskID", taskId);
                                    taskInfo.put("taskPrice", taskPrice);
                                    taskInfo.put("taskLook", "0");
                                    taskInfo.put("taskMsg", "0");
                                    taskInfo.put("taskMsgUserId", extraParamTaskBeen.getTaskMsgUserId());
                                    taskInfo.put("taskTargetId", extraParamTaskBeen.getTaskTargetId());
                                    UserInfoModel userInfoModel = SessionUtils.getUserInfo2();
                                    int sendType = 0;
                                    // sendType is 1 when the current user has manager role "3" or
                                    // the source message is flagged as customer service. Otherwise
                                    // it is 0.
                                    if (userInfoModel != null && userInfoModel.getManagerRole() != null && userInfoModel.getManagerRole().equals("3")) {//客服角色发送的
                                        sendType = 1;
                                    } else if (msg.getIsCus()) {

                                        sendType = 1;
                                    }
                                    AppMessage message = MessageBuilder.createTaskMessage(userInfoModel.getId() + "", msg.getTargetId() + "", userInfoModel.getToken(), JSON.toJSONString(taskInfo), userInfoModel.getNickName(), userInfoModel.getHeadImg(), msg.getChatId(), sendType);
                                    // Status 3 is the sending state that the bind methods show
                                    // with the spinner.
                                    message.msgStatus = 3;
                                    IMClientStar.getInstance().sendMsgUICallback(MessageBuilder.createRequest(message), new Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) {
                                            ChatListInfoDb chatDb = MessageBuilder.getChatSingleUser(msg.getChatId() + "", userInfoModel.getId() + "");
                                            message.getHead().setDirect(1);
                                            if (message.getHead().getTarget() == 2)
                                                message.getHead().setSendUserNickName("");
                                            ChatMsgListDb chatMsg = MessageBuilder.saveChatMessage(message.getHead(), userInfoModel.getId() + "", message.getHead().getTarget() == 2, false);
                                            chatMsg.setGroupType(chatDb.getGroupType());
                                            MessageBuilder.deleteChatMsg(msg.getChatId(), msg.get_msgId(), chatMsg.getUserId() + "");
                                            MessageBuilder.addMessageState(chatMsg);
                                            adapter.removeMessage(msg);
                                            adapter.appendMessage(chatMsg);
                                        }
                                    });
                                } else {
                                    // 提示不能领取任务
                                    ToastUtils.helper.showToast(activity, extraParamTaskBeen.getCheckShieldToastMsg());
                                }
                            }
                        });
                    } else {
                        // Rows are recycled, so a msgType other than 1 or 2 leaves all three card
                        // layouts as the previous binding left them.
                        if (msg.getMsgType() == 1) {
                            holder.taskHeadLayout.setVisibility(View.GONE);
                            holder.taskHeadReceiveLayout.setVisibility(View.GONE);
                            holder.taskHeadSendLayout.setVisibility(View.VISIBLE);
                            holder.taskNameSendText.setText(taskName);
                            holder.taskTitleSendText.setText(taskTitle);
                            holder.taskPriceSendText.setText(taskPrice);
                            holder.taskHeadSendLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(activity, TaskDetailActivity.class);
                                    intent.putExtra("TaskId", taskId);
                                    activity.startActivity(intent);
                                }
                            });
                        }
                        if (msg.getMsgType() == 2) {
                            holder.taskHeadLayout.setVisibility(View.GONE);
                            holder.taskHeadReceiveLayout.setVisibility(View.VISIBLE);
                            holder.taskHeadSendLayout.setVisibility(View.GONE);
                            holder.taskNameReceiveText.setText(taskName);
                            holder.taskTitleReceiveText.setText(taskTitle);
                            holder.taskPriceReceiveText.setText(taskPrice);
                            holder.taskHeadReceiveLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(activity, TaskDetailActivity.class);
                                    intent.putExtra("TaskId", taskId);
                                    activity.startActivity(intent);
                                }
                            });
                            // In group chats the sender name shows in green when the nickname
                            // contains 客服 and in grey otherwise. The same rule appears in the
                            // image, text and voice binders.
                            if (chatInfo.getIsGroup()) {
                                holder.displayNameText.setVisibility(View.VISIBLE);
                                if (msg.getChatSendNickName().contains("客服")) {
                                    holder.displayNameText.setTextColor(ContextCompat.getColor(holder.displayNameText.getContext(), R.color.text_basic_green));
                                } else {
                                    holder.displayNameText.setTextColor(ContextCompat.getColor(holder.displayNameText.getContext(), R.color.color_text_999999));
                                }
                                holder.displayNameText.setText(msg.getChatSendNickName());
                            }
                        }
                    }
                } else {
                    // No taskLook: both the card and the text are hidden, so the row shows no
                    // content.
                    holder.taskHeadLayout.setVisibility(View.GONE);
                    holder.groupContentText.setVisibility(View.GONE);
                }

            }

        }
    }

    /**
     * Loads the image URL held in the message content into pictureImage and sets the sent-status
     * views. For received rows the name display follows the message's own group flag, not
     * chatInfo.
     */
    public void bindImageMessage(ChatMsgListDb msg, final ChatMessageAdapter.ChatViewHolder holder, final int position) {
        final String content = msg.getChatContentMsg();
        if (msg.getMsgType() == 2) {  //接收消息
            if (msg.getIsGroup()) {
                holder.displayNameText.setVisibility(View.VISIBLE);
                if (msg.getChatSendNickName().contains("客服")) {
                    holder.displayNameText.setTextColor(ContextCompat.getColor(holder.displayNameText.getContext(), R.color.text_basic_green));
                } else {
                    holder.displayNameText.setTextColor(ContextCompat.getColor(holder.displayNameText.getContext(), R.color.color_text_999999));
                }
                holder.displayNameText.setText(msg.getChatSendNickName());
            }
            // An empty URL loads nothing, so a recycled row keeps its old bitmap. A
            // NullPointerException during loading shows the not-found placeholder instead.
            try {
                if (!TextUtils.isEmpty(content)) {
                    GlideUtils.loadImageSimple(activity, content, holder.pictureImage);
                }

            } catch (NullPointerException e) {
                GlideUtils.loadResourceImage(activity, ResourceLookup.getResourceId(activity, "jmui_picture_not_found"), holder.pictureImage);
            }

        } else {//发送消息
            try {
                if (!TextUtils.isEmpty(content)) {
                    GlideUtils.loadImageSimple(activity, content, holder.pictureImage);
                }

            } catch (NullPointerException e) {
                GlideUtils.loadResourceImage(activity, ResourceLookup.getResourceId(activity, "jmui_picture_not_found"), holder.pictureImage);
            }
            // Every status view is first reset to the delivered look, so statuses 0 and 2 and
            // unknown values show as delivered. The switch below only overrides states 3 and -1.
            holder.pictureImage.setEnabled(true);
            holder.sendingImage.clearAnimation();
            holder.receiptText.setVisibility(View.VISIBLE);
            holder.sendingImage.setVisibility(View.GONE);
            holder.pictureImage.setAlpha(1.0f);
            holder.progressText.setVisibility(View.GONE);
            holder.resendButton.setVisibility(View.GONE);
            switch (msg.getMsgStatus()) {
                case 0://创建消息
                    break;
                case 1://成功消息
                    holder.pictureImage.setEnabled(true);
                    holder.sendingImage.clearAnimation();
                    holder.receiptText.setVisibility(View.VISIBLE);
                    holder.sendingImage.setVisibility(View.GONE);
                    holder.pictureImage.setAlpha(1.0f);
                    holder.progressText.setVisibility(View.GONE);
                    holder.resendButton.setVisibility(View.GONE);
                    break;
                case 2://失败消息
                    break;
                case 3://发送中消息
                    // While sending, the image is dimmed to 0.75 and disabled, so it cannot be
                    // tapped to preview.
                    holder.pictureImage.setEnabled(false);
                    holder.resendButton.setEnabled(false);
                    holder.receiptText.setVisibility(View.GONE);
                    holder.resendButton.setVisibility(View.GONE);
                    holder.pictureImage.setAlpha(0.75f);
                    holder.sendingImage.setVisibility(View.VISIBLE);
                    holder.sendingImage.startAnimation(rotateAnimation);
                    holder.progressText.setVisibility(View.GONE);
                    holder.resendButton.setVisibility(View.GONE);
                    break;
                case -1://失败消息
                    holder.resendButton.setEnabled(true);
                    holder.pictureImage.setEnabled(true);
                    holder.sendingImage.clearAnimation();
                    holder.sendingImage.setVisibility(View.GONE);
                    holder.receiptText.setVisibility(View.GONE);
                    holder.pictureImage.setAlpha(1.0f);
                    holder.progressText.setVisibility(View.GONE);
                    holder.resendButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        // Tapping opens SeePicDialog on the same content URL, with image type "3". The position
        // tag lets the shared long-click listener find the row.
        if (holder.pictureImage != null) {
            holder.pictureImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final SeePicDialog dialog = (SeePicDialog) new XPopup.Builder(activity).asCustom(new SeePicDialog(activity, content));
                    dialog.setImgType("3");
                    dialog.show();
                }
            });
            holder.pictureImage.setTag(position);
            holder.pictureImage.setOnLongClickListener(longClickListener);
        }

    }

    /**
     * Text is formatted through ChatTextHelper, then set on the content view. The position tag
     * feeds the shared long-click listener.
     */
    public void bindTextMessage(ChatMsgListDb msg, ChatMessageAdapter.ChatViewHolder holder, int position) {
        String msgContent = msg.getChatContentMsg();
        ChatTextHelper.formatMessageText(holder.msgContentText, msgContent);
        holder.msgContentText.setText(msgContent);
        holder.msgContentText.setTag(position);
        holder.msgContentText.setOnLongClickListener(longClickListener);
        if (msg.getMsgType() == 1) {
            // Business type 19 rows, the question echoes from bindCommonQuestions, never show a
            // receipt, not even after delivery.
            if (msg.getBusinessType() == 19) {
                holder.receiptText.setVisibility(View.GONE);
            } else {
                holder.receiptText.setVisibility(View.VISIBLE);
            }
            // The indicator and resend views are reset before the switch because recycled holders
            // may still show another row's state. Statuses 0 and 2 keep this reset look.
            holder.sendingImage.clearAnimation();
            holder.sendingImage.setVisibility(View.GONE);
            holder.resendButton.setVisibility(View.GONE);
            switch (msg.getMsgStatus()) {
                case 0://创建消息
                    break;
                case 1://成功消息
                    if (msg.getBusinessType() == 19) {
                        holder.receiptText.setVisibility(View.GONE);
                    } else {
                        holder.receiptText.setVisibility(View.VISIBLE);
                    }
                    holder.sendingImage.clearAnimation();
                    holder.sendingImage.setVisibility(View.GONE);
                    holder.resendButton.setVisibility(View.GONE);
                    break;
                case 2://失败消息
                    break;
                case 3://发送中消息
                    holder.receiptText.setVisibility(View.GONE);
                    holder.resendButton.setVisibility(View.GONE);
                    holder.sendingImage.setVisibility(View.VISIBLE);
                    holder.sendingImage.startAnimation(rotateAnimation);
                    break;
                case -1://失败消息
                    holder.receiptText.setVisibility(View.GONE);
                    holder.sendingImage.clearAnimation();
                    holder.sendingImage.setVisibility(View.GONE);
                    holder.resendButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            if (chatInfo.getIsGroup()) {
                holder.displayNameText.setVisibility(View.VISIBLE);
                if (msg.getChatSendNickName().contains("客服")) {
                    holder.displayNameText.setTextColor(ContextCompat.getColor(holder.displayNameText.getContext(), R.color.text_basic_green));
                } else {
                    holder.displayNameText.setTextColor(ContextCompat.getColor(holder.displayNameText.getContext(), R.color.color_text_999999));
                }
                holder.displayNameText.setText(msg.getChatSendNickName());
            }
        }
    }

    public void bindUnsupportedMessage(ChatMessageAdapter.ChatViewHolder holder) {
        if (holder.groupContentText != null) {
            holder.groupContentText.setText(R.string.unsupported_msg);
        }
    }

    /**
     * The thumbnail comes from extraParam (ExtraParamVideoBeen) and is only loaded when both the
     * content and extraParam are non-empty. Otherwise the recycled image stays. The click listener
     * routes to content type 6 in MessageClickListener, which opens the player activity on the
     * content URL.
     */
    public void bindVideoMessage(ChatMsgListDb msg, final ChatMessageAdapter.ChatViewHolder holder, int position) {

        if (!TextUtils.isEmpty(msg.getChatContentMsg())) {
            String videoMsg = msg.getExtraParam();
            if (!TextUtils.isEmpty(videoMsg)) {
                ExtraParamVideoBeen extraParamVideoBeen = JSON.parseObject(videoMsg, ExtraParamVideoBeen.class);
                GlideUtils.loadImageWithFallback(activity, extraParamVideoBeen.getThumbUrl(), holder.pictureImage);
            }
        }
        if (msg.getMsgType() == 1) {  //发送消息
            switch (msg.getMsgStatus()) {
                case 1://成功消息
                    holder.sendingImage.clearAnimation();
                    holder.pictureImage.setAlpha(1.0f);
                    holder.receiptText.setVisibility(View.VISIBLE);
                    holder.sendingImage.setVisibility(View.GONE);
                    holder.progressText.setVisibility(View.GONE);
                    holder.resendButton.setVisibility(View.GONE);
                    holder.videoPlayLayout.setVisibility(View.VISIBLE);
                    break;
                // Sending hides the receipt and play overlay but does not start the spinner or dim
                // the thumbnail. Those come only from the default branch.
                case 3://发送中消息
                    holder.receiptText.setVisibility(View.GONE);
                    holder.videoPlayLayout.setVisibility(View.GONE);
                    break;
                case -1://失败消息
                    holder.sendingImage.clearAnimation();
                    holder.sendingImage.setVisibility(View.GONE);
                    holder.pictureImage.setAlpha(1.0f);
                    holder.receiptText.setVisibility(View.GONE);
                    holder.progressText.setVisibility(View.GONE);
                    holder.resendButton.setVisibility(View.VISIBLE);
                    holder.videoPlayLayout.setVisibility(View.VISIBLE);
                    break;
                // Statuses 0, 2 and unknown values show an upload in progress: dimmed thumbnail,
                // spinner, and progress text fixed at "0%".
                default:
                    holder.pictureImage.setAlpha(0.75f);
                    holder.sendingImage.setVisibility(View.VISIBLE);
                    holder.sendingImage.startAnimation(rotateAnimation);
                    holder.progressText.setVisibility(View.VISIBLE);
                    holder.videoPlayLayout.setVisibility(View.GONE);
                    holder.progressText.setText("0%");
                    holder.resendButton.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.videoPlayLayout.setVisibility(View.VISIBLE);
        }
        holder.pictureImage.setOnClickListener(new MessageClickListener(position, holder));
        holder.pictureImage.setTag(position);
        holder.pictureImage.setOnLongClickListener(longClickListener);
    }

    /**
     * Shows the clip duration and sizes the bubble from it. If extraParam is empty it returns at
     * once, leaving the recycled views untouched and no click listener set.
     */
    public void bindVoiceMessage(ChatMsgListDb msg, ChatMessageAdapter.ChatViewHolder holder, int position) {
        if (TextUtils.isEmpty(msg.getExtraParam())) {
            return;
        }
        ExtraParamVoiceBeen extraParamVoiceBeen = JSON.parseObject(msg.getExtraParam(), ExtraParamVoiceBeen.class);
        int length = extraParamVoiceBeen.getDuration();
        String second = activity.getString(R.string.jmui_symbol_second);
        String voiceLength = length + second;
        holder.voiceLengthText.setText(voiceLength);
        int ml;
        // 气泡宽度随语音时长按二次曲线增长
        ml = (int) (-0.04 * Math.pow(length, 2) + 4.526 * length + 75.214);
        holder.msgContentText.setWidth((int) (ml * widthScale));
        holder.msgContentText.setTag(position);
        holder.msgContentText.setOnLongClickListener(longClickListener);
        if (msg.getMsgType() == 1) {
            holder.voiceImage.setImageResource(R.drawable.send_3);
            holder.sendingImage.setVisibility(View.GONE);
        } else {
            holder.voiceImage.setImageResource(R.drawable.jmui_receive_3);
        }
        if (msg.getMsgType() == 1) { //发送消息
            holder.voiceImage.setImageResource(R.drawable.send_3);
            switch (msg.getMsgStatus()) {
                case 0://创建消息
                    break;
                case 1://成功消息
                    holder.sendingImage.clearAnimation();
                    holder.sendingImage.setVisibility(View.GONE);
                    holder.resendButton.setVisibility(View.GONE);
                    holder.receiptText.setVisibility(View.VISIBLE);
                    break;
                case 2://失败消息
                    break;
                case 3://发送中消息
                    holder.receiptText.setVisibility(View.GONE);
                    holder.resendButton.setVisibility(View.GONE);
                    holder.sendingImage.setVisibility(View.VISIBLE);
                    holder.sendingImage.startAnimation(rotateAnimation);
                    break;
                case -1://失败消息
                    holder.sendingImage.clearAnimation();
                    holder.sendingImage.setVisibility(View.GONE);
                    holder.receiptText.setVisibility(View.GONE);
                    holder.resendButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            if (chatInfo.getIsGroup()) {
                holder.displayNameText.setVisibility(View.VISIBLE);
                if (msg.getChatSendNickName().contains("客服")) {
                    holder.displayNameText.setTextColor(ContextCompat.getColor(holder.displayNameText.getContext(), R.color.text_basic_green));
                } else {
                    holder.displayNameText.setTextColor(ContextCompat.getColor(holder.displayNameText.getContext(), R.color.color_text_999999));
                }
                holder.displayNameText.setText(msg.getChatSendNickName());
            }
        }
        // Taps go through MessageClickListener, which handles content type 3 as play, pause or
        // resume for this position.
        holder.msgContentText.setOnClickListener(new MessageClickListener(position, holder));
    }

    /**
     * Returns the shared player to its idle state, dropping the current source.
     */
    public void resetPlayer() {
        mediaPlayer.reset();
    }

    /**
     * Plays the voice clip whose URI is the content of the message at this position. sendType
     * picks the still icon restored on completion. Outside auto-play the caller must already have
     * set animationDrawable to this row's icon, because onPrepared and onCompletion use it without
     * a null check.
     */
    public void playVoice(int position, final ChatMessageAdapter.ChatViewHolder holder, final boolean sendType) {
        ChatMsgListDb msg;
        // playingPosition is recorded before setup, so it points at this row even if loading
        // fails.
        playingPosition = position;
        msg = messages.get(position);
        ExtraParamVoiceBeen extraParamVoiceBeen = JSON.parseObject(msg.getExtraParam(), ExtraParamVoiceBeen.class);
        // In auto-play this method sets the icon itself: it hides the read-status marker, stops
        // the previous animation and takes the received animated drawable.
        if (autoPlayMode) {
            holder.readStatusImage.setVisibility(View.GONE);
            if (animationDrawable != null) {
                animationDrawable.stop();
                animationDrawable = null;
            }
            holder.voiceImage.setImageResource(R.drawable.jmui_voice_receive);
            animationDrawable = (AnimationDrawable) holder.voiceImage.getDrawable();
        }

        try {
            // reset() is called before setDataSource() so the player can take a new source whether
            // it was idle, paused or finished. A clip paused before is then no longer resumable.
            mediaPlayer.reset();
            isPaused = false;
            Uri uri = Uri.parse(msg.getChatContentMsg());
            mediaPlayer.setDataSource(activity, uri);
            // The stream type is chosen here, before prepareAsync(), so it follows the last
            // switchAudioOutput() call. The voice-call stream is used for earpiece mode and the
            // music stream otherwise.
            if (earpieceMode) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            } else {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            // Preparation is asynchronous. Playback and the icon animation start together only
            // when onPrepared fires.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    animationDrawable.start();
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {

                    animationDrawable.stop();
                    mp.reset();
                    isPaused = false;
                    if (sendType) {
                        holder.voiceImage.setImageResource(R.drawable.send_3);
                    } else {
                        holder.voiceImage.setImageResource(R.drawable.jmui_receive_3);
                    }
                    // Moves auto-play to the queued position after this one. For a queue of [3, 5,
                    // 8] finishing 5: index 1 becomes 2, autoPlayIndex becomes 8, the adapter
                    // rebinds, and entry 5 is removed, leaving [3, 8]. A position missing from the
                    // queue gives index 0, which jumps to the first entry and removes nothing.
                    // Running past the end sets autoPlayIndex to -1 and ends auto-play.
                    if (autoPlayMode) {
                        int index = autoPlayPositions.indexOf(position);
                        index++;
                        if (index >= autoPlayPositions.size()) {
                            autoPlayIndex = -1;
                            autoPlayMode = false;
                        } else {
                            autoPlayIndex = autoPlayPositions.get(index);
                            adapter.notifyDataSetChanged();
                        }
                        if (index > 0) {
                            autoPlayPositions.remove(index - 1);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while setting up the source or starting preparation ends here with a
            // file-not-found toast, and the clip is not played.
            Toast.makeText(activity, R.string.jmui_file_not_found_toast, Toast.LENGTH_SHORT).show();
        } finally {
            // Closes audioInputStream if one is held. A close failure is only printed.
            try {
                if (audioInputStream != null) {
                    audioInputStream.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Built at bind time with the row's position and holder. The message is looked up again at
     * click time, so the position must still be valid in messages.
     */
    public class MessageClickListener implements View.OnClickListener {
        private int position;
        private ChatMessageAdapter.ChatViewHolder holder;

        public MessageClickListener(int position, ChatMessageAdapter.ChatViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            ChatMsgListDb msg = messages.get(position);
            int contentType = msg.getContentType();
            switch (contentType) {
                // Content type 3 is voice. Nothing plays without available external storage, and
                // the toast explains why.
                case 3:
                    if (!SdCardUtils.isAvailable()) {
                        Toast.makeText(activity, R.string.jmui_sdcard_not_exist_toast, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Any running icon animation is stopped first, so only the clicked row can
                    // animate afterwards.
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                    // A second tap on the playing row pauses it. The animated drawable is kept in
                    // animationDrawable for a later resume, while showPausedVoice swaps the
                    // visible icon to the still frame.
                    if (mediaPlayer.isPlaying() && playingPosition == position) {
                        if (msg.getMsgType() == 1) {
                            holder.voiceImage.setImageResource(R.drawable.jmui_voice_send);
                        } else {
                            holder.voiceImage.setImageResource(R.drawable.jmui_voice_receive);
                        }
                        animationDrawable = (AnimationDrawable) holder.voiceImage.getDrawable();
                        showPausedVoice(msg.getMsgType(), holder.voiceImage);
                    } else if (msg.getMsgType() == 1) {
                        holder.voiceImage.setImageResource(R.drawable.jmui_voice_send);
                        animationDrawable = (AnimationDrawable) holder.voiceImage.getDrawable();
                        // The same paused row resumes from where it stopped. Any other sent clip
                        // is loaded fresh through playVoice, which resets the player.
                        if (isPaused && playingPosition == position) {
                            animationDrawable.start();
                            mediaPlayer.start();
                        } else {
                            playVoice(position, holder, true);
                        }
                    } else {
                        try {
                            if (isPaused && playingPosition == position) {
                                if (animationDrawable != null) {
                                    animationDrawable.start();
                                }
                                mediaPlayer.start();
                            } else {
                                int read_state = msg.getReadStatus();
                                // Read status 2 turns on auto-play, and playVoice then sets the
                                // icon itself. For other statuses the animated icon is prepared
                                // here before playing.
                                if (read_state == 2) {
                                    autoPlayMode = true;
                                    playVoice(position, holder, false);
                                } else {
                                    holder.voiceImage.setImageResource(R.drawable.jmui_voice_receive);
                                    animationDrawable = (AnimationDrawable) holder.voiceImage.getDrawable();
                                    playVoice(position, holder, false);
                                }
                            }
                        } catch (IllegalArgumentException e1) {
                            e1.printStackTrace();
                        } catch (SecurityException e1) {
                            e1.printStackTrace();
                        } catch (IllegalStateException e1) {
                            e1.printStackTrace();
                        }
                    }
                    break;
                // Content type 6 is video. The content URL is passed as PlayUrl, with IsPlayUrl
                // set true.
                case 6:
                    String url = msg.getChatContentMsg();
                    Intent jumpIntent = new Intent(activity, PlayDoTaskVideoActivity.class);
                    jumpIntent.putExtra("PlayUrl", url + "");
                    jumpIntent.putExtra("IsPlayUrl", true);
                    activity.startActivity(jumpIntent);
                    break;
                // Other content types, such as images with their own listener, do nothing here.
                default:
                    break;
            }
        }
    }
}
