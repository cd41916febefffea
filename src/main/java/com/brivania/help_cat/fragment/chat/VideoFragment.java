package com.brivania.help_cat.fragment.chat;

import com.brivania.help_cat.utils.entity.FileType;

/**
 * SendFileActivity tab listing the device's video files.
 */
public class VideoFragment extends FileListFragment {
    public VideoFragment() {
        super(FileType.video);
    }
}
