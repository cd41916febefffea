/*
 * Lists five file categories and maps an int ordinal back to its constant.
 */
package com.brivania.help_cat.utils.entity;

public enum FileType {
    image,
    audio,
    video,
    document,
    other;

    /**
     * Any ordinal outside 0 to 4 returns image instead of throwing.
     */
    public static FileType getFileTypeByOrdinal(int ordinal) {
        for (FileType fileType : FileType.values()) {
            if (fileType.ordinal() == ordinal) {
                return fileType;
            }
        }
        return FileType.image;
    }
}
