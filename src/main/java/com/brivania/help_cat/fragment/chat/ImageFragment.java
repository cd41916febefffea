package com.brivania.help_cat.fragment.chat;

import com.brivania.help_cat.utils.entity.FileType;

/**
 * SendFileActivity tab listing the device's image files.
 */
public class ImageFragment extends FileListFragment {
    public ImageFragment() {
        super(FileType.image);
    }
}
