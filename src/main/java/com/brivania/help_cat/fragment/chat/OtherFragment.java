package com.brivania.help_cat.fragment.chat;

import com.brivania.help_cat.utils.entity.FileType;

/**
 * SendFileActivity tab listing the device's files of none of the other tabs' kinds.
 */
public class OtherFragment extends FileListFragment {
    public OtherFragment() {
        super(FileType.other);
    }
}
