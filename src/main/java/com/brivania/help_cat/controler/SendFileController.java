/*
 * Drives the send-file screen. The five tab fragments report picked and unpicked files through the
 * FileTransferListener methods, and the controller keeps a file count, a total size and per-type
 * path lists, showing the first two in SendFileView. Tapping send uploads every queued path
 * through ImageUploader and sends each result as an IM message to the TargetId taken from the
 * launching intent. Every upload outcome increments sendCounter. When the counter reaches
 * fileCount, a message to ControllerHandler dismisses the progress dialog and finishes the
 * activity. Tab buttons and page swipes both set the current pager position through the view.
 */
package com.brivania.help_cat.controler;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hzbangbang.hzb.R;
import com.brivania.help_cat.activity.chat.SendFileActivity;
import com.brivania.help_cat.adpater.FragmentListAdapter3;
import com.brivania.help_cat.fragment.chat.AudioFragment;
import com.brivania.help_cat.fragment.chat.DocumentFragment;
import com.brivania.help_cat.fragment.chat.ImageFragment;
import com.brivania.help_cat.fragment.chat.OtherFragment;
import com.brivania.help_cat.fragment.chat.VideoFragment;
import com.brivania.help_cat.model.UserInfoModel;
import com.brivania.help_cat.presenter.chat.ChatPresenter;
import com.brivania.help_cat.utils.ImageUploader;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.utils.entity.FileTransferListener;
import com.brivania.help_cat.utils.entity.FileType;
import com.brivania.help_cat.view.SendFileView;
import com.calleno.im_lib.client.IMClientStar;
import com.calleno.im_lib.entity.AppMessage;
import com.calleno.im_lib.util.MessageBuilder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

public class SendFileController implements View.OnClickListener, ViewPager.OnPageChangeListener, FileTransferListener {
    private static final int FILE_REQUEST_CODE = 16385;
    private SendFileActivity activity;
    private SendFileView sendFileView;
    private ImageFragment imageFragment;
    private AudioFragment audioFragment;
    private DocumentFragment documentFragment;
    private OtherFragment otherFragment;
    private VideoFragment videoFragment;
    private String targetId;
    /**
     * This is the number of queued files, and also the value sendCounter must reach before the
     * screen closes.
     */
    private int fileCount;
    private long totalSize;
    private ProgressDialog progressDialog;
    /**
     * Queued paths are grouped by type, and a type is dropped when its list empties. A path queued
     * twice is stored twice and is sent twice.
     */
    private HashMap<FileType, ArrayList<String>> filesByType = new HashMap<>();
    /**
     * Counts upload outcomes of every kind, whether success, error or the argument-less callback,
     * starting from 0.
     */
    private AtomicInteger sendCounter = new AtomicInteger(0);
    /**
     * Created with the constructing thread's looper, so the close step runs on that thread even
     * when onFileSent is called from an upload callback.
     */
    private ControllerHandler handler = new ControllerHandler(this);


    /**
     * Holds the controller only weakly, so a pending message does not keep it alive; if the
     * controller has already been collected, the message is dropped.
     */
    private static class ControllerHandler extends Handler {
        private final WeakReference<SendFileController> controllerRef;

        public ControllerHandler(SendFileController controller) {
            this.controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SendFileController controller = controllerRef.get();
            if (controller == null) {
                return;
            }

            int i = msg.what;
            // Every queued file has been handed on: the screen closes back to the chat.
            controller.progressDialog.dismiss();
            controller.activity.finish();
        }
    }

    /**
     * Each fragment is given this controller so it can report queued and finished files back
     * through onFileQueued and onFileFinished.
     */
    public SendFileController(SendFileActivity context, SendFileView sendFileView) {
        this.activity = context;
        this.sendFileView = sendFileView;

        List<Fragment> fragments = new ArrayList();
        // Pages in tab order: file, video, album, audio, other.
        documentFragment = new DocumentFragment();
        fragments.add(documentFragment);
        videoFragment = new VideoFragment();
        fragments.add(videoFragment);
        imageFragment = new ImageFragment();
        fragments.add(imageFragment);
        audioFragment = new AudioFragment();
        fragments.add(audioFragment);
        otherFragment = new OtherFragment();
        fragments.add(otherFragment);
        sendFileView.setViewPagerAdapter(new FragmentListAdapter3(activity.getSupportFragmentManager(), fragments));
        documentFragment.setController(this);
        videoFragment.setController(this);
        imageFragment.setController(this);
        audioFragment.setController(this);
        otherFragment.setController(this);

        Intent intent = activity.getIntent();
        // TargetId is the chat partner that every file is sent to; it is read once, here.
        targetId = intent.getStringExtra("TargetId");
        intent.getStringExtra("TargetAppKey");
    }


    /**
     * The first argument is stored as a path and later opened with new File. Example: queuing
     * 3,000,000 bytes onto an empty list gives 3000000 / 1048576 ≈ 2.86, shown as 2.86M. A total
     * of 1536 divides as longs to 1 and shows 1K, and 800 shows 800B.
     */
    @Override
    public void onFileQueued(String targetId, long bytes, FileType type) {
        this.fileCount++;
        if (this.filesByType.containsKey(type)) {
            this.filesByType.get(type).add(targetId);
        } else {
            ArrayList<String> list = new ArrayList();
            list.add(targetId);
            this.filesByType.put(type, list);
        }

        this.totalSize += bytes;
        String size = null;
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);
        if (this.totalSize > 1048576L) {
            size = format.format((double) this.totalSize / 1048576.0D) + "M";
        } else if (this.totalSize > 1024L) {
            size = format.format((double) (this.totalSize / 1024L)) + "K";
        } else {
            size = format.format(this.totalSize) + "B";
        }

        this.sendFileView.updateSendInfo(this.fileCount, size);
    }

    /**
     * Reverses onFileQueued for a deselected file and rebuilds the size text the same way. It does
     * nothing while totalSize is 0. The type must already have a list, because get(type) is used
     * without a check.
     */
    @Override
    public void onFileFinished(String targetId, long bytes, FileType type) {
        if (this.totalSize > 0L) {
            this.fileCount--;
            this.filesByType.get(type).remove(targetId);
            if (this.filesByType.get(type).size() == 0) {
                this.filesByType.remove(type);
            }

            this.totalSize -= bytes;
            String size = null;
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMaximumFractionDigits(2);
            if (this.totalSize > 1048576L) {
                size = format.format((double) this.totalSize / 1048576.0D) + "M";
            } else if (this.totalSize > 1024L) {
                size = format.format((double) (this.totalSize / 1024L)) + "K";
            } else {
                size = format.format(this.totalSize) + "B";
            }

            this.sendFileView.updateSendInfo(this.fileCount, size);
        }
    }

    public int getFileCount() {
        return this.fileCount;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    @Override
    public void onClick(View v) {
        // Tab buttons map to the pager positions of the fragments: file 0, video 1, album 2, audio
        // 3, other 4.
        switch (v.getId()) {
            case R.id.actionbar_album_btn:
                sendFileView.setCurrentItem(2);
                break;
            case R.id.actionbar_audio_btn:
                sendFileView.setCurrentItem(3);
                break;
            case R.id.actionbar_file_btn:
                sendFileView.setCurrentItem(0);
                break;
            case R.id.actionbar_other_btn:
                sendFileView.setCurrentItem(4);
                break;
            case R.id.actionbar_video_btn:
                sendFileView.setCurrentItem(1);
                break;
            case R.id.return_btn:
                this.activity.finish();
                break;
            case R.id.send_file_btn:
                // With nothing queued, the tap is ignored. Otherwise the non-cancelable dialog
                // would appear with no upload ever reaching fileCount to close it.
                if (this.fileCount == 0) {
                    return;
                }

                this.progressDialog = new ProgressDialog(this.activity);
                // Neither an outside touch nor back dismisses the dialog; only the handler closes
                // it once every upload has reported.
                this.progressDialog.setCanceledOnTouchOutside(false);
                this.progressDialog.setCancelable(false);
                this.progressDialog.setMessage(this.activity.getString(R.string.sending_hint));
                this.progressDialog.show();
                // Starts one upload per queued path; the results arrive later through the
                // callbacks set up in sendFile.
                for (Map.Entry<FileType, ArrayList<String>> entry : this.filesByType.entrySet()) {
                    for (String path : entry.getValue()) {
                        sendFile(entry.getKey(), new File(path));
                    }
                }
                return;
            default:
                return;
        }

    }



    /**
     * Uploads one file and sends it to TargetId in the one-to-one chat: a picture as an image
     * message, any other file as a text message with its name and link. Once every queued file
     * has been handled, sent or not, the handler closes the screen.
     */
    private void sendFile(FileType type, File file) {
        UserInfoModel user = SessionUtils.getUserInfo2();
        String myId = user.getId() + "";
        String chatId = MessageBuilder.getChatId(targetId, myId);
        // The first callback receives the uploaded url. The second receives an error message,
        // which is toasted. The third takes no arguments. Each calls onFileSent, so every file is
        // counted once, whichever callback runs.
        ImageUploader.upload(activity, file, "1", (url, key) -> {
            AppMessage message = type == FileType.image
                    ? MessageBuilder.createImgMessage(myId, targetId, url, user.getToken(), user.getNickName(), user.getHeadImg(), chatId, false, 0, "")
                    : MessageBuilder.createTextMessage(myId, targetId, file.getName() + "\n" + url, user.getToken(), user.getNickName(), user.getHeadImg(), chatId, false, 0, "");
            message.setMsgStatus(3);
            message.getHead().setMsgStatus(3);
            // onFileSent counts the file right after the send call, not when SendMsgCallback
            // handles the reply.
            IMClientStar.getInstance().sendMsgUICallback(MessageBuilder.createRequest(message), new ChatPresenter.SendMsgCallback(message, user));
            onFileSent();
            return Unit.INSTANCE;
        }, msg -> {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            onFileSent();
            return Unit.INSTANCE;
        }, () -> {
            onFileSent();
            return Unit.INSTANCE;
        });
    }

    /**
     * Example: with 3 queued files, the third outcome brings the count to 3 and posts message 0,
     * and the handler then dismisses the dialog and finishes the activity. incrementAndGet keeps
     * the count exact even if outcomes arrive on different threads.
     */
    private void onFileSent() {
        if (sendCounter.incrementAndGet() == fileCount) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Passes a swiped position back to the view, so a swipe updates the view in the same way a tab
     * tap does.
     */
    @Override
    public void onPageSelected(int i) {
        this.sendFileView.setCurrentItem(i);
    }
}
