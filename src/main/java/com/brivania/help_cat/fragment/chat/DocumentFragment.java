package com.brivania.help_cat.fragment.chat;

import com.brivania.help_cat.utils.entity.FileType;

/**
 * SendFileActivity tab listing the device's document files.
 */
public class DocumentFragment extends FileListFragment {
    public DocumentFragment() {
        super(FileType.document);
    }
}
