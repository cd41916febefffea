/*
 * Orders FileEntity objects by the natural String order of their getUrl() values, so a sort puts
 * them in ascending URL order.
 */
package com.brivania.help_cat.activity.chat.historyfile.view;

import java.util.Comparator;

import com.brivania.help_cat.utils.entity.FileEntity;

public class FileNameComparator implements Comparator<FileEntity> {

    @Override
    public int compare(FileEntity left, FileEntity right) {
        return left.getUrl().compareTo(right.getUrl());
    }
}
