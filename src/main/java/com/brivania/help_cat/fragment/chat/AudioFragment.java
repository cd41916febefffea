package com.brivania.help_cat.fragment.chat;

import com.brivania.help_cat.utils.entity.FileType;

/**
 * SendFileActivity tab listing the device's audio files.
 */
public class AudioFragment extends FileListFragment {
    public AudioFragment() {
        super(FileType.audio);
    }
}
