/*
 * Reads every message of one chat from the local store, turns those carrying a picture, document,
 * voice clip or video into FileEntity rows, and hands each kind to its own fragment, which
 * HistoryFileView shows as a ViewPager tab. PAGES, the fragments list and the tab buttons share
 * one index order, so the item at index i of each belongs together. msgIds records which message
 * each row came from, so that deleting ticked rows can delete their messages. After any change,
 * load() rebuilds every tab from the store and sets the selected count back to zero.
 */
package com.brivania.help_cat.activity.chat.historyfile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.brivania.help_cat.activity.chat.historyfile.view.FileNameComparator;
import com.brivania.help_cat.activity.chat.historyfile.view.HistoryFileView;
import com.brivania.help_cat.adpater.FragmentListAdapter3;
import com.brivania.help_cat.fragment.chat.AudioFragment;
import com.brivania.help_cat.fragment.chat.DocumentFragment;
import com.brivania.help_cat.fragment.chat.FileListFragment;
import com.brivania.help_cat.fragment.chat.ImageFragment;
import com.brivania.help_cat.fragment.chat.OtherFragment;
import com.brivania.help_cat.fragment.chat.VideoFragment;
import com.brivania.help_cat.utils.ConversationSettings;
import com.brivania.help_cat.utils.entity.FileEntity;
import com.brivania.help_cat.utils.entity.FileTransferListener;
import com.brivania.help_cat.utils.entity.FileType;
import com.calleno.im_lib.entity.ChatMsgListDb;
import com.calleno.im_lib.entity.ExtraParamVoiceBeen;
import com.calleno.im_lib.util.MessageBuilder;
import com.hzbangbang.hzb.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天文件: the pictures, documents, videos and voice clips of the chat ChatID, read from the local
 * store, in HistoryFileView's tabs. In select mode the ticked files can be deleted, which deletes
 * their messages.
 */
public class HistoryFileActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, FileTransferListener {
    // Pages in tab order: album, file, video, audio, other.
    private static final List<FileType> PAGES = Arrays.asList(FileType.image, FileType.document, FileType.video, FileType.audio, FileType.other);
    /**
     * Kept in the same order as PAGES, because load() hands pages.get(i) to fragments.get(i);
     * reordering one list without the other would put files in the wrong tab.
     */
    private final List<FileListFragment> fragments = Arrays.asList(new ImageFragment(), new DocumentFragment(), new VideoFragment(), new AudioFragment(), new OtherFragment());
    /**
     * Cleared and filled only by load(); the delete button walks it to find the message id of each
     * ticked row.
     */
    private final Map<FileEntity, Long> msgIds = new HashMap<>();
    private HistoryFileView historyFileView;
    private String chatId;
    private String myId;
    /**
     * Number of ticked rows shown by the view. onFileQueued raises it by one, onFileFinished
     * lowers it by one, and load() resets it to zero.
     */
    private int selectedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        historyFileView = (HistoryFileView) getLayoutInflater().inflate(R.layout.activity_history_file, null);
        setContentView(historyFileView);
        historyFileView.findViews();
        // Select mode starts off on every opening, before the pager shows any fragment.
        ConversationSettings.setSelectMode(false);
        chatId = getIntent().getStringExtra("ChatID");
        myId = SPUtils.getInstance("newxzk").getString("UserID");
        // Each fragment gets this activity as its controller before load() gives it files.
        for (FileListFragment fragment : fragments) {
            fragment.setController(this);
        }
        // Runs before the adapter is set, so each fragment already holds its list when the pager
        // first attaches it.
        load();
        historyFileView.setViewPagerAdapter(new FragmentListAdapter3(getSupportFragmentManager(), new ArrayList<Fragment>(fragments)));
        historyFileView.setOnClickListener(this);
        historyFileView.setOnPageChangeListener(this);
    }

    /**
     * Fills the tabs from the chat's messages: pictures (content type 2), documents (1: texts of a
     * name and link), voice clips (3, with the local file of their extraParam) and videos (6), each
     * tab sorted by URL. Clears the selection.
     */
    private void load() {
        List<List<FileEntity>> pages = new ArrayList<>();
        for (int i = 0; i < PAGES.size(); i++) {
            pages.add(new ArrayList<>());
        }
        msgIds.clear();
        for (ChatMsgListDb msg : MessageBuilder.getChatMessageAllList(chatId, myId)) {
            FileType type;
            String path = null;
            switch (msg.getContentType()) {
                case 1:
                    // A sent document is a text message of its name and link (SendFileController).
                    if (!msg.getChatContentMsg().contains("\nhttp")) continue;
                    type = FileType.document;
                    break;
                case 2:
                    type = FileType.image;
                    break;
                case 3:
                    type = FileType.audio;
                    if (!TextUtils.isEmpty(msg.getExtraParam())) {
                        path = JSON.parseObject(msg.getExtraParam(), ExtraParamVoiceBeen.class).getAudioFilePath();
                    }
                    break;
                case 6:
                    type = FileType.video;
                    break;
                default:
                    continue;
            }
            String text = msg.getChatContentMsg();
            // For documents the text is a name, a newline, then the link, so url is the link. For
            // other types a text with no newline gives indexOf -1, so the whole text becomes url:
            // "img/p1.jpg" gives url "img/p1.jpg" and name "p1.jpg".
            String url = text.substring(text.indexOf('\n') + 1);
            // indexOf('\n') is never -1 for documents here, because case 1 only lets through texts
            // that contain a newline.
            String name = type == FileType.document ? text.substring(0, text.indexOf('\n')) : url.substring(url.lastIndexOf('/') + 1);
            // The size is the byte length of the local file, written as a string. It is "0" for
            // rows with no local path, which is every row except voice clips that have an
            // extraParam. File.length() also gives 0 when the file at the path no longer exists.
            FileEntity file = new FileEntity(name, path, "" + (path == null ? 0 : new File(path).length()), url, type.ordinal());
            msgIds.put(file, msg.get_msgId());
            // PAGES.indexOf maps the type to its tab index; for example, video maps to 2.
            pages.get(PAGES.indexOf(type)).add(file);
        }
        for (int i = 0; i < PAGES.size(); i++) {
            Collections.sort(pages.get(i), new FileNameComparator());
            fragments.get(i).setFiles(pages.get(i));
        }
        // Every row is a new FileEntity after a reload, so the count restarts from zero along with
        // them.
        selectedCount = 0;
        historyFileView.updateSelectedCount(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_album_btn:
                historyFileView.setCurrentItem(0);
                break;
            case R.id.actionbar_file_btn:
                historyFileView.setCurrentItem(1);
                break;
            case R.id.actionbar_video_btn:
                historyFileView.setCurrentItem(2);
                break;
            case R.id.actionbar_audio_btn:
                historyFileView.setCurrentItem(3);
                break;
            case R.id.actionbar_other_btn:
                historyFileView.setCurrentItem(4);
                break;
            case R.id.return_btn:
                finish();
                break;
            case R.id.tv_choose:
                // Reloading after the toggle rebuilds every row and sets the selected count back
                // to zero.
                historyFileView.toggleChoose();
                load();
                break;
            case R.id.delete_file_btn:
                // Rows whose status is 1 are the ticked ones. Each of them deletes its message by
                // the id saved in load(), and the reload that follows removes the deleted rows
                // from every tab.
                for (Map.Entry<FileEntity, Long> entry : msgIds.entrySet()) {
                    if (entry.getKey().getStatus() == 1) {
                        MessageBuilder.deleteChatMsg(chatId, entry.getValue(), myId);
                    }
                }
                load();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFileQueued(String fileUrl, long length, FileType fileType) {
        // The pre-increment means the view receives the count that already includes this row.
        historyFileView.updateSelectedCount(++selectedCount);
    }

    @Override
    public void onFileFinished(String url, long length, FileType fileType) {
        historyFileView.updateSelectedCount(--selectedCount);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // Passes the page the user swiped to back to the same setCurrentItem call that the tab
        // buttons use.
        historyFileView.setCurrentItem(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
