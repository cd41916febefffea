/*
 * Shows the files of one FileType as a multiple-choice ListView and reports each check change to a
 * FileTransferListener. Without setFiles, onCreateView walks external storage recursively and
 * keeps the files whose extension maps to this fragment's type. After setFiles, the given list is
 * shown and history mode applies. setController has to be called before the first tap, since the
 * click handler calls the controller directly.
 */
package com.brivania.help_cat.fragment.chat;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.brivania.help_cat.utils.ConversationSettings;
import com.brivania.help_cat.utils.entity.FileEntity;
import com.brivania.help_cat.utils.entity.FileTransferListener;
import com.brivania.help_cat.utils.entity.FileType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A SendFileActivity tab: the files of one FileType found on external storage, as a checkable
 * list. Checking a file queues it with the controller, unchecking takes it out again.
 * Given a list through setFiles (HistoryFileActivity), it shows that list instead, and a file is
 * checked only in select mode (ConversationSettings), its status then 1.
 */
public abstract class FileListFragment extends Fragment {
    // Extensions by FileType ordinal (image, audio, video, document); "other" is a file of none.
    private static final List<List<String>> EXTENSIONS = Arrays.asList(
            Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp"),
            Arrays.asList("mp3", "wav", "amr", "aac", "m4a", "ogg"),
            Arrays.asList("mp4", "3gp", "avi", "mkv", "mov"),
            Arrays.asList("txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx"));
    private final FileType fileType;
    private FileTransferListener controller;
    private List<FileEntity> files;
    /**
     * Set by setFiles and never reset, so a later onCreateView keeps the given list instead of
     * scanning.
     */
    private boolean history;
    private ListView listView;

    FileListFragment(FileType fileType) {
        this.fileType = fileType;
    }

    public void setController(FileTransferListener controller) {
        this.controller = controller;
    }

    public void setFiles(List<FileEntity> files) {
        this.files = files;
        history = true;
        // Before onCreateView there is no list to refresh; onCreateView shows the stored files
        // itself.
        if (listView != null) {
            show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view creation scans again into a new list, so files added or removed since the last
        // scan are reflected.
        if (!history) {
            files = new ArrayList<>();
            collect(Environment.getExternalStorageDirectory(), files);
        }
        listView = new ListView(getContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        show();
        listView.setOnItemClickListener((parent, view, position, id) -> {
            FileEntity file = files.get(position);
            if (history) {
                if (!ConversationSettings.isSelectMode()) {
                    // Outside select mode the tap's check is undone and nothing is reported to the
                    // controller.
                    listView.setItemChecked(position, false);
                    return;
                }
                file.setStatus(listView.isItemChecked(position) ? 1 : 0);
            }
            // In CHOICE_MODE_MULTIPLE the ListView toggles the check before this listener runs, so
            // this reads the new state.
            if (listView.isItemChecked(position)) {
                controller.onFileQueued(file.getPath(), file.getSizeBytes(), fileType);
            } else {
                controller.onFileFinished(file.getPath(), file.getSizeBytes(), fileType);
            }
        });
        return listView;
    }

    private void show() {
        List<String> names = new ArrayList<>();
        for (FileEntity file : files) {
            names.add(file.getFileName());
        }
        // Old checks are cleared so they do not carry over to other files at the same positions.
        listView.clearChoices();
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
    }

    private void collect(File dir, List<FileEntity> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Names starting with a dot are skipped, whether files or folders, so hidden folders
            // are not entered.
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, files);
            } else if (typeOf(child.getName()) == fileType) {
                // The size is the byte length as decimal text, so 2048 bytes become "2048". The
                // type is stored by its ordinal.
                files.add(new FileEntity(child.getName(), child.getPath(), "" + child.length(), null, fileType.ordinal()));
            }
        }
    }

    private static FileType typeOf(String name) {
        // The text after the last dot, in lower case, is the extension: "photo.JPG" gives "jpg"
        // and so image. A name with no dot uses the whole name, so "README" gives "readme" and so
        // other.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        for (int i = 0; i < EXTENSIONS.size(); i++) {
            if (EXTENSIONS.get(i).contains(extension)) {
                // The first list that contains the extension decides the type.
                return FileType.getFileTypeByOrdinal(i);
            }
        }
        return FileType.other;
    }
}
